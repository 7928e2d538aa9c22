/*
 * Packs the inputs for one of five jobs into a no-argument callback. The constructor overload sets
 * the tag, and the types held by param, source and context change with it. On invoke, each branch
 * writes a fixed Boolean into one or two states, builds a ChatLoadCoroutine, SessionActionLambda
 * or AccountActionCoroutine from the stored states and repository, and hands it, with the stored
 * scope, to qe.b0_2.x. Tag 3 does nothing at all when the SessionManager has no current owner.
 */
package app.chat;

import android.content.Context;
import app.comments.AccountActionCoroutine;
import lorvenix.core.MainApi;
import lorvenix.core.Moment;
import lorvenix.core.SessionManager;
import lorvenix.core.SessionOwner;
import lorvenix.core.VideoItem;
import app.profile2.SessionScreenKt;
import app.profile2.VideoScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartupAction implements Function0 {
    public final int tag;
    /**
     * Declared as Object: it holds a SessionManager for tag 3 and a MutableState for tags 0, 1, 2
     * and 4.
     */
    public final Object param;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState flagA;
    public final MainApi repository;
    /**
     * Holds a MutableState for tags 0 and 2, a Function0 for tags 1 and 3, and a VideoItem for tag
     * 4.
     */
    public final Object source;
    /**
     * Holds an Android Context only for tag 3, a MutableIntState for tags 0, 1 and 4, and a Moment
     * for tag 2.
     */
    public final Object context;
    public final androidx.compose.runtime.MutableState flagB;
    public final androidx.compose.runtime.MutableState flagC;

    public StartupAction(Context context, Function0 source, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState flagA, androidx.compose.runtime.MutableState flagB, androidx.compose.runtime.MutableState flagC, SessionManager param, MainApi repository) {
        // Tag 3 constructor. It is the only one whose context is an Android Context and whose
        // param is a SessionManager.
        this.tag = 3;
        this.param = param;
        this.scope = scope;
        this.flagA = flagA;
        this.repository = repository;
        this.source = source;
        this.context = context;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    @Override
    public final Object invoke() {
        switch (tag) {
            case 0: {
                androidx.compose.runtime.MutableIntState counter = (androidx.compose.runtime.MutableIntState) context;
                androidx.compose.runtime.MutableState param = (androidx.compose.runtime.MutableState) this.param;
                androidx.compose.runtime.MutableState source = (androidx.compose.runtime.MutableState) this.source;
                Boolean b = Boolean.FALSE;
                // flagA is set to false and flagB to true before the loader is built. flagB is
                // then also passed to ChatLoadCoroutine.
                flagA.setValue(b);
                Boolean b1 = Boolean.TRUE;
                androidx.compose.runtime.MutableState flagB = this.flagB;
                flagB.setValue(b1);
                // The arguments run repository, counter, flagC, param, source, flagB, followed by
                // a fixed null and 0.
                ChatLoadCoroutine loader = new ChatLoadCoroutine(repository, counter, flagC, param, source, flagB, null, 0);
                qe.b0_2.x(scope, null, null, loader, 3);
                break;
            }
            case 1: {
                androidx.compose.runtime.MutableIntState counter = (androidx.compose.runtime.MutableIntState) context;
                Function0 source = (Function0) this.source;
                androidx.compose.runtime.MutableState param = (androidx.compose.runtime.MutableState) this.param;
                Boolean b = Boolean.TRUE;
                androidx.compose.runtime.MutableState flagA = this.flagA;
                flagA.setValue(b);
                // Passes 0 as the last argument. Tag 2 passes 2, and tag 4 uses an overload
                // without that argument.
                SessionActionLambda action = new SessionActionLambda(repository, counter, source, flagB, flagC, param, flagA, null, 0);
                qe.b0_2.x(scope, null, null, action, 3);
                break;
            }
            case 2: {
                Moment moment = (Moment) context;
                androidx.compose.runtime.MutableState param = (androidx.compose.runtime.MutableState) this.param;
                androidx.compose.runtime.MutableState source = (androidx.compose.runtime.MutableState) this.source;
                Boolean b = Boolean.TRUE;
                androidx.compose.runtime.MutableState flagA = this.flagA;
                flagA.setValue(b);
                // The Moment, not a androidx.compose.runtime.MutableIntState, goes to the action in this tag.
                SessionActionLambda action = new SessionActionLambda(repository, moment, flagB, flagC, param, source, flagA, null, 2);
                qe.b0_2.x(scope, null, null, action, 3);
                break;
            }
            case 3: {
                SessionManager param = (SessionManager) this.param;
                Function0 source = (Function0) this.source;
                Context context = (Context) this.context;
                // With no current owner, the branch returns without touching any state, so flagA
                // keeps its previous value.
                SessionOwner owner = param.currentOwner();
                if (owner != null) {
                    androidx.compose.runtime.MutableState flagA = this.flagA;
                    // Here the flag is raised through SessionScreenKt.setFlag, whereas tags 1 and
                    // 2 write Boolean.TRUE directly.
                    SessionScreenKt.setFlag(flagA, true);
                    AccountActionCoroutine account = new AccountActionCoroutine(repository, param, owner, source, context, flagB, flagA, flagC, null);
                    qe.b0_2.x(scope, null, null, account, 3);
                }
                // Returning here gives the same result as break; every branch ends by returning
                // Unit.
                return Unit.INSTANCE;
            }
            // Tag 4 lands here. Every constructor sets a tag from 0 to 4, so no other value
            // reaches this branch.
            default: {
                VideoItem source = (VideoItem) this.source;
                androidx.compose.runtime.MutableIntState context = (androidx.compose.runtime.MutableIntState) this.context;
                androidx.compose.runtime.MutableState param = (androidx.compose.runtime.MutableState) this.param;
                androidx.compose.runtime.MutableState flagA = this.flagA;
                // Uses VideoScreensKt.setRefreshing and passes context (the counter) after flagC,
                // in the SessionActionLambda overload without a trailing int.
                VideoScreensKt.setRefreshing(flagA, true);
                SessionActionLambda action = new SessionActionLambda(repository, source, flagB, flagC, context, param, flagA, null);
                qe.b0_2.x(scope, null, null, action, 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Tag 1. Here context holds a androidx.compose.runtime.MutableIntState, not an Android Context.
     */
    public StartupAction(Function0 source, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState flagA, androidx.compose.runtime.MutableState flagB, androidx.compose.runtime.MutableState flagC, androidx.compose.runtime.MutableState param, androidx.compose.runtime.MutableIntState context, MainApi repository) {
        this.tag = 1;
        this.scope = scope;
        this.flagA = flagA;
        this.repository = repository;
        this.context = context;
        this.source = source;
        this.flagB = flagB;
        this.flagC = flagC;
        this.param = param;
    }

    /**
     * Tag 4 constructor: source holds the VideoItem and context the counter.
     */
    public StartupAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState flagA, androidx.compose.runtime.MutableState flagB, androidx.compose.runtime.MutableState flagC, androidx.compose.runtime.MutableState param, androidx.compose.runtime.MutableIntState context, VideoItem source, MainApi repository) {
        this.tag = 4;
        this.scope = scope;
        this.flagA = flagA;
        this.repository = repository;
        this.source = source;
        this.flagB = flagB;
        this.flagC = flagC;
        this.context = context;
        this.param = param;
    }

    /**
     * Tag 0. source and param are both androidx.compose.runtime.MutableState states here.
     */
    public StartupAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState flagA, androidx.compose.runtime.MutableState flagB, MainApi repository, androidx.compose.runtime.MutableIntState context, androidx.compose.runtime.MutableState flagC, androidx.compose.runtime.MutableState param, androidx.compose.runtime.MutableState source) {
        this.tag = 0;
        this.scope = scope;
        this.flagA = flagA;
        this.flagB = flagB;
        this.repository = repository;
        this.context = context;
        this.flagC = flagC;
        this.param = param;
        this.source = source;
    }

    /**
     * Tag 2 constructor: context carries a Moment instead of a counter, and the branch reads it
     * from there.
     */
    public StartupAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState flagA, MainApi repository, Moment context, androidx.compose.runtime.MutableState flagB, androidx.compose.runtime.MutableState flagC, androidx.compose.runtime.MutableState param, androidx.compose.runtime.MutableState source) {
        this.tag = 2;
        this.scope = scope;
        this.flagA = flagA;
        this.repository = repository;
        this.context = context;
        this.flagB = flagB;
        this.flagC = flagC;
        this.param = param;
        this.source = source;
    }
}
