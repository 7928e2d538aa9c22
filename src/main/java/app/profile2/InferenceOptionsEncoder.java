package app.profile2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceOptionsEncoder implements ObjectEncoder {
    public static final InferenceOptionsEncoder INSTANCE = new InferenceOptionsEncoder();

    static {
        // Tags 1 to 3 nest innermost first: "inferenceCommonLogEvent" is deepest and "imageInfo"
        // goes to the outer tagAndBuild.
        EncoderFields.tagAndBuild(3, EncoderFields.tagThenNext(2, EncoderFields.tagThenNext(1, FieldDescriptor.builder("inferenceCommonLogEvent"), "options"), "imageInfo"));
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
