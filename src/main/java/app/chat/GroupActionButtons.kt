/*
 * Draws the inner content of a Compose row, typically a button label, choosing one of many
 * variants by the integer passed to the constructor. The object is itself a Function3 over
 * RowScope, Composer and the changed-flags int, so it can be handed to any API that expects a
 * row-scoped composable lambda. Its invoke forwards to the content lambda, whose when block picks
 * the variant. Every variant reads the same shared MutableState: most treat its value as a Boolean
 * busy or toggle flag, three read it as a List of selected items, and the fallback reads it as a
 * nullable GroupSummaryResponse. Variants 5 and 19 build vector icons the first time they run and
 * store them in shared holders, so later recompositions reuse them.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import lorvenix.core.GroupSummaryResponse
import app.profile2.ComposeHelpers
import app.profile2.DynamicDetailScreen
import app.profile2.FeedScreens
import app.util.AttachmentIcons
import app.util.BookmarkBorderIcons
import app.util.BookmarkIcons
import app.util.QrCodeIcons

// Button label content shared by several screens; the int selects which label is drawn.
internal class GroupActionButtons(
    state: MutableState<*>,
    private val notificationsEnabled: Int
) : Function3<RowScope, Composer, Int, Unit> {
    /** The callers' state, whatever its declared type; most variants read it as a flag. */
    @Suppress("UNCHECKED_CAST")
    private val requireGroupOwner = state as MutableState<Boolean>

    /**
     * Variant 24. The flag comes from ComposeHelpers.getSecondFlag applied to the shared state
     * rather than from a direct read of its value. True shows the in-progress publish wording and
     * false shows the plain publish label.
     */
    @Composable
    private fun RowScope.publishButton() {
        val busy = ComposeHelpers.getSecondFlag(requireGroupOwner)

        Text(
            if (busy) "发布中…" else "发布"
        )
    }

    /**
     * Variant 25. Reads the shared value as a List, which works even though the field is typed as
     * MutableState<Boolean>: the generic cast is unchecked and erased, so it is never verified at
     * runtime. A value that is not a List throws ClassCastException when this line runs.
     */
    @Composable
    private fun RowScope.attachmentButton() {
        val selectedUris = (requireGroupOwner as MutableState<*>).value as List<*>

        // An empty list shows the prompt to add images, video or attachments. Otherwise the size
        // is inserted into the text, so a list of three items renders as 已选择 3 个附件.
        Text(

            if (selectedUris.isEmpty()) "添加图片、视频或附件"
            else "已选择 ${selectedUris.size} 个附件"

        )
    }

    /**
     * Variant 26 has the same shape as publishButton, reading its flag through
     * ComposeHelpers.getSecondFlag, but uses the saving and save wording.
     */
    @Composable
    private fun RowScope.saveButton() {

        val busy = ComposeHelpers.getSecondFlag(requireGroupOwner)

        Text(

            if (busy) "保存中…" else "保存"

        )
    }

    /**
     * Variant 27 draws exactly what branches 6 and 7 draw: a spinner while loading, otherwise the
     * load-more-comments text.
     */
    @Composable
    private fun RowScope.loadMoreCommentsButton() {

        // This is a direct cast, so a null or non-Boolean value throws here instead of falling
        // back to the idle text.
        val loading = requireGroupOwner.value as Boolean

        if (loading) {

            // While loading, an 18 dp indicator with a 2 dp stroke takes the place of the text
            // entirely; the two are never shown together.
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp
            )
        } else {

            Text("加载更多评论")
        }
    }

    /**
     * Variant 28, unlike 27, keeps text in both states. It swaps to a loading label rather than
     * showing a spinner.
     */
    @Composable
    private fun RowScope.loadMoreFeedButton() {

        val loading = requireGroupOwner.value as Boolean

        Text(

            if (loading) "加载中…"
            else "加载更多群空间动态"

        )
    }

    /**
     * Receives the row scope, the Composer and the changed-flags int from the caller and passes
     * all three through unchanged to content. The choice of variant therefore happens only inside
     * that lambda, never here.
     */
    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int
    ) { (content as ComposableLambda).invoke(p1, p2, p3) }

    /** The labels, drawn in the composable lambda that [invoke] hands the Composer to. */
    private val content: @Composable RowScope.() -> Unit = {
        val p1 = this
        when (notificationsEnabled) {

            // Variants 0 and 1 are toggle labels. The Boolean picks between the wording for the
            // two states, and the Text is stretched to the row's full width.
            0 -> {

                // True shows the unpin label and false shows the pin label. Reading state.value
                // during composition lets Compose recompose this text whenever the value changes.
                val pinned =
                    requireGroupOwner.value as Boolean

                Text(

                    if (pinned) "取消置顶" else "置顶会话",

                    modifier = Modifier.fillMaxWidth()

                )
            }

            // Variant 1 uses the same layout as 0 but with the do-not-disturb wording: true offers
            // to turn it off, false offers to turn it on.
            1 -> {

                val doNotDisturb =
                    requireGroupOwner.value as Boolean

                Text(

                    if (doNotDisturb) "关闭免打扰" else "开启免打扰",

                    modifier = Modifier.fillMaxWidth()

                )
            }

            // Variant 2 is the only branch that sets a text color. It uses the error color from
            // the current MaterialTheme color scheme.
            2 -> {

                // The result of CallScreenUtils.isLoading is used only to choose between the
                // processing wording and the end wording.
                val isLoading =
                    CallScreenUtils.isLoading(requireGroupOwner)

                val logoutColor =
                    MaterialTheme.colorScheme.error

                Text(

                    if (isLoading) "处理中…" else "结束",

                    color = logoutColor

                )
            }

            // Variant 3: when CallScreenUtils.readBoolean returns true, a spinner replaces the
            // search label.
            3 -> {

                val visible =
                    CallScreenUtils.readBoolean(requireGroupOwner)

                if (visible) {

                    val dividerModifier =
                        Modifier.size(18.dp)

                    CircularProgressIndicator(
                        modifier = dividerModifier,
                        strokeWidth = 2.dp
                    )

                } else {

                    Text("搜索")
                }
            }

            4 -> {

                // Variant 4 reads a List the same way variant 25 does but uses different wording.
                // For example, two items render as 已选择 2 个新附件, and an empty list shows the add
                // prompt.
                val selectedUris =
                    (requireGroupOwner as MutableState<*>).value as List<*>

                Text(

                    if (selectedUris.isEmpty())
                        "添加图片或附件"
                    else
                        "已选择 ${selectedUris.size} 个新附件"

                )
            }

            5 -> {

                // Variant 5. The elvis below binds inside the else branch, so the cache lookup and
                // the build happen only when this is false. True goes straight to
                // BookmarkIcons.filledBookmark().
                val bookmarked =
                    requireGroupOwner.value as Boolean

                // The outline icon is built once and cached.
                val bookmarkIcon =
                    if (bookmarked) BookmarkIcons.filledBookmark()
                    else BookmarkBorderIcons.filledBookmarkBorder
                        ?: run {
                            // Runs only while the cached outline icon is still null. It builds a
                            // 24 by 24 dp vector on a 24 unit viewport, filled black with the
                            // NonZero rule. The also block at the end stores the result, so the
                            // next unbookmarked composition skips this work.
                            val builder =
                                ImageVector.Builder(
                                    name = "Filled.BookmarkBorder",
                                    defaultWidth = 24.0f.dp,
                                    defaultHeight = 24.0f.dp,
                                    viewportWidth = 24.0f,
                                    viewportHeight = 24.0f,
                                    autoMirror = false
                                )

                            val fillColor =
                                androidx.compose.ui.graphics.Color.Black

                            val pathBuilder =
                                PathBuilder()

                            // The first subpath is the outer outline. It starts at (17,3), goes
                            // left to (7,3), curves to (5,5), runs down to (5,21), makes the
                            // notch, rises along the right side to (19,5) and curves back to the
                            // start.
                            pathBuilder.moveTo(
                                17.0f,
                                3.0f
                            )

                            pathBuilder.lineTo(
                                7.0f,
                                3.0f
                            )

                            pathBuilder.curveToRelative(
                                -1.1f,
                                0.0f,
                                -1.99f,
                                0.9f,
                                -1.99f,
                                2.0f
                            )

                            pathBuilder.lineTo(
                                5.0f,
                                21.0f
                            )

                            // These relative steps start from (5,21): +7,-3 lands on (12,18), and
                            // the next +7,+3 lands on (19,21), which cuts the V into the bottom
                            // edge.
                            pathBuilder.lineToRelative(
                                7.0f,
                                -3.0f
                            )

                            pathBuilder.lineToRelative(
                                7.0f,
                                3.0f
                            )

                            pathBuilder.lineTo(
                                19.0f,
                                5.0f
                            )

                            pathBuilder.curveToRelative(
                                0.0f,
                                -1.1f,
                                -0.9f,
                                -2.0f,
                                -2.0f,
                                -2.0f
                            )

                            pathBuilder.close()

                            // The second subpath is the inner outline. It runs from (17,18) to
                            // (12,15.82), then to (7,18), up to (7,5), across to (17,5) and down
                            // to the start. It winds opposite to the outer subpath, so under
                            // NonZero the area inside it stays unfilled and only the border band
                            // is painted.
                            pathBuilder.moveTo(
                                17.0f,
                                18.0f
                            )

                            pathBuilder.lineToRelative(
                                -5.0f,
                                -2.18f
                            )

                            pathBuilder.lineTo(
                                7.0f,
                                18.0f
                            )

                            pathBuilder.lineTo(
                                7.0f,
                                5.0f
                            )

                            pathBuilder.horizontalLineToRelative(10.0f)

                            pathBuilder.verticalLineToRelative(13.0f)

                            pathBuilder.close()

                            // Both subpaths are added as a single path. The hole depends on the
                            // winding of both being counted in the same fill.
                            builder.addPath(
                                pathData = pathBuilder.nodes,
                                fill = SolidColor(fillColor),
                                pathFillType = PathFillType.NonZero
                            )

                            // Because also returns its receiver, the icon returned to bookmarkIcon
                            // and the one stored in BookmarkBorderIcons are the same object.
                            builder.build()
                                .also {
                                    BookmarkBorderIcons.filledBookmarkBorder = it
                                }
                        }

                // No content description is given, so accessibility services skip the icon and
                // read only the text that follows the 4 dp spacer.
                Icon(
                    bookmarkIcon,
                    null
                )

                Spacer(
                    Modifier.width(4.dp)
                )

                Text("收藏")
            }

            // Variants 6 and 7 share this branch and draw identical content.
            6,
            7 -> {

                // Read by a direct cast, so the state must hold a non-null Boolean.
                val loading =
                    requireGroupOwner.value as Boolean

                if (loading) {

                    val dividerModifier =
                        Modifier.size(18.dp)

                    CircularProgressIndicator(
                        modifier = dividerModifier,
                        strokeWidth = 2.dp
                    )

                } else {

                    Text("加载更多评论")
                }
            }

            // Variant 8 takes its flag from DynamicDetailScreen.isFlagSet and shows the saving or
            // save wording.
            8 -> {

                val busy =
                    DynamicDetailScreen.isFlagSet(
                        requireGroupOwner
                    )

                Text(

                    if (busy) "保存中…" else "保存"

                )
            }

            // Variant 9: while the flag is true the label reads as uploading; otherwise it prompts
            // the user to add images or video.
            9 -> {

                val publishing =
                    requireGroupOwner.value as Boolean

                Text(

                    if (publishing) "上传中…"
                    else "添加图片或视频"

                )
            }

            // Variants 10 and 14 share the save wording with 8, 16 to 18, 21 and 26. These
            // branches differ only in how the flag is read; here it is a direct cast.
            10,
            14 -> {

                val saving =
                    requireGroupOwner.value as Boolean

                Text(

                    if (saving) "保存中…" else "保存"

                )
            }

            // Variant 11 shows the publish wording and reads its flag through
            // FeedScreens.readBoolean.
            11 -> {

                val busy =
                    FeedScreens.readBoolean(
                        requireGroupOwner
                    )

                Text(

                    if (busy) "发布中…" else "发布"

                )
            }

            // Variant 12 shows the icon from AttachmentIcons, a 6 dp gap, and then the list size
            // over a fixed 9. For example, three items render as 图片或视频（3/9）. The 9 exists only in
            // the text; nothing in this branch limits the list's size.
            12 -> {

                val paperclip =
                    AttachmentIcons.icon()

                Icon(
                    paperclip,
                    null
                )

                Spacer(
                    Modifier.width(6.dp)
                )

                val selectedUris =
                    (requireGroupOwner as MutableState<*>).value as List<*>

                Text(
                    "图片或视频（${selectedUris.size}/9）"
                )
            }

            // Variant 13 works like 6 and 7, showing a spinner while loading, but its idle text is
            // the load-more-posts label.
            13 -> {

                val loading =
                    requireGroupOwner.value as Boolean

                if (loading) {

                    val dividerModifier =
                        Modifier.size(18.dp)

                    CircularProgressIndicator(
                        modifier = dividerModifier,
                        strokeWidth = 2.dp
                    )

                } else {

                    Text("加载更多动态")
                }
            }

            // Variant 15 shows the publish wording and reads its flag through
            // ComposeHelpers.readVisible, the same reader used by variants 16 to 18 and 20 to 23.
            15 -> {

                val busy =
                    ComposeHelpers.readVisible(
                        requireGroupOwner
                    )

                Text(

                    if (busy) "发布中…" else "发布"

                )
            }

            // Variants 16, 17, 18 and 21 share one branch that shows the save wording.
            16,
            17,
            18,
            21 -> {

                val busy =
                    ComposeHelpers.readVisible(
                        requireGroupOwner
                    )

                Text(

                    if (busy) "保存中…" else "保存"

                )
            }

            // Variant 19 draws a QR icon, a 6 dp gap, and a label that switches to the generating
            // wording while the flag is true.
            19 -> {

                // The QR code icon is built once and cached.
                val qrIcon =
                    QrCodeIcons.qrCode2 ?: run {

                        // Built only while QrCodeIcons.qrCode2 is null. It uses the same 24 unit
                        // viewport, black fill and NonZero rule as the bookmark outline, and the
                        // also block at the end caches it.
                        val builder =
                            ImageVector.Builder(
                                name = "Filled.QrCode2",
                                defaultWidth = 24.0f.dp,
                                defaultHeight = 24.0f.dp,
                                viewportWidth = 24.0f,
                                viewportHeight = 24.0f,
                                autoMirror = false
                            )

                        val fillColor =
                            androidx.compose.ui.graphics.Color.Black

                        val pathBuilder =
                            PathBuilder()

                        // The early subpaths are small filled rectangles. For example, this one
                        // runs from (15,21) left to (13,21), up to (13,19), right to (15,19) and
                        // back down, forming a 2 by 2 square.
                        pathBuilder.moveTo(
                            15.0f,
                            21.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            -2.0f
                        )

                        pathBuilder.verticalLineToRelative(
                            -2.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            2.0f
                        )

                        pathBuilder.verticalLineTo(21.0f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            13.0f,
                            14.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            -2.0f
                        )

                        pathBuilder.verticalLineToRelative(
                            5.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            2.0f
                        )

                        pathBuilder.verticalLineTo(14.0f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            21.0f,
                            12.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            -2.0f
                        )

                        pathBuilder.verticalLineToRelative(
                            4.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            2.0f
                        )

                        pathBuilder.verticalLineTo(12.0f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            19.0f,
                            10.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            -2.0f
                        )

                        pathBuilder.verticalLineToRelative(
                            2.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            2.0f
                        )

                        pathBuilder.verticalLineTo(10.0f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            7.0f,
                            12.0f
                        )

                        pathBuilder.horizontalLineTo(5.0f)

                        pathBuilder.verticalLineToRelative(2.0f)

                        pathBuilder.horizontalLineToRelative(2.0f)

                        pathBuilder.verticalLineTo(12.0f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            5.0f,
                            10.0f
                        )

                        pathBuilder.horizontalLineTo(3.0f)

                        pathBuilder.verticalLineToRelative(2.0f)

                        pathBuilder.horizontalLineToRelative(2.0f)

                        pathBuilder.verticalLineTo(10.0f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            12.0f,
                            5.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            2.0f
                        )

                        pathBuilder.verticalLineTo(3.0f)

                        pathBuilder.horizontalLineToRelative(
                            -2.0f
                        )

                        pathBuilder.verticalLineTo(5.0f)

                        pathBuilder.close()

                        // Each of the three corner markers is made from three subpaths. For this
                        // one they are the 3 by 3 square from (4.5,4.5) to (7.5,7.5), the 6 by 6
                        // square from (3,3) to (9,9) that follows, and a 1.5 unit square drawn
                        // later. The inner square winds opposite to the outer one, so NonZero
                        // leaves a ring. The small square winds the same way as the inner one,
                        // which makes the total nonzero again and fills the centre dot.
                        pathBuilder.moveTo(
                            4.5f,
                            4.5f
                        )

                        pathBuilder.verticalLineToRelative(3.0f)

                        pathBuilder.horizontalLineToRelative(3.0f)

                        pathBuilder.verticalLineToRelative(
                            -3.0f
                        )

                        pathBuilder.horizontalLineTo(4.5f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            9.0f,
                            9.0f
                        )

                        pathBuilder.horizontalLineTo(3.0f)

                        pathBuilder.verticalLineTo(3.0f)

                        pathBuilder.horizontalLineToRelative(
                            6.0f
                        )

                        pathBuilder.verticalLineTo(9.0f)

                        pathBuilder.close()

                        // The bottom-left marker follows the same pattern. Its inner square spans
                        // 4.5 to 7.5 by 16.5 to 19.5, and its outer square spans 3 to 9 by 15 to
                        // 21.
                        pathBuilder.moveTo(
                            4.5f,
                            16.5f
                        )

                        pathBuilder.verticalLineToRelative(3.0f)

                        pathBuilder.horizontalLineToRelative(3.0f)

                        pathBuilder.verticalLineToRelative(
                            -3.0f
                        )

                        pathBuilder.horizontalLineTo(4.5f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            9.0f,
                            21.0f
                        )

                        pathBuilder.horizontalLineTo(3.0f)

                        pathBuilder.verticalLineToRelative(
                            -6.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            6.0f
                        )

                        pathBuilder.verticalLineTo(21.0f)

                        pathBuilder.close()

                        // The top-right marker has its inner square starting at (16.5,4.5), and
                        // its outer square spans 15 to 21 by 3 to 9.
                        pathBuilder.moveTo(
                            16.5f,
                            4.5f
                        )

                        pathBuilder.verticalLineToRelative(3.0f)

                        pathBuilder.horizontalLineToRelative(3.0f)

                        pathBuilder.verticalLineToRelative(
                            -3.0f
                        )

                        pathBuilder.horizontalLineTo(16.5f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            21.0f,
                            9.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            -6.0f
                        )

                        pathBuilder.verticalLineTo(3.0f)

                        pathBuilder.horizontalLineToRelative(
                            6.0f
                        )

                        pathBuilder.verticalLineTo(9.0f)

                        pathBuilder.close()

                        // An irregular block traced with relative steps. From (19,19) it goes up
                        // to (19,16), left to (15,16), down to (15,18), right to (17,18), down to
                        // (17,21), right to (21,21), up to (21,19) and back to (19,19).
                        pathBuilder.moveTo(
                            19.0f,
                            19.0f
                        )

                        pathBuilder.verticalLineToRelative(
                            -3.0f
                        )

                        pathBuilder.lineToRelative(
                            -4.0f,
                            0.0f
                        )

                        pathBuilder.verticalLineToRelative(
                            2.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            2.0f
                        )

                        pathBuilder.verticalLineToRelative(
                            3.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            4.0f
                        )

                        pathBuilder.verticalLineToRelative(
                            -2.0f
                        )

                        pathBuilder.horizontalLineTo(19.0f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            17.0f,
                            12.0f
                        )

                        pathBuilder.lineToRelative(
                            -4.0f,
                            0.0f
                        )

                        pathBuilder.verticalLineToRelative(
                            2.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            4.0f
                        )

                        pathBuilder.verticalLineTo(12.0f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            13.0f,
                            10.0f
                        )

                        pathBuilder.horizontalLineTo(7.0f)

                        pathBuilder.verticalLineToRelative(2.0f)

                        pathBuilder.horizontalLineToRelative(2.0f)

                        pathBuilder.verticalLineToRelative(2.0f)

                        pathBuilder.horizontalLineToRelative(2.0f)

                        pathBuilder.verticalLineToRelative(
                            -2.0f
                        )

                        pathBuilder.horizontalLineToRelative(
                            2.0f
                        )

                        pathBuilder.verticalLineTo(10.0f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            14.0f,
                            9.0f
                        )

                        pathBuilder.verticalLineTo(7.0f)

                        pathBuilder.horizontalLineToRelative(
                            -2.0f
                        )

                        pathBuilder.verticalLineTo(5.0f)

                        pathBuilder.horizontalLineToRelative(
                            -2.0f
                        )

                        pathBuilder.verticalLineToRelative(4.0f)

                        pathBuilder.lineTo(14.0f, 9.0f)

                        pathBuilder.close()

                        // These are the centre dots of the three markers, each 1.5 units square,
                        // placed top-left, then bottom-left, then top-right.
                        pathBuilder.moveTo(
                            6.75f,
                            5.25f
                        )

                        pathBuilder.horizontalLineToRelative(
                            -1.5f
                        )

                        pathBuilder.verticalLineToRelative(1.5f)

                        pathBuilder.horizontalLineToRelative(
                            1.5f
                        )

                        pathBuilder.verticalLineTo(5.25f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            6.75f,
                            17.25f
                        )

                        pathBuilder.horizontalLineToRelative(
                            -1.5f
                        )

                        pathBuilder.verticalLineToRelative(1.5f)

                        pathBuilder.horizontalLineToRelative(
                            1.5f
                        )

                        pathBuilder.verticalLineTo(17.25f)

                        pathBuilder.close()

                        pathBuilder.moveTo(
                            18.75f,
                            5.25f
                        )

                        pathBuilder.horizontalLineToRelative(
                            -1.5f
                        )

                        pathBuilder.verticalLineToRelative(1.5f)

                        pathBuilder.horizontalLineToRelative(
                            1.5f
                        )

                        pathBuilder.verticalLineTo(5.25f)

                        pathBuilder.close()

                        // All the subpaths are added as one path, so the ring holes and the centre
                        // dots come out of a single NonZero fill.
                        builder.addPath(
                            pathData = pathBuilder.nodes,
                            fill = SolidColor(fillColor),
                            pathFillType = PathFillType.NonZero
                        )

                        builder.build()
                            .also {
                                QrCodeIcons.qrCode2 = it
                            }
                    }

                // No content description is given here either, so only the text label is
                // announced.
                Icon(
                    qrIcon,
                    null
                )

                Spacer(
                    Modifier.width(6.dp)
                )

                // This read happens after the icon has been drawn and uses a direct cast, so a
                // non-Boolean value throws at this point.
                val loading =
                    requireGroupOwner.value as Boolean

                Text(

                    if (loading) "生成中…"
                    else "展示群二维码"

                )
            }

            // Variants 20, 22 and 23 show the creating or create wording, with the flag read
            // through ComposeHelpers.readVisible.
            20,
            22,
            23 -> {

                val busy =
                    ComposeHelpers.readVisible(
                        requireGroupOwner
                    )

                Text(

                    if (busy) "创建中…" else "创建"

                )
            }

            // Variants 24 to 28 call the private extensions above on the captured row scope p1.
            // Variant 27 matches 6 and 7 exactly, while 24 and 26 reuse the publish and save
            // wording but read their flag through ComposeHelpers.getSecondFlag.
            24 -> p1.publishButton()

            25 -> p1.attachmentButton()

            26 -> p1.saveButton()

            27 -> p1.loadMoreCommentsButton()

            28 -> p1.loadMoreFeedButton()

            else -> {

                // Any selector not matched above, including negative numbers and values above 28,
                // ends up here and reads the state as a nullable GroupSummaryResponse. A value of
                // any other type throws.
                val response =
                    (requireGroupOwner as MutableState<*>).value as GroupSummaryResponse?

                val responseData =
                    response?.data

                // Only muteAll equal to 1 counts as muted, and then the lift-mute label is shown.
                // A null response, null data, or any other value such as 0 or 2 shows the mute-all
                // label instead.
                val isMuted =
                    responseData != null && responseData.muteAll == 1

                Text(

                    if (isMuted) "解除禁言"
                    else "全员禁言"

                )
            }
        }
    }
}
