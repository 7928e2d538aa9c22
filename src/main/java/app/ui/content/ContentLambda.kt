package app.ui.content

import c1.e1_2
import fe.c_2
import fe.e_2
import h2.d_2
import h2.r_2
import kotlin.jvm.internal.Lambda
import app.profile2.gc_2
import qd.a0_2
import v1.b_2
import v1.n_2
import w0.g_2
import z0.f_2
import z0.k_2
import z2.a_2

/**
 * Keeps every argument for gc_2.a; the arity 2 passed to Lambda matches the two parameters of i.
 */
class ContentLambda(
    val provider: r_2,
    val sections: FriendListSections,
    val service: e1_2,
    val config: f_2,
    val enabled: Boolean,
    val options: g_2,
    val index: Int,
    val scale: Float,
    val listener: CallbackFactory,
    val source: a_2,
    val callback: c_2<*, *>,
    val holder: d_2,
    val binding: k_2,
    val resolver: d2.g_2,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<a0_2>(2), e_2<n_2, Int, a0_2> {

    override fun i(composer: n_2, changed: Int): a0_2 {
        // Bit 0 is always set, whatever changedFlags holds; defaultFlags is converted without
        // change.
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
        return a0_2.a
    }
}
