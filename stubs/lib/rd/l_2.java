// Bridge for kotlin.collections' joinToString under the minified name rd.l_2 that lowered callers
// use: y(iterable, separator, prefix, postfix, transform, mask) is joinToString$default with the
// limit and truncated parameters R8 dropped; a set mask bit (prefix 2, postfix 4, transform 32)
// takes the library's default, as $default does.
package rd;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class l_2 {
    private l_2() {}

    public static String y(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...",
                (mask & 32) != 0 ? null : transform);
    }
}
