/*
 * Provider whose get passes the fixed name "FIREBASE_ML_SDK", a da.c_2 built from "json" or
 * "proto", and a transformer to factory.a, picked by variant. Variant 0 uses json with
 * JsonTransformer, 1 proto with CameraAdapter(10), 2 json with ProfileTransformer(3), 3 proto with
 * ProfileTransformer(2), 4 json with DefaultTransformers.JSON, and any other value proto with
 * DefaultTransformers.PROTO.
 */
package app.vision.registry;

import app.concurrent.CameraAdapter;
import app.profile2.ProfileTransformer;
import app.serialization.JsonTransformer;
import app.util.DefaultTransformers;

import com.google.firebase.inject.Provider;

public final class TransportProvider implements Provider {
    public final int variant;
    public final ga.p_2 factory;

    public TransportProvider(final ga.p_2 factory, final int i) {
        this.variant = i;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0: {
                return this.factory.a("FIREBASE_ML_SDK", new da.c_2("json"), new JsonTransformer());
            }
            case 1: {
                return this.factory.a("FIREBASE_ML_SDK", new da.c_2("proto"), new CameraAdapter(10));
            }
            case 2: {
                return this.factory.a("FIREBASE_ML_SDK", new da.c_2("json"), new ProfileTransformer(3));
            }
            case 3: {
                return this.factory.a("FIREBASE_ML_SDK", new da.c_2("proto"), new ProfileTransformer(2));
            }
            case 4: {
                return this.factory.a("FIREBASE_ML_SDK", new da.c_2("json"), DefaultTransformers.JSON);
            }
            default: {
                return this.factory.a("FIREBASE_ML_SDK", new da.c_2("proto"), DefaultTransformers.PROTO);
            }
        }
    }
}
