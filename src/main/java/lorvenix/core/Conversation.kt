/*
 * Holds one conversation's fields and derives display values from them. displayTitle, name and
 * typeLabel are computed on every read from the stored fields, and typeLabel depends on
 * isTemporary. ageTag also depends on the current clock, so nothing is cached and repeated reads
 * can differ.
 */
package lorvenix.core

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable(with = ConversationSerializer::class)
public data class Conversation(
    public val id: Int,

    public val title: String = "",

    public val conversationTitle: String? = null,

    public val conversationType: String? = null,

    public val peerUserId: Int? = null,

    public val peerNickname: String? = null,

    public val avatarUrl: String? = null,

    public val peerAvatarUrl: String? = null,

    public val unreadCount: Int = 0,

    public val lastMessage: String? = null,

    public val lastMessageContent: String? = null,

    public val updatedAt: String? = null,

    public val tempId: Int? = null,

    public val tempStatus: String? = null,

    public val tempExpiresAt: String? = null,

    public val tempMaxMessageCount: Int? = null,

    @Transient
    public val focusMessageId: Int? = null,

    @Transient
    public val focusMessageServerSeq: Long? = null
) {
    // falls back from the title to the conversation title, then the peer's nickname, then the id
    public val displayTitle: String
        get() {
            var name: String = this.title;
            if (name.isBlank()) {
               name = this.conversationTitle ?: "";
            }

            if (name.isBlank()) {
               name = this.peerNickname ?: "";
            }

            // isBlank treats whitespace-only text as missing too. Example: title "  ",
            // conversationTitle null, peerNickname null and id 42 give the fixed prefix followed
            // by #42.
            return if (name.isBlank()) "\u4f1a\u8bdd #${this.id}" else name;
         }

    /** The conversation a forward goes to (the forward picker's rows). */
    public val targetId: Int
        get() = id

    public val name: String
        get() = displayTitle

    /**
     * isTemporary is checked first, so a temporary group still gets the temporary label. Any type
     * other than "group", null included, falls to the last label.
     */
    public val typeLabel: String
        get() = if (isTemporary()) "临时会话" else if (conversationType == "group") "群聊" else "单聊"

    /** How long ago the conversation was last active, from updatedAt (epoch seconds); empty when unknown. */
    public val ageTag: String
        get() {
            // A null or non-numeric updatedAt returns an empty string straight from the elvis.
            // Otherwise the elapsed seconds are compared against the thresholds. A timestamp in
            // the future gives a negative count, which lands in the first branch.
            val seconds = System.currentTimeMillis() / 1000 - (updatedAt?.toLongOrNull() ?: return "")
            return when {
                seconds < 60 -> "刚刚"
                // Integer division truncates, so 90 seconds gives 1 in the minute label and 7199
                // seconds gives 1 in the hour label.
                seconds < 3600 -> "${seconds / 60} 分钟前"
                seconds < 86400 -> "${seconds / 3600} 小时前"
                else -> "${seconds / 86400} 天前"
            }
        }

    /**
     * Returns true when conversationType equals "temp" ignoring case, and otherwise when tempId is
     * above 0. Example: type "TEMP" is temporary whatever tempId is, type null with tempId 5 is
     * temporary, and type null with tempId null or 0 is not.
     */
    public fun isTemporary(): Boolean {
      if (!this.conversationType.equals("temp", true)) {
         val tempId: Int = this.tempId ?: 0;
         if (tempId <= 0) {
            return false;
         }
      }

      return true;
   }
}
