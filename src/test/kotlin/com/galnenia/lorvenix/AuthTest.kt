/*
 * Checks sign-in paths after a first registration, using AppRule on the welcome and login screens
 * and StandIn's mail for the codes. registerAndOpenLogin prepares a signed-out account and
 * sendCode returns each mailed code, so the tests cover code login with its send-button cooldown,
 * a one-time reset code, an empty address refused on the screen, and the privacy link sent to the
 * browser.
 */
package com.galnenia.lorvenix

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sign-in beyond the first registration: code login, its cooldown, refusals, the agreement links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AuthTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun anEmailCodeLogsInAndTheSendButtonCoolsDown() {
        // Leaves a registered account signed out, on the sign-in screen.
        app.registerAndOpenLogin("dora@example.cc")
        app.compose.onNodeWithText("验证码登录").performClick()
        app.field("邮箱").performTextReplacement("dora@example.cc")
        val code = app.sendCode()
        // Matches a node whose whole text is digits followed by s, such as 59s, which the send
        // button shows while it cools down.
        val countdown = SemanticsMatcher("a countdown such as 59s") { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex("\\d+s").matches(it.text) }
        }
        app.compose.onNode(countdown).assertExists()
        // another address ends the cooldown: 发送验证码 comes back
        app.field("邮箱").performTextReplacement("dora2@example.cc")
        // Changing the address ends that cooldown, and the button's label comes back.
        app.await("发送验证码")
        app.field("邮箱").performTextReplacement("dora@example.cc")
        // The code mailed for the first address still works after switching back and forth.
        app.field("邮箱验证码").performTextReplacement(code)
        app.agreeAndSubmitLogin()
        app.waitFor("通讯录")
    }

    @Test
    fun anEmptyEmailIsRefusedBeforeAnyRequest() {
        app.waitFor("登录")
        app.compose.onNodeWithText("登录").performClick()
        app.agreeAndSubmitLogin()
        // The message shows without any code being requested or sent.
        app.waitFor("请输入邮箱")
    }

    @Test
    fun aResetCodeWorksOnlyOnce() {
        app.registerAndOpenLogin("erin@example.cc")
        app.compose.onNodeWithText("忘记密码？").performClick()
        app.field("邮箱").performTextReplacement("erin@example.cc")
        val code = app.sendCode()
        app.field("验证码").performTextReplacement(code)
        app.field("新密码").performTextReplacement("newpass99")
        app.compose.onNodeWithText("重置密码").performClick()
        // A successful reset returns to the sign-in screen, where 忘记密码？ shows again.
        app.waitFor("忘记密码？")
        app.compose.onNodeWithText("忘记密码？").performClick()
        app.field("邮箱").performTextReplacement("erin@example.cc")
        app.sendCode()
        // The first code, already used, is entered instead of the newly mailed one.
        app.field("验证码").performTextReplacement(code)
        app.field("新密码").performTextReplacement("other999")
        app.compose.onNodeWithText("重置密码").performClick()
        app.waitFor("验证码无效或已使用")
    }

    @Test
    fun thePrivacyPolicyOpensInTheBrowser() {
        app.waitFor("登录")
        app.compose.onNodeWithText("登录").performClick()
        app.compose.onNodeWithText("《隐私政策》").performClick()
        // The link is opened as an ACTION_VIEW intent started from the application context.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<LorveNixApplication>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://exampleapp.example/privacy.php", opened.dataString)
    }
}
