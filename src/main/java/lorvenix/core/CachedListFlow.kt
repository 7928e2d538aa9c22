/*
 * Turns each preferences snapshot into a pending-message list: the entry under the key built from
 * cacheKeyA and cacheKeyB is decoded with cache.state's string format and passed to upstream.
 */
package lorvenix.core

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer

class CachedListFlow(
    val upstream: FlowCollector<List<CachedPendingMessage>>,
    val cache: MessageStore,
    val cacheKeyA: Int,
    val cacheKeyB: Int,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing or undecodable cached value yields an empty list.
        val raw = value[MessageStore.pendingKey(cacheKeyA, cacheKeyB)] as String?
        val decoded = raw?.let {
            runCatching {
                cache.state.decodeFromString(ListSerializer(CachedPendingMessage.serializer()), it)
            }.getOrDefault(emptyList())
        } ?: emptyList()
        // Runs once per snapshot, so upstream gets an empty list, not silence, when the entry is
        // absent.
        upstream.emit(decoded)
    }
}
