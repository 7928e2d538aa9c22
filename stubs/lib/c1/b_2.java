// Bridge standing in for foundation-layout's Spacer (androidx.compose.foundation.layout.SpacerKt)
// under the minified name c1.b_2 that lowered callers use: c(modifier, composer) is
// Spacer(modifier, composer, $changed) with the $changed int R8 dropped, passed as 0 so that Spacer
// compares its modifier itself.
package c1;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class b_2 {
    private b_2() {}

    public static void c(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
