/*
 * Wraps a native OAuth request and prints it under a shorter name.
 */
package app.feed

import lorvenix.core.NativeOAuthRequest

data class NativeOAuthData(
    val request: NativeOAuthRequest,
) {
    override fun toString(): String = "NativeOAuth(request=$request)"
}
