/*
 * Callable wrapper that lets a ConfigProvider be registered with TaskDispatcher, as
 * VisionRegistrar does; call returns configProvider.get() in every branch, so the variant never
 * changes the result.
 */
package app.vision.registry;

import app.concurrent.ConfigProvider;

import java.util.concurrent.Callable;

public final class ProviderCallable implements Callable {
    public final int variant;
    public final ConfigProvider configProvider;

    public ProviderCallable(final ConfigProvider configProvider, final int i) {
        this.variant = i;
        this.configProvider = configProvider;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0: {
                return this.configProvider.get();
            }
            case 1: {
                return this.configProvider.get();
            }
            default: {
                return this.configProvider.get();
            }
        }
    }
}
