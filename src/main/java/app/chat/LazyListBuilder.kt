/*
 * Emits the rows of a lazy list from a block of shared Compose state, in one of four layouts
 * picked by a tag that the chosen constructor fixes. Each constructor stores the same fourteen
 * fields, but the four "Arg" slots hold different types per layout: a list, callbacks and an
 * EntryModel for tag 1; MutableState, a ListModel or Context, and a MutableIntState for the
 * others. invoke reads the current state values, casts the slots back to the types its branch
 * expects, and registers header, item, placeholder and footer rows on the given LazyListScope in a
 * fixed order. Because the class is a Function1<LazyListScope, Unit>, it can be passed wherever a
 * LazyListScope.() -> Unit content block is expected.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.common.IndexKeys
import app.common.KeySelectors
import app.common.StateHeaderContent
import app.entries.EntriesFooterContent
import app.entries.EntriesSingletons
import app.entries.EntryContentTypes
import app.items.ListEntryContent
import app.keys.IndexKeyLambda
import app.lists.ContentTypes
import app.model.AppModel
import app.model.EntryModel
import app.model.ListModel
import app.screens.ListScreenSingletons
import app.screens.ScreenFooterContent
import app.screens.ScreenIndexKeys
import app.screens.ScreenItemContent
import app.screens.ScreenSingletons
import app.screens.StateTripleContent
import kotlinx.coroutines.CoroutineScope

// Builds the content of one of several lazy columns; [tag] selects which one.
class LazyListBuilder : Function1<LazyListScope, Unit> {

  /**
   * Set once per constructor (0, 1, 2 or 3) and never changed, so each instance always builds the
   * same layout.
   */
  private val tag: Int
  /**
   * The four Arg slots are typed Any because their content depends on tag; invoke must cast each
   * one to exactly the type its constructor stored, or it throws ClassCastException.
   */
  private val firstArg: Any
  private val firstState: MutableState<*>
  private val secondArg: Any
  private val thirdArg: Any
  private val coroutineScope: CoroutineScope
  private val appModel: AppModel
  private val fourthArg: Any
  private val secondState: MutableState<*>
  private val thirdState: MutableState<*>
  private val fourthState: MutableState<*>
  private val fifthState: MutableState<*>
  private val sixthState: MutableState<*>
  private val seventhState: MutableState<*>

  /**
   * Tag 1 layout. The parameter order differs from the field order, so callers must pass the
   * states positionally in this constructor's order.
   */
  constructor(
    onAction: () -> Unit,
    onItem: (Any?) -> Unit,
    list: ArrayList<*>,
    coroutineScope: CoroutineScope,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fourthState: MutableState<*>,
    fifthState: MutableState<*>,
    sixthState: MutableState<*>,
    seventhState: MutableState<*>,
    entryModel: EntryModel,
    appModel: AppModel
  ) {
    this.tag = 1
    this.firstArg = list
    this.firstState = firstState
    this.secondArg = onItem
    this.thirdArg = entryModel
    this.coroutineScope = coroutineScope
    this.appModel = appModel
    this.fourthArg = onAction
    this.secondState = secondState
    this.thirdState = thirdState
    this.fourthState = fourthState
    this.fifthState = fifthState
    this.sixthState = sixthState
    this.seventhState = seventhState
  }

  /**
   * Tag 3 layout, which invoke reaches through its else branch. All four Arg slots hold
   * MutableState here.
   */
  constructor(
    coroutineScope: CoroutineScope,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fourthState: MutableState<*>,
    fifthState: MutableState<*>,
    sixthState: MutableState<*>,
    seventhState: MutableState<*>,
    firstArg: MutableState<*>,
    secondArg: MutableState<*>,
    thirdArg: MutableState<*>,
    fourthArg: MutableState<*>,
    appModel: AppModel
  ) {
    this.tag = 3
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.fourthState = fourthState
    this.fifthState = fifthState
    this.sixthState = sixthState
    this.seventhState = seventhState
    this.firstArg = firstArg
    this.secondArg = secondArg
    this.coroutineScope = coroutineScope
    this.appModel = appModel
    this.thirdArg = thirdArg
    this.fourthArg = fourthArg
  }

  /**
   * Tag 0 layout. thirdArg holds the ListModel and fourthArg the selection state.
   */
  constructor(
    coroutineScope: CoroutineScope,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fourthState: MutableState<*>,
    fifthState: MutableState<*>,
    sixthState: MutableState<*>,
    seventhState: MutableState<*>,
    firstArg: MutableState<*>,
    secondArg: MutableState<*>,
    selection: MutableIntState,
    listModel: ListModel,
    appModel: AppModel
  ) {
    this.tag = 0
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.fourthState = fourthState
    this.coroutineScope = coroutineScope
    this.appModel = appModel
    this.thirdArg = listModel
    this.fourthArg = selection
    this.fifthState = fifthState
    this.sixthState = sixthState
    this.seventhState = seventhState
    this.firstArg = firstArg
    this.secondArg = secondArg
  }

  /**
   * Tag 2 layout. Unlike the others, it takes the selection second and a Context in place of a
   * model, which is stored in thirdArg.
   */
  constructor(
    firstState: MutableState<*>,
    selection: MutableIntState,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fourthState: MutableState<*>,
    coroutineScope: CoroutineScope,
    appModel: AppModel,
    context: Context,
    fifthState: MutableState<*>,
    sixthState: MutableState<*>,
    seventhState: MutableState<*>,
    firstArg: MutableState<*>,
    secondArg: MutableState<*>
  ) {
    this.tag = 2
    this.firstState = firstState
    this.fourthArg = selection
    this.secondState = secondState
    this.thirdState = thirdState
    this.fourthState = fourthState
    this.coroutineScope = coroutineScope
    this.appModel = appModel
    this.thirdArg = context
    this.fifthState = fifthState
    this.sixthState = sixthState
    this.seventhState = seventhState
    this.firstArg = firstArg
    this.secondArg = secondArg
  }

  /**
   * The unchecked cast of secondArg to a function type in branch 1 is why the warning is
   * suppressed. The state casts are unchecked only in their generic argument.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(scope: LazyListScope) {
    // Any tag other than 0, 1 or 2 falls to else, and only the tag 3 constructor produces such a
    // value.
    when (tag) {
      0 -> {
        val listModel = thirdArg as ListModel
        val selection = fourthArg as MutableIntState
        val firstCaptured = firstArg as MutableState<*>
        val secondCaptured = secondArg as MutableState<*>
        // The list is read once, and the size, keys, content types and item content are all built
        // from this same instance. This keeps the row count and the row content in agreement for
        // this pass.
        val items = firstState.value as List<*>
        val keySelector = ItemKeys(5)
        val size = items.size
        val keys = IndexKeyLambda(2, keySelector, items)
        val contentTypes = ItemContentTypes(0, items)
        val content = ListItemContent(
          items, secondState, thirdState, fourthState, coroutineScope, appModel, listModel, selection,
          fifthState, sixthState, seventhState, firstState, firstCaptured, secondCaptured
        )
        // No empty-list placeholder is emitted in this layout, so an empty list yields zero rows.
        scope.items(
          size,
          keys,
          contentTypes,
          composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit
        )
      }
      // firstState acts as a Boolean here and seventhState gates the footer, so both must hold
      // Boolean values.
      1 -> {
        val list = firstArg as ArrayList<*>
        val onItem = secondArg as (Any?) -> Unit
        val entryModel = thirdArg as EntryModel
        val onAction = fourthArg as () -> Unit
        // The placeholder shows only when the list is empty and firstState is false. For example,
        // an empty list with firstState true emits no placeholder and zero entry rows.
        if (!(firstState.value as Boolean) && list.isEmpty()) {
          scope.item(content = EntriesSingletons.emptyListContent)
        }
        val keySelector = ItemKeys(8)
        val size = list.size
        val keys = IndexKeyLambda(9, keySelector, list)
        val contentTypes = EntryContentTypes(0, list)
        val content = EntryItemContent(
          onAction, onItem, list, coroutineScope, secondState, thirdState, firstState, fourthState,
          fifthState, sixthState, seventhState, entryModel, appModel
        )
        scope.items(
          size,
          keys,
          contentTypes,
          composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit
        )
        // When seventhState is true, the footer is appended after all entries, including after the
        // placeholder when the list is empty.
        if (seventhState.value as Boolean) {
          val footer = EntriesFooterContent(
            coroutineScope, entryModel, appModel, onAction, firstState, thirdState, fourthState,
            fifthState, sixthState, seventhState
          )
          scope.item(
            content = composableLambdaInstance(39628418, true, footer) as @Composable LazyItemScope.() -> Unit
          )
        }
      }
      // The header and the tab row always come first, followed by the rows of the selected tab,
      // then the footer and the trailing row.
      2 -> {
        val selection = fourthArg as MutableIntState
        val context = thirdArg as Context
        val firstCaptured = firstArg as MutableState<*>
        val secondCaptured = secondArg as MutableState<*>
        val header = StateHeaderContent(firstState, 24)
        scope.item(
          content = composableLambdaInstance(-1743020521, true, header) as @Composable LazyItemScope.() -> Unit
        )
        val tabs = TabHeaderContent(selection, 4)
        scope.item(
          content = composableLambdaInstance(1090058304, true, tabs) as @Composable LazyItemScope.() -> Unit
        )
        // Only a value of 0 selects the first tab. Any other value, including negative ones, shows
        // the list held in fourthState.
        val selectedTab = selection.intValue
        val loading = thirdState
        if (selectedTab == 0) {
          val entries = secondState
          // thirdState acts as a loading flag for both tabs. For example, with tab 0 selected, an
          // empty list and the flag false, the rows are: header, tabs, placeholder, zero entries,
          // footer and trailing, five rows in all.
          if ((entries.value as List<*>).isEmpty() && !(loading.value as Boolean)) {
            scope.item(content = ScreenSingletons.emptyFirstTab)
          }
          val items = entries.value as List<*>
          val keySelector = KeySelectors(23)
          val size = items.size
          val keys = IndexKeys(27, keySelector, items)
          val contentTypes = ContentTypes(8, items)
          val content = IndexedItemContent(3, items)
          scope.items(
            size,
            keys,
            contentTypes,
            composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit
          )
        } else {
          // This branch mirrors the first tab with its own list, placeholder and key and
          // content-type selectors, so the two tabs never share item keys.
          val entries = fourthState
          if ((entries.value as List<*>).isEmpty() && !(loading.value as Boolean)) {
            scope.item(content = ScreenSingletons.emptySecondTab)
          }
          val items = entries.value as List<*>
          val keySelector = KeySelectors(24)
          val size = items.size
          val keys = IndexKeys(28, keySelector, items)
          val contentTypes = ContentTypes(9, items)
          val content = IndexedItemContent(4, items)
          scope.items(
            size,
            keys,
            contentTypes,
            composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit
          )
        }
        // The footer is added whatever the selected tab or list size is, and it receives
        // firstCaptured, not secondCaptured.
        val footer = ScreenFooterContent(
          1, context, coroutineScope, fifthState, sixthState, seventhState, firstCaptured, appModel
        )
        scope.item(
          content = composableLambdaInstance(-289727009, true, footer) as @Composable LazyItemScope.() -> Unit
        )
        // secondCaptured is used only in this trailing row, paired with fifthState.
        val trailing = StatePairContent(fifthState, secondCaptured, 4)
        scope.item(
          content = composableLambdaInstance(-1669512322, true, trailing) as @Composable LazyItemScope.() -> Unit
        )
      }
      else -> {
        // All four extra slots are MutableState in this layout. thirdCaptured and fourthCaptured
        // reach only the section rows below.
        val firstCaptured = firstArg as MutableState<*>
        val secondCaptured = secondArg as MutableState<*>
        val thirdCaptured = thirdArg as MutableState<*>
        val fourthCaptured = fourthArg as MutableState<*>
        // Three header rows always precede the list. thirdState is passed to both the second and
        // third headers.
        val firstHeader = StatePairContent(firstState, secondState, 6)
        scope.item(
          content = composableLambdaInstance(-1875826608, true, firstHeader) as @Composable LazyItemScope.() -> Unit
        )
        val secondHeader = StatePairContent(thirdState, fourthState, 8)
        scope.item(
          content = composableLambdaInstance(760805959, true, secondHeader) as @Composable LazyItemScope.() -> Unit
        )
        val thirdHeader = StateTripleContent(fifthState, thirdState, sixthState, 1)
        scope.item(
          content = composableLambdaInstance(-1370859128, true, thirdHeader) as @Composable LazyItemScope.() -> Unit
        )
        // seventhState is the loading flag for this layout, and it is also handed to each section
        // row.
        val loading = seventhState
        // The placeholder appears only when loading is false and the main list is empty. The three
        // headers are emitted in either case.
        if (!(loading.value as Boolean) && (secondState.value as List<*>).isEmpty()) {
          scope.item(content = ListScreenSingletons.emptyList)
        }
        // The list is read again after the emptiness check. Both reads take the state's current
        // value during this single invoke pass.
        val items = secondState.value as List<*>
        val keySelector = KeySelectors(26)
        val size = items.size
        val keys = IndexKeys(29, keySelector, items)
        val contentTypes = ContentTypes(10, items)
        val content = ListEntryContent(items, thirdState, firstCaptured, 1)
        scope.items(
          size,
          keys,
          contentTypes,
          composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit
        )
        // The section header is always emitted, even when the section list below is empty.
        val sectionHeader = StateHeaderContent(secondCaptured, 29)
        scope.item(
          content = composableLambdaInstance(792443081, true, sectionHeader) as @Composable LazyItemScope.() -> Unit
        )
        // The section rows are skipped when secondCaptured holds an empty list. With three
        // entries, three section rows follow the section header.
        if (!(secondCaptured.value as List<*>).isEmpty()) {
          val sectionItems = secondCaptured.value as List<*>
          val sectionKeySelector = KeySelectors(25)
          val sectionSize = sectionItems.size
          // The section keys use a separate key selector and key class from the main list, which
          // keeps the two lists' keys distinct in the same LazyListScope.
          val sectionKeys = ScreenIndexKeys(0, sectionKeySelector, sectionItems)
          val sectionContentTypes = ContentTypes(11, sectionItems)
          val sectionContent = ScreenItemContent(
            sectionItems, coroutineScope, appModel, thirdState, thirdCaptured, loading, secondState,
            firstState, fourthCaptured, secondCaptured
          )
          scope.items(
            sectionSize,
            sectionKeys,
            sectionContentTypes,
            composableLambdaInstance(-632812321, true, sectionContent) as @Composable LazyItemScope.(Int) -> Unit
          )
        }
      }
    }
  }
}
