package app.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A card holding one section of a screen, its content padded inside. */
@Composable
fun SectionCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier) {
        Column(Modifier.padding(12.dp), content = content)
    }
}

/** [SectionCard] in the lowered form its callers use: the content lambda, the Composer, $changed, $default. */
@Suppress("UNCHECKED_CAST")
fun SectionCard(modifier: Modifier?, content: Any, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
    val body: @Composable () -> Unit = {
        SectionCard(modifier ?: Modifier, loweredContent<@Composable ColumnScope.() -> Unit>(content))
    }
    (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
}

/**
 * [content] as the composable type the call takes, unchecked: an `as` to a function type checks the
 * arity, and a ComposableLambdaImpl, which implements every arity, reports the first (2).
 */
@Suppress("UNCHECKED_CAST")
private fun <T> loweredContent(content: Any): T = content as T
