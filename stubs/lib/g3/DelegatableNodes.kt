// Bridge standing in for three Compose UI (ui-android 1.12.1) node helpers that minified code
// calls as static functions: DelegatableNode.requireLayoutNode() (DelegatableNodeKt),
// DelegatableNode.requireView() (DelegatableNode_androidKt), both extension functions, and the
// private MutableVector<Modifier.Node>?.pop() of DelegatableNodeKt, whose body is repeated here.
package g3

import android.view.View
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireView

internal object DelegatableNodes {
    /** Hands on to `DelegatableNode.requireLayoutNode()`. */
    fun requireLayoutNode(node: DelegatableNode): LayoutNode = node.requireLayoutNode()

    /** Hands on to `DelegatableNode.requireView()`. */
    fun requireView(node: DelegatableNode): View = node.requireView()

    /** Same as the library's private `pop`: removes and returns the last node, null when empty. */
    fun pop(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1)
}
