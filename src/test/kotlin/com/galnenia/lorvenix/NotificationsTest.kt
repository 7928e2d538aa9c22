/*
 * Checks the notification center and the system announcements end to end through AppRule, on a
 * fixed 411×891 dp screen. Each test registers its own accounts and switches between users by
 * signing out and logging back in within the same activity. A friend request and an article
 * comment made by one user must show up for another. Unread state is measured only by counting
 * "未读" badges on screen, so each badge check polls with waitUntil after an action that changes
 * read state.
 */
package com.galnenia.lorvenix

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import lorvenix.core.ArticleActionRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notification center and the system announcements, reached from the me tab's rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class NotificationsTest {
    @get:Rule
    val app = AppRule()

    /**
     * Counts nodes whose text is exactly "未读", because onAllNodesWithText matches whole text by
     * default. fetchSemanticsNodes takes a snapshot without waiting, so callers wait for the list
     * first or poll this count.
     */
    private fun unreadBadges() = app.compose.onAllNodesWithText("未读").fetchSemanticsNodes().size

    @Test
    fun aFriendRequestShowsInTheNotificationCenterUntilAllAreMarkedRead() {
        app.register("notices-kim@example.cc", nickname = "Quorra")
        app.waitFor("通讯录")
        app.signOutAndOpenLogin()
        // Goes back from the login screen before the second user registers.
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.register("notices-lee@example.cc", nickname = "Rinzler")
        app.waitFor("通讯录")
        app.compose.onNodeWithText("通讯录").performClick()
        // onNode needs exactly one node that accepts text on this page, and it receives the first
        // user's nickname as the search term.
        app.compose.onNode(hasSetTextAction()).performTextReplacement("Quorra")
        app.compose.onNodeWithText("搜索").performClick()
        app.waitFor("加好友")
        app.compose.onNodeWithText("加好友").performClick()
        // Waiting for the confirmation ensures the request was sent before this user signs out.
        app.waitFor("好友申请已发送")
        app.signOutAndOpenLogin()
        // Logging in again relies on the account created by register accepting the password
        // "secret123".
        app.logIn("notices-kim@example.cc", "secret123")
        app.openMeRow("通知中心")
        app.waitFor("Rinzler 请求添加你为好友")
        // The friend request is the only notification this fresh account has, so exactly one badge
        // shows.
        assertEquals(1, unreadBadges())
        app.compose.onNodeWithText("全部已读").performClick()
        // Badges clear asynchronously after 全部已读, so this polls for up to 5 s instead of asserting
        // at once.
        app.compose.waitUntil(5_000) { unreadBadges() == 0 }
        // Marking it read removes only the badge; the entry stays listed.
        app.waitFor("Rinzler 请求添加你为好友")
    }

    @Test
    fun announcementsAreListedOpenedAcknowledgedAndAllMarkedRead() {
        app.register("notices-max@example.cc", nickname = "Max")
        app.openMeRow("系统公告")
        app.waitFor("服务条款更新")
        app.waitFor("系统维护通知")
        // A new account starts with both announcements unread, giving two badges.
        assertEquals(2, unreadBadges())
        app.compose.onNodeWithText("系统维护通知").performClick()
        // the opened announcement shows its date under the body; the list shows neither date
        app.waitFor(java.time.LocalDate.now().toString())
        app.compose.onNodeWithText("知道了").performClick()
        // Waits until the acknowledge button is gone before leaving, so the acknowledgement has
        // taken effect.
        app.await("知道了", gone = true)
        app.compose.onNodeWithContentDescription("返回").performClick()
        // Only the announcement that was not opened is still unread: 2 − 1 = 1.
        app.compose.waitUntil(5_000) { unreadBadges() == 1 }
        app.compose.onNodeWithText("全部已读").performClick()
        app.compose.waitUntil(5_000) { unreadBadges() == 0 }
    }

    @Test
    fun aCommentNotificationOpensTheCommentedArticle() {
        // A lambda, so the application's container is read at the moment of each call rather than
        // once.
        val api = { (app.activity.application as LorveNixApplication).container.chatService }
        app.register("notices-ann@example.cc", nickname = "Annotated")
        app.waitFor("通讯录")
        // The article is created through the service while the first user is signed in, without
        // using the UI.
        runBlocking { api().postArticle(ArticleActionRequest(action = "create", title = "林间小记", content = "松树和溪水")) }
        app.signOutAndOpenLogin()
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.register("notices-ben@example.cc", nickname = "Benchmark")
        app.waitFor("通讯录")
        app.tap("发现")
        app.tap("文章广场")
        app.waitFor("林间小记")
        app.tap("林间小记")
        app.waitFor("松树和溪水")
        app.input("写评论").performTextReplacement("写得真好")
        app.tap("发送")
        // The count "评论 1" confirms the comment was stored before the users switch.
        app.waitFor("评论 1")
        app.signOutAndOpenLogin()
        app.logIn("notices-ann@example.cc", "secret123")
        app.openMeRow("通知中心")
        // The notification row shows the commenter's nickname, a full-width colon and then the
        // comment text.
        app.waitFor("Benchmark：写得真好")
        app.compose.onNodeWithText("文章评论").performClick()
        // The article body appearing shows that tapping the entry opened the commented article.
        app.waitFor("松树和溪水")
    }
}
