/*
 * Starts microphone recording into a new AAC file in a per-user, per-session folder. It keeps the
 * running MediaRecorder and its file in public fields. A second start is refused while recorder is
 * set, and both fields are written only after recording has begun.
 */
package app.chat

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File
import java.util.UUID

// 录音器，负责启动录音并记录当前录音器与输出文件
class VoiceRecorder(
    val context: Context,
    val userId: Int,
    val sessionId: Int,
) {
    /**
     * Rebuilt on each read; for example, user 3 and session 7 give filesDir/shared/voice/3/7.
     */
    val voiceDir: File
        get() = File(context.filesDir, "shared/voice/$userId/$sessionId")

    @JvmField var recorder: MediaRecorder? = null
    @JvmField var outputFile: File? = null

    // 启动录音，输出到当前用户会话的语音目录下的新文件
    fun start() {
        // Throws IllegalStateException while a recorder is held, and IllegalArgumentException for
        // a user or session id of zero or less.
        check(recorder == null) { "录音正在进行" }
        require(userId > 0 && sessionId > 0) { "登录状态已失效" }
        voiceDir.mkdirs()
        val file = File(voiceDir, "voice-${UUID.randomUUID()}.m4a")
        val instance = buildRecorder()
        // MediaRecorder needs this order: source, then format, then encoder settings, with the
        // output file set before prepare and start.
        instance.setAudioSource(MediaRecorder.AudioSource.MIC)
        instance.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        instance.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        instance.setAudioEncodingBitRate(96_000)
        instance.setAudioSamplingRate(44_100)
        try {
            instance.setOutputFile(file.absolutePath)
            instance.prepare()
            instance.start()
        } catch (e: Exception) {
            // Release frees the native recorder on failure; the fields keep their earlier values,
            // so start can be tried again.
            instance.release()
            throw e
        }
        recorder = instance
        outputFile = file
    }

    // 根据版本选择合适的录音器
    private fun buildRecorder(): MediaRecorder {
        // Android 12 and later use the constructor that takes a context; older versions use the
        // deprecated no-argument one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }
    }

}
