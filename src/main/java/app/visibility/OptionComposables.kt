package app.visibility

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button contents of the option rows. */
object OptionComposables {
    /** The action on a comment: answering it. */
    @JvmField
    val actionLabel: @Composable RowScope.() -> Unit = { Text("回复") }
}
