package app.util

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
 * A round avatar. Callers pass the image URL, or a name when there is none: the circle shows the
 * picture at the URL, loaded through Coil (plain until it loads or if it can't), or the name's
 * first letter.
 */
@Composable
fun AvatarImage(url: String?, modifier: Modifier = Modifier, size: Dp = 40.dp) {
    Box(
        modifier.size(size).background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        val text = url.orEmpty()
        if (text.isNotBlank() && !text.contains("/")) {
            Text(text.take(1), color = MaterialTheme.colorScheme.onPrimaryContainer)
        } else if (text.isNotBlank()) {
            AsyncImage(text, null, Modifier.matchParentSize().clip(CircleShape), contentScale = ContentScale.Crop)
        }
    }
}

/** The avatar as the lowered rows call it (AvatarImage.Avatar(url, modifier, size, composer, $changed, $default)). */
object AvatarImage {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Avatar(url: String?, modifier: Modifier?, size: Float, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = { AvatarImage(url, modifier ?: Modifier, if (default and 4 != 0) 40.dp else size.dp) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
