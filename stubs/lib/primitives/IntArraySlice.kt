// Stand-in for Guava's Ints.IntArrayAsList, a private class: the Ints functions that the decompiled
// app/profile2/NearbyUsers.kt holds (asList, toArray) build and read it, and no public member
// of Guava gives it under this form.
package primitives

/** The ints of [array] from [start] until [end], as a list that reads through to the array. */
class IntArraySlice(val start: Int, val end: Int, val array: IntArray) : AbstractList<Int>() {
    override val size: Int get() = end - start

    override fun get(index: Int): Int = array[start + checkElementIndex(index)]

    private fun checkElementIndex(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index $index, size $size")
        return index
    }
}
