/*
 * Robolectric UI tests cover the 发现 tab's feeds, the article plaza and the article and moment
 * detail pages. Content is created first by calling the app's chatService from its container
 * inside runBlocking, and only then is the UI opened to check it. Dialogs that hold a focused
 * field run inside inDialog, which stops the Compose clock from advancing by itself and restores
 * it afterwards, while awaitUploads pushes the clock and the main looper forward by hand until
 * uploads finish. Pickers are answered with Robolectric's receiveResult: attachments as file URIs,
 * pictures as content URIs that PickedPictures serves once a test registers it.
 */
package com.galnenia.lorvenix

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.os.ParcelFileDescriptor
import androidx.compose.ui.test.hasSetTextAction
import lorvenix.core.MomentPublishRequest
import org.robolectric.Robolectric
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.onLast
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import lorvenix.core.ArticleActionRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Moments, discovery and articles (tab 3 and the article overlay), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MomentsTest {
    @get:Rule
    val app = AppRule()

    /**
     * Inside a dialog, a focused field's cursor blinks on every frame, so Compose never idles:
     * the clock is driven by hand there until the dialog has closed.
     */
    private fun inDialog(open: () -> Unit, block: () -> Unit) {
        // Resetting autoAdvance in finally keeps later waits in the same test running normally
        // even when [block] throws.
        app.compose.mainClock.autoAdvance = false
        try {
            open()
            block()
        } finally {
            app.compose.mainClock.autoAdvance = true
        }
    }

    /**
     * While the uploads are out, the dialog keeps Compose busy: the clock and the main looper are
     * driven by hand until it has had the answers and closed.
     */
    private fun awaitUploads() = repeat(80) {
        app.compose.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Registers, publishes the given articles (title to body) as that user, and opens the plaza. */
    private fun openArticlePlaza(email: String, vararg articles: Pair<String, String>) {
        app.register(email)
        app.waitFor("通讯录")
        val api = (app.activity.application as LorveNixApplication).container.chatService
        // Each article is created through the app's service and awaited before the next, so they
        // are published in argument order. An empty [articles] makes last() below throw.
        for ((title, body) in articles) runBlocking {
            api.postArticle(ArticleActionRequest(action = "create", title = title, content = body))
        }
        app.tap("发现")
        app.tap("文章广场")
        app.waitFor(articles.last().first)
    }

    @Test
    fun articlesAreListedReadAndCommented() {
        openArticlePlaza("art1@example.cc", "第一篇" to "正文一", "第二篇" to "正文二")
        app.compose.onNodeWithText("第一篇").assertExists()
        app.tap("第二篇")
        // The detail reloads (clearing a typed comment) once the viewer's user id is known: 编辑 shows then.
        app.waitFor("编辑")
        app.waitFor("正文二")
        app.input("写评论").performTextReplacement("说得好")
        app.tap("发送")
        app.waitFor("评论 1")
        app.waitFor("说得好")
        // Tapping the commenter's name turns the field into a reply to that comment.
        app.tap("Ada")
        app.input("回复 Ada").performTextReplacement("谢谢")
        app.tap("发送")
        app.waitFor("评论 2")
        app.waitFor("谢谢")
    }

    @Test
    fun likingAndFavoritingAnArticleCountOnce() {
        openArticlePlaza("art2@example.cc", "可赞" to "内容")
        app.tap("可赞")
        app.waitFor("编辑")
        app.waitFor("点赞 0")
        app.tap("点赞 0")
        app.waitFor("已赞 1")
        app.tap("收藏 0")
        app.waitFor("已收藏 1")
        // Tapping 已赞 1 again takes the like back to 0, so a like toggles rather than adding up.
        app.tap("已赞 1")
        app.waitFor("点赞 0")
    }

    @Test
    fun theAuthorDeletesAnArticle() {
        openArticlePlaza("art3@example.cc", "要删的" to "旧正文")
        app.tap("要删的")
        app.waitFor("删除")
        inDialog({ app.tap("删除"); app.await("确定要删除这篇文章吗？") }) {
            // The page's 删除 and the dialog's confirm button share the text; the dialog's is the
            // last node.
            app.compose.onAllNodes(hasText("删除")).onLast().performSemanticsAction(SemanticsActions.OnClick)
            app.await("确定要删除这篇文章吗？", gone = true)
        }
        app.waitFor("我的文章")
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("要删的")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theScopeChipsFilterThePlaza() {
        openArticlePlaza("art4@example.cc", "我的一篇" to "内容")
        app.tap("好友")
        // The only article is the user's own, so the 好友 scope lists nothing.
        app.waitFor("暂无文章")
        app.tap("我的文章")
        app.waitFor("我的一篇")
    }

    @Test
    fun anArticleIsSharedThroughTheShareSheet() {
        openArticlePlaza("moments-share@example.cc", "分享的一篇" to "内容")
        app.tap("分享的一篇")
        app.waitFor("编辑")
        app.tap("分享")
        // The share is counted by content_share.php first; the sheet then offers the article's link.
        app.compose.waitUntil(WAIT_MS) { shadowOf(app.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // substringBefore('=') drops the article id, which the test does not know, and keeps the
        // title, newline and link prefix.
        assertEquals("分享的一篇\nhttps://forum.example/articles.php?article_id", sent.getStringExtra(Intent.EXTRA_TEXT)!!.substringBefore('='))
    }

    @Test
    fun theDiscoveryFeedPagesOnAndOpensAnArticle() {
        app.register("moments-discovery@example.cc", nickname = "Zephyrine")
        app.waitFor("通讯录")
        val api = (app.activity.application as LorveNixApplication).container.chatService
        for (i in 1..17) runBlocking {
            api.postArticle(ArticleActionRequest(action = "create", title = "精选$i", content = "精选正文$i"))
        }
        app.tap("发现")
        app.waitFor("精选17")
        // With 17 articles, the oldest is not on the first page, and 加载更多精选 brings it in.
        app.compose.onNodeWithText("精选1").assertDoesNotExist()
        app.tap("加载更多精选")
        app.waitFor("精选1")
        app.tap("精选1")
        app.waitFor("精选正文1")
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitFor("精选发现")
    }

    @Test
    fun anArticleIsPublishedWithItsSummaryAndTwoAttachments() {
        openArticlePlaza("moments-attach@example.cc", "先有一篇" to "内容")
        val activity = shadowOf(app.activity)
        inDialog({
            app.compose.onNodeWithContentDescription("发布文章").performSemanticsAction(SemanticsActions.OnClick)
            app.await("添加附件")
        }) {
            app.input("文章的标题").performTextReplacement("带附件的一篇")
            app.input("文章摘要(可选)").performTextReplacement("两份附件的说明")
            app.input("文章正文").performTextReplacement("见附件")
            for (name in listOf("first", "second")) {
                app.tap("添加附件")
                val file = File.createTempFile(name, ".txt").apply { writeText(name) }
                // Each 添加附件 starts a picker activity; its result is answered with a temporary
                // file's URI, two files in all.
                activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
            app.tap("发布")
            awaitUploads()
        }
        app.waitFor("带附件的一篇")
        app.waitFor("两份附件的说明")
        app.tap("带附件的一篇")
        app.waitFor("编辑")
        inDialog({ app.tap("编辑"); app.await("编辑文章") }) {
            // The edit dialog lists one line starting with a bullet per attachment, so exactly 2.
            assertEquals(2, app.compose.onAllNodes(hasText("• ", substring = true)).fetchSemanticsNodes().size)
            app.tap("取消")
            app.await("编辑文章", gone = true)
        }
    }

    /** Registers [email], publishes [content] on [channel] for all to see, and opens that feed (朋友圈 or 圈子广场). */
    private fun openFeedWithMoment(email: String, channel: String, content: String) {
        app.register(email, nickname = "Moira3")
        app.waitFor("通讯录")
        val api = (app.activity.application as LorveNixApplication).container.chatService
        // The moment goes out through reactToMoment as a MomentPublishRequest with public scope on
        // [channel].
        runBlocking { api.reactToMoment(MomentPublishRequest(content = content, channel = channel, visibleScope = "public")) }
        app.tap("发现")
        // Channel circle opens 圈子广场; any other opens 朋友圈.
        app.tap(if (channel == "circle") "圈子广场" else "朋友圈")
        app.waitFor(content)
    }

    @Test
    fun aMomentIsPublishedWithImagesAndVisibilityAndOpened() {
        app.register("moments3-publish@example.cc", nickname = "Moira3")
        app.waitFor("通讯录")
        app.tap("发现")
        app.tap("朋友圈")
        app.waitFor("暂无动态")
        // Registers PickedPictures under moments3.pictures so the content URIs below resolve.
        Robolectric.setupContentProvider(PickedPictures::class.java, "moments3.pictures")
        val activity = shadowOf(app.activity)
        inDialog({
            app.compose.onNodeWithContentDescription("发布").performSemanticsAction(SemanticsActions.OnClick)
            app.await("发布到朋友圈")
        }) {
            app.input("简短一句话").performTextReplacement("春天来了")
            app.input("正文").performTextReplacement("去公园")
            app.tap("public")
            app.tap("选择图片/视频")
            // A ClipData with two URIs answers the picker as a multi-select.
            val picked = ClipData.newRawUri(null, Uri.parse("content://moments3.pictures/a.png"))
            picked.addItem(ClipData.Item(Uri.parse("content://moments3.pictures/b.png")))
            activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
            app.tap("发布")
            awaitUploads()
        }
        app.waitFor("2 个图片/视频")
        // The short line and the body show joined by a newline in one text.
        app.compose.onNodeWithText("春天来了\n去公园").assertExists()
        app.compose.onNodeWithText("公开").assertExists()
        app.tap("2 个图片/视频")
        app.waitFor("动态详情")
        app.waitFor("点赞 0")
    }

    @Test
    fun aCirclePlazaMomentIsCommentedAndLiked() {
        openFeedWithMoment("moments3-comment@example.cc", "circle", "圈子里的一条")
        app.tap("圈子里的一条")
        app.waitFor("评论 0")
        app.compose.onNode(hasSetTextAction()).performTextReplacement("好热闹")
        app.tap("发送")
        app.waitFor("评论 1")
        app.waitFor("好热闹")
        app.tap("点赞 0")
        app.waitFor("已赞 1")
    }

    @Test
    fun theAuthorEditsChangesWhoMaySeeAndDeletesAMoment() {
        openFeedWithMoment("moments3-edit@example.cc", "friends", "原来的话")
        app.tap("原来的话")
        app.waitFor("点赞 0")
        inDialog({
            app.compose.onNodeWithContentDescription("编辑动态").performSemanticsAction(SemanticsActions.OnClick)
            app.await("动态内容")
        }) {
            app.input("动态内容").performTextReplacement("改过的话")
            app.tap("保存")
            app.await("动态内容", gone = true)
        }
        app.waitFor("改过的话")
        inDialog({
            app.compose.onNodeWithContentDescription("修改可见范围").performSemanticsAction(SemanticsActions.OnClick)
            app.await("保存")
        }) {
            app.tap("粉丝")
            app.tap("保存")
            app.await("保存", gone = true)
        }
        app.waitFor("粉丝")
        inDialog({
            app.compose.onNodeWithContentDescription("删除动态").performSemanticsAction(SemanticsActions.OnClick)
            app.await("删除后不可恢复，确定删除这条动态吗？")
        }) {
            app.tap("删除")
            app.await("删除后不可恢复，确定删除这条动态吗？", gone = true)
        }
        app.waitFor("我的")
        app.compose.waitUntil(WAIT_MS) { app.compose.onAllNodes(hasText("改过的话")).fetchSemanticsNodes().isEmpty() }
    }
}

/** The pictures a document picker hands back: each a few bytes of PNG. */
class PickedPictures : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File.createTempFile("picked", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)); deleteOnExit() }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
