package lorvenix.core

import kotlinx.serialization.KSerializer

/**
 * Builds the serializer for a generic type from the serializer of its type argument.
 */
object SerializerFactory {
    /**
     * Wraps the given element serializer in a ListResponseSerializer.
     */
    fun <T : Any?> serializer(typeSerial0: KSerializer<T>): KSerializer<ListResponse<T>> {
        return ListResponseSerializer(typeSerial0)
    }
}
