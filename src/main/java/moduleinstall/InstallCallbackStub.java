/*
 * Binder callback stub that turns incoming transactions into task results. For codes 1 and 2,
 * onTransact reads a Status and a response, then calls onInstallResult or onDownloadResult. Those
 * methods complete the ResultSource through TaskResults.complete. Codes 3 and 4 are read and then
 * refused. callbackKind fixes which single result the stub accepts: 0 for install, 1 for download.
 */
package moduleinstall;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.profile2.TaskResults;

import ipc.CallbackStubBase;
import ipc.ParcelCodec;

import responses.DownloadResponse;
import responses.InstallResponse;
import responses.ProgressUpdate;

import tasks.ResultSource;

public final class InstallCallbackStub extends CallbackStubBase implements InstallCallbacks {
    /**
     * An install result arriving on a kind-1 stub, or a download result on a kind-0 stub, throws
     * UnsupportedOperationException.
     */
    public final int callbackKind;
    public final ResultSource taskSource;

    public InstallCallbackStub(ResultSource resultSource, int i) {
        // Registered under the module-install callbacks interface descriptor.
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", 0);
        this.callbackKind = i;
        this.taskSource = resultSource;
    }

    @Override // moduleinstall.InstallCallbacks
    public void onDownloadResult(Status status, DownloadResponse downloadResponse) {
        switch (this.callbackKind) {
            case 1:
                TaskResults.complete(status, downloadResponse, this.taskSource);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // moduleinstall.InstallCallbacks
    public void onInstallResult(Status status, InstallResponse installResponse) {
        switch (this.callbackKind) {
            case 0:
                TaskResults.complete(status, installResponse, this.taskSource);
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // ipc.CallbackStubBase
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            Status status = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
            InstallResponse installResponse = (InstallResponse) ParcelCodec.readParcelable(parcel, InstallResponse.CREATOR);
            ParcelCodec.checkNoData(parcel);
            onInstallResult(status, installResponse);
            return true;
        }
        if (i == 2) {
            Status status = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
            DownloadResponse downloadResponse = (DownloadResponse) ParcelCodec.readParcelable(parcel, DownloadResponse.CREATOR);
            ParcelCodec.checkNoData(parcel);
            onDownloadResult(status, downloadResponse);
            return true;
        }
        if (i == 3) {
            // Code 3 carries a Status and a ProgressUpdate. Both are read and discarded before the
            // call is refused.
            ParcelCodec.readParcelable(parcel, Status.CREATOR);
            ParcelCodec.readParcelable(parcel, ProgressUpdate.CREATOR);
            ParcelCodec.checkNoData(parcel);
            throw new UnsupportedOperationException();
        }
        // Any code other than 1 to 4 returns false without reading the parcel.
        if (i != 4) {
            return false;
        }
        ParcelCodec.readParcelable(parcel, Status.CREATOR);
        ParcelCodec.checkNoData(parcel);
        throw new UnsupportedOperationException();
    }
}
