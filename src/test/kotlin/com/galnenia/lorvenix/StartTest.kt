/*
 * These tests drive the start screens through AppRule's Compose handle and activity: registration,
 * sign-in, password reset and deep links to home tabs. The backend they talk to is on this
 * machine. Each test uses its own email address, so no two tests share an account. Most steps are
 * a tap or a text entry followed by app.waitFor on a label. That label is how a test knows the
 * next screen has appeared.
 */
package com.galnenia.lorvenix

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start, as a user meets it, against the backend stand-in (stubs/server) on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun registeringWithTheMailedCodeOpensTheHomeShell() {
        app.register("ada@example.cc")
        // The label "通讯录" only shows once the home shell is up, so it marks that registration went
        // through.
        app.waitFor("通讯录")
        app.compose.onNodeWithText("我").assertExists()
    }

    @Test
    fun aTabLinkSwitchesTheTabAndAnUnknownTabIsIgnored() {
        app.register("tabs@example.cc")
        app.waitFor("通讯录")
        // With index=4, the tab labelled "我" is selected.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://tab?index=4")))
        app.compose.onNode(hasText("我") and isSelected()).assertExists()
        // An index past the last tab is ignored, so the selection stays on "我", which the next
        // line checks again.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://tab?index=9")))
        app.compose.onNode(hasText("我") and isSelected()).assertExists()
    }

    @Test
    fun aLinkIsHandledOnceAndNotAgainAfterASignOutAndSignIn() {
        app.register("links@example.cc")
        app.openMeRow("退出登录")
        app.waitFor("LorveNix")
        // a link that comes while signed out opens at the next sign-in, and not at the one after
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://tab?index=4")))
        app.compose.onNodeWithText("登录").performClick()
        app.logIn("links@example.cc", "secret123")
        app.waitFor("退出登录")
        // The link that came while signed out is applied at this sign-in, so "我" is selected.
        app.compose.onNode(hasText("我") and isSelected()).assertExists()
        // The sign-out row may sit below the visible part of the me tab, so it is scrolled into
        // view before the click.
        app.compose.onNodeWithText("退出登录").performScrollTo().performClick()
        app.waitFor("LorveNix")
        app.compose.onNodeWithText("登录").performClick()
        app.logIn("links@example.cc", "secret123")
        app.waitFor("通讯录")
        // The link was used up at the previous sign-in, so this sign-in opens on the default "消息"
        // tab.
        app.compose.onNode(hasText("消息") and isSelected()).assertExists()
    }

    @Test
    fun aWrongPasswordShowsTheServersRefusal() {
        app.registerAndOpenLogin("bob@example.cc")
        app.logIn("bob@example.cc", "wrong-pass")
        // The refusal text comes from the server's answer, not from a check in the app.
        app.waitFor("密码错误")
    }

    @Test
    fun aPasswordResetWithTheMailedCodeLetsTheNewPasswordIn() {
        app.registerAndOpenLogin("carol@example.cc")
        app.compose.onNodeWithText("忘记密码？").performClick()
        app.field("邮箱").performTextReplacement("carol@example.cc")
        // The code comes from app.sendCode() and is typed into the code field.
        app.field("验证码").performTextReplacement(app.sendCode())
        app.field("新密码").performTextReplacement("newpass99")
        app.compose.onNodeWithText("重置密码").performClick()
        // When the login screen's "忘记密码？" link shows again, the reset has finished.
        app.waitFor("忘记密码？")
        app.logIn("carol@example.cc", "newpass99")
        app.waitFor("通讯录")
    }
}
