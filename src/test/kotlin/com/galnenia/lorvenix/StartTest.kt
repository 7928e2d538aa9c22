package com.galnenia.lorvenix

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.galnenia.lorvenix.shell.Devices
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start, as a user meets it, against the backend stand-in (stubs/server) on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            Devices.install()
            // DataStore keeps one store per process, so a session of an earlier test would remain.
            val app = ApplicationProvider.getApplicationContext<LorveNixApplication>()
            kotlinx.coroutines.runBlocking { app.sessionManager.replaceSession(null, null) }
        }
    }).around(compose)

    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasContentDescription(label))

    private fun waitFor(text: String) = try {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        throw AssertionError(compose.onRoot(useUnmergedTree = false).printToString(), e)
    }

    private fun register(email: String, password: String) {
        waitFor("注册")
        compose.onNodeWithText("注册").performClick()
        field("邮箱").performTextReplacement(email)
        compose.onNodeWithText("发送验证码").performClick()
        val letter = mail.poll(10, TimeUnit.SECONDS)
        assertNotNull("no code was mailed", letter)
        val code = letter.substringAfter("code ").substringBefore(' ')
        field("验证码").performTextReplacement(code)
        field("密码").performTextReplacement(password)
        field("昵称").performTextReplacement("Ada")
        compose.onNodeWithText("我已阅读并同意").performClick()
        compose.onNodeWithText("继续注册").performClick()
    }

    @Test
    fun registeringWithTheMailedCodeOpensTheHomeShell() {
        register("ada@example.cc", "secret123")
        waitFor("通讯录")
        compose.onNodeWithText("我").assertExists()
    }

    /** Registers [email], then signs out and starts again on the sign-in screen. */
    private fun registerAndSignOut(email: String) {
        register(email, "secret123")
        waitFor("通讯录")
        val app = compose.activity.application as LorveNixApplication
        kotlinx.coroutines.runBlocking { app.sessionManager.replaceSession(null, null) }
        compose.activityRule.scenario.recreate()
        waitFor("注册")
        compose.onNodeWithText("登录").performClick()
    }

    private fun logIn(email: String, password: String) {
        field("账号 / 邮箱").performTextReplacement(email)
        field("密码").performTextReplacement(password)
        compose.onNodeWithText("我已阅读并同意").performClick()
        compose.onAllNodes(hasText("登录"))[1].performClick()
    }

    @Test
    fun aWrongPasswordShowsTheServersRefusal() {
        registerAndSignOut("bob@example.cc")
        logIn("bob@example.cc", "wrong-pass")
        waitFor("密码错误")
    }

    @Test
    fun aPasswordResetWithTheMailedCodeLetsTheNewPasswordIn() {
        registerAndSignOut("carol@example.cc")
        compose.onNodeWithText("忘记密码？").performClick()
        field("邮箱").performTextReplacement("carol@example.cc")
        compose.onNodeWithText("发送验证码").performClick()
        val letter = mail.poll(10, TimeUnit.SECONDS)
        assertNotNull("no code was mailed", letter)
        field("验证码").performTextReplacement(letter.substringAfter("code ").substringBefore(' '))
        field("新密码").performTextReplacement("newpass99")
        compose.onNodeWithText("重置密码").performClick()
        waitFor("忘记密码？")
        logIn("carol@example.cc", "newpass99")
        waitFor("通讯录")
    }

    companion object {
        private lateinit var server: Process
        private val mail = LinkedBlockingQueue<String>()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            val port = ServerSocket(0).use { it.localPort }
            val java = File(System.getProperty("java.home"), "bin/java").path
            server = ProcessBuilder(java, "stubs/server/Server.java", port.toString()).redirectErrorStream(false).start()
            val out = BufferedReader(InputStreamReader(server.inputStream))
            check(out.readLine()?.contains("listening") == true) { "stand-in did not start" }
            Thread { out.lineSequence().filter { it.startsWith("MAIL") }.forEach(mail::put) }.apply { isDaemon = true }.start()
            System.setProperty("lorvenix.api.base", "http://127.0.0.1:$port/ServiceAPI/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.destroy()
        }
    }
}
