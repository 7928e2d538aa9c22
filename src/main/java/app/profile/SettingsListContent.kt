/*
 * Feeds a list of settings entries into the receiver given to invoke, in one of two configurations
 * fixed by which constructor ran. Each call reads the current list from settingsState once. It
 * passes the list's size, a key mapper, an item accessor and a per-item content lambda wrapped in
 * ComposableLambdaImpl to lazyList.l. A second content block goes through e1.i.k only while one of
 * two boolean states is true. Most states, the scope and the repository are only forwarded to
 * those content objects.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.chat.ItemListContent
import app.comments.GroupJoinContent
import app.feed.IndexedKeyMapper
import app.feed.KeyMapper
import app.profile2.getBooleanState
import kotlinx.coroutines.CoroutineScope
import notice.ui.IndexedItemAccessor
import lorvenix.core.MainApi

class SettingsListContent : Function1<e1.i, Unit> {

    /**
     * Mode 0 constructor, where arguments are not stored under their own names: localeState goes
     * to fontState, themeState to spacingState, fontState to loadingState, spacingState to
     * pageSize, errorMessage to savingState, loadingState to nightModeState, savingState to
     * notifyState, nightModeState to cacheState, notifyState to autoSyncState, cacheState to
     * dirtyState, autoSyncState to localeState and dirtyState to themeState.
     */
    constructor(
        settingsState: MutableState<List<Any?>>,
        scope: CoroutineScope,
        repository: MainApi,
        invoke: Function1<Any?, Unit>,
        localeState: Function1<*, *>,
        themeState: Function1<*, *>,
        fontState: MutableState<Boolean>,
        spacingState: androidx.compose.runtime.MutableIntState,
        errorMessage: MutableState<Boolean>,
        loadingState: MutableState<Boolean>,
        savingState: MutableState<Boolean>,
        nightModeState: MutableState<Boolean>,
        notifyState: MutableState<Boolean>,
        cacheState: MutableState<Boolean>,
        autoSyncState: MutableState<Boolean>,
        dirtyState: MutableState<Boolean>
    ) {
        // invoke branches on this before any cast; only 0 picks the first branch, and any other
        // value takes the mode 1 branch.
        this.mode = 0
        this.settingsState = settingsState
        this.scope = scope
        this.repository = repository
        this.onItemChange = invoke
        this.fontState = localeState
        this.spacingState = themeState
        this.loadingState = fontState
        this.pageSize = spacingState
        this.savingState = errorMessage
        this.nightModeState = loadingState
        this.notifyState = savingState
        this.cacheState = nightModeState
        this.autoSyncState = notifyState
        this.dirtyState = cacheState
        this.localeState = autoSyncState
        this.themeState = dirtyState
    }

    /**
     * Mode 1 constructor. Each argument fills the field of the same name. The four androidx.compose.runtime.MutableIntState values
     * are cast back in the else branch of invoke.
     */
    constructor(
        settingsState: MutableState<List<Any?>>,
        onItemChange: Function1<Any?, Unit>,
        loadingState: MutableState<Boolean>,
        savingState: MutableState<Boolean>,
        pageSize: androidx.compose.runtime.MutableIntState,
        scope: CoroutineScope,
        repository: MainApi,
        localeState: androidx.compose.runtime.MutableIntState,
        themeState: androidx.compose.runtime.MutableIntState,
        fontState: androidx.compose.runtime.MutableIntState,
        spacingState: androidx.compose.runtime.MutableIntState,
        nightModeState: MutableState<Boolean>,
        notifyState: MutableState<Boolean>,
        cacheState: MutableState<Boolean>,
        autoSyncState: MutableState<Boolean>,
        dirtyState: MutableState<Boolean>
    ) {
        this.mode = 1
        this.settingsState = settingsState
        this.onItemChange = onItemChange
        this.loadingState = loadingState
        this.savingState = savingState
        this.pageSize = pageSize
        this.scope = scope
        this.repository = repository
        this.nightModeState = nightModeState
        this.notifyState = notifyState
        this.cacheState = cacheState
        this.autoSyncState = autoSyncState
        this.dirtyState = dirtyState
        this.localeState = localeState
        this.themeState = themeState
        this.fontState = fontState
        this.spacingState = spacingState
    }

    // The two constructors store differently typed values in fontState and spacingState; mode tells them apart.
    private val mode: Int
    private val settingsState: MutableState<List<Any?>>
    private val onItemChange: Function1<Any?, Unit>
    private val loadingState: MutableState<Boolean>
    private val savingState: MutableState<Boolean>
    private val pageSize: androidx.compose.runtime.MutableIntState
    private val scope: CoroutineScope
    private val repository: MainApi
    private val nightModeState: MutableState<Boolean>
    private val notifyState: MutableState<Boolean>
    private val cacheState: MutableState<Boolean>
    private val autoSyncState: MutableState<Boolean>
    private val dirtyState: MutableState<Boolean>
    /**
     * In mode 0 this holds the autoSyncState argument. In mode 1 it holds a androidx.compose.runtime.MutableIntState that is cast
     * back.
     */
    private val localeState: MutableState<*>
    /**
     * Like localeState, this holds the dirtyState argument in mode 0 and a MutableIntState in mode
     * 1.
     */
    private val themeState: MutableState<*>
    /**
     * Typed Any so it can hold both a Function1 (mode 0) and a MutableIntState (mode 1); invoke
     * restores the type by a cast.
     */
    private val fontState: Any
    /**
     * Same arrangement as fontState, receiving the themeState argument in mode 0.
     */
    private val spacingState: Any

    override fun invoke(lazyList: e1.i): Unit {
        if (mode == 0) {
            // These casts hold because the mode 0 constructor typed both arguments as Function1.
            val fontAction = fontState as Function1<*, *>
            val spacingAction = spacingState as Function1<*, *>
            // Read once, so the count, key mapper, accessor and content lambda all see the same
            // list; an empty list passes a count of 0.
            val items = settingsState.value
            // In mode 0 the loadingState, pageSize, savingState and nightModeState fields passed
            // here hold the fontState, spacingState, errorMessage and loadingState constructor
            // arguments.
            lazyList.l(items.size, IndexedKeyMapper(19, KeyMapper(11), items), IndexedItemAccessor(3, items), androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, ErrorCallback2(items, scope, repository, onItemChange, fontAction, spacingAction, loadingState, pageSize, savingState, nightModeState, settingsState), true))
            // In mode 0 these fields hold the savingState and nightModeState arguments, so the
            // extra block is passed when either is true; with both false only the list is passed.
            if (notifyState.value || cacheState.value) {
                e1.i.k(lazyList, null, androidx.compose.runtime.internal.ComposableLambdaImpl(-771185410, GroupJoinContent(scope, autoSyncState, dirtyState, cacheState, localeState, notifyState, themeState, settingsState, savingState, pageSize, repository), true), 3)
            }
            return
        } else {
            // These casts are valid only in mode 1, where the constructor stored androidx.compose.runtime.MutableIntState values in
            // all four fields.
            val indexedKeyGlobalOffset0 = localeState as androidx.compose.runtime.MutableIntState
            val indexedKeyGlobalOffset1 = themeState as androidx.compose.runtime.MutableIntState
            val indexedKeyGlobalOffset2 = fontState as androidx.compose.runtime.MutableIntState
            val indexedKeyGlobalOffset3 = spacingState as androidx.compose.runtime.MutableIntState
            val items = settingsState.value
            lazyList.l(items.size, IndexedKeyMapper(22, KeyMapper(12), items), IndexedItemAccessor(6, items), androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, ItemListContent(items, onItemChange, 10), true))
            // Unlike mode 0, the second flag is read through getBooleanState instead of .value.
            if (loadingState.value || getBooleanState(savingState)) {
                e1.i.k(
                    lazyList,
                    null,
                    androidx.compose.runtime.internal.ComposableLambdaImpl(
                        -67163947,
                        ProfileListItemContent(2, scope, savingState, nightModeState, notifyState, cacheState, autoSyncState, dirtyState, settingsState, loadingState, pageSize, indexedKeyGlobalOffset0, indexedKeyGlobalOffset1, indexedKeyGlobalOffset2, indexedKeyGlobalOffset3, repository),
                        true
                    ),
                    3
                )
            }
            return
        }
    }
}
