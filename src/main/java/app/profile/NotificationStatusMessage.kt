/*
 * Renders a Compose Text that describes push notification readiness, with one wording for each
 * NotificationReadiness value in both the short and the long form.
 */
package app.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import push.NotificationReadiness

// kind 0 shows a short status line, any other kind a longer explanation.
class NotificationStatusMessage(
    private val readiness: NotificationReadiness,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The when is exhaustive without an else, so a new readiness value must get a
                // message here and in the other branch.
                val message = when (readiness) {
                    NotificationReadiness.Ready -> "推送已准备"
                    NotificationReadiness.MissingOptions -> "推送服务尚未配置，请联系管理员"
                    NotificationReadiness.MissingPermission -> "系统通知权限已关闭，请在系统设置中开启"
                }
                Text(message)
            }
            else -> {
                val message = when (readiness) {
                    NotificationReadiness.Ready -> "可接收好友、群组和来电通知"
                    // The long MissingOptions text says no Firebase Android config file was
                    // detected, so no real FCM token can be obtained.
                    NotificationReadiness.MissingOptions -> "此版本未检测到 Firebase Android 配置文件，无法获取真实 FCM 令牌"
                    NotificationReadiness.MissingPermission -> "请在系统设置中允许 ExampleChat 发送通知"
                }
                Text(message)
            }
        }
    }
}
