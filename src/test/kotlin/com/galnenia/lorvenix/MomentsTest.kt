package com.galnenia.lorvenix

import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.onLast
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import lorvenix.core.ArticleActionRequest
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

    private fun input(label: String) = app.compose.onNode(hasSetTextAction() and hasText(label))

    /** A click through the semantics action: touches injected into a dialog's window never settle here. */
    private fun tap(text: String) = app.compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Inside a dialog, a focused field's cursor blinks on every frame, so Compose never idles:
     * the clock is driven by hand there until the dialog has closed.
     */
    private fun inDialog(open: () -> Unit, block: () -> Unit) {
        app.compose.mainClock.autoAdvance = false
        try {
            open()
            block()
        } finally {
            app.compose.mainClock.autoAdvance = true
        }
    }

    /** Waits, with the clock driven by hand, until a node has the text (or, gone, none has). */
    private fun await(text: String, gone: Boolean = false) {
        val until = System.currentTimeMillis() + 10_000
        do {
            if (System.currentTimeMillis() > until) throw AssertionError("\"$text\" gone=$gone")
            repeat(10) {
                app.compose.mainClock.advanceTimeBy(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            Thread.sleep(50)
        } while (app.compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() != gone)
    }

    /** Registers, publishes the given articles (title to body) as that user, and opens the plaza. */
    private fun openArticlePlaza(email: String, vararg articles: Pair<String, String>) {
        app.register(email)
        app.waitFor("通讯录")
        val api = (app.activity.application as LorveNixApplication).container.chatService
        for ((title, body) in articles) runBlocking {
            api.postArticle(ArticleActionRequest(action = "create", title = title, content = body))
        }
        tap("发现")
        tap("文章广场")
        app.waitFor(articles.last().first)
    }

    @Test
    fun articlesAreListedReadAndCommented() {
        openArticlePlaza("art1@example.cc", "第一篇" to "正文一", "第二篇" to "正文二")
        app.compose.onNodeWithText("第一篇").assertExists()
        tap("第二篇")
        app.waitFor("正文二")
        input("写评论").performTextReplacement("说得好")
        tap("发送")
        app.waitFor("评论 1")
        app.waitFor("说得好")
        tap("Ada")
        input("回复 Ada").performTextReplacement("谢谢")
        tap("发送")
        app.waitFor("评论 2")
        app.waitFor("谢谢")
    }

    @Test
    fun likingAndFavoritingAnArticleCountOnce() {
        openArticlePlaza("art2@example.cc", "可赞" to "内容")
        tap("可赞")
        app.waitFor("点赞 0")
        tap("点赞 0")
        app.waitFor("已赞 1")
        tap("收藏 0")
        app.waitFor("已收藏 1")
        tap("已赞 1")
        app.waitFor("点赞 0")
    }

    @Test
    fun theAuthorDeletesAnArticle() {
        openArticlePlaza("art3@example.cc", "要删的" to "旧正文")
        tap("要删的")
        app.waitFor("删除")
        inDialog({ tap("删除"); await("确定要删除这篇文章吗？") }) {
            app.compose.onAllNodes(hasText("删除")).onLast().performSemanticsAction(SemanticsActions.OnClick)
            await("确定要删除这篇文章吗？", gone = true)
        }
        app.waitFor("我的文章")
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasText("要删的")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theScopeChipsFilterThePlaza() {
        openArticlePlaza("art4@example.cc", "我的一篇" to "内容")
        tap("好友")
        app.waitFor("暂无文章")
        tap("我的文章")
        app.waitFor("我的一篇")
    }
}
