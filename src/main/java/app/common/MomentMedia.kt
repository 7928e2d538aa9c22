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
import coil3.compose.SubcomposeAsyncImage

/** True when the state holds true (a flag state read where its type is not known). */
fun isStateTrue(state: MutableState<*>): Boolean = state.value == true

/**
 * An image at [url], loaded through Coil; until it loads, or when it can't be loaded, a framed box
 * with its file name.
 */
@Composable
fun RemoteImage(url: String, contentDescription: String?, modifier: Modifier = Modifier) {
    val placeholder: @Composable () -> Unit = {
        Box(Modifier.border(1.dp, MaterialTheme.colorScheme.outline).padding(12.dp), contentAlignment = Alignment.Center) {
            Text(contentDescription ?: "图片 " + url.substringAfterLast('/'))
        }
    }
    SubcomposeAsyncImage(url, contentDescription, modifier, loading = { placeholder() }, error = { placeholder() })
}

/** [RemoteImage] in the lowered form its callers use: the caller's Composer and $changed. */
@Suppress("UNCHECKED_CAST")
fun RemoteImage(url: String, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { RemoteImage(url, contentDescription, modifier) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
