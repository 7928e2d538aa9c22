// Bridge standing in for material3's Icon (androidx.compose.material3.IconKt.Icon-ww6aTOc) under
// the minified name s1.n1_2 that lowered callers use: b(imageVector, contentDescription, modifier,
// tint, composer, $changed, $default) hands on to material.IconComposables.icon, the bridge that
// calls the real Icon with the same arguments.
package s1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class n1_2 {
    private n1_2() {}

    public static void b(ImageVector imageVector, String contentDescription, Modifier modifier, long tint,
            Composer composer, int changed, int defaults) {
        material.IconComposables.icon(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
