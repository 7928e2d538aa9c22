/*
 * Exposes a lazy list's scroll state to accessibility semantics. initSemantics runs at
 * construction and builds the axis range from two ScrollSemanticsLambda callbacks. It builds a
 * reverse ScrollBy action only when isReversed is true. applySemantics publishes these together
 * with a fresh scroll-to-index action and the collection info from itemProvider. The stored range
 * and reverse action reflect the property values as of the last initSemantics call.
 */
package app.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.verticalScrollAxisRange
import semantics.ScrollToIndexAdapter

internal class ScrollSemanticsNode(
    var onScroll: () -> Any?,
    var itemProvider: PeerCall,
    var orientation: Orientation,
    var isReversed: Boolean,
    ) : Modifier.Node(), SemanticsModifierNode {
    private lateinit var scrollAxisRange: ScrollAxisRange
    private var reverseScrollByAction: ScrollByAction? = null
    val semanticsCallback = ScrollByAction(this, 0)

    init {
        initSemantics()
    }
    fun initSemantics() {

        scrollAxisRange = ScrollAxisRange(
            ScrollSemanticsLambda(this@ScrollSemanticsNode, 1),
            ScrollSemanticsLambda(this@ScrollSemanticsNode, 2)
        )

        // applySemantics sets the ScrollBy action only when this is non-null, so a list that is
        // not reversed gets no ScrollBy action from this node.
        reverseScrollByAction = if (isReversed) {
            ScrollByAction(this@ScrollSemanticsNode, 1)
        } else {
            null
        }
    }
    override fun SemanticsPropertyReceiver.applySemantics() {
        isTraversalGroup = true

        set(SemanticsProperties.IndexForKey, semanticsCallback)
        // The same range goes to only one axis, chosen by orientation, and the other axis is left
        // unset.
        if (orientation === Orientation.Vertical) {
            verticalScrollAxisRange = scrollAxisRange
        } else {
            horizontalScrollAxisRange = scrollAxisRange
        }
        val scrollByAction = reverseScrollByAction
        if (scrollByAction != null) {
            set(SemanticsActions.ScrollBy, AccessibilityAction(null, scrollByAction))
        }
        // The scroll-to-index action is built again on every applySemantics call, unlike the
        // range, which comes from initSemantics.
        val scrollToIndexAction = ScrollToIndexAdapter(1, ScrollSemanticsLambda(this@ScrollSemanticsNode, 0))

        set(SemanticsActions.ScrollToIndex, AccessibilityAction(null, scrollToIndexAction))
        // The collection info is queried from itemProvider on every call, so it follows the
        // provider's current state.
        val info: CollectionInfo = itemProvider.collectionInfo()
        collectionInfo = info
    }

    override val shouldAutoInvalidate: Boolean
        get() = false
}
