/*
 * Holds a coroutine scope, a MainApi, a Conversation and five StateHolder values, and when invoked
 * starts one of three background jobs in that scope. The constructor used decides which job, since
 * each one fixes mode and none takes mode as a parameter. Mode 0 first writes false to isLoading
 * and sets isReady through CallScreenUtils.setFlag, then starts a StartupSyncTask. Mode 1 starts
 * an ActionContinuation and mode 2 a SessionActionLambda, both without writing any state first.
 */
package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;

import concurrency.Launcher;
import concurrency.WorkScope;

import kotlin.jvm.functions.Function0;

import runtime.UnitResult;

import androidx.compose.runtime.MutableState;

public final class LoadStateAction implements NoArgFunction {
    /**
     * Set to 0, 1 or 2 by the first, second or third constructor. invoke sends any value other
     * than 0 or 1 to the SessionActionLambda branch.
     */
    public final int mode;
    public final WorkScope scope;
    public final StateHolder isLoading;
    public final StateHolder isReady;
    public final StateHolder hasError;
    public final StateHolder isEnabled;
    public final MainApi repository;
    public final Conversation settings;
    public final StateHolder items;

    /**
     * Mode 0: the four states come before the api and conversation, and the trailing state becomes
     * items.
     */
    public LoadStateAction(WorkScope coroutineScope, StateHolder mutableState, StateHolder mutableState2, StateHolder mutableState3, StateHolder mutableState4, MainApi mainApi, Conversation conversation, StateHolder mutableState5) {
        this.mode = 0;
        this.scope = coroutineScope;
        this.isLoading = mutableState;
        this.isReady = mutableState2;
        this.hasError = mutableState3;
        this.isEnabled = mutableState4;
        this.repository = mainApi;
        this.settings = conversation;
        this.items = mutableState5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Both flags are changed before the launch call. The sync task is not handed
                // isLoading or isReady.
                this.isLoading.setValue(false);
                CallScreenUtils.setFlag(this.isReady, true);
                // Only hasError, isEnabled and items go to the task, together with the api and
                // conversation.
                StartupSyncTask startupSyncTask = new StartupSyncTask(this.hasError, this.isEnabled, this.repository, this.settings, this.items, null, 0);
                Launcher.start(this.scope, null, null, startupSyncTask, 3);
                break;
            case 1:
                // Receives all five states, with isEnabled placed after settings rather than in
                // field order.
                ActionContinuation actionContinuation = new ActionContinuation(this.isLoading, this.isReady, this.hasError, this.repository, this.settings, this.isEnabled, this.items, null);
                Launcher.start(this.scope, null, null, actionContinuation, 3);
                break;
            default:
                SessionActionLambda sessionActionLambda = new SessionActionLambda(this.repository, this.settings, this.isLoading, this.isReady, this.hasError, this.isEnabled, this.items, null, 1);
                Launcher.start(this.scope, null, null, sessionActionLambda, 3);
                break;
        }
        // Returns the unit value in every branch, without waiting for the launched job.
        return UnitResult.INSTANCE;
    }

    /**
     * Mode 1: the api and conversation sit between the third and fourth state, so a call that
     * lists eight arguments picks a mode by their order alone.
     */
    public LoadStateAction(WorkScope coroutineScope, StateHolder mutableState, StateHolder mutableState2, StateHolder mutableState3, MainApi mainApi, Conversation conversation, StateHolder mutableState4, StateHolder mutableState5) {
        this.mode = 1;
        this.scope = coroutineScope;
        this.isLoading = mutableState;
        this.isReady = mutableState2;
        this.hasError = mutableState3;
        this.repository = mainApi;
        this.settings = conversation;
        this.isEnabled = mutableState4;
        this.items = mutableState5;
    }

    /**
     * Mode 2: the api and conversation come first, then the five states in field order.
     */
    public LoadStateAction(WorkScope coroutineScope, MainApi mainApi, Conversation conversation, StateHolder mutableState, StateHolder mutableState2, StateHolder mutableState3, StateHolder mutableState4, StateHolder mutableState5) {
        this.mode = 2;
        this.scope = coroutineScope;
        this.repository = mainApi;
        this.settings = conversation;
        this.isLoading = mutableState;
        this.isReady = mutableState2;
        this.hasError = mutableState3;
        this.isEnabled = mutableState4;
        this.items = mutableState5;
    }
}
