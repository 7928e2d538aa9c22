/*
 * Renders one of sixteen small pieces of UI from a single object, picked by the integer kind given
 * at construction, with the payload as the data for that piece. Each call to invoke casts the
 * composer and the changed flags, then either takes the skip path or emits content built from the
 * payload's fields. The payload's runtime type must match the kind: most branches use a non-null
 * cast, so a mismatched or null payload throws, while kinds 9, 10 and 11 accept null and show
 * fixed fallback labels. Some branches build nested row and column nodes by hand, some pass a
 * single label string to s1.h5_2.b, and the rest pass the payload to slot objects chosen by index.
 */
package app.chat

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import announcements.SiteAnnouncementSlot
import app.util.AvatarImage
import app.call.CallResult
import components.ComposeNodes
import app.profile2.DialogContent
import app.profile2.ImageLoader
import lorvenix.core.AccountLoginHistory
import lorvenix.core.AccountSecurityEvent
import lorvenix.core.ChatMessage
import lorvenix.core.DeviceRecord
import lorvenix.core.DiscoveryFeedItem
import lorvenix.core.GroupHubAnnouncement
import lorvenix.core.GroupHubEvent
import lorvenix.core.GroupHubResponse
import lorvenix.core.GroupHubTopic
import lorvenix.core.Moment
import lorvenix.core.MomentMediaItem
import lorvenix.core.PrivacyMapper
import lorvenix.core.PublicProfileRelationship
import lorvenix.core.SiteAnnouncement
import lorvenix.core.VideoComment
import network.CallStatusSlot
import app.profile.NetworkIdentitySnapshot
import security.LoginHistorySlot
import security.SecurityEventSlot
import security.SecurityLambdas

/**
 * Composable content blocks used as slot lambdas in buttons and cards; [kind] selects the block and
 * [payload] carries the item it renders.
 */
