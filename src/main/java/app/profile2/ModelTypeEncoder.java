package app.profile2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelTypeEncoder implements ObjectEncoder {
    public static final ModelTypeEncoder INSTANCE = new ModelTypeEncoder();

    static {
        // Tag 1 goes with "maxResults" innermost, and tag 2 goes with "modelType" at the outer
        // tagAndBuild.
        EncoderFields.tagAndBuild(2, EncoderFields.tagThenNext(1, FieldDescriptor.builder("maxResults"), "modelType"));
    }

    @Override
    public final void encode(Object value, Object output) {
        ObjectEncoderContext objectEncoderContext;
        // This encoder never encodes a value: every call throws.
        if (value == null) {
            // A null value throws ClassCastException if output is not an ObjectEncoderContext,
            // otherwise NullPointerException. Non-null values throw ClassCastException.
            objectEncoderContext = (ObjectEncoderContext)output;
            throw null;
        }
        throw new ClassCastException();
    }
}
