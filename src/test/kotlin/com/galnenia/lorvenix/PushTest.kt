/*
 * Delivers data-only RemoteMessages straight to LorveNixFirebaseMessagingService, built by
 * Robolectric, then inspects the results through Robolectric shadows. Those results are the
 * notifications posted to NotificationManager, the service started for calls, and the token state
 * kept in the "lorvenix_push" shared preferences. A tap on a notification is replayed by giving
 * the PendingIntent's saved intent to the running activity. The selected tab is read from the
 * Compose semantics tree. Token tests wait on deferred background work, so they advance with
 * app.reportNetworkUntil until the preference holds the expected token.
 */
package com.galnenia.lorvenix

import android.app.NotificationManager
import android.os.Bundle
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galnenia.lorvenix.feature.push.LorveNixFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pushes delivered to the app's messaging service, their notifications and where a tap leads. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PushTest {
    @get:Rule
    val app = AppRule()

    /**
     * A getter, so the application context is fetched on each use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<LorveNixApplication>()
    /**
     * Every notification posted so far; the tests treat last() as the newest one.
     */
    private val posted get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Each call creates a fresh service instance and passes the pairs as the message's data
     * bundle, so the service sees only these data keys.
     */
    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(LorveNixFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
    }

    /** Taps the newest notification: its intent reaches the running MainActivity as a new intent. */
    private fun tapNewest() {
        // savedIntent is the Intent that the PendingIntent wraps.
        app.newIntent(shadowOf(posted.last().contentIntent).savedIntent)
    }

    /**
     * single() fails unless exactly one node is selected. Its Text values are joined with ", ", so
     * a tab labelled only "我" yields "我".
     */
    private fun selectedTab() = app.compose.onAllNodes(isSelected()).fetchSemanticsNodes().single()
        .config.getOrNull(SemanticsProperties.Text)?.joinToString()

    @Test
    fun aMomentPushShowsANotificationWhoseTapOpensTheMomentsTab() {
        app.register("push-fay@example.cc")
        app.waitFor("通讯录")
        push("event" to "moment_liked", "entity_id" to "5", "title" to "新的赞", "body" to "Ada 赞了你的动态")
        val n = posted.last()
        // "android.title" is the key that Notification stores its title under in extras.
        assertEquals("新的赞", n.extras.getCharSequence("android.title").toString())
        assertEquals("lorvenix://moment?id=5", shadowOf(n.contentIntent).savedIntent.dataString)
        tapNewest()
        // The moments tab sits under "发现", so a successful tap leaves that tab selected.
        app.compose.waitUntil(5_000) { app.compose.onAllNodes(hasText("发现") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aPushWithoutALinkOpensTheAppOnItsCurrentTab() {
        app.register("push-gus@example.cc")
        app.waitFor("通讯录")
        app.compose.onNodeWithText("我").performClick()
        // Starting on a tab other than the default makes any tab switch caused by the tap visible.
        assertEquals("我", selectedTab())
        push("title" to "系统通知", "body" to "维护完成")
        // A push with no event leaves the tapped intent without data, so there is no deep link.
        assertEquals(null, shadowOf(posted.last().contentIntent).savedIntent.data)
        tapNewest()
        assertEquals("我", selectedTab())
    }

    @Test
    fun anIncomingCallPushGoesToTheCallServiceInsteadOfANotification() {
        // This test signs nobody in; a "kind" of call is routed before any notification is built.
        push("kind" to "call", "event" to "call_invited", "room_id" to "r-9", "conversation_id" to "3", "caller_name" to "Ada")
        val started = shadowOf(context).nextStartedService
        assertEquals("com.galnenia.lorvenix.call.INCOMING", started.action)
        assertEquals("r-9", started.getStringExtra("room_id"))
        // conversation_id arrives as the string "3" but is read back as an int extra 3, not the
        // fallback 0, so the service converts it.
        assertEquals(3, started.getIntExtra("conversation_id", 0))
        // A call produces a started service and no notification at all.
        assertTrue(posted.isEmpty())
    }

    @Test
    fun aNewTokenIsRegisteredWithTheServerByTheSyncWorker() {
        app.register("push-hal@example.cc")
        app.waitFor("通讯录")
        Robolectric.buildService(LorveNixFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-hal")
        val saved = context.getSharedPreferences("lorvenix_push", 0)
        // The work is held back 15 s and needs a network.
        app.reportNetworkUntil { saved.getString("fcm_token", null) == "fcm-token-hal" }
        assertEquals("fcm-token-hal", saved.getString("fcm_token", null))
    }

    @Test
    fun aSignInAfterASignOutRegistersTheTokenForTheNewUser() {
        app.register("push-ivo@example.cc")
        app.waitFor("通讯录")
        Robolectric.buildService(LorveNixFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-ivo")
        val saved = context.getSharedPreferences("lorvenix_push", 0)
        // The first token is registered for the first user before signing out.
        app.reportNetworkUntil { saved.getString("fcm_token", null) == "fcm-token-ivo" }
        app.openMeRow("退出登录")
        // a token handed over while nobody is signed in is registered at once by the next sign-in
        Robolectric.buildService(LorveNixFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-kai")
        app.register("push-jo@example.cc")
        app.waitFor("通讯录")
        // currentOwner is non-null once registration finishes; !! fails the test otherwise.
        val jo = context.sessionManager.currentOwner()!!.userId
        // 0 is the fallback for a missing key, so this waits until the stored user id equals the
        // new user's id.
        app.compose.waitUntil(WAIT_MS) { saved.getInt("registered_user_id", 0) == jo }
        // The stored token is the one handed over while signed out, not the earlier one.
        assertEquals("fcm-token-kai", saved.getString("fcm_token", null))
    }

    @Test
    fun thePushStatusPanelTellsWhyNoPushArrivesAndOpensTheSystemSettings() {
        app.register("widget-pia@example.cc", nickname = "Pialotta")
        app.openMeRow("推送状态")
        // This build has no Firebase configuration, so no real token can be had.
        app.waitFor("推送服务尚未配置，请联系管理员")
        // Turns off the app's notification permission in the shadow, then leaves and reopens the
        // panel so the status is read again.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        app.compose.onNodeWithContentDescription("返回").performClick()
        app.compose.onNodeWithText("推送状态").performClick()
        app.waitFor("系统通知权限已关闭，请在系统设置中开启")
        app.compose.onNodeWithText("打开系统通知设置").performClick()
        // The button starts an activity with the system action for this app's notification
        // settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(context).nextStartedActivity.action)
    }

    @Test
    fun loggingOutUnbindsThePushTokenFromTheAccount() {
        app.register("widget-lou@example.cc", nickname = "Loukia")
        app.waitFor("通讯录")
        val owner = context.sessionManager.currentOwner()!!
        val saved = context.getSharedPreferences("lorvenix_push", 0)
        // Seeds the preferences as if the token were already registered to this user. commit()
        // writes synchronously, so the sign-out sees the values.
        saved.edit().putString("fcm_token", "fcm-token-lou").putInt("registered_user_id", owner.userId).commit()
        app.openMeRow("退出登录")
        // "注册" appearing shows that the sign-out has finished.
        app.waitFor("注册")
        // Signing out removes the stored token from the preferences.
        assertEquals(null, saved.getString("fcm_token", null))
    }
}
