package app.profile2

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/** Puts [value] under [key] of a JSON object being built. */
fun putString(payload: MutableMap<String, JsonElement>, key: String, value: String?) {
    payload[key] = JsonPrimitive(value)
}

fun putLong(payload: MutableMap<String, JsonElement>, key: String, value: Long) {
    payload[key] = JsonPrimitive(value)
}
