package com.galnenia.lorvenix

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.galnenia.lorvenix.shell.Devices
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.time.Duration
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNotNull
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The backend stand-in (stubs/server) on a free port, one process for the test JVM; its mail on a queue. */
object StandIn {
    private val mail = LinkedBlockingQueue<String>()
    private var server: Process? = null
    private var port = 0

    @Synchronized
    fun start() {
        if (server == null) launch()
        // A test class with a Robolectric config of its own runs in its own sandbox, with its own
        // StandIn and stand-in: each start points the app at this sandbox's one again.
        System.setProperty("lorvenix.api.base", "http://127.0.0.1:$port/ServiceAPI/")
        // calls: the voice API and the call signalling socket, also on the stand-in
        System.setProperty("lorvenix.voice.base", "http://127.0.0.1:$port/ServiceAPI/")
        System.setProperty("lorvenix.signal.url", "ws://127.0.0.1:${port + 1}/ws")
    }

    private fun launch() {
        port = ServerSocket(0).use { it.localPort }
        val java = File(System.getProperty("java.home"), "bin/java").path
        // Its errors go to the test output: an undrained pipe would block the stand-in once full.
        val process = ProcessBuilder(java, "stubs/server/Server.java", port.toString()).redirectError(ProcessBuilder.Redirect.INHERIT).start()
        val out = BufferedReader(InputStreamReader(process.inputStream))
        check(out.readLine()?.contains("listening") == true) { "stand-in did not start" }
        Thread { out.lineSequence().filter { it.startsWith("MAIL") }.forEach(mail::put) }.apply { isDaemon = true }.start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        server = process
    }

    /** The code in the next mail the stand-in sends. */
    fun nextCode(): String {
        val letter = mail.poll(10, TimeUnit.SECONDS)
        assertNotNull("no code was mailed", letter)
        return letter!!.substringAfter("code ").substringBefore(' ')
    }
}

/** How long a test waits for a screen or an answer from the stand-in: a loaded CI machine is slow. */
const val WAIT_MS = 30_000L

/**
 * MainActivity as a user meets it, against the stand-in: each test begins signed out (DataStore
 * keeps one store per process), with the device stand-ins installed. The activity is driven by
 * Robolectric's controller, as the launcher shell drives it, so a new intent reaches onNewIntent.
 */
