package app.profile2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.AvatarImage
import lorvenix.core.MainApi
import lorvenix.core.SessionManager
import lorvenix.core.User

/**
 * The me page: who is signed in, then one row a page (profile, preferences, favorites, my
 * content, account management). A row opens its page in place; back, or the page's own back
 * arrow, returns to the rows, and [onClose] leaves the me page.
 */
@Composable
fun SettingsScreen(api: MainApi, session: SessionManager, onClose: () -> Unit) {
    var page by rememberSaveable { mutableStateOf<String?>(null) }
    var user by remember { mutableStateOf<User?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    // Bumped after a profile save, which also returns here, so the header shows the saved name.
    var reload by remember { mutableIntStateOf(0) }
    LaunchedEffect(reload) {
        try {
            user = api.getMyProfile()
        } catch (e: Exception) {
            message = e.message
        }
    }
    BackHandler { if (page != null) page = null else onClose() }
    val back = { page = null }
    when (page) {
        "profile" -> ProfileScreen(api, back) { reload++; page = null }
        else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Row(
                Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AvatarImage(user?.avatarUrl ?: user?.nickname, size = 56.dp)
                Column {
                    Text(user?.nickname.orEmpty(), style = MaterialTheme.typography.titleLarge)
                    Text(user?.email ?: message.orEmpty(), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            MenuRow("\u4e2a\u4eba\u8d44\u6599", "\u6635\u79f0\u3001\u7b80\u4ecb\u3001\u6027\u522b\u548c\u6240\u5728\u5730") { page = "profile" }
        }
    }
}

@Composable
private fun MenuRow(title: String, summary: String?, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = summary?.let { { Text(it) } },
        modifier = Modifier.clickable(onClick = onClick)
    )
}
