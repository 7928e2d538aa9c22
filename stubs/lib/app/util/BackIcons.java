// Bridge for the material-icons-core icon Icons.AutoMirrored.Filled.ArrowBack (its holder ArrowBackKt.getArrowBack), which the lowered
// profile labels in app/profile read as BackIcons.get().
package app.util;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class BackIcons {
    private BackIcons() {}

    public static ImageVector get() {
        return androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
    }
}
