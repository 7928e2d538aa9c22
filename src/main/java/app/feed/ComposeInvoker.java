/*
 * Wraps a fixed set of profile-screen arguments so they can be passed around as a two-argument
 * Kotlin function and later rendered inside Compose. The constructor captures a MainApi, a
 * SessionManager, six callbacks, a flags word and a selector. invoke forwards to i, which casts
 * the first argument to a Composer, derives the changed mask from flags, and calls
 * ChatScreensKt.ProfileScreen with everything captured. Every field is final, so one instance can
 * be invoked repeatedly with the same arguments, and it returns kotlin.Unit.INSTANCE each time.
 */
package app.feed;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;

import app.profile2.ChatScreensKt;

public final class ComposeInvoker implements kotlin.jvm.functions.Function2 {
    public final MainApi anchor;
    public final SessionManager session;
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function1 onEnd;
    public final kotlin.jvm.functions.Function1 onDispose;
    public final kotlin.jvm.functions.Function1 onUpdate;
    public final kotlin.jvm.functions.Function1 onReset;
    /**
     * Only source of the changed mask handed to ProfileScreen: i sets its lowest bit before use,
     * so flags 6 yields 7.
     */
    public final int flags;

    public ComposeInvoker(MainApi anchor, SessionManager session, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function1 onChange,
                               kotlin.jvm.functions.Function1 onEnd, kotlin.jvm.functions.Function1 onDispose,
                               kotlin.jvm.functions.Function1 onUpdate, kotlin.jvm.functions.Function1 onReset,
                               int flags, int selector) {
        this.selector = selector;
        this.anchor = anchor;
        this.session = session;
        this.onStart = onStart;
        this.onChange = onChange;
        this.onEnd = onEnd;
        this.onDispose = onDispose;
        this.onUpdate = onUpdate;
        this.onReset = onReset;
        this.flags = flags;
    }

    /**
     * selector only picks a branch in i, and every branch, default included, makes the same
     * ProfileScreen call with the same arguments.
     */
    public final int selector;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Delegates unchanged to i, which does all the work.
        return i(composerArg, changedArg);
    }

    public final Object i(Object composerArg, Object changedArg) {
        // composerArg must be a Composer and changedArg must be an Integer, or these casts throw
        // ClassCastException before ProfileScreen runs.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The mask is built from flags, not from changedArg: flags 4 becomes 4 | 1 = 5, which then
        // goes through v1.b_2.C.
        int changed = v1.b_2.C(this.flags | 1);

        switch (this.selector) {
            case 0: {
                ChatScreensKt.ProfileScreen(this.anchor, this.session, this.onStart, this.onChange,
                        this.onEnd, this.onDispose, this.onUpdate, this.onReset, composer, changed);
                break;
            }
            case 1: {
                ChatScreensKt.ProfileScreen(this.anchor, this.session, this.onStart, this.onChange,
                        this.onEnd, this.onDispose, this.onUpdate, this.onReset, composer, changed);
                break;
            }
            case 2: {
                ChatScreensKt.ProfileScreen(this.anchor, this.session, this.onStart, this.onChange,
                        this.onEnd, this.onDispose, this.onUpdate, this.onReset, composer, changed);
                break;
            }
            case 3: {
                ChatScreensKt.ProfileScreen(this.anchor, this.session, this.onStart, this.onChange,
                        this.onEnd, this.onDispose, this.onUpdate, this.onReset, composer, changed);
                break;
            }
            case 4: {
                ChatScreensKt.ProfileScreen(this.anchor, this.session, this.onStart, this.onChange,
                        this.onEnd, this.onDispose, this.onUpdate, this.onReset, composer, changed);
                break;
            }
            case 5: {
                ChatScreensKt.ProfileScreen(this.anchor, this.session, this.onStart, this.onChange,
                        this.onEnd, this.onDispose, this.onUpdate, this.onReset, composer, changed);
                break;
            }
            case 6: {
                ChatScreensKt.ProfileScreen(this.anchor, this.session, this.onStart, this.onChange,
                        this.onEnd, this.onDispose, this.onUpdate, this.onReset, composer, changed);
                break;
            }
            case 7: {
                ChatScreensKt.ProfileScreen(this.anchor, this.session, this.onStart, this.onChange,
                        this.onEnd, this.onDispose, this.onUpdate, this.onReset, composer, changed);
                break;
            }
            default: {
                ChatScreensKt.ProfileScreen(this.anchor, this.session, this.onStart, this.onChange,
                        this.onEnd, this.onDispose, this.onUpdate, this.onReset, composer, changed);
            }
        }

        // Unit is returned whichever branch ran, as Function2 requires an object result.
        return kotlin.Unit.INSTANCE;
    }
}
