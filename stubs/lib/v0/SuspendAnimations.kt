// Bridge standing in for Compose animation's animate(initialValue, targetValue, initialVelocity,
// animationSpec, block) (androidx.compose.animation.core.SuspendAnimationKt, animation-core-android
// 1.12.1), which minified code calls with the target, the spec and the block only: R8 dropped the
// constant initialValue 0f and initialVelocity 0f, and a null spec stands for the default spring().
package v0

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring

internal object SuspendAnimations {
    /** Hands on to `animate(0f, targetValue, 0f, animationSpec ?: spring(), block)`. */
    suspend fun animate(
        targetValue: Float,
        animationSpec: AnimationSpec<Float>?,
        block: (value: Float, velocity: Float) -> Unit,
    ) = androidx.compose.animation.core.animate(0f, targetValue, 0f, animationSpec ?: spring(), block)
}
