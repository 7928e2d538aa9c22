/*
 * Carries one article action for serialization. action is required, articleId defaults to 0, and
 * every other field defaults to null, so keys missing from the input decode to those values.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

@Serializable
data class ArticleActionRequest(
    val action: String,
    val articleId: Int = 0,
    val title: String? = null,
    val bodyHtml: String? = null,
    val content: String? = null,
    val visibleScope: String? = null,
    val groupId: Int? = null,
    val mediaJson: List<Map<String, kotlinx.serialization.json.JsonElement>>? = null,
    val clientNonce: String? = null,
    val parentId: Int? = null,
    val summary: String? = null
) {
    /**
     * The array has twelve slots in constructor order, so slot 7 lines up with mediaJson.
     * PUBLICATION mode lets threads racing on first use each build a serializer, and all of them
     * then see the first one stored.
     */
    public companion object {
        /** One slot per property; the list serializers (slot 7) are built on first use. */
        internal val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MapSerializer(String.serializer(), JsonElement.serializer())) },
            null, null, null,
        )
    }
}
