/*
 * Wraps a single autofill hint in an AndroidContentType and reads the hints back as an array; the
 * cast throws for any other content type.
 */
package app.profile2

import androidx.compose.ui.autofill.AndroidContentType

fun fromSingleType(hint: String): AndroidContentType = AndroidContentType(java.util.Collections.singleton(hint))

fun toContentTypeArray(contentType: i2.k_2): Array<String> {
    val androidContentType = contentType as AndroidContentType
    return androidContentType.b.toTypedArray<String>()
}
