/*
 * Wraps another ArticleOpen and forwards each overridden operation to it, with three added
 * behaviours. sink first creates any missing parent directories, list returns its entries sorted,
 * and metadataOrNull rebuilds metadata that has a symlink target into a new CallConnectedState.
 * The other calls pass straight through to the delegate.
 */
package app.update

import files.ArticleOpen
import files.CallConnectedState
import files.FileHandle
import files.Path
import files.Sink
import files.Source

class DelegatingFileSystem(val delegate: ArticleOpen) : ArticleOpen() {

    override fun sink(
        file: Path,
        mustCreate: Boolean
    ): Sink {
        // ensure that we don't skip any directory creations
        file.parent?.let { parentFile ->
            createParentDirectories(parentFile)
        }

        return delegate.sink(file, mustCreate)
    }

    private fun createParentDirectories(file: Path) {
        // ascend and collect the missing directories, outermost first
        val stackToCreate = ArrayDeque<Path>()
        var current: Path? = file
        // Climbs until it reaches an ancestor that exists or runs out of parents. For a/b/c where
        // only a exists, the deque becomes [a/b, a/b/c], so parents are created before their
        // children.
        while (current != null && !exists(current)) {
            stackToCreate.addFirst(current)
            current = current.parent
        }

        stackToCreate.forEach { dirToCreate ->
            createDirectory(dirToCreate)
        }
    }

    override fun appendingSink(
        file: Path
    ): Sink = delegate.appendingSink(file)

    override fun list(dir: Path): List<Path> =
        delegate.list(dir)
            .toMutableList()
            .also { it.sort() }

    override fun metadataOrNull(path: Path): CallConnectedState? {
        val metadata = delegate.metadataOrNull(path) ?: return null
        // Metadata without a symlink target is returned as it is; otherwise the same fields are
        // copied into a new instance.
        val symlinkTarget = metadata.symlinkTarget ?: return metadata
        return CallConnectedState(
            metadata.isRegularFile,
            metadata.isDirectory,
            symlinkTarget,
            metadata.size,
            metadata.createdAtMillis,
            metadata.lastModifiedAtMillis,
            metadata.lastAccessedAtMillis,
            metadata.extras,
        )
    }

    override fun delete(path: Path) =
        delegate.delete(path)

    override fun source(
        file: Path
    ): Source = delegate.source(file)

    override fun createDirectory(dir: Path) =
        delegate.createDirectory(dir)

    override fun openReadOnly(path: Path): FileHandle =
        delegate.openReadOnly(path)

    override fun move(source: Path, target: Path) =
        delegate.move(source, target)

    override fun close() =
        delegate.close()

    override fun toString() = "${DelegatingFileSystem::class.simpleName}($delegate)"
}
