// Bridge standing in for kotlin.text's StringsKt functions under the minified name ne.j_2 that
// lowered callers use: C(cs) is isBlank(cs) and V(cs) is trim(cs).
package ne;

import kotlin.text.StringsKt;

public final class j_2 {
    private j_2() {}

    public static boolean C(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence V(CharSequence text) {
        return StringsKt.trim(text);
    }
}
