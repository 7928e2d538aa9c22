/*
 * Robolectric UI tests register a fresh user through AppRule, drive the 我 tab and the pages its
 * rows open, and check both the screen and what the server at the lorvenix.api.base system
 * property has stored. Helpers set up state straight on that server: call sends HTTP requests with
 * a bearer token, postAsMe and publishArticle wrap it, and registerViewer creates a second account
 * so a profile can be read as someone else. Each test registers its own email address. The two
 * tests that steer the network probes through system properties clear them in finally, whether the
 * test passes or fails.
 */
package com.galnenia.lorvenix

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import android.content.Intent
import android.telecom.TelecomManager
import androidx.core.view.WindowCompat
import kotlinx.coroutines.runBlocking
import lorvenix.core.ChatMessage
import lorvenix.core.MessageStore
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The me tab (home tab 4) and the pages its rows open, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MeTest {
    @get:Rule
    val app = AppRule()

    /**
     * Sends back through the activity's dispatcher on the UI thread, closing the top page as the
     * system back key would.
     */
    private fun back() = app.compose.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }

    /**
     * Registers [email], switches to the 我 tab and taps [row]; 通讯录 is waited for first so the home
     * tabs are on screen before 我 is tapped.
     */
    private fun openMe(email: String, row: String) {
        app.register(email)
        app.waitFor("通讯录")
        app.compose.onNodeWithText("我").performClick()
        app.waitFor(row)
        // The lower rows lie below the screen's edge: scrolled to before the tap.
        app.compose.onNodeWithText(row).performScrollTo().performClick()
    }

    @Test
    fun editingTheProfileSavesItAndTheMePageShowsTheNewName() {
        openMe("meedit@example.cc", "个人资料")
        app.waitFor("Ada")
        // An empty nickname must leave 保存 disabled, so a blank name cannot be saved.
        app.input("昵称").performTextReplacement("")
        app.compose.onNodeWithText("保存").assertIsNotEnabled()
        app.input("昵称").performTextReplacement("Ada Lovelace")
        app.input("所在地").performTextReplacement("London")
        app.compose.onNodeWithText("保存").performClick()
        // The edit field holds the new name too: the page has closed once 保存 is gone.
        app.await("保存", gone = true)
        app.waitFor("Ada Lovelace")
        // Reopening 个人资料 shows the location too, so both edited fields were kept, not only the
        // name.
        app.compose.onNodeWithText("个人资料").performClick()
        app.waitFor("London")
    }

    @Test
    fun aPrivacySwitchIsSavedToTheServer() {
        openMe("meprivacy@example.cc", "个人资料")
        app.waitFor("隐私设置")
        app.compose.onNodeWithText("隐私设置").performClick()
        app.waitFor("邮箱")
        // The second switch on the privacy page is flipped once; it reads off after reopening, so
        // it started on.
        app.compose.onAllNodes(isToggleable())[1].performClick()
        // More than one node reads 保存 here; the privacy page's button is the last one.
        app.compose.onAllNodes(hasText("保存")).onLast().performClick()
        // The privacy page has closed once its 公开个人资料 text is gone.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("公开个人资料")).fetchSemanticsNodes().isEmpty() }
        back()
        // Back lands on the me tab, recognised by its 我的收藏 row.
        app.waitFor("我的收藏")
        app.compose.onNodeWithText("个人资料").performClick()
        app.waitFor("隐私设置")
        app.compose.onNodeWithText("隐私设置").performClick()
        app.waitFor("邮箱")
        app.compose.onAllNodes(isToggleable())[1].assertIsOff()
    }

    @Test
    fun preferencesAreSavedToTheServer() {
        openMe("meprefs@example.cc", "偏好设置")
        app.waitFor("海洋蓝")
        // The page loads the saved preferences when it opens; a choice made before that answer
        // arrives is overwritten by it, so the test lets the load finish first.
        Thread.sleep(1000)
        app.compose.waitForIdle()
        assertTrue(lightStatusBars())
        app.compose.onNodeWithText("深色").performClick()
        app.compose.onNodeWithText("海洋蓝").performClick()
        app.compose.onNodeWithText("保存").performScrollTo().performClick()
        app.waitFor("偏好已同步")
        // The theme mode kept on the device turns the app dark, with light status-bar icons.
        app.compose.waitUntil(WAIT_MS) { !lightStatusBars() }
        val token = (app.activity.application as LorveNixApplication).sessionManager.accessToken
        // Reads the saved preferences straight from the server with the session's access token and
        // checks the raw JSON text for both chosen values.
        val http = URL(System.getProperty("lorvenix.api.base") + "user_preferences.php").openConnection() as HttpURLConnection
        http.setRequestProperty("Authorization", "Bearer $token")
        val saved = http.inputStream.use { it.readBytes().decodeToString() }
        assertTrue(saved.contains("\"themeStyle\":\"海洋蓝\"") && saved.contains("\"uiMode\":\"深色\""))
    }

    @Test
    fun aPreferenceSetBackToItsDefaultIsSaved() {
        openMe("meprefsback@example.cc", "偏好设置")
        app.waitFor("海洋蓝")
        // As above, the load finishes before the switch is touched.
        Thread.sleep(1000)
        app.compose.waitForIdle()
        // 消息声音 off and saved, then on again (its default) and saved.
        for (on in listOf(false, true)) {
            app.compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
            app.compose.onNodeWithText("保存").performScrollTo().performClick()
            app.compose.waitUntil(WAIT_MS) { call("user_preferences.php").contains("\"messageSound\":$on") }
        }
        back()
        app.openMeRow("偏好设置")
        app.waitFor("海洋蓝")
        Thread.sleep(1000)
        app.compose.waitForIdle()
        // After reopening the page and letting its load finish, the first switch must read on
        // again.
        app.compose.onAllNodes(isToggleable())[0].assertIsOn()
    }

    /**
     * Sends [body] (POST; a GET without it) to [script] with [token] (the signed-in user's unless
     * given), straight to the stand-in (the pages that make these are other areas): the answer.
     */
    private fun call(script: String, body: String? = null, token: String? = null): String {
        val http = URL(System.getProperty("lorvenix.api.base") + script).openConnection() as HttpURLConnection
        // Without [token], the token of the session signed in on the device is used.
        http.setRequestProperty("Authorization", "Bearer ${token ?: (app.activity.application as LorveNixApplication).sessionManager.accessToken}")
        if (body != null) {
            http.requestMethod = "POST"
            http.doOutput = true
            http.outputStream.use { it.write(body.toByteArray()) }
        }
        // Any status other than 200 fails the test here, before the body is read.
        assertEquals(200, http.responseCode)
        return http.inputStream.use { it.readBytes().decodeToString() }
    }

    private fun postAsMe(script: String, body: String) = call(script, body)

    /** [email] registers, files [favorites] (type, id, title) and opens 我的收藏, where the newest shows. */
    private fun openFavorites(email: String, vararg favorites: Triple<String, Int, String>) {
        app.register(email)
        app.waitFor("通讯录")
        // Each favorite is posted as JSON with the title spliced in as it stands, so titles must
        // not contain quotes. An empty [favorites] makes last() below throw.
        for ((type, id, title) in favorites) postAsMe("favorites.php", """{"source_type":"$type","source_id":$id,"title":"$title"}""")
        app.openMeRow("我的收藏")
        app.waitFor(favorites.last().third)
    }

    @Test
    fun favoritesAreListedByCategoryAndFoundBySearch() {
        openFavorites("mefavs@example.cc", Triple("article", 1, "Kotlin 入门"), Triple("video", 2, "猫咪视频"), Triple("moment", 3, "周末徒步"))
        // hasText matches the whole text by default, so only the exact 视频 chip matches and 猫咪视频 is
        // not counted.
        app.compose.onAllNodes(hasText("视频"))[0].performClick()
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("Kotlin 入门")).fetchSemanticsNodes().isEmpty() }
        app.compose.onNodeWithText("猫咪视频").assertExists()
        app.compose.onNodeWithText("全部").performClick()
        app.input("搜索").performTextReplacement("徒步")
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("猫咪视频")).fetchSemanticsNodes().isEmpty() }
        app.compose.onNodeWithText("周末徒步").performClick()
        // The moment opens through the app's own link, on the moments tab.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("发现") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun unfavoritingRemovesOnlyTheTappedItemAndTheServerDropsIt() {
        // Both favorites share source_id 1 and differ only in type, so removing one must key on
        // type and id together.
        openFavorites("meunfav@example.cc", Triple("article", 1, "同号文章"), Triple("video", 1, "同号视频"))
        // Newest first: the first 取消收藏 is the video's.
        app.compose.onAllNodes(hasText("取消收藏"))[0].performClick()
        app.await("同号视频", gone = true)
        app.compose.onNodeWithText("同号文章").assertExists()
        // Polls the server's own favorites list until the video is no longer in it.
        app.compose.waitUntil(WAIT_MS) { !call("favorites.php").contains("同号视频") }
        back()
        app.openMeRow("我的收藏")
        app.waitFor("同号文章")
        app.compose.onNodeWithText("同号视频").assertDoesNotExist()
    }

    @Test
    fun myContentListsMyMomentsOfEveryChannel() {
        app.register("memoments@example.cc")
        app.waitFor("通讯录")
        // One moment has no channel and one is posted to circle; 我的内容 must list both.
        postAsMe("moments.php", """{"action":"create","content":"朋友圈的动态"}""")
        postAsMe("moments.php", """{"action":"create","channel":"circle","content":"圈子广场的动态"}""")
        app.openMeRow("我的内容")
        app.waitFor("朋友圈的动态")
        app.compose.onNodeWithText("圈子广场的动态").assertExists()
    }

    @Test
    fun aPrivacySwitchTurnedBackOnIsSavedAndOthersSeeTheFieldAgain() {
        app.register("meplaceback@example.cc")
        app.waitFor("通讯录")
        postAsMe("auth_profile_update.php", """{"nickname":"Ada","location":"Paris"}""")
        // Takes the first "id":digits pair in the auth_me.php answer as the user's id.
        val id = Regex("\"id\":(\\d+)").find(call("auth_me.php"))!!.groupValues[1]
        val viewer = registerViewer("meplaceback-viewer@example.cc")
        // Before any change, the second user sees the location.
        assertTrue(call("public_profile.php?id=$id", token = viewer).contains("Paris"))
        app.openMeRow("个人资料")
        // 所在地 off and saved, then on again and saved.
        for (shown in listOf(false, true)) {
            app.waitFor("隐私设置")
            app.compose.onNodeWithText("隐私设置").performClick()
            app.waitFor("邮箱")
            // The fifth switch (index 4) is 所在地.
            app.compose.onAllNodes(isToggleable())[4].performClick()
            app.compose.onAllNodes(hasText("保存")).onLast().performClick()
            app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("公开个人资料")).fetchSemanticsNodes().isEmpty() }
            // Pass one (shown = false) waits until the other user no longer sees Paris; pass two
            // waits until they see it again.
            app.compose.waitUntil(WAIT_MS) { call("public_profile.php?id=$id", token = viewer).contains("Paris") == shown }
            // the owner still sees their own location
            assertTrue(call("public_profile.php?id=$id").contains("Paris"))
        }
        back()
        app.waitFor("我的收藏")
        app.compose.onNodeWithText("个人资料").performClick()
        app.waitFor("隐私设置")
        app.compose.onNodeWithText("隐私设置").performClick()
        app.waitFor("邮箱")
        // After the off-then-on loop, the 所在地 switch reads on when the page is reopened.
        app.compose.onAllNodes(isToggleable())[4].assertIsOn()
    }

    /** A second user [email], registered straight with the stand-in: their token. */
    private fun registerViewer(email: String): String {
        call("auth_email_verify_request.php", """{"email":"$email"}""")
        val registered = call("auth_register.php", """{"email":"$email","password":"secret123","email_code":"${StandIn.nextCode()}","nickname":"Bob"}""")
        // \w+ takes the token up to the first character that is not a letter, digit or underscore.
        return Regex("\"token\":\"(\\w+)\"").find(registered)!!.groupValues[1]
    }

    private fun lightStatusBars() =
        WindowCompat.getInsetsController(app.activity.window, app.activity.window.decorView).isAppearanceLightStatusBars

    /**
     * Matches part of a text, for lines whose count or value follows the label.
     */
    private fun awaitPart(text: String) =
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun publishArticle(title: String) = postAsMe("articles.php", """{"action":"create","title":"$title","content":"正文"}""")

    @Test
    fun myContentListsMyArticlesAndAnEmptyWorksTab() {
        app.register("friends2-content@example.cc")
        app.waitFor("通讯录")
        publishArticle("Compose 笔记一")
        publishArticle("Compose 笔记二")
        app.openMeRow("我的内容")
        // With no works published, the 作品 tab shows its empty text, while both articles are listed
        // under 文章.
        app.waitFor("作品")
        app.compose.onNodeWithText("作品").performClick()
        app.waitFor("暂无作品")
        app.compose.onNodeWithText("文章").performClick()
        app.waitFor("Compose 笔记一")
        app.compose.onNodeWithText("Compose 笔记二").assertExists()
    }

    @Test
    fun theNetworkPageShowsTheAddressesAndTheNodeLatency() {
        val base = URL(System.getProperty("lorvenix.api.base"))
        // Points the IP lookup and the latency probe at the test server's own host and port, so
        // both can answer.
        System.setProperty("lorvenix.probe.ip.url", "http://127.0.0.1:${base.port}/ip")
        System.setProperty("lorvenix.probe.node", "127.0.0.1:${base.port}")
        try {
            openMe("friends2-network@example.cc", "网络与 IP")
            app.waitFor("网络身份")
            app.await("127.0.0.1")
            awaitPart("最佳延迟")
            // A reachable node must not show 不可用.
            app.compose.onNodeWithText("不可用").assertDoesNotExist()
        } finally {
            System.clearProperty("lorvenix.probe.ip.url")
            System.clearProperty("lorvenix.probe.node")
        }
    }

    @Test
    fun theNetworkPageShowsTheAppsRegistrationWithTheSystemCallFramework() {
        openMe("me3-callframework@example.cc", "网络与 IP")
        app.compose.onNodeWithText("系统通话框架已注册").performScrollTo()
        app.compose.onNodeWithText("已向系统注册音频/视频通话能力", substring = true).assertExists()
        val telecom = app.activity.getSystemService(TelecomManager::class.java)
        // Exactly one self-managed phone account is registered with the system, and its id is the
        // app's package name.
        assertEquals(listOf(app.activity.packageName), telecom.selfManagedPhoneAccounts.map { it.id })
    }

    @Test
    fun unreachableNodesShowNoLatencyAndNoAddressWithoutTheSetting() {
        // Binds an ephemeral port and closes it at once, so nothing is likely to be listening
        // there when the probe connects.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty("lorvenix.probe.node", "127.0.0.1:$closedPort")
        try {
            openMe("friends2-offline@example.cc", "网络与 IP")
            app.await("不可用")
            app.compose.onNodeWithText("互联网出口 IP").assertExists()
            // Without lorvenix.probe.ip.url the address stays at 暂未获取, and an unreachable node
            // shows no 最佳延迟 line.
            assertTrue(app.compose.onAllNodes(hasText("暂未获取")).fetchSemanticsNodes().isNotEmpty())
            assertTrue(app.compose.onAllNodes(hasText("最佳延迟", substring = true)).fetchSemanticsNodes().isEmpty())
        } finally {
            System.clearProperty("lorvenix.probe.node")
        }
    }

    @Test
    fun clearingTheChatCacheEmptiesIt() {
        app.register("friends2-cache@example.cc")
        app.waitFor("通讯录")
        // Two messages are written for conversation 7 through MessageStore, and runBlocking waits
        // for the write before the UI counts them, so 2 is expected.
        val messages = (1..2).map { ChatMessage(id = it, conversationId = 7, senderUserId = 1, text = "缓存消息 $it") }
        runBlocking { MessageStore(app.activity.applicationContext).storeMessages(7, 1, messages) }
        app.compose.onNodeWithText("我").performClick()
        app.waitFor("清理本机缓存")
        app.compose.onNodeWithText("清理本机缓存").performScrollTo().performClick()
        awaitPart("本机聊天缓存：2 条消息")
        // The row and the button on the opened page both read 清理本机缓存; the last node is the button.
        app.compose.onAllNodes(hasText("清理本机缓存")).onLast().performClick()
        app.waitFor("清理本机缓存？")
        app.compose.onNodeWithText("清理").performClick()
        app.waitFor("本机聊天缓存已清理")
        awaitPart("本机聊天缓存：0 条消息")
    }

    @Test
    fun sharingMyProfileOpensTheShareSheetWithItsLink() {
        app.register("friends2-share@example.cc", nickname = "Ottoline")
        app.waitFor("通讯录")
        app.compose.onNodeWithText("我").performClick()
        app.waitFor("friends2-share@example.cc")
        app.compose.onNodeWithText("分享我的主页").performClick()
        var started: Intent? = null
        // nextStartedActivity hands each started intent out only once, so it is kept in [started]
        // when it appears.
        app.compose.waitUntil(WAIT_MS) {
            started = shadowOf(app.activity.application).nextStartedActivity
            started != null
        }
        // The started intent is a chooser; the share intent itself travels in its EXTRA_INTENT.
        val shared = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is the nickname, a newline, then the profile link; the id after id= is
        // not known to the test, so only the prefix is checked.
        assertTrue(text, text.startsWith("Ottoline\nsamplechat://profile?id="))
    }
}
