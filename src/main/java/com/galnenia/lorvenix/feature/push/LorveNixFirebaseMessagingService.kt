/*
 * Receives push messages and turns each one into a call action or a notification, and hands new
 * push tokens to a background sync job. onMessageReceived reads the merged payload and picks a
 * channel from its kind or event. It then stops a matching active call, starts LorveNixCallService
 * for an invite, or posts a notification whose tap opens MainActivity with a link built by
 * resolveLink. A notification is posted only when the call service did not take the message over.
 * onNewToken stores the token with the application and queues PushTokenSyncWorker under one unique
 * name.
 */
package com.galnenia.lorvenix.feature.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import payload.mergePayload
import payload.parseVmtalkUrl
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galnenia.lorvenix.LorveNixApplication
import com.galnenia.lorvenix.MainActivity
import com.galnenia.lorvenix.R
import com.galnenia.lorvenix.feature.call.LorveNixCallService
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

internal class LorveNixFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data.mergePayload()
        val eventType =
            (data["event"] ?: data["event_type"] ?: data["call_state"]).orEmpty().lowercase()
        val channelId =
            when {
                // The call test comes first, so a payload with kind chat but an event such as
                // call_ended still lands on the call channel. Anything that is neither call nor
                // chat goes to the system channel.
                data["kind"] == "call" ||
                    data["kind"] == "call_event" ||
                    data["type"] == "call_event" ||
                    eventType.startsWith("call_") -> CALL_CHANNEL_ID
                data["kind"] == "chat" -> CHAT_CHANNEL_ID
                else -> "lorvenix_system"
            }
        val manager = getSystemService(NotificationManager::class.java)
        // All three channels are created on every message. Creating a channel whose ID already
        // exists does not reset the importance the user chose, so repeating this keeps the user's
        // settings.
        manager.createNotificationChannel(NotificationChannel(CHAT_CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_HIGH))
        manager.createNotificationChannel(NotificationChannel(CALL_CHANNEL_ID, "音视频通话", NotificationManager.IMPORTANCE_HIGH))
        manager.createNotificationChannel(
            NotificationChannel(
                "lorvenix_system",
                "系统通知",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        )

        // A finished call only stops the matching active call; no notification is shown.
        if (
            channelId == CALL_CHANNEL_ID &&
            eventType in setOf(
                "call_ended",
                "call_unanswered",
                "call_rejected",
                "call_declined",
                "ended",
                "rejected",
                "declined",
                "cancelled",
                "canceled",
                "unanswered",
                "timeout"
            )
        ) {
            // The room comes from room_id, roomId or room. A blank room never stops anything, and
            // an end event for another room leaves the active call running.
            val roomId = (data["room_id"] ?: data["roomId"] ?: data["room"]).orEmpty()
            val call = LorveNixCallService.instance
            if (call != null && roomId.isNotBlank() && call.roomId == roomId) {
                // Stopping runs on the call service's handler rather than on this messaging
                // thread.
                call.handler.post { call.stopFromRoomEvent(roomId) }
            }
            return
        }

        // True when the call service took over the incoming call, so the notification is not posted.
        val delivered =
            if (
                channelId == CALL_CHANNEL_ID &&
                eventType in setOf("call_invited", "call_invite", "incoming", "ringing", "call_created", "created")
            ) {
                val incoming =
                    Intent(this, LorveNixCallService::class.java).apply {
                        action = "com.galnenia.lorvenix.call.INCOMING"
                        // Missing or non-numeric conversation and actor IDs become 0. The caller
                        // name falls back through caller_name, sender_name and the notification
                        // title to a fixed text.
                        putExtra(
                            "caller_name",
                            data["caller_name"] ?: data["sender_name"] ?: message.notification?.title ?: "有人",
                        )
                        putExtra("conversation_id", (data["conversation_id"] ?: data["conversationId"])?.toIntOrNull() ?: 0)
                        putExtra("room_id", data["room_id"] ?: data["roomId"] ?: data["room"].orEmpty())
                        putExtra("call_type", data["call_type"] ?: data["callType"] ?: "voice")
                        putExtra("actor_id", (data["actor_id"] ?: data["operatorId"] ?: data["operator_id"])?.toIntOrNull() ?: 0)
                    }
                // This is true only when startForegroundService returned without throwing. If it
                // throws, the exception is dropped and the normal notification below is posted
                // instead.
                runCatching { startForegroundService(incoming) }.isSuccess
            } else {
                false
            }

        // A null link leaves the intent without data, so the tap just opens MainActivity.
        val link = resolveLink(data.mergePayload())
        val open =
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (link != null) {
                    this.data = Uri.parse(link)
                }
            }
        val content =
            PendingIntent.getActivity(
                this,
                data.hashCode(),
                open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        val notification =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(message.notification?.title ?: data["title"] ?: "LorveNix")
                .setContentText(message.notification?.body ?: data["body"] ?: "你有一条新消息")
                .setContentIntent(content)
                .setAutoCancel(true)
                .setPriority(if (channelId == CALL_CHANNEL_ID) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_DEFAULT)
                .build()

        if (!delivered) {
            val notificationManager = NotificationManagerCompat.from(this)
            if (notificationManager.areNotificationsEnabled()) {
                runCatching {
                    // A notification_id in the payload is hashed, so the same ID replaces the
                    // earlier notification. Without one, the current time cut to an Int gives each
                    // message its own ID. Any exception from notify is dropped.
                    notificationManager.notify(data["notification_id"]?.hashCode() ?: System.currentTimeMillis().toInt(), notification)
                }
            }
        }
    }

    private fun resolveLink(data: Map<String, String>): String? {
        data["deep_link"]?.parseVmtalkUrl()?.let { return it }
        data["url"]?.parseVmtalkUrl()?.let { return it }

        // Here event_type is read before event, the reverse of onMessageReceived, and blank values
        // are skipped.
        val event = listOf("event_type", "event", "call_state").mapNotNull(data::get).firstOrNull { it.isNotBlank() }?.trim()?.lowercase()
        val type = listOf("entity_type", "entityType", "target_type", "targetType").mapNotNull(data::get).firstOrNull { it.isNotBlank() }?.trim()?.lowercase()
        // The ID is the first numeric value of entity_id, entityId and id, then of
        // conversation_id, group_id and user_id. Without any of them, no link is made.
        val id =
            listOf("entity_id", "entityId", "id")
                .mapNotNull { data[it]?.toIntOrNull() }
                .firstOrNull() ?: data["conversation_id"]?.toIntOrNull() ?: data["group_id"]?.toIntOrNull()
                ?: data["user_id"]?.toIntOrNull() ?: return null
        val kind = event?.takeIf { it !in setOf("notification", "notification_created", "generic", "system") } ?: type ?: return null
        val conversationId = data["conversation_id"]?.toIntOrNull() ?: id
        return when {
            kind.startsWith("call_") || kind == "call" || kind == "incoming" || kind == "ringing" -> {
                val room = data["room_id"] ?: data["roomId"] ?: data["room"].orEmpty()
                // Only video, in any case, gives video; anything else, including a missing value,
                // gives voice. The room is URL-encoded, but actorId is inserted as it stands.
                val callType = if ((data["call_type"] ?: data["callType"])?.equals("video", ignoreCase = true) == true) "video" else "voice"
                val actorId = data["actor_id"] ?: data["actorId"] ?: data["operator_id"] ?: "0"
                "lorvenix://call?conversation_id=$conversationId&room_id=${URLEncoder.encode(room, Charsets.UTF_8.name())}&type=$callType&actor_id=$actorId"
            }
            kind.startsWith("moment_") || kind in setOf("moment", "moments", "dynamic") -> "lorvenix://moment?id=$id"
            kind.startsWith("video_") || kind in setOf("video", "videos") -> "lorvenix://video?id=$id"
            kind.startsWith("article_") || kind in setOf("article", "articles") -> "lorvenix://article?id=$id"
            // The contains check catches any invite not matched earlier. call_invite already
            // matched the call branch, but friend_invite lands here rather than on profile, since
            // this branch comes first.
            kind.startsWith("group_") || kind.startsWith("group.") || kind in setOf("group", "groups") || kind.contains("invite") ->
                "lorvenix://group?id=$id"
            kind.startsWith("message_") || kind.startsWith("chat_") ||
                kind in setOf("conversation", "conversations", "message", "messages", "temp_conversation", "new_message") -> {
                val targetMessageId = data["message_id"]?.toIntOrNull()
                val targetServerSeq = data["server_seq"]?.toLongOrNull()
                buildString {
                    append("lorvenix://conversation?id=").append(conversationId)
                    if (targetMessageId != null && targetMessageId > 0 && data["conversation_id"]?.toIntOrNull() != null) {
                        append("&message_id=").append(targetMessageId)
                        if (targetServerSeq != null && targetServerSeq > 0) {
                            append("&server_seq=").append(targetServerSeq)
                        }
                    }
                }
            }
            kind.startsWith("friend_") || kind.startsWith("profile_") || kind in setOf("profile", "user", "users") ->
                "lorvenix://profile?id=$id"
            else -> null
        }
    }

    override fun onNewToken(token: String) {
        // Kept at once, so a token handed over while nobody is signed in registers at the next sign-in.
        (application as? LorveNixApplication)?.keepPushToken(token)
        val request =
            OneTimeWorkRequestBuilder<PushTokenSyncWorker>()
                .setInputData(workDataOf("fcm_token" to token))
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .setInitialDelay(15, TimeUnit.SECONDS)
                .build()
        // REPLACE under one fixed name means a newer token cancels a sync still pending for an
        // older one, so only the latest queued token is sent.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            "lorvenix-push-token-sync",
            ExistingWorkPolicy.REPLACE,
            request,
        )
    }

    companion object {
        private const val CHAT_CHANNEL_ID = "lorvenix_chat"
        private const val CALL_CHANNEL_ID = "lorvenix_call"
    }
}
