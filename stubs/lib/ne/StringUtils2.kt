// Bridge standing in for kotlin-stdlib's String?.equals(String?, ignoreCase = false)
// (kotlin.text.StringsKt), which minified code calls as ne.StringUtils2.equalsNullSafe (R8 dropped
// the constant ignoreCase).
package ne

object StringUtils2 {
    /** Hands on to `a.equals(b)`: true when both are null or both hold the same text. */
    @JvmStatic
    fun equalsNullSafe(a: String?, b: String?): Boolean = a.equals(b)
}
