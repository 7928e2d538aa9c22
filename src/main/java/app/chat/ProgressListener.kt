package app.chat

/** Told how many bytes of an upload went out so far, of [total] (-1 when unknown). */
fun interface ProgressListener {
    fun onProgress(written: Long, total: Long)
}
