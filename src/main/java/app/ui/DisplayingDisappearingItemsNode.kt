/*
 * Draws the disappearing items tracked by a LazyLayoutItemAnimator underneath the regular content.
 * Each item that has a graphics layer is drawn shifted from its layer's top-left to its final
 * offset, and drawContent runs afterwards. On detach, the node resets the animator and clears the
 * animator's displayingNode. Equality and the hash depend on the animator alone.
 */
package app.ui

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.node.DrawModifierNode

private class DisplayingDisappearingItemsNode(
    var animator: LazyLayoutItemAnimator<*>
) : Modifier.Node(), DrawModifierNode {
    // Nothing to set up when the node is attached.
    override fun onAttach() {
    }

    override fun onDetach() {
        animator.reset()
        animator.displayingNode = null
    }

    override fun ContentDrawScope.draw() {
        val animator = animator
        // Each disappearing item that has a layer is drawn at its final offset, then the content.
        animator.disappearingItems.forEach {
            val layer = it.layer
            if (layer != null) {
                // Shifting by finalOffset minus topLeft moves the layer to finalOffset. For
                // example, topLeft (10, 40) and finalOffset (10, 100) move it down by 60 pixels.
                translate(it.finalOffset.x - layer.topLeft.x.toFloat(), it.finalOffset.y - layer.topLeft.y.toFloat()) {
                    drawLayer(layer)
                }
            }
        }
        drawContent()
    }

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
