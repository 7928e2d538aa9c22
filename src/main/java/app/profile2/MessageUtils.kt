package app.profile2

import lorvenix.core.ChatMessage
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

fun convertMessage(message: ChatMessage): LinkedHashMap<String, String> {
    // On a duplicate key the payload's value replaces the one parsed from the text, and the result
    // keeps first-insertion order.
    return LinkedHashMap(
        jsonObjectToMap(ff.s_2(message.textOrContent, true)) +
            jsonObjectToMap(message.resolvePayload()),
    )
}

fun isPaymentType(type: String, data: Map<String, String>): Boolean {
    val candidates = listOf(type, data["kind"], data["card_type"])
    // Matches when any of type, kind or card_type matches; an absent key gives null, which never
    // matches.
    return candidates.any { candidate ->
        val normalized = candidate?.lowercase()
        normalized in listOf("red_packet", "redpacket", "payment", "wallet", "esim", "kyc", "kyb")
    }
}

/**
 * Parses string primitives whose text looks like JSON, up to four levels deep.
 * Text that fails to parse is kept as the original element.
 */
fun unwrapNestedJson(json: kotlinx.serialization.json.JsonElement, depth: Int = 0): kotlinx.serialization.json.JsonElement {
    if (depth >= 4 || json !is kotlinx.serialization.json.JsonPrimitive || !json.d()) return json
    val text = json.c().trim()
    if (!text.startsWith("{") && !text.startsWith("[")) return json
    return runCatching { unwrapNestedJson(ff.c_2.d.c(text), depth + 1) }.getOrDefault(json)
}

/**
 * Starts [block] on [receiver] without dispatching, with [coroutine] as its completion.
 * Returns the completed value, or [COROUTINE_SUSPENDED] while the coroutine has not finished.
 */
fun <T> runUndispatched(
    coroutine: ve.q_2<T>,
    alwaysRethrow: Boolean,
    receiver: ve.q_2<T>,
    block: suspend ve.q_2<T>.() -> T,
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: qe.i0_2) {
        val cause = e.P
        coroutine.c0(qe.t_2(cause, false))
        // The coroutine is completed with the failure before the cause is rethrown.
        throw cause
    } catch (e: Throwable) {
        // Any other exception becomes a failure value and follows the same completion path as a
        // normal result.
        qe.t_2(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.d0(result)
    if (state === qe.b0_2.e) return COROUTINE_SUSPENDED
    coroutine.v0()
    if (state is qe.t_2) {
        val cause = state.a
        // A timeout raised by this coroutine itself does not replace the block's own result.
        if (!alwaysRethrow && cause is qe.x1_2 && cause.P === coroutine) {
            if (result is qe.t_2) throw result.a
            return result
        }
        throw cause
    }
    return qe.b0_2.E(state)
}

fun jsonObjectToMap(json: kotlinx.serialization.json.JsonElement): Map<String, String> {
    // Anything other than an object after unwrapping yields an empty map; non-primitive values are
    // dropped.
    val obj = unwrapNestedJson(json) as? kotlinx.serialization.json.JsonObject ?: return emptyMap()
    return obj.P.mapNotNull { (key, value) ->
        (value as? kotlinx.serialization.json.JsonPrimitive)?.let { ff.n_2.c(it) }?.let { key to it }
    }.toMap()
}
