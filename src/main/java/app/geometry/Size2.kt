/*
 * Holds a width and a height as one value: two sizes are equal only when both lengths are equal,
 * and the hash combines both lengths.
 */
package app.geometry

class Size(
    val width: Length,
    val height: Length
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        val Zero = Size(Px.Zero, Px.Zero)
    }
}
