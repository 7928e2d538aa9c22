/*
 * Draws one part of a group activity post as Compose content, with kind choosing which part: the
 * author name, a column holding the group and topic line above a like and comment count line, or a
 * leading cover image with an avatar fallback. invoke is called with a Composer and change flags
 * and first checks whether it can skip. The layout branch opens and closes its own UI node, and
 * the image branch uses keyed replace groups. Every branch reads only from post.
 */
package app.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.util.AvatarImage
import lorvenix.core.GroupActivityItem
import app.profile2.ImageLoader

/**
 * post is read by every branch, and kind picks which part of it this instance draws.
 */
class PostSection(@JvmField val post: GroupActivityItem, @JvmField val kind: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * The low two bits of changed hold the caller's change flags, and composerValue must be a
     * Composer or the cast throws.
     */
    override fun invoke(composerValue: Any?, changed: Any?): Any? {
        val composer = composerValue as Composer
        // Nothing changed and the composer may skip: leave the group as it is.
        if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            0 -> {
                // The name falls back from nickname to username to a numbered label, so a null
                // nickname and a blank username with authorUserId 42 give 用户 #42.
                val author = (post.nickname ?: "").ifBlank { (post.username ?: "").ifBlank { "用户 #${post.authorUserId}" } }
                material.TextKt.text(author, null, 0L, 0L, null, 0L, 0L, 0, false, 1, 0, null, composer, 0, 3072, 122878)
            }
            1 -> {
                // Column layout node holding the two text lines.
                val measurePolicy = c1.ColumnMeasure.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                // The key hash, locals and materialized modifier are read before the node starts,
                // because they are written into that node just after.
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val modifier = h2.ModifierUtils.materialize(Modifier, composer)
                val factory = ComposeUiNode.Constructor
                // startReusableNode must be balanced by endNode below. A new node is created while
                // inserting, and the existing one is reused otherwise.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                v1.ComposeNodeSetter.set(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
                v1.ComposeNodeSetter.set(ComposeUiNode.SetResolvedCompositionLocals, locals, composer)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insert or when it differs from the remembered
                // value, so recompositions with no change skip the setter.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                v1.ComposeNodeSetter.set(ComposeUiNode.SetModifier, modifier, composer)
                val group = post.groupName
                // The topic falls back from content to title to a fixed label, so a blank content
                // with title Hi gives group · Hi.
                val topic = (post.content ?: "").ifBlank { (post.title ?: "").ifBlank { "群动态" } }
                material.TextKt.text("$group · $topic", null, 0L, 0L, null, 0L, 0L, 0, false, 2, 0, null, composer, 0, 3072, 122878)
                val counts = "♡ ${post.likeCount}   评论 ${post.commentCount}"
                val style = (composer.consume(LocalTypography) as Typography).labelSmall
                // The counts line takes the theme's labelSmall style and onSurfaceVariant colour
                // from the composition locals at this point.
                material.TextKt.text(counts, null, (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, 0L, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
                composer.endNode()
            }
            else -> {
                val coverUrl = post.coverUrl
                // A null or blank coverUrl falls through to the avatar branch.
                if (!coverUrl.isNullOrBlank()) {
                    // The two branches use different replace-group keys. Switching between cover
                    // and avatar therefore replaces the group's content instead of reusing the
                    // other branch's slots.
                    composer.startReplaceGroup(139832402)
                    val cover: @Composable () -> Unit = { ImageLoader(post.coverUrl, null, Modifier.size(48.dp)) }
                    @Suppress("UNCHECKED_CAST")
                    (cover as (Composer, Int) -> Unit).invoke(composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(139836743)
                    // The avatar uses the author's avatarUrl at size 48, which matches the 48 dp
                    // cover.
                    AvatarImage.Avatar(post.avatarUrl, null, 48f, composer, 384, 2)
                    composer.endReplaceGroup()
                }
            }
        }
        // Every kind returns Unit, just as the skip path does.
        return Unit
    }
}
