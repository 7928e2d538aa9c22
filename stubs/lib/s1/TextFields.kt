// Stand-in bridge for the library function androidx.compose.material3.OutlinedTextField(String,
// ...) (OutlinedTextFieldKt.OutlinedTextField), called in lowered form by the minified s1.d3_2.a
// with 16 of its 23 parameters, then composer, $changed, $changed1, $default (R8 dropped
// $changed2, always 0). The 23 parameters are the same in material3 1.3.x and 1.4.0: value 0,
// onValueChange 1, modifier 2, enabled 3, readOnly 4, textStyle 5, label 6, placeholder 7,
// leadingIcon 8, trailingIcon 9, prefix 10, suffix 11, supportingText 12, isError 13,
// visualTransformation 14, keyboardOptions 15, keyboardActions 16, singleLine 17, maxLines 18,
// minLines 19, interactionSource 20, shape 21, colors 22. The callers' masks fix value,
// onValueChange, modifier, enabled, label, placeholder, visualTransformation, keyboardOptions,
// singleLine, maxLines and minLines; the other kept slots only ever get null with their $default
// bit set, so textStyle, trailingIcon, keyboardActions, shape and colors are a guess from their
// order. readOnly, leadingIcon, prefix, suffix, supportingText, isError and interactionSource
// always take their defaults.
package s1

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import bridge.LoweredCall

object TextFields {
    private val method by lazy {
        val slot = "kotlin.jvm.functions.Function2"
        LoweredCall.method(
            "androidx.compose.material3.OutlinedTextFieldKt", "OutlinedTextField",
            "java.lang.String", "kotlin.jvm.functions.Function1", "androidx.compose.ui.Modifier",
            "boolean", "boolean", "androidx.compose.ui.text.TextStyle",
            slot, slot, slot, slot, slot, slot, slot,
            "boolean", "androidx.compose.ui.text.input.VisualTransformation",
            "androidx.compose.foundation.text.KeyboardOptions",
            "androidx.compose.foundation.text.KeyboardActions",
            "boolean", "int", "int",
            "androidx.compose.foundation.interaction.MutableInteractionSource",
            "androidx.compose.ui.graphics.Shape", "androidx.compose.material3.TextFieldColors",
            "androidx.compose.runtime.Composer", "int", "int", "int", "int",
        )
    }

    /** [label], [placeholder] and [trailingIcon] are composable Function2<Composer, Int, Unit>. */
    @JvmStatic
    fun outlinedTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        textStyle: TextStyle?,
        label: Function<*>?,
        placeholder: Function<*>?,
        trailingIcon: Function<*>?,
        visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        shape: Shape?,
        colors: TextFieldColors?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        LoweredCall.call(
            method,
            value, onValueChange, modifier, enabled, false, textStyle,
            label, placeholder, null, trailingIcon, null, null, null,
            false, visualTransformation, keyboardOptions, keyboardActions,
            singleLine, maxLines, minLines, null, shape, colors,
            composer, changed, changed1, 0,
            // readOnly 4, leadingIcon 8, prefix 10, suffix 11, supportingText 12, isError 13,
            // interactionSource 20
            LoweredCall.addDefaults(default, 4, 8, 10, 11, 12, 13, 20),
        )
    }
}
