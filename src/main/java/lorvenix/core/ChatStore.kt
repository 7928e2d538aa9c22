package lorvenix.core

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The delegate gives one DataStore per Context for the file "lorvenix_chat_cache". Opening a second
 * DataStore on the same file is not allowed.
 */
val Context.lorveNixChatDataStore by preferencesDataStore(
    name = "lorvenix_chat_cache",
)

/**
 * Takes only the first emission, the current snapshot, and then stops collecting. Returns null
 * when the key is absent.
 */
suspend fun <T : Any> Flow<Preferences>.readSnapshot(key: Preferences.Key<T>): T? =
    first()[key]
