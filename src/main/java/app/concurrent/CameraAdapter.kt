/*
 * Wraps platform and library calls behind one class that implements several small interfaces. In
 * the shown members, kind only changes toString, where 12 yields "RectangleShape". The other
 * members either delegate (CamcorderProfile lookups, o9_2.a, ih.a) or are fixed stubs that return
 * a constant, do nothing or throw. The secondary constructors pin kind to 13 or 17. The companion
 * holds two nullable shared slots and a helper that turns a string into a Path.
 */
package app.concurrent

import app.dispatch.v1_2
import android.content.Context
import android.media.CamcorderProfile
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.lifecycle.t0_2
import androidx.lifecycle.v0_2
import java.util.NoSuchElementException
import app.profile2.ih
import app.profile2.sb_2
import app.util.o9_2
import o2.a0_2
import o2.d0_2
import o2.h0_2
import r6.f0_2
import r6.z_2
import okio.Path

/**
 * Shared implementation of several small interfaces; [kind] selects the variant.
 */
class CameraAdapter(@JvmField val kind: Int) : v0_2, hb.d_2, k6.c_2, da.e_2, m7.g_2, h0_2, r.d_2, r6.o_2 {

    /**
     * Every model-creation path ends here: e converts its class handle and calls f, which drops
     * extras and calls this.
     */
    override fun a(c: Class<*>): t0_2 {
        return o9_2.a(c)
    }

    /**
     * This is an unchecked cast: null passes through, and a non-null value that is not a ByteArray
     * throws ClassCastException.
     */
    override fun apply_2(value: Any?): Any? {
        return value as ByteArray?
    }

    override fun b(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    /**
     * Returns -1L whatever source is given.
     */
    override fun c(source: r6.n_2): Long {
        return -1L
    }

    override fun d(map: z_2) {
        throw UnsupportedOperationException()
    }

    /**
     * The class handle is converted with sb_2.a before going through f, so extras never reach the
     * result.
     */
    override fun e(modelClass: kotlin.jvm.internal.e_2, extras: p5.c_2): t0_2 {
        return f(sb_2.a(modelClass), extras)
    }

    override fun f(c: Class<*>, extras: p5.c_2): t0_2 {
        return a(c)
    }

    /**
     * Always throws, as does h below.
     */
    override fun g(): Long {
        throw NoSuchElementException()
    }

    override fun h(): Long {
        throw NoSuchElementException()
    }

    /**
     * The value passed equals Long.MIN_VALUE + 1.
     */
    override fun i(): z_2 {
        return r6.q_2(-9223372036854775807L)
    }

    override fun j(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    // Prefers the remote version; falls back to the local one if there is none.
    override fun k(context: Context, moduleId: String, versions: hb.b_2): hb.c_2 {
        val result = hb.c_2()
        result.b = versions.j(context, moduleId, true)
        // If j returns 3, c becomes 1 and k is never called. If j returns 0 and k returns 5, then
        // a is 5 and c is -1. If both return 0, c keeps its default.
        if (result.b != 0) {
            result.c = 1
        } else {
            result.a = versions.k(context, moduleId)
            if (result.a != 0) {
                result.c = -1
            }
        }
        return result
    }

    override fun l() {
        throw UnsupportedOperationException()
    }

    /**
     * first and second are ignored, and only time reaches ih.a, paired with 0L.
     */
    override fun m(time: Long, first: androidx.compose.ui.state.ToggleableState, second: d4.c_2): d0_2 {
        return a0_2(ih.a(0L, time))
    }

    /**
     * Deliberately does nothing.
     */
    override fun n(time: Long) {
    }

    override fun next(): Boolean {
        return false
    }

    override fun q(id: Int, type: Int): f0_2 {
        throw UnsupportedOperationException()
    }

    override fun toString(): String {
        return when (kind) {
            12 -> "RectangleShape"
            else -> super.toString()
        }
    }

    /**
     * Fixes kind at 13, and listener is not stored.
     */
    constructor(context: Context, listener: f7.g_2) : this(13) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, p0.a_2(this))
    }

    /**
     * Fixes kind at 17 after querying quirks.k with the UseTorchAsFlashQuirk class.
     */
    constructor(quirks: v1_2) : this(17) {
        quirks.k(UseTorchAsFlashQuirk::class.java)
    }

    companion object {
        /**
         * Both slots start null and are shared by all callers.
         */
        @JvmField
        var primaryInstance: CameraAdapter? = null

        @JvmField
        var secondaryInstance: CameraAdapter? = null

        /**
         * Writes text into a fresh yf.i buffer with t0, then hands that buffer to zf.c_2.d with
         * false to build the Path.
         */
        @JvmStatic
        fun toUtf8Source(text: String): Path {
            val separator = zf.c_2.a
            val buffer = yf.i()
            buffer.t0(text)
            return zf.c_2.d(buffer, false)
        }
    }
}
