/*
 * Builds one account section from shared MutableState fields and an api, with index choosing the
 * variant. Index 0 passes AccountActions entries and a MediaFormContent, built from the same
 * states and api, to a single call. Then, when summaryState holds a String, it lays out a row with
 * a share button for the summary. If detailState also holds a String, the row gets a second share
 * button for the detail. Any other index wraps a new SectionContent with index 0 inside
 * AvatarImage.display, so both variants read the same state objects. The share callbacks are kept
 * in the composer and rebuilt only when their inputs change.
 */
package app.account

import android.content.Context
import lorvenix.core.MainApi
import app.chat.MediaFormContent
import app.comments.ShareAction
import app.profile2.ComposeUpdater
import app.util.AvatarImage
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class SectionContent(
    val index: Int,
    val context: Context,
    val viewModel: CoroutineScope,
    val labelState: MutableState<Any?>,
    val summaryState: MutableState<Any?>,
    val detailState: MutableState<Any?>,
    val linkState: MutableState<Any?>,
    val api: MainApi
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The scope argument is cast to c1.w when index is 0 and to LazyItemScope otherwise, and
     * composer is cast to Composer. An argument of the wrong type throws ClassCastException.
     */
    override fun invoke(
        scope: Any?,
        composer: Any?,
        parameter: Any?
    ): Any? {
        when (index) {

            0 -> {
                scope as c1.w
                composer as Composer

                // The parameter must be a Number. The R() path is taken only when the masked bits
                // equal exactly 16, meaning 0x10 is set and 0x01 is clear, and composer.B() also
                // returns true. For example, 16 can take it, but 17 and 0 never do.
                if (((parameter as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    s1.v1_2.a(
                        AccountActions.EmailCodeAction,
                        null,
                        AccountActions.RevokeSessionsAction,
                        AccountActions.ChangePasswordAction,
                        d2.m_2.d(
                            -1608272535,
                            MediaFormContent(context, viewModel, labelState, summaryState, detailState, linkState, api),
                            composer
                        ),
                        null,
                        0f,
                        0f,
                        composer,
                        224262,
                        454
                    )
                    AccountScreenKt.stateFactory
                    // A null summary skips the whole share row, including the detail button. A
                    // non-String value throws ClassCastException here.
                    val result = summaryState.value as String?
                    if (result != null) {
                        val value = 16
                        val padding = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.a, value, 4
                        )
                        val measurePolicy = c1.j1_2.a(c1.i.b, h2.c_2.Y, composer, 6)
                        val defaultMinSize: Int = composer.P
                        val applier = composer.m()
                        val newRow = h2.a_2.c(padding, composer)
                        // Emits the layout node that holds the share buttons.
                        val setFloatingId = g3.j_2.b
                        composer.Z()
                        if (composer.O) {
                            composer.l(setFloatingId)
                        } else {
                            composer.j0()
                        }
                        v1.b_2.A(g3.j_2.f, measurePolicy, composer)
                        v1.b_2.A(g3.j_2.e, applier, composer)
                        val setter = g3.j_2.g
                        if (composer.O || composer.L() != defaultMinSize) {
                            ComposeUpdater.setKey(defaultMinSize, composer, defaultMinSize,
                                setter)
                        }
                        v1.b_2.A(g3.j_2.d, newRow, composer)
                        composer.W(-1746271574)

                        // Kotlin's `or` evaluates both operands, so composer.i(context) and
                        // composer.g(result) are both called every time, in this order.
                        val summaryChanged = composer.i(context) or composer.g(result)
                        var shareSummary = composer.L()
                        val empty = v1.k_2.a
                        // A new ShareAction is stored when the context or summary changed, or when
                        // the stored object is the v1.k_2.a marker. Otherwise the earlier instance
                        // is reused, so the button keeps the same callback across passes.
                        if (summaryChanged || shareSummary === empty) {
                            // This constructor takes the context first, then the summary text,
                            // linkState and the argument 3. The detail action further down uses a
                            // different argument order.
                            shareSummary = ShareAction(context, result, linkState, 3)
                            composer.g0(shareSummary)
                        }

                        // The unchecked cast requires the stored object to be a no-argument
                        // function. A ShareAction stored by the branch above satisfies this.
                        val onShareSummary = shareSummary as () -> Unit
                        composer.p(false)
                        s1.t3_2.h(onShareSummary, null, false, null, null, null, AccountActions.ShareSummaryAction, composer, 805306368, 510)
                        // The detail is read only inside the summary branch. A detail without a
                        // summary therefore gets no button.
                        val detail = detailState.value as String?
                        composer.W(-827763314)
                        if (detail != null) {
                            composer.W(-1224400529)

                            val detailChanged = composer.g(detail) or composer.i(context)
                            var shareDetail = composer.L()
                            // The same rebuild rule as for the summary applies, keyed on the
                            // detail text and the context.
                            if (detailChanged || shareDetail === empty) {
                                shareDetail = ShareAction(detail, context, linkState)
                                composer.g0(shareDetail)
                            }

                            val onShareDetail = shareDetail as () -> Unit
                            composer.p(false)
                            s1.t3_2.h(onShareDetail, null, false, null, null, null, AccountActions.ShareDetailAction, composer, 805306368, 510)
                        }

                        composer.p(false)
                        composer.p(true)
                    }
                }
            }

            else -> {
                // This branch handles every index except 0, including negative indexes.
                scope as androidx.compose.foundation.lazy.LazyItemScope
                composer as Composer
                if (((parameter as Number).toInt() and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The nested SectionContent receives the same state objects and api, so it
                    // shows the values this instance holds.
                    AvatarImage.display(
                        null,
                        d2.m_2.d(
                            540770374,
                            SectionContent(
                                0, context, viewModel, labelState, summaryState, detailState,
                                linkState, api
                            ),
                            composer
                        ), composer, 48, 1
                    )
                }
            }
        }
        // The function returns Unit on every path, including the R() path.
        return Unit
    }
}
