// Bridge for the material-icons-core icon Icons.Filled.Search (its holder SearchKt.getSearch), which the lowered
// profile labels in app/profile read as IconSearch.get().
package app.util;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconSearch {
    private IconSearch() {}

    public static ImageVector get() {
        return androidx.compose.material.icons.filled.SearchKt.getSearch(Icons.Filled.INSTANCE);
    }
}
