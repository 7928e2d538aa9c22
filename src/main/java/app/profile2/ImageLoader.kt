package app.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * An image from [model] (a URL or path). As with AvatarImage, no image is fetched: the space it
 * takes shows a plain placeholder, described by [contentDescription].
 */
@Composable
fun ImageLoader(model: Any?, contentDescription: String?, modifier: Modifier = Modifier) {
    Box(
        modifier.background(MaterialTheme.colorScheme.surfaceVariant)
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription },
    )
}
