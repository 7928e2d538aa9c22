/*
 * Serializes a string field that may arrive in JSON as any primitive. With a JSON decoder, it
 * reads one element and returns the primitive's content as text, and objects and arrays become
 * null. Other decoders read a plain string, and a failed read becomes null. When encoding, the
 * string is written as is, and null is written as an empty string.
 */
package lorvenix.core;

import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

public final class FlexibleMessageSerializer implements KSerializer<String> {
    public static final FlexibleMessageSerializer INSTANCE = new FlexibleMessageSerializer();
    /**
     * Declared as a STRING primitive so that formats treat the field as plain text.
     */
    public static final SerialDescriptor descriptor = kotlinx.serialization.descriptors.SerialDescriptorsKt.PrimitiveSerialDescriptor("FlexibleMessage", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, String obj) {
        String value = (String) obj;
        encoder.encodeString(value == null ? "" : value);
    }

    // Reads any JSON primitive as text; other decoders fall back to a plain string read
    @Override
    public final String deserialize(Decoder decoder) {
        boolean isJson = decoder instanceof JsonDecoder;
        Object fallback = null;
        JsonDecoder jsonDecoder;
        if (isJson) {
            jsonDecoder = (JsonDecoder) decoder;
        } else {
            jsonDecoder = null;
        }
        JsonElement element;
        if (jsonDecoder != null) {
            // decodeJsonElement consumes the whole value whatever its shape, so an object or array
            // does not fail here.
            element = jsonDecoder.decodeJsonElement();
        } else {
            element = null;
        }
        if (element == null) {
            Object decoded;
            try {
                decoded = decoder.decodeString();
            } catch (Throwable th) {
                decoded = ResultKt.createFailure(th);
            }
            // A failed decodeString yields null instead of throwing.
            return (String) (!(decoded instanceof Result.Failure) ? decoded : fallback);
        }
        boolean isPrimitive = element instanceof JsonPrimitive;
        if (isPrimitive) {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) element;
            if (jsonPrimitive.isString()) {
                return jsonPrimitive.getContent();
            }
        }
        // Numbers, booleans and JSON null reach this point: 42 becomes "42", true becomes "true",
        // and JSON null gives the text null.
        if (isPrimitive) {
            return ((JsonPrimitive) element).getContent();
        }
        return null;
    }
}
