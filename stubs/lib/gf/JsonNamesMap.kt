// Bridge standing in for kotlinx.serialization's SerialDescriptor.namingStrategy(json)
// (kotlinx.serialization.json.internal.JsonNamesMapKt, kotlinx-serialization-json-jvm 1.9.0), an
// extension function that minified code calls as a static function.
package gf

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.namingStrategy

internal object JsonNamesMap {
    /** Hands on to `descriptor.namingStrategy(json)`. */
    fun namingStrategy(descriptor: SerialDescriptor, json: Json): JsonNamingStrategy? =
        descriptor.namingStrategy(json)
}
