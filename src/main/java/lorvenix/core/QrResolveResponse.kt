/*
 * Holds the result of resolving a QR code, with every field defaulted so partial replies still
 * construct. buildGroup returns the nested group when there is one, and otherwise assembles a
 * Group from the flat groupId, groupName and related fields. isGroupSpace checks three type fields
 * for one marker. The companion copies a response with a replaced invite token.
 */
package lorvenix.core

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

@Serializable(with = QrResolveResponseSerializer::class)
public data class QrResolveResponse(
  public val ok: Boolean = false,
  public val codeType: String? = null,
  public val targetType: String? = null,
  public val type: String? = null,
  public val action: String? = null,
  public val group: Group? = null,
  public val groupId: Int? = null,
  public val groupName: String? = null,
  public val groupDesc: String? = null,
  public val groupAvatarUrl: String? = null,
  public val memberCount: Int? = null,
  public val joinMode: String? = null,
  public val conversationId: Int? = null,
  public val canJoin: Boolean? = null,
  public val joinQuestions: JsonElement? = null,
  public val isMember: Boolean = false,
  public val memberStatus: String? = null,
  public val memberRole: String? = null,
  public val joinRequestStatus: String? = null,
  public val groupStatus: String? = null,
  public val signatureValid: Boolean? = null,
  public val inviteToken: String? = null,
  public val url: String? = null,
  public val message: String? = null
) {
  /**
   * Returns null when there is neither a nested group nor a positive groupId. Example: group null,
   * groupId 12, groupName null and memberCount null give Group(12) with name "" and memberCount 0.
   * A groupId of 0 or below gives null.
   */
  public fun buildGroup(): Group? {
    if (group != null) return group
    val gid = groupId?.takeIf { it > 0 } ?: return null
    return Group(gid, name = groupName ?: "", description = groupDesc, avatarUrl = groupAvatarUrl, memberCount = memberCount ?: 0, conversationId = conversationId)
  }

  /**
   * True when targetType, codeType or type equals "group_space" ignoring case; a null field never
   * matches.
   */
  public val isGroupSpace: Boolean
    get() = targetType.equals("group_space", true) || codeType.equals("group_space", true) ||
        type.equals("group_space", true);

  public companion object {
    /**
     * Copies every field of response unchanged except inviteToken, which becomes token even when
     * token is null.
     */
    public fun withInviteToken(response: QrResolveResponse, token: String?): QrResolveResponse {
      return QrResolveResponse(ok = response.ok, codeType = response.codeType,
          targetType = response.targetType, type = response.type, action = response.action,
          group = response.group, groupId = response.groupId, groupName = response.groupName,
          groupDesc = response.groupDesc, groupAvatarUrl = response.groupAvatarUrl,
          memberCount = response.memberCount, joinMode = response.joinMode,
          conversationId = response.conversationId, canJoin = response.canJoin,
          joinQuestions = response.joinQuestions, isMember = response.isMember,
          memberStatus = response.memberStatus, memberRole = response.memberRole,
          joinRequestStatus = response.joinRequestStatus,
          groupStatus = response.groupStatus, signatureValid = response.signatureValid,
          inviteToken = token, url = response.url, message = response.message);
    }
  }
}
