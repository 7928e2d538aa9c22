/*
 * Renders one of three Compose UIs from a single Function2 object, and the constructor that built
 * it fixes which one. Each constructor stores its inputs in the same untyped ref slots and state
 * fields under its own mapping, and invoke casts them back for the matching branch, so a slot's
 * meaning depends on the mode. Each branch first lets the composer skip when the flags and the
 * composer allow it. It then emits layout nodes by hand and remembers callbacks keyed on the
 * states and objects they capture. The caller's MutableState fields are read to build the UI and
 * handed on to callbacks such as StateSetter, LocationRequestAction, ScanResultCard and
 * SubmitAction.
 */
package app.feed

import android.content.ContentResolver
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.account.AccountScreenKt
import app.actions.LaunchAction
import app.actions.LocationRequestAction
import app.activity.ResultLauncher
import app.checks.InlineChecks
import app.collections.ListUtils
import app.common.ComposeHelpers
import app.profile2.ProtoStrings
import app.common.StateReads
import app.compose.Composer
import app.compose.Composers
import app.compose.MutableState
import app.compose.Updater
import app.coroutines.CoroutineScope
import app.data.ApiService
import lorvenix.core.QrResolveResponse
import app.data.VisibilityOption
import app.data.VisibilityOptions
import app.functions.Function0
import app.functions.Function2
import app.functions.OneArgFunction
import app.icons.ToolbarIcons
import app.lambdas.ComposableLambdas
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.RowPolicies
import app.layout.Spacers
import app.material.AppColors
import app.material.ButtonComponents
import app.material.Chips
import app.material.ColorScheme
import app.material.LocalContentColor
import app.material.TextFields
import app.material.TextKt
import app.material.Typography
import app.material.TypographyLocals
import app.node.UiNodeSetters
import app.parts.DisplayNameMapper
import app.parts.OptionLabel
import app.parts.ScanResultCard
import app.parts.SelectOptionAction
import app.text.StringUtils2
import app.ui.Alignments
import app.ui.Modifier
import app.ui.ModifierMaterializer
import app.util.AvatarImage

/**
 * Composable content shared by three screens, picked by [mode]:
 * 0 is the post form, 1 the scan result screen, 2 the submit button.
 * The fields hold different values depending on the mode.
 */
class ScanContent : Function2<Any?, Any?, Any?> {
    /**
     * Set once by the constructor and never changed. invoke gives 0 and 1 their own branches and
     * treats any other value as the submit button, including the 2 set by the first constructor.
     */
    val mode: Int
    /**
     * Untyped slots shared by all modes. firstRef holds the file launcher (mode 0), the first
     * callback (mode 1) or the coroutine scope (mode 2). secondRef holds the location launcher,
     * the second callback or the ApiService. thirdRef holds the ContentResolver, the ApiService or
     * the submit callback.
     */
    val firstRef: Any?
    val secondRef: Any?
    val thirdRef: Any?
    val firstState: MutableState<*>
    /**
     * In mode 0, a Boolean busy flag that disables both secondary buttons and the location name
     * field. In mode 1, the nullable error text. In mode 2, the code String whose length must be
     * exactly 6.
     */
    val secondState: MutableState<*>
    /**
     * In mode 0, the list of picked files. In mode 1, the nullable QrResolveResponse. In mode 2,
     * it is only forwarded to SubmitAction.
     */
    val thirdState: MutableState<*>
    /**
     * In mode 0, the nullable Double latitude. In mode 1, it is forwarded to ScanResultCard. In
     * mode 2, it is forwarded to SubmitAction.
     */
    val fourthState: MutableState<*>
    /**
     * In mode 0, the nullable Double longitude. The location name field appears only when both
     * coordinates are non-null.
     */
    val fifthState: MutableState<*>
    /**
     * In mode 0, the location name String, edited by the name field and also passed to
     * LocationRequestAction.
     */
    val sixthState: MutableState<*>
    /**
     * In mode 0, passed only to LocationRequestAction. In modes 1 and 2, forwarded to
     * ScanResultCard or SubmitAction.
     */
    val seventhState: MutableState<*>
    /**
     * In mode 0, the visibility state whose String key selects a filter chip. In mode 1, the back
     * callback. In mode 2, the extra state for SubmitAction. fifthRef likewise holds the Context,
     * the coroutine scope or the last state for SubmitAction.
     */
    val fourthRef: Any?
    val fifthRef: Any?

