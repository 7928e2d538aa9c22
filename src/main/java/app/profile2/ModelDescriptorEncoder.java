package app.profile2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelDescriptorEncoder implements ObjectEncoder {
    public static final ModelDescriptorEncoder INSTANCE = new ModelDescriptorEncoder();

    static {
        // Nine names nest with tags 1 to 9, innermost first. "name" sits deepest and
        // "isManifestModel" is passed to the outermost tagThenNext.
        EncoderFields.tagAndBuild(9, EncoderFields.tagThenNext(8, EncoderFields.tagThenNext(7, EncoderFields.tagThenNext(6, EncoderFields.tagThenNext(5, EncoderFields.tagThenNext(4, EncoderFields.tagThenNext(3, EncoderFields.tagThenNext(2, EncoderFields.tagThenNext(1, FieldDescriptor.builder("name"), "version"), "source"), "uri"), "hash"), "modelType"), "size"), "hasLabelMap"), "isManifestModel"));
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
