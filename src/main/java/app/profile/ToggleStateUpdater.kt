/*
 * Acts as a one-argument setter callback that writes a single setting into a value held in a
 * MutableState<Any>, with the kind fixed at construction choosing which setting. Kinds 0 to 9
 * treat the held value as a UserPreferencesSnapshot, kinds 10 to 13 replace it with a String, and
 * every other kind treats it as a ProfilePrivacySettings. Each update assigns a new object built
 * with copy instead of changing the old one, so assigning to state is the only step that publishes
 * the change.
 */
package app.profile

import androidx.compose.runtime.MutableState
import lorvenix.core.ProfilePrivacySettings
import lorvenix.core.UserPreferencesSnapshot

// kind selects which field of the state's value receives the new value.
class ToggleStateUpdater(
    private val state: MutableState<Any>,
    private val kind: Int
) : (Any) -> Unit {
    /**
     * The held value and the argument must both have the types this kind expects; on a mismatch an
     * as cast throws ClassCastException and the state is left unchanged.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // Example: with kind 0 and value false, the snapshot is copied with
                // friendTelemetryEnabled set to false and every other field kept as it was.
                state.value = (state.value as UserPreferencesSnapshot).copy(friendTelemetryEnabled = value as Boolean)
            }
            1 -> {
                state.value = (state.value as UserPreferencesSnapshot).copy(messageTelemetryEnabled = value as Boolean)
            }
            2 -> {
                state.value = (state.value as UserPreferencesSnapshot).copy(conferenceTelemetryEnabled = value as Boolean)
            }
            3 -> {
                state.value = (state.value as UserPreferencesSnapshot).copy(keepBackgroundChatConnection = value as Boolean)
            }
            4 -> {
                state.value = (state.value as UserPreferencesSnapshot).copy(onlineStatusVisible = value as Boolean)
            }
            5 -> {
                state.value = (state.value as UserPreferencesSnapshot).copy(readReceiptsEnabled = value as Boolean)
            }
            6 -> {
                state.value = (state.value as UserPreferencesSnapshot).copy(typingStatusEnabled = value as Boolean)
            }
            7 -> {
                state.value = (state.value as UserPreferencesSnapshot).copy(arbitraryNumericAvatarEnabled = value as Boolean)
            }
            8 -> {
                // Kinds 8 and 9 expect a String rather than a Boolean, so passing a Boolean here
                // throws.
                state.value = (state.value as UserPreferencesSnapshot).copy(messageSyncHashAddress = value as String)
            }
            9 -> {
                state.value = (state.value as UserPreferencesSnapshot).copy(messageSyncHashPublicKey = value as String)
            }
            10 -> {
                // Kinds 10 to 13 ignore the current value and store the String itself, so
                // afterwards the state holds a String; a later call on the same state with a kind
                // that casts to a settings type would then fail.
                state.value = value as String
            }
            11 -> {
                state.value = value as String
            }
            12 -> {
                state.value = value as String
            }
            13 -> {
                state.value = value as String
            }
            14 -> {
                // Kinds 14 to 28 each copy the ProfilePrivacySettings with one Boolean flag
                // changed.
                state.value = (state.value as ProfilePrivacySettings).copy(showClientDevices = value as Boolean)
            }
            15 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(showAccountMetadata = value as Boolean)
            }
            16 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(allowStrangerRequests = value as Boolean)
            }
            17 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(allowFriendJoinConference = value as Boolean)
            }
            18 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(allowGroupInvites = value as Boolean)
            }
            19 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(allowBroadcastCalls = value as Boolean)
            }
            20 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(requireHandshakeBeforeCall = value as Boolean)
            }
            21 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(callMuteByDefault = value as Boolean)
            }
            22 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(callVideoByDefault = value as Boolean)
            }
            23 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(autoCloseIdleCalls = value as Boolean)
            }
            24 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(deleteLocalAfterDestroy = value as Boolean)
            }
            25 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(notificationPreviewsEnabled = value as Boolean)
            }
            26 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(pushLocalTokenBootstrap = value as Boolean)
            }
            27 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(pushRemoteDeliveryEnabled = value as Boolean)
            }
            28 -> {
                state.value = (state.value as ProfilePrivacySettings).copy(autoDownloadMedia = value as Boolean)
            }
            else -> {
                // Any kind not matched above, including 29, larger numbers and negatives, ends up
                // here and sets allowDirectStrangerMessages.
                state.value = (state.value as ProfilePrivacySettings).copy(allowDirectStrangerMessages = value as Boolean)
            }
        }
    }
}
