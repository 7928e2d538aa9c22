package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import app.util.SizeUtils
import kotlin.math.roundToInt
import n2.e_2

internal class DrawablePainter(val drawable: Drawable) : t2.b_2(), v1.r1_2 {
    // Counts drawable invalidations; it is read while drawing so that each one causes a redraw.
    val alpha = v1.b_2.w(0)
    /**
     * Recomputed by PainterCallback on each invalidation, because the drawable's intrinsic size
     * can change after construction.
     */
    val intrinsicSize = v1.b_2.w(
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
    override fun h(): Long = intrinsicSize.value.a

    // Applies the alpha to the drawable.
    override fun c(alpha: Float): Boolean {
        // Maps 0..1 to 0..255, e.g. 0.5 gives 127.5, which rounds to 128; out-of-range input is
        // clamped.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    // Applies the color filter to the drawable.
    override fun e(colorFilter: o2.j_2?): Boolean {
        drawable.colorFilter = colorFilter?.a
        return true
    }

    // Applies the layout direction to the drawable.
    override fun f(layoutDirection: androidx.compose.ui.state.ToggleableState) {
        drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> android.util.LayoutDirection.LTR
                1 -> android.util.LayoutDirection.RTL
                else -> throw m3.e_2()
            },
        )
    }

    // Draws the drawable into the canvas of the draw scope.
    override fun i(drawScope: g3.j0_2) {
        val canvasDrawScope = drawScope.P
        val canvas = canvasDrawScope.Q.g()
        // The value is discarded; only the read matters.
        alpha.value
        val width = e_2.d(canvasDrawScope.e()).roundToInt()
        val height = e_2.b(canvasDrawScope.e()).roundToInt()
        // Bounds are reset on every draw so the drawable fills the current draw area, rounded to
        // whole pixels.
        drawable.setBounds(0, 0, width, height)
        // canvas.q() runs even if draw throws, always pairing with canvas.g().
        try {
            canvas.g()
            drawable.draw(o2.c_2.a(canvas))
        } finally {
            canvas.q()
        }
    }

    // Called when the painter is remembered: attaches the callback and starts animations.
    override fun d() {
        // The callback is attached before setVisible, so invalidations and scheduling triggered by
        // becoming visible reach the painter.
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    // Called when the painter is forgotten: stops animations and detaches the callback.
    override fun b() {
        (drawable as? Animatable)?.stop()
        // The callback is detached last, after animations stop and the drawable is hidden.
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    // Called when remembering is abandoned.
    override fun a() = b()
}
