/*
 * Tests the conversation list and the conversation screen, and holds Peer, the plain HTTP client
 * the chat tests use to act as other accounts. Peer.call sends a request with the account's bearer
 * token to the API base read from the lorvenix.api.base system property. The helpers pick ids and
 * tokens out of the JSON replies by plain string search. Each test registers one or more Peers,
 * registers the app user, lets the Peers write, then reloads the list with reopenList. It then
 * checks what the screen shows, and often what a Peer reads back from the server.
 */
package com.galnenia.lorvenix

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Another user of the stand-in, acting from their own client (plain HTTP). */
class Peer(private val token: String) {
    fun call(script: String, body: String? = null): String {
        // The base comes from a system property, so it must be set before any Peer call.
        val connection = URL(System.getProperty("lorvenix.api.base") + script).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // With a body the connection writes it, which makes HttpURLConnection send a POST; without
        // one the request is a GET.
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading the reply throws an IOException on an error status, so a failed call fails the
        // test.
        return connection.inputStream.bufferedReader().readText()
    }

    /** Opens the direct conversation with [userId] and sends [texts] there; the conversation id. */
    fun sendTo(userId: Int, vararg texts: String): Int {
        // Takes the digits after "conversation_id": in the reply, so a reply holding
        // "conversation_id":42, gives 42; a reply without that key makes toInt throw.
        val id = call("conversations.php", """{"peer_user_id":$userId}""").substringAfter("\"conversation_id\":").takeWhile(Char::isDigit).toInt()
        texts.forEach { call("messages.php", """{"conversation_id":$id,"content":"$it"}""") }
        return id
    }

    companion object {
        /** Signs in to an existing account from another device. */
        fun login(email: String): Peer =
            Peer(Peer("").call("auth_login.php", """{"account":"$email","password":"secret123"}""").substringAfter("\"token\":\"").substringBefore('"'))

        /**
         * Asks for an email code first, then registers with the next code and the same fixed
         * password login uses, and keeps the token found between "token":" and the next quote.
         */
        fun register(email: String, nickname: String): Peer {
            Peer("").call("auth_email_verify_request.php", """{"email":"$email"}""")
            val answer = Peer("").call(
                "auth_register.php",
                """{"email":"$email","password":"secret123","email_code":"${StandIn.nextCode()}","nickname":"$nickname"}""",
            )
            return Peer(answer.substringAfter("\"token\":\"").substringBefore('"'))
        }
    }
}

