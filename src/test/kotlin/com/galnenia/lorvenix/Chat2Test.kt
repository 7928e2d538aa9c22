/*
 * Drives the signed-in app through Robolectric and the Compose test rule to check actions on
 * single messages, file and voice sending, search, shared media, location sharing, links and
 * scheduled messages. Each test first builds a conversation with openChat, where a Peer account
 * writes to the freshly registered app user. It then acts on the screen through act, send,
 * sendFile or record. It checks the result both on screen and in what the Peer reads back from
 * messages.php. The config swaps in the Microphone shadow for this class, and the voice test sets
 * and clears a system property around its recordings.
 */
package com.galnenia.lorvenix

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.galnenia.lorvenix.shell.Microphone

/** Chat, part 2: a message's actions, sending a file, search and shared media. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = [Microphone::class])
class Chat2Test {
    @get:Rule
    val app = AppRule()

    /**
     * The id of the account now signed in; the !! throws if nobody is, so this is called only
     * after app.register has finished.
     */
    private fun me(): Int = (app.activity.application as LorveNixApplication).sessionManager.currentOwner()!!.userId

    /** A peer writes [texts] to a new user, who opens the conversation from the list; the peer and the conversation's id. */
    private fun openChat(name: String, vararg texts: String): Pair<Peer, Int> {
        // The peer is created first and the app user second, because sendTo needs me(), which
        // works only once the app user is signed in; waiting for the empty list confirms that
        // before any message exists.
        val peer = Peer.register("chat2-$name-peer@example.cc", "chat2-$name")
        app.register("chat2-$name@example.cc")
        app.waitFor("暂无会话")
        val conversation = peer.sendTo(me(), *texts)
        // Going to 通讯录 and back to 消息 makes the list load again, so the conversation the peer just
        // opened shows up.
        app.compose.onNodeWithText("通讯录").performClick()
        app.compose.onNodeWithText("消息").performClick()
        app.waitFor("chat2-$name")
        app.compose.onNodeWithText("chat2-$name").performClick()
        // texts must not be empty, since last() throws on an empty array; the wait is for the
        // newest message, which the conversation shows on opening.
        app.waitFor(texts.last())
        return peer to conversation
    }

    /**
     * Types text into the message field, taps 发送 and waits until the text shows in the
     * conversation.
     */
    private fun send(text: String) {
        app.field("输入消息").performTextReplacement(text)
        app.compose.onNodeWithText("发送").performClick()
        app.waitFor(text)
    }

    /** Opens the actions of the [index]th message shown and taps [action]. */
    private fun act(index: Int, action: String) {
        // Waits for more than index "更多" buttons, since messages may still be loading; index 0 is
        // the first shown, so after one peer message and one sent by the user, index 1 picks the
        // user's own.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodesWithText("更多").fetchSemanticsNodes().size > index }
        app.compose.onAllNodesWithText("更多")[index].performClick()
        app.compose.onNodeWithText(action).performClick()
    }

    /** 发送文件 with [file] picked from the device (the picker's answer handed back as the system would). */
    private fun sendFile(file: File) {
        // The socket may show the last file before its request has ended: 发送文件 is off till then.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("发送文件") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        app.compose.onNodeWithText("发送文件").performClick()
        // The tap made the app start the picker for a result; the shadow hands that same request
        // back with RESULT_OK and a file URI, so this must follow the click.
        val activity = shadowOf(app.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        app.waitFor("[文件] ${file.name}")
    }

    /**
     * Waits until no node holds text; waitUntil fails the test with a timeout if it is still shown
     * after WAIT_MS.
     */
    private fun gone(text: String) = app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    @Test
    fun editingAMessageChangesItForBothSides() {
        val (peer, conversation) = openChat("edit", "hello")
        send("see you at 5")
        // Index 1 is the user's own "see you at 5", below the peer's "hello".
        act(1, "编辑")
        // An unchanged text is not saved.
        app.compose.onNodeWithText("保存").assertIsNotEnabled()
        app.field("编辑消息").performTextReplacement("see you at 6")
        app.compose.onNodeWithText("保存").performClick()
        app.waitFor("see you at 6")
        gone("see you at 5")
        // The peer's read of the conversation shows the edit reached the server, not only the
        // screen.
        assertTrue("see you at 6" in peer.call("messages.php?conversation_id=$conversation"))
    }

    @Test
    fun recallingAMessageShowsItAsRecalled() {
        val (peer, conversation) = openChat("recall", "hi")
        send("wrong chat, sorry")
        act(1, "撤回")
        app.waitFor("消息已撤回")
        val seen = peer.call("messages.php?conversation_id=$conversation")
        // The server keeps the message with a revoked_at mark and no longer returns its text.
        assertTrue("revoked_at" in seen && "wrong chat, sorry" !in seen)
        // The peer's message has no 撤回.
        app.compose.onAllNodesWithText("更多")[0].performClick()
        assertTrue(app.compose.onAllNodes(hasText("撤回")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aDeletedMessageStaysGoneForMeOnly() {
        val (peer, conversation) = openChat("delete", "keep this", "drop this")
        // Index 1 is the peer's "drop this", so delete works on messages the user did not write.
        act(1, "删除")
        gone("drop this")
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.waitFor("chat2-delete")
        app.compose.onAllNodesWithText("chat2-delete")[0].performClick()
        app.waitFor("keep this")
        // the local copy written at the delete may still be on its way: the synced list leaves it out
        gone("drop this")
        // The peer still reads the message, so the delete hid it only for this user.
        assertTrue("drop this" in peer.call("messages.php?conversation_id=$conversation"))
    }

    @Test
    fun aFavoriteMessageShowsInMyFavorites() {
        openChat("favorite", "the recipe: rice, beans", "and salt")
        // Index 0 is the older of the two messages.
        act(0, "收藏")
        app.waitFor("已收藏")
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.openMeRow("我的收藏")
        app.waitFor("the recipe: rice, beans")
    }

    @Test
    fun aMessageIsForwardedToAnotherConversation() {
        // The second peer registers before openChat, and its conversation with the user is opened
        // only after, giving the forward list a second target.
        val cara = Peer.register("chat2-forward-cara@example.cc", "chat2-Cara")
        openChat("forward", "meeting moved to Friday")
        val caraChat = cara.sendTo(me(), "hey")
        act(0, "转发")
        app.waitFor("chat2-Cara")
        app.compose.onNodeWithText("chat2-Cara").performClick()
        app.waitFor("已转发到 chat2-Cara")
        // The forwarded text arrives in the second peer's own conversation.
        assertTrue("meeting moved to Friday" in cara.call("messages.php?conversation_id=$caraChat"))
    }

    @Test
    fun searchFindsTheMessagesHoldingTheWord() {
        openChat("search", "Apple pie tonight?", "or banana bread", "apple juice too")
        app.compose.onNodeWithText("搜索").performClick()
        // With an empty query 查找 cannot be tapped.
        app.compose.onNodeWithText("查找").assertIsNotEnabled()
        app.field("搜索消息").performTextReplacement("apple")
        app.compose.onNodeWithText("查找").performClick()
        // Results show as sender, full-width colon and text; "apple" also matches "Apple pie
        // tonight?", so matching ignores case, while "or banana bread" is left out.
        app.waitFor("chat2-search：Apple pie tonight?")
        app.compose.onNodeWithText("chat2-search：apple juice too").assertExists()
        assertTrue(app.compose.onAllNodes(hasText("chat2-search：or banana bread")).fetchSemanticsNodes().isEmpty())
        app.field("搜索消息").performTextReplacement("kiwi")
        app.compose.onNodeWithText("查找").performClick()
        // A word found nowhere shows the empty-result message instead of a list.
        app.waitFor("没有找到相关消息")
    }

    @Test
    fun aPickedFileIsUploadedAndSent() {
        val (peer, conversation) = openChat("file", "send me the notes")
        val notes = File.createTempFile("chat2-notes", ".txt").apply { writeText("line one\nline two\n") }
        sendFile(notes)
        val seen = peer.call("messages.php?conversation_id=$conversation")
        // The server stored a message of type file carrying the temporary file's name.
        assertTrue("\"message_type\":\"file\"" in seen && notes.name in seen)
    }

    @Test
    fun sharedMediaListsTheFilesAndOpensOne() {
        openChat("media", "pictures please")
        val first = File.createTempFile("chat2-first", ".txt").apply { writeText("first") }
        val second = File.createTempFile("chat2-second", ".txt").apply { writeText("second") }
        // Each sendFile waits for 发送文件 to be enabled again, so the second upload starts only after
        // the first has ended.
        sendFile(first)
        sendFile(second)
        app.compose.onNodeWithText("共享媒体").performClick()
        app.waitFor("Ada：[文件] ${first.name}")
        app.compose.onNodeWithText("Ada：[文件] ${second.name}").assertExists()
        // The text message is not among the shared media; only the two files are.
        assertTrue(app.compose.onAllNodes(hasText("Ada：pictures please")).fetchSemanticsNodes().isEmpty())
        app.compose.onAllNodesWithText("打开").onFirst().performClick()
        val opened = shadowOf(app.activity).nextStartedActivity
        // 打开 starts a view intent whose URI has "/files/" in its path.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.contains("/files/"))
        // with no app that views the file, 打开 says so and the app stays
        shadowOf(app.activity.application).checkActivities(true)
        app.compose.onAllNodesWithText("打开").onFirst().performClick()
        app.waitFor("没有可以打开此文件的应用")
    }

    /** The device is in Shanghai, as its GPS says. */
    private fun placeDevice() {
        val manager = app.activity.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.230416; longitude = 121.473701; time = 1 })
    }

    @Test
    fun myLocationIsSentOnceThePermissionIsGranted() {
        val (peer, conversation) = openChat("location", "where are you?")
        placeDevice()
        // No permission has been granted yet, so this tap makes the app ask for it.
        app.compose.onNodeWithText("发送当前位置").performClick()
        // The user declines the permission: the app says why nothing was sent.
        val request = shadowOf(app.activity).lastRequestedPermission
        // Answers the app's own request with PERMISSION_DENIED for each permission it asked for,
        // as if the user declined the dialog.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        app.waitFor("需要定位权限才能发送位置")
        // Once granted, the second tap sends without asking again.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.compose.onNodeWithText("发送当前位置").performClick()
        // The exact share shows the coordinates with all six decimals.
        app.waitFor("[位置] 当前位置（31.230416, 121.473701）")
        assertTrue("\"latitude\":31.230416" in peer.call("messages.php?conversation_id=$conversation"))
    }

    @Test
    fun aShortLivedShareLeavesOutTheExactSpot() {
        val (peer, conversation) = openChat("shortshare", "share for a bit?")
        placeDevice()
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Turning on 短时位置 shows its notice before anything is sent.
        app.compose.onNodeWithContentDescription("短时位置").performClick()
        app.waitFor("仅保存短时位置，不显示精确地址")
        app.compose.onNodeWithText("发送当前位置").performClick()
        // The short-lived share rounds to two decimals: 31.230416 shows as 31.23 and 121.473701 as
        // 121.47.
        app.waitFor("[位置] 短时位置（31.23, 121.47）")
        // The stored message carries an expiry time.
        assertTrue("expires_at" in peer.call("messages.php?conversation_id=$conversation"))
    }

    /**
     * Starts and at once stops a recording; what it holds depends on the property the voice test
     * sets.
     */
    private fun record() {
        app.compose.onNodeWithText("录制语音").performClick()
        app.compose.onNodeWithText("停止录音").performClick()
    }

    @Test
    fun aVoiceMessageIsRecordedSentAndPlayed() {
        val (peer, conversation) = openChat("voice", "say it out loud")
        // Nothing was heard: the empty recording is not sent.
        System.clearProperty("lorvenix.microphone.audio")
        record()
        app.waitFor("语音内容为空，请重试")
        // A 4096-byte clip whose bytes run 0 to 12 and repeat, so the recording is not empty.
        val clip = File.createTempFile("chat3-clip", ".m4a").apply { writeBytes(ByteArray(4096) { (it % 13).toByte() }) }
        System.setProperty("lorvenix.microphone.audio", clip.absolutePath)
        // The finally clears the property even when the wait times out, so no later test records
        // this clip.
        try {
            record()
            // The sent voice message's label starts with "[语音] voice-" followed by more text, so a
            // substring match is used.
            app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("[语音] voice-", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            System.clearProperty("lorvenix.microphone.audio")
        }
        assertTrue("\"message_type\":\"audio\"" in peer.call("messages.php?conversation_id=$conversation"))
        // A tap plays it, another stops it.
        app.compose.onNodeWithText("播放语音").performClick()
        app.waitFor("停止播放")
        app.compose.onNodeWithText("停止播放").performClick()
        app.waitFor("播放语音")
    }

    @Test
    fun anAttachmentOrALinkOpensInTheViewerTheSystemPicks() {
        openChat("open", "the menu is at https://menu.example/today please look")
        app.compose.onNodeWithText("打开链接").performClick()
        // The link is taken out of the message text and ends at the space before "please", so the
        // view intent carries only the URL.
        assertEquals("https://menu.example/today", shadowOf(app.activity).nextStartedActivity.dataString)
        val menu = File.createTempFile("chat3-menu", ".txt").apply { writeText("soup") }
        sendFile(menu)
        app.compose.onNodeWithText("打开").performClick()
        val opened = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The file opened is the one just sent, found by its name at the end of the URI.
        assertTrue(opened.dataString!!.endsWith("/" + menu.name))
    }

    @Test
    fun aScheduledMessageIsListedEditedAndCancelled() {
        val (peer, conversation) = openChat("later", "remind me tomorrow")
        // Minute precision lets tomorrow be matched exactly against the list's entries.
        val minutes = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        val tomorrow = LocalDateTime.now().plusDays(1).format(minutes)
        app.compose.onNodeWithText("定时发送").performClick()
        app.field("定时内容").performTextReplacement("stand-up at nine")
        // More than 30 days ahead: refused.
        app.field("发送时间").performTextReplacement(LocalDateTime.now().plusDays(40).format(minutes))
        app.compose.onNodeWithText("安排发送").performClick()
        app.waitFor("最多提前 30 天")
        app.field("发送时间").performTextReplacement(tomorrow)
        app.compose.onNodeWithText("安排发送").performClick()
        app.waitFor("已安排发送")
        app.compose.onNodeWithText("管理定时消息").performClick()
        app.waitFor("$tomorrow：stand-up at nine")
        // A scheduled message is not sent yet, so the peer does not see it.
        assertTrue("stand-up" !in peer.call("messages.php?conversation_id=$conversation"))
        app.compose.onNodeWithText("编辑").performClick()
        app.field("定时内容").performTextReplacement("stand-up at ten")
        app.compose.onNodeWithText("保存定时消息").performClick()
        // The edit keeps the time and changes only the text.
        app.waitFor("$tomorrow：stand-up at ten")
        app.compose.onNodeWithText("取消").performClick()
        // Cancelling the only scheduled message leaves the list empty.
        app.waitFor("当前没有待发送的定时消息")
    }
}
