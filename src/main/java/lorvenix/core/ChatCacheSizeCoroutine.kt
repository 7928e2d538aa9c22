package lorvenix.core

import java.io.File

/**
 * A null where clause deletes every row in chat_messages.
 */
suspend fun clearChatMessages(store: MessageStore) {
    store.database.writableDatabase.delete("chat_messages", null, null)
}

/**
 * The count is 0 when the query returns no row. A missing file reports length 0, so bytes still
 * adds up.
 */
suspend fun chatCacheSize(store: MessageStore): ChatCacheStats {
    val context = store.context
    val count = store.database.readableDatabase.rawQuery(
        "SELECT COUNT(*) FROM chat_messages",
        null,
    ).use { cursor ->
        if (cursor.moveToFirst()) cursor.getInt(0) else 0
    }
    val databaseFile = context.getDatabasePath("lorvenix_chat_messages.db")
    val preferencesFile = File(context.filesDir, "datastore/lorvenix_chat_cache.preferences_pb")
    return ChatCacheStats(
        databaseFile.length() + preferencesFile.length(),
        count,
    )
}
