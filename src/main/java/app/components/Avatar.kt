package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * A user's avatar: a round badge with the first letter of [source] (an avatar URL, or the user's
 * name when there is none), under the picture at the URL once Coil has loaded it.
 */
@Composable
fun Avatar(source: String, modifier: Modifier = Modifier, size: Dp = 40.dp) {
    val initial = source.substringAfterLast('/').trim().take(1).uppercase().ifEmpty { "?" }
    Box(
        modifier.size(size).clip(CircleShape).background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        Text(initial, color = MaterialTheme.colorScheme.onPrimaryContainer)
        if (source.contains("/")) AsyncImage(source, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
    }
}

/** [Avatar] in the lowered form its callers use: size as a float, the Composer, $changed, $default. */
@Suppress("UNCHECKED_CAST")
fun Avatar(source: String, modifier: Modifier?, size: Float, composer: Composer, changed: Int, default: Int) {
    val body: @Composable () -> Unit = {
        Avatar(source, modifier ?: Modifier, if ((default and 4) != 0) 40.dp else size.dp)
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
