/*
 * Turns a stream of DataStore Preferences into a stream of single setting values. Each Preferences
 * snapshot passed to emit is reduced to one value, chosen by caseIndex, and forwarded to the
 * wrapped collector.
 */
package lorvenix.core

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * caseIndex selects the setting: 0 is the decrypted access token, 1 the theme mode, 2 the color
 * scheme, and any other value the welcome-seen flag.
 */
internal class `SettingsFetcher`(
    private val collector: FlowCollector<Any?>,
    private val sessionManager: SessionManager,
    private val caseIndex: Int
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        when (caseIndex) {
            0 -> {
                // A missing token emits null without calling decrypt.
                val value = value[sessionManager.accessTokenKey]?.let { SessionManager.decrypt(it) }
                collector.emit(value)
            }
            1 -> {
                // The stored value may be absent, so normalizeThemeMode receives a nullable
                // string.
                val value = normalizeThemeMode(value[sessionManager.uiModeKey])
                collector.emit(value)
            }
            2 -> {
                val value = normalizeColorScheme(value[sessionManager.themeStyleKey])
                collector.emit(value)
            }
            else -> {
                // An absent flag emits false.
                val value = value[sessionManager.welcomeSeenKey] ?: false
                collector.emit(value)
            }
        }
    }

}
