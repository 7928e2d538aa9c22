package lorvenix.core

import android.content.Context
import app.ui.getMessages as readCachedMessages
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class MessageStore(internal val context: Context) {
    /**
     * Unknown keys are ignored so stored JSON carrying extra fields still decodes.
     */
    val state = Json { ignoreUnknownKeys = true }
    val database = MessageCacheHelper(
        context = context.applicationContext,
        databaseName = "lorvenix_chat_messages.db",
        factory = null,
        databaseVersion = 1,
    )

    suspend fun getMessages(
        conversationId: Int,
        targetUserId: Int,
    ): List<ChatMessage> {
        val stored = withContext(Dispatchers.IO) { readCachedMessages(targetUserId, conversationId) }
        // The database wins; the preference cache is read only when it holds nothing for this
        // pair.
        if (stored.isNotEmpty()) return stored

        // Fall back to the preferences cache and move what it holds into the database.
        val cachedRaw = context.lorveNixChatDataStore.data.readSnapshot(messagesKey(conversationId, targetUserId))
            ?: return emptyList()
        // A malformed cached list returns empty and leaves the entry in place.
        val cachedMessages = runCatching {
            state.decodeFromString(ListSerializer(CachedChatMessage.serializer()), cachedRaw)
        }.getOrNull() ?: return emptyList()
        // Each rawJson decodes separately, so one bad item is dropped without losing the rest.
        val messages = cachedMessages.mapNotNull { item ->
            runCatching { state.decodeFromString(ChatMessage.serializer(), item.rawJson) }.getOrNull()
        }
        if (messages.isNotEmpty()) {
            // Inserting before removing means a throwing insert keeps the cached copy for the next
            // call.
            withContext(Dispatchers.IO) { database.insertMessages(conversationId, targetUserId, messages) }
            context.lorveNixChatDataStore.edit { preferences ->
                preferences.remove(messagesKey(conversationId, targetUserId))
            }
        }
        return messages
    }

    suspend fun storeMessages(
        conversationId: Int,
        targetUserId: Int,
        messages: List<ChatMessage>,
    ) {
        // Dropping the preference entry stops getMessages from reviving older cached messages when
        // this pair's stored list is empty.
        withContext(Dispatchers.IO) { database.replaceMessages(messages, targetUserId, conversationId) }
        context.lorveNixChatDataStore.edit { preferences ->
            preferences.remove(messagesKey(conversationId, targetUserId))
        }
    }

    suspend fun getPending(
        conversationId: Int,
        targetUserId: Int,
    ): List<CachedPendingMessage> {
        val raw = context.lorveNixChatDataStore.data.readSnapshot(pendingKey(conversationId, targetUserId))
            ?: return emptyList()
        return runCatching {
            state.decodeFromString(ListSerializer(CachedPendingMessage.serializer()), raw)
        }.getOrDefault(emptyList())
    }

    suspend fun getDraft(
        conversationId: Int,
        targetUserId: Int,
    ): String {
        return context.lorveNixChatDataStore.data
            .readSnapshot(stringPreferencesKey("draft:$conversationId:$targetUserId"))
            ?: ""
    }

    suspend fun getPendingIds(conversationId: Int): List<Int> {
        // The trailing colon keeps conversation 7 from matching keys of 70; "pending:7:42" yields
        // 42.
        val prefix = "pending:$conversationId:"
        return context.lorveNixChatDataStore.data.first().asMap().keys
            .mapNotNull { key ->
                key.name.takeIf { it.startsWith(prefix) }?.substringAfter(prefix)?.toIntOrNull()
            }
            .distinct()
            .sorted()
    }

    /**
     * Rewrites this pair's outbox with [edit] while [isEnabled] holds; an empty result removes
     * the entry. A list that cannot be decoded counts as empty.
     */
    suspend fun runWithCallbacks(
        conversationId: Int,
        targetUserId: Int,
        isEnabled: () -> Boolean,
        edit: List<CachedPendingMessage>.() -> List<CachedPendingMessage>,
    ) {
        val serializer = ListSerializer(CachedPendingMessage.serializer())
        context.lorveNixChatDataStore.edit { preferences ->
            if (!isEnabled()) return@edit
            val key = pendingKey(conversationId, targetUserId)
            val saved = preferences[key]?.let { runCatching { state.decodeFromString(serializer, it) }.getOrNull() }
            val updated = saved.orEmpty().edit()
            if (updated.isEmpty()) preferences.remove(key) else preferences[key] = state.encodeToString(serializer, updated)
        }
    }

    suspend fun sync() {
        // Closes the database, then clears every preference key, not just one conversation's.
        withContext(Dispatchers.IO) { database.readableDatabase.close() }
        context.lorveNixChatDataStore.edit { preferences -> preferences.clear() }
    }

    companion object {
        fun messagesKey(
            conversationId: Int,
            targetUserId: Int,
        ) = stringPreferencesKey("messages:$conversationId:$targetUserId")

        fun pendingKey(
            conversationId: Int,
            targetUserId: Int,
        ) = stringPreferencesKey("pending:$conversationId:$targetUserId")
    }
}

/** The outbox without the entry [id]. */
fun List<CachedPendingMessage>.deletePending(id: String): List<CachedPendingMessage> = filterNot { it.id == id }

/** The outbox with [reason] on the entry [id]; a permanent failure blocks it from automatic retries. */
fun List<CachedPendingMessage>.updatePending(id: String, reason: String, permanent: Boolean): List<CachedPendingMessage> =
    map { if (it.id == id) CachedPendingMessage.copyWithErrorBlocked(it, reason, permanent) else it }
