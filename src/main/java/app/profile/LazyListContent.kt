/*
 * Fills a lazy list from a state that holds a list: one row per entry, with keys and content types
 * derived from that list, then one footer item when the banner flag is set or phoneState reads
 * true. Both kinds run the same steps but use different selector and row codes, and they hand the
 * footer states to FooterContent in a different order. The other states and counters only pass
 * through to ItemRow and FooterContent; this class itself reads only itemsState, showBannerState
 * and phoneState.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import keys.IndexedKey
import keys.KeySelector
import kotlinx.coroutines.CoroutineScope
import lorvenix.core.MainApi
import rows.ItemRow
import types.IndexedContentType
import ui.booleanState

/**
 * Holds the states and services the list body needs; kind 0 builds the first layout and any other
 * value builds the second.
 */
class LazyListContent(
    val itemsState: MutableState<*>,
    val rowState: MutableState<*>,
    val showBannerState: MutableState<*>,
    val phoneState: MutableState<*>,
    val firstFooterValue: androidx.compose.runtime.MutableIntState,
    val coroutineScope: CoroutineScope,
    val api: MainApi,
    val secondFooterValue: androidx.compose.runtime.MutableIntState,
    val thirdFooterValue: androidx.compose.runtime.MutableIntState,
    val fourthFooterValue: androidx.compose.runtime.MutableIntState,
    val fifthFooterValue: androidx.compose.runtime.MutableIntState,
    val firstFooterState: MutableState<*>,
    val secondFooterState: MutableState<*>,
    val thirdFooterState: MutableState<*>,
    val fourthFooterState: MutableState<*>,
    val fifthFooterState: MutableState<*>,
    val kind: Int,
) : (LazyListScope) -> Unit {
    /**
     * State values are read on each run, so the row count and the footer reflect the states at
     * that moment.
     */
    override fun invoke(source: LazyListScope) {
        when (kind) {
            0 -> {
                // itemsState must hold a List or the cast fails. An empty list gives no rows, but
                // the footer can still appear.
                val itemsValue = itemsState.value as List<*>
                val keySelector = KeySelector(14)
                // The count, the keys and the content types all come from the same list instance,
                // so they stay aligned with each other.
                source.items(
                    count = itemsValue.size,
                    key = IndexedKey(20, keySelector, itemsValue),
                    contentType = IndexedContentType(4, itemsValue),
                    itemContent = composableLambdaInstance(-632812321, true, ItemRow(3, itemsValue, rowState)),
                )
                val showBanner = showBannerState.value as Boolean
                // The footer appears when either flag holds. It is added after the rows, so it is
                // always the last item.
                if (showBanner || booleanState(phoneState)) {
                    val footer = FooterContent(
                        0,
                        coroutineScope,
                        phoneState,
                        firstFooterState,
                        itemsState,
                        showBannerState,
                        secondFooterState,
                        thirdFooterState,
                        fourthFooterState,
                        fifthFooterState,
                        firstFooterValue,
                        secondFooterValue,
                        thirdFooterValue,
                        fourthFooterValue,
                        fifthFooterValue,
                        api,
                    )
                    source.item(
                        content = composableLambdaInstance(1426286988, true, footer),
                    )
                }
            }
            else -> {
                // Same steps as kind 0, with selector 13, key code 21, content type code 5 and row
                // code 4.
                val itemsValue = itemsState.value as List<*>
                val keySelector = KeySelector(13)
                source.items(
                    count = itemsValue.size,
                    key = IndexedKey(21, keySelector, itemsValue),
                    contentType = IndexedContentType(5, itemsValue),
                    itemContent = composableLambdaInstance(-632812321, true, ItemRow(4, itemsValue, rowState)),
                )
                val showBanner = showBannerState.value as Boolean
                if (showBanner || booleanState(phoneState)) {
                    // Same footer as in kind 0, but with code 1 and with secondFooterState and
                    // thirdFooterState placed ahead of itemsState and showBannerState.
                    val footer = FooterContent(
                        1,
                        coroutineScope,
                        phoneState,
                        firstFooterState,
                        secondFooterState,
                        thirdFooterState,
                        itemsState,
                        showBannerState,
                        fourthFooterState,
                        fifthFooterState,
                        firstFooterValue,
                        secondFooterValue,
                        thirdFooterValue,
                        fourthFooterValue,
                        fifthFooterValue,
                        api,
                    )
                    source.item(
                        content = composableLambdaInstance(-966707787, true, footer),
                    )
                }
            }
        }
    }
}
