/*
 * Request body naming an account-center action, with an optional code.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
public data class AccountCenterActionRequest(
    public val action: String,
    public val code: String? = null
) {
    public companion object
}
