/*
 * Holds one recovery record; every field has a default, so decoding accepts input that lacks any
 * of the keys.
 */
package lorvenix.core

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

@Serializable
data class CallSignalRecoveryRecord(val sequenceNo: Long = 0L, val recordId: Int = 0, val eventType: String = "", val actorUserId: Int? = null, val targetUserId: Int? = null, val payload: JsonElement? = null, val createdAt: String? = null)
