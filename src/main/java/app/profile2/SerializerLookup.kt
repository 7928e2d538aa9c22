/*
 * serializerOrThrow resolves a serializer for a Java reflection Type through JavaTypeSerializers
 * and, when none is found, throws a SerializationException naming the raw class. The two helpers
 * after it treat a Long as two packed Float bit patterns.
 */
package app.profile2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.modules.SerializersModule
import java.lang.reflect.Type

fun SerializersModule.serializerOrThrow(type: Type): KSerializer<Any> {
    return JavaTypeSerializers.lookupSerializer(this, type, true) ?: throw SerializationException(
        "Serializer for class '" +
            (JavaTypeSerializers.rawClassOf(type).kotlin.simpleName ?: "<local class name not available>") +
            "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n",
    )
}

// 打包的两个 Float 分量各减去 amount，结果不小于 0
fun shrinkFloatPair(amount: Float, packed: Long): Long {
    // The high 32 bits hold the first float and the low 32 bits the second. For example, (5.0,
    // 1.0) shrunk by 2.0 becomes (3.0, 0.0), because the second value is clamped at 0.
    val first = maxOf(0.0f, Float.fromBits((packed shr 32).toInt()) - amount)
    val second = maxOf(0.0f, Float.fromBits((packed and 0xffffffffL).toInt()) - amount)
    // Masking the second value keeps its sign bit from spreading into the high half when it is
    // widened to Long.
    return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}
