/*
 * A singleton ObjectEncoder whose static initializer describes two protobuf fields, language and
 * inferenceCommonLogEvent.
 */
package app.profile2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class InferenceLogEventEncoder implements ObjectEncoder {
    public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

    static {
        // The fields in order, tagged 1, 2, … for the protobuf encoding.
        FieldDescriptor.builder("language").withProperty(AtProtobuf.builder().tag(1).build()).build();
        FieldDescriptor.builder("inferenceCommonLogEvent").withProperty(AtProtobuf.builder().tag(2).build()).build();
    }

    @Override
    public final void encode(Object value, Object output) {
        ObjectEncoderContext objectEncoderContext;
        // This encoder never encodes a value: every call throws.
        if (value == null) {
            // The output cast runs first, so an output that is not an ObjectEncoderContext gives
            // ClassCastException; otherwise throw null gives NullPointerException.
            objectEncoderContext = (ObjectEncoderContext)output;
            throw null;
        }
        // Non-null values of any type end here.
        throw new ClassCastException();
    }
}
