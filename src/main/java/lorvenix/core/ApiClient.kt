/*
 * Builds the app's two Retrofit services on one shared OkHttp client that adds a session
 * interceptor, header-redacting logging and a token authenticator. Each service points at a base
 * URL taken from a system property, with a hard-coded fallback. A separate plain client with
 * shorter timeouts and none of those hooks is also exposed. The interceptor and authenticator are
 * handed this ApiClient while its init block is still running.
 */
package lorvenix.core

import android.content.Context
import auth.TokenAuthenticator
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient(context: Context, val authStore: SessionManager) {
    val lock = Any()
    /**
     * Built without interceptors or an authenticator, so calls through it carry no session
     * handling.
     */
    val httpClient: OkHttpClient
    val lorvenixService: ForwardingChatService
    val comService: ForwardingStore

    init {
        // Unknown response keys are skipped, and nulls are left out when encoding.
        val converter = Json { ignoreUnknownKeys = true; explicitNulls = false }
        httpClient = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
        val baseClient = OkHttpClient.Builder()
            .addInterceptor(AccountSessionInterceptor(this))
            .addInterceptor(HttpLoggingInterceptor().apply { redactHeader("Authorization") })
            .authenticator(TokenAuthenticator(this))
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .build()
        lorvenixService = ForwardingChatService(
            Retrofit.Builder()
                .baseUrl(System.getProperty("lorvenix.api.base", "https://api.example/ServiceAPI/"))
                .client(baseClient)
                .addConverterFactory(converter.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(MainApi::class.java)
        )
        comService = ForwardingStore(
            Retrofit.Builder()
                .baseUrl(System.getProperty("lorvenix.voice.base", "https://com-a.example/"))
                .client(baseClient)
                .addConverterFactory(converter.asConverterFactory("application/json".toMediaType()))
                .build()
                .create(VoiceCallApi::class.java)
        )
    }
}
