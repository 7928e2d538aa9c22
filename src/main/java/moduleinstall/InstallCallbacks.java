/*
 * Binder interface for the two module-install results, each delivered as a Status plus its
 * matching response object.
 */
package moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import responses.DownloadResponse;
import responses.InstallResponse;

public interface InstallCallbacks extends IInterface {
    void onDownloadResult(Status status, DownloadResponse downloadResponse);

    void onInstallResult(Status status, InstallResponse installResponse);
}
