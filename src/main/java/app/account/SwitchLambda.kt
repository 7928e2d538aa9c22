/*
 * Serves as a single one-argument function whose behaviour is picked by caseId. Cases 0 to 22 are
 * explicit, and any other id, including negatives, takes the final branch. Each branch casts arg,
 * firstArg and secondArg to the types that branch expects, so pairing an id with the wrong
 * captured values throws ClassCastException on first use. Most branches return Unit. Cases 0–1
 * return the mapper's result, 8 returns scope.b's result, 9 and 11 return a CleanupAction and 10
 * returns a new z0_2. Case 8 builds a case-7 instance of this same class.
 */
package app.account

import app.chat.CleanupAction
import app.dispatch2.ProcessStep
import app.feed.KeyMapper
import c1.b0_2
import c1.e1_2
import c1.s1_2
import e3.v0_2
import e3.w0_2
import g3.j0_2
import java.util.concurrent.CancellationException
import app.profile2.s0_2
import o2.d0_2
import o2.h0_2
import o2.i0_2
import kotlinx.coroutines.CoroutineScope
import s1.c3_2
import s1.d3_2
import s1.f5_2
import s1.r3_2
import u1.u_2
import v0.a1_2
import v0.y0_2
import v0.z0_2
import androidx.compose.runtime.State
import v1.n1_2
import v1.q1
import y0.k1_2
import y0.m1_2
import y0.q0_2
import y0.z1_2

/**
 * One-argument function whose behaviour is selected by [caseId]; [firstArg] and [secondArg]
 * hold the values captured for the selected case.
 */
