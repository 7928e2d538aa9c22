package payload

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A push's data with the fields of its nested JSON "payload" object added; keys the data already
 * has keep their value, so merging twice gives the same map.
 */
fun Map<String, String>.mergePayload(): Map<String, String> {
    val nested = this["payload"]?.let { runCatching { Json.parseToJsonElement(it) as? JsonObject }.getOrNull() }
        ?: return this
    val merged = LinkedHashMap(this)
    for ((key, value) in nested) {
        if (value is JsonPrimitive && key !in merged) merged[key] = value.content
    }
    return merged
}

/** The link itself when it is one the app opens (its own schemes or its https hosts), else null. */
fun String.parseVmtalkUrl(): String? {
    val uri = runCatching { java.net.URI(trim()) }.getOrNull() ?: return null
    val scheme = uri.scheme?.lowercase() ?: return null
    val host = uri.host?.lowercase()
    return when {
        scheme == "lorvenix" || scheme == "exampleapp" -> trim()
        scheme == "https" && (host == "exampleapp.example" || host == "www.exampleapp.example") -> trim()
        else -> null
    }
}
