package lorvenix.core

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

val mediaJson = Json { ignoreUnknownKeys = true }

/** Builds media items from plain image URLs plus the entries of a JSON payload, dropping blank and duplicate ones. */
fun parseMediaItems(media: List<String>, payload: JsonElement?): ArrayList<MomentMediaItem> {
    // Plain URLs come first, so the dedup pass keeps them over payload entries with the same key.
    val items = media.map { MomentMediaItem(it, "image", null) }.toMutableList()
    val payloadObject = payload as? JsonObject
    // Entries sit under "items", under "urls", or are the payload itself.
    val entries = payloadObject?.get("items") as? JsonArray
        ?: payloadObject?.get("urls") as? JsonArray
        ?: payload as? JsonArray
    if (entries != null) {
        for (entry in entries) {
            // A bare primitive counts as an image URL. JSON null is skipped, and blank strings are
            // removed later.
            if (entry is JsonPrimitive) {
                val url = entry.contentOrNull
                if (url != null) {
                    items.add(MomentMediaItem(url, "image", null))
                }
                continue
            }
            if (entry is JsonObject) {
                // Uses the first non-blank value in this key order, and entries with none are
                // skipped. A key that holds an object or array counts as missing.
                val url = listOf("url", "media_url", "file_url", "original_url", "cover_url")
                    .firstNotNullOfOrNull { key -> (entry[key] as? JsonPrimitive)?.contentOrNull?.takeIf { !it.isBlank() } }
                if (url != null) {
                    // type falls back to "image" only when both keys are missing or null.
                    val type = (entry["type"] as? JsonPrimitive)?.contentOrNull
                        ?: (entry["media_type"] as? JsonPrimitive)?.contentOrNull
                        ?: "image"
                    // cover_url can supply both the url and the thumbnail.
                    val thumbnail = listOf("thumbnail_url", "thumbnail", "thumb_url", "cover_url")
                        .firstNotNullOfOrNull { key -> (entry[key] as? JsonPrimitive)?.contentOrNull?.takeIf { !it.isBlank() } }
                    items.add(MomentMediaItem(url, type, thumbnail))
                }
            }
        }
    }
    val nonBlank = items.filter { !it.url.isBlank() }
    val seenKeys = HashSet<String>()
    val result = ArrayList<MomentMediaItem>()
    for (item in nonBlank) {
        // The key combines the normalized type and the URL, and the first occurrence wins. The
        // same URL under a different normalized type is kept twice.
        if (seenKeys.add(item.mediaKind() + "|" + item.url)) {
            result.add(item)
        }
    }
    return result
}
