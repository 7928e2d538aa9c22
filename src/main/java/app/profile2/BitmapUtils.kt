/*
 * Turns a Drawable into a Bitmap. If the drawable already wraps a bitmap with the matching config,
 * that bitmap is returned as is when filter is set or when the size multiplier from DecodeSizes
 * comes out as exactly 1.0. In every other case the drawable is drawn into a newly created bitmap,
 * scaled by that multiplier. A second helper wraps a suspend block in a CoroutineResolver started
 * with CoroutineStart.DEFAULT and hands it to FutureAdapter.fromResolver.
 */
package app.profile2

import app.dispatch.CoroutineResolver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.coroutines.UnitConverter
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import app.geometry.Scale
import app.geometry.Size2

object BitmapUtils {
    @JvmStatic
    fun drawableToBitmap(src: Drawable, requestedConfig: Bitmap.Config?, sizeLimit: Size2?, scale: Scale, filter: Boolean): Bitmap {
        val cfg = requestedConfig ?: Bitmap.Config.ARGB_8888
        if (src is BitmapDrawable) {
            val mapped = src.bitmap
            // A requested HARDWARE config is matched as ARGB_8888, so an ARGB_8888 source bitmap
            // can still be reused when HARDWARE is asked for.
            if (mapped.config == if (cfg == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else cfg) {
                if (filter) return mapped
                // Destination size comes back packed: width in the high 32 bits, height in the low 32 bits
                val dst = DecodeSizes.dstSize(mapped.width, mapped.height, sizeLimit, scale, Size2.ZERO)
                if (DecodeSizes.sizeMultiplier(mapped.width, mapped.height, (dst shr 32).toInt(), (dst and 0xffffffffL).toInt(), scale) == 1.0) return mapped
            }
        }

        val mut = src.mutate()
        // A width or height reported as zero or negative falls back to 512, so the bitmap created
        // below never gets a zero or negative dimension from this source.
        val width = UnitConverter.currentWidth(mut).let { if (it > 0) it else 512 }
        val height = UnitConverter.currentHeight(mut).let { if (it > 0) it else 512 }
        val fit = DecodeSizes.dstSize(width, height, sizeLimit, scale, Size2.ZERO)
        val fill = DecodeSizes.sizeMultiplier(width, height, (fit shr 32).toInt(), (fit and 0xffffffffL).toInt(), scale)

        // The same multiplier is applied to both sides, so the aspect ratio holds up to rounding.
        // For example, a 100x40 drawable with a multiplier of 1.5 yields a 150x60 bitmap.
        val w = (width * fill).roundToInt()
        val h = (fill * height).roundToInt()
        // HARDWARE and null both become ARGB_8888, because the Canvas below needs a bitmap it can
        // draw into.
        val target = Bitmap.createBitmap(w, h, if (requestedConfig != null && requestedConfig != Bitmap.Config.HARDWARE) requestedConfig else Bitmap.Config.ARGB_8888)
        // The drawable's bounds are saved here and put back after drawing, so stretching it to the
        // target size does not change where its holder later draws it.
        val oldLeft = mut.bounds.left
        val oldTop = mut.bounds.top
        val oldRight = mut.bounds.right
        val oldBottom = mut.bounds.bottom
        mut.setBounds(0, 0, w, h)
        mut.draw(Canvas(target))
        mut.setBounds(oldLeft, oldTop, oldRight, oldBottom)
        return target
    }

    @JvmStatic
    fun toListenableFuture(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): androidx.concurrent.futures.n_2 {
        return FutureAdapter.fromResolver(CoroutineResolver(context, CoroutineStart.DEFAULT, block))
    }
}
