package app.profile2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorImageInfoEncoder implements ObjectEncoder {
    public static final ErrorImageInfoEncoder INSTANCE = new ErrorImageInfoEncoder();

    static {
        // Tags 1 to 3 nest innermost first: "errorCode" is deepest and "imageInfo" goes to the
        // outer tagAndBuild.
        EncoderFields.tagAndBuild(3, EncoderFields.tagThenNext(2, EncoderFields.tagThenNext(1, FieldDescriptor.builder("errorCode"), "isColdCall"), "imageInfo"));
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
