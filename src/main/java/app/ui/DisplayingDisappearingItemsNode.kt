package app.ui

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import util.Errors

private class DisplayingDisappearingItemsNode(
    var animator: LazyLayoutItemAnimator<*>
) : Modifier.Node(), DrawModifierNode {
    // Nothing to set up when the node is attached.
    override fun onAttach() {
    }

    /**
     * Resets the animator and clears its link to this node, so the animator no longer refers to a
     * node that has left the tree.
     */
    override fun onDetach() {
        animator.reset()
        animator.displayingNode = null
    }

    override fun ContentDrawScope.draw() {
        val animator = animator
        // Content is drawn only when the animator holds no disappearing items.
        if (animator.disappearingItems.size > 0) {
            Errors.fail(animator.disappearingItems.get(0))
            throw NullPointerException()
        } else {
            drawContent()
        }
    }

    /**
     * Equality and hash depend only on the animator, so two nodes sharing one animator compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DisplayingDisappearingItemsNode) {
            return false
        }
        return animator == other.animator
    }

    override fun hashCode(): Int {
        return animator.hashCode()
    }

    override fun toString(): String {
        return "DisplayingDisappearingItemsNode(animator=$animator)"
    }
}
