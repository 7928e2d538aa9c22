/*
 * Holds one group event for the plugin-generated serializer. Every property has a default, so
 * input missing any key still decodes, and @SerialName maps the snake_case keys onto these
 * properties.
 */
package lorvenix.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupHubEvent(
    val id: Int = 0,
    val title: String = "",
    val description: String? = null,
    @SerialName("location_name") val locationName: String? = null,
    @SerialName("starts_at") val startsAt: String? = null,
    val capacity: Int = 0,
    @SerialName("attendee_count") val attendeeCount: Int = 0,
    @SerialName("my_status") val myStatus: String? = null,
)
