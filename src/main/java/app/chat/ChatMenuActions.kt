/*
 * Keeps each chat label as a ready composable lambda that emits one Material 3 Text. @JvmField
 * exposes each lambda as a static field, so Java callers read it directly, and every read yields
 * the same lambda instance.
 */
package app.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The chat screen's menu entries, titles and field labels, one text each (KeyRegistry's menu entries hold them). */
object ChatMenuActions {
    /**
     * The text is a fixed Chinese literal rather than a string resource, so it does not follow the
     * device language; every entry below works the same way.
     */
    @JvmField
    val RETURN: @Composable () -> Unit = { Text("返回") }

    @JvmField
    val VOICE_CALL: @Composable () -> Unit = { Text("语音通话") }

    @JvmField
    val VIDEO_CALL: @Composable () -> Unit = { Text("视频通话") }

    /**
     * SESSION_CONFIG shows different text, so use whichever one matches the screen being labelled.
     */
    @JvmField
    val SESSION_SETTINGS: @Composable () -> Unit = { Text("会话设置") }

    @JvmField
    val REFRESH: @Composable () -> Unit = { Text("刷新") }

    @JvmField
    val ADD_ATTACHMENT: @Composable () -> Unit = { Text("添加附件") }

    @JvmField
    val INPUT_MESSAGE: @Composable () -> Unit = { Text("输入消息") }

    @JvmField
    val MESSAGE_OPERATION: @Composable () -> Unit = { Text("消息操作") }

    @JvmField
    val FORWARD: @Composable () -> Unit = { Text("转发") }

    @JvmField
    val SESSION_CONFIG: @Composable () -> Unit = { Text("会话配置") }

    @JvmField
    val AUTO_DELETE: @Composable () -> Unit = { Text("自动删除") }

    @JvmField
    val CONFIRM: @Composable () -> Unit = { Text("确定") }

    /**
     * Despite its name, this shows only the word for date, not a date pattern.
     */
    @JvmField
    val DATE_FORMAT: @Composable () -> Unit = { Text("日期") }

    @JvmField
    val DISCONNECT: @Composable () -> Unit = { Text("断开连接") }

    /**
     * This text announces that a temporary session has ended, while END_TEMP_SESSION below labels
     * the action that ends one.
     */
    @JvmField
    val END_TEMP_NOTICE: @Composable () -> Unit = { Text("临时会话已结束") }

    @JvmField
    val END_TEMP_SESSION: @Composable () -> Unit = { Text("结束临时会话") }

    @JvmField
    val KEYWORD: @Composable () -> Unit = { Text("关键词") }

    @JvmField
    val MESSAGE_CONTENT: @Composable () -> Unit = { Text("消息内容") }

    @JvmField
    val REJECT: @Composable () -> Unit = { Text("拒绝") }

    @JvmField
    val REMARK_NAME: @Composable () -> Unit = { Text("备注名") }

    @JvmField
    val SEARCH: @Composable () -> Unit = { Text("搜索") }

    @JvmField
    val SEND_TIME: @Composable () -> Unit = { Text("发送时间") }

    @JvmField
    val SESSION_REMARK: @Composable () -> Unit = { Text("会话备注") }

    @JvmField
    val SHARE_MEDIA: @Composable () -> Unit = { Text("共享媒体") }

    @JvmField
    val SWITCH_CAMERA: @Composable () -> Unit = { Text("切换摄像头") }
}
