package app.profile2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Every encode call throws. A null value gives ClassCastException when output is not an
 * ObjectEncoderContext, otherwise NullPointerException.
 */
public final class InferenceLogEventEncoder implements ObjectEncoder {
    public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

    static {
        // Tags rise by one per nesting level: 1 at the innermost call, 2 at the outer tagAndBuild.
        EncoderFields.tagAndBuild(2, EncoderFields.tagThenNext(1, FieldDescriptor.builder("language"), "inferenceCommonLogEvent"));
    }

    @Override
    public final void encode(Object value, Object output) {
        ObjectEncoderContext objectEncoderContext;
        // This encoder never encodes a value: every call throws.
        if (value == null) {
            objectEncoderContext = (ObjectEncoderContext)output;
            throw null;
        }
        throw new ClassCastException();
    }
}
