/*
 * Connects to the module-install service. n turns a binder into a ModuleInstallServiceProxy, o
 * reports ModuleFeatures.FEATURES, and r and s return two fixed strings, the first being the
 * service interface descriptor. The constructor passes every argument to the superclass unchanged.
 */
package moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectedCallback;
import api.FailureCallback;

import clients.ClientConfig;

import features.ApiFeature;

import ipc.ModuleFeatures;

public final class ModuleInstallServiceClient extends com.google.android.gms.common.internal.a_2 {
    @Override // com.google.android.gms.common.internal.a_2
    public final int i() {
        return 17895000;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final IInterface n(IBinder iBinder) {
        // A null binder yields null.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
        // A local object that is already a proxy is reused. Any other binder is wrapped in a new
        // proxy carrying the same descriptor.
        return queryLocalInterface instanceof ModuleInstallServiceProxy ? (ModuleInstallServiceProxy) queryLocalInterface : new ModuleInstallServiceProxy(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService", 0);
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final ApiFeature[] o() {
        return ModuleFeatures.FEATURES;
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String r() {
        // The same descriptor string that n uses for the local lookup and the new proxy.
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final String s() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override // com.google.android.gms.common.internal.a_2
    public final boolean t() {
        return true;
    }

    public ModuleInstallServiceClient(Context context, Looper looper, int i, ClientConfig clientConfig, ConnectedCallback connectedCallback, FailureCallback failureCallback) {
        super(context, looper, i, clientConfig, connectedCallback, failureCallback);
    }
}
