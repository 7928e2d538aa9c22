/*
 * Runs as a suspendable block that checks whether a URL serves the expected content. It parses the
 * URL, sends a GET with no headers through the shared client, and passes the body stream to
 * StreamVerifier.verify with the expected size and digest. It returns false when parsing fails,
 * the j flag is false, the response reports failure or there is no body. invoke first calls j,
 * which copies the three inputs into a new instance that holds the scope, then runs n on that
 * copy.
 */
package app.chat

import callbacks.ScopedCallback
import common.StreamVerifier
import java.util.Collections

class UrlReachability2(
    @JvmField val url: String,
    @JvmField val expectedSize: Long,
    @JvmField val expectedDigest: String,
    completion: kotlin.coroutines.Continuation?,
) : wd.i(2, completion), (Any?, Any?) -> Any? {

    @JvmField var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (j(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation) as UrlReachability2).n(Unit)
    }

    override fun j(value: Any?, completion: kotlin.coroutines.Continuation): kotlin.coroutines.Continuation {
        val task = UrlReachability2(url, expectedSize, expectedDigest, completion)
        task.scope = value
        return task
    }

    override fun n(result: Any?): Any? {
        qd.a_2.e(result)
        val coroutineScope = scope as kotlinx.coroutines.CoroutineScope
        var httpUrl: jf.q_2? = null
        try {
            val builder = jf.p_2()
            builder.c(null, url)
            httpUrl = builder.a()
        } catch (e: IllegalArgumentException) {
            // not a valid URL
        }
        if (httpUrl == null) {
            return false
        }
        if (!httpUrl.j) {
            return false
        }
        val client = HttpClientProvider.client
        val tags = LinkedHashMap<Class<*>, Any>()
        val namesAndValues = ArrayList<String>(20)
        val headers = jf.o_2(namesAndValues.toTypedArray())
        // tags is never filled, so this branch always yields the empty map.
        val immutableTags: Map<Class<*>, Any> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        val response = client.a(jf.y_2(httpUrl, "GET", headers, null, immutableTags)).f()
        // use closes the response on every return path, including the early false results.
        return response.use {
            if (!it.d()) {
                return@use false
            }
            val body = it.V ?: return@use false
            StreamVerifier.verify(body.j0().q0(), expectedSize, expectedDigest, ScopedCallback(2, coroutineScope))
        }
    }
}
