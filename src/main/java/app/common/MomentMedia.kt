package app.common

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** True when the state holds true (a flag state read where its type is not known). */
fun isStateTrue(state: MutableState<*>): Boolean = state.value == true

/**
 * An image at [url], as a framed box with its file name: the build has no image loader for remote
 * pictures (coil-core without a network fetcher).
 */
@Composable
fun RemoteImage(url: String, contentDescription: String?, modifier: Modifier = Modifier) {
    Box(modifier.border(1.dp, MaterialTheme.colorScheme.outline).padding(12.dp), contentAlignment = Alignment.Center) {
        Text(contentDescription ?: "图片 " + url.substringAfterLast('/'))
    }
}

/** [RemoteImage] in the lowered form its callers use: the caller's Composer and $changed. */
@Suppress("UNCHECKED_CAST")
fun RemoteImage(url: String, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { RemoteImage(url, contentDescription, modifier) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
