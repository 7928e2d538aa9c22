/*
 * Builds three Compose views from one function object: a message search panel for a conversation,
 * a single submit button, and an authorization panel with a header, a hint, an optional revoke
 * button, an optional message and an account list. Each public constructor fixes kind and packs
 * its arguments into the same twelve fields, so what a field holds depends on kind. invoke takes a
 * Composer and a changed flag, picks the branch by kind and emits nodes in a fixed order. Handlers
 * are separate objects (StateUpdater, ChatDraft, SubmitAction, AuthorizeAction, StateAction,
 * ListContent) that receive the same MutableState objects the view reads.
 */
package app.chat

import app.comments.SubmitAction
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import authorize.AuthorizeAction
import authorize.StateAction
import lorvenix.core.Conversation
import lorvenix.core.MainApi
import app.profile2.ib_2
import ui.NodeUpdates
import ui.StateChecks
import widgets.ButtonContents

/**
 * Implements a two-argument function so an instance can be passed wherever an (Any?, Any?) -> Any?
 * is expected; kind selects the branch in invoke: 0 is the search panel, 1 the submit button, and
 * any other value the authorization panel. The private constructor is called only by the three
 * secondary constructors, which reorder their arguments into the shared fields. extra and callback
 * are typed Any and are cast back in invoke, so an argument of the wrong runtime type fails with
 * ClassCastException when invoke runs, not at construction.
 */
