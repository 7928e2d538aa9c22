/*
 * Turns a ContentMeta's saved values into a map to save, returning null when that map is empty.
 */
package app.ui

import androidx.compose.runtime.saveable.SaverScope

private object NullIfEmptyMap : (SaverScope, ContentMeta) -> Map<*, *>? {
    override fun invoke(obj: SaverScope, obj2: ContentMeta): Map<*, *>? {
        val map = obj2.savedValues()
        return if (map.isEmpty()) null else map
    }
}
