@file:kotlinx.serialization.UseSerializers(DeviceSummarySerializer::class)

package lorvenix.core

import kotlinx.serialization.Serializable

/**
 * All fields default, so an empty object decodes to ok=false with no items.
 */
@Serializable
data class DeviceListResponse(
    val ok: Boolean = false,
    val items: List<DeviceSummary> = emptyList(),
    val summary: DeviceSummary? = null,
    val message: String? = null,
)
