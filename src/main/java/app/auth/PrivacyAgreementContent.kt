/*
 * Lays out, inside a flow row, the consent sentence followed by two tappable document titles.
 * Tapping the sentence reports the current checked value, while each title reports its own index.
 */
package app.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun FlowRowScope.PrivacyAgreementContent(
    onPrivacyClick: (Boolean) -> Unit,
    checked: Boolean,
    textColor: Color,
    onServiceClick: (Int) -> Unit,
) {
    Text(
        text = "我已阅读并同意",
        color = textColor,
        fontSize = 12.sp,
        modifier = Modifier
            .clickable {
                // Passes the current value rather than its inverse, so the caller decides how to
                // toggle it.
                onPrivacyClick(checked)
            }
            .padding(vertical = 6.dp),
    )
    // Index 0 identifies this first linked title to onServiceClick.
    Text(
        text = "《隐私政策》",
        color = accentColor,
        fontSize = 12.sp,
        modifier = Modifier
            .clickable(role = Role.Button) { onServiceClick(0) }
            .padding(vertical = 6.dp),
    )
    // A plain separator. It is padded like its neighbours so the row stays aligned when it wraps.
    Text("、", color = textColor, fontSize = 12.sp, modifier = Modifier.padding(vertical = 6.dp))
    // Index 1 identifies the second linked title.
    Text(
        text = "《服务条款》",
        color = accentColor,
        fontSize = 12.sp,
        modifier = Modifier
            .clickable(role = Role.Button) { onServiceClick(1) }
            .padding(vertical = 6.dp),
    )
}