    constructor(
        callback: Function0<*>,
        scope: CoroutineScope,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
        seventhState: MutableState<*>,
        extraState: MutableState<*>,
        lastState: MutableState<*>,
        api: ApiService,
    ) {
        // Mode 2 puts scope, api and callback into the untyped slots. invoke later casts firstRef
        // back to CoroutineScope, secondRef to ApiService and thirdRef to Function0, so this
        // mapping and that branch must change together.
        mode = 2
        firstRef = scope
        secondRef = api
        thirdRef = callback
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.seventhState = seventhState
        // extraState and lastState are stored as Any? and cast back to MutableState only when
        // SubmitAction is built.
        fourthRef = extraState
        fifthRef = lastState
    }

    /**
     * Called with the composer and the changed flags. The branch chosen by mode emits its UI, and
     * every branch returns Unit.
     */
    override fun invoke(composerArg: Any?, flags: Any?): Any? {
        // Each branch's casts assume the slot mapping of the constructor that set that mode.
        when (mode) {
            0 -> {
                val composer = composerArg as Composer
                // When the low two bits of flags equal 2 and the composer can skip, the previous
                // output is kept and nothing is emitted. For example, flags 6 gives 6 and 3 = 2,
                // so skipping is possible, while flags 7 gives 3 and always runs the body.
                if (((flags as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The scroll state is remembered so the offset survives recomposition. The
                    // options row below calls the same helper with false and its own scroll state.
                    val scrollState = ProtoStrings.rememberScroll(composer)
                    val modifier = Modifier.INSTANCE
                    val scrolled = ProtoStrings.scroll(modifier, scrollState, true)
                    val columnArrangement = Arrangements.spacedBy(10)
                    // These casts match the mode 0 constructor: firstRef is the file launcher,
                    // secondRef the location launcher, thirdRef the ContentResolver, fourthRef the
                    // visibility state and fifthRef the Context.
                    val fileLauncher = firstRef as ResultLauncher
                    val contentResolver = thirdRef as ContentResolver
                    val context = fifthRef as Context
                    val locationLauncher = secondRef as ResultLauncher
                    val visibility = fourthRef as MutableState<*>
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(columnArrangement, Alignments.START, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(scrolled, composer)
                    val constructor = UiNodeSetters.CONSTRUCTOR
                    // Opens the outer column node. It is created while the composer is inserting
                    // and reused otherwise, then given its measure policy, local map, key hash and
                    // modifier. Its end(true) comes last in this branch, so every later element is
                    // a child of this column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY
                    Updater.set(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = UiNodeSetters.SET_LOCAL_MAP
                    Updater.set(setLocals, columnLocals, composer)
                    val setKeyHash = UiNodeSetters.SET_KEY_HASH
                    // The key hash setter runs only on insert or when the remembered hash differs,
                    // which avoids a redundant update on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.SET_MODIFIER
                    Updater.set(setModifier, columnModifier, composer)
                    val contentState = firstState
                    val content = contentState.value as String
                    // This remember pattern is used throughout. The callback is rebuilt only when
                    // a captured value has changed or nothing has been stored yet (the EMPTY
                    // sentinel); otherwise the stored instance is reused, so children receive the
                    // same lambda. The replace group keeps this slot isolated and is closed by
                    // end(false).
                    composer.startReplaceGroup(5004770)
                    val contentChanged = composer.changed(contentState)
                    var onContentChange = composer.rememberedValue()
                    val empty = Composers.EMPTY
                    if (contentChanged || onContentChange === empty) {
                        onContentChange = StateSetter(contentState, 21)
                        composer.updateRememberedValue(onContentChange)
                    }
                    val onContentChangeFn = onContentChange as OneArgFunction<*, *>
                    composer.end(false)
                    // The content field shows the first state's String and hands edits to the
                    // StateSetter remembered above.
                    TextFields.TextField(content, onContentChangeFn, null, false, null, PostFormLabels.contentLabel, null,
                            null, null, null, null, false, 6, 3, null, null, composer, 1572864, 905969664, 7602108)
                    composer.startReplaceGroup(5004770)
                    val launcherChanged = composer.changedInstance(fileLauncher)
                    var onPickFiles = composer.rememberedValue()
                    if (launcherChanged || onPickFiles === empty) {
                        // LaunchAction wraps the file launcher. The launcher is compared by
                        // identity through changedInstance, so a new launcher object produces a
                        // new action.
                        onPickFiles = LaunchAction(fileLauncher, 5)
                        composer.updateRememberedValue(onPickFiles)
                    }
                    val onPickFilesFn = onPickFiles as Function0<*>
                    composer.end(false)
                    val busy = secondState
                    val files = thirdState
                    // The pick button is disabled while busy is set. Its label lambda is
                    // remembered under a fixed key and captures the files state.
                    ButtonComponents.SecondaryButton(onPickFilesFn, null, !StateReads.isSet(busy), null, null, null, null,
                            ComposableLambdas.rememberLambda(-35381177, StateContent(files, 7), composer), composer,
                            805306368, 506)
                    // The file-names line sits in its own replace group, so adding or removing it
                    // as the list becomes non-empty or empty does not shift the slots after it.
                    composer.startReplaceGroup(-606037374)
                    if (!(files.value as List<*>).isEmpty()) {
                        val fileList = files.value as List<*>
                        composer.startReplaceGroup(5004770)
                        val resolverChanged = composer.changedInstance(contentResolver)
                        var toName = composer.rememberedValue()
                        if (resolverChanged || toName === empty) {
                            // The mapper depends only on the ContentResolver, so it is rebuilt
                            // only when the resolver instance changes.
                            toName = DisplayNameMapper(contentResolver, 2)
                            composer.updateRememberedValue(toName)
                        }
                        val toNameFn = toName as OneArgFunction<*, *>
                        composer.end(false)
                        // The file list, the separator string and the mapper go to ListUtils.join.
                        // The result is shown in the theme's small text style, read from the
                        // typography composition local.
                        val names = ListUtils.join(fileList, "\u3001", null, null, toNameFn, 30)
                        val smallStyle = (composer.consume(TypographyLocals.LOCAL) as Typography).smallStyle
                        TextKt.Text(names, null, 0L, 0L, null, 0L, 0L, 0, false, 2, 0, smallStyle, composer, 0, 3072, 57342)
                    }
                    composer.end(false)
                    val centerVertically = Alignments.CENTER_VERTICALLY
                    // Opens the second node: a row spaced by 8 and centred vertically. It holds
                    // the location button and, when coordinates exist, the name field, and is
                    // closed by the end(true) right after that field's group.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(8), centerVertically, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(setMeasurePolicy, rowPolicy, composer)
                    Updater.set(setLocals, rowLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Updater.set(setModifier, rowModifier, composer)
                    // The location action captures five values, so its check combines all of them.
                    // States are compared by value via changed, and the Context and launcher by
                    // identity via changedInstance. The non-short-circuit or makes every changed
                    // call run on each pass, keeping the composer's tracked slots in step.
                    composer.startReplaceGroup(-1224400529)
                    val latitude = fourthState
                    val latitudeChanged = composer.changed(latitude)
                    val longitude = fifthState
                    val coordinatesChanged = latitudeChanged or composer.changed(longitude)
                    val locationName = sixthState
                    val anyChanged = coordinatesChanged or composer.changed(locationName) or
                            composer.changedInstance(context) or composer.changedInstance(locationLauncher)
                    var onLocate = composer.rememberedValue()
                    if (anyChanged || onLocate === empty) {
                        onLocate = LocationRequestAction(locationLauncher, latitude, longitude, locationName, context,
                                seventhState)
                        composer.updateRememberedValue(onLocate)
                    }
                    val onLocateFn = onLocate as Function0<*>
                    composer.end(false)
                    // The locate button is disabled while busy is true. Its label lambda captures
                    // the latitude state.
                    ButtonComponents.SecondaryButton(onLocateFn, null, !(busy.value as Boolean), null, null, null, null,
                            ComposableLambdas.rememberLambda(1617670627, StateContent(latitude, 8), composer), composer,
                            805306368, 506)
                    composer.startReplaceGroup(-2144377404)
                    // The name field appears only when both latitude and longitude are non-null.
                    // For example, latitude 31.2 with longitude null shows no field.
                    if ((latitude.value as Double?) != null && (longitude.value as Double?) != null) {
                        val name = locationName.value as String
                        val enabled = !(busy.value as Boolean)
                        if (!(1.0f > 0.0)) {
                            InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // A weight of 1 with fill set to true lets the name field take the row's
                        // remaining width beside the locate button.
                        val element = LayoutWeightElement(1.0f, true)
                        composer.startReplaceGroup(5004770)
                        val nameChanged = composer.changed(locationName)
                        var onNameChange = composer.rememberedValue()
                        if (nameChanged || onNameChange === empty) {
                            onNameChange = StateSetter(locationName, 22)
                            composer.updateRememberedValue(onNameChange)
                        }
                        val onNameChangeFn = onNameChange as OneArgFunction<*, *>
                        composer.end(false)
                        // Edits go through a StateSetter on the location name state, rebuilt only
                        // when that state object changes. The field is disabled while busy.
                        TextFields.TextField(name, onNameChangeFn, element, enabled, null, PostFormLabels.locationLabel,
                                null, null, null, null, null, true, 0, 0, null, null, composer, 1572864, 12582912, 8257456)
                    }
                    composer.end(false)
                    // Closes the location row. The label text and chip row that follow are
                    // children of the outer column.
                    composer.end(true)
                    // The heading for the visibility chips, drawn in the theme's label style.
                    TextKt.Text("\u8c01\u53ef\u4ee5\u770b", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.consume(TypographyLocals.LOCAL) as Typography).labelStyle, composer, 6, 0, 65534)
                    // A second, independent scroll state lets the chip row scroll on its own, with
                    // false passed where the column passed true.
                    val optionsModifier = ProtoStrings.scroll(modifier, ProtoStrings.rememberScroll(composer), false)
                    val optionsPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(6), Alignments.TOP, composer, 6)
                    val optionsKeyHash = composer.compoundKeyHash
                    val optionsLocals = composer.currentCompositionLocalMap()
                    val optionsRowModifier = ModifierMaterializer.materialize(optionsModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(setMeasurePolicy, optionsPolicy, composer)
                    Updater.set(setLocals, optionsLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != optionsKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(optionsKeyHash, composer, optionsKeyHash, setKeyHash)
                    }
                    Updater.set(setModifier, optionsRowModifier, composer)
                    composer.startReplaceGroup(-1615714720)
                    // Emits one FilterChip per entry in VisibilityOptions.ALL. A chip is selected
                    // when its key equals the visibility state's String, so a null state selects
                    // no chip with a non-null key.
                    for (option in VisibilityOptions.ALL as List<VisibilityOption>) {
                        val selected = (visibility.value as String?) == option.key
                        // Each iteration has its own replace group and its own remembered
                        // SelectOptionAction. The action is keyed on both the visibility state and
                        // the option, so each chip keeps a distinct callback in list order.
                        composer.startReplaceGroup(-1633490746)
                        val optionChanged = composer.changed(visibility) or composer.changed(option)
                        var onSelect = composer.rememberedValue()
                        if (optionChanged || onSelect === empty) {
                            onSelect = SelectOptionAction(option, visibility, 4)
                            composer.updateRememberedValue(onSelect)
                        }
                        val onSelectFn = onSelect as Function0<*>
                        composer.end(false)
                        Chips.FilterChip(selected, onSelectFn,
                                ComposableLambdas.rememberLambda(-1461687221, OptionLabel(option, 4), composer), null,
                                false, null, null, null, null, composer, 384, 4088)
                    }
                    // Closes the loop group, then the options row node, then the outer column
                    // node, in reverse of the order they were opened.
                    composer.end(false)
                    composer.end(true)
                    composer.end(true)
                }
                return Unit
            }
            // Mode 1 lays out a column with a toolbar, an optional spinner, an optional error line
            // and then either the resolved result or an error panel.
            1 -> {
                val composer = composerArg as Composer
                if (((flags as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // These casts follow the mode 1 constructor: fourthRef is the back callback,
                    // firstRef and secondRef the two callbacks, thirdRef the ApiService and
                    // fifthRef the scope.
                    val onBack = fourthRef as Function0<*>
                    val firstCallback = firstRef as OneArgFunction<*, *>
                    val secondCallback = secondRef as OneArgFunction<*, *>
                    val api = thirdRef as ApiService
                    val scope = fifthRef as CoroutineScope
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap()
                    val modifier = Modifier.INSTANCE
                    val columnModifier = ModifierMaterializer.materialize(modifier, composer)
                    val constructor = UiNodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY
                    Updater.set(setMeasurePolicy, columnPolicy, composer)
                    val setLocals = UiNodeSetters.SET_LOCAL_MAP
                    Updater.set(setLocals, columnLocals, composer)
                    val setKeyHash = UiNodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.SET_MODIFIER
                    Updater.set(setModifier, columnModifier, composer)
                    // The toolbar row uses a modifier built by the layout helpers and spaces its
                    // children evenly: the back button, the title and a trailing spacer.
                    val toolbarModifier = androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.a, 8)
                    val toolbarPolicy = RowPolicies.rowMeasurePolicy(Arrangements.SPACE_EVENLY, Alignments.TOP, composer, 6)
                    val toolbarKeyHash = composer.compoundKeyHash
                    val toolbarLocals = composer.currentCompositionLocalMap()
                    val toolbarRowModifier = ModifierMaterializer.materialize(toolbarModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(setMeasurePolicy, toolbarPolicy, composer)
                    Updater.set(setLocals, toolbarLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != toolbarKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(toolbarKeyHash, composer, toolbarKeyHash, setKeyHash)
                    }
                    Updater.set(setModifier, toolbarRowModifier, composer)
                    ButtonComponents.IconButton(onBack, null, false, null, ToolbarIcons.BACK, composer, 196608, 30)
                    val titleStyle = (composer.consume(TypographyLocals.LOCAL) as Typography).titleStyle
                    TextKt.Text("\u626b\u7801\u7ed3\u679c", androidx.compose.foundation.layout.a_2.j(modifier, 12), 0L, 0L,
                            null, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 54, 0, 65532)
                    Spacers.Spacer(androidx.compose.foundation.layout.c_2.o(modifier, 48), composer)
                    // Finishes the toolbar node. The content that follows goes into the outer
                    // column.
                    composer.end(true)
                    composer.startReplaceGroup(-959925274)
                    // The spinner shows only while the first state is true. Its own replace group
                    // keeps later slots aligned when it toggles.
                    if (firstState.value as Boolean) {
                        AppColors.ProgressIndicator(androidx.compose.foundation.layout.a_2.j(modifier, 32), 0L, 0.0f, 0L,
                                0, composer, 6, 30)
                    }
                    composer.end(false)
                    val errorState = secondState
                    val error = errorState.value as String?
                    composer.startReplaceGroup(-959922809)
                    // The error line shows only for non-null text, coloured with the error colour
                    // taken from the colour scheme local.
                    if (error != null) {
                        val errorColor = (composer.consume(LocalContentColor.LOCAL) as ColorScheme).errorColor
                        TextKt.Text(error, androidx.compose.foundation.layout.a_2.j(modifier, 24), errorColor, 0L, null,
                                0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064)
                    }
                    composer.end(false)
                    val response = thirdState.value as QrResolveResponse?
                    composer.startReplaceGroup(-959914507)
                    // A response gets the result card only when entity() is non-null and the
                    // response counts as a group. That means isGroup(), or target, type or detail
                    // containing the text group according to StringUtils2.contains, or a null
                    // detail. Every other response, including one with a null entity, falls
                    // through to the error panel.
                    if (response != null) {
                        run resultBlock@{
                            val entity = response.entity()
                            if (entity != null) {
                                val detail = response.detail
                                // For example, an entity present, isGroup false, target and type
                                // without the substring and detail set to user selects the error
                                // panel. The same response with a null detail selects the card.
                                if (response.entity() != null && (response.isGroup() ||
                                        StringUtils2.contains(response.target, "group") ||
                                        StringUtils2.contains(response.type, "group") ||
                                        StringUtils2.contains(detail, "group") || detail == null)) {
                                    composer.startReplaceGroup(-837410036)
                                    // The card lambda captures the entity, the response, the error
                                    // and fourth states, both callbacks, the api, the scope and
                                    // the fifth, sixth and seventh states.
                                    AvatarImage.ContentPanel(androidx.compose.foundation.layout.a_2.j(modifier, 20),
                                            ComposableLambdas.rememberLambda(-51149540,
                                                    ScanResultCard(entity, response, errorState, fourthState,
                                                            firstCallback, secondCallback, api, scope, fifthState,
                                                            sixthState, seventhState), composer), composer, 54, 0)
                                    composer.end(false)
                                    // Leaving the run block skips the error panel, so only one of
                                    // the two groups is emitted.
                                    return@resultBlock
                                }
                            }
                            composer.startReplaceGroup(-837264449)
                            val message = response.message
                            // The response message is shown when present; otherwise a fixed
                            // fallback text is used.
                            AvatarImage.ErrorPanel("\u65e0\u6cd5\u8bc6\u522b\u4e8c\u7ef4\u7801",
                                    message ?: "\u94fe\u63a5\u5df2\u5931\u6548\u6216\u6ca1\u6709\u6743\u9650",
                                    null, composer, 6)
                            composer.end(false)
                        }
                    }
                    composer.end(false)
                    // Closes the outer column opened at the start of this branch.
                    composer.end(true)
                }
                return Unit
            }
            else -> {
                // Handles mode 2 and any other value by emitting a single primary submit button.
                val composer = composerArg as Composer
                if (((flags as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val loading = firstState
                    // The button is enabled only when not loading and the code String has exactly
                    // 6 characters. A code of 12345 has length 5 and disables the button, while
                    // 123456 with loading false enables it.
                    val enabled = !AccountScreenKt.isTrue(loading) && (secondState.value as String).length == 6
                    composer.startReplaceGroup(-1224400529)
                    // Only scope, api and callback are checked for changes, since the states come
                    // from this object's val fields and are fixed for its lifetime. A change to
                    // any of the three rebuilds the action.
                    val changed = composer.changedInstance(firstRef as CoroutineScope) or
                            composer.changedInstance(secondRef as ApiService) or composer.changed(thirdRef as Function0<*>)
                    val scope = firstRef as CoroutineScope
                    val api = secondRef as ApiService
                    val callback = thirdRef as Function0<*>
                    val extraState = fourthRef as MutableState<*>
                    val lastState = fifthRef as MutableState<*>
                    var onSubmit = composer.rememberedValue()
                    if (changed || onSubmit === Composers.EMPTY) {
                        // SubmitAction receives every stored state, plus the extra and last states
                        // cast back from fourthRef and fifthRef.
                        val action = SubmitAction(callback, scope, firstState, secondState, thirdState, fourthState,
                                fifthState, sixthState, seventhState, extraState, lastState, api)
                        composer.updateRememberedValue(action)
                        onSubmit = action
                    }
                    val onSubmitFn = onSubmit as Function0<*>
                    composer.end(false)
                    // The button label lambda is remembered under a fixed key and captures the
                    // loading state.
                    ButtonComponents.PrimaryButton(onSubmitFn, null, enabled, null, null, null,
                            ComposableLambdas.rememberLambda(187202101, StateContent(loading, 27), composer), composer,
                            805306368, 506)
                }
                return Unit
            }
        }
    }

    /**
     * In the mode 1 constructor, the back callback goes into fourthRef, the two callbacks into
     * firstRef and secondRef, the api into thirdRef and the scope into fifthRef. This matches the
     * casts in invoke's mode 1 branch.
     */
    constructor(
        onBack: Function0<*>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        firstCallback: OneArgFunction<*, *>,
        secondCallback: OneArgFunction<*, *>,
        api: ApiService,
        scope: CoroutineScope,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
        seventhState: MutableState<*>,
    ) {
        mode = 1
        fourthRef = onBack
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        firstRef = firstCallback
        secondRef = secondCallback
        thirdRef = api
        fifthRef = scope
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.seventhState = seventhState
    }

    /**
     * In the mode 0 constructor, the file launcher goes into firstRef, the location launcher into
     * secondRef, the ContentResolver into thirdRef, the visibility state into fourthRef and the
     * Context into fifthRef. This matches the casts in invoke's mode 0 branch.
     */
    constructor(
        firstState: MutableState<*>,
        fileLauncher: ResultLauncher,
        contentResolver: ContentResolver,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
        context: Context,
        locationLauncher: ResultLauncher,
        seventhState: MutableState<*>,
        extraState: MutableState<*>,
    ) {
        mode = 0
        this.firstState = firstState
        firstRef = fileLauncher
        thirdRef = contentResolver
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthState = sixthState
        fifthRef = context
        secondRef = locationLauncher
        this.seventhState = seventhState
        fourthRef = extraState
    }
}
