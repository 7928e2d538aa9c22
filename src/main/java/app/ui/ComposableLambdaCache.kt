/*
 * Caches one composable lambda per item key, so an item's content lambda is reused while its index
 * and content type stay the same. composableLambda looks up the slot by key and returns its stored
 * lambda, building and storing one if it is absent. Otherwise it replaces the slot under that key
 * with a new CacheSlot and builds that slot's lambda. getSlotKey maps an object to a cached slot's
 * contentType, or else to a key from the current LazyItemProvider.
 */
package app.ui

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.SaveableStateHolder
import content.ItemContentLambda
import state.ValueSource

internal class ComposableLambdaCache(
    val keyProvider: SaveableStateHolder,
    val itemProvider: ValueSource,
) {
    private val slotCache = MutableScatterMap<Any, CacheSlot>()

    fun composableLambda(index: Int, key: Any, content: Any?): (Composer, Int) -> Any? {
        val slot = this.slotCache[key]
        // A slot is reused only when both its index and its content match, so a moved item or a
        // changed content type gets a fresh slot that overwrites the old one.
        if (slot != null && slot.index == index && slot.contentType == content) {
            val cached = slot.content
            if (cached == null) {
                val block = ItemContentLambda(1, slot.factory, slot)
                return composableLambdaInstance(1_403_994_769, true, block).also { slot.content = it }
            }
            return cached
        }

        val newSlot = CacheSlot(this, index, key, content)
        this.slotCache[key] = newSlot
        val cached = newSlot.content
        if (cached == null) {
            val block = ItemContentLambda(1, this, newSlot)
            return composableLambdaInstance(1_403_994_769, true, block).also { newSlot.content = it }
        }
        return cached
    }

    fun getSlotKey(interactionSource: Any?): Any? {
        if (interactionSource != null) {
            val slot = this.slotCache[interactionSource]
            if (slot != null) {
                return slot.contentType
            }
            // With no cached slot, the object is looked up as a key in the current provider, and
            // an index of -1 yields null.
            val provider = itemProvider.current() as LazyItemProvider
            val index = provider.getIndex(interactionSource)
            if (index != -1) {
                return provider.getKey(index)
            }
        }
        return null
    }
}
