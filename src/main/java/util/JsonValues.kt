package util

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The value at [key] of a JSON object as text; "" when the key, the object or the value is missing (GroupInfoLoader reads the hub's settings so). */
fun JsonElement?.getStringOrEmpty(key: String): String = ((this as? JsonObject)?.get(key) as? JsonPrimitive)?.contentOrNull.orEmpty()