class ContentBlocks(@JvmField val kind: Int, @JvmField val payload: Any?) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Dispatches on kind, and every path ends by returning Unit. The scope argument is not read.
     * The composer and changed arguments are cast in each branch rather than once here, so a
     * caller must pass a Composer and a Number whichever kind is set.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Read once and shared by the branches that build modifiers from it (kinds 1, 3, 6, 9 and
        // 10). Kinds 0 and 8 start from fillWidth instead.
        val modifierCompanion = h2.o_2.b
        // Kinds 0 to 14 are matched explicitly. Any other value, negative ones included, falls
        // through to the last branch, which expects a VideoComment.
        when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                // The skip test masks the flags with 0x11 (17) and needs exactly 16. For example,
                // changed = 16 gives 16 and passes, 18 gives 18 and 17 = 16 and passes, but 17
                // gives 17 and 1 gives 0, so both of those recompose.
                val changed = (changedArg as Number).toInt()
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val start = h2.c_2.b0
                    // The cast is inside the else branch, so a skipped call never touches the
                    // payload. On the recompose path, a payload that is not a ChatMessage throws.
                    val message = payload as ChatMessage
                    val measurePolicy = c1.t_2.a(c1.i.c, start, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(fillWidth, composer)
                    val nodeFactory = g3.j_2.b
                    // This opens the column node. The calls on the composer follow a fixed order
                    // that every hand-built node in this file repeats: read keyHash and localMap,
                    // build the modifier, call Z, choose l or j0 by O, apply policy, locals, key
                    // hash and modifier, emit the children, then close with p(true).
                    composer.Z()
                    // When O is true, l receives nodeFactory; otherwise j0 is called. The same
                    // choice is made for every node below.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setKeyHash = g3.j_2.g
                    // The key hash is applied when O is true, or when L() no longer equals the
                    // keyHash captured before Z was called. Capturing the key later would compare
                    // against a different value.
                    if (composer.O || composer.L() != keyHash) {
                        ComposeNodes.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materialized, composer)
                    val title = message.title ?: ""
                    // A title that is null, empty or only whitespace falls back to a fixed label,
                    // so the first line is never blank.
                    val shownTitle = if (title.isBlank()) "消息" else title
                    val typographyLocal = s1.l5_2.a
                    s1.h5_2.b(shownTitle, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.k(typographyLocal) as s1.k5_2).n, composer, 0, 0, 65534)
                    val attachmentName = message.attachmentName()
                    // The attachment line receives 2 as its line limit argument. A blank
                    // attachment name also falls back to a fixed label.
                    s1.h5_2.b(if (attachmentName.isBlank()) "附件" else attachmentName, null, 0L, 0L, null, 0L, 0L, 0,
                            false, 2, 0, null, composer, 0, 3072, 122878)
                    // A null summary becomes an empty string, which is still emitted as its own
                    // line, unlike the optional lines in kinds 1 and 3.
                    val summary = message.summary ?: ""
                    val summaryStyle = (composer.k(typographyLocal) as s1.k5_2).o
                    s1.h5_2.b(summary, null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0,
                            summaryStyle, composer, 0, 0, 65530)
                    // Closes the node opened by Z. Across this file each Z is matched by one
                    // p(true), and each W by one p(false).
                    composer.p(true)
                }
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                val start = h2.c_2.b0
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 14f)
                    val arrangement = c1.i.g(8f)
                    // The cast happens only on the recompose path, as in kind 0.
                    val hubResponse = payload as GroupHubResponse
                    val measurePolicy = c1.t_2.a(arrangement, start, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(padded, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != keyHash) {
                        ComposeNodes.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materialized, composer)
                    s1.h5_2.b("精选", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.k(s1.l5_2.a) as s1.k5_2).i, composer, 6, 0, 65534)
                    // This W and the p(false) after the loop wrap the repeated items. Example:
                    // with six highlights, only the first four are emitted; with none, only the
                    // header label remains inside the column.
                    composer.W(-1756397186)
                    // Only the first four highlights are shown
                    for (highlight in hubResponse.highlights.take(4)) {
                        // Each highlight gets its own column node, built with the same call order
                        // as the outer one and starting from modifierCompanion.
                        val itemPolicy = c1.t_2.a(c1.i.c, start, composer, 0)
                        val itemKeyHash = composer.P
                        val itemLocalMap = composer.m()
                        val itemModifier = h2.a_2.c(modifierCompanion, composer)
                        val itemFactory = g3.j_2.b
                        composer.Z()
                        if (composer.O) {
                            composer.l(itemFactory)
                        } else {
                            composer.j0()
                        }
                        v1.b_2.A(g3.j_2.f, itemPolicy, composer)
                        v1.b_2.A(g3.j_2.e, itemLocalMap, composer)
                        val itemSetKeyHash = g3.j_2.g
                        if (composer.O || composer.L() != itemKeyHash) {
                            ComposeNodes.applyCompositeKeyHash(itemKeyHash, composer, itemKeyHash, itemSetKeyHash)
                        }
                        v1.b_2.A(g3.j_2.d, itemModifier, composer)
                        var highlightTitle = highlight.title
                        // A blank highlight title is replaced by a fixed label rather than
                        // skipped, so every highlight shows a title line.
                        if (highlightTitle.isBlank()) {
                            highlightTitle = "精选内容"
                        }
                        s1.h5_2.b(highlightTitle, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                131070)
                        var subtitle = highlight.subtitle
                        // A whitespace-only subtitle is normalised to null, so that the test below
                        // treats it the same as a missing one.
                        if (subtitle == null || subtitle.isBlank()) {
                            subtitle = null
                        }
                        // The W and p(false) bracket the optional subtitle, so that the subtitle
                        // line appears only when the text is non-null and not blank.
                        composer.W(1495935742)
                        if (subtitle != null) {
                            val subtitleStyle = (composer.k(s1.l5_2.a) as s1.k5_2).l
                            s1.h5_2.b(subtitle, null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false,
                                    0, 0, subtitleStyle, composer, 0, 0, 65530)
                        }
                        composer.p(false)
                        // Closes the per-highlight node from the Z inside the loop. It must stay
                        // inside the loop, so that each item's Z is closed before the next item
                        // opens.
                        composer.p(true)
                    }
                    composer.p(false)
                    // Closes the outer column opened before the header label.
                    composer.p(true)
                }
            }
            2 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The match is exact and case-sensitive. "video" and "audio" get their own
                    // labels, while "Video", an empty string or any other type gets the generic
                    // open label.
                    val mediaType = (payload as MomentMediaItem).mediaType()
                    s1.h5_2.b(when (mediaType) { "video" -> "播放视频"; "audio" -> "播放音频"; else -> "打开附件" },
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            3 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 14f)
                    val arrangement = c1.i.g(4f)
                    // Unlike kinds 0 and 1, this branch uses h2.c_2.b0 directly instead of a local
                    // start value.
                    val groupAnnouncement = payload as GroupHubAnnouncement
                    val measurePolicy = c1.t_2.a(arrangement, h2.c_2.b0, composer, 6)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(padded, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != keyHash) {
                        ComposeNodes.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    v1.b_2.A(g3.j_2.d, materialized, composer)
                    val title = groupAnnouncement.title
                    // A blank announcement title falls back to a fixed label. typographyLocal is
                    // kept for the footer style further down.
                    val shownTitle = if (title.isBlank()) "群公告" else title
                    val typographyLocal = s1.l5_2.a
                    s1.h5_2.b(shownTitle, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            (composer.k(typographyLocal) as s1.k5_2).i, composer, 0, 0, 65534)
                    // The content line is optional. When the content is blank, nothing is emitted
                    // between this W and the matching p(false).
                    composer.W(-475637395)
                    if (!groupAnnouncement.content.isBlank()) {
                        s1.h5_2.b(groupAnnouncement.content, null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                    }
                    composer.p(false)
                    var footer = groupAnnouncement.footer
                    // A footer that is null or whitespace only becomes null. The second W and
                    // p(false) pair then leaves the footer out.
                    if (footer == null || footer.isBlank()) {
                        footer = null
                    }
                    composer.W(-475631185)
                    if (footer != null) {
                        val footerStyle = (composer.k(typographyLocal) as s1.k5_2).o
                        s1.h5_2.b(footer, null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0,
                                0, footerStyle, composer, 0, 0, 65530)
                    }
                    composer.p(false)
                    // Closes the column opened by Z for this card.
                    composer.p(true)
                }
            }
            4 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Only the boolean followed chooses the label; nothing else on the topic is
                    // read.
                    s1.h5_2.b(if ((payload as GroupHubTopic).followed) "已关注" else "关注", null, 0L, 0L, null, 0L,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            5 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The label switches only when registrationStatus equals "registered" exactly.
                    // Null or any other string, including other casings, shows the sign-up label.
                    s1.h5_2.b(if ((payload as GroupHubEvent).registrationStatus == "registered") "取消报名" else "报名",
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            6 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // One value of 10 is used both to build padded and to set the row arrangement.
                    val spacing = 10f
                    val padded = androidx.compose.foundation.layout.a_2.j(modifierCompanion, spacing)
                    val arrangement = c1.i.g(spacing)
                    val verticalAlignment = h2.c_2.Z
                    val feedItem = payload as DiscoveryFeedItem
                    // The outer node is a row built with c1.j1_2.a, unlike the columns built with
                    // c1.t_2.a. Its inner column reuses nodeFactory and the four setter values
                    // captured below.
                    val rowPolicy = c1.j1_2.a(arrangement, verticalAlignment, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.m()
                    val rowModifier = h2.a_2.c(padded, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    // The setters are kept in locals because the inner column at the end of this
                    // branch passes the same values to v1.b_2.A.
                    val setMeasurePolicy = g3.j_2.f
                    v1.b_2.A(setMeasurePolicy, rowPolicy, composer)
                    val setLocalMap = g3.j_2.e
                    v1.b_2.A(setLocalMap, rowLocalMap, composer)
                    val setKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != rowKeyHash) {
                        ComposeNodes.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = g3.j_2.d
                    v1.b_2.A(setModifier, rowModifier, composer)
                    // The image source is the first non-null of coverUrl, thumbnailUrl and
                    // mediaUrl. Example: with no cover but a thumbnail, the thumbnail is loaded.
                    // Only null moves the chain on, so an empty coverUrl still wins.
                    val imageUrl = feedItem.coverUrl ?: feedItem.thumbnailUrl ?: feedItem.mediaUrl
                    // The image receives the result of displayTitle(), the same text used for the
                    // title line, and fixed sizes of 78 and 54.
                    ImageLoader.RemoteImage(imageUrl, feedItem.displayTitle(),
                            androidx.compose.foundation.layout.c_2.l(modifierCompanion, 78f, 54f), composer, 384)
                    if (!(1.0f > 0.0)) {
                        androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill set to true lets the text column take the row width
                    // left after the image.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = c1.t_2.a(c1.i.c, h2.c_2.b0, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.m()
                    val columnModifier = h2.a_2.c(weight, composer)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(setMeasurePolicy, columnPolicy, composer)
                    v1.b_2.A(setLocalMap, columnLocalMap, composer)
                    if (composer.O || composer.L() != columnKeyHash) {
                        ComposeNodes.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    v1.b_2.A(setModifier, columnModifier, composer)
                    // The title line receives 2 as its line limit argument.
                    s1.h5_2.b(feedItem.displayTitle(), null, 0L, 0L, null, 0L, 0L, 0, false, 2, 0, null, composer, 0,
                            3072, 122878)
                    // authorName is tried first. A null or blank value falls back to
                    // authorUsername, and if that is also null or blank, a fixed label is used.
                    var author = feedItem.authorName ?: ""
                    if (author.isBlank()) {
                        author = feedItem.authorUsername ?: ""
                    }
                    val shownAuthor = if (author.isBlank()) "Quillo 用户" else author
                    // Example: authorName blank, authorUsername "user42", likeCount 3 gives
                    // "user42 · " followed by the formatted createdAt and " · 3 赞".
                    val meta = shownAuthor + " · " + PrivacyMapper.formatTimestamp(feedItem.createdAt) + " · " +
                            feedItem.likeCount + " 赞"
                    val metaStyle = (composer.k(s1.l5_2.a) as s1.k5_2).o
                    // The meta line receives 1 as its line limit argument.
                    s1.h5_2.b(meta, null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 1, 0,
                            metaStyle, composer, 0, 3072, 57338)
                    // The first p(true) closes the inner column and the second closes the row.
                    // Their order mirrors the two Z calls in reverse.
                    composer.p(true)
                    composer.p(true)
                }
            }
            7 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // Here the payload is cast before the skip test, so a payload of the wrong type
                // throws even on a call that would otherwise be skipped. The same holds for kinds
                // 8, 12 and 13.
                val announcement = payload as SiteAnnouncement
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Three SiteAnnouncementSlot objects with indices 0, 1 and 2 share the same
                    // announcement. Each is passed through d2.m_2.d with its own fixed integer,
                    // and those integers should not be reused between slots.
                    s1.v1_2.a(d2.m_2.d(-111402144, SiteAnnouncementSlot(announcement, 0), composer), null,
                            d2.m_2.d(-1873788957, SiteAnnouncementSlot(announcement, 1), composer), null,
                            d2.m_2.d(1246253797, SiteAnnouncementSlot(announcement, 2), composer), null, 0.0f, 0.0f,
                            composer, 199686, 470)
                }
            }
            8 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                val moment = payload as Moment
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The whole card starts from fillWidth and is then built into padded with 14.
                    // The image below reuses fillWidth without padded.
                    val padded = androidx.compose.foundation.layout.a_2.j(fillWidth, 14f)
                    val rowPolicy = c1.j1_2.a(c1.i.g(10f), h2.c_2.Y, composer, 6)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.m()
                    val rowModifier = h2.a_2.c(padded, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = g3.j_2.f
                    v1.b_2.A(setMeasurePolicy, rowPolicy, composer)
                    val setLocalMap = g3.j_2.e
                    v1.b_2.A(setLocalMap, rowLocalMap, composer)
                    val setKeyHash = g3.j_2.g
                    if (composer.O || composer.L() != rowKeyHash) {
                        ComposeNodes.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = g3.j_2.d
                    v1.b_2.A(setModifier, rowModifier, composer)
                    val avatarUrl = moment.avatarUrl
                    // When avatarUrl is null, Avatar receives the authorName string instead. An
                    // empty avatarUrl is passed on as it is.
                    AvatarImage.Avatar(avatarUrl ?: moment.authorName, null, 42f, composer, 384, 2)
                    if (!(1.0f > 0.0)) {
                        androidx.compose.foundation.layout.internal.InlineClassHelperKt.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill lets the text column take the width left beside the
                    // 42-sized avatar.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = c1.t_2.a(c1.i.g(4f), h2.c_2.b0, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.m()
                    val columnModifier = h2.a_2.c(weight, composer)
                    composer.Z()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(setMeasurePolicy, columnPolicy, composer)
                    v1.b_2.A(setLocalMap, columnLocalMap, composer)
                    if (composer.O || composer.L() != columnKeyHash) {
                        ComposeNodes.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    v1.b_2.A(setModifier, columnModifier, composer)
                    val content = moment.content
                    // A moment with blank text falls back to a fixed label, so posts with images
                    // only still show a line.
                    val shownContent = if (content.isBlank()) "图片动态" else content
                    val typographyLocal = s1.l5_2.a
                    // The content line receives 4 as its line limit argument.
                    s1.h5_2.b(shownContent, null, 0L, 0L, null, 0L, 0L, 0, false, 4, 0,
                            (composer.k(typographyLocal) as s1.k5_2).j, composer, 0, 3072, 57342)
                    // Example: likeCount 5 and commentCount 2 give the formatted createdAt
                    // followed by " · 5 赞 · 2 评论".
                    val meta = PrivacyMapper.formatTimestamp(moment.createdAt) + " · " + moment.likeCount + " 赞 · " +
                            moment.commentCount + " 评论"
                    val metaStyle = (composer.k(typographyLocal) as s1.k5_2).o
                    s1.h5_2.b(meta, null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0,
                            metaStyle, composer, 0, 0, 65530)
                    // These two p(true) calls close the column and then the row. That is why the
                    // image that follows is emitted after the row rather than inside it.
                    composer.p(true)
                    composer.p(true)
                    // The first image is shown below the header row
                    val firstImage = moment.imageUrls().firstOrNull()
                    // imageUrls() is read on every recomposition. When it is empty, firstOrNull
                    // gives null and no image is emitted.
                    if (firstImage != null) {
                        ImageLoader.RemoteImage(firstImage, null,
                                androidx.compose.foundation.layout.c_2.e(fillWidth, 180f), composer, 432)
                    }
                }
            }
            9 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // The nullable cast means a null snapshot is accepted. Every field read below then
                // goes through ?. and falls back to a fixed label.
                val networkIdentity = payload as NetworkIdentitySnapshot?
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val headerStyle = (composer.k(s1.l5_2.a) as s1.k5_2).h
                    s1.h5_2.b("网络身份", androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16f, 12f), 0L,
                            0L, null, 0L, 0L, 0, false, 0, 0, headerStyle, composer, 54, 0, 65532)
                    // A null snapshot or a null networkType shows the pending label.
                    val networkType = networkIdentity?.networkType ?: "检测中"
                    DialogContent.AccountSecurityProfileText("网络类型", networkType, composer, 6)
                    // Entries are joined with "、", so a list of "a" and "b" becomes "a、b". An
                    // empty list joins to an empty string, which is normalised to null so that the
                    // fallback applies.
                    var localAddresses = networkIdentity?.localAddresses?.joinToString("、")
                    if (localAddresses == null || localAddresses.isBlank()) {
                        localAddresses = null
                    }
                    DialogContent.AccountSecurityProfileText("本机接口 IP", localAddresses ?: "暂未获取", composer, 6)
                    // publicIp falls back only when it is null. An empty string is shown as an
                    // empty value.
                    val publicIp = networkIdentity?.publicIp ?: "暂未获取"
                    DialogContent.AccountSecurityProfileText("互联网出口 IP", publicIp, composer, 6)
                }
            }
            10 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // The call result may be null. It is passed on unchanged to both CallStatusSlot
                // objects, which receive indices 0 and 1.
                val callResult = payload as CallResult?
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val headerStyle = (composer.k(s1.l5_2.a) as s1.k5_2).h
                    s1.h5_2.b("系统通话", androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16f, 12f), 0L,
                            0L, null, 0L, 0L, 0, false, 0, 0, headerStyle, composer, 54, 0, 65532)
                    // Only two slots are given here; the remaining positions receive null and
                    // 0.0f.
                    s1.v1_2.a(d2.m_2.d(595113023, CallStatusSlot(callResult, 0), composer), null,
                            d2.m_2.d(-376912126, CallStatusSlot(callResult, 1), composer), null, null, null, 0.0f,
                            0.0f, composer, 3078, 502)
                }
            }
            11 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // A null relationship shows the same label as one with following set to false.
                    val relationship = payload as PublicProfileRelationship?
                    s1.h5_2.b(if (relationship != null && relationship.following) "已关注" else "关注", null, 0L, 0L,
                            null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            12 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // The login history is cast before the skip test. It is shared by three
                // LoginHistorySlot objects with indices 0, 1 and 2.
                val loginHistory = payload as AccountLoginHistory
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The three slot objects fill the first, third and fourth positions, and the
                    // second stays null.
                    s1.v1_2.a(d2.m_2.d(1742893391, LoginHistorySlot(loginHistory, 0), composer), null,
                            d2.m_2.d(-1967680750, LoginHistorySlot(loginHistory, 1), composer),
                            d2.m_2.d(1090428499, LoginHistorySlot(loginHistory, 2), composer), null, null, 0.0f, 0.0f,
                            composer, 27654, 486)
                }
            }
            13 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // The event is cast before the skip test, as in kinds 7, 8 and 12.
                val securityEvent = payload as AccountSecurityEvent
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Only the first two positions get SecurityEventSlot objects built from this
                    // event. The third is the shared SecurityLambdas.eventLeadingContent, which
                    // does not depend on the payload.
                    s1.v1_2.a(d2.m_2.d(1734306703, SecurityEventSlot(securityEvent, 0), composer), null,
                            d2.m_2.d(-1571977876, SecurityEventSlot(securityEvent, 1), composer),
                            SecurityLambdas.eventLeadingContent, null, null, 0.0f, 0.0f, composer, 27654, 486)
                }
            }
            14 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Only blockStatus equal to 1 selects the unblock label. Any other value, such
                    // as 0 or 2, selects the block label.
                    s1.h5_2.b(if ((payload as DeviceRecord).blockStatus == 1) "解除阻止" else "阻止", null, 0L, 0L,
                            null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // Reached for every kind outside 0 to 14, so the payload must be a
                    // VideoComment whenever such a kind is used.
                    val videoComment = payload as VideoComment
                    // The label joins the like state and the count with a space. Example:
                    // likedByMe true and likeCount 5 give "已赞 5", while likedByMe false and 0 give
                    // "赞 0".
                    s1.h5_2.b((if (videoComment.likedByMe) "已赞" else "赞") + " " + videoComment.likeCount, null, 0L,
                            0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
            }
        }
        // Unit is returned for every kind and on both the skip and the recompose paths.
        return Unit
    }
}
