/*
 * Draws one of two parts of a network profile from an optional NetworkIdentitySnapshot, chosen by
 * caseIndex. Case 0 draws a header list item with a captured slot and two snapshot lines, followed
 * by a latency line when a preferred node exists. Any other value draws a titled list of node rows
 * separated by dividers. The object itself is the composable lambda, so the same snapshot and
 * primaryState reach whichever case it was built for, and primaryState also decides whether the
 * empty-state hint appears.
 */
package app.profile

import androidx.compose.foundation.layout.a_2
import content.CapturedContent
import s1.h5_2
import s1.k5_2
import s1.l5_2
import s1.t3_2
import s1.v1_2

/**
 * caseIndex 0 selects the header; every other value, negative ones included, selects the node
 * list.
 */
class HeaderContent(
    val snapshot: NetworkIdentitySnapshot?,
    val primaryState: androidx.compose.runtime.MutableState<Boolean>,
    val caseIndex: Int,
) : (c1.w, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: c1.w, composerImpl: androidx.compose.runtime.Composer, changedFlags: Int) {
        when (caseIndex) {
            0 -> {
                // Skip when the inputs have not changed.
                if ((changedFlags and 0x11) == 16 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    v1_2.a(
                        d2.m_2.d(1674539917, CapturedContent(7, snapshot, primaryState), composerImpl),
                        null,
                        d2.m_2.d(1447024234, SnapshotLineContent(snapshot, 0), composerImpl),
                        d2.m_2.d(1371185673, SnapshotLineContent(snapshot, 1), composerImpl),
                        null,
                        null,
                        0.0f,
                        0.0f,
                        composerImpl,
                        27654,
                        486
                    )
                    // The ?. check also covers a null snapshot, and the smart cast lets the next
                    // line read snapshot.preferredNode directly; a latencyMs of 42 is concatenated
                    // as is, giving a line that ends in "42 ms".
                    if (snapshot?.preferredNode != null) {
                        h5_2.b(
                            "最佳延迟 " + snapshot.preferredNode.latencyMs + " ms",
                            a_2.k(h2.o_2.b, 16f, 8f),
                            (composerImpl.k(s1.v0_2.a) as s1.t0_2).a,
                            0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composerImpl, 48, 0, 131064
                        )
                    }
                }
            }
            else -> {
                if ((changedFlags and 0x11) == 16 && composerImpl.B()) {
                    composerImpl.R()
                } else {
                    val style = (composerImpl.k(l5_2.a) as k5_2).h
                    val padding = 16f
                    val modifier = h2.o_2.b
                    h5_2.b(
                        "通讯路由",
                        a_2.k(modifier, padding, 12f),
                        0L, 0L, null, 0L, 0L, 0, false, 0, 0, style,
                        composerImpl, 54, 0, 65532
                    )
                    // The nodes fall back to an empty list when snapshot is null, so the loop
                    // draws nothing; three nodes draw row, divider, row, divider, row.
                    composerImpl.W(-760860447)
                    (snapshot?.nodes ?: emptyList()).forEachIndexed { forIndex, node ->
                        composerImpl.W(-760859451)
                        // Divider between consecutive nodes.
                        if (forIndex > 0) {
                            t3_2.e(null, 0.0f, 0L, composerImpl, 0)
                        }
                        composerImpl.p(false)
                        // Each row fills four slots, all NodeLineContent for the same node with
                        // selectors 0 to 3.
                        v1_2.a(
                            d2.m_2.d(-391627442, NodeLineContent(node, 0), composerImpl),
                            null,
                            d2.m_2.d(-1636770197, NodeLineContent(node, 1), composerImpl),
                            d2.m_2.d(-2051817782, NodeLineContent(node, 2), composerImpl),
                            d2.m_2.d(1828101929, NodeLineContent(node, 3), composerImpl),
                            null,
                            0.0f,
                            0.0f,
                            composerImpl,
                            224262,
                            454
                        )
                    }
                    composerImpl.p(false)
                    // The hint appears only when there is no snapshot and primaryState is false; a
                    // snapshot with an empty nodes list shows neither rows nor the hint.
                    if (snapshot == null && !primaryState.value) {
                        h5_2.b(
                            "点击右上角重新检测",
                            a_2.j(modifier, padding),
                            (composerImpl.k(s1.v0_2.a) as s1.t0_2).s,
                            0L, null, 0L, 0L, 0, false, 0, 0, null,
                            composerImpl, 54, 0, 131064
                        )
                    }
                }
            }
        }
    }
}
