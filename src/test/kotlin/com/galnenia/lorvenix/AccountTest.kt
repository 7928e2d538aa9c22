/*
 * Runs the account and security pages of the me tab end to end against the StandIn backend,
 * checking each result both on screen and through direct HTTP calls. Each test registers a fresh
 * address through AppRule, works the UI, then uses call as another client would, mostly to show
 * that a token now gets 401 or that a login answer has changed. signInElsewhere adds a second
 * session under device id tablet-2, so the lists hold two rows with this device's row first. Tests
 * whose dialogs hold a focused field turn mainClock.autoAdvance off, drive the clock with tap,
 * await, input and whileTheRequestIsOut, and turn it back on in a finally block so that later
 * waitFor calls work.
 */
package com.galnenia.lorvenix

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.io.File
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
    /**
     * Before each test the rule starts the server, resets the session and the per-process
     * singletons, and launches MainActivity; app.compose is the handle on its UI.
     */
    @get:Rule
    val app = AppRule()

    /**
     * Returns once no node carries the text; after WAIT_MS without that, waitUntil throws, so this
     * checks that a row went away.
     */
    private fun gone(text: String) =
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    /**
     * register leaves the app on its way to the home shell, and openMeRow waits for 通讯录 before it
     * taps 我.
     */
    private fun openMe(email: String, row: String) {
        app.register(email)
        app.openMeRow(row)
    }

    /** A call straight to the stand-in, as another device or client would make it; the status and the body. */
    private fun call(script: String, body: String? = null, token: String? = null): Pair<Int, String> {
        // The base is the property StandIn.start sets for each sandbox, ending in /ServiceAPI/, so
        // script is a path such as auth_me.php.
        val http = URL(System.getProperty("lorvenix.api.base") + script).openConnection() as HttpURLConnection
        // With no token the request is anonymous, as the login calls need.
        token?.let { http.setRequestProperty("Authorization", "Bearer $it") }
        // A body turns the request into a POST with output; without one the default GET is sent.
        if (body != null) {
            http.requestMethod = "POST"
            http.doOutput = true
            http.outputStream.use { it.write(body.toByteArray()) }
        }
        // HttpURLConnection throws from inputStream on a 4xx or 5xx status, so the error stream is
        // read there, and the status is kept so that tests can assert 401.
        val stream = if (http.responseCode < 400) http.inputStream else http.errorStream
        return http.responseCode to stream.use { it.readBytes().decodeToString() }
    }

    /** Signs [email] in from another device and returns that session's token. */
    private fun signInElsewhere(email: String, password: String = "secret123"): String {
        // The device id, brand and model make the server count a second device, listed under that
        // brand and model.
        val (_, body) = call(
            "auth_login.php",
            """{"email":"$email","password":"$password","device_id":"tablet-2","brand":"Pixel","model":"Tablet"}""",
        )
        // The token is cut out of the raw JSON: the text after "token":" up to the next quote.
        return body.substringAfter("\"token\":\"").substringBefore('"')
    }

    /**
     * While a request is out, a dialog's focused field keeps Compose busy: the clock and the main
     * looper are driven until the dialog has had the answer.
     */
    private fun whileTheRequestIsOut() = repeat(50) {
        // Each round moves the Compose clock 100 ms and runs the looper tasks due in the same 100
        // ms; 50 rounds cover 5 s of virtual time.
        app.compose.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The real sleep gives the network thread time to bring the answer between rounds, about
        // one second of wall time over 50 rounds.
        Thread.sleep(20)
    }

    @Test
    fun theSessionsPageListsEachSignedInDeviceAndRemovesOne() {
        app.register("account-sessions@example.cc")
        app.waitFor("通讯录")
        // The tablet signs in after registration, so its row comes second on the sessions page.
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
        // The removed session's token is now refused by the server itself.
        assertEquals(401, call("auth_me.php", token = tablet).first)
        // removing this device's own row signs it out here
        app.compose.onNodeWithText("移除").performClick()
        app.waitFor("将退出当前设备上的登录。")
        app.compose.onNodeWithText("确定").performClick()
        // Removing its own row signs this device out, and the welcome page's 注册 shows again.
        app.waitFor("注册")
    }

    @Test
    fun theSecurityPageShowsTheOverviewTheLoginHistoryAndTheSecurityEvents() {
        app.register("account-records@example.cc")
        app.waitFor("通讯录")
        // The successful and the refused sign-in from the tablet give the records page two logins
        // and one failure to show.
        signInElsewhere("account-records@example.cc")
        signInElsewhere("account-records@example.cc", password = "not-it")
        app.compose.onNodeWithText("我").performClick()
        app.waitFor("账号与安全")
        app.compose.onNodeWithText("账号与安全").performClick()
        // The tablet's refused sign-in adds no device record and no session, so both counts stay
        // at 2.
        app.waitFor("设备记录 2 · 活跃会话 2")
        app.waitFor("登录未通过")
        // Exactly two successful logins are expected: this device's registration session and the
        // tablet's.
        assertEquals(2, app.compose.onAllNodes(hasText("登录成功")).fetchSemanticsNodes().size)
        app.compose.onNodeWithText("安全事件").performClick()
        // The events tab lists the refused login under its event type.
        app.waitFor("login_failed")
    }

    @Test
    fun changingThePasswordRefusesAConfirmationThatDiffers() {
        openMe("account-password@example.cc", "账户管理")
        app.waitFor("修改密码")
        // The password dialog's focused field keeps Compose busy, so from here the clock is driven
        // by hand.
        app.compose.mainClock.autoAdvance = false
        try {
            app.tap("修改密码")
            app.await("确认新密码")
            app.input("当前密码").performTextReplacement("wrong-one")
            app.input("新密码").performTextReplacement("better-secret")
            app.input("确认新密码").performTextReplacement("other-secret")
            app.tap("确定")
            // The mismatch message appears even though the current password is wrong, so the
            // confirmation is checked before the current password.
            app.await("两次输入的密码不一致")
            app.input("确认新密码").performTextReplacement("better-secret")
            app.input("当前密码").performTextReplacement("secret123")
            app.tap("确定")
            // The dialog shows the answer only once the clock and the looper have run after the
            // request.
            whileTheRequestIsOut()
        } finally {
            // In finally, so the clock runs on its own again even when an await times out and
            // later waits still work.
            app.compose.mainClock.autoAdvance = true
        }
        app.waitFor("密码已修改")
        // The server now takes the new password for the same address.
        assertTrue(call("auth_login.php", """{"email":"account-password@example.cc","password":"better-secret"}""").second.contains("\"ok\":true"))
    }

    @Test
    fun loggingOutEndsTheSessionAndReturnsToTheWelcomePage() {
        openMe("account-logout@example.cc", "账户管理")
        // The token is read before signing out, so the server can be asked about it afterwards.
        val token = (app.activity.application as LorveNixApplication).sessionManager.accessToken
        app.waitFor("退出登录")
        app.compose.onNodeWithText("退出登录").performClick()
        app.waitFor("确定退出当前账号？")
        // The confirm button carries the same 退出登录 text as the row and is the last such node.
        app.compose.onAllNodes(hasText("退出登录")).onLast().performClick()
        app.waitFor("LorveNix")
        // Signing out ends the session on the server as well, not only on this device.
        assertEquals(401, call("auth_me.php", token = token).first)
    }

    @Test
    fun loggingOutOfAllDevicesEndsEverySession() {
        app.register("account2-everywhere@example.cc")
        app.waitFor("通讯录")
        val tablet = signInElsewhere("account2-everywhere@example.cc")
        app.openMeRow("账号与安全")
        app.waitFor("退出所有设备")
        app.compose.onNodeWithText("退出所有设备").performClick()
        app.waitFor("退出所有设备？")
        app.compose.onNodeWithText("退出").performClick()
        app.waitFor("注册")
        // The tablet's session ends too, although it was not the device that asked.
        assertEquals(401, call("auth_me.php", token = tablet).first)
    }

    @Test
    fun theDeviceRegistersItsModelAndTheDevicesTabShowsIt() {
        app.register("account3-device@example.cc")
        app.waitFor("通讯录")
        val token = (app.activity.application as LorveNixApplication).sessionManager.accessToken
        // The server is polled until its device list for this session carries Build.MODEL before
        // the UI is checked.
        app.compose.waitUntil(WAIT_MS) { call("devices.php", token = token).second.contains("\"model\":\"${Build.MODEL}\"") }
        app.openMeRow("账号与安全")
        app.waitFor("登录设备")
        app.compose.onNodeWithText("登录设备").performClick()
        // substring matches, since the device row shows the model inside longer text.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText(Build.MODEL, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aBlockedDeviceIsSignedOutAndRefusedUntilUnblocked() {
        app.register("account2-block@example.cc")
        app.waitFor("通讯录")
        val tablet = signInElsewhere("account2-block@example.cc")
        app.openMeRow("账号与安全")
        app.waitFor("登录设备")
        app.compose.onNodeWithText("登录设备").performClick()
        app.waitFor("Pixel Tablet")
        // This device signed in first, so the tablet's 阻止 is the second.
        app.compose.onAllNodes(hasText("阻止"))[1].performClick()
        app.waitFor("阻止此设备？")
        app.compose.onNodeWithText("确定").performClick()
        // 解除阻止 replacing 阻止 on the row marks the block as done.
        app.waitFor("解除阻止")
        assertEquals(401, call("auth_me.php", token = tablet).first)
        val tabletLogin = """{"email":"account2-block@example.cc","password":"secret123","device_id":"tablet-2"}"""
        // Signing in again with the same device id is refused with device_blocked while the block
        // lasts.
        assertTrue(call("auth_login.php", tabletLogin).second.contains("device_blocked"))
        app.compose.onNodeWithText("解除阻止").performClick()
        app.waitFor("解除设备阻止？")
        app.compose.onNodeWithText("确定").performClick()
        gone("解除阻止")
        // Once unblocked, the same login succeeds.
        assertTrue(call("auth_login.php", tabletLogin).second.contains("\"ok\":true"))
    }

    @Test
    fun deletingTheAccountTakesTheMailedCode() {
        app.register("account2-delete@example.cc")
        app.openMeRow("账号与安全")
        app.waitFor("注销账号")
        app.compose.onNodeWithText("注销账号").performClick()
        app.waitFor("发送注销验证码？")
        // The next dialog's field keeps Compose busy: from here the clock is driven by hand.
        app.compose.mainClock.autoAdvance = false
        try {
            // tap uses the semantics click, because touches injected into the dialog's window
            // never settle with the clock stopped.
            app.tap("申请")
            whileTheRequestIsOut()
            // nextCode waits up to 10 s for the server's next mail line and cuts out the code.
            val code = StandIn.nextCode()
            app.await("确认注销账号？")
            app.input("邮箱验证码").performTextReplacement(code)
            // The last 注销账号 node is the dialog's button; the page row with the same text comes
            // first.
            app.compose.onAllNodes(hasText("注销账号")).onLast().performSemanticsAction(SemanticsActions.OnClick)
            whileTheRequestIsOut()
        } finally {
            app.compose.mainClock.autoAdvance = true
        }
        app.waitFor("注册")
        // The deleted address is unknown to the server's login afterwards.
        assertTrue(call("auth_login.php", """{"email":"account2-delete@example.cc","password":"secret123"}""").second.contains("账号不存在"))
    }

    @Test
    fun exportingMyDataWritesTheFileToShareOrCopy() {
        app.register("account2-export@example.cc")
        app.openMeRow("账号与安全")
        app.waitFor("导出我的数据")
        app.compose.onNodeWithText("导出我的数据").performClick()
        // The 分享文件 button appears once the export file is written.
        app.waitFor("分享文件")
        // single() fails unless the export folder holds exactly one file.
        val file = File(app.activity.cacheDir, "account-exports").listFiles()!!.single()
        assertTrue(file.name.startsWith("lorvenix-account-export-") && file.readText().contains("account2-export@example.cc"))
        app.compose.onNodeWithText("复制摘要").performClick()
        app.waitFor("已复制到剪贴板")
        val clipboard = app.activity.getSystemService(ClipboardManager::class.java)
        // 复制摘要 puts the whole file text on the clipboard.
        assertEquals(file.readText(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        app.compose.onNodeWithText("分享文件").performClick()
        // The share goes through a chooser, whose EXTRA_INTENT carries the send intent with the
        // JSON type.
        val chooser = shadowOf(app.activity).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/json", share.type)
    }

    @Test
    fun partnerAppConsentsAreListedAndRevokedOneOrAll() {
        app.register("account2-partners@example.cc")
        app.waitFor("通讯录")
        val token = (app.activity.application as LorveNixApplication).sessionManager.accessToken
        for (client in listOf("notes-demo", "shop-demo")) {
            val redirect = client.replace("-", "") + "://oauth/done"
            call("oauth/native_authorize.php", """{"action":"approve","client_id":"$client","redirect_uri":"$redirect","state":"s","scope":"openid profile"}""", token)
        }
        // A redirect the client has not registered is refused, so no third grant is made.
        assertTrue(call("oauth/native_authorize.php", """{"action":"approve","client_id":"notes-demo","redirect_uri":"evil://x","state":"s"}""", token).second.contains("回调地址未登记"))
        app.openMeRow("联合登录授权")
        // The page lists each grant by the client's display name rather than its id.
        app.waitFor("示例笔记")
        app.waitFor("示例商城")
        // The latest grant comes first: the shop's 撤销 is the first.
        app.compose.onAllNodes(hasText("撤销"))[0].performClick()
        app.waitFor("撤销授权？")
        app.compose.onNodeWithText("确认撤销").performClick()
        // Only the shop's grant is gone; the notes grant stays until 撤销全部授权.
        gone("示例商城")
        app.compose.onNodeWithText("撤销全部授权").performClick()
        app.waitFor("撤销全部授权？")
        app.compose.onNodeWithText("全部撤销").performClick()
        app.waitFor("暂无第三方授权")
        // The server's own list is empty too, not only the page.
        assertTrue(call("oauth/consents.php", token = token).second.contains("\"consents\":[]"))
    }

    @Test
    fun anAuthorizeLinkAsksForConsentAndAnApprovedPartnerIsListed() {
        app.register("account3-oauth@example.cc")
        app.waitFor("通讯录")
        // Hands the app a deep link as a partner app would open it; the redirect follows the same
        // hyphen-dropping rule, and state st3 must come back unchanged.
        fun authorize(client: String) = app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(
            "lorvenix://oauth/authorize?client_id=$client&redirect_uri=${client.replace("-", "")}://oauth/done" +
                "&state=st3&code_challenge=abc&scope=openid%20profile",
        )))
        // A client the server doesn't know is refused; back closes the panel.
        authorize("evil-demo")
        // The panel names the client as unknown instead of asking for consent.
        app.waitFor("未知的合作伙伴应用")
        // The back press runs on the UI thread, where the dispatcher expects it.
        app.compose.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        app.waitFor("通讯录")
        // Denied: the partner app is sent back with access_denied, and no consent is kept.
        authorize("shop-demo")
        app.waitFor("示例商城")
        // The requested scope openid profile is shown as one bullet per scope.
        app.waitFor("• profile")
        app.compose.onNodeWithText("拒绝").performClick()
        app.waitFor("通讯录")
        // Denying redirects to the shop's own scheme with error=access_denied and the same state.
        assertEquals("shopdemo://oauth/done?error=access_denied&state=st3", shadowOf(app.activity).nextStartedActivity.dataString)
        authorize("notes-demo")
        // The approve button carries the client's display name.
        app.waitFor("授权 示例笔记")
        app.compose.onNodeWithText("授权 示例笔记").performClick()
        app.waitFor("通讯录")
        val back = shadowOf(app.activity).nextStartedActivity.data!!
        assertEquals("notesdemo" to "st3", back.scheme to back.getQueryParameter("state"))
        // Approval sends back a code for the partner to redeem, along with the state.
        assertTrue(back.getQueryParameter("code")!!.isNotBlank())
        app.openMeRow("联合登录授权")
        app.waitFor("示例笔记")
        // The denied shop left no consent behind, so only the notes grant is listed.
        assertTrue(app.compose.onAllNodes(hasText("示例商城")).fetchSemanticsNodes().isEmpty())
    }
}
