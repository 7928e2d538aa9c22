@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

/**
 * Parses the string as an unsigned decimal [UInt] number.
 * Returns `null` if the string is empty, contains invalid digits,
 * or the value it denotes does not fit into an unsigned [UInt].
 */
fun String.toUIntOrNull(): UInt? {
    checkRadix(10)
    val length = length
    if (length == 0) return null

    val start: Int
    val limit: UInt
    val first = this[0]
    // A leading '+' is skipped. Any other sign rejects the input, and so does a lone "+".
    if (first < '0') {
        start = 1
        if (length == 1) return null
        limit = when (first) {
            '+' -> UInt.MAX_VALUE
            else -> return null
        }
    } else {
        start = 0
        limit = UInt.MAX_VALUE
    }
    // 4294967295 / 36 = 119304647. Up to that value, multiplying by 10 cannot overflow, so the
    // finer check is skipped.
    val limitForMaxRadix = UInt.MAX_VALUE / 36u
    var result = 0u
    for (i in start..length - 1) {
        val digit = this[i].digitToIntOrNull(10) ?: return null
        if (result > limitForMaxRadix) {
            // Above 429496729, multiplying by 10 would exceed UInt.MAX_VALUE.
            if (result > limit / 10u) return null
        }
        result *= 10u
        val beforeAdding = result
        result += digit.toUInt()
        // The sum wraps on overflow. For "4294967296", 4294967290 + 6 wraps to 0, which is
        // smaller.
        if (result < beforeAdding) return null
    }
    return result
}

/**
 * Parses the string as an unsigned decimal [ULong] number.
 * Returns `null` if the string is empty, contains invalid digits,
 * or the value it denotes does not fit into an unsigned [ULong].
 */
fun String.toULongOrNull(): ULong? {
    checkRadix(10)
    val length = length
    if (length == 0) return null

    val start: Int
    val limit: ULong
    val first = this[0]
    if (first < '0') {
        start = 1
        if (length == 1) return null
        limit = when (first) {
            '+' -> ULong.MAX_VALUE
            else -> return null
        }
    } else {
        start = 0
        limit = ULong.MAX_VALUE
    }
    // Same bounds as the UInt version, scaled to ULong.MAX_VALUE.
    val limitForMaxRadix = ULong.MAX_VALUE / 36uL
    var result = 0u.toULong()
    for (i in start..length - 1) {
        val digit = this[i].digitToIntOrNull(10) ?: return null
        if (result > limitForMaxRadix) {
            if (result > limit / 10uL) return null
        }
        result *= 10uL
        val beforeAdding = result
        result += digit.toULong()
        if (result < beforeAdding) return null
    }
    return result
}
