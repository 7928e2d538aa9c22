package lorvenix.core

object TempConversationResponseSerializer : ef.z_2<TempConversationResponse> {
    /**
     * Element order fixes the indices 0..7 shared by b(), the decode loop and the encoder.
     * Renaming, adding or reordering an entry must change all three together.
     */
    private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = ef.v0_2(
        "com.galnenia.lorvenix.core.TempConversationResponse",
        this,
        8
    ).apply {
        l("ok", true)
        l("temp_id", true)
        l("conversation_id", true)
        l("status", true)
        l("expires_at", true)
        l("max_message_count", true)
        l("message", true)
        l("code", true)
    }

    /**
     * Entry i pairs with element i. Only entry 0, for the non-null ok flag, is not passed through
     * mb.d2_2.d.
     */
    override fun b(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        ef.f_2,
        mb.d2_2.d(ef.e0_2),
        mb.d2_2.d(ef.e0_2),
        mb.d2_2.d(ef.g1_2),
        mb.d2_2.d(ef.g1_2),
        mb.d2_2.d(ef.e0_2),
        mb.d2_2.d(ef.g1_2),
        mb.d2_2.d(ef.g1_2)
    )

    override fun c(decoder: df.b_2): TempConversationResponse {
        val descriptor = this.descriptor
        // Fields absent from the input keep these starting values: ok is false and every other
        // field is null.
        var ok = false
        var tempId: Int? = null
        var conversationId: Int? = null
        var status: String? = null
        var expiresAt: String? = null
        var maxMessageCount: Int? = null
        var message: String? = null
        var code: String? = null
        val composite = decoder.m(descriptor)
        var reading = true
        while (reading) {
            val index = composite.e(descriptor)
            // Index -1 ends the loop. Any index outside 0..7 throws af.i.
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    ok = composite.u(descriptor, 0)
                }
                1 -> {
                    tempId = composite.c(descriptor, 1, ef.e0_2, tempId) as Int?
                }
                2 -> {
                    conversationId = composite.c(descriptor, 2, ef.e0_2, conversationId) as Int?
                }
                3 -> {
                    status = composite.c(descriptor, 3, ef.g1_2, status) as String?
                }
                4 -> {
                    expiresAt = composite.c(descriptor, 4, ef.g1_2, expiresAt) as String?
                }
                5 -> {
                    maxMessageCount = composite.c(descriptor, 5, ef.e0_2, maxMessageCount) as Int?
                }
                6 -> {
                    message = composite.c(descriptor, 6, ef.g1_2, message) as String?
                }
                7 -> {
                    code = composite.c(descriptor, 7, ef.g1_2, code) as String?
                }
                else -> throw af.i(index)
            }
        }
        // Runs once, after index -1 and before the response is built.
        composite.i(descriptor)
        return TempConversationResponse(
            ok,
            tempId,
            conversationId,
            status,
            expiresAt,
            maxMessageCount,
            message,
            code
        )
    }

    override fun d(encoder: gf.w, value: TempConversationResponse) {
        val code = value.code
        val message = value.message
        val maxMessageCount = value.maxMessageCount
        val expiresAt = value.expiresAt
        val status = value.status
        val conversationId = value.conversationId
        val tempId = value.tempId
        val ok = value.ok
        val descriptor = this.descriptor
        val composite = encoder.a(descriptor)
        // A field is written when x(descriptor) holds or when it differs from the decoder's
        // starting value, false or null. A skipped field therefore decodes back to the same value.
        if (composite.x(descriptor) || ok) {
            composite.c(descriptor, 0, ok)
        }
        if (composite.x(descriptor) || tempId != null) {
            composite.q(descriptor, 1, ef.e0_2, tempId)
        }
        if (composite.x(descriptor) || conversationId != null) {
            composite.q(descriptor, 2, ef.e0_2, conversationId)
        }
        if (composite.x(descriptor) || status != null) {
            composite.q(descriptor, 3, ef.g1_2, status)
        }
        if (composite.x(descriptor) || expiresAt != null) {
            composite.q(descriptor, 4, ef.g1_2, expiresAt)
        }
        if (composite.x(descriptor) || maxMessageCount != null) {
            composite.q(descriptor, 5, ef.e0_2, maxMessageCount)
        }
        if (composite.x(descriptor) || message != null) {
            composite.q(descriptor, 6, ef.g1_2, message)
        }
        if (composite.x(descriptor) || code != null) {
            composite.q(descriptor, 7, ef.g1_2, code)
        }
        composite.w(descriptor)
    }

    override fun e(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor
}
