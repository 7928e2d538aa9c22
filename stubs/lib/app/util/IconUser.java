// Bridge for the material-icons-core icon Icons.Filled.Person (its holder PersonKt.getPerson), which the lowered
// profile labels in app/profile read as IconUser.get().
package app.util;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconUser {
    private IconUser() {}

    public static ImageVector get() {
        return androidx.compose.material.icons.filled.PersonKt.getPerson(Icons.Filled.INSTANCE);
    }
}
