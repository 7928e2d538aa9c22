package com.galnenia.lorvenix

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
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

    private fun back() = app.compose.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }

    private fun openMe(email: String, row: String) {
        app.register(email)
        app.openMeRow(row)
    }

    @Test
    fun editingTheProfileSavesItAndTheMePageShowsTheNewName() {
        openMe("meedit@example.cc", "个人资料")
        app.waitFor("Ada")
        app.input("昵称").performTextReplacement("")
        app.compose.onNodeWithText("保存").assertIsNotEnabled()
        app.input("昵称").performTextReplacement("Ada Lovelace")
        app.input("所在地").performTextReplacement("London")
        app.compose.onNodeWithText("保存").performClick()
        app.waitFor("Ada Lovelace")
        app.compose.onNodeWithText("个人资料").performClick()
        app.waitFor("London")
    }

    @Test
    fun aPrivacySwitchIsSavedToTheServer() {
        openMe("meprivacy@example.cc", "个人资料")
        app.waitFor("隐私设置")
        app.compose.onNodeWithText("隐私设置").performClick()
        app.waitFor("邮箱")
        app.compose.onAllNodes(isToggleable())[1].performClick()
        app.compose.onAllNodes(hasText("保存")).onLast().performClick()
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasText("公开个人资料")).fetchSemanticsNodes().isEmpty() }
        back()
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
        app.compose.onNodeWithText("深色").performClick()
        app.compose.onNodeWithText("海洋蓝").performClick()
        app.compose.onNodeWithText("保存").performScrollTo().performClick()
        app.waitFor("偏好已同步")
        val token = (app.activity.application as LorveNixApplication).sessionManager.accessToken
        val http = URL(System.getProperty("lorvenix.api.base") + "user_preferences.php").openConnection() as HttpURLConnection
        http.setRequestProperty("Authorization", "Bearer $token")
        val saved = http.inputStream.use { it.readBytes().decodeToString() }
        assertTrue(saved.contains("\"themeStyle\":\"海洋蓝\"") && saved.contains("\"uiMode\":\"深色\""))
    }

    /** Saves a favourite as the signed-in user, straight to the stand-in (the detail pages that save them are other areas). */
    private fun favorite(type: String, id: Int, title: String) {
        val token = (app.activity.application as LorveNixApplication).sessionManager.accessToken
        val http = URL(System.getProperty("lorvenix.api.base") + "favorites.php").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Authorization", "Bearer $token")
        http.outputStream.use { it.write("""{"source_type":"$type","source_id":$id,"title":"$title"}""".toByteArray()) }
        assertEquals(200, http.responseCode)
    }

    @Test
    fun favoritesAreListedByCategoryAndFoundBySearch() {
        app.register("mefavs@example.cc")
        app.waitFor("通讯录")
        favorite("article", 1, "Kotlin 入门")
        favorite("video", 2, "猫咪视频")
        favorite("moment", 3, "周末徒步")
        app.compose.onNodeWithText("我").performClick()
        app.waitFor("我的收藏")
        app.compose.onNodeWithText("我的收藏").performClick()
        app.waitFor("周末徒步")
        app.compose.onAllNodes(hasText("视频"))[0].performClick()
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasText("Kotlin 入门")).fetchSemanticsNodes().isEmpty() }
        app.compose.onNodeWithText("猫咪视频").assertExists()
        app.compose.onNodeWithText("全部").performClick()
        app.input("搜索").performTextReplacement("徒步")
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasText("猫咪视频")).fetchSemanticsNodes().isEmpty() }
        app.compose.onNodeWithText("周末徒步").performClick()
        // The moment opens through the app's own link, on the moments tab.
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasText("发现") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
    }
}
