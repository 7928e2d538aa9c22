package com.galnenia.lorvenix.shell

import android.app.Activity
import android.app.PendingIntent
import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import java.io.BufferedReader
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.PrintStream
import java.time.Duration
import java.util.UUID
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * The launcher shell: starts the app's MainActivity under Robolectric (its host here) and reads one
 * command a line on stdin, answering on stdout; each answer ends with a line `ok` or `error: …`.
 * Commands: show, tap <text|#n>, type <#n|label> <text>, back, scroll <top|bottom|text|#n>, link <uri>, wait <ms>,
 * shot <file.png>, push <key=value …> (a push message's data, delivered to the app's messaging
 * service as the push service would), open-notification (taps the newest notification), camera <file> (what the camera sees), mic <file> (what the microphone hears),
 * pick <file> [<file> …], grant <permission …>, position <lat> <lon>, token <token> (a new push token), work (runs the due background
 * work), widget [tap <text|#n>] (the app's widget on a home screen), quit. Services the app starts are created and
 * started as the system would, and reported. It drives the app only as a user would (semantics actions, back, intents).
 * The start is answered too (`started …`, then ok or error), so a driver reads up to the first ok
 * before its first command; blank lines are skipped; end of input acts as quit. Not a test: run it
 * with LauncherShellMain (README). The app's own stdout goes to stderr, so stdout carries only the
 * shell's answers. System property `shell.activity` names another activity class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], qualifiers = "w411dp-h891dp-xhdpi",
    // QR scanning: ML Kit's native barcode engine and the media store's picture reading, as a device has them
    // chat: the microphone that voice messages are recorded with
    shadows = [com.galnenia.lorvenix.shell.BarcodeEngine::class, com.galnenia.lorvenix.shell.MediaImages::class, com.galnenia.lorvenix.shell.Microphone::class],
    instrumentedPackages = ["com.google.android.libraries.barhopper"],
)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherShell {
    private class Item(val root: RootForTest, val node: SemanticsNode)
    private class Fail(msg: String) : Exception(msg)

    private val out = PrintStream(FileOutputStream(FileDescriptor.out), true, "UTF-8")
    private lateinit var controller: ActivityController<out Activity>
    private val activity get() = controller.get() as ComponentActivity
    private var shown: List<Pair<RootForTest, Int>> = emptyList()
    private var toasts = 0

    @Test
    fun run() {
        System.setOut(System.err)
        // Frames come only as the clock is advanced (by runFor's bounded steps), as under the compose
        // test rule's clock: a frame that asks for the next one (an open menu's popup does) would
        // otherwise keep looper.idle() running for good.
        ShadowChoreographer.setPaused(true)
        installDevices()
        val name = System.getProperty("shell.activity") ?: "com.galnenia.lorvenix.MainActivity"
        answer("start") {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<out Activity>
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            controller = Robolectric.buildActivity(cls, launch).setup()
            settle(); "started $name"
        }
        if (!::controller.isInitialized) throw AssertionError("$name did not start")
        val input = BufferedReader(InputStreamReader(System.`in`, Charsets.UTF_8))
        while (true) {
            val line = input.readLine()?.trim() ?: "quit"
            if (line.isEmpty()) continue
            val cmd = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            if (cmd == "quit") {
                answer(cmd) { runCatching { controller.pause().stop().destroy() }; "bye" }
                return
            }
            answer(cmd) {
                when (cmd) {
                    "show" -> show()
                    "tap" -> tap(arg).also { settle() }
                    "type" -> type(arg)
                    "back" -> back()
                    "scroll" -> scroll(arg)
                    "link" -> link(arg)
                    "wait" -> {
                        val ms = arg.toLongOrNull() ?: throw Fail("usage: wait <ms>")
                        runFor(ms); settle(); "waited $ms ms"
                    }
                    "shot" -> shot(arg)
                    "push" -> push(arg)
                    "open-notification" -> openNotification()
                    "pick" -> pick(arg)
                    "grant" -> grant(arg)
                    "position" -> position(arg)
                    "token" -> token(arg)
                    "work" -> work()
                    "widget" -> widget(arg)
                    "camera" -> camera(arg)
                    "mic" -> mic(arg)
                    else -> throw Fail("unknown command")
                }
            }
        }
    }

    /** Runs [body], prints its lines, the events the app raised (toasts, started activities), then ok or error. */
    private fun answer(cmd: String, body: () -> String) {
        try {
            val text = body()
            out.println(text)
            if (cmd != "quit") events().forEach(out::println)
            out.println("ok")
        } catch (e: Fail) {
            out.println("error: ${e.message}")
        } catch (e: Throwable) {
            System.err.println("shell: $cmd failed"); e.printStackTrace()
            out.println("error: ${e.javaClass.name}: ${e.message?.lineSequence()?.firstOrNull()}")
        }
        out.flush()
    }

    private fun events(): List<String> {
        if (!::controller.isInitialized) return emptyList()
        val lines = mutableListOf<String>()
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount(); lines += "toast: ${ShadowToast.getTextOfLatestToast()}"
        }
        shadowOf(activity).nextStartedActivityForResult?.let { forResult = it }
        shadowOf(activity).lastRequestedPermission?.takeIf { it !== asked && it !== answered }?.let {
            asked = it; lines += "asks for permission: " + it.requestedPermissions.joinToString(" ") { p -> p.substringAfterLast('.') }
        }
        lines += startServices()
        while (true) {
            val started = shadowOf(activity).nextStartedActivity ?: break
            if (started.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue // reported as asks for permission
            lines += "started: " + listOfNotNull(started.action, started.dataString, started.component?.className).joinToString(" ") + " (not followed)"
        }
        if (activity.isFinishing) lines += "activity finished"
        return lines
    }

    private fun installDevices() {
        val cls = try { Class.forName("com.galnenia.lorvenix.shell.Devices") } catch (e: ClassNotFoundException) { return }
        val m = cls.getMethod("install")
        m.invoke(if (java.lang.reflect.Modifier.isStatic(m.modifiers)) null else cls.getField("INSTANCE").get(null))
    }

    // ---- time: the main looper runs on the simulated clock, background threads on real time

    private fun runFor(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        var left = ms
        while (left > 0) {
            val step = minOf(left, 20L)
            Thread.sleep(step); looper.idleFor(Duration.ofMillis(step)); left -= step
        }
        looper.idle()
    }

    private fun settle() = runFor(300)

    // ---- the semantics tree, over every window (activity, dialogs, popups)

    private fun windows(): List<View> {
        val views = WindowManagerGlobal.getInstance().windowViews.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
        return views.ifEmpty { listOf(activity.window.decorView) }
    }

    private fun composeRoots(v: View): List<RootForTest> =
        if (v is RootForTest) listOf(v)
        else if (v is ViewGroup) (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) } else emptyList()

    private fun SemanticsNode.flatten(): List<SemanticsNode> = listOf(this) + children.flatMap { it.flatten() }

    /** Each root is measured and laid out first, as the compose test rule does: a lazy list only
     *  composes the rows that data arriving since the last frame brought when it is measured. */
    private fun items(): List<Item> = windows().flatMap(::composeRoots).flatMap { r ->
        r.measureAndLayoutForTest()
        r.semanticsOwner.rootSemanticsNode.flatten().filter { it.listed() }.map { Item(r, it) }
    }

    private fun SemanticsNode.listed(): Boolean = config.let {
        SemanticsProperties.Text in it || SemanticsProperties.EditableText in it ||
            SemanticsProperties.ContentDescription in it || SemanticsActions.OnClick in it || SemanticsActions.SetProgress in it
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
    private fun SemanticsNode.desc() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
    private fun SemanticsNode.value() = config.getOrNull(SemanticsProperties.EditableText)?.text
    private fun SemanticsNode.isField() = SemanticsProperties.EditableText in config || SemanticsActions.SetText in config
    private fun SemanticsNode.labels() = listOfNotNull(text(), desc()) + config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun q(s: String) = "\"" + s.replace("\n", "\\n") + "\""

    private fun describe(n: SemanticsNode): String {
        val c = n.config
        val range = c.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.takeIf { SemanticsActions.SetProgress in c }
        val kind = if (n.isField()) "field" else if (SemanticsActions.OnClick in c) "button" else if (range != null) "slider" else "text"
        val sb = StringBuilder(kind)
        val label = n.text() ?: n.desc()
        if (label != null) sb.append(' ').append(q(label))
        if (n.isField()) sb.append(" = ").append(q(n.value() ?: ""))
        if (range != null) sb.append(" = ${range.current} (${range.range.start}..${range.range.endInclusive})")
        if (n.text() != null && n.desc() != null) sb.append(" (").append(n.desc()).append(')')
        val flags = mutableListOf<String>()
        c.getOrNull(SemanticsProperties.Role)?.takeIf { it != Role.Button }?.let { flags += it.toString().lowercase() }
        if (SemanticsProperties.Disabled in c) flags += "disabled"
        when (c.getOrNull(SemanticsProperties.ToggleableState)) {
            ToggleableState.On -> flags += "checked"; ToggleableState.Off -> flags += "unchecked"
            ToggleableState.Indeterminate -> flags += "mixed"; null -> {}
        }
        if (c.getOrNull(SemanticsProperties.Selected) == true) flags += "selected"
        if (c.getOrNull(SemanticsProperties.Focused) == true) flags += "focused"
        if (SemanticsProperties.Password in c) flags += "password"
        c.getOrNull(SemanticsProperties.StateDescription)?.let { flags += "state: $it" }
        c.getOrNull(SemanticsProperties.Error)?.let { flags += "error: $it" }
        flags.forEach { sb.append(" [").append(it).append(']') }
        return sb.toString()
    }

    private fun show(): String {
        val items = items()
        shown = items.map { it.root to it.node.id }
        val head = "screen: ${activity.javaClass.simpleName}, ${items.size} nodes" + if (activity.isFinishing) " (finishing)" else ""
        return (listOf(head) + items.mapIndexed { i, it -> "#${i + 1} ${describe(it.node)}" }).joinToString("\n")
    }

    /** `#n` from the last show (looked up again by id in the current tree), or the first node whose
     *  text or content description equals [ref] (else contains it) and that passes [ok]. */
    private fun find(ref: String, why: String = "", ok: (SemanticsNode) -> Boolean = { true }): Pair<String, SemanticsNode> {
        if (ref.startsWith("#")) {
            val (root, id) = ref.drop(1).toIntOrNull()?.let { shown.getOrNull(it - 1) } ?: throw Fail("no $ref in the last show")
            val node = root.semanticsOwner.rootSemanticsNode.flatten().firstOrNull { it.id == id }
                ?: throw Fail("$ref is no longer on screen; run show again")
            return ref to node
        }
        val nodes = items().map { it.node }
        val matches = nodes.filter { n -> n.labels().any { it == ref } } +
            nodes.filter { n -> n.labels().any { it.contains(ref, ignoreCase = true) } }
        val node = matches.firstOrNull(ok)
            ?: matches.firstOrNull()?.let { throw Fail("${q(ref)} (${describe(it)}) $why") }
            ?: throw Fail("no node with text ${q(ref)}")
        return q(ref) to node
    }

    private fun clickable(n: SemanticsNode?): SemanticsNode? =
        if (n == null) null else if (SemanticsActions.OnClick in n.config) n else clickable(n.parent)

    private fun tap(arg: String): String {
        if (arg.isEmpty()) throw Fail("usage: tap <text|#n>")
        val (ref, node) = if (arg.startsWith("#")) find(arg) else find(arg, "has no click action") { clickable(it) != null }
        val target = clickable(node) ?: throw Fail("$ref (${describe(node)}) has no click action")
        if (SemanticsProperties.Disabled in target.config) throw Fail("$ref (${describe(target)}) is disabled")
        val action = target.config[SemanticsActions.OnClick].action ?: throw Fail("$ref has no click action")
        val line = "tapped $ref: ${describe(target)}"
        action()
        return line
    }

    private fun type(arg: String): String {
        val field = { n: SemanticsNode -> n.isField() || SemanticsActions.SetProgress in n.config }
        val (ref, node, text) = when {
            arg.startsWith("#") -> find(arg.substringBefore(' ')).let { Triple(it.first, it.second, arg.substringAfter(' ', "")) }
            arg.startsWith("\"") -> {
                val label = arg.drop(1).substringBefore('"')
                find(label, "is not editable", field).let { Triple(it.first, it.second, arg.drop(label.length + 2).trim()) }
            }
            else -> {
                val words = arg.split(' ')
                val k = (words.size - 1 downTo 1).firstOrNull { k ->
                    val label = words.take(k).joinToString(" ")
                    items().any { field(it.node) && it.node.labels().any { l -> l.equals(label, ignoreCase = true) } }
                } ?: 1
                find(words.take(k).joinToString(" "), "is not editable", field).let { Triple(it.first, it.second, words.drop(k).joinToString(" ")) }
            }
        }
        val set = node.config.getOrNull(SemanticsActions.SetText)?.action
        // a slider is dragged to the number typed
        val slide = node.config.getOrNull(SemanticsActions.SetProgress)?.action
        if (set == null && slide == null) throw Fail("$ref (${describe(node)}) is not editable")
        node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        if (set != null) set(AnnotatedString(text)) else slide!!(text.toFloat())
        settle()
        val now = node.root?.semanticsOwner?.rootSemanticsNode?.flatten()?.firstOrNull { it.id == node.id }
        return "typed into $ref: " + describe(now ?: node)
    }

    /** A dialog or popup on top gets the BACK key, as on a device; else the activity's dispatcher. */
    private fun back(): String {
        val top = windows().lastOrNull { it !== activity.window.decorView }
        val where = if (top != null) {
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)); "the top window"
        } else { activity.onBackPressedDispatcher.onBackPressed(); "the activity" }
        settle()
        return "back pressed in $where"
    }

    // ---- scrolling, as a swipe does: through the ScrollBy action of a list that scrolls up and down

    private fun SemanticsNode.scrolls() = SemanticsProperties.VerticalScrollAxisRange in config && SemanticsActions.ScrollBy in config

    private fun scrollable(n: SemanticsNode?): SemanticsNode? = if (n == null || n.scrolls()) n else scrollable(n.parent)

    /** The screen's list: the tallest one that scrolls. */
    private fun list(): SemanticsNode = windows().flatMap(::composeRoots).flatMap { r ->
        r.measureAndLayoutForTest()
        r.semanticsOwner.rootSemanticsNode.flatten().filter { it.scrolls() }
    }.maxByOrNull { it.boundsInRoot.height } ?: throw Fail("no scrollable list on screen")

    /** Scrolls [list] by [dy] pixels and lets the app run; false when it did not move (it was at that end). */
    private fun scrollBy(list: SemanticsNode, dy: Float): Boolean {
        val range = list.config[SemanticsProperties.VerticalScrollAxisRange]
        val before = range.value()
        if (dy < 0 && before <= 0f || dy > 0 && before >= range.maxValue()) return false
        list.config[SemanticsActions.ScrollBy].action!!(0f, dy)
        // the list animates the scroll: until it rests
        runFor(300)
        var last: Float
        do { last = range.value(); runFor(100) } while (range.value() != last)
        return range.value() != before
    }

    /** `scroll top|bottom`: the screen's list to its start or end, a page at a time. `scroll <text|#n>`: that
     *  item into view; one the list has not composed yet is looked for a page at a time, down, then up. */
    private fun scroll(arg: String): String {
        if (arg.isEmpty()) throw Fail("usage: scroll <top|bottom|text|#n>")
        fun page(down: Boolean) = list().let { scrollBy(it, it.boundsInRoot.height * if (down) 0.8f else -0.8f) }
        if (arg == "top" || arg == "bottom") {
            var pages = 0
            while (pages < 500 && page(arg == "bottom")) pages++
            settle()
            return "scrolled the list to its $arg ($pages pages)"
        }
        fun exact() = items().map { it.node }.firstOrNull { n -> n.labels().any { it == arg } }
        var node = if (arg.startsWith("#")) find(arg).second else exact()
        for (down in listOf(true, false)) {
            var pages = 0
            while (node == null && pages++ < 500 && page(down)) node = exact()
        }
        val (ref, target) = if (node != null) (if (arg.startsWith("#")) arg else q(arg)) to node else find(arg)
        val list = scrollable(target.parent)
        if (list != null) {
            val view = list.boundsInRoot
            val box = target.boundsInRoot
            val dy = if (box.top < view.top) box.top - view.top else if (box.bottom > view.bottom) minOf(box.bottom - view.bottom, box.top - view.top) else 0f
            if (dy != 0f) scrollBy(list, dy)
        }
        settle()
        return "scrolled to $ref: ${describe(target)}"
    }

    private fun link(uri: String): String {
        if (uri.isEmpty()) throw Fail("usage: link <uri>")
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        settle()
        return "delivered VIEW $uri"
    }

    /** The newest notification shown: the status bar orders them by the time each was posted. */
    private fun newest() = activity.getSystemService(android.app.NotificationManager::class.java).activeNotifications.maxByOrNull { it.postTime }

    /** The app's messaging service, created as the push service creates it for each delivery. */
    private fun messaging(): com.google.firebase.messaging.FirebaseMessagingService {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName("com.galnenia.lorvenix.feature.push.LorveNixFirebaseMessagingService") as Class<Service>
        return Robolectric.buildService(cls).create().get() as com.google.firebase.messaging.FirebaseMessagingService
    }

    private fun push(arg: String): String {
        val data = arg.split(' ').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        if (data.isEmpty()) throw Fail("usage: push <key=value …>")
        val before = newest()?.postTime ?: 0L
        val bundle = android.os.Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        messaging().onMessageReceived(com.google.firebase.messaging.RemoteMessage(bundle))
        settle()
        val lines = startServices()
        val n = newest()?.takeIf { it.postTime > before }?.notification
        lines += if (n == null) "no notification posted"
            else "notification: ${n.extras.getCharSequence("android.title")} — ${n.extras.getCharSequence("android.text")} (${n.contentIntent?.let(::target) ?: "no link"})"
        return lines.joinToString("\n")
    }

    /** Hands the app's messaging service a new push token, as the push service does when it issues one. */
    private fun token(arg: String): String {
        if (arg.isEmpty() || ' ' in arg) throw Fail("usage: token <token>")
        messaging().onNewToken(arg)
        settle()
        return "new token $arg delivered"
    }

    // ---- services: the system creates and starts each service the app starts, and destroys it once it stops itself

    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var startId = 0

    /** Creates (once) and starts each service the app started since, and destroys those that the app stopped or that stopped themselves. */
    private fun startServices(): MutableList<String> {
        val lines = mutableListOf<String>()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: break
            val name = intent.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            val service = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
            service.withIntent(intent).startCommand(0, ++startId)
            lines += "service started: ${name.substringAfterLast('.')} ${intent.action ?: ""}".trim()
        }
        if (lines.isNotEmpty()) settle()
        // a service the app stops (stopService) is destroyed, as the system does
        while (true) {
            val intent = app.nextStoppedService ?: break
            val name = intent.component?.className ?: continue
            services.remove(name)?.let { it.destroy(); lines += "service stopped: ${name.substringAfterLast('.')}" }
        }
        services.entries.removeIf { (name, service) ->
            shadowOf(service.get()).isStoppedBySelf.also { if (it) { service.destroy(); lines += "service stopped: ${name.substringAfterLast('.')}" } }
        }
        return lines
    }

    /** What the device's microphone (the Microphone stand-in) hears while recording: the sound file in [path]. */
    private fun mic(path: String): String {
        val file = java.io.File(path).takeIf { it.isFile } ?: throw Fail("usage: mic <file> (an existing sound file)")
        System.setProperty("lorvenix.microphone.audio", file.absolutePath)
        return "the microphone hears ${file.name}"
    }

    /** Points the device's camera (the CameraX stand-in) at the picture in [path]. */
    private fun camera(path: String): String {
        val file = java.io.File(path).takeIf { it.isFile } ?: throw Fail("usage: camera <file> (an existing picture)")
        System.setProperty("lorvenix.camera.image", file.absolutePath)
        return "the camera sees ${file.name}"
    }

    /** The newest activity the app started for a result (a file picker), until `pick` answers it. */
    private var forResult: org.robolectric.shadows.ShadowActivity.IntentForResult? = null

    /**
     * Answers the picker the app started last with the files in [paths], as the system's picker would: content://
     * addresses (see PickedFiles), the first as the result's data and, when there are several, all in its ClipData.
     */
    private fun pick(paths: String): String {
        val files = paths.split(' ').filter { it.isNotEmpty() }.map { java.io.File(it) }
        if (files.isEmpty() || !files.all { it.isFile }) throw Fail("usage: pick <file> [<file> …] (existing files)")
        val request = forResult ?: throw Fail("nothing asked for a file")
        forResult = null
        val uris = files.map { PickedFiles.add(it) }
        val result = Intent().setData(uris.first())
        if (uris.size > 1) result.clipData = android.content.ClipData.newRawUri(null, uris.first()).apply {
            uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) }
        }
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, result)
        settle()
        return files.zip(uris).joinToString("; ") { (file, uri) -> "picked ${file.name} as $uri (${activity.contentResolver.getType(uri)})" }
    }

    // ---- permissions and position

    /** The permission request last reported, and the last answered (by `grant`). */
    private var asked: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
    private var answered: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null

    /** Grants [arg]'s permissions (`ACCESS_FINE_LOCATION` or the full name), as the user's 允许 would, and answers the app's open request. */
    private fun grant(arg: String): String {
        val names = arg.split(' ').filter { it.isNotEmpty() }.map { if ('.' in it) it else "android.permission.$it" }
        if (names.isEmpty()) throw Fail("usage: grant <permission …>")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names.toTypedArray())
        val lines = mutableListOf("granted " + names.joinToString(" "))
        val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }
        if (request != null) {
            answered = request
            val results = request.requestedPermissions.map { activity.checkSelfPermission(it) }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
            settle()
            lines += "answered the request for " + request.requestedPermissions.joinToString(" ") { it.substringAfterLast('.') }
        }
        return lines.joinToString("\n")
    }

    /** Gives the device a position (its GPS fix, as the location service reports it). */
    private fun position(arg: String): String {
        val (lat, lon) = arg.split(' ').mapNotNull { it.toDoubleOrNull() }.takeIf { it.size == 2 } ?: throw Fail("usage: position <latitude> <longitude>")
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; accuracy = 10f; time = System.currentTimeMillis() }
        val locations = shadowOf(activity.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(fix)
        settle()
        return "the device is at $lat, $lon"
    }

    // ---- background work: the system's job scheduler, for the jobs WorkManager gave it

    /** Runs each job that WorkManager scheduled and that is due and whose constraints this device meets (on a network, neither charging nor idle), through WorkManager's SystemJobService, as the system's job scheduler would. */
    private fun work(): String {
        val app = RuntimeEnvironment.getApplication()
        val manager = WorkManager.getInstance(app)
        // WorkManager's namespace of the job scheduler, as WorkManager holds it: Robolectric gives each forNamespace call a job list of its own
        val scheduler = WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<SystemJobScheduler>().single()
            .let { SystemJobScheduler::class.java.getDeclaredField("mJobScheduler").apply { isAccessible = true }.get(it) as JobScheduler }
        val lines = mutableListOf<String>()
        for (job in scheduler.allPendingJobs) {
            val id = job.extras.getString("EXTRA_WORK_SPEC_ID")?.let(UUID::fromString) ?: continue
            val info = manager.getWorkInfoById(id).get() ?: continue
            val name = info.tags.firstOrNull { '.' in it }?.substringAfterLast('.') ?: id.toString()
            val left = (info.nextScheduleTimeMillis - manager.configuration.clock.currentTimeMillis()) / 1000
            val waits = listOfNotNull("charging".takeIf { job.isRequireCharging }, "an idle device".takeIf { job.isRequireDeviceIdle }, "its time, in $left s".takeIf { left > 0 })
            if (waits.isNotEmpty()) { lines += "waits: $name (for ${waits.joinToString()})"; continue }
            val service = Robolectric.buildService(SystemJobService::class.java).create()
            val network = app.getSystemService(android.net.ConnectivityManager::class.java).activeNetwork
            service.get().onStartJob(JobParameters(null, null, job.id, job.extras, android.os.Bundle(), null, 0, false, false, false, null, null, network))
            val until = System.currentTimeMillis() + 30_000
            while (!shadowOf(service.get()).isJobFinished && System.currentTimeMillis() < until) runFor(100)
            // A job that finished without asking again is dropped, unless WorkManager scheduled it anew (periodic work, a retry)
            if (!shadowOf(service.get()).isRescheduleNeeded && scheduler.getPendingJob(job.id) === job) scheduler.cancel(job.id)
            service.destroy()
            lines += "ran: $name → ${manager.getWorkInfoById(id).get()?.state}"
        }
        return lines.ifEmpty { listOf("no work scheduled") }.joinToString("\n")
    }

    // ---- the home-screen stand-in, with the app's widget on it

    private var widgetId = 0
    private var widgetViews: List<View> = emptyList()

    /** `widget`: places the app's widget (the provider its manifest names for APPWIDGET_UPDATE) once, then lists its views;
     *  `widget tap <text|#n>`: taps one, sending its link (or its panel's). */
    private fun widget(arg: String): String {
        val app = RuntimeEnvironment.getApplication()
        val home = shadowOf(AppWidgetManager.getInstance(app))
        if (arg.isNotEmpty() && !arg.startsWith("tap ")) throw Fail("usage: widget [tap <text|#n>]")
        if (arg.startsWith("tap ")) {
            val ref = arg.removePrefix("tap ").trim()
            var view: View? = ref.removePrefix("#").toIntOrNull()?.let { widgetViews.getOrNull(it - 1) }
                ?: widgetViews.firstOrNull { (it as? TextView)?.text?.contains(ref) == true } ?: throw Fail("no widget view $ref; run widget again")
            while (view != null && view.getTag(com.android.internal.R.id.pending_intent_tag) == null) view = view.parent as? View
            val link = view?.getTag(com.android.internal.R.id.pending_intent_tag) as? PendingIntent ?: throw Fail("$ref has no link")
            return "tapped $ref: " + fire(link)
        }
        if (widgetId == 0) {
            val receiver = app.packageManager.queryBroadcastReceivers(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName), PackageManager.GET_META_DATA)
                .firstOrNull()?.activityInfo ?: throw Fail("the app has no widget")
            val xml = receiver.loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
            while (xml.next() != org.xmlpull.v1.XmlPullParser.START_TAG) continue
            @Suppress("UNCHECKED_CAST")
            widgetId = home.createWidget(Class.forName(receiver.name) as Class<AppWidgetProvider>, xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0))
            settle()
        }
        fun flatten(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { flatten(v.getChildAt(it)) } else emptyList()
        widgetViews = flatten(home.getViewFor(widgetId)).filter { it is TextView || it.getTag(com.android.internal.R.id.pending_intent_tag) != null }
        val lines = widgetViews.mapIndexed { i, v ->
            val text = (v as? TextView)?.text?.let { " " + q(it.toString()) } ?: ""
            val link = (v.getTag(com.android.internal.R.id.pending_intent_tag) as? PendingIntent)?.let { " → " + target(it) } ?: ""
            "#${i + 1} ${if (link.isEmpty()) "text" else "link"}$text$link"
        }
        return (listOf("widget $widgetId on the home screen: ${home.getAppWidgetProviderFor(widgetId).javaClass.simpleName}") + lines).joinToString("\n")
    }

    private fun openNotification(): String {
        val n = newest()?.notification ?: throw Fail("no notification")
        return "opened " + fire(n.contentIntent ?: throw Fail("notification has no action"))
    }

    /** What [pending] starts: an activity's link (or the app), or a broadcast's action. */
    private fun target(pending: PendingIntent): String {
        val intent = shadowOf(pending).savedIntent
        return if (shadowOf(pending).isActivityIntent) intent.dataString ?: "the app" else "broadcast ${intent.action}"
    }

    /** Sends [pending] as the system does on a tap: an activity intent reaches MainActivity (singleTop) through onNewIntent. */
    private fun fire(pending: PendingIntent): String {
        if (shadowOf(pending).isActivityIntent) controller.newIntent(shadowOf(pending).savedIntent) else pending.send()
        settle()
        return target(pending)
    }

    private fun shot(path: String): String {
        if (path.isEmpty()) throw Fail("usage: shot <file.png>")
        val decor = activity.window.decorView
        if (decor.width <= 0 || decor.height <= 0) throw Fail("window not laid out")
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        decor.draw(canvas)
        for (w in windows().filter { it !== decor && it.width > 0 }) { // dialogs and popups, placed as the window manager would
            val lp = w.layoutParams as? WindowManager.LayoutParams ?: continue
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            val r = Rect()
            Gravity.apply(lp.gravity, w.width, w.height, Rect(0, 0, bmp.width, bmp.height), lp.x, lp.y, r)
            canvas.save(); canvas.translate(r.left.toFloat(), r.top.toFloat()); w.draw(canvas); canvas.restore()
        }
        val file = File(path).absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, it)) throw Fail("PNG encoding failed") }
        return "saved ${bmp.width}x${bmp.height} to $file"
    }
}

/** `java -cp <test classpath> com.galnenia.lorvenix.shell.LauncherShellMain`: runs the shell through JUnit. */
object LauncherShellMain {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setOut(System.err) // Robolectric's and JUnit's chatter stays off the answers
        val result = JUnitCore.runClasses(LauncherShell::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}
