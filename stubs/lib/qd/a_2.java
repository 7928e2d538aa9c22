// Bridge for kotlin's ResultKt under the minified name qd.a_2: e(result) is throwOnFailure(result)
// and b(exception) is createFailure(exception), as the lowered coroutine bodies call them.
package qd;

import kotlin.ResultKt;

public final class a_2 {
    private a_2() {}

    public static void e(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object b(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
