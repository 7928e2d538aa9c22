/*
 * Captures the arguments for ChatScreensKt.MessagePanel (a MainApi, two nullable Integer indexes,
 * six callbacks and a flags word) and renders it when called from Compose as a two-argument Kotlin
 * function. invoke delegates to i, which casts the composer, derives the changed mask from flags
 * and makes the MessagePanel call. Every selector branch makes the same call, and i returns Unit.
 */
package app.feed;

import lorvenix.core.MainApi;

import app.profile2.ChatScreensKt;

public final class ComposeRunner implements kotlin.jvm.functions.Function2 {
    public final int selector;
    public final MainApi anchor;
    /**
     * startIndex and endIndex are boxed Integers, so a null is stored as given and passed straight
     * through to MessagePanel.
     */
    public final Integer startIndex;
    public final Integer endIndex;
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function0 onEnd;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function1 onUpdate;
    public final kotlin.jvm.functions.Function1 onReset;
    public final kotlin.jvm.functions.Function0 onDone;
    public final int flags;


    public ComposeRunner(MainApi anchor, Integer startIndex,
                         Integer endIndex, kotlin.jvm.functions.Function0 onStart,
                         kotlin.jvm.functions.Function0 onEnd, kotlin.jvm.functions.Function1 onChange,
                         kotlin.jvm.functions.Function1 onUpdate, kotlin.jvm.functions.Function1 onReset,
                         kotlin.jvm.functions.Function0 onDone, int flags, int selector) {
        this.selector = selector;
        this.anchor = anchor;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onChange = onChange;
        this.onUpdate = onUpdate;
        this.onReset = onReset;
        this.onDone = onDone;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        return i(composerArg, changedArg);
    }

    public final Object i(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The mask is built from flags with bit 0 forced on, so flags 2 becomes 3 before v1.b_2.C;
        // changedArg is only cast to Integer.
        int changed = v1.b_2.C(this.flags | 1);

        // Cases 0, 1, 2 and default differ only in their label, so any selector value renders the
        // same panel.
        switch (this.selector) {
            case 0: {
                ChatScreensKt.MessagePanel(this.anchor, this.startIndex, this.endIndex, this.onStart,
                        this.onEnd, this.onChange, this.onUpdate,
                        this.onReset, this.onDone, composer, changed);
                break;
            }
            case 1: {
                ChatScreensKt.MessagePanel(this.anchor, this.startIndex, this.endIndex, this.onStart,
                        this.onEnd, this.onChange, this.onUpdate,
                        this.onReset, this.onDone, composer, changed);
                break;
            }
            case 2: {
                ChatScreensKt.MessagePanel(this.anchor, this.startIndex, this.endIndex, this.onStart,
                        this.onEnd, this.onChange, this.onUpdate,
                        this.onReset, this.onDone, composer, changed);
                break;
            }
            default: {
                ChatScreensKt.MessagePanel(this.anchor, this.startIndex, this.endIndex, this.onStart,
                        this.onEnd, this.onChange, this.onUpdate,
                        this.onReset, this.onDone, composer, changed);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
