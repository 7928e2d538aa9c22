/*
 * Toggles voice playback for a tapped url through the shared AudioPlayerHolder. A url equal to
 * currentUrl stops and clears it, and the file the holder is already playing pauses. Any other url
 * replaces the player with a new one that prepares asynchronously.
 */
package app.chat

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lorvenix.core.ChatMessage
import lorvenix.core.MainApi
import lorvenix.core.SessionManager

// 语音播放切换：再次点击当前地址则停止；同一文件正在播放则暂停；否则重新开始播放
class PlaybackToggle(
    private val scope: CoroutineScope,
    private val holder: AudioPlayerHolder,
    private val message: ChatMessage,
    private val index: Int?,
    private val session: SessionManager,
    private val api: MainApi,
    private val currentUrl: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Launched on every tap before any branch, so it runs even when the tap only stops or
        // pauses.
        scope.launch { loadCoroutine(message, index, session, api) }
        if (currentUrl.value == url) {
            holder.stopAndRelease()
            currentUrl.value = null
            return
        }
        if (holder.currentFile == url && holder.player?.isPlaying == true) {
            // Pausing keeps the player and currentFile, so a later tap on the same url fails the
            // isPlaying test and restarts from the beginning, unless currentUrl matches first.
            holder.player?.pause()
            return
        }
        holder.stopAndRelease()
        holder.currentFile = url
        val playerInstance = MediaPlayer()
        holder.player = playerInstance
        playerInstance.setOnPreparedListener(PlaybackPreparedListener(holder, url))
        playerInstance.setOnCompletionListener(PlaybackCompletionListener(holder, url))
        playerInstance.setOnErrorListener(PlaybackErrorListener(holder))
        // Failures from setDataSource or prepareAsync are reported with a fallback message and the
        // half-built player is released; errors that arrive after preparation starts go to the
        // error listener instead.
        runCatching {
            playerInstance.setDataSource(url)
            playerInstance.prepareAsync()
        }.onFailure { failure ->
            holder.onError(failure.message ?: "语音播放失败")
            holder.stopAndRelease()
        }
    }
}
