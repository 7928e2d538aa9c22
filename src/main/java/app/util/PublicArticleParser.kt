package app.util

import app.article.PublicArticle

internal fun parsePublicArticles(body: String): PublicArticle? {
    // A body that is not an object fails with invalid_public_article_response.
    val root = ff.c_2.d.c(body) as? kotlinx.serialization.json.JsonObject
        ?: error("invalid_public_article_response")
    val ok = root["ok"] as? kotlinx.serialization.json.JsonPrimitive
    // A missing "ok" or one not reading true fails.
    if (ok == null || ff.n_2.b(ok) != true) error("public_article_unavailable")
    // Items from all sections, pinned ones first.
    val items = ArrayList<Any?>()
    listOf("pinned_items", "items", "data").forEach { key ->
        items.addAll(root[key] as? ff.e_2 ?: emptyList())
    }
    return me.k_2.c(me.k_2.e(rd.l_2.p(items), me.n_2(1))) as PublicArticle?
}

/**
 * Never null: absent or differently typed keys yield "".
 */
internal fun kotlinx.serialization.json.JsonObject.string(key: String): String =
    (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.let { ff.n_2.c(it) }.orEmpty()