class AppRule : TestRule {
    // The v2 rule runs the screens' coroutines on the main thread, as the app's own dispatcher does, each
    // time the test moves the clock; v1's unconfined one ran them on whichever OkHttp, socket or ML Kit
    // thread resumed them, where they could lay out the view while the test touched it.
    val compose = createEmptyComposeRule()
    private lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    private val chain: RuleChain = RuleChain.outerRule(compose).around(object : ExternalResource() {
        override fun before() {
            StandIn.start()
            Devices.install()
            // WorkManager keeps one instance a process, bound to the application it began with: each test's begins anew
            listOf("sDefaultInstance", "sDelegatedInstance").forEach {
                androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
            }
            // FileProvider keeps each authority's roots a process, with the first test's files folders
            (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
            val app = ApplicationProvider.getApplicationContext<LorveNixApplication>()
            kotlinx.coroutines.runBlocking { app.sessionManager.replaceSession(null, null) }
            controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            IdlingRegistry.getInstance().register(layoutPass)
        }

        override fun after() {
            IdlingRegistry.getInstance().unregister(layoutPass)
            controller.pause().stop().destroy()
        }
    })

    /** Hands [intent] to the running activity, as the system does for a singleTop activity. */
    fun newIntent(intent: Intent) {
        controller.newIntent(intent)
        compose.waitForIdle()
    }

    override fun apply(base: Statement, description: Description): Statement = chain.apply(base, description)

    fun field(label: String) = compose.onNode(hasSetTextAction() and hasContentDescription(label))

    /** The text field whose label or text is [label] (AppRule.field matches content descriptions). */
    fun input(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /** A click through the semantics action: touches injected into a dialog's window never settle here. */
    fun tap(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Inside a dialog, a focused field's cursor blinks on every frame, so Compose never idles:
     * waits with the clock driven by hand until a node has [text] (or, [gone], none has).
     */
    fun await(text: String, gone: Boolean = false) {
        val until = System.currentTimeMillis() + WAIT_MS
        do {
            if (System.currentTimeMillis() > until) throw AssertionError("\"$text\" " + if (gone) "never went" else "never showed")
            repeat(10) {
                compose.mainClock.advanceTimeBy(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            Thread.sleep(50)
        } while (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() != gone)
    }

    /**
     * Compose asks a relayout below a window's root through a draw of the window, which Robolectric
     * never makes: with the clock driven by hand, a dialog's text field left waiting so kept Compose's
     * idle check busy until its 60 s ran out. Espresso's idle check, which each of Compose's runs
     * first, lays out the windows' Compose roots here as a drawn frame would.
     */
    private val layoutPass = object : IdlingResource {
        override fun getName() = "layout pass"
        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
        override fun isIdleNow(): Boolean {
            fun roots(view: View): List<ViewRootForTest> =
                if (view is ViewRootForTest) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList()
            val windows = WindowManagerGlobal.getInstance()
            windows.viewRootNames.mapNotNull(windows::getRootView).flatMap(::roots)
                .filter { it.view.isAttachedToWindow && it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
            return true
        }
    }

    /** From the home shell, opens the me tab (我) and its row [row]. */
    fun openMeRow(row: String) {
        waitFor("通讯录")
        compose.onNodeWithText("我").performClick()
        waitFor(row)
        // The lower rows lie below the screen's edge: scrolled to before the tap.
        compose.onNodeWithText(row).performScrollTo().performClick()
    }

    /**
     * Runs the main looper until [done] (at most 30 s), the device reporting its network to each
     * callback WorkManager registered, as work that needs a network waits for that (on the wall clock).
     */
    fun reportNetworkUntil(done: () -> Boolean) {
        val context = ApplicationProvider.getApplicationContext<LorveNixApplication>()
        val network = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shadowOf(network).networkCallbacks.forEach { it.onCapabilitiesChanged(network.activeNetwork!!, capabilities) }
            Thread.sleep(300)
        }
    }

    fun waitFor(text: String) = try {
        compose.waitUntil(WAIT_MS) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        throw AssertionError(compose.onRoot(useUnmergedTree = false).printToString(), e)
    }

    /**
     * Taps 发送验证码 and returns the mailed code once the app has the answer (the button counts
     * down; the fields are disabled until then).
     */
    fun sendCode(): String {
        compose.onNodeWithText("发送验证码").performClick()
        val code = StandIn.nextCode()
        compose.waitUntil(WAIT_MS) { compose.onAllNodes(hasText("发送验证码")).fetchSemanticsNodes().isEmpty() }
        return code
    }

    /** Registers from the welcome page with the mailed code; the home shell follows. */
    fun register(email: String, password: String = "secret123", nickname: String = "Ada") {
        waitFor("注册")
        compose.onNodeWithText("注册").performClick()
        field("邮箱").performTextReplacement(email)
        field("验证码").performTextReplacement(sendCode())
        field("密码").performTextReplacement(password)
        field("昵称").performTextReplacement(nickname)
        compose.onNodeWithText("我已阅读并同意").performClick()
        compose.onNodeWithText("继续注册").performClick()
    }

    /** A new account [email] (see [register]), signed out again, on the sign-in screen. */
    fun registerAndOpenLogin(email: String) {
        register(email)
        waitFor("通讯录")
        signOutAndOpenLogin()
    }

    /** Signs out behind the app's back and starts again on the sign-in screen. */
    fun signOutAndOpenLogin() {
        val app = activity.application as LorveNixApplication
        kotlinx.coroutines.runBlocking { app.sessionManager.replaceSession(null, null) }
        controller.recreate()
        waitFor("注册")
        compose.onNodeWithText("登录").performClick()
    }

    fun logIn(email: String, password: String) {
        field("账号 / 邮箱").performTextReplacement(email)
        field("密码").performTextReplacement(password)
        agreeAndSubmitLogin()
    }

    /** Ticks the agreement and taps the sign-in screen's 登录 button (the first 登录 is its title). */
    fun agreeAndSubmitLogin() {
        compose.onNodeWithText("我已阅读并同意").performClick()
        compose.onAllNodes(hasText("登录"))[1].performClick()
    }
}
