/*
 * Reads a public article response. A body that is not an object, or an ok flag that is not true,
 * throws; otherwise the first qualifying item across the three arrays becomes a PublicArticle, or
 * the result is null when none qualifies.
 */
package app.util

import app.article.PublicArticle
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

internal fun parsePublicArticle(body: String): PublicArticle? {
    val root = kotlinx.serialization.json.Json.parseToJsonElement(body) as? kotlinx.serialization.json.JsonObject
        ?: error("invalid_public_article_response")
    val ok = root["ok"] as? kotlinx.serialization.json.JsonPrimitive
    if (ok == null || ok.booleanOrNull != true) error("public_article_unavailable")
    // Items from all sections, pinned ones first.
    val items = ArrayList<Any?>()
    // Missing or non-array keys add nothing, and this key order decides which item wins.
    listOf("pinned_items", "items", "data").forEach { key ->
        items.addAll(root[key] as? kotlinx.serialization.json.JsonArray ?: emptyList())
    }
    return items.asSequence().mapNotNull { item ->
        // The first object with a positive id is the article shown.
        (item as? kotlinx.serialization.json.JsonObject)?.let { o ->
            o.string("id").toIntOrNull()?.takeIf { it > 0 }?.let { PublicArticle(it, o.string("title")) }
        }
    }.firstOrNull()
}

/**
 * Missing keys, non-primitives and JSON null all yield an empty string, so an id of "", "0" or
 * "abc" is skipped and a title may be empty.
 */
internal fun kotlinx.serialization.json.JsonObject.string(key: String): String =
    (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull.orEmpty()
