/*
 * Factory whose create turns a request object into one component, picked by variant: 0 builds a
 * VisionRegistrar, 1 a MetricsReporter from a ProfileRequest, and any other value a
 * DetectionService from a DetectionRequest. Each branch takes the application context and a
 * ConfigProvider from the ServiceLocator singleton and passes both to the component's constructor.
 * Variant 0 first sets up TransportRegistry and TransportProvider objects.
 */
package app.vision.registry;

import android.content.Context;

import app.concurrent.ConfigProvider;
import app.concurrent.ServiceLocator;
import app.concurrent.SingleArgFunction;
import app.model.ModelType;
import app.profile2.MetricsReporter;
import app.profile2.MetricsStore;
import app.profile2.ProfileRequest;
import app.transport.TransportRegistry;
import app.util.DetectionHelper;
import app.util.DetectionRequest;
import app.util.DetectionService;

import com.google.firebase.components.Lazy;

import java.util.ArrayList;

public final class ComponentFactory2 extends SingleArgFunction {
    /**
     * 0, 1 or any other value; the argument to create has to match the type the chosen branch
     * casts it to, or a ClassCastException follows.
     */
    public final int variant;

    public ComponentFactory2(final int i) {
        super(0);
        this.variant = i;
    }

    @Override
    public final Object create(final Object obj) {
        switch (this.variant) {
            case 0: {
                final VisionOptions options = (VisionOptions) obj;
                final Object modules = VisionRegistrar.optionalModules;
                final ServiceLocator locator = ServiceLocator.getInstance();
                final Context context = ServiceLocator.getInstance().getApplicationContext();
                final ArrayList list = new ArrayList<>();
                final MediaPlatform platform = new MediaPlatform();
                final ModelType destination = ModelType.INSTANCE;
                // TransportRegistry is initialized with the context before getInstance is called
                // for the factory bound to ModelType.INSTANCE.
                TransportRegistry.initialize(context);
                final ga.p_2 factory = TransportRegistry.getInstance().newFactory(destination);
                // The json provider (TransportProvider variant 0) is made only when
                // ModelType.SUPPORTED_ENCODINGS contains a da.c_2 built from "json"; the proto one
                // (variant 1) is made in every case.
                if (ModelType.SUPPORTED_ENCODINGS.contains(new da.c_2("json"))) {
                    final TransportProvider jsonProvider = new TransportProvider(factory, 0);
                    new Lazy<>(jsonProvider);
                }
                final TransportProvider protoProvider = new TransportProvider(factory, 1);
                new Lazy<>(protoProvider);
                list.add(platform);
                final Context appContext = locator.getApplicationContext();
                // The result of locator.get is cast to ConfigProvider; each branch repeats this
                // lookup.
                final ConfigProvider configProvider = (ConfigProvider) locator.get(ConfigProvider.class);
                return new VisionRegistrar(appContext, configProvider);
            }
            case 1: {
                final ProfileRequest request = (ProfileRequest) obj;
                final Object modules = MetricsReporter.optionalModules;
                final ServiceLocator locator = ServiceLocator.getInstance();
                final Context context = ServiceLocator.getInstance().getApplicationContext();
                // The store is built from the context and request before the reporter, and
                // request.name is passed on separately as the reporter's name.
                final MetricsStore store = new MetricsStore(context, request);
                final String name = request.name;
                final Context appContext = locator.getApplicationContext();
                final ConfigProvider configProvider = (ConfigProvider) locator.get(ConfigProvider.class);
                return new MetricsReporter(appContext, configProvider, store, name);
            }
            default: {
                final DetectionRequest request = (DetectionRequest) obj;
                final Object modules = DetectionService.optionalModules;
                final ServiceLocator locator = ServiceLocator.getInstance();
                final Context context = ServiceLocator.getInstance().getApplicationContext();
                // DetectionHelper gets the same context and request and is then handed to the
                // service.
                final DetectionHelper helper = new DetectionHelper(context, request);
                final Context appContext = locator.getApplicationContext();
                final ConfigProvider configProvider = (ConfigProvider) locator.get(ConfigProvider.class);
                return new DetectionService(appContext, configProvider, helper);
            }
        }
    }
}