class SwitchLambda(
    @JvmField val caseId: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            0, 1 -> {
                // Cases 0 and 1 behave identically: the index picks an element of the list, which
                // is passed through the KeyMapper, and an out-of-range index throws.
                val index = (arg as Number).toInt()
                val lambda = firstArg as KeyMapper
                val list = secondArg as List<*>
                return lambda.invoke(list[index])
            }
            2 -> {
                val scope = arg as v0_2
                val measurable = firstArg as w0_2
                val colorHolder = secondArg as o2.k_2
                // Cases 2 and 3 differ only in the field of secondArg passed as the fifth
                // argument, d0 here and n0 below.
                v0_2.h(scope, measurable, 0, 0, colorHolder.d0, 4)
                return Unit
            }
            3 -> {
                val scope = arg as v0_2
                val measurable = firstArg as w0_2
                val callState = secondArg as i0_2
                v0_2.h(scope, measurable, 0, 0, callState.n0, 4)
                return Unit
            }
            4 -> {
                val drawScope = arg as j0_2
                val sizePacked = ((firstArg as h3.q_2).get() as n2.e_2).a

                val width = n2.e_2.d(sizePacked)
                // A zero or negative width skips the band arithmetic entirely and only calls
                // drawScope.b().
                if (width > 0f) {
                    val gutterStartPx = drawScope.a0(d3_2.a)
                    val canvasScope = drawScope.P
                    val verticalOffset = drawScope.a0(
                        (secondArg as e1_2).b(drawScope.layoutDirection)
                    ) - gutterStartPx
                    // Example: gutterStartPx 8, a0 of the e1_2 value 20 and width 100 give
                    // verticalOffset 12 and overlayLeftPx 16 + 112 = 128.
                    var overlayLeftPx = gutterStartPx * 2 + (width + verticalOffset)
                    val switchMap = c3_2.`$SwitchMap$d4$m_2`

                    val xOffset = when (switchMap[drawScope.layoutDirection.ordinal]) {
                        // In the mapped-1 direction the band is mirrored from the canvas width:
                        // with width 400 and the numbers above, xOffset is 272, and the next block
                        // sets the right edge to 400 − 12 = 388. Otherwise xOffset is
                        // verticalOffset clamped at 0 and the right edge stays 128.
                        1 -> n2.e_2.d(canvasScope.e()) - overlayLeftPx
                        else -> if (verticalOffset < 0f) 0f else verticalOffset
                    }

                    when (switchMap[drawScope.layoutDirection.ordinal]) {
                        1 -> {
                            overlayLeftPx = n2.e_2.d(canvasScope.e()) -
                                (if (!(verticalOffset < 0f)) verticalOffset else 0f)
                        }
                        else -> Unit
                    }

                    val height = n2.e_2.b(sizePacked)
                    val drawContext = canvasScope.Q
                    // The value read here is handed back to s0_2.v in the finally block, which
                    // runs whether or not drawing throws.
                    val previousSize = drawContext.j()
                    drawContext.g().g()
                    try {
                        // Clip to the computed horizontal band, centred vertically, then draw the content.
                        ((drawContext.Q as nc.h_2).Q as ma.c_2).g()
                            .m(xOffset, -height / 2, overlayLeftPx, height / 2, 0)
                        drawScope.b()
                    } finally {
                        s0_2.v(drawContext, previousSize)
                    }
                } else {
                    drawScope.b()
                }
                return Unit
            }
            5 -> {
                val drawScope = arg as q2.d_2
                val totalWidthPx = drawScope.a0(r3_2.c)
                val colorState = firstArg as State<*>
                val trackColor = (colorState.value as o2.p_2).a
                val thumbOffsetPx = drawScope.a0(u_2.a / 2)
                // Example: totalWidthPx 4 and a thumb offset of 10 place the first call at 10 − 2
                // = 8.
                val leftBound = totalWidthPx / 2

                q2.d_2.F(
                    drawScope,
                    trackColor,
                    thumbOffsetPx - leftBound,
                    0L,
                    q2.h_2(totalWidthPx, 0f, 0, 0, 30),
                    108
                )

                val thumbState = secondArg as State<*>
                // The second call is skipped when the thumb value is zero or negative. It re-reads
                // the colour state rather than reusing trackColor.
                if ((thumbState.value as d4.f_2).P.compareTo(0f) > 0) {
                    q2.d_2.F(
                        drawScope,
                        (colorState.value as o2.p_2).a,
                        drawScope.a0((thumbState.value as d4.f_2).P) - leftBound,
                        0L,
                        q2.g_2.a,
                        108
                    )
                }
                return Unit
            }
            6 -> {
                val intrinsics = arg as s1_2
                val capturedVar = firstArg as t1.l_2
                val width = secondArg as s1_2
                // Each call replaces the stored value. The width from secondArg goes first and the
                // incoming arg second.
                capturedVar.a.value = b0_2(width, intrinsics)
                return Unit
            }
            7 -> {
                val drawScope = arg as q2.d_2
                val brush = firstArg as d0_2
                val shape = (secondArg as f5_2).a()
                d0_2.k(drawScope, brush, shape)
                return Unit
            }
            8 -> {
                val scope = arg as l2.c_2
                val shapeState = firstArg as h0_2
                val size = scope.P.e()
                val direction = scope.P.layoutDirection
                // The shape is recomputed from the current size and layout direction on every
                // call. It becomes firstArg of a case-7 instance, which draws with it alongside
                // the same f5_2.
                val shape = shapeState.m(size, direction, scope)

                return scope.b(
                    ProcessStep(
                        23,
                        SwitchLambda(7, shape, secondArg as f5_2)
                    )
                )
            }
            9 -> {
                val composer = arg as androidx.compose.runtime.DisposableEffectScope
                val scope = firstArg as v0.d0_2
                val keyedSet = secondArg as v0.b0_2
                // Registers keyedSet and sets the flag before returning CleanupAction 12 over the
                // same pair.
                scope.a.c(keyedSet)
                scope.b.value = true
                return CleanupAction(12, scope, keyedSet)
            }
            10 -> {
                val composer = arg as androidx.compose.runtime.DisposableEffectScope
                qe.b0_2.x(
                    firstArg as CoroutineScope,
                    null,
                    kotlinx.coroutines.CoroutineStart.UNDISPATCHED,
                    r1.n_2(secondArg as a1_2, null),
                    1
                )
                return z0_2()
            }
            11 -> {
                val composer = arg as androidx.compose.runtime.DisposableEffectScope
                val holder = firstArg as a1_2
                val value = secondArg as y0_2
                holder.g.add(value)
                // Adds value to holder.g and returns CleanupAction 13 carrying the same holder and
                // value.
                return CleanupAction(13, holder, value)
            }
            12 -> {
                val throwable = arg as Throwable?
                val holder = firstArg as v1.e_2
                val lock = holder.Q
                val value = secondArg as v1.d_2
                // Removal and the emptiness check share one lock, so U is reset to 0 only when S
                // is empty right after this removal. The throwable is ignored.
                synchronized(lock) {
                    holder.S.remove(value)
                    if (holder.S.isEmpty()) {
                        holder.U.set(0)
                    }
                }
                return Unit
            }
            13 -> {
                val throwable = arg as Throwable?
                val state = firstArg as f8.k_2
                val lock = state.Q
                val value = secondArg as qe.l_2
                synchronized(lock) {
                    // ArrayList.remove drops only the first equal element, so duplicates stay in
                    // R.
                    @Suppress("UNCHECKED_CAST")
                    (state.R as ArrayList<Any?>).remove(value)
                }
                return Unit
            }
            14 -> {
                val exception = arg as Throwable?
                val state = firstArg as q1
                val lock = state.b
                val inner = secondArg as Throwable?

                synchronized(lock) {
                    val binding = inner
                    // qd.a_2.a runs only when both throwables exist and the incoming one is not a
                    // CancellationException. state.d and the ShutDown transition are applied in
                    // every case, with d possibly null.
                    if (binding != null && exception != null) {
                        val cause =
                            if (exception is CancellationException) null else exception
                        if (cause != null) {
                            inner?.let { qd.a_2.a(it, cause) }
                        }
                    }

                    state.d = binding
                    state.t.j(null, n1_2.ShutDown)
                }
                return Unit
            }
            15 -> {
                (firstArg as v1.t_2).y(arg)
                val listener = secondArg as s0.h0_2?
                if (listener != null) {
                    listener.a(arg)
                }
                return Unit
            }
            16 -> {
                val drawScope = arg as j0_2
                // Cases 16 and 17 call drawScope.b() before q2.d_2.T. Case 16 takes the paint
                // value from the z_2 field e, while 17 uses the g_2 directly.
                drawScope.b()
                q2.d_2.T(
                    drawScope,
                    (firstArg as o2.z_2).e,
                    secondArg as o2.l_2,
                    0f,
                    null,
                    60
                )
                return Unit
            }
            17 -> {
                val drawScope = arg as j0_2
                drawScope.b()
                q2.d_2.T(
                    drawScope,
                    firstArg as o2.g_2,
                    secondArg as o2.l_2,
                    0f,
                    null,
                    60
                )
                return Unit
            }
            18 -> {
                val k1Lambda = arg as Throwable?
                (firstArg as a1.l_2).c(secondArg as a1.j_2)
                return Unit
            }
            19 -> {
                // The cast to n2.b_2 happens before the callback, so a wrong arg type throws
                // without running it.
                val packed = (arg as n2.b_2).a
                (firstArg as kotlin.jvm.functions.Function0<*>).invoke()
                val valueChanged = secondArg as x0.j_2
                val wrapper = x0.h_2(packed)
                valueChanged.a.value = wrapper
                return Unit
            }
            20 -> {
                val keyedSet = arg as Throwable?
                if (keyedSet is x8.r_2) {
                    val worker = firstArg as w8.s_2
                    val status = keyedSet.P
                    // The status replaces c only when c currently holds -256. The cancel below
                    // runs for every throwable, including null.
                    worker.c.compareAndSet(-256, status)
                }
                (secondArg as ac.b_2).cancel(false)
                return Unit
            }
            21 -> {
                val keyedSet = arg as Throwable?
                (firstArg as f1.l_2).a.k(secondArg as y0.g_2)
                return Unit
            }
            22 -> {
                val value = arg as y0.o_2
                val scrollTriggerArgs = firstArg as k1_2
                val snapshot = secondArg as m1_2
                val firstVisibleOffset = value.a
                if (snapshot.d == q0_2.Horizontal) {
                    // Example: an offset of 30 becomes n2.b_2.a(30, 0f, 1) for horizontal and
                    // n2.b_2.a(30, 0f, 2) otherwise.
                    scrollTriggerArgs.a(n2.b_2.a(firstVisibleOffset, 0f, 1), 1)
                } else {
                    scrollTriggerArgs.a(n2.b_2.a(firstVisibleOffset, 0f, 2), 1)
                }
                return Unit
            }
            else -> {
                // The Long arg is read but not used further.
                val parentStartTime = (arg as Number).toLong()
                val owner = firstArg as z1_2
                val startTime = owner.e
                // Example: if e holds 0.4, it is set to 0 before the callback receives 0.4, so a
                // callback reading owner.e sees 0.
                owner.e = 0.0f
                @Suppress("UNCHECKED_CAST")
                (secondArg as kotlin.jvm.functions.Function1<Any?, Any?>)
                    .invoke(startTime)
                return Unit
            }
        }
    }
}
