/*
 * A singleton ObjectEncoder whose static initializer describes three protobuf fields: options,
 * errorCode and durationMs. These are the same names and tags as in OptionsDurationEncoder.
 */
package app.profile2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class OptionsErrorEncoder implements ObjectEncoder {
    public static final OptionsErrorEncoder INSTANCE = new OptionsErrorEncoder();

    static {
        // The fields in order, tagged 1, 2, … for the protobuf encoding.
        FieldDescriptor.builder("options").withProperty(AtProtobuf.builder().tag(1).build()).build();
        FieldDescriptor.builder("errorCode").withProperty(AtProtobuf.builder().tag(2).build()).build();
        FieldDescriptor.builder("durationMs").withProperty(AtProtobuf.builder().tag(3).build()).build();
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
        // Non-null values of any type end here with ClassCastException.
        throw new ClassCastException();
    }
}
