/*
 * A singleton ObjectEncoder whose static initializer builds one field descriptor, errorCode, with
 * protobuf tag 1.
 */
package app.profile2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(1).build()).build();
    }

    @Override
    public final void encode(Object value, Object output) {
        ObjectEncoderContext objectEncoderContext;
        // This encoder never encodes a value: every call throws.
        if (value == null) {
            // Output is cast before the throw, so an output that is not an ObjectEncoderContext
            // fails here with ClassCastException instead.
            objectEncoderContext = (ObjectEncoderContext)output;
            // throw null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
