/*
 * Response with a success flag, an optional Moment and an optional message, all defaulted.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = MomentDetailResponseSerializer::class)
data class MomentDetailResponse(
    val ok: Boolean = false,
    val item: Moment? = null,
    val message: String? = null,
)
