/*
 * Holds the signed-in session in memory and in the app's DataStore, with tokens and user JSON
 * encrypted by an AES-GCM key kept in the Android keystore. loadSession fills the volatile fields
 * once from storage. storeLogin, activateSession and replaceSession change the fields under a
 * coroutine mutex, updating memory under a monitor lock before writing encrypted values. A
 * generation counter, raised on each login and each clear, stamps the SessionOwner values handed
 * out, so an activation or clear tied to an older owner is refused. Read-only flows expose the
 * stored user and appearance preferences.
 */
package lorvenix.core

import android.content.Context
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galnenia.lorvenix.LorveNixApplication
import java.security.KeyStore
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

class SessionManager(private val app: LorveNixApplication) {
    /**
     * Serializes loadSession, storeLogin, activateSession and replaceSession against each other.
     * The separate lock below guards only the in-memory fields and is never held across a
     * suspension.
     */
    private val mutex = Mutex()

    // 同一把同步锁保护 token 快照，userId 与 accessToken 总是一起读写。
    data class SessionAuthorization(val owner: SessionOwner?, val token: String?)

    private val lock = Any()
    /**
     * Starts at 1 and only grows, and comparing it with SessionOwner.generation tells whether an
     * owner came from the current session. For example, an owner taken at 2 stops matching once a
     * login moves the counter to 3.
     */
    private val generation = AtomicLong(1)

    private val accessTokenKey = stringPreferencesKey("access_token")
    private val userJsonKey = stringPreferencesKey("user_json")
    private val refreshTokenKey = stringPreferencesKey("refresh_token")
    private val deviceIdKey = stringPreferencesKey("device_id")
    private val uiModeKey = stringPreferencesKey("ui_mode")
    private val themeStyleKey = stringPreferencesKey("theme_style")
    private val welcomeSeenKey = booleanPreferencesKey("welcome_seen")

    @Volatile
    var accessToken: String? = null
        private set

    @Volatile
    var refreshToken: String? = null
        private set

    @Volatile
    var userId: Int? = null
        private set

    /** 会话字段是否已经从 DataStore 读入内存。 */
    @Volatile
    var sessionReady = false
        private set

    /**
     * Nesting currentOwner's synchronized block inside this one works because JVM monitors are
     * reentrant, so the owner and token come from one consistent state.
     */
    fun snapshot(): SessionAuthorization = synchronized(lock) {
        SessionAuthorization(currentOwner(), accessToken)
    }

    fun currentOwner(): SessionOwner? = synchronized(lock) {
        val id = userId ?: return@synchronized null
        val token = accessToken ?: return@synchronized null
        // A zero or negative id or a blank token counts as signed out and yields null, the same
        // rule isCurrentOwner applies.
        if (id <= 0 || token.isBlank()) null else SessionOwner(generation.get(), id)
    }

    fun isCurrentOwner(owner: SessionOwner): Boolean = synchronized(lock) {
        val id = userId ?: return@synchronized false
        val token = accessToken ?: return@synchronized false
        // Both userId and generation must match, so the same user after a re-login holds a new
        // generation and an owner taken before it fails.
        id == owner.userId && generation.get() == owner.generation && token.isNotBlank()
    }

    suspend fun loadSession() = mutex.withLock {
        // Runs once, so after a login or clear has set sessionReady, stored values are not read
        // back over the in-memory state.
        if (sessionReady) return@withLock
        val prefs = app.lorveNixDataStore.data.first()
        // User JSON that cannot be decrypted or parsed becomes null, which leaves userId null
        // while the tokens may still load.
        val user = prefs[userJsonKey]?.let(::decrypt)?.let { raw ->
            runCatching { json.decodeFromString(User.serializer(), raw) }.getOrNull()
        }
        synchronized(lock) {
            // A cleared entry is stored as an empty string, which lacks the v1: prefix and comes
            // back as an empty token. currentOwner and isCurrentOwner treat that blank value as
            // signed out.
            accessToken = prefs[accessTokenKey]?.let(::decrypt)
            refreshToken = prefs[refreshTokenKey]?.let(::decrypt)
            userId = user?.id?.takeIf { it > 0 }
            sessionReady = true
        }
    }

    suspend fun storeLogin(data: LoginResponse): Unit = mutex.withLock {
        // 依次回退读取各个 access token 别名。
        val newAccessToken = data.accessToken ?: data.token ?: data.tokens?.accessToken ?: return@withLock
        synchronized(lock) {
            // 登录意味着进入一个新的会话版本，推进 generation 让旧会话的 owner 失效。
            generation.incrementAndGet()
            accessToken = newAccessToken
            refreshToken = data.tokens?.refreshToken
            // A missing or non-positive user id leaves userId null, so currentOwner reports no
            // owner even though a token is held.
            userId = data.user?.id?.takeIf { it > 0 }
            sessionReady = true
        }
        // Memory is updated before the write. An absent refresh token or user overwrites the stored
        // entry with an empty string.
        app.lorveNixDataStore.edit {
            it[accessTokenKey] = encrypt(newAccessToken)
            it[refreshTokenKey] = data.tokens?.refreshToken?.let { refresh -> encrypt(refresh) } ?: ""
            it[userJsonKey] = data.user?.let { user -> encrypt(json.encodeToString(User.serializer(), user)) } ?: ""
        }
    }

