package app.route

import java.util.Comparator

// Compares strings from the fifth character on, then by length.
class SkipPrefixComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val skip = 4
        val size = Math.min(a.length, b.length)

        // Strings of four or fewer characters skip this loop, so only their lengths decide the
        // result. For example, "abcdX" vs "zzzzA" returns 1 because X sorts after A.
        for (index in skip until size) {
            val ca = a[index]
            val cb = b[index]
            if (ca != cb) {
                return if (ca.compareTo(cb) < 0) -1 else 1
            }
        }

        val al = a.length
        val bl = b.length
        return when {
            // Strings that differ only in their first four characters compare as equal.
            al == bl -> 0
            al < bl -> -1
            else -> 1
        }
    }
}
