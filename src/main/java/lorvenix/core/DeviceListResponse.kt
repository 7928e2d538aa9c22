/*
 * Response listing devices, with an ok flag, an optional summary and an optional message. The
 * file-level UseSerializers makes the DeviceSummary properties here use DeviceSummarySerializer,
 * and the companion keeps one serializer slot per property.
 */
@file:kotlinx.serialization.UseSerializers(DeviceSummarySerializer::class)

package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class DeviceListResponse(
    val ok: Boolean = false,
    val items: List<DeviceSummary> = emptyList(),
    val summary: DeviceSummary? = null,
    val message: String? = null,
) {
    companion object {
        /** One slot per property; the items list serializer (slot 1) is built on first use. */
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DeviceSummarySerializer) },
            null,
            null,
        )
    }
}
