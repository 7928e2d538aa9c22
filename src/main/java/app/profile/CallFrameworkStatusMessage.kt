/*
 * Renders a Compose Text that reports whether the system call framework is available, choosing one
 * of two wordings for each CallAvailabilityStatus value in the given CallResult.
 */
package app.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import call.CallAvailabilityStatus
import app.call.CallResult

// kind 0 shows a short status line, any other kind a longer explanation.
class CallFrameworkStatusMessage(
    private val result: CallResult,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // This when is used as a value and has no else branch, so it must cover every
                // status; a new status value needs a message here and in the branch below.
                val message = when (result.status) {
                    CallAvailabilityStatus.Registered -> "系统通话框架已注册"
                    CallAvailabilityStatus.UnsupportedVersion -> "当前系统不支持系统通话框架"
                    CallAvailabilityStatus.Unavailable -> "系统通话框架暂不可用"
                }
                Text(message)
            }
            else -> {
                val message = when (result.status) {
                    // The longer Registered text says the system registration covers audio and
                    // video calls, while the media itself is still run by the app's own WebRTC
                    // session.
                    CallAvailabilityStatus.Registered -> "已向系统注册音频/视频通话能力；实际媒体仍由 ExampleChat WebRTC 会话控制"
                    CallAvailabilityStatus.UnsupportedVersion -> "此设备无法使用系统通话框架，应用内通话仍可使用"
                    CallAvailabilityStatus.Unavailable -> "系统框架注册失败，通话仍可使用应用内界面；部署后需在真机核对权限和系统设置"
                }
                Text(message)
            }
        }
    }
}
