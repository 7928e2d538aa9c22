/*
 * One Function1 serves many callbacks. The constructor's kind picks a branch, first and second
 * hold that branch's captured values, and invoke's argument supplies the runtime input. Each
 * branch casts its captures, so a kind paired with the wrong captures fails with a
 * ClassCastException when invoked. Effect-style branches return a cleanup object for the caller to
 * run later, while plain callbacks return Unit. Any kind not matched, including a negative one,
 * falls to the last branch.
 */
package app.call

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.dispatch2.ItemProvider
import app.join.JoinQuestion
import app.join.JoinState
import kotlinx.coroutines.launch
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import r4.e_2
import lorvenix.core.CallSignalClient
import lorvenix.core.FriendUser
import app.chat.CacheKeyMapper
import app.chat.CleanupAction
import app.chat.DisposeAction
import app.chat.IndexedItemLambda
import app.chat.ItemListContent
import app.chat.LifecycleEventHandler
import ui.NoopAction
import work.constraints.NetworkCallbackHandler
import java.util.concurrent.ExecutorService

/**
 * 按 kind 分派的回调：first/second 为各分支捕获的值，p1 为回调参数。
 */
class UiEventHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // 0：收到通话作用域后记录并启动任务，捕获了 CallSession 与 generation。
        0 -> {
            val session = first as CallSession
            val generation = second as String
            val connection = p1 as e_2
            // Both checks compare against activeCallKey, so a scope delivered for an older
            // generation is neither stored nor connected. The three tasks below launch regardless.
            if (session.activeCallKey == generation) session.childConnection = connection
            if (session.activeCallKey == generation && session.userRequestedConnect) session.requestConnect()
            connection.launch(block = CallScopeTask(connection, session, generation, null, 0))
            connection.launch(block = CallScopeTask(connection, session, generation, null, 1))
            connection.launch(block = CallScopeTask(connection, session, generation, null, 2))
            Unit
        }
        // 1：权限结果回调，捕获了 AudioRouteManager 与 blePermissionMessage。
        1 -> {
            val controller = first as AudioRouteManager
            val blePermissionMessage = second as MutableState<Any?>
            // When permission is granted, the devices are refreshed before the route switches to
            // Bluetooth. When it is denied, only a message is set and the route is left unchanged.
            if (p1 as Boolean) {
                controller.refreshDevices()
                controller.setAudioRoute(AudioRoute.BLUETOOTH)
            } else {
                blePermissionMessage.value = "未授权蓝牙连接，通话可继续使用手机或扬声器"
            }
            Unit
        }
        // 2：失败回调，捕获了 CallViewModel 与 error 状态。
        2 -> {
            val callViewModel = first as CallViewModel?
            val error = second as MutableState<Any?>
            val msg = p1 as String
            // The error is shown even when callViewModel is null, and fail runs only when a view
            // model exists.
            error.value = msg
            callViewModel?.fail(msg)
            Unit
        }
        // 3：DisposableEffect 体：连接 signalClient，并在未运行时启动回铃任务。
        3 -> {
            val signalClient = first as CallSignalClient?
            val callViewModel = second as CallViewModel?
            signalClient?.connect()
            // The null check keeps a repeated effect run from starting a second ringback job while
            // one is stored.
            if (callViewModel != null && callViewModel.ringbackJob == null) {
                callViewModel.ringbackJob = callViewModel.scope.launch { runRingback() }
            }
            DisposeAction(0, signalClient)
        }
        // 4：DisposableEffect 生命周期观察，捕获了 lifecycleOwner 与 signalClient。
        4 -> {
            val lifecycleOwner = first as androidx.lifecycle.t_2
            val signalClient = second as CallSignalClient
            val observer = LifecycleEventHandler(0, signalClient)
            // The same observer instance is handed to CleanupAction together with the owner.
            lifecycleOwner.e().a(observer)
            CleanupAction(0, lifecycleOwner, observer)
        }
        // 5：DisposableEffect 网络变化监听，捕获了 context 与 signalClient。
        5 -> {
            val context = first as Context
            val signalClient = second as CallSignalClient
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            // Without a ConnectivityManager no callback is created, so a NoopAction serves as the
            // cleanup.
            if (connectivityManager == null) NoopAction()
            else {
                val callback = NetworkCallbackHandler(1, signalClient)
                // A registration failure is swallowed, but the cleanup still receives the
                // callback.
                runCatching { connectivityManager.registerDefaultNetworkCallback(callback) }
                CleanupAction(1, connectivityManager, callback)
            }
        }
        // 6：打开链接回调，捕获了 context 与 error 状态。
        6 -> {
            val context = first as Context
            val error = second as MutableState<Any?>
            val url = p1 as String
            // A failure to start the viewer, such as no activity handling the URI, becomes the
            // error message instead of a crash.
            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                .onFailure { error.value = "没有可用的应用打开此媒体" }
            Unit
        }
        // 7：DisposableEffect(track, view) 挂接/解除 VideoSink，捕获了 track 与 view。
        7 -> {
            val track = first as VideoTrack
            val view = second as SurfaceViewRenderer
            track.addSink(view)
            CleanupAction(2, track, view)
        }
        // 8：LazyColumn 内的带索引列表项，捕获了 items 列表与 itemContent lambda。
        8 -> {
            val items = first as List<Any?>
            val itemContent = second as (Any?) -> Any?
            val scope = p1 as LazyListScope
            val key = CacheKeyMapper(7)
            val size = items.size
            // The item count is items.size. Keys come from ItemProvider, content types from
            // IndexedItemLambda, and each row renders through ItemListContent with the caller's
            // itemContent.
            scope.items(size, ItemProvider(7, key, items), IndexedItemLambda(5, items), androidx.compose.runtime.internal.ComposableLambdaImpl(
                -632812321,
                ItemListContent(items, itemContent, 0),
                true,
            ))
            Unit
        }
        // 9：选项点击回调，捕获了 user 与 selected 状态。
        9 -> {
            val user = first as FriendUser
            val selected = second as MutableState<Any?>
            val userId = user.id
            // A true argument adds user.id and a false one removes it. A new set is assigned each
            // time, and adding an existing id or removing an absent one leaves the contents
            // unchanged.
            selected.value =
                if (p1 as Boolean) (selected.value as Set<Any?>) + userId else (selected.value as Set<Any?>) - userId
            Unit
        }
        // 10：DisposableEffect 生命周期观察，捕获了 lifecycle 与状态。
        10 -> {
            val lifecycleOwner = first as androidx.lifecycle.v_2
            val backgrounded = second as androidx.compose.runtime.MutableIntState
            val observer = LifecycleEventHandler(1, backgrounded)
            lifecycleOwner.a(observer)
            CleanupAction(7, lifecycleOwner, observer)
        }
        // 11：答案输入回调，捕获了 JoinQuestion 与 answers 状态。
        11 -> {
            val item = first as JoinQuestion
            val answers = second as MutableState<Any?>
            val answer = p1 as String
            // Adding a pair returns a new map in which any earlier answer for this question id is
            // replaced.
            answers.value = (answers.value as Map<Any?, Any?>) + (item.id to answer)
            Unit
        }
        // 12：DisposableEffect：返回释放 state 与线程池的清理动作。
        12 -> {
            val state = first as JoinState
            val pool = second as ExecutorService
            CleanupAction(9, state, pool)
        }
        // 13：取消时从 Handler 移除尚未执行的 Runnable。
        else -> {
            val signalClient = first as re.d_2
            val callback = second as Runnable
            // Only pending posts of this exact Runnable are dropped, and a run already in progress
            // is not stopped.
            signalClient.R.removeCallbacks(callback)
            Unit
        }
    }
}
