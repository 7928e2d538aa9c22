package com.galnenia.lorvenix

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Account and security from the me tab (账户管理 and 账号与安全), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountTest {
    @get:Rule
    val app = AppRule()

    private fun gone(text: String) =
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    private fun openMe(email: String, row: String) {
        app.register(email)
        app.openMeRow(row)
    }

    /** A call straight to the stand-in, as another device or client would make it; the status and the body. */
    private fun call(script: String, body: String? = null, token: String? = null): Pair<Int, String> {
        val http = URL(System.getProperty("lorvenix.api.base") + script).openConnection() as HttpURLConnection
        token?.let { http.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            http.requestMethod = "POST"
            http.doOutput = true
            http.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (http.responseCode < 400) http.inputStream else http.errorStream
        return http.responseCode to stream.use { it.readBytes().decodeToString() }
    }

    /** Signs [email] in from another device and returns that session's token. */
    private fun signInElsewhere(email: String, password: String = "secret123"): String {
        val (_, body) = call(
            "auth_login.php",
            """{"email":"$email","password":"$password","device_id":"tablet-2","brand":"Pixel","model":"Tablet"}""",
        )
        return body.substringAfter("\"token\":\"").substringBefore('"')
    }

    @Test
    fun theSessionsPageListsEachSignedInDeviceAndRemovesOne() {
        app.register("account-sessions@example.cc")
        app.waitFor("通讯录")
        val tablet = signInElsewhere("account-sessions@example.cc")
        app.compose.onNodeWithText("我").performClick()
        app.waitFor("账户管理")
        app.compose.onNodeWithText("账户管理").performClick()
        app.waitFor("Pixel Tablet")
        // This device signed in first, so its row comes first; the tablet's 移除 is the second.
        app.compose.onAllNodes(hasText("移除"))[1].performClick()
        app.waitFor("该设备将被强制下线。")
        app.compose.onNodeWithText("确定").performClick()
        app.waitFor("已移除该设备")
        gone("Pixel Tablet")
        assertEquals(401, call("auth_me.php", token = tablet).first)
    }

    @Test
    fun theSecurityPageShowsTheOverviewTheLoginHistoryAndTheSecurityEvents() {
        app.register("account-records@example.cc")
        app.waitFor("通讯录")
        signInElsewhere("account-records@example.cc")
        signInElsewhere("account-records@example.cc", password = "not-it")
        app.compose.onNodeWithText("我").performClick()
        app.waitFor("账号与安全")
        app.compose.onNodeWithText("账号与安全").performClick()
        app.waitFor("设备记录 2 · 活跃会话 2")
        app.waitFor("登录未通过")
        assertEquals(2, app.compose.onAllNodes(hasText("登录成功")).fetchSemanticsNodes().size)
        app.compose.onNodeWithText("安全事件").performClick()
        app.waitFor("login_failed")
    }

    @Test
    fun changingThePasswordRefusesAConfirmationThatDiffers() {
        openMe("account-password@example.cc", "账户管理")
        app.waitFor("修改密码")
        app.compose.mainClock.autoAdvance = false
        try {
            app.tap("修改密码")
            app.await("确认新密码")
            app.input("当前密码").performTextReplacement("wrong-one")
            app.input("新密码").performTextReplacement("better-secret")
            app.input("确认新密码").performTextReplacement("other-secret")
            app.tap("确定")
            app.await("两次输入的密码不一致")
            app.input("确认新密码").performTextReplacement("better-secret")
            app.input("当前密码").performTextReplacement("secret123")
            app.tap("确定")
            // While the request is out, the dialog's focused field keeps Compose busy: the clock
            // and the main looper are driven until the dialog has had the answer and closed.
            repeat(50) {
                app.compose.mainClock.advanceTimeBy(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        } finally {
            app.compose.mainClock.autoAdvance = true
        }
        app.waitFor("密码已修改")
        assertTrue(call("auth_login.php", """{"email":"account-password@example.cc","password":"better-secret"}""").second.contains("\"ok\":true"))
    }

    @Test
    fun loggingOutEndsTheSessionAndReturnsToTheWelcomePage() {
        openMe("account-logout@example.cc", "账户管理")
        val token = (app.activity.application as LorveNixApplication).sessionManager.accessToken
        app.waitFor("退出登录")
        app.compose.onNodeWithText("退出登录").performClick()
        app.waitFor("确定退出当前账号？")
        app.compose.onAllNodes(hasText("退出登录")).onLast().performClick()
        app.waitFor("注册")
        assertEquals(401, call("auth_me.php", token = token).first)
    }
}
