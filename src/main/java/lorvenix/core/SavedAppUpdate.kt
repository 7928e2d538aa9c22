/*
 * Pairs a Long id with an update manifest and has no serialization annotation.
 */
package lorvenix.core

data class SavedAppUpdate(
    val id: Long,
    val manifest: AppUpdateManifest,
)
