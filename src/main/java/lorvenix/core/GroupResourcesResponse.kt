/*
 * Holds an ok flag, an optional conversation id, a list of GroupDocument items and an optional
 * message, serialized through @Serializable with a default for every field.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
public data class GroupResourcesResponse(
  public val ok: Boolean = false,
  @SerialName("conversation_id")
  public val conversationId: Int? = null,
  public val items: List<GroupDocument> = emptyList(),
  public val message: String? = null,
) {
  public companion object {
    /**
     * One slot per property, in order; only items, at index 2, needs a list serializer, built
     * lazily on first use.
     */
    public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      null,
      null,
      lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(GroupDocument.serializer())
      },
      null
    )
  }
}
