/*
 * Provides the Compose building blocks of a sign-in flow and the screen that wires them to an
 * AuthViewModel. The building blocks are an agreement checkbox row, a gradient action button,
 * labelled single-line inputs, a header row, an email/lock link row and a status-bar styling
 * effect. authScreen obtains the view model through a local factory and collects its state. It
 * derives a light or dark palette from the theme background, picks a title from the current mode
 * and routes back presses. Everything is handed to LoginScreen with the view model acting as its
 * action handler.
 */
package app.auth

import android.app.Activity
import android.util.Patterns
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import lorvenix.core.MainApi
import lorvenix.core.SessionManager

/**
 * Shared accent for the checked checkbox fill and border, the start of the enabled button gradient
 * and the text cursor brush.
 */
val brandColor = Color(0xFF29AD63)
val accentColor = Color(0xFF2678F2)
const val ZERO_INDEX = 0

/** The privacy policy and the terms of service, in the order the agreement line names them. */
val agreementUrls = listOf("https://exampleapp.example/privacy.php", "https://exampleapp.example/terms.php")

/**
 * Stateless checkbox row: tapping the box calls onSelect with the negated current value, so the
 * caller must store the result and pass it back as selected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun selectableOption(
    selected: Boolean,
    onSelect: (Boolean) -> Unit,
    textColor: Color,
    borderColor: Color,
    onLinkClick: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clickable area is 32dp while the visible square is 18dp, which enlarges the touch
        // target. CenterStart keeps the square flush with the row's leading edge.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(5.dp))
                .semantics { role = Role.Checkbox }
                .clickable(role = Role.Checkbox) { onSelect(!selected) },
            contentAlignment = Alignment.CenterStart
        ) {
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(if (selected) brandColor else Color.Transparent)
                    .border(1.dp, if (selected) brandColor else borderColor, RoundedCornerShape(5.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The check mark is drawn only when selected; unselected shows an empty bordered
                // square.
                if (selected) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color.White
                    )
                }
            }
        }
        // weight(1f) gives the agreement text all width left after the box, and FlowRow lets it
        // wrap onto further lines.
        FlowRow(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // The first lambda negates the Boolean it receives before forwarding it. Link clicks
            // supply an index into agreementUrls, so only 0 and 1 are in range; any other index
            // throws IndexOutOfBoundsException.
            PrivacyAgreementContent({ onSelect(!it) }, selected, textColor) { onLinkClick(agreementUrls[it]) }
        }
    }
}

/**
 * Gradient choice is ordered: disabled wins over secondary, so enabled=false with secondary=true
 * still renders grey. loading only adds a spinner; clickability depends on enabled alone.
 */
@Composable
fun actionButton(
    title: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    modifier: Modifier = Modifier,
    height: Dp,
    compact: Boolean = false,
    secondary: Boolean = false,
    icon: ImageVector? = null,
    onClick: () -> Unit
) {
    val colors = if (!enabled) {
        listOf(Color(0xFF9A9A9F), Color(0xFF85858A))
    } else if (secondary) {
        listOf(Color.White, Color(0xFFECECEC))
    } else {
        listOf(brandColor, Color(0xFF1C9454))
    }
    // clip comes before background and clickable so both the fill and the ripple follow the
    // rounded corners. The padding sits inside the clickable bounds, so the padded area also
    // responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = height)
            .clip(RoundedCornerShape(if (compact) 13.dp else 16.dp))
            .background(Brush.horizontalGradient(colors))
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Spinner, icon and title can all appear together; spacedBy puts 8dp between whichever are
        // present.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = if (secondary) Color.Black else Color.White,
                strokeWidth = 2.dp
            )
        }
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (secondary) Color.Black else Color.White
            )
        }
        Text(
            text = title,
            color = if (secondary) Color.Black else Color.White,
            fontSize = if (compact) 12.5.sp else 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
fun copyrightText(color: Color) {
    Text(
        text = "Copyright © Example Corp",
        color = color,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.25.sp
    )
}

/**
 * The same label appears twice: as a small header above the field and as the in-field placeholder.
 * isPassword is not passed, so this field is never masked.
 */
@Composable
fun inputSection(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    height: Dp,
    containerColor: Color,
    textColor: Color,
    labelColor: Color,
    borderColor: Color,
    keyboard: KeyboardType = KeyboardType.Text
) {
    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
        sectionHeader(label, labelColor)
        textInputField(
            label = label,
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            height = height,
            containerColor = containerColor,
            textColor = textColor,
            labelColor = labelColor,
            borderColor = borderColor,
            keyboard = keyboard
        )
    }
}

/**
 * When isPassword is true, it overrides the keyboard argument with KeyboardType.Password and masks
 * the input. The contentDescription keeps the label available to accessibility services after the
 * placeholder disappears.
 */
@Composable
fun textInputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    height: Dp,
    containerColor: Color,
    textColor: Color,
    labelColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    keyboard: KeyboardType = KeyboardType.Text,
    isPassword: Boolean = false
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = height)
            .clip(RoundedCornerShape(14.dp))
            .background(containerColor)
            .border(1.dp, borderColor, RoundedCornerShape(14.dp))
            .semantics { contentDescription = label },
        enabled = enabled,
        textStyle = TextStyle(color = textColor, fontSize = 16.sp),
        keyboardOptions = KeyboardOptions(keyboardType = if (isPassword) KeyboardType.Password else keyboard),
        singleLine = true,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        cursorBrush = SolidColor(brandColor),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.heightIn(min = height),
                contentAlignment = Alignment.CenterStart
            ) {
                // Placeholder shows the label while the field is empty
                if (value.isEmpty()) {
                    // The placeholder is drawn before innerTextField so the cursor and text render
                    // above it. It appears only while value is empty.
                    Text(text = label, color = labelColor, fontSize = 16.sp)
                }
                innerTextField()
            }
        }
    )
}

