/*
 * Caches chat messages per account and conversation in one SQLite table, keeping each message's
 * id, server sequence and full JSON form. replaceMessages swaps out a conversation's whole set and
 * trims it to the newest 200 rows. insertMessages adds or overwrites rows and trims nothing. Both
 * write through writeMessage inside a transaction, so a failure leaves the conversation as it was.
 */
package lorvenix.core

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.serialization.json.Json

class MessageCacheHelper(
    context: Context,
    databaseName: String,
    factory: SQLiteDatabase.CursorFactory?,
    databaseVersion: Int,
) : SQLiteOpenHelper(context, databaseName, factory, databaseVersion) {
    override fun onCreate(db: SQLiteDatabase) {
        // The composite primary key makes a message id unique only within one account and
        // conversation, and writeMessage relies on that key to overwrite rows.
        db.execSQL(
            """CREATE TABLE chat_messages (
                account_id INTEGER NOT NULL,
                conversation_id INTEGER NOT NULL,
                message_id INTEGER NOT NULL,
                server_seq INTEGER NOT NULL,
                raw_json TEXT NOT NULL,
                updated_at INTEGER NOT NULL,
                PRIMARY KEY (account_id, conversation_id, message_id)
            )""",
        )
        db.execSQL(
            "CREATE INDEX chat_messages_timeline ON chat_messages(account_id, conversation_id, message_id)",
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only a database below version 1 gets the table here; upgrades from version 1 onward
        // leave the schema as it is.
        if (oldVersion < 1) {
            onCreate(db)
        }
    }

    /**
     * The argument order here (messages, accountId, conversationId) differs from insertMessages
     * (conversationId, accountId, messages), and all three take Int or list types, so check the
     * order at call sites.
     */
    fun replaceMessages(messages: List<ChatMessage>, accountId: Int, conversationId: Int) {
        val database = writableDatabase
        database.beginTransaction()
        try {
            // This delete runs even for an empty list, so replacing with nothing clears the
            // conversation.
            database.delete(
                "chat_messages",
                "account_id = ? AND conversation_id = ?",
                arrayOf(accountId.toString(), conversationId.toString()),
            )
            if (messages.isNotEmpty()) {
                val seen = HashSet<Int>()
                // HashSet.add returns false for an id already seen, so the first copy of each id
                // is kept and later duplicates are dropped.
                val visibleMessages = messages.filter { message ->
                    seen.add(message.id)
                }
                // Rows are written in ascending id order and then trimmed by highest message_id.
                // For example, with 250 unique ids, all 250 are written and the 50 lowest are
                // deleted, all in the same transaction.
                visibleMessages.sortedBy { it.id }.forEach { message ->
                    writeMessage(database, accountId, conversationId, message)
                }
                // Keep only the newest 200 messages of the conversation.
                database.delete(
                    "chat_messages",
                    "account_id = ? AND conversation_id = ? AND message_id NOT IN (SELECT message_id FROM chat_messages WHERE account_id = ? AND conversation_id = ? ORDER BY message_id DESC LIMIT 200)",
                    arrayOf(
                        accountId.toString(),
                        conversationId.toString(),
                        accountId.toString(),
                        conversationId.toString(),
                    ),
                )
            }
            // Without this mark, endTransaction rolls back, so an exception in any delete or write
            // undoes the whole replacement.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Adds or overwrites messages of one conversation, keeping the others. */
    fun insertMessages(conversationId: Int, accountId: Int, messages: List<ChatMessage>) {
        val database = writableDatabase
        database.beginTransaction()
        try {
            // Nothing is trimmed here, so repeated inserts can grow a conversation past 200 rows
            // until the next replaceMessages.
            messages.forEach { message -> writeMessage(database, accountId, conversationId, message) }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    private fun writeMessage(database: SQLiteDatabase, accountId: Int, conversationId: Int, message: ChatMessage) {
        val values = ContentValues().apply {
            put("account_id", accountId)
            put("conversation_id", conversationId)
            put("message_id", message.id)
            put("server_seq", message.serverSeq)
            // The whole message is stored as JSON using the default Json configuration, with
            // server_seq also kept as its own column.
            put("raw_json", Json.encodeToString(ChatMessage.serializer(), message))
            // This is the wall-clock time of the write, and it is refreshed each time a row is
            // overwritten.
            put("updated_at", System.currentTimeMillis())
        }
        // CONFLICT_REPLACE removes the row with the same account, conversation and message id,
        // then inserts the new values.
        database.insertWithOnConflict(
            "chat_messages",
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE,
        )
    }
}
