/*
 * A singleton ObjectEncoder whose static initializer describes nine protobuf fields for a model,
 * tagged 1 to 9 in this order: name, version, source, uri, hash, modelType, size, hasLabelMap and
 * isManifestModel. Only the encode method works on values, and it fails differently for null and
 * non-null input.
 */
package app.profile2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class ModelDescriptorEncoder implements ObjectEncoder {
    public static final ModelDescriptorEncoder INSTANCE = new ModelDescriptorEncoder();

    static {
        // The fields in order, tagged 1, 2, … for the protobuf encoding.
        FieldDescriptor.builder("name").withProperty(AtProtobuf.builder().tag(1).build()).build();
        FieldDescriptor.builder("version").withProperty(AtProtobuf.builder().tag(2).build()).build();
        FieldDescriptor.builder("source").withProperty(AtProtobuf.builder().tag(3).build()).build();
        FieldDescriptor.builder("uri").withProperty(AtProtobuf.builder().tag(4).build()).build();
        FieldDescriptor.builder("hash").withProperty(AtProtobuf.builder().tag(5).build()).build();
        FieldDescriptor.builder("modelType").withProperty(AtProtobuf.builder().tag(6).build()).build();
        FieldDescriptor.builder("size").withProperty(AtProtobuf.builder().tag(7).build()).build();
        FieldDescriptor.builder("hasLabelMap").withProperty(AtProtobuf.builder().tag(8).build()).build();
        FieldDescriptor.builder("isManifestModel").withProperty(AtProtobuf.builder().tag(9).build()).build();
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
