package com.galnenia.lorvenix.feature.call

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.galnenia.lorvenix.MainActivity
import com.galnenia.lorvenix.R
import java.net.URLEncoder

/**
 * Keeps a ringing (action INCOMING) or running (action ACTIVE) call in the foreground with its
 * notification; a tap opens the call link in MainActivity. Started by the push service and by the
 * chat's call sync; a room event for its room ends it.
 */
class LorveNixCallService : Service() {
    val handler = Handler(Looper.getMainLooper())

    @Volatile
    var roomId: String? = null
        private set

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        if (action != INCOMING && action != ACTIVE) {
            stop()
            return START_NOT_STICKY
        }
        instance = this
        roomId = intent.getStringExtra("room_id")
        val conversationId = intent.getIntExtra("conversation_id", 0)
        val type = if (intent.getStringExtra("call_type") == "video") "video" else "voice"
        val link = "lorvenix://call?conversation_id=$conversationId&room_id=" +
            URLEncoder.encode(roomId.orEmpty(), Charsets.UTF_8.name()) +
            "&type=$type&actor_id=${intent.getIntExtra("actor_id", 0)}"
        val open = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            data = Uri.parse(link)
        }
        val content = PendingIntent.getActivity(this, link.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(CHANNEL_ID, "音视频通话", NotificationManager.IMPORTANCE_HIGH))
        val kind = if (type == "video") "视频通话" else "语音通话"
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(if (action == INCOMING) intent.getStringExtra("caller_name") ?: "有人" else kind)
            .setContentText(if (action == INCOMING) "邀请你$kind" else "通话中")
            .setContentIntent(content)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .build()
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    /** Ends the ringing or running call of [room]; other rooms leave it running. */
    fun stopFromRoomEvent(room: String) {
        if (room == roomId) stop()
    }

    private fun stop() {
        if (instance === this) instance = null
        roomId = null
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        private const val INCOMING = "com.galnenia.lorvenix.call.INCOMING"
        private const val ACTIVE = "com.galnenia.lorvenix.call.ACTIVE"
        private const val CHANNEL_ID = "lorvenix_call"
        private const val NOTIFICATION_ID = 4101

        /** The service while a call rings or runs, else null. */
        @Volatile
        var instance: LorveNixCallService? = null
            private set
    }
}
