/*
 * Builds composable lambdas that render one friend-request history record as a title, an avatar
 * and a multi-line summary. Each factory captures its record, so every call makes a fresh lambda.
 * A lambda skips its body only when the changed flags masked with 3 equal 2 and composer.B()
 * returns true; in that case it just calls composer.R().
 */
package app.export

import lorvenix.core.FriendRequestHistoryItem
import app.util.AvatarImage
import java.util.Locale
import r.q_2
import s1.h5_2
import androidx.compose.runtime.Composer

fun interface RequestItemContent : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int)

    companion object {
        // Shows the first non-blank value of nickname and username, so a nickname of "  " with
        // username "u1" shows "u1". If both are blank or null, the text comes from q_2.c applied
        // to the user id and a prefix string.
        fun titleText(record: FriendRequestHistoryItem) = RequestItemContent { composer, changed ->
            if ((changed and 3) != 2 || !composer.B()) {
                h5_2.b(
                    record.peerNickname?.takeIf(String::isNotBlank)
                        ?: record.peerUsername?.takeIf(String::isNotBlank)
                        ?: q_2.c(record.peerUserId, "用户 #"),
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                )
                return@RequestItemContent
            }
            composer.R()
        }

        fun leadingContent(record: FriendRequestHistoryItem) = RequestItemContent { composer, changed ->
            if ((changed and 3) != 2 || !composer.B()) {
                AvatarImage(record.peerAvatarUrl, null, 0.0f, composer, 0, 6)
                return@RequestItemContent
            }
            composer.R()
        }

        fun supportingText(record: FriendRequestHistoryItem) = RequestItemContent { composer, changed ->
            if ((changed and 3) != 2 || !composer.B()) {
                h5_2.b(
                    buildString {
                        // Any direction other than exactly "incoming", including another letter
                        // case, gets the sent label.
                        append(
                            when (record.direction) {
                                "incoming" -> "收到"
                                else -> "发出"
                            },
                        )
                        append(" · ")
                        // The status is lowercased with Locale.ROOT before matching, so "Approved"
                        // maps to the agreed label. An unknown status such as "Queued" is shown
                        // unchanged, keeping its original case.
                        append(
                            when (record.requestStatus.lowercase(Locale.ROOT)) {
                                "pending" -> "待处理"
                                "accepted", "approved" -> "已同意"
                                "rejected", "declined" -> "已拒绝"
                                "canceled", "cancelled" -> "已取消"
                                "expired" -> "已过期"
                                else -> record.requestStatus
                            },
                        )
                        append("\n")
                        // A blank or whitespace-only message falls back to the placeholder text,
                        // and a null createdAt adds an empty final line.
                        append(record.message.takeIf(String::isNotBlank) ?: "未填写验证消息")
                        append("\n")
                        append(record.createdAt.orEmpty())
                    },
                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                )
                return@RequestItemContent
            }
            composer.R()
        }
    }
}
