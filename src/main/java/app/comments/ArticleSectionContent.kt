/*
 * Draws a moment card and a heading below it through direct composer calls. invoke branches on
 * variant. Any value other than 0 wraps a new variant-0 instance in a SectionCard and then draws a
 * heading text. Variant 0 draws the card body: a header row with avatar, name, visibility label
 * and owner-only buttons; then the content text, an optional location line, a column of media
 * entries, and a footer with like, comment-count and share controls. Click handlers are kept in
 * composer slots and rebuilt only when their inputs change. The handlers share the state holders
 * given to the constructor.
 */
package app.comments

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.common.RemoteImage
import app.common.isStateTrue
import app.components.Avatar
import app.widgets.SectionCard
import lorvenix.core.MainApi
import lorvenix.core.MomentMediaItem
import lorvenix.core.Moment
import lorvenix.core.PrivacyMapper
import lorvenix.core.parseMediaItems
import app.text.formatCountLabel
import app.widgets.CountTextContent
import app.widgets.LikeAction
import app.widgets.MediaButtonContent
import app.widgets.StartEditAction
import app.widgets.StateAction

/**
 * Has the three-argument shape of a composable lambda body. variant selects which of the two
 * layouts invoke emits, and both layouts use the same constructor values.
 */
class ArticleSectionContent(
    val moment: Moment,
    val currentUserId: Int?,
    val editingState: androidx.compose.runtime.MutableState<*>,
    val editContentState: androidx.compose.runtime.MutableState<*>,
    val editVisibilityState: androidx.compose.runtime.MutableState<*>,
    val editLocationState: androidx.compose.runtime.MutableState<*>,
    val deleteDialogState: androidx.compose.runtime.MutableState<*>,
    val editMediaState: androidx.compose.runtime.MutableState<*>,
    val editMediaJsonState: androidx.compose.runtime.MutableState<*>,
    val editImagesState: androidx.compose.runtime.MutableState<*>,
    val editFilesState: androidx.compose.runtime.MutableState<*>,
    val busyState: androidx.compose.runtime.MutableState<*>,
    val visibilityDialogState: androidx.compose.runtime.MutableState<*>,
    val context: Context,
    val messageState: androidx.compose.runtime.MutableState<*>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val api: MainApi,
    val likedState: androidx.compose.runtime.MutableState<*>,
    val likeCountState: androidx.compose.runtime.MutableIntState,
    val commentCountState: androidx.compose.runtime.MutableIntState,
    val shareCountState: androidx.compose.runtime.MutableIntState,
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * p1 is never read. p2 must be a androidx.compose.runtime.Composer and p3 a Number of change flags, or the casts throw.
     * Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The else branch builds a copy with variant 0 for the card body, so one instance with
        // another variant produces both the card and its heading.
        when (variant) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // mediaJson and media are read once here and passed to parseMediaItems twice
                // below: once for the emptiness test and once for the loop.
                val mediaJson = moment.mediaJson
                val media = moment.media
                // The body is skipped only when bit 0x10 of changed is set, bit 0x01 is clear, and
                // composer.skipping is true. For example, 0x10 passes the mask test, while 0x11 and
                // 0x00 do not.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Header row: avatar, author name, visibility and owner actions
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    // horizontalPadding and spacing are reused later for the content text,
                    // location, media column and comment-count label, so changing either here
                    // shifts those parts too.
                    val horizontalPadding = 16f
                    val headerModifier = c1.Paddings.padding(fillMaxWidth, horizontalPadding)
                    val spacing = 10f
                    // The header row spaces its children 10 apart and centres them vertically.
                    val headerPolicy = c1.RowMeasure.measurePolicy(c1.Arrangements.spacedBy(spacing), Alignment.CenterVertically, composer, 54)
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = h2.ModifierUtils.materialize(headerModifier, composer)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Opens the header row node. On first composition the composer is inserting
                    // and a new node is created; otherwise the existing node is reused. The node
                    // stays open until the endNode after the visibility button.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    v1.ComposeNodeSetter.set(setMeasurePolicy, headerPolicy, composer)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    v1.ComposeNodeSetter.set(setLocals, headerLocals, composer)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The last applied key hash sits in a remembered slot, so SetCompositeKeyHash
                    // runs only on insertion or when the hash differs. Every node below repeats
                    // this pattern.
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        composer.updateRememberedValue(headerKeyHash)
                        composer.apply(headerKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    v1.ComposeNodeSetter.set(setModifier, headerMaterialized, composer)
                    // A null avatarUrl falls back to the author name, so Avatar always gets a
                    // source. authorId is read once and used for both owner checks below.
                    val avatarSource = moment.avatarUrl ?: moment.authorName
                    val authorId = moment.authorId
                    Avatar(avatarSource, null, 44f, composer, 384, 2)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill true lets the name column take the row width left
                    // over after the avatar and the buttons.
                    val weightModifier = LayoutWeightElement(1.0f, true)
                    val verticalArrangement = Arrangement.Top
                    val startAlignment = Alignment.Start
                    val namePolicy = c1.ColumnMeasure.measurePolicy(verticalArrangement, startAlignment, composer, 0)
                    val nameKeyHash = composer.compoundKeyHash
                    val nameLocals = composer.currentCompositionLocalMap
                    val nameMaterialized = h2.ModifierUtils.materialize(weightModifier, composer)
                    // Opens the name column as a child of the header row. It is closed by the
                    // endNode right after the visibility label.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    v1.ComposeNodeSetter.set(setMeasurePolicy, namePolicy, composer)
                    v1.ComposeNodeSetter.set(setLocals, nameLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != nameKeyHash) {
                        composer.updateRememberedValue(nameKeyHash)
                        composer.apply(nameKeyHash, setKeyHash)
                    }
                    v1.ComposeNodeSetter.set(setModifier, nameMaterialized, composer)
                    val displayName = moment.displayName()
                    val localTypography = LocalTypography
                    material.TextKt.text(displayName, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.consume(localTypography) as Typography).titleMedium, composer, 0, 0, 65534)
                    // PrivacyMapper turns visibleScope into a label, which is drawn in labelMedium
                    // with the theme's onSurfaceVariant colour.
                    val visibilityText = PrivacyMapper.visibilityLabel(moment.visibleScope)
                    val visibilityStyle = (composer.consume(localTypography) as Typography).labelMedium
                    val localColors = LocalColorScheme
                    material.TextKt.text(visibilityText, null, (composer.consume(localColors) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, 0L, 0L, 0, false, 0,
                            0, visibilityStyle, composer, 0, 0, 65530)
                    composer.endNode()
                    // Replace groups around each conditional section keep later remembered slots
                    // at stable positions whether or not the owner buttons appear. Every
                    // startReplaceGroup must meet its endReplaceGroup on every path.
                    composer.startReplaceGroup(-1831622963)
                    val emptyValue = Composer.Empty
                    // A null currentUserId hides the owner buttons, even when authorId is also
                    // null, because of the explicit null test.
                    val currentUserId = this.currentUserId
                    // Owner actions are only shown on the current user's own moment
                    if (currentUserId != null && authorId == currentUserId) {
                        composer.startReplaceGroup(-1224400529)
                        // The edit action is rebuilt when the editing, content, visibility or
                        // location state or the moment instance changes. It is also built on first
                        // composition, when the slot holds Composer.Empty. Otherwise the stored
                        // StartEditAction is reused.
                        val editChanged = composer.changed(editingState) or composer.changedInstance(moment) or
                                composer.changed(editContentState) or composer.changed(editVisibilityState) or
                                composer.changed(editLocationState)
                        var editAction = composer.rememberedValue()
                        if (editChanged || editAction === emptyValue) {
                            val created = StartEditAction(moment, editingState, editMediaState, editMediaJsonState,
                                    editContentState, editVisibilityState, editImagesState, editFilesState,
                                    editLocationState)
                            composer.updateRememberedValue(created)
                            editAction = created
                        }
                        val onEdit = editAction as () -> Unit
                        composer.endReplaceGroup()
                        s1.ButtonComponents.iconButton(onEdit, null, false, null, ArticleSectionLabels.editButtonText, composer, 196608, 30)
                        composer.startReplaceGroup(5004770)
                        val deleteDialogState = this.deleteDialogState
                        val deleteChanged = composer.changed(deleteDialogState)
                        var deleteAction = composer.rememberedValue()
                        // The delete action is recreated only when the deleteDialogState object
                        // changes or the slot is still empty.
                        if (deleteChanged || deleteAction === emptyValue) {
                            deleteAction = StateAction(deleteDialogState, 23)
                            composer.updateRememberedValue(deleteAction)
                        }
                        val onDelete = deleteAction as () -> Unit
                        composer.endReplaceGroup()
                        s1.ButtonComponents.iconButton(onDelete, null, false, null, ArticleSectionLabels.deleteButtonText, composer, 196608, 30)
                    }
                    composer.endReplaceGroup()
                    // The visibility button repeats the owner condition in its own replace group,
                    // which gives its remembered action a separate slot.
                    composer.startReplaceGroup(-1831594353)
                    val busyState = this.busyState
                    if (currentUserId != null && authorId == currentUserId) {
                        // The visibility button is enabled only while busyState is not true.
                        val notBusy = !isStateTrue(busyState)
                        composer.startReplaceGroup(5004770)
                        var visibilityAction = composer.rememberedValue()
                        // No change check is made here, so the StateAction is built once for this
                        // slot and then reused.
                        if (visibilityAction === emptyValue) {
                            visibilityAction = StateAction(visibilityDialogState, 24)
                            composer.updateRememberedValue(visibilityAction)
                        }
                        val onVisibility = visibilityAction as () -> Unit
                        composer.endReplaceGroup()
                        s1.ButtonComponents.iconButton(onVisibility, null, notBusy, null, ArticleSectionLabels.visibilityButtonText, composer,
                                196614, 26)
                    }
                    composer.endReplaceGroup()
                    // Closes the header row node opened at the start of this branch.
                    composer.endNode()
                    val content = moment.content
                    val verticalPadding = 8f
                    val modifierCompanion = Modifier
                    // The content text uses the shared paddings: 16 horizontally and 8 vertically.
                    material.TextKt.text(content,
                            c1.Paddings.padding(modifierCompanion, horizontalPadding,
                            verticalPadding), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
                    // A null or blank location becomes null, so a location of only spaces shows no
                    // location line.
                    var location = moment.locationName
                    if (location == null || location.isBlank()) {
                        location = null
                    }
                    composer.startReplaceGroup(1503851740)
                    if (location != null) {
                        // The location is drawn after a fixed prefix in the theme's primary
                        // colour, padded 16 and 4.
                        val locationText = "\ud83d\udccd " + location
                        val primaryColor = (composer.consume(localColors) as ColorScheme).primary.value.toLong()
                        material.TextKt.text(locationText,
                                c1.Paddings.padding(modifierCompanion, horizontalPadding, 4f),
                                primaryColor, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1503861090)
                    // Parsing here only tests for emptiness. With no parsed items, the whole media
                    // column, including its node, is skipped.
                    val noMedia = parseMediaItems(media, mediaJson).isEmpty()
                    val messageState = this.messageState
                    val context = this.context
                    if (!noMedia) {
                        // The media column is padded 16 horizontally only. Its children are spaced
                        // 6 apart and aligned to the start.
                        val mediaModifier = c1.Paddings.padding(modifierCompanion,
                                horizontalPadding, 0.0f, 2)
                        val mediaPolicy = c1.ColumnMeasure.measurePolicy(c1.Arrangements.spacedBy(6f), startAlignment, composer, 6)
                        val mediaKeyHash = composer.compoundKeyHash
                        val mediaLocals = composer.currentCompositionLocalMap
                        val mediaMaterialized = h2.ModifierUtils.materialize(mediaModifier, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        v1.ComposeNodeSetter.set(setMeasurePolicy, mediaPolicy, composer)
                        v1.ComposeNodeSetter.set(setLocals, mediaLocals, composer)
                        if (composer.inserting || composer.rememberedValue() != mediaKeyHash) {
                            composer.updateRememberedValue(mediaKeyHash)
                        composer.apply(mediaKeyHash, setKeyHash)
                        }
                        v1.ComposeNodeSetter.set(setModifier, mediaMaterialized, composer)
                        composer.startReplaceGroup(1776171034)
                        val items = parseMediaItems(media, mediaJson)
                        val size = items.size
                        var index = 0
                        // Index loop over the parsed items. Each entry must be a MomentMediaItem
                        // or the cast throws.
                        while (index < size) {
                            val entry = items[index]
                            index++
                            val item = entry as MomentMediaItem
                            // The caption is the text after the last slash of the URL. A URL
                            // ending in /docs/report.pdf gives report.pdf, a URL without a slash
                            // gives the whole URL, and a URL ending in a slash gives an empty
                            // string that becomes null.
                            var caption: String? = item.url.substringAfterLast('/')
                            val url = item.url
                            if (caption == null || caption.isBlank()) {
                                caption = null
                            }
                            // Only a mediaKind of exactly "image" renders inline, with its height
                            // capped at 360. Every other kind becomes an outlined button, and each
                            // branch sits in its own replace group.
                            if (item.mediaKind() == "image") {
                                composer.startReplaceGroup(1590924823)
                                RemoteImage(url, null,
                                        c1.Sizes.heightIn(Modifier.fillMaxWidth(),
                                        0.0f, 360f, 1), composer, 432)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(2074237021)
                                // The outlined button is enabled only when the URL is not blank.
                                val hasUrl = !url.isBlank()
                                val fullWidth = Modifier.fillMaxWidth()
                                composer.startReplaceGroup(-1224400529)
                                // The open action is remembered inside the loop, so each item uses
                                // its own slot position. It is rebuilt when the context instance
                                // or the item changes.
                                val openChanged = composer.changedInstance(context) or composer.changed(item)
                                var openAction = composer.rememberedValue()
                                if (openChanged || openAction === emptyValue) {
                                    openAction = OpenMediaAction(context, item, messageState, 0)
                                    composer.updateRememberedValue(openAction)
                                }
                                val onOpen = openAction as () -> Unit
                                composer.endReplaceGroup()
                                // The button body is MediaButtonContent built from the item and
                                // its caption, which may be null.
                                s1.ButtonComponents.outlinedButton(onOpen, fullWidth, hasUrl, null, null, null, null,
                                        d2.ComposableLambdas.rememberComposableLambda(-2077914761, MediaButtonContent(item, caption), composer), composer,
                                        805306416, 504)
                                composer.endReplaceGroup()
                            }
                        }
                        composer.endReplaceGroup()
                        // Closes the media column node, after the replace group around the loop
                        // has ended.
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    // Footer row: like button, comment count and share button
                    val footerModifier = c1.Paddings.padding(
                            Modifier.fillMaxWidth(), verticalPadding)
                    // The footer row lays out like, comment count and share from the start,
                    // aligned to the top.
                    val footerPolicy = c1.RowMeasure.measurePolicy(Arrangement.Start, Alignment.Top, composer, 6)
                    val footerKeyHash = composer.compoundKeyHash
                    val footerLocals = composer.currentCompositionLocalMap
                    val footerMaterialized = h2.ModifierUtils.materialize(footerModifier, composer)
                    val footerNodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(footerNodeFactory)
                    } else {
                        composer.useNode()
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetMeasurePolicy, footerPolicy, composer)
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetResolvedCompositionLocals, footerLocals, composer)
                    val footerSetKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != footerKeyHash) {
                        composer.updateRememberedValue(footerKeyHash)
                        composer.apply(footerKeyHash, footerSetKeyHash)
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetModifier, footerMaterialized, composer)
                    composer.startReplaceGroup(-1224400529)
                    val scope = this.scope
                    val api = this.api
                    // The like action is rebuilt only when scope, api or moment changes. The like
                    // and count states are passed in but do not trigger recreation.
                    val likeChanged = composer.changedInstance(scope) or composer.changedInstance(api) or composer.changedInstance(moment)
                    val rememberedLike = composer.rememberedValue()
                    val likedState = this.likedState
                    val likeCountState = this.likeCountState
                    val likeAction: Any?
                    if (!likeChanged && rememberedLike !== emptyValue) {
                        likeAction = rememberedLike
                    } else {
                        likeAction = LikeAction(scope, api, moment, likedState, likeCountState, messageState, 3)
                        composer.updateRememberedValue(likeAction)
                    }
                    val onLike = likeAction as () -> Unit
                    composer.endReplaceGroup()
                    // The like button label is LikeLabelContent built from likedState and
                    // likeCountState.
                    s1.ButtonComponents.textButton(onLike, null, false, null, null, null,
                            d2.ComposableLambdas.rememberComposableLambda(1958982187, LikeLabelContent(1, likedState, likeCountState), composer), composer,
                            805306368, 510)
                    // formatCountLabel formats the current comment count with a fixed prefix. The
                    // label is padded using spacing.
                    material.TextKt.text(formatCountLabel(commentCountState.intValue, "\u8bc4\u8bba "),
                            c1.Paddings.padding(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13),
                            0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
                    // Sharing is only possible for public moments while nothing is in progress
                    val shareEnabled: Boolean
                    if (!isStateTrue(busyState)) {
                        // Not busy with a public scope gives true. Busy gives false whatever the
                        // scope.
                        shareEnabled = PrivacyMapper.toVisibilityKey(moment.visibleScope) == "public"
                    } else {
                        shareEnabled = false
                    }
                    composer.startReplaceGroup(-1224400529)
                    // The share action is rebuilt when scope, api, moment or context changes. It
                    // also receives busyState and shareCountState.
                    val shareChanged = composer.changedInstance(scope) or composer.changedInstance(api) or composer.changedInstance(moment) or
                            composer.changedInstance(context)
                    var shareAction = composer.rememberedValue()
                    val shareCountState = this.shareCountState
                    if (shareChanged || shareAction === emptyValue) {
                        val created = ShareAction(scope, busyState, api, moment, shareCountState, context, messageState)
                        composer.updateRememberedValue(created)
                        shareAction = created
                    }
                    val onShare = shareAction as () -> Unit
                    composer.endReplaceGroup()
                    // The share button label is CountTextContent built from shareCountState, and
                    // shareEnabled controls the button.
                    s1.ButtonComponents.textButton(onShare, null, shareEnabled, null, null, null,
                            d2.ComposableLambdas.rememberComposableLambda(-177476126, CountTextContent(shareCountState, 2), composer), composer,
                            805306368, 506)
                    // Closes the footer row, the last node opened in the variant-0 body.
                    composer.endNode()
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                // This is the same skip test as in variant 0, applied to the wrapper layout.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The SectionCard content is a new variant-0 instance carrying every
                    // constructor value. rememberComposableLambda keeps one lambda object across
                    // recompositions and updates its block.
                    SectionCard(null,
                            d2.ComposableLambdas.rememberComposableLambda(-1719103661,
                            ArticleSectionContent(moment, currentUserId, editingState, editContentState,
                            editVisibilityState, editLocationState, deleteDialogState, editMediaState,
                            editMediaJsonState, editImagesState, editFilesState, busyState, visibilityDialogState,
                            context, messageState, scope, api, likedState, likeCountState, commentCountState,
                            shareCountState, 0), composer), composer, 48, 1)
                    val titleStyle = (composer.consume(LocalTypography) as Typography).titleMedium
                    // A fixed heading text in titleMedium follows the card, padded 4 and 8.
                    material.TextKt.text("\u8bc4\u8bba", c1.Paddings.padding(Modifier, 4f, 8f), 0L, 0L, null,
                            0L, 0L, 0, false, 0, 0, titleStyle, composer, 54, 0, 65532)
                }
            }
        }
        return Unit
    }
}
