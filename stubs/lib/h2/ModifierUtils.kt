// Stand-in bridge for the library function androidx.compose.ui.materializeModifier
// (ComposedModifierKt.materializeModifier(Composer, Modifier), a Composer extension that Kotlin
// source can't name), called by the minified h2.a_2.c with its arguments in the other order (R8
// proto normalisation): (modifier, composer). It hands on to the public Composer.materialize, the
// same materialization of composed modifiers.
package h2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object ModifierUtils {
    @JvmStatic
    fun materialize(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
}
