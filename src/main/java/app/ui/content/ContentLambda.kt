/*
 * When invoked with a Composer, passes every captured value to gc_2.a, adding that composer and
 * two flag values derived from changedFlags and defaultFlags.
 */
package app.ui.content

import c1.e1_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import h2.d_2
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import app.profile2.gc_2
import kotlin.Unit
import v1.b_2
import androidx.compose.runtime.Composer
import w0.g_2
import z0.f_2
import z0.k_2
import z2.a_2

/**
 * The fields are listed in the same order as the first fourteen arguments of the gc_2.a call, so
 * changing one list without the other moves values to different parameters.
 */
class ContentLambda(
    val provider: Modifier,
    val sections: FriendListSections,
    val service: e1_2,
    val config: f_2,
    val enabled: Boolean,
    val options: g_2,
    val index: Int,
    val scale: Float,
    val listener: CallbackFactory,
    val source: a_2,
    val callback: Function1<*, *>,
    val holder: d_2,
    val binding: k_2,
    val resolver: androidx.compose.runtime.internal.ComposableLambdaImpl,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun i(composer: Composer, changed: Int): Unit {
        // The lowest bit of changedFlags is set before conversion, so a stored 4 reaches b_2.C as
        // 5, while 5 stays 5.
        val i = b_2.C(changedFlags or 1)
        val i1 = b_2.C(defaultFlags)
        gc_2.a(
            provider,
            sections,
            service,
            config,
            enabled,
            options,
            index,
            scale,
            listener,
            source,
            callback,
            holder,
            binding,
            resolver,
            composer, i, i1
        )
        return Unit
    }
}
