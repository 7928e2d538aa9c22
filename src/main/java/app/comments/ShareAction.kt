/*
 * Click handlers that hand a URL, text or file to other apps through Android intents and report
 * problems in a shared message state. The view actions and the account-file share wrap
 * startActivity in runCatching, so a missing handler becomes a message instead of a crash.
 * ShareAction has two modes, chosen by constructor: plain text sharing, or a moment share that
 * first records the share with the server.
 */
package app.comments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.MainApi
import lorvenix.core.Moment
import lorvenix.core.MomentActionRequest

// 作用：打开视频链接，失败时给出提示
internal class OpenVideoAction(
    private val context: Context,
    private val url: String,
    private val statusMessageState: MutableState<String?>
) : Function0<kotlin.Unit?> {
    override fun invoke() {
        // An exception from startActivity, such as no installed app accepting the VIEW intent, is
        // caught here and turned into the status message.
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure {
            statusMessageState.value = "\u6682\u65f6\u65e0\u6cd5\u6253\u5f00\u89c6\u9891"
        }
    }
}

// 作用：打开附件链接，失败时给出提示
internal class OpenAttachmentAction(
    private val context: Context,
    private val url: String,
    private val statusMessageState: MutableState<String?>
) : Function0<kotlin.Unit?> {
    override fun invoke() {
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }.onFailure {
            statusMessageState.value = "\u6682\u65f6\u65e0\u6cd5\u6253\u5f00\u9644\u4ef6"
        }
    }
}

// 作用：以纯文本分享群二维码链接，优先使用状态中的链接
internal class ShareAction(
    private val content: String?,
    private val context: Context,
    private val statusMessageState: MutableState<String?>
) : Function0<kotlin.Unit?> {
    /**
     * This is set only by the secondary constructor; while it is null, invoke shares plain text
     * instead.
     */
    private var momentShare: (() -> Unit)? = null

    /**
     * 分享 on a public moment's card: counts the share on the server (moments.php, action share),
     * then offers the moment's text to the system share sheet.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        scope: CoroutineScope, busy: MutableState<*>, api: MainApi, moment: Moment, shareCount: MutableIntState,
        context: Context, message: MutableState<*>,
    ) : this(moment.content, context, message as MutableState<String?>) {
        // The request, the counter update and the chooser all run inside the launched coroutine.
        // The share sheet therefore opens only after the server call finishes, whether it
        // succeeded or not. An ok result increments shareCount by one.
        momentShare = {
            scope.launch {
                runCatching { api.createMoment(MomentActionRequest(action = "share", momentId = moment.id)) }
                    .onSuccess { if (it.ok) shareCount.intValue++ else message.value = it.message ?: "分享失败" }
                    .onFailure { message.value = it.message ?: "分享失败" }
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, moment.content)
                context.startActivity(Intent.createChooser(intent, "分享动态"))
            }
        }
    }

    override fun invoke() {
        // return it() runs the moment share and leaves, so the plain-text path below is used only
        // with the primary constructor.
        momentShare?.let { return it() }
        val intent1 = Intent(Intent.ACTION_SEND)
        intent1.type = "text/plain"
        val intent = intent1.apply {
            // The current message takes precedence over content; when both are null, the shared
            // text is empty.
            putExtra(Intent.EXTRA_TEXT, statusMessageState.value ?: content.orEmpty())
        }
        context.startActivity(
            Intent.createChooser(
                intent,
                "\u5206\u4eab\u7fa4\u4e8c\u7ef4\u7801\u94fe\u63a5"
            )
        )
    }
}

// 作用：将账户导出内容复制到剪贴板
internal class CopyAccountExportAction(
    private val context: Context,
    private val content: String,
    private val statusMessageState: MutableState<String?>
) : Function0<kotlin.Unit?> {
    override fun invoke() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The status message is written only after setPrimaryClip returns.
        clipboard.setPrimaryClip(ClipData.newPlainText("LorveNix account export", content))
        statusMessageState.value = "\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f"
    }
}

// 作用：以 JSON 文件形式分享账户数据，并授予读取权限
internal class ShareAccountFileAction(
    private val fileUri: String,
    private val context: Context,
    private val statusMessageState: MutableState<String?>
) : Function0<kotlin.Unit?> {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/json"
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(fileUri))
        // This grants the app picked in the chooser read access to the stream URI, which it needs
        // when that URI is a content URI it could not otherwise open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        runCatching {
            context.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u8d26\u6237\u6570\u636e"))
        }.onFailure {
            statusMessageState.value = "\u5f53\u524d\u8bbe\u5907\u65e0\u6cd5\u6253\u5f00\u5206\u4eab\u9762\u677f"
        }
    }
}
