/*
 * Implements the JsonNames annotation interface as a plain object that carries an array of names.
 * equals, hashCode and toString follow the annotation contract, so an instance compares equal to
 * any JsonNames with the same names in the same order.
 */
package lorvenix.core;

import java.util.Arrays;
import kotlinx.serialization.json.JsonNames;

public final class JsonNamesAnnotation implements JsonNames {
    public final String[] names;

    public JsonNamesAnnotation(String[] names) {
        // The array is stored without copying, so later changes to it show up in names(), equals
        // and hashCode.
        this.names = names;
    }

    @Override
    public final String[] names() {
        return this.names;
    }

    @Override
    public final Class annotationType() {
        return JsonNames.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof JsonNames)) {
            return false;
        }
        // Any JsonNames implementation is accepted here, so this object can equal a runtime
        // annotation instance.
        String[] names = ((JsonNames) obj).names();
        return Arrays.equals(this.names, names);
    }

    @Override
    public final int hashCode() {
        // 0x17afccb8 is 127 * "names".hashCode(), as for a generated annotation
        return Arrays.hashCode(this.names) ^ 0x17afccb8;
    }

    @Override
    public final String toString() {
        return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(this.names) + ")";
    }
}
