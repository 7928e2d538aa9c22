/*
 * Every property has a default, so the generated serializer lets each one be absent when decoding.
 */
package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class FileUploadResponse(
    val ok: Boolean = false,
    val fileId: Int = 0,
    val fileUrl: String? = null,
    val mediaClass: String? = null,
    val fileSize: Long = 0L,
    val sha256: String? = null,
    val message: String? = null
)
