/*
 * Loads up to 200 stored chat messages for one account and conversation, in ascending message id
 * order, by decoding each row's raw JSON into a ChatMessage. A row whose JSON fails to decode is
 * dropped, so the list can be shorter than the rows read.
 */
package app.ui

import lorvenix.core.ChatMessage
import lorvenix.core.MessageStore
import kotlinx.serialization.json.Json

internal suspend fun MessageStore.getMessages(accountId: Int, conversationId: Int): List<ChatMessage> {
    val database = database
    return buildList {
        database.readableDatabase.query(
            "chat_messages",
            arrayOf("raw_json"),
            "account_id = ? AND conversation_id = ?",
            arrayOf(accountId.toString(), conversationId.toString()),
            null,
            null,
            "message_id ASC",
            "200",
        ).use { cursor ->
            val rawIndex = cursor.getColumnIndexOrThrow("raw_json")
            // The query's limit argument caps this loop at 200 rows, and use closes the cursor
            // once the loop ends.
            while (cursor.moveToNext()) {
                // Rows that cannot be parsed are skipped.
                runCatching {
                    Json.decodeFromString(
                        ChatMessage.serializer(),
                        cursor.getString(rawIndex),
                    )
                }.getOrNull()?.let(::add)
            }
        }
    }
}
