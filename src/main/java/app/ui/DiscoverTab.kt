package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.profile2.ArticleViewerScreen
import com.galnenia.lorvenix.LorveNixApplication
import lorvenix.core.MainApi

/** The signed-in user's API, as the application's container holds it. */
@Composable
internal fun currentApi(): MainApi =
    (LocalContext.current.applicationContext as LorveNixApplication).container.chatService

/** Tab 3: the rows that lead to the article plaza (and the feeds) and to 扫一扫. */
@Composable
internal fun DiscoverTab(articleVisible: MutableState<Boolean>, onScan: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedButton(onClick = { articleVisible.value = true }, modifier = Modifier.fillMaxWidth()) {
            Text("文章广场")
        }
        // QR scanning (issue 15)
        OutlinedButton(onClick = onScan, modifier = Modifier.fillMaxWidth()) {
            Text("扫一扫")
        }
    }
}

/** The article plaza overlay, opened on an article when a link names one. */
@Composable
internal fun ArticleOverlay(articleVisible: MutableState<Boolean>, pendingArticleId: MutableState<Int?>) {
    ArticleViewerScreen(
        api = currentApi(),
        articleId = pendingArticleId.value,
        onQuote = {},
        onClose = {
            articleVisible.value = false
            pendingArticleId.value = null
        },
    )
}
