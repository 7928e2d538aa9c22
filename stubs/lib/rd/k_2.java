// Bridge for kotlin.collections' Array.asList (ArraysKt) under the minified name rd.k_2 that
// lowered callers use: q(array) is asList(array).
package rd;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class k_2 {
    private k_2() {}

    public static <T> List<T> q(T[] array) {
        return ArraysKt.asList(array);
    }
}