/**
 * The title takes all remaining width through weight, which pushes the optional trailing content
 * to the end of the row.
 */
@Composable
fun sectionHeader(text: String, color: Color, trailing: @Composable () -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 22.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = color,
            fontSize = 11.sp
        )
        trailing()
    }
}

/**
 * When showEmailIcon is false the row shows a lock icon instead of the mail icon. When enabled is
 * false the row ignores taps but still renders.
 */
@Composable
fun emailRow(
    text: String,
    showEmailIcon: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon and text share one fixed green tint regardless of the light or dark palette.
        Icon(
            imageVector = if (showEmailIcon) Icons.Filled.Email else Icons.Filled.Lock,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color(0xFF1F9157)
        )
        Text(
            text = text,
            color = Color(0xFF1F9157),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Light system-bar appearance, meaning dark icons, is requested only when the screen is not dark.
 * The effect is keyed on activity and isDark, so it reapplies whenever either changes.
 */
@Composable
fun applyStatusBarStyle(isDark: Boolean) {
    val activity = LocalActivity.current as Activity
    DisposableEffect(activity, isDark) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.isAppearanceLightStatusBars = !isDark
        controller.isAppearanceLightNavigationBars = !isDark
        onDispose { }
    }
}

/**
 * Screen entry point; the sessionManager must be non-null whenever the view model has to be
 * created.
 */
@Composable
fun authScreen(
    api: MainApi,
    sessionManager: SessionManager?,
    initialMode: AuthMode?,
    onBack: () -> Unit,
    onSuccess: () -> Unit
) {
    // A new factory object is built on each recomposition, but viewModel() calls create only when
    // the store owner has no AuthViewModel yet. At that point requireNotNull throws if
    // sessionManager is null.
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AuthViewModel(api, requireNotNull(sessionManager)) as T
    }
    val viewModel: AuthViewModel = viewModel(factory = factory)
    val state by viewModel.state.collectAsState()
    // Keyed on initialMode, so it runs once per distinct value. Later mode changes made inside the
    // screen are not reset on recomposition, and a null initialMode leaves the view model's mode
    // untouched.
    LaunchedEffect(initialMode) {
        if (initialMode != null) {
            viewModel.setMode(initialMode)
        }
    }
    val context = LocalContext.current
    // Luminance below 0.5 counts as dark; for example, a black background (luminance 0) selects
    // the dark palette.
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    applyStatusBarStyle(isDark)
    val backgroundColor = if (isDark) Color.Black else Color(0xFFF2F2F7)
    val cardColor = if (isDark) Color(0xFF1C1C1E) else Color.White
    val textColor = if (isDark) Color.White else Color(0xFF161618)
    val secondaryTextColor = Color(if (isDark) 0xFF919196 else 0xFF737378)
    // The divider is the text colour at 8% alpha, so it contrasts in both palettes.
    val dividerColor = textColor.copy(alpha = 0.08f)
    // The when has no else branch, so it must cover every AuthMode value.
    val title = when (state.mode) {
        AuthMode.LOGIN -> "\u767b\u5f55"
        AuthMode.REGISTER -> "\u6ce8\u518c"
        AuthMode.RESET -> "\u5fd8\u8bb0\u5bc6\u7801"
    }
    // Non-login modes step back to LOGIN first, and only LOGIN leaves the screen. For example,
    // from RESET the first back press shows LOGIN and the second calls onBack.
    val onBackPress: () -> Unit = {
        if (state.mode != AuthMode.LOGIN) {
            viewModel.setMode(AuthMode.LOGIN)
        } else {
            onBack()
        }
    }
    // The system back gesture runs the same logic that is passed to LoginScreen as its onBack.
    BackHandler(onBack = onBackPress)
    // Uses the Android email pattern; an empty address fails, so canResend is false until a
    // well-formed address is typed.
    val isEmailValid = Patterns.EMAIL_ADDRESS.matcher(state.email).matches()
    val isRegister = state.mode == AuthMode.REGISTER
    // Registration shows more fields, so they are slightly shorter
    val fieldHeight = if (isRegister) 44.dp else 48.dp

    // Text and Icon calls inside LoginScreen that set no colour inherit textColor through
    // LocalContentColor.
    CompositionLocalProvider(LocalContentColor provides textColor) {
        // The view model is passed as actions, so LoginScreen calls into it directly. state is
        // passed as a State object rather than the current value.
        LoginScreen(
            bg = backgroundColor,
            panel = cardColor,
            line = dividerColor,
            onBack = onBackPress,
            title = title,
            text = textColor,
            showNickname = isRegister,
            muted = secondaryTextColor,
            actions = viewModel,
            fieldHeight = fieldHeight,
            context = context,
            onSuccess = onSuccess,
            state = viewModel.state.collectAsState(),
            canResend = isEmailValid
        )
    }
}
