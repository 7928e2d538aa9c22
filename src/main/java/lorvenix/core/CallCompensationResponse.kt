/*
 * Response holding code (default -1) and optional data, message and error, using the
 * plugin-generated serializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class CallCompensationResponse(
    val code: Int = -1,
    val data: CallCompensationData? = null,
    val message: String? = null,
    val error: String? = null
) {
    companion object
}