/** Chat, part 1: the conversation list, opening a conversation and sending text. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ChatTest {
    @get:Rule
    val app = AppRule()

    /**
     * The signed-in user's id; the !! throws if no one is signed in yet.
     */
    private fun me(): Int = (app.activity.application as LorveNixApplication).sessionManager.currentOwner()!!.userId

    /** Opens the conversation [title] from the list and its 会话设置. */
    private fun openSettings(title: String) {
        app.compose.onNodeWithText(title).performClick()
        app.waitFor("会话设置")
        app.compose.onNodeWithText("会话设置").performClick()
        // The settings load before their rows can be used.
        app.waitFor("删除会话")
    }

    /** Bob writes [texts] to a new user, who then opens the conversation from the list; Bob and its id. */
    private fun openChatFromBob(domain: String, vararg texts: String): Pair<Peer, Int> {
        // The peer registers before the app user, since sendTo needs me(), which works only once
        // the app user is signed in.
        val bob = Peer.register("bob@$domain", "Bob")
        app.register("ada@$domain")
        app.waitFor("暂无会话")
        val conversation = bob.sendTo(me(), *texts)
        reopenList()
        app.waitFor("Bob")
        app.compose.onNodeWithText("Bob").performClick()
        // the newest, which the conversation opens at however many came before it
        app.waitFor(texts.last())
        return bob to conversation
    }

    /** Tab 0 loads when it is shown: leave it and come back. */
    private fun reopenList() {
        app.compose.onNodeWithText("通讯录").performClick()
        app.compose.onNodeWithText("消息").performClick()
    }

    @Test
    fun theListShowsEachConversationWithItsLastMessageAndUnreadCount() {
        val bob = Peer.register("bob@list.cc", "Bob")
        val cara = Peer.register("cara@list.cc", "Cara")
        app.register("ada@list.cc")
        app.waitFor("暂无会话")
        // Two messages come from the first peer and one from the second.
        bob.sendTo(me(), "hello Ada", "are you there?")
        cara.sendTo(me(), "lunch?")
        reopenList()
        app.waitFor("Bob")
        app.compose.onNodeWithText("are you there?").assertExists()
        // The unread count is 2, one per message the first peer sent, and the row shows the newer
        // of the two.
        app.compose.onNodeWithText("2").assertExists()
        app.compose.onNodeWithText("Cara").assertExists()
        app.compose.onNodeWithText("lunch?").assertExists()
    }

    @Test
    fun openingAConversationShowsItsHistoryAndSendsTextToThePeer() {
        val (bob, conversation) = openChatFromBob("send.cc", "first", "second")
        app.compose.onNodeWithText("second").assertExists()
        // An empty message is not sent.
        app.compose.onNodeWithText("发送").assertIsNotEnabled()
        app.field("输入消息").performTextReplacement("hi Bob")
        app.compose.onNodeWithText("发送").performClick()
        // Waits first until the server holds the text, then for it on screen.
        app.compose.waitUntil(WAIT_MS) { "hi Bob" in bob.call("messages.php?conversation_id=$conversation") }
        app.waitFor("hi Bob")
        // No message is left marked 待发送 once it was delivered.
        assertTrue(app.compose.onAllNodes(hasText("待发送")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun scrolledToTheTopAConversationShowsTheMessagesBeforeItsNewestPage() {
        // Sixty messages are more than the newest page, so the oldest is not loaded on opening.
        openChatFromBob("page.cc", *Array(60) { "note ${it + 1}" })
        app.compose.onNodeWithText("note 1").assertDoesNotExist()
        // The top of the newest page (note 11) reads the ten before it, put above; the top again shows the first.
        app.compose.waitUntil(WAIT_MS) {
            // The scroll sits inside the condition, so each poll scrolls to the top again after
            // earlier messages are put above.
            app.compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
            app.compose.onAllNodes(hasText("note 1")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun aPinnedConversationComesFirstAndADeletedOneLeavesTheList() {
        val bob = Peer.register("bob@pin.cc", "Bob")
        val cara = Peer.register("cara@pin.cc", "Cara")
        app.register("ada@pin.cc")
        app.waitFor("暂无会话")
        bob.sendTo(me(), "from Bob")
        cara.sendTo(me(), "from Cara")
        reopenList()
        app.waitFor("Bob")
        // The top edge of a text's node, used to compare rows; fetchSemanticsNode throws if no
        // node, or more than one, holds the text.
        fun top(text: String) = app.compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
        // While none is pinned, the conversation written to last is higher.
        assertTrue(top("Cara") < top("Bob"))
        openSettings("Bob")
        // one tap pins, even when the settings the screen loads on opening land after it
        app.compose.onNodeWithText("置顶会话").performClick()
        app.waitFor("取消置顶")
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.waitFor("Cara")
        // The list shows its last order until the reload it asks on returning comes back with Bob pinned.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("Bob")).fetchSemanticsNodes().isNotEmpty() && top("Bob") < top("Cara") }
        openSettings("Cara")
        // Deleting from the settings returns to the list, where only the other conversation
        // remains.
        app.compose.onNodeWithText("删除会话").performClick()
        app.waitFor("from Bob")
        app.compose.onNodeWithText("Cara").assertDoesNotExist()
    }

    @Test
    fun theOtherMembersEditShowsAtOnceAndARecallAfterReopening() {
        val (bob, conversation) = openChatFromBob("edit.cc", "see you at 5pm", "oops, wrong chat")
        // Takes the first two "id": values in the reply as the two message ids, oldest first;
        // fewer than two matches makes the destructuring throw.
        val (first, second) = Regex("\"id\":(\\d+)").findAll(bob.call("messages.php?conversation_id=$conversation")).map { it.groupValues[1] }.toList()
        bob.call("message_action.php", """{"action":"edit","message_id":$first,"value":"see you at 6pm"}""")
        // The edit shows while the conversation is open, with no reload.
        app.waitFor("see you at 6pm")
        app.compose.onNodeWithContentDescription("返回").performClick()
        // The recall is made after leaving, so it is seen only when the conversation is opened
        // again.
        bob.call("message_revoke.php", """{"message_id":$second}""")
        app.waitFor("Bob")
        app.compose.onNodeWithText("Bob").performClick()
        app.waitFor("会话设置")
        app.waitFor("消息已撤回")
        app.compose.onNodeWithText("oops, wrong chat").assertDoesNotExist()
        app.compose.onNodeWithText("see you at 6pm").assertExists()
    }

    @Test
    fun aDeletedConversationShowsOnlyWhatIsWrittenAfter() {
        val (bob, _) = openChatFromBob("gone.cc", "old history")
        app.compose.onNodeWithText("会话设置").performClick()
        app.waitFor("删除会话")
        app.compose.onNodeWithText("删除会话").performClick()
        // After the only conversation is deleted, the list is empty again.
        app.waitFor("暂无会话")
        bob.sendTo(me(), "fresh start")
        reopenList()
        app.waitFor("Bob")
        app.compose.onNodeWithText("Bob").performClick()
        app.waitFor("会话设置")
        // The new message brings the conversation back, without the history from before the
        // delete.
        app.waitFor("fresh start")
        app.compose.onNodeWithText("old history").assertDoesNotExist()
    }

    @Test
    fun aReplyQuotesTheMessageItAnswers() {
        val (bob, conversation) = openChatFromBob("reply.cc", "tea or coffee?", "or water?")
        // The first 回复 belongs to the oldest message, "tea or coffee?".
        app.compose.onAllNodes(hasText("回复"))[0].performClick()
        app.waitFor("回复 Bob：tea or coffee?")
        app.field("输入消息").performTextReplacement("tea")
        app.compose.onNodeWithText("发送").performClick()
        app.waitFor("回复：tea or coffee?")
        // The first "id": in the reply is the quoted message's, and the sent reply must point to
        // it.
        val firstId = bob.call("messages.php?conversation_id=$conversation").substringAfter("\"id\":").takeWhile(Char::isDigit)
        assertTrue(bob.call("messages.php?conversation_id=$conversation").contains("\"reply_to_message_id\":$firstId"))
    }

    @Test
    fun aMessageFoundBySearchOpensItsConversationAtThatMessage() {
        val bob = Peer.register("bob@found.cc", "Bob")
        app.register("ada@found.cc")
        app.waitFor("搜索会话或用户")
        // Sixty messages, with "at the pier" at index 4, the fifth.
        bob.sendTo(me(), *Array(60) { if (it == 4) "at the pier" else "msg ${it + 1}" })
        app.compose.onNodeWithText("搜索会话或用户").performClick()
        app.compose.onNode(hasSetTextAction()).performTextReplacement("pier")
        app.waitFor("Bob：at the pier")
        app.compose.onNodeWithText("Bob：at the pier").performClick()
        // the 5th of 60 is older than the newest page: it is reached through the page before, and the newest is out of view
        app.waitFor("会话设置")
        app.waitFor("at the pier")
        app.compose.onNodeWithText("msg 60").assertDoesNotExist()
    }

    @Test
    fun aConversationLinkOpensThatConversationFromAnotherTab() {
        val bob = Peer.register("bob@link.cc", "Bob")
        app.register("ada@link.cc")
        app.waitFor("暂无会话")
        val conversation = bob.sendTo(me(), "see you at 5")
        // The link arrives while another tab is shown, so the app must switch to the conversation
        // itself.
        app.compose.onNodeWithText("发现").performClick()
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("lorvenix://conversation?id=$conversation")))
        app.waitFor("see you at 5")
        app.waitFor("Bob")
    }

    /**
     * Reads the peer's own user id from the digits after the first "id": in the auth_me.php reply.
     */
    private fun idOf(peer: Peer): Int = peer.call("auth_me.php").substringAfter("\"id\":").takeWhile(Char::isDigit).toInt()

    @Test
    fun messagingSomeoneWhoIsNoFriendFromTheirProfileStartsATemporaryChat() {
        val zeph = Peer.register("chat3-zeph@example.cc", "chat3-Zephyrine")
        app.register("chat3-ada@example.cc")
        app.waitFor("暂无会话")
        // The profile link opens the page of a user who is no friend of the app user.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("lorvenix://profile?id=${idOf(zeph)}")))
        app.waitFor("发消息")
        app.compose.onNodeWithText("发消息").performClick()
        app.waitFor("临时会话")
        app.field("输入消息").performTextReplacement("hello from your profile page")
        app.compose.onNodeWithText("发送").performClick()
        app.waitFor("hello from your profile page")
        // The peer finds the message among their temporary conversations.
        assertTrue("hello from your profile page" in zeph.call("temp_conversations.php?action=list"))
    }

    @Test
    fun messagingAFriendFromTheirProfileOpensTheDirectChat() {
        val quill = Peer.register("chat3-quill@example.cc", "chat3-Quillfeather")
        app.register("chat3-bo@example.cc")
        app.waitFor("暂无会话")
        // The peer sends a friend request; the app user accepts it through a second sign-in over
        // HTTP, not through the screen.
        quill.call("friends_request.php", """{"target_user_id":${me()}}""")
        // The digits after "request_id": in the pending list identify the request to accept.
        val request = Peer.login("chat3-bo@example.cc").call("friends_manage.php?action=pending").substringAfter("\"request_id\":").takeWhile(Char::isDigit)
        Peer.login("chat3-bo@example.cc").call("friends_manage.php", """{"action":"accept","request_id":$request}""")
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("lorvenix://profile?id=${idOf(quill)}")))
        app.waitFor("发消息")
        app.compose.onNodeWithText("发消息").performClick()
        app.waitFor("会话设置")
        // Between friends the button opens the direct chat, with no 临时会话 label.
        assertTrue(app.compose.onAllNodes(hasText("临时会话")).fetchSemanticsNodes().isEmpty())
    }
}
