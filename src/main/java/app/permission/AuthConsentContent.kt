package app.permission

import lorvenix.core.NativeOAuthResponse
import c1.t_2
import g3.j_2
import h2.o_2
import app.profile2.s0_2
import app.util.v7_2
import r.q_2
import s1.h5_2
import s1.k5_2
import s1.l5_2
import s1.n1_2
import s1.t0_2
import s1.v0_2
import androidx.compose.runtime.Composer

/**
 * Kind 0 draws the consent body for app; any other kind draws only the confirm button label.
 */
class AuthConsentContent(@JvmField val app: NativeOAuthResponse, @JvmField val kind: Int) : kotlin.jvm.functions.Function3 {

    override fun e(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val padding = 18f
                    val modifier = androidx.compose.foundation.layout.a_2.j(o_2.b, padding)
                    val measurePolicy = t_2.a(c1.i.g(10f), h2.c_2.b0, composer, 6)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = h2.a_2.c(modifier, composer)
                    val factory = j_2.b
                    // Paired with composer.p(true) at the end of this branch; every child call
                    // below must stay between them.
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    v1.b_2.A(j_2.f, measurePolicy, composer)
                    v1.b_2.A(j_2.e, localMap, composer)
                    val setKeyHash = j_2.g
                    if (composer.O || composer.L() != compositeKeyHash) {
                        s0_2.r(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    v1.b_2.A(j_2.d, materialized, composer)
                    val icon = v7_2.a()
                    val colorScheme = v0_2.a
                    n1_2.b(icon, null, null, (composer.k(colorScheme) as t0_2).a, composer, 48, 4)
                    // Falls back from appName to clientName, then to a fixed placeholder, so the
                    // title is never null.
                    val title = app.appName ?: app.clientName ?: "合作伙伴应用"
                    val scopes = app.scopeLabels
                    val typography = l5_2.a
                    h5_2.b(
                        title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        (composer.k(typography) as k5_2).f, composer, 0, 0, 65534,
                    )
                    h5_2.b(
                        "该应用请求使用你的 Parlora 账号登录。",
                        null, (composer.k(colorScheme) as t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131066,
                    )
                    // Paired with composer.p(false) below. Both run whether or not scopes is
                    // empty, so keep them outside the if.
                    composer.W(-302036894)
                    // The heading and bullet lines appear only when there is at least one scope.
                    // Each scope gets its own line prefixed with "• ".
                    if (!scopes.isEmpty()) {
                        h5_2.b(
                            "将共享以下资料", null, 0L, 0L, null, 0L, 0L, 0, false,
                            0, 0, (composer.k(typography) as k5_2).h, composer, 6, 0, 65534,
                        )
                        for (scope in scopes) {
                            h5_2.b(
                                q_2.e("• ", scope), null, 0L, 0L, null, 0L, 0L, 0, false,
                                0, 0, null, composer, 0, 0, 131070,
                            )
                        }
                    }
                    composer.p(false)
                    val bodyStyle = (composer.k(l5_2.a) as k5_2).l
                    h5_2.b(
                        "授权后可在设置中随时撤销。", null,
                        (composer.k(v0_2.a) as t0_2).s, 0L, null, 0L, 0L, 0, false, 0, 0, bodyStyle,
                        composer, 6, 0, 65530,
                    )
                    composer.p(true)
                }
                return Unit
            }

            else -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The label depends on app.needsConsent, so apps that need no consent show a
                    // plain continue label.
                    h5_2.b(
                        if (app.needsConsent) {
                            "同意并继续"
                        } else {
                            "继续登录"
                        },
                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                }
                return Unit
            }
        }
    }
}
