// Stand-in for Guava's private table of ASCII digit values (Longs.AsciiDigits), which the
// decompiled tryParse in app/profile2/NearbyUsers.kt reads and no public member of Guava gives.
package primitives

/** The value of each ASCII character as a digit: 0..9 for '0'..'9', 10..35 for letters, -1 otherwise. */
object AsciiDigitTable {
    val digits: ByteArray = ByteArray(128) { code ->
        when (code.toChar()) {
            in '0'..'9' -> (code - '0'.code).toByte()
            in 'a'..'z' -> (code - 'a'.code + 10).toByte()
            in 'A'..'Z' -> (code - 'A'.code + 10).toByte()
            else -> -1
        }
    }
}
