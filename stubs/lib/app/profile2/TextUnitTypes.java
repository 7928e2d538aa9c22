// Bridge for Compose's private table of text unit types (TextUnit.TextUnitTypes: Unspecified, Sp,
// Em), which app/profile2/ApiCalls.java's packFloatBits (TextUnit's pack) reads. The library keeps
// the table private, so it is read through reflection.
package app.profile2;

import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;
import java.lang.reflect.Field;

public final class TextUnitTypes {
    private TextUnitTypes() {}

    public static TextUnitType[] all() {
        try {
            Field field = TextUnit.class.getDeclaredField("TextUnitTypes");
            field.setAccessible(true);
            return (TextUnitType[]) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
