// Stand-in bridges for the library composables Text, Icon, Column and Row as the notice screens
// (notice/ui) call them: by their real names, from a plain function, with the caller's Composer
// (and its $changed int as n) handed in by name. A @Composable can't be called so from plain
// Kotlin; each bridge wraps the real call in a composable lambda and invokes that lambda with the
// caller's Composer, which is the lowered form of calling it in place; the content of Column and
// Row is composable, as the library's is, and its callers read no scope from it. n is not handed on: the
// lambda is called with $changed 0, which makes the library compare its arguments itself.
package bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle

/** The theme's colours where a plain function draws with [composer] (MaterialTheme.colorScheme). */
@OptIn(InternalComposeApi::class)
fun colorScheme(composer: Composer): ColorScheme = composer.consume(LocalColorScheme)

/** Runs [content] in the composition that [composer] is composing. */
@Suppress("UNCHECKED_CAST")
private fun compose(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle? = null,
    composer: Composer,
    n: Int,
) = compose(composer) {
    androidx.compose.material3.Text(text, modifier, color, maxLines = maxLines, style = style ?: LocalTextStyle.current)
}

fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    composer: Composer,
    n: Int,
) = compose(composer) {
    androidx.compose.material3.Icon(
        imageVector, contentDescription, modifier, if (tint == Color.Unspecified) LocalContentColor.current else tint,
    )
}

fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    composer: Composer,
    content: @Composable () -> Unit,
) = compose(composer) {
    androidx.compose.foundation.layout.Column(modifier, verticalArrangement, horizontalAlignment) { content() }
}

fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    composer: Composer,
    content: @Composable () -> Unit,
) = compose(composer) {
    androidx.compose.foundation.layout.Row(modifier, horizontalArrangement, verticalAlignment) { content() }
}
