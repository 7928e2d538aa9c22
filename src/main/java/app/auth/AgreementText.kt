/*
 * Draws a full-width box at least minHeight tall with fixed padding. The text is shown as a faded
 * hint only while errorMessage is empty, and content is always drawn on top of it.
 */
package app.auth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AgreementText(minHeight: Dp, errorMessage: String, text: String, textColor: Color, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().heightIn(min = minHeight).padding(horizontal = 14.dp, vertical = 10.dp), Alignment.TopStart) {
        // Any non-empty errorMessage hides the hint. The error text itself is not drawn here.
        if (errorMessage.isEmpty()) {
            Text(
                text = text,
                color = textColor.copy(alpha = 0.65f),
                fontSize = 16.sp
            )
        }
        // Drawn after the hint, so it stacks over it from the top-start corner.
        content()
    }
}
