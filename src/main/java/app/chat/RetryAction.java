/*
 * Launches a background job in the held scope when invoked, with mode chosen by the caller. Modes
 * 0 and 1 both write false to isRunning first. They then start a PinSettingJob with the error
 * state, api, conversation and isEnabled, differing only in the last int they pass. Any other mode
 * leaves isRunning alone and hands it, with the other states, to a StartupSyncTask.
 */
package app.chat;

import lorvenix.core.Conversation;
import lorvenix.core.MainApi;

import concurrency.Launcher;
import concurrency.WorkScope;

import kotlin.jvm.functions.Function0;

import runtime.UnitResult;

import androidx.compose.runtime.MutableState;

public final class RetryAction implements NoArgFunction {
    public final int mode;
    public final WorkScope scope;
    public final StateHolder isRunning;
    public final StateHolder error;
    public final MainApi repository;
    public final Conversation settings;
    public final StateHolder isEnabled;

    public RetryAction(WorkScope coroutineScope, StateHolder mutableState, StateHolder mutableState2, MainApi mainApi, Conversation conversation, StateHolder mutableState3, int i) {
        // Any mode above 1, or below 0, takes the StartupSyncTask branch.
        this.mode = i;
        this.scope = coroutineScope;
        this.isRunning = mutableState;
        this.error = mutableState2;
        this.repository = mainApi;
        this.settings = conversation;
        this.isEnabled = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // isRunning is reset here because PinSettingJob is not given that state in these
                // modes.
                this.isRunning.setValue(false);
                PinSettingJob pinSettingJob = new PinSettingJob(this.error, this.repository, this.settings, this.isEnabled, null, 0);
                Launcher.start(this.scope, null, null, pinSettingJob, 3);
                break;
            case 1:
                this.isRunning.setValue(false);
                PinSettingJob pinSettingJob2 = new PinSettingJob(this.error, this.repository, this.settings, this.isEnabled, null, 1);
                Launcher.start(this.scope, null, null, pinSettingJob2, 3);
                break;
            default:
                // Here isRunning is passed as the task's first state, and this branch does not
                // change it itself.
                StartupSyncTask startupSyncTask = new StartupSyncTask(this.isRunning, this.error, this.repository, this.settings, this.isEnabled, null, 1);
                Launcher.start(this.scope, null, null, startupSyncTask, 3);
                break;
        }
        return UnitResult.INSTANCE;
    }
}
