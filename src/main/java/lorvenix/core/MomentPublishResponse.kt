/*
 * Holds a moment publish result: ok flag, optional momentId, message and code, coded by
 * MomentPublishResponseSerializer.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable(with = MomentPublishResponseSerializer::class)
data class MomentPublishResponse(val ok: Boolean = false, val momentId: Int? = null, val message: String? = null, val code: String? = null)
