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
 * Two bodies share this class. The constructor sets variant: 0 handles an image picker result, and
 * 1 fills a list. Each xOrY field holds a different type per variant, and invoke casts it back. A
 * field must only be read by the branch matching the constructor that filled it, or a
 * ClassCastException follows.
 */
class ReminderListContent : Function1<Any?, Any?> {
    val variant: Int
    val sessionOrSections: Any?
    val contextOrMessages: Any?
    val extraStateOrHeaderInfo: Any?
    val enabled: Boolean
    val pageState: v1.t0_2
    val scope: qe.z_2
    val extraStateOrHeaderOptions: Any?
    val api: MainApi
    val index: Int
    val titleState: v1.t0_2
    val extraStateOrChangeCallback: Any?
    val subtitleState: v1.t0_2
    val selectedState: v1.t0_2
    val expandedState: v1.t0_2
    val loadingState: v1.t0_2
    val storeOrFirstAction: Any?
    val conversationOrSecondAction: Any?
    val counterOrThirdAction: Any?
    val longStateOrLimit: Any?
    val checkedState: v1.t0_2
    val errorState: v1.t0_2

    constructor(
        sections: List<*>,
        messages: List<*>,
        headerInfo: HeaderInfo,
        enabled: Boolean,
        pageState: v1.t0_2,
        scope: qe.z_2,
        headerOptions: HeaderOptions,
        api: MainApi,
        index: Int,
        titleState: v1.t0_2,
        onChange: Function1<*, *>,
        subtitleState: v1.t0_2,
        selectedState: v1.t0_2,
        expandedState: v1.t0_2,
        loadingState: v1.t0_2,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
        thirdAction: Function1<*, *>,
        limit: Int?,
        checkedState: v1.t0_2,
        errorState: v1.t0_2
    ) {
        // Variant 1 puts sections, messages, header info and options, onChange, the three actions
        // and the nullable limit into the shared Any? fields.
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
        scope: qe.z_2,
        settings: SessionManager,
        index: Int,
        context: Context,
        api: MainApi,
        pageState: v1.t0_2,
        titleState: v1.t0_2,
        subtitleState: v1.t0_2,
        enabled: Boolean,
        store: MessageStore,
        conversation: Conversation,
        selectedState: v1.t0_2,
        counter: v1.z0_2,
        expandedState: v1.t0_2,
        loadingState: v1.t0_2,
        checkedState: v1.t0_2,
        longState: v1.a1_2,
        errorState: v1.t0_2,
        firstExtraState: v1.t0_2,
        secondExtraState: v1.t0_2,
        thirdExtraState: v1.t0_2
    ) {
        // Variant 0 packs settings, context, store, conversation, counter, longState and the three
        // extra states into those same shared fields.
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

    override fun invoke(event: Any?): Any? {
        // Any variant other than 0 takes the list branch.
        when (variant) {
            0 -> {
                val settings = sessionOrSections as SessionManager
                val context = contextOrMessages as Context
                val store = storeOrFirstAction as MessageStore
                val conversation = conversationOrSecondAction as Conversation
                val counter = counterOrThirdAction as v1.z0_2
                val longState = longStateOrLimit as v1.a1_2
                val firstExtraState = extraStateOrHeaderInfo as v1.t0_2
                val secondExtraState = extraStateOrHeaderOptions as v1.t0_2
                val thirdExtraState = extraStateOrChangeCallback as v1.t0_2
                // A null event skips the launch. A non-null value that is not a Uri throws
                // ClassCastException.
                val uri = event as Uri?
                // Picked image is handed to a coroutine; a null result means the picker was cancelled
                if (uri != null) {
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
                // limit may be null, and it is forwarded unchanged to LoadMoreContent.
                val limit = longStateOrLimit as Int?
                val listScope = event as e1.i
                // Entries are added in a fixed order: header first, then the section header if
                // sections is non-empty, then the empty placeholder, one entry per message, and
                // the load-more footer last.
                val header = HeaderContentLambda(
                    headerInfo, enabled, pageState, scope, headerOptions, api, index, titleState, onChange,
                    subtitleState, selectedState, 1
                )
                e1.i.k(listScope, null, d2.g_2(1455104936, header, true), 3)
                if (!sections.isEmpty()) {
                    val sectionHeader = SectionHeaderLambda(expandedState, 21)
                    e1.i.k(listScope, null, d2.g_2(1483995075, sectionHeader, true), 3)
                }
                val empty = messages.isEmpty()
                val loading = loadingState
                // Empty placeholder only once loading has finished
                if (empty && !(loading.getValue() as Boolean)) {
                    e1.i.k(listScope, null, CommonComposables.emptyListItem, 3)
                }
                val keySelector = KeySelector(19)
                // The key and content-type lambdas index the same messages list whose size is read
                // here.
                val size = messages.size
                val keyFactory = IndexedKeyLambda(23, keySelector, messages)
                val contentType = ContentTypeLambda(7, messages)
                val itemContent = ItemContentLambda(messages, firstAction, secondAction, thirdAction, 2)
                listScope.l(size, keyFactory, contentType, d2.g_2(-632812321, itemContent, true))
                // The footer is added only when pageState holds a non-null ListPage whose hasMore
                // is true. The loadingState passed to the footer is the same one that gates the
                // placeholder.
                val page = pageState.getValue() as ListPage?
                if (page != null && page.hasMore) {
                    val footer = LoadMoreContent(
                        scope, limit, index, titleState, checkedState, api, pageState, loading, errorState
                    )
                    e1.i.k(listScope, null, d2.g_2(1522763323, footer, true), 3)
                }
            }
        }
        return Unit
    }
}
