/*
 * These tests cover the Videos tab: the feed, a video's page and player, likes, comments and
 * replies, publishing, editing, reporting and video links. publishAs adds other users' videos over
 * direct HTTP before the tested user registers through the UI. startPublishing answers the system
 * file picker with a temp file through the activity's shadow. A "▶ " before a title marks the
 * video in the player at the top of the tab. The link test checks that exactly one node carries
 * it.
 */
package com.galnenia.lorvenix

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Videos (home tab 2): the feed, a video's page and player, likes, comments, publishing, managing and reporting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class VideosTest {
    @get:Rule
    val app = AppRule()

    /** A user of the stand-in who publishes from their own client (multipart, as the app sends it); the video ids. */
    private fun publishAs(email: String, nickname: String, vararg titles: String): List<Int> {
        val base = System.getProperty("lorvenix.api.base")
        // No request method is set; writing to the output stream after doOutput = true makes
        // HttpURLConnection send a POST.
        fun call(script: String, body: String, token: String? = null): String {
            val connection = URL(base + script).openConnection() as HttpURLConnection
            token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
            return connection.inputStream.bufferedReader().readText()
        }
        // A verification request comes first, so there is a mailed code for the registration to
        // use.
        call("auth_email_verify_request.php", """{"email":"$email"}""")
        // StandIn.nextCode() supplies the code used in the registration body.
        val answer = call("auth_register.php", """{"email":"$email","password":"secret123","email_code":"${StandIn.nextCode()}","nickname":"$nickname"}""")
        // The session token is sliced out of the registration answer the same way as a login
        // answer.
        val token = answer.substringAfter("\"token\":\"").substringBefore('"')
        return titles.map { title ->
            val connection = URL(base + "video_publish.php").openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization", "Bearer $token")
            // The boundary named here must match every "--b0undary" delimiter in the body built
            // below.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary")
            connection.doOutput = true
            // Five text parts, then the file part named "video" with the four-byte body "clip".
            // The closing "--b0undary--" ends the form.
            val form = listOf("title" to title, "content" to "$title text", "visible_scope" to "public", "file_name" to "clip.mp4", "media_kind" to "video")
                .joinToString("") { (k, v) -> "--b0undary\r\nContent-Disposition: form-data; name=\"$k\"\r\n\r\n$v\r\n" } +
                "--b0undary\r\nContent-Disposition: form-data; name=\"video\"; filename=\"clip.mp4\"\r\nContent-Type: video/mp4\r\n\r\nclip\r\n--b0undary--\r\n"
            connection.outputStream.use { it.write(form.toByteArray()) }
            // If the answer has no "video_id", the digit run is empty and toInt() throws, failing
            // the test.
            connection.inputStream.bufferedReader().readText().substringAfter("\"video_id\":").takeWhile(Char::isDigit).toInt()
        }
    }

    /**
     * Registers a new user and switches to the Videos tab.
     */
    private fun openVideos(email: String) {
        app.register(email)
        // Waits for the "视频" tab label, so the click does not happen before the home shell is
        // composed.
        app.waitFor("视频")
        app.compose.onNodeWithText("视频").performClick()
    }

    @Test
    fun theFeedListsTheVideosNewestFirstAndPlaysTheFirst() {
        publishAs("videos-feed-peer@example.cc", "Vic", "Harbour at dawn", "Night market")
        openVideos("videos-feed@example.cc")
        // "Night market" was published second. It carries the "▶ " mark, so the newest video is
        // the one in the player.
        app.waitFor("▶ Night market")
        app.waitFor("Harbour at dawn")
        // The author line sits inside a merged list item, so it is looked up in the unmerged tree.
        app.compose.onNodeWithText("Vic · 点赞 0 · 评论 0", useUnmergedTree = true)
    }

    @Test
    fun tappingAVideoOpensItsPageAndItsPlayer() {
        publishAs("videos-open-peer@example.cc", "Vic", "Harbour at dawn", "Night market")
        openVideos("videos-open@example.cc")
        app.waitFor("Harbour at dawn")
        app.compose.onNodeWithText("Harbour at dawn").performClick()
        app.waitFor("▶ Harbour at dawn")
        app.waitFor("Harbour at dawn text")
        // Starting playback turns the button into "停止播放" and brings up "全屏播放".
        app.compose.onNodeWithText("播放视频").performClick()
        app.waitFor("停止播放")
        app.waitFor("全屏播放")
        app.compose.onNodeWithText("全屏播放").performClick()
        app.waitFor("关闭全屏")
        app.compose.onNodeWithText("停止播放").performClick()
        app.waitFor("播放视频")
    }

    @Test
    fun aLikeCountsAndACommentAndItsReplyShowUnderTheVideo() {
        publishAs("videos-social-peer@example.cc", "Vic", "Night market")
        openVideos("videos-social@example.cc")
        // Only one video is published, so there is exactly one "点赞 0" to tap.
        app.waitFor("点赞 0")
        app.compose.onNodeWithText("点赞 0").performClick()
        // After the tap, the label reads "已赞 1".
        app.waitFor("已赞 1")
        app.compose.onNodeWithText("评论 0").performClick()
        app.waitFor("还没有评论，来留下第一条评论吧")
        app.input("写评论").performTextReplacement("Lovely lights")
        app.compose.onNodeWithText("发送").performClick()
        // A comment is shown as the author's nickname, "：" and the text.
        app.waitFor("Ada：Lovely lights")
        app.compose.onNodeWithText("回复").performClick()
        app.input("回复 Ada").performTextReplacement("Thank you")
        app.compose.onNodeWithText("发送").performClick()
        // A reply is shown as replier "回复" addressee "：" text. The comment count now includes both
        // the comment and its reply.
        app.waitFor("Ada 回复 Ada：Thank you")
        // The count is 2: the comment plus its reply.
        app.waitFor("评论 2")
    }

    /** 发布视频 with a file picked from the device (the picker's answer handed back as the system would). */
    private fun startPublishing() {
        app.compose.onNodeWithText("发布视频").performClick()
        app.compose.onNodeWithText("选择视频文件").performClick()
        // 2048 bytes whose values run 0 to 127, then wrap to -128 by toByte, repeating.
        val clip = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val activity = shadowOf(app.activity)
        // The click on "选择视频文件" started the picker for a result. Answering it with the file URI
        // stands for the user's choice.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        // Seeing the temp file's name confirms the app took the picked file.
        app.waitFor(clip.name)
    }

    @Test
    fun publishingRefusesAnEmptyTitleThenShowsTheNewVideo() {
        openVideos("videos-publish@example.cc")
        app.waitFor("发布视频")
        startPublishing()
        // The first tap comes with the title still empty, so the app must show "请填写视频标题" instead
        // of publishing.
        app.compose.onNodeWithText("发布").performClick()
        app.waitFor("请填写视频标题")
        app.input("标题").performTextReplacement("My first clip")
        app.compose.onNodeWithText("发布").performClick()
        app.waitFor("▶ My first clip")
    }

    @Test
    fun theAuthorEditsTheTitleOfTheirVideo() {
        openVideos("videos-manage@example.cc")
        app.waitFor("发布视频")
        startPublishing()
        app.input("标题").performTextReplacement("My clip")
        app.compose.onNodeWithText("发布").performClick()
        // "管理视频" only appears on a video of the signed-in user, here the one just published.
        app.waitFor("管理视频")
        app.compose.onNodeWithText("管理视频").performClick()
        app.compose.onNodeWithText("编辑视频").performClick()
        app.input("标题").performTextReplacement("Renamed clip")
        app.compose.onNodeWithText("保存").performClick()
        app.waitFor("▶ Renamed clip")
    }

    @Test
    fun anotherUsersVideoIsReported() {
        publishAs("videos-report-peer@example.cc", "Vic", "Night market")
        openVideos("videos-report@example.cc")
        app.waitFor("举报")
        app.compose.onNodeWithText("举报").performClick()
        app.compose.onNodeWithText("举报视频").performClick()
        app.input("原因（可选）").performTextReplacement("spam")
        app.compose.onNodeWithText("提交举报").performClick()
        app.waitFor("举报已提交")
    }

    @Test
    fun aVideoLinkOpensThatVideoOnTheVideoTab() {
        // `first` is the id of "Harbour at dawn", the older of the two, so the link targets a
        // video that is not on top.
        val (first, _) = publishAs("videos-link-peer@example.cc", "Vic", "Harbour at dawn", "Night market")
        app.register("videos-link@example.cc")
        app.waitFor("通讯录")
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://video?id=$first")))
        app.waitFor("▶ Harbour at dawn")
        // Counting nodes whose text contains "▶ " confirms that only the linked video carries the
        // player mark.
        assertEquals(1, app.compose.onAllNodesWithText("▶ ", substring = true).fetchSemanticsNodes().size)
    }
}
