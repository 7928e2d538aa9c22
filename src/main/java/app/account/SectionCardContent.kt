/*
 * Shows a settings row inside a SectionCard. Its headline, supporting and leading slots come from
 * SectionRowSlots, and its trailing slot is MessageSettingsContent.
 */
package app.account

import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.chat.MessageSettingsContent
import app.components.SectionCard

@Composable
internal fun sectionCardItem(
    enabled: MutableState<Boolean>,
    saving: MutableState<Boolean>,
    message: MutableState<String?>,
) {
    SectionCard {
        sectionCardContent(enabled, saving, message)
    }
}

@Composable
internal fun sectionCardContent(
    enabled: MutableState<Boolean>,
    saving: MutableState<Boolean>,
    message: MutableState<String?>,
) {
    // The enabled, saving and message states are passed on as MutableState objects, not as values,
    // so the caller and MessageSettingsContent share one state.
    ListItem(
        headlineContent = SectionRowSlots.headline,
        supportingContent = SectionRowSlots.supporting,
        leadingContent = SectionRowSlots.leading,
        trailingContent = { MessageSettingsContent(enabled, saving, message) },
    )
}
