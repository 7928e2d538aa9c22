package app.feed;

import lorvenix.core.MainApi;
import lorvenix.core.SessionManager;

import app.profile2.ChatScreensKt;

/**
 * Holds every argument ProfileScreen needs so it can be called again with only a composer. Every
 * selector value makes the same call, so selector does not change behaviour.
 */
public final class ComposeInvoker implements fe.e_2 {
    public final MainApi anchor;
    public final SessionManager session;
    public final fe.a_2 onStart;
    public final fe.c_2 onChange;
    public final fe.c_2 onEnd;
    public final fe.c_2 onDispose;
    public final fe.c_2 onUpdate;
    public final fe.c_2 onReset;
    public final int flags;

    public ComposeInvoker(MainApi anchor, SessionManager session, fe.a_2 onStart, fe.c_2 onChange,
                               fe.c_2 onEnd, fe.c_2 onDispose,
                               fe.c_2 onUpdate, fe.c_2 onReset,
                               int flags, int selector) {
        // The selector field is declared below the constructor, but being final it must still be
        // set here.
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

    public final int selector;

    @Override
    public final Object i(Object composerArg, Object changedArg) {
        // A composer of another type throws ClassCastException.
        v1.n_2 composer = (v1.n_2)composerArg;
        ((Integer)changedArg).intValue();
        // The incoming changed value is unboxed but not used. The stored flags are passed on with
        // their lowest bit forced on, so 4 becomes 5 and 5 stays 5.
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

        // The same shared value is returned on every call, whatever the branch.
        return qd.a0_2.a;
    }
}
