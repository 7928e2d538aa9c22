/*
 * Holds a report request with five serialized fields. It is built either by the three-argument
 * constructor or by ReportRequestSerializer through the constructor that takes a seen mask. The
 * three-argument constructor fixes action to "create" and reportReason to "other". The mask
 * constructor falls back to those same values, and to an empty reportDetail, when their bits are
 * clear. equals, hashCode and toString all cover the same five fields.
 */
package lorvenix.core

import kotlinx.serialization.internal.throwMissingFieldException

@kotlinx.serialization.Serializable(with = ReportRequestSerializer::class)
class ReportRequest {
    @kotlinx.serialization.SerialName(value = "action")
    val action: String

    @kotlinx.serialization.SerialName(value = "target_type")
    val targetType: String

    @kotlinx.serialization.SerialName(value = "target_id")
    val targetId: Int

    @kotlinx.serialization.SerialName(value = "report_reason")
    val reportReason: String

    @kotlinx.serialization.SerialName(value = "report_detail")
    val reportDetail: String

    /**
     * Callers choose only the target and the detail; action and reportReason are always "create"
     * and "other" here.
     */
    constructor(targetType: String, targetId: Int, reportDetail: String) {
        this.action = "create"
        this.targetType = targetType
        this.targetId = targetId
        this.reportReason = "other"
        this.reportDetail = reportDetail
    }

    // Used by the serializer; seen0 marks which elements were read.
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(seen0: Int, action: String, targetId: Int, targetType: String, reportReason: String, reportDetail: String) {
        // Bits 2 and 4 must both be set, otherwise throwMissingFieldException reports the missing
        // ones; targetType and targetId are copied without any fallback. For example, seen0 = 6
        // passes and yields action "create", reportReason "other" and an empty reportDetail.
        if (6 != (seen0 and 6)) {
            throwMissingFieldException(seen0, 6, ReportRequestSerializer.descriptor)
        }
        this.action = if ((seen0 and 1) == 0) "create" else action
        this.targetType = targetType
        this.targetId = targetId
        if ((seen0 and 8) == 0) {
            this.reportReason = "other"
        } else {
            this.reportReason = reportReason
        }
        if ((seen0 and 16) == 0) {
            this.reportDetail = ""
        } else {
            this.reportDetail = reportDetail
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReportRequest) {
            return false
        }
        val reportRequest: ReportRequest = other
        if (this.action != reportRequest.action) {
            return false
        }
        if (this.targetType != reportRequest.targetType) {
            return false
        }
        if (this.targetId != reportRequest.targetId) {
            return false
        }
        if (this.reportReason != reportRequest.reportReason) {
            return false
        }
        return this.reportDetail == reportRequest.reportDetail
    }

    override fun hashCode(): Int {
        // Folds the five fields in equals order with the multiplier 31, so objects that are equal
        // under equals get equal hash codes.
        var result = this.action.hashCode() * 31
        result = (this.targetType.hashCode() + result) * 31
        result = (this.targetId.hashCode() + result) * 31
        result = (this.reportReason.hashCode() + result) * 31
        return this.reportDetail.hashCode() + result
    }

    override fun toString(): String {
        return "ReportRequest(action=${this.action}, targetType=${this.targetType}, targetId=${this.targetId}, reportReason=${this.reportReason}, reportDetail=${this.reportDetail})"
    }

    companion object
}
