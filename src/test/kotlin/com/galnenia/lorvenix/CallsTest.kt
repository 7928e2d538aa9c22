/*
 * Tests voice and video calls against StandIn's HTTP API and its signalling WebSocket, playing the
 * other member through a PeerSocket and peer HTTP calls. Ringing sets up a conversation, has the
 * peer create a call over its own socket, and builds the call link a push would carry; the tests
 * then open that link, answer or decline it, or place calls from the conversation page.
 * CallRoomStore is shared by all tests, so forgetEarlierSockets resets it first and each test
 * waits for socketOpen before it acts. Call progress is checked on screen and through the peer's
 * call records, whose status and end reason the server keeps.
 */
package com.galnenia.lorvenix

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import lorvenix.core.CallRoomStore
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import android.media.AudioDeviceInfo
import android.media.AudioManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Voice calls: placing one from a conversation, and answering or declining one a link rings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CallsTest {
    /**
     * The rule points lorvenix.signal.url at StandIn's socket on the port after the HTTP one.
     */
    @get:Rule
    val app = AppRule()

    /** [peer]'s call signalling socket, as their own client opens it; what it receives. */
    private inner class PeerSocket(token: String) {
        // Filled on OkHttp's socket thread and read from the test thread, hence a blocking queue.
        val received = LinkedBlockingQueue<String>()
        val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(System.getProperty("lorvenix.signal.url")).header("Authorization", "Bearer $token").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { received.put(text) }
            },
        )

        /** Sends a WebRTC signal of [room] as the peer's client does (CALL_SIGNAL; [fields] as JSON members). */
        fun signal(room: String, type: String, fields: String) {
            // fields is pasted in as raw JSON members, so any quotes or line breaks in it must
            // already be escaped, as peerOffer's are.
            socket.send("""{"op":"CALL_SIGNAL","data":{"roomId":"$room","type":"$type",$fields}}""")
        }

        /** The next [op] message: the app, which answers from its screen's coroutines, runs meanwhile. */
        fun next(op: String): String {
            // waitUntil keeps the app's clock and coroutines running while the queue is polled for
            // up to 10 s.
            var message: String? = null
            app.compose.waitUntil("$op to arrive", 10_000) {
                // Messages of other ops are taken off the queue and dropped: with CALL_INCOMING
                // then CALL_SIGNAL queued, next("CALL_SIGNAL") drops the first.
                message = generateSequence { received.poll() }.firstOrNull { it.contains("\"op\":\"$op\"") }
                message != null
            }
            return message!!
        }
    }

    /** The store outlives a test's activity: each test waits for its own socket to open. */
    @Before
    fun forgetEarlierSockets() {
        // The store keeps the previous test's socket state, which would pass the socketOpen waits
        // before this activity's socket is up.
        CallRoomStore.setSocketState("disconnected", false, null)
    }

    /**
     * The signed-in account's user id; currentOwner is non-null only after registration.
     */
    private fun me(): Int = (app.activity.application as LorveNixApplication).sessionManager.currentOwner()!!.userId

    /**
     * Reads the digits after the first "id": in the peer's auth_me answer.
     */
    private fun idOf(peer: Peer): Int = peer.call("auth_me.php").substringAfter("\"id\":").takeWhile(Char::isDigit).toInt()

    /** A session of its own for [email]'s signalling socket. */
    private fun tokenOf(email: String): String {
        // A fresh login gives the peer a session of its own for the signalling socket; a refused
        // login would throw from inputStream.
        val connection = URL(System.getProperty("lorvenix.api.base") + "auth_login.php").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"email":"$email","password":"secret123"}""".toByteArray()) }
        return connection.inputStream.bufferedReader().readText().substringAfter("\"token\":\"").substringBefore('"')
    }

    /** Bob writes to a new user; the conversation's id. */
    private fun chatWithBob(domain: String, bob: Peer, prefix: String = "calls"): Int {
        app.register("$prefix-ada@$domain")
        app.waitFor("暂无会话")
        // The peer's first message creates the conversation whose id the calls use.
        return bob.sendTo(me(), "hi")
    }

    /**
     * limit=1 returns only the newest call record of the conversation.
     */
    private fun record(peer: Peer, conversation: Int) = peer.call("voicecall/records?conversationId=$conversation&limit=1")

    /**
     * Wraps a timeout with a description of what was awaited.
     */
    private fun waitUntil(what: String, check: () -> Boolean) = try {
        app.compose.waitUntil(WAIT_MS) { check() }
    } catch (e: Throwable) {
        throw AssertionError(what, e)
    }

    @Test
    fun aVoiceCallFromAConversationRingsThePeerAndHangsUp() {
        val bob = Peer.register("calls-bob@place.cc", "Bob")
        val conversation = chatWithBob("place.cc", bob)
        app.compose.onNodeWithText("通讯录").performClick()
        app.compose.onNodeWithText("消息").performClick()
        app.waitFor("Bob")
        app.compose.onNodeWithText("Bob").performClick()
        app.waitFor("语音通话")
        // The call button only reaches the server once the app's signalling socket is open.
        waitUntil("the signalling socket opens") { CallRoomStore.uiState.value.socketOpen }
        app.compose.onNodeWithText("语音通话").performClick()
        app.waitFor("正在呼叫…")
        // Bob's side: a ringing call placed by the other member.
        waitUntil("Bob's call history shows the ringing call") { record(bob, conversation).contains("\"status\":\"ringing\"") }
        // In the peer's records the call is incoming, since this app placed it.
        assertTrue(record(bob, conversation).contains("\"outgoing\":false"))
        // The caller learns its room before hanging up, so the end reaches the server.
        app.compose.mainClock.advanceTimeBy(1_500)
        Thread.sleep(500)
        app.compose.onNodeWithText("挂断").performClick()
        app.waitFor("通话已结束")
        // Hanging up before anyone answers ends the room as missed.
        waitUntil("the room ends for Bob") { record(bob, conversation).contains("\"status\":\"missed\"") }
    }

    /** Bob, writing to a new user, calls them from his own client; the call's link as a push would carry it. */
    private inner class Ringing(domain: String, prefix: String = "calls") {
        val bob = Peer.register("$prefix-bob@$domain", "Bob")
        val conversation = chatWithBob(domain, bob, prefix)
        val socket = PeerSocket(tokenOf("$prefix-bob@$domain"))
        val link: String
        val room: String

        init {
            // OkHttp opens the socket in the background, so the test waits briefly before sending
            // on it.
            Thread.sleep(300)
            socket.socket.send("""{"op":"CALL_CREATE","data":{"conversationId":$conversation,"type":"voice"}}""")
            // The server answers CALL_CREATE with the new room's callId.
            room = socket.next("CALL_CREATED").substringAfter("\"callId\":\"").substringBefore('"')
            // The same link shape a call push carries, with the caller as actor_id.
            link = "lorvenix://call?conversation_id=$conversation&room_id=$room&type=voice&actor_id=${idOf(bob)}"
        }

        fun open() {
            app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }

        /** Opens the link and answers once the call rings and the app's socket is up. */
        fun answer() {
            open()
            app.waitFor("语音来电")
            waitUntil("the signalling socket opens") { CallRoomStore.uiState.value.socketOpen }
            app.compose.onNodeWithText("接听").performClick()
        }
    }

    @Test
    fun anIncomingCallLinkRingsAndIsAnsweredThenHungUp() {
        val call = Ringing("answer.cc")
        call.answer()
        // Answering reaches the caller as CALL_ACCEPTED on its socket.
        call.socket.next("CALL_ACCEPTED")
        app.waitFor("语音通话中")
        app.compose.onNodeWithText("挂断").performClick()
        app.waitFor("通话已结束")
        // Hanging up here ends the call for the caller with reason manual_end.
        assertTrue(call.socket.next("CALL_ENDED").contains("manual_end"))
        call.socket.socket.close(1000, null)
    }

    @Test
    fun inACallTheMicrophoneMutesAndTheSoundMovesToTheLoudspeakerUntilItEnds() {
        val call = Ringing("controls.cc")
        call.answer()
        app.waitFor("听筒播放")
        val audio = app.activity.getSystemService(AudioManager::class.java)
        // An answered call puts the audio manager in communication mode.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
        app.waitFor("静音")
        app.compose.onNodeWithText("静音").performClick()
        app.waitFor("取消静音")
        assertTrue(audio.isMicrophoneMute)
        app.compose.onNodeWithText("扬声器").performClick()
        app.waitFor("扬声器播放")
        // The loudspeaker is chosen as the communication device, not through the older
        // speakerphone flag.
        assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, audio.communicationDevice?.type)
        app.compose.onNodeWithText("听筒").performClick()
        app.waitFor("听筒播放")
        // No headset is connected.
        app.compose.onNodeWithText("蓝牙").performClick()
        // Without a Bluetooth headset the app refuses the switch with a message.
        app.waitFor("请先连接蓝牙耳机")
        app.compose.onNodeWithText("挂断").performClick()
        app.waitFor("通话已结束")
        // The end gives the microphone and the normal mode back.
        assertFalse(audio.isMicrophoneMute)
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        call.socket.socket.close(1000, null)
    }

    @Test
    fun aDeclinedCallEndsForTheCallerAndAnEndedRoomNoLongerRings() {
        val call = Ringing("decline.cc")
        call.open()
        app.waitFor("语音来电")
        app.compose.onNodeWithText("拒绝").performClick()
        app.waitFor("通话已结束")
        // Declining records the peer's call with end_reason rejected.
        waitUntil("Bob's call is declined") { record(call.bob, call.conversation).contains("\"end_reason\":\"rejected\"") }
        // The same link again (a late notification tap): the room has ended, so nothing rings.
        app.compose.onNodeWithContentDescription("返回").performClick()
        call.open()
        // An ended room opens straight to the ended screen.
        app.waitFor("通话已结束")
        assertEquals(0, app.compose.onAllNodes(hasText("接听")).fetchSemanticsNodes().size)
        call.socket.socket.close(1000, null)
    }

    @Test
    fun theCallHistoryListsEachCallOfTheConversation() {
        val call = Ringing("history.cc")
        call.answer()
        app.waitFor("语音通话中")
        app.compose.onNodeWithText("挂断").performClick()
        app.waitFor("通话已结束")
        // Then a call of ours that Bob never answers.
        app.compose.onNodeWithText("语音通话").performClick()
        app.waitFor("正在呼叫…")
        waitUntil("the call rings for Bob") { record(call.bob, call.conversation).contains("\"status\":\"ringing\"") }
        // As in the first test, the clock and a short sleep let the caller learn its room before
        // hanging up.
        app.compose.mainClock.advanceTimeBy(1_500)
        Thread.sleep(500)
        app.compose.onNodeWithText("挂断").performClick()
        app.waitFor("通话已结束")
        app.compose.onNodeWithText("通话记录").performClick()
        // The history lists this app's unanswered call as outgoing and the answered one as
        // incoming, with a duration of 0:00.
        app.waitFor("呼出 · 语音通话 · 未接通")
        app.waitFor("呼入 · 语音通话 · 已接通 0:00")
        call.socket.socket.close(1000, null)
    }

    /**
     * The \\r\\n in Kotlin source leaves backslash escapes in the JSON, which decode to CRLF line
     * ends in the SDP; it offers one audio section with mid 0.
     */
    private val peerOffer = "v=0\\r\\no=- 7 2 IN IP4 127.0.0.1\\r\\ns=-\\r\\nt=0 0\\r\\nm=audio 9 UDP/TLS/RTP/SAVPF 111\\r\\na=mid:0\\r\\n"
    /**
     * JSON members for signal, matching the offer's mid 0 and first m-line.
     */
    private val peerCandidate = """"candidate":"candidate:1 1 udp 2122260223 127.0.0.1 40000 typ host","sdpMid":"0","sdpMLineIndex":0"""

    @Test
    fun anAnsweredCallAnswersTheCallersOfferConnectsItsMediaAndReportsItsQuality() {
        val call = Ringing("media.cc", "calls2")
        call.answer()
        app.waitFor("正在建立媒体连接…")
        // Bob's client offers once the call is answered; the app answers and sends its candidate.
        call.socket.signal(call.room, "offer", """"sdp":"$peerOffer"""")
        // The app's answer comes first and its own ICE candidate after it, each as a CALL_SIGNAL.
        val answer = call.socket.next("CALL_SIGNAL")
        assertTrue(answer, answer.contains("\"type\":\"answer\"") && answer.contains("m=audio"))
        assertTrue(call.socket.next("CALL_SIGNAL").contains("\"type\":\"candidate\""))
        call.socket.signal(call.room, "candidate", peerCandidate)
        // Once the peer's candidate is in, the app reports its media connected.
        app.waitFor("媒体已连接")
        // The system call framework made the call active.
        app.waitFor("已接入系统通话")
        // Heartbeats and quality reports, every 10 s: a later round reports the connected link.
        for (round in 1..30) {
            if (call.bob.call("voicecall/${call.room}").contains("\"connectionState\":\"connected\"")) break
            app.compose.mainClock.advanceTimeBy(2_000)
            Thread.sleep(200)
        }
        val room = call.bob.call("voicecall/${call.room}")
        // The report has to carry a round-trip time as well as the state.
        assertTrue(room, room.contains("\"connectionState\":\"connected\"") && room.contains("\"rttMs\":"))
        app.compose.onNodeWithText("挂断").performClick()
        app.waitFor("通话已结束")
        call.socket.socket.close(1000, null)
    }

    @Test
    fun aVideoCallPlacedHereOffersItsCameraWhichTurnsOffAndSwitches() {
        val bob = Peer.register("calls2-bob@video.cc", "Bob")
        val conversation = chatWithBob("video.cc", bob, "calls2")
        val socket = PeerSocket(tokenOf("calls2-bob@video.cc"))
        app.compose.onNodeWithText("通讯录").performClick()
        app.compose.onNodeWithText("消息").performClick()
        app.waitFor("Bob")
        app.compose.onNodeWithText("Bob").performClick()
        app.waitFor("视频通话")
        waitUntil("the signalling socket opens") { CallRoomStore.uiState.value.socketOpen }
        app.compose.onNodeWithText("视频通话").performClick()
        app.waitFor("正在呼叫…")
        // The peer learns of the call through CALL_INCOMING on its socket.
        waitUntil("Bob's phone rings") { socket.received.any { it.contains("\"op\":\"CALL_INCOMING\"") } }
        val room = socket.next("CALL_INCOMING").substringAfter("\"callId\":\"").substringBefore('"')
        // The caller learns its room (still ringing) before Bob answers.
        app.compose.mainClock.advanceTimeBy(1_500)
        Thread.sleep(500)
        app.compose.mainClock.advanceTimeBy(1_500)
        // CALL_JOIN is the peer answering from its own client.
        socket.socket.send("""{"op":"CALL_JOIN","data":{"roomId":"$room"}}""")
        // Once the app sees the answer (its once-a-second room check), it offers its microphone and camera.
        for (second in 1..20) {
            if (socket.received.any { it.contains("\"op\":\"CALL_SIGNAL\"") }) break
            app.compose.mainClock.advanceTimeBy(1_000)
            Thread.sleep(300)
        }
        val offer = socket.next("CALL_SIGNAL")
        // Being the caller of a video call, the app sends the offer, and it carries a video
        // section.
        assertTrue(offer, offer.contains("\"type\":\"offer\"") && offer.contains("m=video"))
        app.waitFor("关闭摄像头")
        app.compose.onNodeWithText("关闭摄像头").performClick()
        app.waitFor("开启摄像头")
        app.compose.onNodeWithText("切换摄像头").performClick()
        app.compose.onNodeWithText("挂断").performClick()
        app.waitFor("通话已结束")
        // A call that was answered ends as completed for the peer.
        waitUntil("the call ends for Bob") { record(bob, conversation).contains("\"status\":\"completed\"") }
        socket.socket.close(1000, null)
    }

    @Test
    fun anOfferThatIsNoSessionDescriptionFailsTheCallAndEndsItForTheCaller() {
        val call = Ringing("badoffer.cc", "calls2")
        call.answer()
        app.waitFor("正在建立媒体连接…")
        call.socket.signal(call.room, "offer", """"sdp":"not an sdp"""")
        // The WebRTC parser's error text is shown on the call screen.
        app.waitFor("SessionDescription is NULL or not an SDP")
        // The failed media ends the call for the caller with reason media_failed.
        assertTrue(call.socket.next("CALL_ENDED").contains("media_failed"))
        call.socket.socket.close(1000, null)
    }

    @Test
    fun aSignalSentWhileTheChatSocketWasDownIsRecoveredWhenItOpensAgain() {
        val call = Ringing("recover.cc", "calls2")
        call.answer()
        app.waitFor("正在建立媒体连接…")
        val socket = (app.activity.application as LorveNixApplication).container.socketSession
        // The app's chat socket goes down before the peer's offer is sent, so the offer cannot
        // reach it live.
        socket.disconnect()
        call.socket.signal(call.room, "offer", """"sdp":"$peerOffer"""")
        Thread.sleep(300)
        socket.connect()
        // After reconnecting, the app still gets the offer and answers it.
        val answer = call.socket.next("CALL_SIGNAL")
        assertTrue(answer, answer.contains("\"type\":\"answer\""))
        app.compose.onNodeWithText("挂断").performClick()
        app.waitFor("通话已结束")
        call.socket.socket.close(1000, null)
    }
}
