/*
 * String helpers that match a possibly parenthesised value and format a collection as an indented
 * block that ends with a brace.
 */
package app.profile2

/** current 等于 expected，或 current 整体被一对最外层括号包住、去掉括号并去除首尾空白后等于 expected。 */
fun matchesParenthesizedValue(current: String, expected: String?): Boolean {
    if (current == expected) return true
    if (current.isEmpty()) return false
    var depth = 0
    current.forEachIndexed { index, c ->
        if (index == 0 && c != '(') return false
        if (c == '(') depth++
        else if (c == ')') {
            // "(a)(b)" returns false at index 2, because the first group closes before the end of
            // the string.
            depth--
            if (depth == 0 && index != current.length - 1) return false
        }
    }
    return depth == 0 && current.substring(1, current.length - 1).trim() == expected
}

/** 非空集合逐行拼接后追加 "},"，空集合返回 " }"。 */
fun joinLines(collection: Collection<*>): String {
    if (collection.isEmpty()) return " }"
    return collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
}
