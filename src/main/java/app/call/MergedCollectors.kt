package app.call

import android.os.Build
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * The DataStore, Compose text-input and flow collectors R8 merged into CallSignalCollector (moved
 * out of CallSignalCollector.kt, whose branch 0 is the app's): library internals under minified
 * names; nothing calls them.
 */
class MergedCollectors(
    private val branch: Int,
    private val state: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(e: Any?) {
        when (branch) {
            1 -> when (val dataState = e as d5.v0_2<*>) {
                is d5.p0_2<*> -> throw dataState.b
                is d5.d_2<*> -> (state as FlowCollector<Any?>).emit(dataState.b)
                is d5.n0_2<*>, is d5.w0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                else -> throw NoWhenBranchMatchedException()
            }

            2 -> {
                val runner = state as d5.c0_2<*>
                if (runner.W.b() !is d5.n0_2<*>) {
                    runner.e(true)
                }
            }

            3 -> (state as h3.d2_2).P.h((e as Number).toFloat())
            4 -> {
                val sink = state as m1.l_2
                // Below SDK 34 the request is skipped.
                if (Build.VERSION.SDK_INT >= 34) {
                    sink.q().startStylusHandwriting(sink.Q as View)
                }
            }
            else -> {
                (state as Ref.ObjectRef<Any?>).element = e
                // The value is stored in the ref before the throw, so the catcher can read it.
                throw ue.a_2(this)
            }
        }
    }
}
