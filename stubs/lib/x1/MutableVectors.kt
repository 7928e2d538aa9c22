// Bridge standing in for the constructor MutableVector(content, size) of Compose runtime
// (androidx.compose.runtime.collection.MutableVector, runtime-android 1.12.1), called by minified
// code with the content array only (R8 dropped the constant size 0, as in mutableVectorOf()).
package x1

import androidx.compose.runtime.collection.MutableVector

internal object MutableVectors {
    /** Hands on to `MutableVector(content, 0)`: an empty vector backed by [content]. */
    fun <T> wrap(content: Array<T?>): MutableVector<T> = MutableVector(content, 0)
}
