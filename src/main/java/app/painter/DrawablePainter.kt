package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import app.util.SizeUtils
import kotlin.math.roundToInt
import androidx.compose.ui.geometry.Size as e_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.nativeCanvas

internal class DrawablePainter(val drawable: Drawable) : androidx.compose.ui.graphics.painter.Painter(), androidx.compose.runtime.RememberObserver {
    // Counts drawable invalidations; it is read while drawing so that each one causes a redraw.
    val alpha = androidx.compose.runtime.mutableStateOf(0)
    /**
     * Recomputed by PainterCallback on each invalidation, because the drawable's intrinsic size
     * can change after construction.
     */
    val drawableSize = androidx.compose.runtime.mutableStateOf(
        e_2(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                SizeUtils.toSize(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                // Packed value of an unspecified size.
                9205357640488583168L
            },
        ),
    )
    /**
     * One instance, created on first attach and reused for every later attach.
     */
    private val callback by lazy { PainterCallback(this) }

    init {
        // Starts with bounds equal to the intrinsic size when it is known; drawing later replaces
        // them with the draw area.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    // Intrinsic size of the painter.
    override val intrinsicSize: e_2 get() = drawableSize.value

    // Applies the alpha to the drawable.
    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255, e.g. 0.5 gives 127.5, which rounds to 128; out-of-range input is
        // clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    // Applies the color filter to the drawable.
    override fun applyColorFilter(colorFilter: androidx.compose.ui.graphics.ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    // Applies the layout direction to the drawable.
    override fun applyLayoutDirection(layoutDirection: androidx.compose.ui.unit.LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> android.util.LayoutDirection.LTR
                1 -> android.util.LayoutDirection.RTL
                else -> throw NoWhenBranchMatchedException()
            },
        )
    }

    // Draws the drawable into the canvas of the draw scope.
    override fun DrawScope.onDraw() {
        val canvasDrawScope = this
        val canvas = drawContext.canvas
        // The value is discarded; only the read matters.
        alpha.value
        val width = canvasDrawScope.size.width.roundToInt()
        val height = canvasDrawScope.size.height.roundToInt()
        // Bounds are reset on every draw so the drawable fills the current draw area, rounded to
        // whole pixels.
        drawable.setBounds(0, 0, width, height)
        // canvas.restore() runs even if draw throws, always pairing with canvas.save().
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

    // Called when the painter is remembered: attaches the callback and starts animations.
    override fun onRemembered() {
        // The callback is attached before setVisible, so invalidations and scheduling triggered by
        // becoming visible reach the painter.
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    // Called when the painter is forgotten: stops animations and detaches the callback.
    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        // The callback is detached last, after animations stop and the drawable is hidden.
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    // Called when remembering is abandoned.
    override fun onAbandoned() = onForgotten()
}
