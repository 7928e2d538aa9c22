/*
 * Checks chat features that depend on the live socket and on per-conversation server state. The
 * other party is played by Peer, which calls server paths such as messages.php with its own token
 * and returns the raw response text. The on-screen user is registered through AppRule after the
 * Peer, so the Peer can then message that user's id, taken from the session. Many steps poll with
 * WAIT_MS because receipts, drafts and list updates arrive asynchronously. Responses are inspected
 * with substring searches, so the checks depend on field names and order in the JSON.
 */
package com.galnenia.lorvenix

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Chat over the socket, and the conversation's own jobs: receipts, drafts, outbox, settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SocketTest {
    @get:Rule
    val app = AppRule()

    /**
     * A getter, so the current activity's application is read each time.
     */
    private val application get() = app.activity.application as LorveNixApplication

    /**
     * The signed-in user's id; !! throws if nobody is signed in.
     */
    private fun me(): Int = application.sessionManager.currentOwner()!!.userId

    /** [name] writes [text] to a new user ([email]), who opens the conversation from the list; the writer and its id. */
    private fun openChat(email: String, name: String, text: String): Pair<Peer, Int> {
        // The peer is registered first so that it exists before the new user opens the app.
        val peer = Peer.register("peer-$email", name)
        app.register(email)
        app.waitFor("暂无会话")
        // sendTo answers the id of the conversation that carries the message.
        val conversation = peer.sendTo(me(), text)
        app.compose.onNodeWithText("通讯录").performClick()
        // Leaves the message tab and comes back, so the list is shown again with the new
        // conversation.
        app.compose.onNodeWithText("消息").performClick()
        app.waitFor(name)
        app.compose.onNodeWithText(name).performClick()
        app.waitFor(text)
        // Waits for the socket to connect so that live events in the test reach this screen.
        app.compose.waitUntil(WAIT_MS) { application.container.socketSession.isConnected }
        return peer to conversation
    }

    private fun send(text: String) {
        app.field("输入消息").performTextReplacement(text)
        app.compose.onNodeWithText("发送").performClick()
    }

    private fun openSettings() {
        app.compose.onNodeWithText("会话设置").performClick()
        app.waitFor("标记为未读")
    }

    @Test
    fun aNewMessageArrivesOverTheSocketAndTheReadReceiptComesBack() {
        val (bob, conversation) = openChat("socket-live@example.cc", "socket-Bob-live", "hello")
        send("ping")
        // "已送达" marks the sent message as delivered before the peer reads it.
        app.waitFor("已送达")
        // Bob reads "ping": the receipt reaches this screen over the socket.
        bob.call("messages.php?conversation_id=$conversation")
        app.waitFor("已读")
        // Bob writes while the conversation is open: it shows without a reload, and is marked read.
        bob.sendTo(me(), "live message")
        app.waitFor("live message")
        app.compose.waitUntil(WAIT_MS) {
            // Takes the JSON after "live message" up to the first "}}" and checks for read_count
            // 1; for example, a message object ending in ,"read_count":1}} passes.
            bob.call("messages.php?conversation_id=$conversation").substringAfter("live message").substringBefore("}}").contains("\"read_count\":1")
        }
    }

    @Test
    fun aSessionEndedOnAnotherDeviceSignsThisOneOut() {
        app.register("socket-out@example.cc")
        app.waitFor("暂无会话")
        app.compose.waitUntil(WAIT_MS) { application.container.socketSession.isConnected }
        // A second login of the same account ends every device's session through the server.
        Peer.login("socket-out@example.cc").call("auth_logout.php", """{"all_devices":true}""")
        app.waitFor("注册")
        // Passes only when no session owner remains on this device.
        assertFalse(application.sessionManager.currentOwner() != null)
    }

    @Test
    fun aRefusedSendStaysInTheOutboxToRetryOrDiscard() {
        val (bob, conversation) = openChat("socket-outbox@example.cc", "socket-Bob-outbox", "hi")
        // The peer blocks this user so that the next send is refused.
        bob.call("friends_manage.php", """{"action":"block","target_user_id":${me()}}""")
        send("are you there")
        app.waitFor("对方已拒收你的消息")
        bob.call("friends_manage.php", """{"action":"unblock","target_user_id":${me()}}""")
        // After the unblock, retrying delivers the same outbox message, as the peer's history then
        // shows.
        app.compose.onNodeWithText("重试").performClick()
        app.compose.waitUntil(WAIT_MS) { "are you there" in bob.call("messages.php?conversation_id=$conversation") }
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("对方已拒收你的消息")).fetchSemanticsNodes().isEmpty() }
        // Blocking again makes the second send fail, which offers 丢弃; discarding removes the
        // message from the screen.
        bob.call("friends_manage.php", """{"action":"block","target_user_id":${me()}}""")
        send("never mind")
        app.waitFor("丢弃")
        app.compose.onNodeWithText("丢弃").performClick()
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("never mind")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aDraftIsKeptOnTheServerForTheNextVisit() {
        val (_, conversation) = openChat("socket-draft@example.cc", "socket-Bob-draft", "write later?")
        app.field("输入消息").performTextReplacement("half a thought")
        // A Peer holding this app's own access token queries the server as the signed-in user.
        val mine = Peer(application.sessionManager.accessToken!!)
        // The typed text is stored as a server draft without being sent; this polls until it
        // appears there.
        app.compose.waitUntil(WAIT_MS) { "half a thought" in mine.call("chat_events_v2.php?action=draft&conversation_id=$conversation") }
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.waitFor("socket-Bob-draft")
        app.compose.onNodeWithText("socket-Bob-draft").performClick()
        // Reopening the conversation brings the draft back into the input.
        app.waitFor("half a thought")
    }

    @Test
    fun aConversationMarkedUnreadShowsItsBadgeInTheList() {
        openChat("socket-unread@example.cc", "socket-Bob-unread", "read me")
        openSettings()
        app.compose.onNodeWithText("标记为未读").performClick()
        app.waitFor("socket-Bob-unread")
        // Waits for any node showing "1", which is the unread count in the list.
        app.waitFor("1")
    }

    @Test
    fun anAliasAndAnAutoDeleteTimeAreKeptForTheConversation() {
        openChat("socket-alias@example.cc", "socket-Bob-alias", "call me Bobby")
        openSettings()
        app.field("会话备注").performTextReplacement("Bobby Tables")
        app.compose.onNodeWithText("设置会话备注").performClick()
        app.waitFor("备注已保存")
        app.compose.onNodeWithText("24 小时后").performClick()
        app.waitFor("已设置自动删除：24 小时后")
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.waitFor("Bobby Tables")
        app.compose.onNodeWithText("Bobby Tables").performClick()
        openSettings()
        // assertIsSelected throws when the option is not selected; runCatching turns that into a
        // boolean that can be polled.
        app.compose.waitUntil(WAIT_MS) { runCatching { app.compose.onNodeWithText("24 小时后").assertIsSelected() }.isSuccess }
    }

    /** [name], not a friend, starts a temporary chat with a new user ([email]) who opens it from the list; the starter and its id. */
    private fun openTempChat(email: String, name: String): Pair<Peer, Int> {
        val stranger = Peer.register("peer-$email", name)
        app.register(email)
        app.waitFor("暂无会话")
        val id = stranger.call("temp_conversations.php", """{"action":"create","peer_user_id":${me()}}""")
            .substringAfter("\"conversation_id\":").takeWhile(Char::isDigit).toInt()
        stranger.call("temp_messages.php", """{"temp_id":$id,"content":"hello stranger"}""")
        app.compose.onNodeWithText("通讯录").performClick()
        app.compose.onNodeWithText("消息").performClick()
        app.waitFor(name)
        app.compose.onNodeWithText(name).performClick()
        app.waitFor("hello stranger")
        // "临时会话" marks the conversation as temporary.
        app.waitFor("临时会话")
        return stranger to id
    }

    @Test
    fun aTemporaryChatIsAnsweredAndUpgradedOnceTheTwoAreFriends() {
        val (bob, id) = openTempChat("socket-temp@example.cc", "socket-Bob-temp")
        send("who is this?")
        app.compose.waitUntil(WAIT_MS) { "who is this?" in bob.call("messages.php?conversation_id=$id") }
        app.compose.onNodeWithText("升级为普通会话").performClick()
        // Upgrading is refused while the two users are not friends.
        app.waitFor("成为好友后才能升级为普通会话")
        bob.call("friends_request.php", """{"target_user_id":${me()}}""")
        val ada = Peer(application.sessionManager.accessToken!!)
        // Takes the first request_id in this user's pending list, which is the peer's request just
        // sent.
        val request = ada.call("friends_manage.php?action=pending").substringAfter("\"request_id\":").takeWhile(Char::isDigit)
        ada.call("friends_manage.php", """{"action":"accept","request_id":$request}""")
        app.compose.onNodeWithText("升级为普通会话").performClick()
        app.waitFor("已升级为普通会话")
        send("nice to meet you")
        app.compose.waitUntil(WAIT_MS) { "nice to meet you" in bob.call("messages.php?conversation_id=$id") }
        // The conversation's entry in the peer's list, cut at its first "}", must no longer
        // mention "temp".
        assertFalse("temp" in bob.call("conversations.php").substringAfter("\"id\":$id").substringBefore("}"))
    }

    @Test
    fun anEndedTemporaryChatLeavesTheListAndTakesNoMoreMessages() {
        val (carl, id) = openTempChat("socket-end@example.cc", "socket-Carl-temp")
        app.compose.onNodeWithText("结束临时会话").performClick()
        app.waitFor("暂无会话")
        // After ending, the peer's send is answered with "临时会话已结束" instead of being delivered.
        assertTrue("临时会话已结束" in carl.call("temp_messages.php", """{"temp_id":$id,"content":"still there?"}"""))
    }
}
