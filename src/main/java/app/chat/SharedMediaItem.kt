/*
 * Holds one shared media entry of a message, with a custom hashCode and toString that both put
 * ordinal last.
 */
package app.chat

data class SharedMediaItem(
    val messageId: Int,
    val type: String,
    val ordinal: Int,
    val url: String,
    val previewUrl: String?,
    val label: String
) {
    // Hashes in display order, which differs from the constructor order.
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + url.hashCode()
        result = result * 31 + (previewUrl?.hashCode() ?: 0)
        result = result * 31 + label.hashCode()
        // Equality still comes from the data class over the same six properties, so equal items
        // hash equally. A null previewUrl adds 0.
        return result * 31 + ordinal.hashCode()
    }

    override fun toString(): String =
        "SharedMediaItem(messageId=$messageId, type=$type, url=$url, previewUrl=$previewUrl, label=$label, ordinal=$ordinal)"
}
