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
        SectionCard(modifier ?: Modifier, content as @Composable ColumnScope.() -> Unit)
    }
    (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
}
