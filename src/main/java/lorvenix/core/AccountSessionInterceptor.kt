/*
 * Adds account and client headers to each outgoing OkHttp request and binds the request to the
 * signed-in owner. An optional session generation header must parse as a number and match the
 * current owner's generation. Otherwise the request fails with IOException. That header and any
 * caller-set Authorization are stripped. The bearer token and owner come from one snapshot. After
 * the response arrives, a changed owner discards it.
 */
package lorvenix.core

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AccountSessionInterceptor(
    private val sessionStore: ApiClient,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val authStore = sessionStore.authStore
        val originalRequest = chain.request()
        val expectedGenerationHeader = originalRequest.header("X-LorveNix-Session-Generation")
        val expectedGeneration = expectedGenerationHeader?.toLongOrNull()
        if (expectedGenerationHeader != null && expectedGeneration == null) throw IOException("会话标识无效")
        // Owner and token are read from the same snapshot so they always belong to one state.
        val snapshot = authStore.snapshot()
        val owner = snapshot.owner
        // A request pinned to a session generation must still match the signed-in owner
        if (expectedGeneration != null && owner?.generation != expectedGeneration) throw IOException("登录账号已改变，请重新操作")
        val request = originalRequest.newBuilder()
            .removeHeader("X-LorveNix-Session-Generation")
            .removeHeader("Authorization")
            .addHeader("Accept", "application/json")
            .addHeader("X-LorveNix-Protocol", "2")
            .addHeader("X-App-Id", "lorvenix-android")
            .addHeader("X-Client-Platform", "android")
            .addHeader("X-Client-Version", "30.08")
            .tag(SessionOwner::class.java, owner)
            .apply {
                // With a null token no Authorization header is sent at all.
                snapshot.token?.let { addHeader("Authorization", "Bearer $it") }
            }
            .build()
        val response = chain.proceed(request)
        // The account may have switched while the request was in flight
        if (owner != null && !authStore.isCurrentOwner(owner)) {
            // The caller never receives this response, so it is closed here to release the
            // connection.
            response.close()
            throw IOException("登录账号已改变，请重新操作")
        }
        return response
    }
}
