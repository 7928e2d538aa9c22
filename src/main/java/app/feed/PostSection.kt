package app.feed

import app.avatar.UserAvatar
import lorvenix.core.GroupActivityItem
import app.profile2.ImageLoader
import app.profile2.setCompositeKeyHash
import s1.h5_2
import s1.k5_2
import s1.l5_2

/**
 * kind selects the slot: 0 draws the author line, 1 the group/topic and counts column, any other
 * value the 48-wide cover or avatar.
 */
class PostSection(@JvmField val post: GroupActivityItem, @JvmField val kind: Int) : kotlin.jvm.functions.Function2 {

    override fun i(composerValue: Any?, changed: Any?): Any? {
        val composer = composerValue as androidx.compose.runtime.Composer
        // Nothing changed and the composer may skip: leave the group as it is.
        if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
            composer.R()
            return Unit
        }
        when (kind) {
            0 -> {
                // Blank counts as missing, so an empty nickname falls through to username and then
                // to the author id label.
                val author = (post.nickname ?: "").ifBlank { (post.username ?: "").ifBlank { "用户 #${post.authorUserId}" } }
                h5_2.b(author, null, 0L, 0L, null, 0L, 0L, 0, false, 1, 0, null, composer, 0, 3072, 122878)
            }
            1 -> {
                // Column layout node holding the two text lines.
                val measurePolicy = c1.t_2.a(c1.i.c, h2.c_2.b0, composer, 0)
                val keyHash = composer.P
                val locals = composer.m()
                val modifier = h2.a_2.c(h2.o_2.b, composer)
                val factory = g3.j_2.b
                composer.Z()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.j0()
                }
                v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                v1.b_2.A(g3.j_2.e, locals, composer)
                val setKeyHash = g3.j_2.g
                if (composer.O || composer.L() != keyHash) {
                    setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                v1.b_2.A(g3.j_2.d, modifier, composer)
                val group = post.groupName
                // Topic prefers content, then title, then a fixed label; groupName is interpolated
                // with no fallback.
                val topic = (post.content ?: "").ifBlank { (post.title ?: "").ifBlank { "群动态" } }
                h5_2.b("$group · $topic", null, 0L, 0L, null, 0L, 0L, 0, false, 2, 0, null, composer, 0, 3072, 122878)
                val counts = "♡ ${post.likeCount}   评论 ${post.commentCount}"
                val style = (composer.k(l5_2.a) as k5_2).o
                // Counts are drawn in a smaller style and colour taken from the composition
                // locals, under the two-line group/topic text.
                h5_2.b(counts, null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
                composer.p(true)
            }
            else -> {
                val coverUrl = post.coverUrl
                // A blank cover URL is treated like a missing one, so the author avatar is drawn
                // at the same size.
                if (!coverUrl.isNullOrBlank()) {
                    composer.W(139832402)
                    ImageLoader(post.coverUrl, null, androidx.compose.foundation.layout.c_2.k(h2.o_2.b, 48), composer, 432)
                    composer.p(false)
                } else {
                    composer.W(139836743)
                    UserAvatar(post.avatarUrl, null, 48, composer, 384, 2)
                    composer.p(false)
                }
            }
        }
        return Unit
    }
}
