// Bridge standing in for the member extension Offset.toFloat() of Compose foundation's
// ScrollingLogic (JVM name toFloat-k-4lQ0M(long), foundation-android 1.12.1), which minified code
// calls as a plain method taking the packed Offset.
package y0

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset

/** Hands on to `with(this) { Offset(offset).toFloat() }`: the offset's value on the scroll axis. */
internal fun ScrollingLogic.offsetToFloat(offset: Long): Float = Offset(offset).toFloat()
