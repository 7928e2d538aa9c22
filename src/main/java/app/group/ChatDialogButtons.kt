/*
 * Defines reusable button contents for the group and chat dialogs. Each value is a composable
 * lambda with a RowScope receiver, so a Row-based button can take it directly as its content.
 * ButtonSlot only returns its argument; it gives each lambda literal that composable receiver
 * type. The values are built once when the file loads, but their bodies run only when a
 * composition invokes them.
 */
package app.group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 按钮内容槽（以 RowScope 为接收者），危险操作的文字使用 error 颜色
private fun ButtonSlot(content: @Composable RowScope.() -> Unit): @Composable RowScope.() -> Unit = content

/**
 * Being top-level vals, the same lambda instance is passed on every recomposition.
 */
private val CLOSE = ButtonSlot { Text("关闭") }
private val CANCEL = ButtonSlot { Text("取消") }
private val OPEN = ButtonSlot { Text("打开") }
/**
 * The icon has no content description, so screen readers rely on the label that follows it. The
 * 8dp spacer sits between the icon and the label in the Row.
 */
private val EXIT_GROUP_BUTTON = ButtonSlot { Icon(Icons.AutoMirrored.Filled.ExitToApp, null); Spacer(Modifier.width(8.dp)); Text("退出群聊") }
private val CANCEL_EXIT = ButtonSlot { Text("取消") }
private val REFRESH = ButtonSlot { Text("刷新") }

private val CANCEL_DISSOLVE = ButtonSlot { Text("取消") }
/**
 * MaterialTheme is read when the slot is composed, not at load, so the color follows the active
 * theme.
 */
private val DISSOLVE_GROUP = ButtonSlot { Text(text = "解散", color = MaterialTheme.colorScheme.error) }
private val CLOSE_DISSOLVE = ButtonSlot { Text("关闭") }

private val CANCEL_COMMENT = ButtonSlot { Text("取消") }
private val COMMENT = ButtonSlot { Text("评论") }
private val SEND = ButtonSlot { Text("发送") }

/**
 * An explicit color on Text overrides the content color the enclosing button would otherwise
 * supply.
 */
private val REVOKE_CONFIRM = ButtonSlot { Text(text = "确认撤销", color = MaterialTheme.colorScheme.error) }
private val EXIT = ButtonSlot { Text(text = "退出", color = MaterialTheme.colorScheme.error) }

private val CANCEL_REVOKE = ButtonSlot { Text("取消") }
private val PUBLISH_POST = ButtonSlot { Text("发布动态") }
private val CANCEL_PUBLISH = ButtonSlot { Text("取消") }

private val CANCEL_CLOSE = ButtonSlot { Text("取消") }
private val CLOSE_NOTICE = ButtonSlot { Text("关闭") }

private val CANCEL_SHARE = ButtonSlot { Text("取消") }
private val SHARE_LINK = ButtonSlot { Text("分享链接") }
private val CANCEL_LINK = ButtonSlot { Text("取消") }

private val CANCEL_COMPLETE = ButtonSlot { Text("取消") }
private val COMPLETE = ButtonSlot { Text("完成") }

private val CANCEL_PASS = ButtonSlot { Text("取消") }
private val PASS = ButtonSlot { Text("通过") }

private val CANCEL_REVIEW = ButtonSlot { Text("取消") }
private val COMPLETE_REVIEW = ButtonSlot { Text("完成") }

private val NOTIFY = ButtonSlot { Text("通知") }
private val REJECT = ButtonSlot { Text(text = "拒绝", color = MaterialTheme.colorScheme.error) }
