/*
 * Holds an ok flag defaulting to false plus an optional report id and optional status, message and
 * code strings, and names ReportResponseSerializer as its serializer.
 */
package lorvenix.core

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable(with = ReportResponseSerializer::class)
data class ReportResponse(
    val ok: Boolean = false,
    @SerialName("report_id") val reportId: Int? = null,
    val status: String? = null,
    val message: String? = null,
    @SerialName("code") val code: String? = null,
)
