/*
 * Acts as one single-argument function whose behaviour is fixed by kind, and kind is chosen by
 * which public constructor is called. Kind 1 treats the argument as a permission result map: it
 * either reports a refusal or starts a location fetch. The other kinds treat the argument as a
 * LazyListScope and add rows from the list held in a state. Each constructor packs its arguments
 * into the same three untyped slots, owner, firstExtra and secondExtra, and invoke casts them back
 * by kind, so a constructor's argument order and its matching branch must change together.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import lorvenix.core.MainApi
import app.lists.EntryKeys
import app.lists.FeedEntryRow
import app.lists.ListEmptyHint
import app.lists.ListLoadingIndicator
import app.lists.NoticeEntryRow
import app.profile2.fetchCurrentLocation
import kotlinx.coroutines.CoroutineScope

// 按 kind 分派：处理定位权限结果，或向 LazyColumn 填充各类列表
class LocationListBuilder private constructor(
    private val kind: Int,
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<*>,
    private val owner: Any?,
    private val firstExtra: Any?,
    private val secondExtra: Any?,
) : (Any?) -> Unit {

    /**
     * Kind 1: the message state is primary and the permission state secondary; the context sits in
     * owner and the two location states in the extras.
     */
    constructor(
        context: Context,
        locationPermissionMessage: MutableState<String>,
        locationPermissionState: MutableState<String>,
        locations: MutableState<List<LocationOption>>,
        selectedLocation: MutableState<LocationOption?>,
    ) : this(1, locationPermissionMessage, locationPermissionState, context, locations, selectedLocation)

    /**
     * Kind 3: the api goes in firstExtra and the callback in secondExtra, the reverse of the kind
     * 2 constructor below.
     */
    constructor(
        entriesState: MutableState<*>,
        scope: CoroutineScope,
        api: MainApi,
        callback: Function1<*, *>,
        linkedState: MutableState<*>,
    ) : this(3, entriesState, linkedState, scope, api, callback)

    constructor(
        entriesState: MutableState<*>,
        scope: CoroutineScope,
        api: MainApi,
        linkedState: MutableState<*>,
        extraState: MutableState<*>,
    ) : this(2, entriesState, linkedState, scope, extraState, api)

    /**
     * Kind 0: the extra state goes in firstExtra and the scroll state in secondExtra.
     */
    constructor(
        entriesState: MutableState<*>,
        linkedState: MutableState<*>,
        scope: CoroutineScope,
        listState: androidx.compose.foundation.lazy.LazyListState,
        extraState: MutableState<*>,
    ) : this(0, entriesState, linkedState, scope, extraState, listState)

    /**
     * Kind 4: the loading flag is primary and the entry list secondary; firstState and secondState
     * swap slots here and are swapped back in invoke, so each still reaches NoticeEntryRow in its
     * own position.
     */
    constructor(
        loadingState: MutableState<*>,
        entriesState: MutableState<*>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
    ) : this(4, loadingState, entriesState, secondState, firstState, thirdState)

    /**
     * The casts are unchecked, so a wrong input type, or a slot read with the layout of another
     * kind, fails with ClassCastException either at the cast or later where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val scope = owner as CoroutineScope
                val listState = secondExtra as androidx.compose.foundation.lazy.LazyListState
                val extraState = firstExtra as MutableState<*>
                val sections = input as LazyListScope
                val entries = primaryState.value as List<*>
                sections.items(entries, key = ListItemKeys(6)) { entry ->
                    MessageEntryRow(entry, secondaryState, scope, listState, extraState)
                }
            }
            1 -> {
                val context = owner as Context
                val locations = firstExtra as MutableState<List<LocationOption>>
                val selectedLocation = secondExtra as MutableState<LocationOption?>
                val grants = input as Map<*, *>
                val locationPermissionMessage = primaryState as MutableState<String>
                // One true grant is enough, so allowing any single permission of several counts;
                // an empty map yields false and takes the refusal path.
                val hasPermission = grants.values.any { granted -> granted as Boolean }
                if (!hasPermission) {
                    locationPermissionMessage.value = "未获得定位权限，动态未添加位置"
                    return
                }
                fetchCurrentLocation(
                    context,
                    locationPermissionMessage,
                    secondaryState as MutableState<String>,
                    locations,
                    selectedLocation,
                )
            }
            2 -> {
                val scope = owner as CoroutineScope
                val api = secondExtra as MainApi
                val extraState = firstExtra as MutableState<*>
                val sections = input as LazyListScope
                val entries = primaryState.value as List<*>
                // The row also gets primaryState itself, the same state the entries were just read
                // from.
                sections.items(entries, key = EntryKeys(4)) { entry ->
                    FeedEntryRow(entry, scope, api, secondaryState, primaryState, extraState)
                }
            }
            3 -> {
                val scope = owner as CoroutineScope
                val api = firstExtra as MainApi
                val callback = secondExtra as Function1<*, *>
                val sections = input as LazyListScope
                val entries = primaryState.value as List<*>
                sections.items(entries, key = EntryKeys(9)) { entry ->
                    ContactEntryRow(entry, scope, api, callback, secondaryState)
                }
            }
            else -> {
                val firstState = firstExtra as MutableState<*>
                val secondState = owner as MutableState<*>
                val thirdState = secondExtra as MutableState<*>
                val sections = input as LazyListScope
                // The flag is read twice. While it is true only the indicator goes above the rows.
                // The empty hint needs both loading false and an empty list, so with loading false
                // and no entries the hint is the only item added.
                if (primaryState.value as Boolean) {
                    sections.item { ListLoadingIndicator() }
                }
                val loading = primaryState.value as Boolean
                if (!loading && (secondaryState.value as List<*>).isEmpty()) {
                    sections.item { ListEmptyHint() }
                }
                val entries = secondaryState.value as List<*>
                sections.items(entries, key = EntryKeys(10)) { entry ->
                    NoticeEntryRow(entry, firstState, secondState, thirdState)
                }
            }
        }
    }
}
