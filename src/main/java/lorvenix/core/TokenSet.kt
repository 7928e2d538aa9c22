/*
 * Holds optional access and refresh tokens plus expiresIn, which defaults to zero.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
public data class TokenSet(
  public val accessToken: String? = null,
  public val refreshToken: String? = null,
  public val expiresIn: Long = 0L,
)
