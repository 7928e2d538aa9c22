/*
 * Any method except an exact, case-sensitive GET or HEAD has a body.
 */
package app.util

internal fun hasRequestBody(method: String): Boolean {
    return !method.equals("GET") && !method.equals("HEAD")
}
