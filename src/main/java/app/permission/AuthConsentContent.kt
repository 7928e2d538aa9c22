/*
 * Supplies Compose content for a partner sign-in consent screen. It reads only the fields of the
 * held NativeOAuthResponse. kind 0 builds a padded column holding a lock icon, the app title, a
 * fixed prompt, an optional list of requested scopes and a closing note. Any other kind draws a
 * single action label chosen by needsConsent. Both branches return without drawing when the
 * changed flags report no change and the composer allows skipping.
 */
package app.permission

import lorvenix.core.NativeOAuthResponse
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import material.IconComposables
import material.TextKt

class AuthConsentContent(@JvmField val app: NativeOAuthResponse, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                // The mask keeps bits 0x01 and 0x10. For example, changed=0x10 gives 16, so
                // drawing is skipped if composer.skipping is true. changed=0x11 gives 17, so it
                // always redraws.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Applies 18 of padding on every side, and children are stacked with 10
                    // between them and aligned to Start.
                    val padding = 18f
                    val modifier = c1.Paddings.padding(Modifier, padding)
                    val measurePolicy = c1.ColumnMeasure.measurePolicy(c1.Arrangements.spacedBy(10f), Alignment.Start, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // The modifier is materialized against this composer so that the node receives
                    // resolved elements.
                    val materialized = h2.ModifierUtils.materialize(modifier, composer)
                    val factory = ComposeUiNode.Constructor
                    // Paired with composer.endNode() at the end of this branch; every child call
                    // below must stay between them.
                    composer.startReusableNode()
                    // The first composition creates a new layout node, and later recompositions
                    // reuse the one already in the slot table.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetMeasurePolicy, measurePolicy, composer)
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetResolvedCompositionLocals, localMap, composer)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insert or when it differs from the
                    // remembered value, which avoids a redundant apply on reuse.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    v1.ComposeNodeSetter.set(ComposeUiNode.SetModifier, materialized, composer)
                    val icon = Icons.Filled.Lock
                    val colorScheme = LocalColorScheme
                    // The lock icon is tinted with the current scheme's primary colour.
                    IconComposables.icon(icon, null, null, (composer.consume(colorScheme) as ColorScheme).primary.value.toLong(), composer, 48, 4)
                    // Falls back from appName to clientId, then to a fixed placeholder, so the
                    // title is never null.
                    val title = app.appName ?: app.clientId ?: "合作伙伴应用"
                    // The scope list decides whether the scope section below is drawn at all.
                    val scopes = app.scopeLabels
                    val typography = LocalTypography
                    // The title uses the headlineSmall style.
                    TextKt.text(
                        title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).headlineSmall, composer, 0, 0, 65534,
                    )
                    // The fixed prompt line uses the onSurfaceVariant colour to set it apart from
                    // the title.
                    TextKt.text(
                        "该应用请求使用你的 Parlora 账号登录。",
                        null, (composer.consume(colorScheme) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, 0L, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131066,
                    )
                    // Paired with composer.endReplaceGroup() below. Both run whether or not scopes is
                    // empty, so keep them outside the if.
                    composer.startReplaceGroup(-302036894)
                    if (!scopes.isEmpty()) {
                        TextKt.text(
                            "将共享以下资料", null, 0L, 0L, null, 0L, 0L, 0, false,
                            0, 0, (composer.consume(typography) as Typography).titleMedium, composer, 6, 0, 65534,
                        )
                        // Draws one bullet line per scope, in list order and in the default style,
                        // so duplicate labels appear twice.
                        for (scope in scopes) {
                            TextKt.text(
                                "• " + scope, null, 0L, 0L, null, 0L, 0L, 0, false,
                                0, 0, null, composer, 0, 0, 131070,
                            )
                        }
                    }
                    composer.endReplaceGroup()
                    // The closing note uses bodySmall and onSurfaceVariant.
                    val bodyStyle = (composer.consume(LocalTypography) as Typography).bodySmall
                    TextKt.text(
                        "授权后可在设置中随时撤销。", null,
                        (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant.value.toLong(), 0L, null, 0L, 0L, 0, false, 0, 0, bodyStyle,
                        composer, 6, 0, 65530,
                    )
                    // Closes the node opened by startReusableNode, and must be the last call in
                    // this branch.
                    composer.endNode()
                }
                return Unit
            }

            else -> {
                val composer = composerValue as Composer
                val changed = (changedValue as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label depends only on app.needsConsent, with one wording when it is true
                    // and another when it is false.
                    TextKt.text(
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