    suspend fun activateSession(newAccessToken: String, newRefreshToken: String?, expectedOwner: SessionOwner? = null): Boolean = mutex.withLock {
        // An owner from before a later login or clear no longer matches, so nothing is written and
        // false is returned.
        if (expectedOwner != null && !isCurrentOwner(expectedOwner)) return@withLock false
        synchronized(lock) {
            accessToken = newAccessToken
            // A null or blank refresh token keeps the current one, both here and in storage.
            if (!newRefreshToken.isNullOrBlank()) refreshToken = newRefreshToken
        }
        app.lorveNixDataStore.edit {
            it[accessTokenKey] = encrypt(newAccessToken)
            if (!newRefreshToken.isNullOrBlank()) it[refreshTokenKey] = encrypt(newRefreshToken)
        }
        true
    }

    suspend fun persistTokens(newAccessToken: String, newRefreshToken: String) {
        // Writes storage only and takes no mutex, and the in-memory tokens are left as they are.
        app.lorveNixDataStore.edit {
            it[accessTokenKey] = encrypt(newAccessToken)
            it[refreshTokenKey] = encrypt(newRefreshToken)
        }
    }

    /** Keeps the theme mode and colour on this device, normalized, where the root reads them. */
    suspend fun persistAppearance(uiMode: String, themeStyle: String) {
        app.lorveNixDataStore.edit {
            it[uiModeKey] = PrivacyMapper.normalizeThemeMode(uiMode)
            it[themeStyleKey] = PrivacyMapper.normalizeColorScheme(themeStyle)
        }
    }

    suspend fun replaceSession(expectedOwner: SessionOwner?, invalidAccessToken: String?): Boolean = mutex.withLock {
        if (expectedOwner != null && !isCurrentOwner(expectedOwner)) return@withLock false
        // 只有失效的 token 仍是当前 token 时才清空会话。
        if (invalidAccessToken != null && invalidAccessToken != accessToken) return@withLock false
        synchronized(lock) {
            // Raising the generation invalidates every owner handed out before this clear.
            generation.incrementAndGet()
            accessToken = null
            refreshToken = null
            userId = null
            sessionReady = true
        }
        // Runs after memory is cleared and before the stored entries are blanked.
        MessageStore(app).sync()
        // Entries are blanked with empty strings rather than removed, and loadSession reads them
        // back as blank values.
        app.lorveNixDataStore.edit {
            it[accessTokenKey] = ""
            it[refreshTokenKey] = ""
            it[userJsonKey] = ""
        }
        true
    }

    /** Signs this device out after the server's logout: the session is dropped as replaceSession drops it. */
    suspend fun clear(context: Context) {
        // Passing no owner and no token makes the clear unconditional.
        replaceSession(null, null)
    }

    private fun encrypt(value: String): String {
        // Init without parameters lets the cipher choose the IV, which is stored beside the
        // ciphertext because decryption needs it.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        val iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        val bytes = value.toByteArray(Charsets.UTF_8)
        // Stored form is v1:, then the base64 IV, a colon, and the base64 ciphertext with its GCM
        // tag.
        return "v1:" + iv + ":" + Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP)
    }

    // 未带 "v1:" 前缀的旧值按明文原样返回；解密失败返回 null。
    private fun decrypt(value: String): String? {
        if (!value.startsWith("v1:")) return value
        return runCatching {
            // With limit 3 any further colons stay in the third part, and base64 contains none, so
            // a well-formed value splits into exactly three parts.
            val parts = value.split(':', limit = 3)
            require(parts.size == 3 && parts[0] == "v1")
            val iv = Base64.decode(parts[1], Base64.NO_WRAP)
            val encrypted = Base64.decode(parts[2], Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // A wrong key or altered data makes doFinal throw, and runCatching turns that into
            // null.
            cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), GCMParameterSpec(128, iv))
            String(cipher.doFinal(encrypted), Charsets.UTF_8)
        }.getOrNull()
    }

    private fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        (keyStore.getKey("lorvenix.session.aes", null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
        generator.init(
            KeyGenParameterSpec.Builder(
                "lorvenix.session.aes",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setUserAuthenticationRequired(false)
                .build(),
        )
        return generator.generateKey()
    }

    /**
     * Read once at construction, and when the platform returns null a time-based fallback is used,
     * which differs on each construction.
     */
    val deviceId: String =
        Settings.Secure.getString(
            app.contentResolver,
            Settings.Secure.ANDROID_ID,
        )
            ?: ("android-" + System.currentTimeMillis())

    // 从 DataStore 映射出的用户与 UI 偏好流。
    val userFlow: Flow<User?> = app.lorveNixDataStore.data.map { prefs ->
        prefs[userJsonKey]?.let(::decrypt)?.let { raw ->
            runCatching { json.decodeFromString(User.serializer(), raw) }.getOrNull()
        }
    }

    /**
     * Raw stored strings, already normalized when persistAppearance wrote them.
     */
    val uiModeFlow: Flow<String?> = app.lorveNixDataStore.data.map { it[uiModeKey] }

    val themeStyleFlow: Flow<String?> = app.lorveNixDataStore.data.map { it[themeStyleKey] }

    /**
     * An absent flag reads as false.
     */
    val welcomeSeenFlow: Flow<Boolean> = app.lorveNixDataStore.data.map { prefs ->
        prefs[welcomeSeenKey] ?: false
    }

    companion object {
        /**
         * ignoreUnknownKeys lets user JSON carry fields the User class lacks without failing to
         * decode.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}
