package lorvenix.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The top-level delegate keeps one DataStore per process for lorvenix_session.
 */
val Context.lorveNixDataStore: DataStore<Preferences> by preferencesDataStore("lorvenix_session")
