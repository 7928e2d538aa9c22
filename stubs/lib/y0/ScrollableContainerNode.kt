// Bridge standing in for Compose foundation's ScrollableContainerNode (its TraverseKey companion and
// its enabled flag), which foundation 1.7/1.8 had and foundation 1.12.1, the version built here, no
// longer has (clickables there ask GestureNode parents instead). No node of 1.12.1 carries this
// key, so an ancestor walk that looks for it finds none.
package y0

import androidx.compose.ui.node.TraversableNode

internal interface ScrollableContainerNode : TraversableNode {
    /** Whether the scrollable container is enabled. */
    val enabled: Boolean

    companion object TraverseKey
}
