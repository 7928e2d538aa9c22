/*
 * The file-level annotation makes the settings property use ProfilePrivacySettingsSerializer; all
 * four properties have defaults.
 */
@file:kotlinx.serialization.UseSerializers(ProfilePrivacySettingsSerializer::class)

package lorvenix.core

import kotlinx.serialization.Serializable

@Serializable
data class ProfilePrivacyResponse(val ok: Boolean = false, val settings: ProfilePrivacySettings? = null, val message: String? = null, val code: String? = null)
