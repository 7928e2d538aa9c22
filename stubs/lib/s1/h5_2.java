// Bridge standing in for material3's Text (androidx.compose.material3.TextKt) under the minified
// name s1.h5_2 that lowered Java and Kotlin callers use: b(...) takes the 12 parameters R8 kept of
// Text--4IGK_g with its $changed/$default ints and hands on to material.TextKt.text, the one bridge
// that calls the real Text.
package s1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

public final class h5_2 {
    private h5_2() {}

    public static void b(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        material.TextKt.text(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
