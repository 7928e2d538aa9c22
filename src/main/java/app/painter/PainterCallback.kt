/*
 * Forwards a drawable's callbacks to its DrawablePainter. Each invalidation increments the owner's
 * alpha counter and recomputes drawableSize from the current intrinsic dimensions, using the
 * unspecified size when either is negative. Scheduling and unscheduling go through mainHandler.
 */
package app.painter

import android.graphics.drawable.Drawable
import app.util.SizeUtils
import androidx.compose.ui.geometry.Size as e_2

internal class PainterCallback(private val owner: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        owner.alpha.value = owner.alpha.value + 1
        val drawable = owner.drawable
        owner.drawableSize.value = e_2(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                SizeUtils.toSize(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                // Packed value of an unspecified size.
                9205357640488583168L
            },
        )
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
        // time is an uptimeMillis value, which is the time base postAtTime expects.
        mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
