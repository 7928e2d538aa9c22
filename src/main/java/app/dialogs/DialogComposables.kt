package app.dialogs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Icon-button contents of a dialog's title row: the first opens a form, the second reloads. */
object DialogComposables {
    @JvmField
    val firstActionLabel: @Composable () -> Unit = { Icon(Icons.Filled.Add, "新建") }

    @JvmField
    val secondActionLabel: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "刷新") }
}
