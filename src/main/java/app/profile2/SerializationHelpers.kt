/*
 * Extension helpers on AbstractPolymorphicSerializer raise the library's subtype-not-registered
 * error, using the given class name on decode and the value's runtime class name on encode.
 */
@file:OptIn(InternalSerializationApi::class)

package app.profile2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered

fun AbstractPolymorphicSerializer<*>.throwDecodeError(decoder: CompositeDecoder, className: String?) {
    decoder.serializersModule
    throwSubtypeNotRegistered(className, baseClass)
}

fun AbstractPolymorphicSerializer<*>.throwEncodeError(encoder: Encoder, value: Any) {
    baseClass.isInstance(value)
    val valueClass = value::class
    // simpleName is null for anonymous or local classes, so the class's toString is used instead.
    throwSubtypeNotRegistered(valueClass.simpleName ?: valueClass.toString(), baseClass)
}

abstract class SerializationHelpers {
    abstract fun resolveSerializer(name: String, arguments: List<*>): List<*>
}
