/*
 * Callable lookup that casts its argument to a String key and reads that key's value from the map.
 */
package app.push

import java.util.LinkedHashMap

class MapLookup(
    @JvmField
    val map: LinkedHashMap<String, String>,
    @JvmField
    val kind: Int
) : (Any) -> Any? {

    override fun invoke(value: Any): Any? {
        val key = value as String
        // Any kind other than 0 or 1 parses the value as an Int, giving null when the key is
        // missing or the value is not numeric.
        return when (kind) {
            0 -> map[key]
            1 -> map[key]
            else -> map[key]?.toIntOrNull()
        }
    }
}