class AccountPanelContent private constructor(
    val kind: Int,
    val selectedState: androidx.compose.runtime.MutableState,
    val queryState: androidx.compose.runtime.MutableState,
    val coroutineScope: kotlinx.coroutines.CoroutineScope,
    val repository: MainApi,
    val loadingState: androidx.compose.runtime.MutableState,
    val pendingState: androidx.compose.runtime.MutableState,
    val listState: androidx.compose.runtime.MutableState,
    val errorState: androidx.compose.runtime.MutableState,
    val actionState: androidx.compose.runtime.MutableState,
    val extra: Any,
    val callback: Any
) : (Any?, Any?) -> Any? {

    /**
     * Authorization panel, kind 2. Stored names differ from the parameters: selectedState holds
     * loadingState, queryState holds messageState, loadingState holds accountsState, listState
     * holds busyState, errorState holds statusState, extra holds onBack and callback holds
     * resultState. The else branch of invoke renames them back, so any change to this order must
     * be mirrored there.
     */
    constructor(
        onBack: () -> Unit,
        scope: kotlinx.coroutines.CoroutineScope,
        repository: MainApi,
        loadingState: androidx.compose.runtime.MutableState,
        messageState: androidx.compose.runtime.MutableState,
        accountsState: androidx.compose.runtime.MutableState,
        pendingState: androidx.compose.runtime.MutableState,
        busyState: androidx.compose.runtime.MutableState,
        statusState: androidx.compose.runtime.MutableState,
        actionState: androidx.compose.runtime.MutableState,
        resultState: androidx.compose.runtime.MutableState
    ) : this(2, loadingState, messageState, scope, repository, accountsState, pendingState, busyState, statusState, actionState, onBack, resultState)

    /**
     * Submit button, kind 1. extra carries indexState and callback carries onResult. errorState is
     * read in invoke as a Boolean busy flag, so the MutableState passed for it must hold a
     * Boolean, not a message.
     */
    constructor(
        onResult: Function1<*, *>,
        scope: kotlinx.coroutines.CoroutineScope,
        selectedState: androidx.compose.runtime.MutableState,
        queryState: androidx.compose.runtime.MutableState,
        loadingState: androidx.compose.runtime.MutableState,
        pendingState: androidx.compose.runtime.MutableState,
        listState: androidx.compose.runtime.MutableState,
        errorState: androidx.compose.runtime.MutableState,
        actionState: androidx.compose.runtime.MutableState,
        indexState: v1.x0_2,
        repository: MainApi
    ) : this(1, selectedState, queryState, scope, repository, loadingState, pendingState, listState, errorState, actionState, indexState, onResult)

    /**
     * Search panel, kind 0. extra carries the LazyListState named focusManager and callback the
     * Conversation being searched. Here queryState must hold a non-null String, loadingState a
     * Boolean and listState a List, because invoke casts each value without a check.
     */
    constructor(
        selectedState: androidx.compose.runtime.MutableState,
        scope: kotlinx.coroutines.CoroutineScope,
        focusManager: androidx.compose.foundation.lazy.LazyListState,
        queryState: androidx.compose.runtime.MutableState,
        repository: MainApi,
        conversation: Conversation,
        loadingState: androidx.compose.runtime.MutableState,
        pendingState: androidx.compose.runtime.MutableState,
        listState: androidx.compose.runtime.MutableState,
        errorState: androidx.compose.runtime.MutableState,
        actionState: androidx.compose.runtime.MutableState
    ) : this(0, selectedState, queryState, scope, repository, loadingState, pendingState, listState, errorState, actionState, focusManager, conversation)

    /**
     * composerArg must be a Composer and changedArg a Number; both are cast unchecked. In every
     * branch, when the low two bits of changedArg equal 2 and composer.B() returns true, only
     * composer.R() runs and nothing is emitted; for example changedArg 6 has low bits 2 and can
     * skip, while 7 has low bits 3 and always emits the whole tree.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The same 8f value spaces both the column's children and the row's children,
                    // so the gap between the search row and the results matches the gap between
                    // field and button.
                    val spacing = 8f
                    val arrangement = c1.i.g(spacing)
                    // Casts back the values the kind 0 constructor placed in extra and callback.
                    val focusManager = extra as androidx.compose.foundation.lazy.LazyListState
                    val conversation = callback as Conversation
                    // Column holding the search row and the results
                    val columnPolicy = c1.t_2.a(arrangement, h2.c_2.b0, composer, 6)
                    // The key hash is read before the node starts; after the policy and locals
                    // setters it is compared with composer.L(), and applyKeyHash runs only when
                    // composer.O is true or the stored value differs.
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val base = h2.o_2.b
                    val columnModifier = h2.a_2.c(base, composer)
                    val nodeFactory = g3.j_2.b
                    // A node is created from nodeFactory only when composer.O is true, otherwise
                    // composer.j0() is called; after that the setters run in the same order for
                    // both paths: measure policy, locals, key hash when needed, then modifier.
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g3.j_2.f
                    v1.b_2.A(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = g3.j_2.e
                    v1.b_2.A(setLocals, columnLocals, composer)
                    val setKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != columnKeyHash) {
                        NodeUpdates.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = g3.j_2.d
                    v1.b_2.A(setModifier, columnModifier, composer)
                    // Row with the search field and the search button
                    val rowPolicy = c1.j1_2.a(c1.i.g(spacing), h2.c_2.Z, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = h2.a_2.c(base, composer)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(setMeasurePolicy, rowPolicy, composer)
                    v1.b_2.A(setLocals, rowLocals, composer)
                    if (composer.O || composer.L() != rowKeyHash) {
                        NodeUpdates.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    v1.b_2.A(setModifier, rowModifier, composer)
                    // query is cast to a non-null String; the field is disabled while loadingState
                    // is true, and edits go through the cached handler built below.
                    val query = queryState.value as String
                    val fieldEnabled = !StateFlags.isTrue(loadingState)
                    if (!(1.0f > 0.0)) {
                        androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with the fill flag true lets the text field take whatever row width
                    // is left after the search button.
                    val element = LayoutWeightElement(
                        1.0f,
                        true
                    )
                    // Each composer.W in this branch is paired with a composer.p(false) after the
                    // cached handler is read and cast; the same wrapping is used for every handler
                    // below.
                    composer.W(5004770)
                    val queryChanged = composer.g(queryState)
                    var onQueryChange = composer.L()
                    val empty = v1.k_2.a
                    // A new StateUpdater is built and passed to composer.g0 only when composer.g
                    // reports queryState as changed or the value from composer.L() is the v1.k_2.a
                    // marker; otherwise the earlier object returned by composer.L() is reused as
                    // the change handler.
                    if (queryChanged || onQueryChange === empty) {
                        onQueryChange = StateUpdater(queryState, 7)
                        composer.g0(onQueryChange)
                    }
                    val onChange = onQueryChange as (String) -> Unit
                    composer.p(false)
                    s1.d3_2.a(
                        query,
                        onChange,
                        element,
                        fieldEnabled,
                        null,
                        SearchContents.fieldLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1572864,
                        12582912,
                        8257456
                    )
                    // Unlike fieldEnabled, this reads loadingState.value directly and also
                    // consults ne.j_2.C on the query, so the button can be disabled while the
                    // field stays editable.
                    val enabled = !(loadingState.value as Boolean) && !ne.j_2.C(queryState.value as String)
                    composer.W(-1224400529)
                    val scope = coroutineScope
                    // ChatDraft is rebuilt only when scope, queryState, repository or conversation
                    // change; pendingState, loadingState, listState and errorState are captured at
                    // build time, so passing new objects for only those keeps the existing handler
                    // with its earlier references.
                    val searchChanged = (composer.i(scope) or composer.g(queryState)) or
                        composer.i(repository) or composer.g(conversation)
                    var onSearchValue = composer.L()
                    if (searchChanged || onSearchValue === empty) {
                        val search = ChatDraft(scope, queryState, pendingState, loadingState, repository, conversation, listState, errorState)
                        composer.g0(search)
                        onSearchValue = search
                    }
                    val onSearch = onSearchValue as () -> Unit
                    composer.p(false)
                    // The enabled flag computed above gates the click; the button content is built
                    // by d2.m_2.d around a ProgressLabel that receives loadingState.
                    s1.t3_2.b(
                        onSearch,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        null,
                        null,
                        d2.m_2.d(839186858, ProgressLabel(loadingState, 3), composer),
                        composer,
                        805306368,
                        506
                    )
                    composer.p(true)
                    // Three outcomes: an empty list while idle shows the search hint, a non-empty
                    // list shows results even during loading, and an empty list during loading
                    // shows nothing. Each branch opens with composer.W and closes with
                    // composer.p(false), so every path makes matched calls.
                    if ((listState.value as List<*>).isEmpty() && !(loadingState.value as Boolean)) {
                        composer.W(-196763043)
                        val style = (composer.k(s1.l5_2.a) as s1.k5_2).l
                        s1.h5_2.b(
                            "输入关键词搜索本会话的历史消息",
                            null,
                            (composer.k(s1.v0_2.a) as s1.t0_2).s,
                            0L,
                            null,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            style,
                            composer,
                            6,
                            0,
                            65530
                        )
                        composer.p(false)
                    } else if (!(listState.value as List<*>).isEmpty()) {
                        composer.W(-196505464)
                        val padding = androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.a,
                            0.0f,
                            300f,
                            1
                        )
                        val listSpacing = c1.i.g(4f)
                        composer.W(-1224400529)
                        // ListContent is rebuilt only when selectedState, scope or focusManager
                        // change; listState and actionState are taken from the build that created
                        // it.
                        val contentChanged = composer.g(selectedState) or composer.i(scope) or composer.g(focusManager)
                        var listContentValue = composer.L()
                        if (contentChanged || listContentValue === empty) {
                            val content = ListContent(listState, selectedState, scope, focusManager, actionState)
                            composer.g0(content)
                            listContentValue = content
                        }
                        val listContent = listContentValue as (Any?) -> Unit
                        composer.p(false)
                        // The list receives the cached listContent, a 4f item spacing and the
                        // padding modifier built above.
                        ib_2.a(
                            24582,
                            494,
                            listSpacing,
                            null,
                            null,
                            listContent,
                            null,
                            padding,
                            composer,
                            null,
                            null,
                            false
                        )
                        composer.p(false)
                    } else {
                        composer.W(-194879452)
                        composer.p(false)
                    }
                    composer.p(true)
                }
            }
            // In this kind errorState is the busy flag: the button is disabled while it is true,
            // and the same state feeds the ProgressLabel in the button content.
            1 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val busyState = errorState
                    val enabled = !(busyState.value as Boolean)
                    composer.W(-1224400529)
                    // Every value SubmitAction captures is a key here except actionState and
                    // errorState, so a change in any keyed state, scope, repository, indexState or
                    // onResult produces a new SubmitAction.
                    val changed = composer.g(selectedState) or composer.g(queryState) or composer.i(coroutineScope) or
                        composer.i(repository) or composer.g(loadingState) or composer.g(pendingState) or
                        composer.g(extra as v1.x0_2) or composer.g(listState) or composer.g(callback as Function1<*, *>)
                    // Casts back the values the kind 1 constructor placed in extra and callback.
                    val indexState = extra as v1.x0_2
                    val onResult = callback as Function1<*, *>
                    var onClickValue = composer.L()
                    if (changed || onClickValue === v1.k_2.a) {
                        val submit = SubmitAction(
                            onResult,
                            coroutineScope,
                            selectedState,
                            queryState,
                            actionState,
                            errorState,
                            loadingState,
                            pendingState,
                            listState,
                            indexState,
                            repository
                        )
                        composer.g0(submit)
                        onClickValue = submit
                    }
                    val onClick = onClickValue as () -> Unit
                    composer.p(false)
                    s1.t3_2.h(
                        onClick,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        d2.m_2.d(-98971290, ProgressLabel(busyState, 14), composer),
                        composer,
                        805306368,
                        506
                    )
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The kind 2 arguments come back under their original roles through the local
                    // vals below (authLoadingState, messageState, accountsState, busyState,
                    // statusState), which undo the field reordering done by the constructor.
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.b
                    val onBack = extra as () -> Unit
                    val resultState = callback as androidx.compose.runtime.MutableState
                    // Full-size column for the authorization panel
                    val columnPolicy = c1.t_2.a(c1.i.c, h2.c_2.b0, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = h2.a_2.c(fillMaxSize, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g3.j_2.f
                    v1.b_2.A(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = g3.j_2.e
                    v1.b_2.A(setLocals, columnLocals, composer)
                    val setKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != columnKeyHash) {
                        NodeUpdates.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = g3.j_2.d
                    v1.b_2.A(setModifier, columnModifier, composer)
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    // rowPadding 8f pads the header row and is reused later as the account list
                    // spacing.
                    val rowPadding = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.j(fillMaxWidth, rowPadding)
                    val centerVertically: h2.i = h2.c_2.Z
                    // Header row: navigation button, title and authorize button
                    val rowPolicy = c1.j1_2.a(c1.i.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowNodeModifier = h2.a_2.c(rowModifier, composer)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(setMeasurePolicy, rowPolicy, composer)
                    v1.b_2.A(setLocals, rowLocals, composer)
                    if (composer.O || composer.L() != rowKeyHash) {
                        NodeUpdates.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    v1.b_2.A(setModifier, rowNodeModifier, composer)
                    s1.t3_2.f(
                        onBack,
                        null,
                        false,
                        null,
                        ButtonContents.navigationIcon,
                        composer,
                        196608,
                        30
                    )
                    val titleStyle = (composer.k(s1.l5_2.a) as s1.k5_2).g
                    if (!(1.0f > 0.0)) {
                        androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
                    }
                    // The title takes weight 1 with fill, so the back and authorize buttons sit at
                    // the row ends with their own width.
                    s1.h5_2.b(
                        "联合登录授权",
                        LayoutWeightElement(1.0f, true),
                        0L,
                        0L,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        titleStyle,
                        composer,
                        6,
                        0,
                        65532
                    )
                    composer.W(-1224400529)
                    val scope = coroutineScope
                    // AuthorizeAction is rebuilt only when scope or repository change; the four
                    // states it captures come from the build that created it. authLoadingState
                    // disables the authorize button while true and feeds ProgressContent in its
                    // content.
                    val changed = composer.i(scope) or composer.i(repository)
                    var onAuthorizeValue = composer.L()
                    val empty = v1.k_2.a
                    val authLoadingState = selectedState
                    val messageState: androidx.compose.runtime.State = queryState
                    val accountsState = loadingState
                    if (changed || onAuthorizeValue === empty) {
                        val authorize = AuthorizeAction(authLoadingState, scope, queryState, repository, accountsState, pendingState)
                        composer.g0(authorize)
                        onAuthorizeValue = authorize
                    }
                    val onAuthorize = onAuthorizeValue as () -> Unit
                    composer.p(false)
                    s1.t3_2.f(
                        onAuthorize,
                        null,
                        !(authLoadingState.value as Boolean),
                        null,
                        d2.m_2.d(2023508236, ProgressContent(authLoadingState, 21), composer),
                        composer,
                        196608,
                        26
                    )
                    composer.p(true)
                    val colorsLocal: androidx.compose.runtime.ProvidableCompositionLocal = s1.v0_2.a
                    val hintColor = (composer.k(colorsLocal) as s1.t0_2).s
                    val vertical = 4f
                    val base = h2.o_2.b
                    val horizontal = 20f
                    s1.h5_2.b(
                        "你可以随时关闭合作伙伴对账户资料的访问",
                        androidx.compose.foundation.layout.a_2.k(base, horizontal, vertical),
                        hintColor,
                        0L,
                        null,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        54,
                        0,
                        131064
                    )
                    composer.W(-1677307058)
                    // The revoke button appears only when accountsState holds a non-empty list,
                    // and is enabled only while busyState is not true and statusState holds null;
                    // for example one account, busy false and status null give an enabled button,
                    // while any status string disables it.
                    val noAccounts = (accountsState.value as List<*>).isEmpty()
                    val busyState = listState
                    val statusState = errorState
                    if (!noAccounts) {
                        val revokeEnabled = !StateChecks.isTrue(busyState) && (statusState.value as String?) == null
                        val end = h2.c_2.d0
                        val revokeModifier = androidx.compose.foundation.layout.a_2.l(
                            HorizontalAlignElement(end),
                            12f,
                            0.0f,
                            2
                        )
                        composer.W(5004770)
                        var onRevokeValue = composer.L()
                        // StateAction has no keys and is created only when the marker is found, so
                        // it keeps the actionState it was first given.
                        if (onRevokeValue === empty) {
                            onRevokeValue = StateAction(actionState, 21)
                            composer.g0(onRevokeValue)
                        }
                        val onRevoke = onRevokeValue as () -> Unit
                        composer.p(false)
                        s1.t3_2.h(
                            onRevoke,
                            revokeModifier,
                            revokeEnabled,
                            null,
                            null,
                            null,
                            ButtonContents.confirmLabel,
                            composer,
                            805306374,
                            504
                        )
                    }
                    composer.p(false)
                    // messageState may hold null; a non-null string is drawn under the hint with
                    // the same padding, and null draws nothing.
                    val message = messageState.value as String?
                    composer.W(-1677295073)
                    if (message != null) {
                        val errorColor = (composer.k(colorsLocal) as s1.t0_2).w
                        s1.h5_2.b(
                            message,
                            androidx.compose.foundation.layout.a_2.k(base, horizontal, vertical),
                            errorColor,
                            0L,
                            null,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            48,
                            0,
                            131064
                        )
                    }
                    composer.p(false)
                    val listModifier = c1.w.a(base).e(fillMaxWidth)
                    val paddingHorizontal = 16f
                    val paddingVertical = 6f
                    // Padding is passed as 16f, 6f, 16f, 6f, so both horizontal sides match and
                    // both vertical sides match.
                    val contentPadding = c1.f1_2(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                    val listSpacing = c1.i.g(rowPadding)
                    composer.W(-1224400529)
                    var listContentValue = composer.L()
                    // This ListContent has no keys and is built only when the marker is found,
                    // holding pendingState, accountsState, statusState, busyState and resultState
                    // from that build.
                    if (listContentValue === empty) {
                        val content = ListContent(pendingState, accountsState, statusState, busyState, resultState)
                        composer.g0(content)
                        listContentValue = content
                    }
                    val listContent = listContentValue as (Any?) -> Unit
                    composer.p(false)
                    ib_2.a(
                        805331328,
                        490,
                        listSpacing,
                        contentPadding,
                        null,
                        listContent,
                        null,
                        listModifier,
                        composer,
                        null,
                        null,
                        false
                    )
                    composer.p(true)
                }
            }
        }
        // Every kind returns Unit; the emitted nodes are the only output of invoke.
        return Unit
    }
}
