/*
 * Normalises user-facing theme, color-scheme and post-visibility values. Free-form visibility text
 * from many aliases collapses to four keys, and those keys select the labelled options. Anything
 * unrecognised falls back to a fixed default.
 */
package lorvenix.core

object PrivacyMapper {
    @JvmField
    val themeModes = listOf("跟随系统", "浅色", "深色")

    val colorSchemes = listOf("清爽绿", "海洋蓝", "高对比")

    val visibilityOptions: List<VisibilityScopeOption> = listOf(
        VisibilityScopeOption("friends", "好友"),
        VisibilityScopeOption("fans", "粉丝"),
        VisibilityScopeOption("group", "共同群友"),
        VisibilityScopeOption("public", "公开"),
    )

    val visibilityValues: List<String> = visibilityOptions.map { it.value }

    @JvmStatic
    fun toVisibilityKey(value: String?): String {
        // Input is trimmed and lowercased before matching, so " Followers " yields "fans"; null,
        // blank or unknown text yields "public".
        return when (value?.trim()?.lowercase()) {
            "好友", "friend", "friends", "timeline", "moment", "private", "仅自己", "仅自己可见", "好友可见", "朋友圈" -> "friends"
            "粉丝", "fans", "fan", "follower", "followers", "关注者", "粉丝圈", "粉丝可见" -> "fans"
            "共同群友", "共同群友可见", "群", "群组", "群聊", "指定群", "指定群聊", "group", "groups", "group_space", "group_only", "circle", "selected_group", "selected_groups", "specified_group", "specified_groups" -> "group"
            "公开", "public", "global", "all", "everyone", "全站用户" -> "public"
            else -> "public"
        }
    }

    fun normalizeThemeMode(value: String?): String {
        // Matching is exact after trimming, with no case folding; anything else returns the first
        // theme mode.
        return themeModes.firstOrNull { it == value?.trim() } ?: "跟随系统"
    }

    fun normalizeColorScheme(value: String?): String {
        return colorSchemes.firstOrNull { it == value?.trim() } ?: "清爽绿"
    }

    /** The option of a visibility value, as toVisibilityKey reads it. */
    fun fromKey(value: String?): VisibilityScopeOption {
        // first cannot throw, since every key toVisibilityKey returns exists in visibilityOptions.
        return visibilityOptions.first { it.value == toVisibilityKey(value) }
    }

    fun visibilityLabel(value: String?): String {
        return visibilityOptions.firstOrNull { it.value == toVisibilityKey(value) }?.label ?: "公开"
    }
}
