/*
 * Packs three unrelated lambda bodies into one function object, with the body chosen by kind and
 * the four untyped slots cast back to their real types inside invoke. Kind 0 passes a Boolean from
 * p1, together with a runnable built on a CallManager, to ForwardSender.handlePermission. Kind 1
 * fills a LazyListScope with two sections, each a header and then one row per list element. Any
 * other kind registers a ScreenLifecycleObserver, may connect the signal client at once, and
 * returns a DisposeAction2; kinds 0 and 1 return Unit.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.call.CallManager
import app.comments.SettingsLiteralKeys
import lorvenix.core.CallSignalClient
import core.CallStore
import lorvenix.core.SessionOwner
import lists.IndexedKeyLambda
import app.feed.ScreenLifecycleObserver

class ComposeCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Always builds kind 1 and reorders its arguments into the slots that branch reads: first
     * holds onFirstItem, second holds secondItems, third holds onSecondItem and fourth holds
     * firstItems.
     */
    constructor(
        firstItems: MutableState<*>,
        onFirstItem: Function1<*, *>,
        secondItems: MutableState<*>,
        onSecondItem: Function1<*, *>,
    ) : this(onFirstItem, secondItems, onSecondItem, firstItems, 1)

    override fun invoke(p1: Any?): Any? {
        // If a slot holds the wrong type for the chosen kind, the error is a ClassCastException at
        // the cast inside invoke, not at construction.
        when (kind) {
            0 -> {
                val manager = first as CallManager
                ForwardSender.handlePermission(
                    second as d.m_2,
                    third as Context,
                    fourth as MutableState<*>,
                    p1 as Boolean?,
                    CallActionRunnable(manager, 5)
                )
            }
            1 -> {
                val firstItems = fourth as MutableState<*>
                val onFirstItem = first as Function1<*, *>
                val secondItems = second as MutableState<*>
                val onSecondItem = third as Function1<*, *>
                val listScope = p1 as LazyListScope
                // Each section gets its header only when it has items.
                if ((firstItems.value as List<*>).isNotEmpty()) {
                    listScope.item(content = SettingsLiteralKeys.firstHeader)
                }
                val value = firstItems.value as List<*>
                val keyOf = ActivityState(12)
                val size = value.size
                val itemKey = IndexedKeyLambda(14, keyOf, value)
                val itemType = IndexedItemLambda(11, value)
                val itemContent = ItemListContent(value, onFirstItem, 1)
                // items gets the row count, a key builder and a type builder over the same list,
                // plus the row content wrapped as a composable lambda. An empty list adds no rows,
                // and by the check above no header either.
                listScope.items(size, itemKey, itemType, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, itemContent, true))
                if ((secondItems.value as List<*>).isNotEmpty()) {
                    listScope.item(content = SettingsLiteralKeys.secondHeader)
                }
                val value1 = secondItems.value as List<*>
                val keyOf1 = ActivityState(13)
                val size1 = value1.size
                val itemKey1 = IndexedKeyLambda(15, keyOf1, value1)
                val itemType1 = IndexedItemLambda(12, value1)
                val itemContent1 = ItemListContent(value1, onSecondItem, 2)
                listScope.items(size1, itemKey1, itemType1, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, itemContent1, true))
            }
            else -> {
                val owner = first as LifecycleOwner
                val signalClient = second as CallSignalClient
                val sessionOwner = third as SessionOwner?
                val callStore = fourth as CallStore
                val observer = ScreenLifecycleObserver(signalClient, sessionOwner, callStore)
                owner.lifecycle.addObserver(observer)
                // Connects right away only if the owner is at least STARTED and the store reports
                // the session as active. A null sessionOwner skips the connect, but the observer
                // has already been registered.
                if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                    sessionOwner != null && callStore.isActive(sessionOwner)
                ) {
                    signalClient.connect()
                }
                // The returned DisposeAction2 receives the owner, the observer and the client,
                // which are the pieces registered here, so the caller has to keep it.
                return DisposeAction2(owner, observer, signalClient, 2)
            }
        }
        return Unit
    }
}
