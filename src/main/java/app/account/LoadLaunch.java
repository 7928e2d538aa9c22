package app.account;

import lorvenix.core.DeviceRecord;
import lorvenix.core.MainApi;

import app.profile2.SessionScreenKt;

import fe.a_2;

import qd.a0_2;

import qe.b0_2;
import qe.z_2;

import v1.t0_2;

/**
 * Nothing here checks flagState before raising it, so every call of b starts another
 * DeviceBlockToggleJob.
 */
public final class LoadLaunch implements a_2 {

    public final z_2 scope;
    public final t0_2 flagState;
    public final MainApi api;
    public final boolean enabled;
    public final DeviceRecord device;
    public final t0_2 titleState;
    public final t0_2 subtitleState;
    public final t0_2 itemsState;
    public final t0_2 selectionState;
    public final t0_2 pageState;
    public final t0_2 errorState;
    public final t0_2 extraState;

    public LoadLaunch(
            z_2 scope,
            t0_2 flagState,
            t0_2 titleState,
            t0_2 subtitleState,
            t0_2 itemsState,
            t0_2 selectionState,
            t0_2 pageState,
            t0_2 errorState,
            t0_2 extraState,
            DeviceRecord device,
            MainApi api,
            boolean enabled
    ) {
        this.scope = scope;
        this.flagState = flagState;
        this.api = api;
        // enabled and device are fixed at construction. Each launch uses the values captured when
        // this object was made, not any later ones.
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
    public final Object b() {
        // Raise the flag, then run the job in the given scope.
        SessionScreenKt.setFlag(flagState, true);

        // Argument order differs from this class's constructor: flagState sits between titleState
        // and subtitleState, and scope follows subtitleState. It must match DeviceBlockToggleJob's
        // parameter list.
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

        return a0_2.a;
    }
}
