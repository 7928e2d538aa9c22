/*
 * Holds a validity flag and a code string, defaulting to false and empty, converted by
 * GroupCardVerificationSerializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = GroupCardVerificationSerializer::class)
public data class GroupCardVerification(
  public val valid: Boolean = false,
  public val code: String = "",
) {
  public companion object
}
