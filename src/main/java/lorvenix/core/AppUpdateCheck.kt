/*
 * Holds an optional update manifest, an availability flag defaulting to false, and a message.
 */
package lorvenix.core

data class AppUpdateCheck(
    val manifest: AppUpdateManifest? = null,
    val updateAvailable: Boolean = false,
    val message: String? = null
)
