/*
 * Holds a nearby-search reply: a success flag, three separate NearbyUser lists (users, items,
 * data), a NearbyGroup list, two result counts, an optional radius, and an optional message and
 * code. Every property has a default, and encoding and decoding go through
 * NearbyResponseSerializer.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = NearbyResponseSerializer::class)
data class NearbyResponse(
    val ok: Boolean = false,
    val users: List<NearbyUser> = emptyList(),
    val items: List<NearbyUser> = emptyList(),
    val data: List<NearbyUser> = emptyList(),
    val groups: List<NearbyGroup> = emptyList(),
    @SerialName("result_count") val resultCount: Int = 0,
    @SerialName("group_result_count") val groupResultCount: Int = 0,
    @SerialName("radius_km") val radiusKm: Double? = null,
    val message: String? = null,
    val code: String? = null,
) {
    /**
     * PUBLICATION mode may run an initializer more than once if threads race on first access, but
     * only the first stored result is kept and returned; index 0 holds the Boolean serializer.
     */
    companion object {
        /** The element serializers by index (the lists of users, items, data and groups at 1..4), built on first use. */
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { Boolean.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NearbyUser.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NearbyUser.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NearbyUser.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NearbyGroup.serializer()) },
        )
    }
}
