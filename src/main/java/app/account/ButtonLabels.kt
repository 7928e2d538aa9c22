/*
 * Button labels that switch their content on one Boolean, so the caller redraws the same button
 * whenever that flag changes. Most show a progress text while the flag is true.
 * favoriteButtonLabel instead shows whether the item is favorited.
 */
package app.account

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun confirmButtonLabel(savingRiskConsent: Boolean) {
    Text(if (savingRiskConsent) "处理中…" else "确认")
}

@Composable
internal fun confirmLogoutButtonLabel(savingLogout: Boolean) {
    Text(if (savingLogout) "处理中…" else "确认退出")
}

@Composable
internal fun saveProfileButtonLabel(savingProfile: Boolean) {
    Text(if (savingProfile) "保存中…" else "保存")
}

@Composable
internal fun favoriteButtonLabel(favorited: Boolean) {
    Text(if (favorited) "已收藏" else "收藏")
}

@Composable
internal fun loadMoreCommentsButtonContent(loading: Boolean) {
    if (loading) {
        // While loading, an 18 dp spinner with a 2 dp stroke replaces the text, so the button has
        // no label until loading becomes false.
        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
    } else {
        Text("加载更多评论")
    }
}

@Composable
internal fun publishButtonLabel(loading: Boolean) {
    Text(if (loading) "上传中…" else "发布")
}

@Composable
internal fun saveButtonLabel(isBusy: Boolean) {
    Text(if (isBusy) "保存中…" else "保存")
}

@Composable
internal fun saveCurrentButtonLabel(isCurrent: Boolean) {
    Text(if (isCurrent) "保存中…" else "保存")
}
