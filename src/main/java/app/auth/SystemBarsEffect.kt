/*
 * Sets the status and navigation bar icon appearance while this composable is active. The previous
 * values are restored on dispose.
 */
package app.auth

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.core.view.WindowInsetsControllerCompat

@Composable
internal fun SystemBarsEffect(activity: Activity?, lightStatusBars: Boolean) {
    // Keyed on activity, so a new activity restores the old settings before applying its own.
    DisposableEffect(activity) {
        val insetsHelper = activity?.let { activeActivity ->
            WindowInsetsControllerCompat(activeActivity.window, activeActivity.window.decorView)
        }
        val previousStatusLight = insetsHelper?.isAppearanceLightStatusBars
        val previousNavigationLight = insetsHelper?.isAppearanceLightNavigationBars
        // Inverted, so lightStatusBars = true sets a non-light appearance.
        insetsHelper?.isAppearanceLightStatusBars = !lightStatusBars
        insetsHelper?.isAppearanceLightNavigationBars = !lightStatusBars

        onDispose {
            // Restores only if values were captured, which happens only when an activity was
            // present.
            previousStatusLight?.let { statusIsLight ->
                insetsHelper?.isAppearanceLightStatusBars = statusIsLight
            }
            previousNavigationLight?.let { navigationIsLight ->
                insetsHelper?.isAppearanceLightNavigationBars = navigationIsLight
            }
        }
    }
}
