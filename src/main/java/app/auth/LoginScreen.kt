/*
 * Draws one Compose form that serves login, registration and password reset, reading the current
 * `AuthState` from `state.value` on each recomposition. Every field edit and button click is
 * forwarded to an `AuthViewModel` method, so the form holds no input state of its own. Which rows
 * appear depends on `mode` and `codeMode` in the state, plus the caller-supplied `showNickname`
 * flag. While `state.value.loading` is true, inputs and clickable links are disabled. The submit
 * button hands `onSuccess` to `actions.submit`, so the view model decides when it runs.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.BackArrowIcon

/**
 * `showNickname` and `canResend` come from the caller rather than from `AuthState`, so the caller
 * controls the nickname row and whether a code may be resent. `fieldHeight` sizes most inputs, but
 * the code row uses a fixed 44.dp.
 */
@Composable
internal fun LoginScreen(
    bg: Color,
    panel: Color,
    line: Color,
    onBack: () -> Unit,
    title: String,
    text: Color,
    showNickname: Boolean,
    muted: Color,
    actions: AuthViewModel,
    fieldHeight: Dp,
    context: Context,
    onSuccess: () -> Unit,
    state: State<AuthState>,
    canResend: Boolean,
) {
    // `systemBarsPadding` keeps content clear of the status and navigation bars. `imePadding`
    // shrinks the available space when the keyboard opens, which is why the form below has to
    // scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(bg)
            .systemBarsPadding()
            .imePadding(),
    ) {
        // The fixed 56.dp top bar stays outside the scrolling area, so the back button remains
        // reachable while the form scrolls.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The accessibility description is set on this clickable circle, and the icon passes a
            // null description. Screen readers therefore announce the button once instead of
            // twice.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(panel)
                    .border(1.dp, line, CircleShape)
                    .clickable(role = Role.Button, onClick = onBack)
                    .semantics { contentDescription = "返回" },
                contentAlignment = Alignment.Center,
            ) {
                Icon(BackArrowIcon, contentDescription = null, modifier = Modifier.size(22.dp))
            }
        }
        // `weight(1f)` gives this column all the height left under the top bar. `verticalScroll`
        // then lets the form scroll when the keyboard leaves too little room.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // `widthIn(max = 460.dp)` comes before `fillMaxWidth`, so the form fills narrow
            // screens but stops at 460.dp on wide ones.
            Column(
                modifier = Modifier
                    .widthIn(max = 460.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 36.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(title, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                // The card's row spacing tightens from 12.dp to 9.dp when the nickname row is
                // absent.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp))
                        .background(panel)
                        .border(1.dp, text.copy(alpha = 0.07f), RoundedCornerShape(24.dp))
                        .padding(horizontal = 14.dp, vertical = 13.dp),
                    verticalArrangement = Arrangement.spacedBy(if (showNickname) 12.dp else 9.dp),
                ) {
                    // Only password login (mode LOGIN with `codeMode` false) labels this field as
                    // account-or-email and uses a text keyboard. Code login, register and reset
                    // all treat it as an email. For example, LOGIN with `codeMode` true gives the
                    // email label and `KeyboardType.Email`.
                    val accountLabel =
                        if (state.value.mode == AuthMode.LOGIN && !state.value.codeMode) "账号 / 邮箱" else "邮箱"
                    // The arguments are positional, and the fourth one, `!loading`, is the enabled
                    // flag that locks the field during a request.
                    inputSection(
                        accountLabel, state.value.email, actions::updateEmail, !state.value.loading, fieldHeight,
                        panel, text, muted, line,
                        if (state.value.mode == AuthMode.LOGIN && !state.value.codeMode) KeyboardType.Text else KeyboardType.Email,
                    )
                    // The code row appears in every case except password login. It is always
                    // visible in REGISTER and RESET, and in LOGIN only when `codeMode` is true.
                    if (state.value.codeMode || state.value.mode != AuthMode.LOGIN) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            sectionHeader(if (state.value.mode == AuthMode.LOGIN) "邮箱验证码" else "验证码", muted) {
                                // In login mode, offers the switch back to password login
                                if (state.value.mode == AuthMode.LOGIN) {
                                    Text(
                                        "密码登录",
                                        fontSize = 12.sp,
                                        modifier = Modifier.clickable(enabled = !state.value.loading) {
                                            actions.toggleCodeMode()
                                        },
                                    )
                                }
                            }
                            // The input takes `weight(1f)`, so it gets whatever width remains
                            // after the send button's minimum of 100.dp.
                            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                textInputField(
                                    if (state.value.mode == AuthMode.LOGIN) "邮箱验证码" else "验证码",
                                    state.value.code, actions::updateCode, !state.value.loading, 44.dp,
                                    panel, text, muted, line,
                                    Modifier.weight(1f), KeyboardType.Number,
                                )
                                // While the cooldown is running, the label shows the remaining
                                // seconds; a value of 30 renders as "30s". The button is enabled
                                // only when no request is loading, the caller allows a resend, and
                                // the cooldown is exactly 0.
                                actionButton(
                                    if (state.value.codeCooldownSeconds > 0) "${state.value.codeCooldownSeconds}s" else "发送验证码",
                                    !state.value.loading && canResend && state.value.codeCooldownSeconds == 0,
                                    modifier = Modifier.widthIn(min = 100.dp),
                                    height = 44.dp,
                                    secondary = true,
                                    onClick = actions::requestCode,
                                )
                            }
                        }
                    }
                    // The nickname row sits between the code row and the password row, and it
                    // appears only when the caller asks for it.
                    if (showNickname) {
                        inputSection(
                            "昵称", state.value.nickname, actions::updateNickname, !state.value.loading, fieldHeight,
                            panel, text, muted, line,
                        )
                    }
                    // This condition is the complement of the one at 121 within LOGIN mode, so
                    // login shows either the code row or the password row, never both. REGISTER
                    // and RESET show both rows.
                    if (!state.value.codeMode || state.value.mode != AuthMode.LOGIN) {
                        Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                            // In RESET mode the same field collects the new password, so only its
                            // label changes.
                            sectionHeader(if (state.value.mode == AuthMode.RESET) "新密码" else "密码", muted) {
                                // In login mode, offers the switch to code login
                                if (state.value.mode == AuthMode.LOGIN) {
                                    Text(
                                        "验证码登录",
                                        fontSize = 12.sp,
                                        modifier = Modifier.clickable(enabled = !state.value.loading) {
                                            actions.toggleCodeMode()
                                        },
                                    )
                                }
                            }
                            textInputField(
                                if (state.value.mode == AuthMode.RESET) "新密码" else "密码",
                                state.value.password, actions::updatePassword, !state.value.loading, fieldHeight,
                                panel, text, muted, line,
                                isPassword = true,
                            )
                        }
                    }
                    // The hint below the fields appears under the same condition as the nickname
                    // row.
                    if (showNickname) {
                        Text("不需要手机号。先收邮件验证码，验证通过后即可注册。", color = muted, fontSize = 11.sp)
                    }
                    // The agreement option appears in LOGIN and REGISTER. When it reports a link
                    // URL, that URL is opened with an `ACTION_VIEW` intent through the supplied
                    // `context`.
                    if (state.value.mode != AuthMode.RESET) {
                        selectableOption(state.value.agreed, actions::updateAgreed, muted, line) { url: String ->
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
                    // The label is chosen from the three modes. Only REGISTER requires `agreed` to
                    // enable the button; LOGIN stays enabled even when `agreed` is false.
                    // `loading` is also passed as the third positional argument.
                    actionButton(
                        when (state.value.mode) {
                            AuthMode.LOGIN -> "登录"
                            AuthMode.REGISTER -> "继续注册"
                            AuthMode.RESET -> "重置密码"
                        },
                        !state.value.loading && (state.value.mode != AuthMode.REGISTER || state.value.agreed),
                        state.value.loading,
                        height = if (showNickname) 46.dp else 48.dp,
                        onClick = { actions.submit(onSuccess) },
                    )
                    // The forgot-password link switches the mode to RESET, so the same form
                    // re-renders as the reset form without navigating away.
                    if (state.value.mode == AuthMode.LOGIN) {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                            Text(
                                "忘记密码？",
                                modifier = Modifier
                                    .clip(RoundedCornerShape(6.dp))
                                    .clickable(enabled = !state.value.loading, role = Role.Button) {
                                        actions.setMode(AuthMode.RESET)
                                    }
                                    .padding(vertical = 7.dp),
                                color = muted.copy(alpha = 0.7f),
                                fontSize = 13.sp,
                            )
                        }
                    }
                    // Any error message from the state appears at the bottom of the card. It
                    // clears once the state's `error` becomes null.
                    state.value.error?.let { err ->
                        Text(err, modifier = Modifier.fillMaxWidth(), color = Color(0xFFEB5058), fontSize = 12.sp)
                    }
                }
                copyrightText(muted.copy(alpha = 0.72f))
            }
        }
    }
}
