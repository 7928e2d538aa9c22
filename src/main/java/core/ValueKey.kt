/*
 * Makes a map or set key from a value, a ValueHasher that defines the value's equality and hash,
 * and an extra component.
 */
package core

import app.preview.ValueHasher
import j9.ValueExtra

class ValueKey(
    val value: Any?,
    val hasher: ValueHasher,
    val extra: ValueExtra
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ValueKey) {
            return hasher == other.hasher &&
                    hasher.equal(value, other.value) &&
                    extra == other.extra
        }
        return false
    }

    override fun hashCode(): Int {
        var result = hasher.hashCode()
        // The value is hashed through the hasher, so values that hasher.equal treats as equal
        // produce the same hash, as equals requires.
        result = 31 * result + hasher.hash(value)
        result = 31 * result + extra.hashCode()
        return result
    }
}
