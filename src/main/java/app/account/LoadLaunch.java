/*
 * Sets flagState to true through SessionScreenKt.setFlag, then hands a new DeviceBlockToggleJob to
 * b0_2.x along with scope. The job is built from every captured state plus api, enabled and
 * device. All fields are fixed at construction and each invoke builds its own job, so nothing here
 * stops two calls from creating two jobs.
 */
package app.account;

import lorvenix.core.DeviceRecord;
import lorvenix.core.MainApi;

import app.profile2.SessionScreenKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import qe.b0_2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class LoadLaunch implements Function0 {

    public final CoroutineScope scope;
    public final MutableState flagState;
    public final MainApi api;
    public final boolean enabled;
    public final DeviceRecord device;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableState itemsState;
    public final MutableState selectionState;
    public final MutableState pageState;
    public final MutableState errorState;
    public final MutableState extraState;

    /**
     * The argument order differs from the job's: device, api and enabled come last here, but api,
     * enabled and device lead there. Since every state is a raw MutableState, a swapped pair still
     * compiles.
     */
    public LoadLaunch(
            CoroutineScope scope,
            MutableState flagState,
            MutableState titleState,
            MutableState subtitleState,
            MutableState itemsState,
            MutableState selectionState,
            MutableState pageState,
            MutableState errorState,
            MutableState extraState,
            DeviceRecord device,
            MainApi api,
            boolean enabled
    ) {
        this.scope = scope;
        this.flagState = flagState;
        this.api = api;
        this.enabled = enabled;
        this.device = device;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.itemsState = itemsState;
        this.selectionState = selectionState;
        this.pageState = pageState;
        this.errorState = errorState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke() {
        // Raise the flag, then run the job in the given scope.
        SessionScreenKt.setFlag(flagState, true);

        // flagState also goes to the job, fifth, right after titleState, so the job holds the same
        // state that was just set to true.
        DeviceBlockToggleJob coroutine = new DeviceBlockToggleJob(
                api,
                enabled,
                device,
                titleState,
                flagState,
                subtitleState,
                scope,
                itemsState,
                selectionState,
                pageState,
                errorState,
                extraState,
                null
        );

        b0_2.x(scope, null, null, coroutine, 3);

        return Unit.INSTANCE;
    }
}
