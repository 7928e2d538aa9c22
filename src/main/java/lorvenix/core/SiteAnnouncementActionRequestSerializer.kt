/*
 * Converts SiteAnnouncementActionRequest to and from kotlinx.serialization formats under the keys
 * action and announcement_id, both optional. Decoding reads the two elements in any order, putting
 * "read" in place of a missing action and 0 in place of a missing id. Encoding always emits
 * action, and emits announcement_id only when it is nonzero or the encoder asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SiteAnnouncementActionRequestSerializer : GeneratedSerializer<SiteAnnouncementActionRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.SiteAnnouncementActionRequest", this, 2).apply {
            addElement("action", true)
            addElement("announcement_id", true)
        }
    /**
     * Index 0 is a string and index 1 an int, matching the element order the descriptor declares.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        IntSerializer
    )
    override fun deserialize(decoder: Decoder): SiteAnnouncementActionRequest {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // null marks an action that never arrived, so the return can replace it with "read".
        var action: String? = null
        var announcementId = 0
        var seen1 = 0
        var shouldDecode = true
        while (shouldDecode) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldDecode = false
                0 -> {
                    action = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }
                1 -> {
                    announcementId = compositeDecoder.decodeIntElement(descriptor, 1)
                    seen1 = seen1 or 0x00000002
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: an empty object decodes to SiteAnnouncementActionRequest("read", 0), while an
        // unknown key index has already thrown UnknownFieldException inside the loop.
        compositeDecoder.endStructure(descriptor)
        // The mask of decoded fields lets the constructor fill in defaults for missing ones.
        return SiteAnnouncementActionRequest(action ?: "read", announcementId)
    }
    override fun serialize(encoder: Encoder, value: SiteAnnouncementActionRequest) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // action has no default check, so it appears in every output even when it equals "read".
        compositeEncoder.encodeStringElement(descriptor, 0, value.action)
        // An id of 0 is omitted and decodes back to 0.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.announcementId != 0) {
            compositeEncoder.encodeIntElement(descriptor, 1, value.announcementId)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
