package app.comments

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.common.RemoteImage
import app.common.isStateTrue
import app.common.updateCompositeKeyHash
import app.components.Avatar
import app.components.SectionCard
import lorvenix.core.MainApi
import app.core.MediaItem
import lorvenix.core.Moment
import app.core.extractMediaItems
import app.core.visibilityKey
import app.core.visibilityLabel
import app.text.formatCountLabel
import app.widgets.CountTextContent
import app.widgets.LikeAction
import app.widgets.MediaButtonContent
import app.widgets.StartEditAction
import app.widgets.StateAction
import s1.h5_2
import s1.k5_2
import s1.l5_2
import s1.t3_2

/**
 * Draws one moment as a section. Variant 0 draws the card body. Any other value draws a card that
 * wraps a variant-0 instance of this class, followed by a title line.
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
        when (variant) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                val mediaJson = moment.mediaJson
                val media = moment.media
                // The body is skipped only when bit 0x10 of changed is set, bit 0x01 is clear, and
                // composer.B() is true. For example, 0x10 passes the mask test, while 0x11 and
                // 0x00 do not.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Header row: avatar, author name, visibility and owner actions
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    val horizontalPadding = 16f
                    val headerModifier = androidx.compose.foundation.layout.a_2.j(fillMaxWidth, horizontalPadding)
                    val spacing = 10f
                    val headerPolicy = c1.j1_2.a(c1.i.g(spacing), h2.c_2.Z, composer, 54)
                    val headerKeyHash = composer.P
                    val headerLocals = composer.m()
                    val headerMaterialized = h2.a_2.c(headerModifier, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g3.j_2.f
                    v1.b_2.A(setMeasurePolicy, headerPolicy, composer)
                    val setLocals = g3.j_2.e
                    v1.b_2.A(setLocals, headerLocals, composer)
                    val setKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != headerKeyHash) {
                        updateCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    val setModifier = g3.j_2.d
                    v1.b_2.A(setModifier, headerMaterialized, composer)
                    // With no avatarUrl, the username is passed to Avatar instead, so the avatar
                    // always gets a non-null source.
                    val avatarSource = moment.avatarUrl ?: moment.username
                    val authorId = moment.userId
                    Avatar(avatarSource, null, 44f, composer, 384, 2)
                    // Row weights must be greater than zero. With the constant 1.0f this check
                    // never fires, but it must hold if the weight is changed.
                    if (!(1.0f > 0.0)) {
                        androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
                    }
                    // The name column takes the remaining row width after the 44-unit avatar, so
                    // the owner buttons stay at the end of the row.
                    val weightModifier = LayoutWeightElement(1.0f, true)
                    val verticalArrangement = c1.i.c
                    val startAlignment = h2.c_2.b0
                    val namePolicy = c1.t_2.a(verticalArrangement, startAlignment, composer, 0)
                    val nameKeyHash = composer.P
                    val nameLocals = composer.m()
                    val nameMaterialized = h2.a_2.c(weightModifier, composer)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(setMeasurePolicy, namePolicy, composer)
                    v1.b_2.A(setLocals, nameLocals, composer)
                    if (composer.O || composer.L() != nameKeyHash) {
                        updateCompositeKeyHash(nameKeyHash, composer, nameKeyHash, setKeyHash)
                    }
                    v1.b_2.A(setModifier, nameMaterialized, composer)
                    val displayName = moment.displayName
                    val localTypography = l5_2.a
                    h5_2.b(displayName, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.k(localTypography) as k5_2).h, composer, 0, 0, 65534)
                    val visibilityText = visibilityLabel(moment.visibility)
                    val visibilityStyle = (composer.k(localTypography) as k5_2).n
                    val localColors = s1.v0_2.a
                    h5_2.b(visibilityText, null, (composer.k(localColors) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0,
                            0, visibilityStyle, composer, 0, 0, 65530)
                    composer.p(true)
                    composer.W(-1831622963)
                    val emptyValue = v1.k_2.a
                    val currentUserId = this.currentUserId
                    // Owner actions are only shown on the current user's own moment
                    if (currentUserId != null && authorId == currentUserId) {
                        composer.W(-1224400529)
                        // The edit action is rebuilt when the moment or any of the edit states it
                        // reads changes, or when nothing has been stored yet (the value equals
                        // emptyValue). Otherwise the earlier instance is reused.
                        val editChanged = composer.g(editingState) or composer.i(moment) or
                                composer.g(editContentState) or composer.g(editVisibilityState) or
                                composer.g(editLocationState)
                        var editAction = composer.L()
                        if (editChanged || editAction === emptyValue) {
                            val created = StartEditAction(moment, editingState, editMediaState, editMediaJsonState,
                                    editContentState, editVisibilityState, editImagesState, editFilesState,
                                    editLocationState)
                            composer.g0(created)
                            editAction = created
                        }
                        val onEdit = editAction as () -> Unit
                        composer.p(false)
                        t3_2.f(onEdit, null, false, null, ArticleSectionLabels.editButtonText, composer, 196608, 30)
                        composer.W(5004770)
                        val deleteDialogState = this.deleteDialogState
                        // Only deleteDialogState decides whether the delete action is rebuilt. It
                        // is the only input this action captures.
                        val deleteChanged = composer.g(deleteDialogState)
                        var deleteAction = composer.L()
                        if (deleteChanged || deleteAction === emptyValue) {
                            deleteAction = StateAction(deleteDialogState, 23)
                            composer.g0(deleteAction)
                        }
                        val onDelete = deleteAction as () -> Unit
                        composer.p(false)
                        t3_2.f(onDelete, null, false, null, ArticleSectionLabels.deleteButtonText, composer, 196608, 30)
                    }
                    composer.p(false)
                    composer.W(-1831594353)
                    val busyState = this.busyState
                    // This repeats the owner check from the edit/delete block, so the visibility
                    // button shares its visibility rule.
                    if (currentUserId != null && authorId == currentUserId) {
                        // notBusy is re-read on every pass, so the visibility button follows
                        // busyState as it changes.
                        val notBusy = !isStateTrue(busyState)
                        composer.W(5004770)
                        var visibilityAction = composer.L()
                        // Unlike the edit and delete actions, this action is created only when
                        // nothing is stored yet. It is not rebuilt when visibilityDialogState
                        // changes.
                        if (visibilityAction === emptyValue) {
                            visibilityAction = StateAction(visibilityDialogState, 24)
                            composer.g0(visibilityAction)
                        }
                        val onVisibility = visibilityAction as () -> Unit
                        composer.p(false)
                        t3_2.f(onVisibility, null, notBusy, null, ArticleSectionLabels.visibilityButtonText, composer,
                                196614, 26)
                    }
                    composer.p(false)
                    composer.p(true)
                    val content = moment.content
                    val verticalPadding = 8f
                    val modifierCompanion = h2.o_2.b
                    h5_2.b(content,
                            androidx.compose.foundation.layout.a_2.k(modifierCompanion, horizontalPadding,
                            verticalPadding), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
                    var location = moment.location
                    // A blank location counts as absent, so no location line is drawn for
                    // whitespace-only text.
                    if (location == null || location.isBlank()) {
                        location = null
                    }
                    composer.W(1503851740)
                    if (location != null) {
                        val locationText = "\ud83d\udccd " + location
                        val primaryColor = (composer.k(localColors) as s1.t0_2).a
                        h5_2.b(locationText,
                                androidx.compose.foundation.layout.a_2.k(modifierCompanion, horizontalPadding, 4f),
                                primaryColor, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 131064)
                    }
                    composer.p(false)
                    composer.W(1503861090)
                    // The media column is built only when media and mediaJson together yield at
                    // least one item. With none, no empty column node is emitted.
                    val noMedia = extractMediaItems(media, mediaJson).isEmpty()
                    val messageState = this.messageState
                    val context = this.context
                    if (!noMedia) {
                        val mediaModifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion,
                                horizontalPadding, 0.0f, 2)
                        val mediaPolicy = c1.t_2.a(c1.i.g(6f), startAlignment, composer, 6)
                        val mediaKeyHash = composer.P
                        val mediaLocals = composer.m()
                        val mediaMaterialized = h2.a_2.c(mediaModifier, composer)
                        composer.Z()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        v1.b_2.A(setMeasurePolicy, mediaPolicy, composer)
                        v1.b_2.A(setLocals, mediaLocals, composer)
                        if (composer.O || composer.L() != mediaKeyHash) {
                            updateCompositeKeyHash(mediaKeyHash, composer, mediaKeyHash, setKeyHash)
                        }
                        v1.b_2.A(setModifier, mediaMaterialized, composer)
                        composer.W(1776171034)
                        val items = extractMediaItems(media, mediaJson)
                        val size = items.size
                        var index = 0
                        while (index < size) {
                            val entry = items[index]
                            index++
                            val item = entry as MediaItem
                            // A blank name counts as no caption, so MediaButtonContent receives
                            // null rather than whitespace.
                            var caption = item.name
                            val url = item.url
                            if (caption == null || caption.isBlank()) {
                                caption = null
                            }
                            // Only a mediaType of exactly "image" is drawn inline. Every other
                            // type, including a missing or differently-cased one, becomes a
                            // full-width button.
                            if (item.mediaType == "image") {
                                composer.W(1590924823)
                                RemoteImage(url, null,
                                        androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.a,
                                        0.0f, 360f, 1), composer, 432)
                                composer.p(false)
                            } else {
                                composer.W(2074237021)
                                // A media button with a blank url is shown but not enabled,
                                // because there is nothing to open.
                                val hasUrl = !url.isBlank()
                                val fullWidth = androidx.compose.foundation.layout.c_2.a
                                composer.W(-1224400529)
                                // The open action captures context and item, so it is rebuilt when
                                // either of them changes for this entry.
                                val openChanged = composer.i(context) or composer.g(item)
                                var openAction = composer.L()
                                if (openChanged || openAction === emptyValue) {
                                    openAction = OpenMediaAction(context, item, messageState, 0)
                                    composer.g0(openAction)
                                }
                                val onOpen = openAction as () -> Unit
                                composer.p(false)
                                t3_2.g(onOpen, fullWidth, hasUrl, null, null, null, null,
                                        d2.m_2.d(-2077914761, MediaButtonContent(item, caption), composer), composer,
                                        805306416, 504)
                                composer.p(false)
                            }
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    composer.p(false)
                    // Footer row: like button, comment count and share button
                    val footerModifier = androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.a, verticalPadding)
                    val footerPolicy = c1.j1_2.a(c1.i.e, h2.c_2.Y, composer, 6)
                    val footerKeyHash = composer.P
                    val footerLocals = composer.m()
                    val footerMaterialized = h2.a_2.c(footerModifier, composer)
                    val footerNodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(footerNodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, footerPolicy, composer)
                    v1.b_2.A(g3.j_2.e, footerLocals, composer)
                    val footerSetKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != footerKeyHash) {
                        updateCompositeKeyHash(footerKeyHash, composer, footerKeyHash, footerSetKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, footerMaterialized, composer)
                    composer.W(-1224400529)
                    val scope = this.scope
                    val api = this.api
                    // The like action captures scope, api and moment. A change in any of them
                    // replaces the stored action. Otherwise the stored one is reused.
                    val likeChanged = composer.i(scope) or composer.i(api) or composer.i(moment)
                    val rememberedLike = composer.L()
                    val likedState = this.likedState
                    val likeCountState = this.likeCountState
                    val likeAction: Any?
                    if (!likeChanged && rememberedLike !== emptyValue) {
                        likeAction = rememberedLike
                    } else {
                        likeAction = LikeAction(scope, api, moment, likedState, likeCountState, messageState, 3)
                        composer.g0(likeAction)
                    }
                    val onLike = likeAction as () -> Unit
                    composer.p(false)
                    t3_2.h(onLike, null, false, null, null, null,
                            d2.m_2.d(1958982187, LikeLabelContent(1, likedState, likeCountState), composer), composer,
                            805306368, 510)
                    h5_2.b(formatCountLabel(commentCountState.f(), "\u8bc4\u8bba "),
                            androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13),
                            0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
                    // Sharing is only possible for public moments while nothing is in progress
                    val shareEnabled: Boolean
                    // busyState takes precedence. While busy, sharing stays off even for a public
                    // moment. Otherwise only a visibility key of "public" enables it.
                    if (!isStateTrue(busyState)) {
                        shareEnabled = visibilityKey(moment.visibility) == "public"
                    } else {
                        shareEnabled = false
                    }
                    composer.W(-1224400529)
                    // The share action is rebuilt when scope, api, moment or context changes,
                    // since it captures all four.
                    val shareChanged = composer.i(scope) or composer.i(api) or composer.i(moment) or
                            composer.i(context)
                    var shareAction = composer.L()
                    val shareCountState = this.shareCountState
                    if (shareChanged || shareAction === emptyValue) {
                        val created = ShareAction(scope, busyState, api, moment, shareCountState, context, messageState)
                        composer.g0(created)
                        shareAction = created
                    }
                    val onShare = shareAction as () -> Unit
                    composer.p(false)
                    t3_2.h(onShare, null, shareEnabled, null, null, null,
                            d2.m_2.d(-177476126, CountTextContent(shareCountState, 2), composer), composer,
                            805306368, 506)
                    composer.p(true)
                }
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The nested instance is built with variant 0, so the card content draws the
                    // body instead of wrapping itself again.
                    SectionCard(null,
                            d2.m_2.d(-1719103661,
                            ArticleSectionContent(moment, currentUserId, editingState, editContentState,
                            editVisibilityState, editLocationState, deleteDialogState, editMediaState,
                            editMediaJsonState, editImagesState, editFilesState, busyState, visibilityDialogState,
                            context, messageState, scope, api, likedState, likeCountState, commentCountState,
                            shareCountState, 0), composer), composer, 48, 1)
                    val titleStyle = (composer.k(l5_2.a) as k5_2).h
                    // The title is drawn after the card, so it sits below the moment body.
                    h5_2.b("\u8bc4\u8bba", androidx.compose.foundation.layout.a_2.k(h2.o_2.b, 4f, 8f), 0L, 0L, null,
                            0L, 0L, 0, false, 0, 0, titleStyle, composer, 54, 0, 65532)
                }
            }
        }
        return Unit
    }
}
