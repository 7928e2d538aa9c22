package lorvenix.core

/**
 * Every field has a default: urls is empty, and username and credential are null.
 */
@kotlinx.serialization.Serializable
data class TurnServer(
    val urls: List<String> = emptyList(),
    val username: String? = null,
    val credential: String? = null
) {
    companion object
}
