// Bridge standing in for the private field values of kotlinx.serialization's EnumSerializer
// (kotlinx.serialization.internal.EnumSerializer, kotlinx-serialization-core-jvm 1.9.0), which
// minified code reads directly; it is read here by reflection.
package ef

import kotlinx.serialization.internal.EnumSerializer

private val valuesField by lazy {
    EnumSerializer::class.java.getDeclaredField("values").apply { isAccessible = true }
}

/** The serializer's enum constants in declaration order, the library's private `values`. */
@Suppress("UNCHECKED_CAST")
internal val EnumSerializer<*>.valuesArray: Array<out Enum<*>>
    get() = valuesField.get(this) as Array<out Enum<*>>
