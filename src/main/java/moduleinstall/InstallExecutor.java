/*
 * Sends a module-install request over binder. accept receives the service client and a
 * ResultSource, and creates an InstallCallbackStub tied to that source. It then writes the
 * interface token, the stub and the request into a Parcel and sends it one way. Mode 0 sends
 * transaction 1 and expects an install result. Other modes send transaction 2, add a trailing null
 * binder and expect a download result.
 */
package moduleinstall;

import android.os.Parcel;

import calls.ClientCall;

import ipc.ParcelCodec;
import ipc.ServiceProxyBase;

import tasks.ResultSource;

public final class InstallExecutor implements ClientCall {
    public final int mode;
    public final ModuleInstallRequest request;

    public InstallExecutor(ModuleInstallClient moduleInstallClient, ModuleInstallRequest moduleInstallRequest, int i) {
        this.mode = i;
        this.request = moduleInstallRequest;
    }

    @Override // calls.ClientCall
    public final void accept(Object obj, Object obj2) {
        int i = this.mode;
        ModuleInstallRequest moduleInstallRequest = this.request;
        com.google.android.gms.common.internal.a_2 moduleInstallServiceClient = (ModuleInstallServiceClient) obj;
        ResultSource resultSource = (ResultSource) obj2;
        switch (i) {
            case 0: {
                // The stub kind must match the result sent back: kind 0 accepts only
                // onInstallResult, and any other call on it throws.
                InstallCallbackStub installCallbackStub = new InstallCallbackStub(resultSource, 0);
                ServiceProxyBase moduleInstallServiceProxy = (ModuleInstallServiceProxy) moduleInstallServiceClient.q();
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(moduleInstallServiceProxy.descriptor);
                int marker = ParcelCodec.MARKER;
                obtain.writeStrongBinder(installCallbackStub);
                ParcelCodec.writeParcelable(obtain, moduleInstallRequest);
                // One-way: the call returns without a reply, and the task is completed later
                // through the stub.
                moduleInstallServiceProxy.transactOneway(obtain, 1);
                return;
            }
            default: {
                // Kind 1 accepts only onDownloadResult.
                InstallCallbackStub installCallbackStub2 = new InstallCallbackStub(resultSource, 1);
                ServiceProxyBase moduleInstallServiceProxy2 = (ModuleInstallServiceProxy) moduleInstallServiceClient.q();
                Parcel obtain2 = Parcel.obtain();
                obtain2.writeInterfaceToken(moduleInstallServiceProxy2.descriptor);
                int marker2 = ParcelCodec.MARKER;
                obtain2.writeStrongBinder(installCallbackStub2);
                ParcelCodec.writeParcelable(obtain2, moduleInstallRequest);
                // Writes an extra null binder after the request. Transaction 1 has no such entry.
                obtain2.writeStrongBinder(null);
                moduleInstallServiceProxy2.transactOneway(obtain2, 2);
                return;
            }
        }
    }
}
