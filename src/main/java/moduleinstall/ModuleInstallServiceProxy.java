/*
 * Binder proxy for the module-install service. It passes the binder, descriptor and int to
 * ServiceProxyBase unchanged.
 */
package moduleinstall;

import android.os.IBinder;

import ipc.ServiceProxyBase;

public final class ModuleInstallServiceProxy extends ServiceProxyBase {
    public ModuleInstallServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
