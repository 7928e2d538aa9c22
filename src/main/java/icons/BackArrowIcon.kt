package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The back arrow of the sign-in screen's top bar. */
val BackArrowIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
