/*
 * Request naming a message to revoke; action defaults to "revoke" and messageId is required.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = MessageRevokeRequestSerializer::class)
public data class MessageRevokeRequest(
  public val action: String = "revoke",
  public val messageId: Int
) {
  public companion object
}
