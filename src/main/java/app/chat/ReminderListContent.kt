/*
 * Serves two unrelated callbacks, chosen by which constructor built the instance. Variant 0
 * receives a picked image Uri and hands it, with all the screen state, to an ImageSendTask.
 * Variant 1 fills a lazy list with a header, an optional section header, an empty placeholder, the
 * message items and a load-more footer, in that order. Fields whose names contain Or hold a
 * different type per variant, and invoke casts them back according to variant, so an event of the
 * wrong type throws ClassCastException.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.common.CommonComposables
import app.common.HeaderContentLambda
import lorvenix.core.Conversation
import app.core.HeaderInfo
import app.core.HeaderOptions
import app.core.ListPage
import lorvenix.core.MainApi
import lorvenix.core.MessageStore
import lorvenix.core.SessionManager
import app.feed.IndexedKeyLambda
import app.feed.ItemContentLambda
import app.feed.KeySelector
import app.feed.SectionHeaderLambda
import app.group.ContentTypeLambda
import app.paging.LoadMoreContent

/**
 * The Or fields are typed Any? because each holds a different type per variant; for example,
 * sessionOrSections is a SessionManager in variant 0 but a list of sections in variant 1.
 */
class ReminderListContent : Function1<Any?, Any?> {
    val variant: Int
    val sessionOrSections: Any?
    val contextOrMessages: Any?
    val extraStateOrHeaderInfo: Any?
    val enabled: Boolean
    /**
     * In variant 1, its ListPage value decides whether the footer is added; in variant 0 it is
     * passed on to ImageSendTask.
     */
    val pageState: androidx.compose.runtime.MutableState
    val scope: kotlinx.coroutines.CoroutineScope
    val extraStateOrHeaderOptions: Any?
    val api: MainApi
    val index: Int
    val titleState: androidx.compose.runtime.MutableState
    val extraStateOrChangeCallback: Any?
    val subtitleState: androidx.compose.runtime.MutableState
    val selectedState: androidx.compose.runtime.MutableState
    val expandedState: androidx.compose.runtime.MutableState
    /**
     * In variant 1, a true value suppresses the empty placeholder, and the state is also handed to
     * LoadMoreContent.
     */
    val loadingState: androidx.compose.runtime.MutableState
    val storeOrFirstAction: Any?
    val conversationOrSecondAction: Any?
    val counterOrThirdAction: Any?
    val longStateOrLimit: Any?
    val checkedState: androidx.compose.runtime.MutableState
    val errorState: androidx.compose.runtime.MutableState

