// Bridge standing in for Guava's Strings.lenientFormat (guava 33.0.0-android), which
// app/vision/registry/Checks.kt (Guava's Preconditions index messages) calls as
// LenientFormat.format.
package app.profile2

import com.google.common.base.Strings

object LenientFormat {
    /** Hands on to `Strings.lenientFormat(template, args)`: each %s takes the next argument. */
    @JvmStatic
    fun format(template: String, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}
