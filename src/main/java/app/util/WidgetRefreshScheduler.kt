package app.util

import android.content.Context
import com.galnenia.lorvenix.feature.widgets.WidgetRefreshWorker
import java.util.concurrent.TimeUnit

internal fun enqueueManualRefresh(context: Context, force: Boolean) {
    val builder = w8.v_2(WidgetRefreshWorker::class.java)
    // Input data carries whether the refresh was requested manually.
    val inputData = androidx.lifecycle.w0_2(5)
    inputData.e(force, "manual")
    (builder.c as f9.o_2).e = inputData.c()
    val request = ((builder.k(WidgetRefreshWorker.constraints) as w8.v_2).j(30L) as w8.v_2).a() as w8.w
    // A fixed name ties every manual request to the same unique work.
    x8.o_2.e(context).b("lorvenix-public-article-widget-refresh", 2, request)
}

internal fun schedulePeriodicRefresh(context: Context) {
    val builder = w8.b0_2(WidgetRefreshWorker::class.java)
    // Initial delay of six hours, rejected when it would overflow the schedule time.
    (builder.c as f9.o_2).g = TimeUnit.HOURS.toMillis(6L)
    // Six hours is 21,600,000 ms, so this only trips when the clock is within that of
    // Long.MAX_VALUE.
    if (Long.MAX_VALUE - System.currentTimeMillis() <= (builder.c as f9.o_2).g) {
        throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
    }
    val request = ((builder.k(WidgetRefreshWorker.constraints) as w8.b0_2).j(30L) as w8.b0_2).a() as w8.c0_2
    // A separate name keeps periodic work apart from manual requests.
    x8.o_2.e(context).d("lorvenix-public-article-widget-periodic", request)
}
