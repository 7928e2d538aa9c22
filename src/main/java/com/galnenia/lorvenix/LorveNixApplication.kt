package com.galnenia.lorvenix

import android.app.Application
import androidx.work.Configuration
import app.call.CallResult
import app.call.registerCallFramework
import app.core.SocketSession
import app.push.PushRegistrar
import lorvenix.core.ApiClient
import lorvenix.core.ForwardingChatService
import lorvenix.core.SessionManager

/** The process-wide objects: the session, the API client and the chat service built on it. */
class LorveNixApplication : Application(), Configuration.Provider {
    /** WorkManager starts on first use with the default configuration (the token sync, retry and widget work). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    class Container(app: LorveNixApplication) {
        val sessionManager = SessionManager(app)
        val apiClient = ApiClient(app, sessionManager)
        val chatService: ForwardingChatService get() = apiClient.lorvenixService
        /** The chat socket; the home shell keeps it open while someone is signed in. */
        val socketSession = SocketSession(sessionManager)
    }

    /** What this installation tells the backend about itself. */
    class Settings(val deviceToken: String)

    val container: Container by lazy { Container(this) }

    val sessionManager: SessionManager get() = container.sessionManager

    fun container(): Container = container

    fun settings(): Settings = Settings(sessionManager.deviceId)

    /** The app's registration with the system call framework, made at the start (me tab, 网络与 IP). */
    lateinit var callFramework: CallResult

    override fun onCreate() {
        super.onCreate()
        callFramework = registerCallFramework(this)
    }

    /**
     * The push token the push service handed over last. PushRegistrar's record of it goes with the
     * user it was bound to at sign-out; this copy stays, so the next sign-in binds it again.
     */
    val pushToken: String? get() = getSharedPreferences("lorvenix_push", MODE_PRIVATE).getString("device_token", null)

    /** Keeps [token] as the one the push service handed over last, whoever is signed in (or nobody). */
    fun keepPushToken(token: String) = getSharedPreferences("lorvenix_push", MODE_PRIVATE).edit().putString("device_token", token).apply()

    /** Registers the push token (none given: the one kept) for the signed-in owner; false when nobody is signed in or it fails. */
    suspend fun syncPushToken(token: String?): Boolean {
        token?.let { keepPushToken(it) }
        return PushRegistrar.registerToken(this, container.chatService, sessionManager, token ?: pushToken, sessionManager.currentOwner())
    }
}
