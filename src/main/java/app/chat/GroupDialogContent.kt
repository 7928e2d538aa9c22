/*
 * Acts as a two-argument function taking a Compose Composer and a changed-bits number, and draws
 * one of seven dialog parts chosen by kind, casting data to the type that part needs. Every branch
 * follows one pattern: it calls composer.R() when the low two changed bits equal 2 and
 * composer.B() returns true, and otherwise draws its content through s1.h5_2.b or, for kind 3, a
 * column. Each branch returns Unit.
 */
package app.chat

import android.graphics.Bitmap
import lorvenix.core.Article
import lorvenix.core.ChatMessage
import lorvenix.core.OAuthConsent
import lorvenix.core.PublicProfileRelationship
import app.join.JoinQuestion
import app.util.ba_2

// Composable dialog parts; [kind] selects which one is drawn from [data].
class GroupDialogContent(
    @JvmField val kind: Int,
    @JvmField val data: Any?
) : (Any?, Any?) -> Any? {
    /**
     * Kinds 0 to 5 each have a branch; any other kind falls to the last branch, so data must then
     * be a JoinQuestion or the cast throws ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                // changedArg 6 gives 6 and 3 = 2, so the composer.B() check runs; changedArg 0 or
                // 1 gives 0 or 1, and the content is drawn without that check.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // A blank preview, such as one made only of spaces, is replaced by a fixed
                    // fallback label before drawing; this branch also passes 3 as the tenth
                    // argument where the other branches pass 0.
                    val title = (data as ChatMessage).previewText()
                    s1.h5_2.b(if (title.isBlank()) "\u9644\u4ef6" else title, null, 0L, 0L, null, 0L, 0L, 0, false, 3, 0, null,
                        composer, 0, 3072, 122878)
                }
                Unit
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    s1.h5_2.b((data as LabelItem).label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            2 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The cast accepts null; a null Article selects the first fixed title and any
                    // non-null Article the second.
                    s1.h5_2.b(if ((data as Article?) == null) "\u53d1\u5e03\u6587\u7ae0" else "\u7f16\u8f91\u6587\u7ae0", null,
                        0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            3 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Column holding the QR code image (or an error text) and a hint below it.
                    val horizontalAlignment = h2.c_2.c0
                    val arrangement = c1.i.g(10)
                    // data may be null here; a null bitmap takes the error-text branch below
                    // instead of the image.
                    val bitmap = data as Bitmap?
                    val measurePolicy = c1.t_2.a(arrangement, horizontalAlignment, composer, 54)
                    val compositeKey = composer.P
                    val localMap = composer.m()
                    val modifier = h2.o_2.b
                    val materializedModifier = h2.a_2.c(modifier, composer)
                    val nodeFactory = g3.j_2.b
                    composer.Z()
                    // When composer.O is true a node is created from nodeFactory through
                    // composer.l, otherwise composer.j0 is called, so exactly one of the two runs
                    // before the measure policy, locals and modifier are set.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                    v1.b_2.A(g3.j_2.e, localMap, composer)
                    val setCompositeKey = g3.j_2.g
                    // The composite key is written through mb.s0_2.r only when composer.O is true
                    // or the value read by composer.L() differs from compositeKey, so an unchanged
                    // key is not written again.
                    if (composer.O || composer.L() != compositeKey) {
                        mb.s0_2.r(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    v1.b_2.A(g3.j_2.d, materializedModifier, composer)
                    if (bitmap != null) {
                        // The image branch and the error branch each open with composer.W using a
                        // distinct integer key and each close with composer.p(false).
                        composer.W(502190827)
                        val imageBitmap = o2.e_2(bitmap)
                        val imageModifier = androidx.compose.foundation.layout.c_2.k(modifier, 240)
                        val imageAlignment = h2.c_2.T
                        val changed = composer.g(imageBitmap)
                        var painter = composer.L()
                        // The painter is rebuilt with ba_2.a only when composer.g reports that
                        // imageBitmap changed or the slot holds v1.k_2.a; otherwise the painter
                        // read by composer.L() is reused, and g0 stores a rebuilt one for later
                        // passes.
                        if (changed || painter === v1.k_2.a) {
                            painter = ba_2.a(imageBitmap, 1)
                            composer.g0(painter)
                        }
                        mb.f1_2.a(painter as t2.a_2, "\u7fa4\u4e8c\u7ef4\u7801", imageModifier, imageAlignment, e3.i.b, 1.0f,
                            composer, 432, 0)
                        composer.p(false)
                    } else {
                        composer.W(502330885)
                        s1.h5_2.b("\u4e8c\u7ef4\u7801\u6682\u65f6\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",
                            null, (composer.k(s1.v0_2.a) as s1.t0_2).w, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 131066)
                        composer.p(false)
                    }
                    // The hint is drawn whether or not the bitmap exists, and composer.p(true)
                    // follows both children, matching the composer.Z() call made before the node
                    // was set up.
                    s1.h5_2.b("\u626b\u7801\u540e\u6253\u5f00\u7fa4\u7b80\u4ecb\uff0c\u53ef\u6309\u7fa4\u89c4\u5219\u8fdb\u5165\u6216\u7533\u8bf7\u52a0\u5165\u3002",
                        null, (composer.k(s1.v0_2.a) as s1.t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131066)
                    composer.p(true)
                }
                Unit
            }
            4 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val consent = data as OAuthConsent
                    // The label falls back in two steps: a blank clientName is replaced by
                    // clientId, and a null clientId by a fixed fallback; for example clientName ""
                    // with clientId "abc" yields "abc", while a non-blank clientName is used even
                    // when clientId is null.
                    var clientLabel = consent.clientName
                    if (clientLabel.isBlank()) {
                        val clientId = consent.clientId
                        clientLabel = clientId ?: "\u8be5\u5408\u4f5c\u4f19\u4f34"
                    }
                    s1.h5_2.b("\u64a4\u9500\u540e\uff0c" + clientLabel
                            + " \u5c06\u4e0d\u80fd\u7ee7\u7eed\u4f7f\u7528\u4f60\u7684 Parlo \u8d26\u6237\u8d44\u6599\u767b\u5f55\u3002",
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            5 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // A null relationship is handled like one with blocked false, so both pick the
                    // second fixed label.
                    val relationship = data as PublicProfileRelationship?
                    s1.h5_2.b(if (relationship != null && relationship.blocked) "\u89e3\u9664\u62c9\u9ed1" else "\u62c9\u9ed1\u7528\u6237", null,
                        0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                Unit
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val question = data as JoinQuestion
                    val required = question.required
                    // For example text "Age" with required true is drawn as "Age *", and with
                    // required false as "Age".
                    val text = question.text
                    // Required questions are marked with a trailing asterisk.
                    s1.h5_2.b(if (required) "$text *" else text, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131070)
                }
                Unit
            }
        }
    }
}
