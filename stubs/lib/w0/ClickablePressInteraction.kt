// Bridge standing in for the private field pressInteraction of Compose foundation's
// AbstractClickableNode (foundation-android 1.12.1), which minified code writes directly; it is
// read and written here by reflection.
package w0

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.interaction.PressInteraction

private val pressInteractionField by lazy {
    AbstractClickableNode::class.java.getDeclaredField("pressInteraction").apply { isAccessible = true }
}

/** The node's current press, the library's private `pressInteraction`. */
internal var AbstractClickableNode.currentPressInteraction: PressInteraction.Press?
    get() = pressInteractionField.get(this) as PressInteraction.Press?
    set(value) {
        pressInteractionField.set(this, value)
    }
