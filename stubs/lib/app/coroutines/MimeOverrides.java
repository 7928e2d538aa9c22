// Stand-in bridge for coil3's private table of MIME types by file extension (mimeTypeData in
// coil3/util/mimeTypes.kt), which app/profile2/MimeUtils.kt reads as MimeOverrides.table before
// asking the platform's MimeTypeMap, as coil3.util.MimeTypeMap does. The library keeps the table
// private, so the library's own map is read through reflection.
package app.coroutines;

import java.lang.reflect.Field;
import java.util.Map;

public final class MimeOverrides {
    private MimeOverrides() {}

    public static final Map<String, String> table = read();

    @SuppressWarnings("unchecked")
    private static Map<String, String> read() {
        try {
            Field field = coil3.util.MimeTypesKt.class.getDeclaredField("mimeTypeData");
            field.setAccessible(true);
            return (Map<String, String>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
