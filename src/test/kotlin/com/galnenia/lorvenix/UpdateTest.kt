/*
 * These tests cover the update check, download and install refusal from the me tab, plus the
 * public-article widget. They run against the backend whose address is in the lorvenix.api.base
 * system property. Results are read outside the UI: the "lorvenix_app_update" SharedPreferences,
 * the "updates" folder under the external downloads directory, and Robolectric's shadows of the
 * widget manager and started activities. Work that waits for a network is pushed along with
 * app.reportNetworkUntil, which is given the condition to wait for.
 */
package com.galnenia.lorvenix

import android.appwidget.AppWidgetManager
import android.os.Environment
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galnenia.lorvenix.feature.widgets.LorveNixArticleWidgetProvider
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The update check, download and install from the me tab, and the public-article home-screen widget. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class UpdateTest {
    @get:Rule
    val app = AppRule()

    /**
     * A getter, so the application is fetched on every use rather than once when the test object
     * is built.
     */
    private val context get() = ApplicationProvider.getApplicationContext<LorveNixApplication>()

    /** A call straight to the stand-in, as another client would make it. */
    private fun call(script: String, body: String, token: String? = null): String {
        // The base property and the script name are joined as plain strings, so the property must
        // end with a slash.
        val http = URL(System.getProperty("lorvenix.api.base") + script).openConnection() as HttpURLConnection
        // The bearer header is sent only when a token is given; the login call sends none.
        token?.let { http.setRequestProperty("Authorization", "Bearer $it") }
        http.requestMethod = "POST"
        http.doOutput = true
        http.outputStream.use { it.write(body.toByteArray()) }
        // For an error status, HttpURLConnection.getInputStream throws, so a refused call fails
        // the test here.
        return http.inputStream.use { it.readBytes().decodeToString() }
    }

    @Test
    fun theUpdateCheckDownloadsTheNewerBuildAndTheAppRefusesAPackageThatIsNotItself() {
        app.register("widget-upd@example.cc", nickname = "Ulrika")
        app.openMeRow("检查更新")
        app.compose.onNode(hasText("检查更新") and hasClickAction()).performClick()
        app.await("发现 30.10.4，正在下载")
        // The device's download service fetches it; then the app's own checks judge the file.
        app.await("不是有效的 Android 安装包")
        val folder = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updates")
        // single() fails the test if no folder name, or more than one, starts with "30100402-".
        val file = folder.listFiles()!!.single { it.name.startsWith("30100402-") }.resolve("LorveNix-update.bin")
        assertTrue(file.length() > 0)
        // Asked to install anyway, UpdateManager gives the same refusal; no installer is opened.
        app.tap("安装更新")
        // The refusal must appear twice: once from the download check and once from the install
        // attempt.
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("不是有效的 Android 安装包")).fetchSemanticsNodes().size == 2 }
        // A null here means no activity was started, so no installer was opened.
        assertEquals(null, shadowOf(context).nextStartedActivity)
        app.tap("取消下载")
        app.await("已取消下载")
        // getLong falls back to 0, so a removed key and a stored 0 both pass this check.
        assertEquals(0L, context.getSharedPreferences("lorvenix_app_update", 0).getLong("download_id", 0))
    }

    @Test
    fun theBackgroundCheckScheduledAtStartStoresTheNewestBuild() {
        app.register("widget-bgc@example.cc", nickname = "Bergljot")
        app.waitFor("通讯录")
        val stored = context.getSharedPreferences("lorvenix_app_update", 0)
        // The periodic check needs a network.
        app.reportNetworkUntil { stored.getString("latest_manifest", null) != null }
        // The stored manifest must name the newer build that the manual check also found.
        assertTrue(stored.getString("latest_manifest", null)!!.contains("30100402"))
    }

    @Test
    fun aPlacedWidgetShowsTheNewestPublicArticleAndOpensIt() {
        app.register("widget-wes@example.cc", nickname = "Wendeline")
        app.waitFor("通讯录")
        val login = call("auth_login.php", """{"email":"widget-wes@example.cc","password":"secret123","device_id":"tablet-w"}""")
        // The token is cut out of the JSON text: everything after "token":" up to the next quote.
        val token = login.substringAfter("\"token\":\"").substringBefore('"')
        call("articles.php", """{"action":"create","title":"小组周报","content":"本周进展"}""", token)
        // Two articles are created; the second one, created last, is the one the widget should
        // show.
        val newest = call("articles.php", """{"action":"create","title":"春季读书会","content":"欢迎参加"}""", token)
            .substringAfter("\"article_id\":").takeWhile { it.isDigit() }
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // createWidget runs the provider's update and inflates the small article layout, whose
        // views are read below.
        val id = widgets.createWidget(LorveNixArticleWidgetProvider::class.java, R.layout.lorvenix_widget_article_small)
        fun title() = widgets.getViewFor(id).findViewById<TextView>(R.id.widget_article_title).text.toString()
        // Until the refresh work has fetched the feed, the title view shows the placeholder
        // "公开文章".
        assertEquals("公开文章", title())
        // The refresh work needs a network.
        app.reportNetworkUntil { title() == "春季读书会" }
        assertEquals("春季读书会", title())
        // A click on the panel fires its pending intent, and the shadow records the activity it
        // starts.
        widgets.getViewFor(id).findViewById<android.view.View>(R.id.widget_article_panel).performClick()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals("lorvenix://article?id=$newest", opened.dataString)
        // The recorded intent is handed back to the app, which opens the article and shows its
        // content "欢迎参加".
        app.newIntent(opened)
        app.waitFor("欢迎参加")
    }
}
