// Stand-in for the journal state of Coil's disk cache (coil.disk.DiskLruCache), whose cleanup task R8
// merged into UpdateChecker as its mode 0. Coil is not a dependency here, and the members the task
// touches are private in Coil's own class; this names only those members. Nothing in the app
// creates one, so mode 0 never runs.
package app.update

import okio.BufferedSink

interface FriendListSections {
    val lock: Any
    val initialized: Boolean
    val closed: Boolean
    var mostRecentTrimFailed: Boolean
    var mostRecentRebuildFailed: Boolean
    val redundantOpCount: Int
    var journalWriter: BufferedSink?

    fun trimToSize()

    fun rebuildJournal()
}