    constructor(
        sections: List<*>,
        messages: List<*>,
        headerInfo: HeaderInfo,
        enabled: Boolean,
        pageState: androidx.compose.runtime.MutableState,
        scope: kotlinx.coroutines.CoroutineScope,
        headerOptions: HeaderOptions,
        api: MainApi,
        index: Int,
        titleState: androidx.compose.runtime.MutableState,
        onChange: Function1<*, *>,
        subtitleState: androidx.compose.runtime.MutableState,
        selectedState: androidx.compose.runtime.MutableState,
        expandedState: androidx.compose.runtime.MutableState,
        loadingState: androidx.compose.runtime.MutableState,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
        thirdAction: Function1<*, *>,
        limit: Int?,
        checkedState: androidx.compose.runtime.MutableState,
        errorState: androidx.compose.runtime.MutableState
    ) {
        // List-building constructor: firstAction, secondAction and thirdAction go into the store,
        // conversation and counter slots, and onChange goes into extraStateOrChangeCallback.
        variant = 1
        sessionOrSections = sections
        contextOrMessages = messages
        extraStateOrHeaderInfo = headerInfo
        this.enabled = enabled
        this.pageState = pageState
        this.scope = scope
        extraStateOrHeaderOptions = headerOptions
        this.api = api
        this.index = index
        this.titleState = titleState
        extraStateOrChangeCallback = onChange
        this.subtitleState = subtitleState
        this.selectedState = selectedState
        this.expandedState = expandedState
        this.loadingState = loadingState
        storeOrFirstAction = firstAction
        conversationOrSecondAction = secondAction
        counterOrThirdAction = thirdAction
        longStateOrLimit = limit
        this.checkedState = checkedState
        this.errorState = errorState
    }

    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        settings: SessionManager,
        index: Int,
        context: Context,
        api: MainApi,
        pageState: androidx.compose.runtime.MutableState,
        titleState: androidx.compose.runtime.MutableState,
        subtitleState: androidx.compose.runtime.MutableState,
        enabled: Boolean,
        store: MessageStore,
        conversation: Conversation,
        selectedState: androidx.compose.runtime.MutableState,
        counter: androidx.compose.runtime.MutableIntState,
        expandedState: androidx.compose.runtime.MutableState,
        loadingState: androidx.compose.runtime.MutableState,
        checkedState: androidx.compose.runtime.MutableState,
        longState: androidx.compose.runtime.MutableLongState,
        errorState: androidx.compose.runtime.MutableState,
        firstExtraState: androidx.compose.runtime.MutableState,
        secondExtraState: androidx.compose.runtime.MutableState,
        thirdExtraState: androidx.compose.runtime.MutableState
    ) {
        // Image-picker constructor: the three extra states go into the HeaderInfo, HeaderOptions
        // and ChangeCallback slots, which variant 1 would cast to other types.
        variant = 0
        this.scope = scope
        sessionOrSections = settings
        this.index = index
        contextOrMessages = context
        this.api = api
        this.pageState = pageState
        this.titleState = titleState
        this.subtitleState = subtitleState
        this.enabled = enabled
        storeOrFirstAction = store
        conversationOrSecondAction = conversation
        this.selectedState = selectedState
        counterOrThirdAction = counter
        this.expandedState = expandedState
        this.loadingState = loadingState
        this.checkedState = checkedState
        longStateOrLimit = longState
        this.errorState = errorState
        extraStateOrHeaderInfo = firstExtraState
        extraStateOrHeaderOptions = secondExtraState
        extraStateOrChangeCallback = thirdExtraState
    }

    /**
     * Only variant is checked before the casts, so event must be a Uri or null for variant 0 and
     * an e1.i for variant 1.
     */
    override fun invoke(event: Any?): Any? {
        when (variant) {
            0 -> {
                val settings = sessionOrSections as SessionManager
                val context = contextOrMessages as Context
                val store = storeOrFirstAction as MessageStore
                val conversation = conversationOrSecondAction as Conversation
                val counter = counterOrThirdAction as androidx.compose.runtime.MutableIntState
                val longState = longStateOrLimit as androidx.compose.runtime.MutableLongState
                val firstExtraState = extraStateOrHeaderInfo as androidx.compose.runtime.MutableState
                val secondExtraState = extraStateOrHeaderOptions as androidx.compose.runtime.MutableState
                val thirdExtraState = extraStateOrChangeCallback as androidx.compose.runtime.MutableState
                val uri = event as Uri?
                // Picked image is handed to a coroutine; a null result means the picker was cancelled
                if (uri != null) {
                    // The task receives the Uri first, then every value this instance holds for
                    // variant 0, with scope passed a second time after subtitleState.
                    qe.b0_2.x(
                        scope, null, null,
                        ImageSendTask(
                            uri, settings, index, context, api, pageState, titleState, subtitleState, scope,
                            enabled, store, conversation, selectedState, counter, expandedState, loadingState,
                            checkedState, longState, errorState, firstExtraState, secondExtraState,
                            thirdExtraState, null
                        ),
                        3
                    )
                }
            }
            else -> {
                val sections = sessionOrSections as Collection<*>
                val messages = contextOrMessages as List<*>
                val headerInfo = extraStateOrHeaderInfo as HeaderInfo
                val headerOptions = extraStateOrHeaderOptions as HeaderOptions
                val onChange = extraStateOrChangeCallback as Function1<*, *>
                val firstAction = storeOrFirstAction as Function1<*, *>
                val secondAction = conversationOrSecondAction as Function1<*, *>
                val thirdAction = counterOrThirdAction as Function1<*, *>
                val limit = longStateOrLimit as Int?
                val listScope = event as e1.i
                // The header is always added first, even when there are no messages.
                val header = HeaderContentLambda(
                    headerInfo, enabled, pageState, scope, headerOptions, api, index, titleState, onChange,
                    subtitleState, selectedState, 1
                )
                e1.i.k(listScope, null, androidx.compose.runtime.internal.ComposableLambdaImpl(1455104936, header, true), 3)
                // The section header is added only when sections is non-empty; SectionHeaderLambda
                // gets expandedState with tag 21.
                if (!sections.isEmpty()) {
                    val sectionHeader = SectionHeaderLambda(expandedState, 21)
                    e1.i.k(listScope, null, androidx.compose.runtime.internal.ComposableLambdaImpl(1483995075, sectionHeader, true), 3)
                }
                val empty = messages.isEmpty()
                val loading = loadingState
                // Empty placeholder only once loading has finished
                if (empty && !(loading.getValue() as Boolean)) {
                    e1.i.k(listScope, null, CommonComposables.emptyListItem, 3)
                }
                // Example: with 3 messages, listScope.l gets size 3, and the key, content-type and
                // item lambdas all index into the same messages list, so they stay in step with
                // that size.
                val keySelector = KeySelector(19)
                val size = messages.size
                val keyFactory = IndexedKeyLambda(23, keySelector, messages)
                val contentType = ContentTypeLambda(7, messages)
                // Each message row gets the three Function1 actions from the list-building
                // constructor.
                val itemContent = ItemContentLambda(messages, firstAction, secondAction, thirdAction, 2)
                listScope.l(size, keyFactory, contentType, androidx.compose.runtime.internal.ComposableLambdaImpl(-632812321, itemContent, true))
                // A null page, or one with hasMore false, adds no footer; the footer gets limit,
                // which may be null, and the same loadingState that was checked above.
                val page = pageState.getValue() as ListPage?
                if (page != null && page.hasMore) {
                    val footer = LoadMoreContent(
                        scope, limit, index, titleState, checkedState, api, pageState, loading, errorState
                    )
                    e1.i.k(listScope, null, androidx.compose.runtime.internal.ComposableLambdaImpl(1522763323, footer, true), 3)
                }
            }
        }
        return Unit
    }
}
