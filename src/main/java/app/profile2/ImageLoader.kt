package app.profile2

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * An image from [model] (a URL or path), loaded through Coil; until it loads, or when it can't be
 * loaded, the space it takes shows a plain placeholder. Described by [contentDescription].
 */
@Composable
fun ImageLoader(model: Any?, contentDescription: String?, modifier: Modifier = Modifier) {
    val placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant)
    AsyncImage(model, contentDescription, modifier, placeholder = placeholder, error = placeholder, fallback = placeholder,
        contentScale = ContentScale.Crop)
}
