/*
 * Sets up shared vision pieces when constructed. It initializes ContextInitializer with the
 * context, makes sure a MediaPlatform instance exists, names itself "common", and registers a
 * RegistrarTask and a ProviderCallable with TaskDispatcher. Last, it installs the module mapped to
 * "common" in optionalModules when that key is present.
 */
package app.vision.registry;

import android.content.Context;

import app.callbacks.RegistrarTask;
import app.concurrent.ConfigProvider;
import app.concurrent.ContextInitializer;
import app.concurrent.TaskDispatcher;
import app.modules.ModuleInstaller;

import java.util.HashMap;
import java.util.Objects;

public final class VisionRegistrar {
    /**
     * Built once, when the class is initialized, from a single pair of strings.
     */
    public static final CallbackFactory optionalModules = CallbackFactory.create(1,
            new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"}, null);
    public final String name;

    public VisionRegistrar(final Context context, final ConfigProvider configProvider) {
        final HashMap map = new HashMap();
        final HashMap map2 = new HashMap();
        context.getPackageName();
        ContextInitializer.initialize(context);
        // Lazily create the shared platform instance once per process.
        synchronized (MediaPlatform.class) {
            if (MediaPlatform.instance == null) {
                MediaPlatform.instance = new MediaPlatform();
            }
        }
        this.name = "common";
        final TaskDispatcher instance = TaskDispatcher.getInstance();
        final RegistrarTask registrarTask = new RegistrarTask(1, this);
        instance.getClass();
        TaskDispatcher.register(registrarTask);
        final TaskDispatcher instance2 = TaskDispatcher.getInstance();
        // A null configProvider throws NullPointerException here, after the RegistrarTask is
        // registered but before the ProviderCallable is built or registered.
        Objects.requireNonNull(configProvider);
        final ProviderCallable providerCallable = new ProviderCallable(configProvider, 0);
        instance2.getClass();
        TaskDispatcher.register(providerCallable);
        final CallbackFactory modules = VisionRegistrar.optionalModules;
        // Without a "common" entry the install step is skipped and the constructor just returns.
        if (modules.containsKey("common")) {
            ModuleInstaller.installModule(context, (String) modules.get("common"), false);
        }
    }
}
