/*
 * A serializable request pairing a file id and message id with a sha256 string and a byte count.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
internal data class FileAckRequest(
    val fileId: Int,
    val messageId: Int,
    val sha256: String,
    val byteCount: Long,
)
