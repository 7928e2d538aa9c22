/*
 * Feeds pointer positions into a pair of per-axis trackers, fits least-squares polynomials to
 * samples, and slices text ranges around the selection. updateStrokeBuffers must receive every
 * change of a gesture in order, because tracker.P carries the previous event time from one call to
 * the next.
 */
package app.profile2

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/** 按下时重置 x/y 跟踪器；非抬起事件追加历史点与当前位置；抬起且距上次事件超过 40ms 时再次重置。 */
fun updateStrokeBuffers(tracker: b3.e_2, change: a3.w) {
    val yTracker = tracker.R as b3.d_2
    val xTracker = tracker.Q as b3.d_2
    // When a3.v_2.a holds, both trackers and the stored time are cleared before any new points are
    // added.
    if (a3.v_2.a(change)) {
        xTracker.d.fill(null)
        xTracker.e = 0
        yTracker.d.fill(null)
        yTracker.e = 0
        tracker.P = 0L
    }
    if (!a3.v_2.c(change)) {
        val historical = change.k ?: emptyList()
        for (i in historical.indices) {
            val point = historical[i] as a3.c_2
            val time = point.a
            val position = point.c
            // Each position packs the float bits of x in its high 32 bits and the float bits of y
            // in its low 32 bits.
            val x = java.lang.Float.intBitsToFloat((position shr 32).toInt())
            xTracker.a(x, time)
            val y = java.lang.Float.intBitsToFloat((position and 0xFFFFFFFFL).toInt())
            yTracker.a(y, time)
        }
        val position = change.l
        val x = java.lang.Float.intBitsToFloat((position shr 32).toInt())
        xTracker.a(x, change.b)
        val y = java.lang.Float.intBitsToFloat((position and 0xFFFFFFFFL).toInt())
        yTracker.a(y, change.b)
    }
    // tracker.P still holds the previous event time at this point, so a gap of 41 ms clears both
    // trackers while a gap of 40 ms does not.
    if (a3.v_2.c(change) && change.b - tracker.P > 40L) {
        xTracker.d.fill(null)
        xTracker.e = 0
        yTracker.d.fill(null)
        yTracker.e = 0
        tracker.P = 0L
    }
    tracker.P = change.b
}

fun dotProduct(first: FloatArray, second: FloatArray): Float {
    var f = 0.0f
    for (i in first.indices) f += first[i] * second[i]
    return f
}

val w3.v_2.selectedText: r3.g_2
    get() = a.subSequence(r3.k0_2.e(b), r3.k0_2.d(b))

/**
 * The end is clamped to the text length, so asking for more than remains returns only the rest of
 * the text.
 */
fun w3.v_2.textAfterCursor(textLength: Int): r3.g_2 =
    a.subSequence(r3.k0_2.d(b), min(r3.k0_2.d(b) + textLength, a.Q.length))

fun w3.v_2.textBeforeCursor(textLength: Int): r3.g_2 =
    a.subSequence(max(0, r3.k0_2.e(b) - textLength), r3.k0_2.e(b))

/** 对样本 (xs, ys) 做最小二乘多项式拟合（至多 2 次）：QR 分解后回代，系数写入 coefficients。 */
fun solvePolynomialFit(xs: FloatArray, ys: FloatArray, messageCount: Int, coefficients: FloatArray) {
    if (messageCount == 0) d3.a_2.a("At least one point must be provided")
    // One point gives a constant (cols 1), two give a line, and three or more give a quadratic. xs
    // and ys need messageCount entries, and coefficients needs cols entries.
    val rank = (messageCount - 1).coerceAtMost(2)
    val cols = rank + 1
    val bbMatrix = Array(cols) { FloatArray(messageCount) }
    for (v in 0 until messageCount) {
        bbMatrix[0][v] = 1.0f
        for (k in 1 until cols) bbMatrix[k][v] = bbMatrix[k - 1][v] * xs[v]
    }
    val qMatrix = Array(cols) { FloatArray(messageCount) }
    val rMatrix = Array(cols) { FloatArray(cols) }
    for (j in 0 until cols) {
        val qCol = qMatrix[j]
        System.arraycopy(bbMatrix[j], 0, qCol, 0, messageCount)
        var k = 0
        while (k < j) {
            val qk = qMatrix[k]
            val dot = dotProduct(qCol, qk)
            for (i in 0 until messageCount) qCol[i] -= dot * qk[i]
            k++
        }
        var norm = sqrt(dotProduct(qCol, qCol).toDouble()).toFloat()
        // The clamp keeps the division finite when a column is dependent, for example when every x
        // is equal.
        if (norm < 1e-6f) norm = 1e-6f
        val f1 = 1.0f / norm
        for (i in 0 until messageCount) qCol[i] *= f1
        val rCol = rMatrix[j]
        for (k in 0 until cols) rCol[k] = if (k < j) 0.0f else dotProduct(qCol, bbMatrix[k])
    }
    // Back substitution starts from the highest degree: xs {0, 1} with ys {1, 3} give coefficients
    // {1, 2}, that is, y = 1 + 2x.
    for (col in cols - 1 downTo 0) {
        var yOfQ = dotProduct(qMatrix[col], ys)
        val rCol = rMatrix[col]
        var k = cols - 1
        while (k > col) {
            yOfQ -= rCol[k] * coefficients[k]
            k--
        }
        coefficients[col] = yOfQ / rCol[col]
    }
}
