/*
 * Runs the transformations read from the chain over the image in a result and returns a new result
 * holding the transformed bitmap, with the other three fields copied from the original. The
 * original result is returned untouched when there are no transformations, or when its image is
 * not a j9.a_2 and the chain's second flag is false.
 */
package app.util

import android.graphics.Bitmap

internal suspend fun loadBitmap(
    originalResult: p9.a_2,
    chain: x9.g_2,
    options: x9.n_2,
    engine: j9.f_2
): p9.a_2 {
    val transformations = j9.n_2.d(chain, x9.h_2.a) as List<*>
    if (transformations.isEmpty()) return originalResult
    if (originalResult.a !is j9.a_2 && !(j9.n_2.d(chain, x9.h_2.d) as Boolean)) {
        return originalResult
    }
    var bitmapResponse = originalResult.a
    var bitmap: Bitmap
    if (bitmapResponse is j9.a_2) {
        bitmap = bitmapResponse.a
        // A j9.a_2 bitmap whose config (ARGB_8888 when null) is outside ba.j_2.a is rebuilt the
        // same way as a non-bitmap image.
        if (!ba.j_2.a.contains(bitmap.config ?: Bitmap.Config.ARGB_8888)) {
            bitmap = mb.s1_2.a(
                j9.n_2.b(bitmapResponse, options.a.resources),
                j9.n_2.e(options, x9.i.b) as Bitmap.Config,
                options.b,
                options.c,
                options.d == y9.d_2.INEXACT
            )
        }
    } else {
        bitmap = mb.s1_2.a(
            j9.n_2.b(bitmapResponse, options.a.resources),
            j9.n_2.e(options, x9.i.b) as Bitmap.Config,
            options.b,
            options.c,
            options.d == y9.d_2.INEXACT
        )
    }
    for (t in transformations) {
        // Each transformation works on the one before it's output, at the request's size.
        bitmap = (t as coil3.transform.Transformation).transform(bitmap, options.b)
    }
    return p9.a_2(j9.a_2(bitmap), originalResult.b, originalResult.c, originalResult.d)
}
