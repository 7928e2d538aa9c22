// Bridge for the material-icons-core icon Icons.Filled.Refresh (its holder RefreshKt.getRefresh), which the lowered
// profile labels in app/profile read as IconRefresh.get().
package app.util;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconRefresh {
    private IconRefresh() {}

    public static ImageVector get() {
        return androidx.compose.material.icons.filled.RefreshKt.getRefresh(Icons.Filled.INSTANCE);
    }
}
