/*
 * Converts ConversationSettingsRequest to and from seven keys, and conversation_id is the only
 * required one. The descriptor's index order 0 to 6 is shared by childSerializers, deserialize and
 * serialize. Decoding starts each field at its default, overwrites it for every key the decoder
 * reports and sets one bit per key. After the structure closes, a missing conversation_id bit
 * raises MissingFieldException before any request is built. Encoding always writes action and
 * conversation_id, and writes the five nullable settings only when they are set or when the
 * encoder asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ConversationSettingsRequestSerializer : GeneratedSerializer<ConversationSettingsRequest> {
    /**
     * Passing false for conversation_id makes it the one required element; the other six are
     * optional.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                    "com.galnenia.lorvenix.core.ConversationSettingsRequest",
                    this,
                    7,
            ).apply {
                addElement("action", true)
                addElement("conversation_id", false)
                addElement("alias_name", true)
                addElement("is_pinned", true)
                addElement("is_muted", true)
                addElement("wallpaper_style", true)
                addElement("auto_delete_seconds", true)
            }

    /**
     * Entries follow the descriptor's order: action, alias_name and wallpaper_style are strings,
     * conversation_id and auto_delete_seconds are ints, and the pinned and muted flags are
     * booleans. Every entry after the first two is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val braceWithSpace = String.serializer()
        val text = Int.serializer()
        val columnPosition = Boolean.serializer()
        return arrayOf(
                braceWithSpace,
                text,
                braceWithSpace.nullable,
                columnPosition.nullable,
                columnPosition.nullable,
                braceWithSpace.nullable,
                text.nullable,
        )
    }

    /**
     * Returns a request only when conversation_id was read; every other key falls back to its
     * start value.
     */
    override fun deserialize(decoder: Decoder): ConversationSettingsRequest {
        val descriptor = descriptor
        val pageSize = decoder.beginStructure(descriptor)
        // Bit mask of the elements read, so a missing conversation_id can be reported
        var braceWithoutSpace = 0
        // Starting values are the declared defaults, which a field whose key is absent keeps.
        var columnValue = "update_settings"
        // conversation_id has no default: this 0 never reaches the request, because the mask check
        // below throws when key 1 was not read.
        var columnWidth = 0
        var columnWidthIndex = null as String?
        var columnPadding = null as Boolean?
        var innerWidth = null as Boolean?
        var outerWidth = null as String?
        var shouldContinue = null as Int?
        var currentIndex = true
        // Keys arrive in payload order, not index order; each case sets bit 1 shl index, so index
        // 6 sets 0x40.
        while (currentIndex) {
            when (val bracePattern: Int = pageSize.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> currentIndex = false
                0 -> {
                    braceWithoutSpace = braceWithoutSpace or 0x01
                    columnValue = pageSize.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    val result = pageSize.decodeIntElement(descriptor, 1)
                    braceWithoutSpace = braceWithoutSpace or 0x02
                    columnWidth = result
                }
                2 -> {
                    // The nullable settings use decodeNullableSerializableElement, so an explicit
                    // null is stored as null and still sets its bit; only the mask tells it apart
                    // from an absent key.
                    val result =
                            pageSize.decodeNullableSerializableElement<String>(
                                    descriptor,
                                    2,
                                    String.serializer(),
                                    columnWidthIndex,
                            )
                    val innerColumnWidthIndex = result
                    braceWithoutSpace = braceWithoutSpace or 0x04
                    columnWidthIndex = innerColumnWidthIndex
                }
                3 -> {
                    val result =
                            pageSize.decodeNullableSerializableElement<Boolean>(
                                    descriptor,
                                    3,
                                    Boolean.serializer(),
                                    columnPadding,
                            )
                    val innerColumnPadding = result
                    braceWithoutSpace = braceWithoutSpace or 0x08
                    columnPadding = innerColumnPadding
                }
                4 -> {
                    val result =
                            pageSize.decodeNullableSerializableElement<Boolean>(
                                    descriptor,
                                    4,
                                    Boolean.serializer(),
                                    innerWidth,
                            )
                    val innerColumnWidth = result
                    braceWithoutSpace = braceWithoutSpace or 0x10
                    innerWidth = innerColumnWidth
                }
                5 -> {
                    val result =
                            pageSize.decodeNullableSerializableElement<String>(
                                    descriptor,
                                    5,
                                    String.serializer(),
                                    outerWidth,
                            )
                    val outerColumnWidthIndex =
                            result
                    braceWithoutSpace =
                            braceWithoutSpace or 0x20
                    outerWidth = outerColumnWidthIndex
                }
                6 -> {
                    val result =
                            pageSize.decodeNullableSerializableElement<Int>(
                                    descriptor,
                                    6,
                                    Int.serializer(),
                                    shouldContinue as Int?,
                            )
                    val outerColumnWidth = result
                    braceWithoutSpace = braceWithoutSpace or 0x40
                    shouldContinue = outerColumnWidth
                }
                else -> throw UnknownFieldException(bracePattern)
            }
        }
        pageSize.endStructure(descriptor)
        // For example, {"action":"rename"} sets only 0x01, and 0x01 and 0x02 is 0, so
        // MissingFieldException names conversation_id. {"conversation_id":7} gives mask 0x02 and a
        // request with action update_settings and every setting null.
        if (braceWithoutSpace and 0x02 == 0) {
            throw MissingFieldException("conversation_id", descriptor.serialName)
        }
        // Values in descriptor order, after the structure is closed.
        return ConversationSettingsRequest(
                columnValue,
                columnWidth,
                columnWidthIndex,
                columnPadding,
                innerWidth,
                outerWidth,
                shouldContinue,
        )
    }

    /**
     * Writes elements in index order between beginStructure and endStructure.
     */
    override fun serialize(
            encoder: Encoder,
            value: ConversationSettingsRequest,
    ) {
        // The locals reuse names from the decoder for other slots: innerColumnWidth is
        // autoDeleteSeconds (index 6), innerColumnWidthIndex is wallpaperStyle (5),
        // outerColumnWidth is isMuted (4), innerWidth is isPinned (3) and outerWidth is aliasName
        // (2).
        val innerColumnWidth = value.autoDeleteSeconds
        val innerColumnWidthIndex = value.wallpaperStyle
        val outerColumnWidth = value.isMuted
        val innerWidth = value.isPinned
        val outerWidth = value.aliasName
        val output = encoder.beginStructure(descriptor)
        // action and conversation_id skip the default check and are written every time, even when
        // action still equals update_settings.
        output.encodeStringElement(descriptor, 0, value.action)
        output.encodeIntElement(
                descriptor,
                1,
                value.conversationId,
        )
        // A nullable setting is left out when it is null unless the encoder asks for defaults,
        // which matches the null start values in deserialize; isPinned = false is still written,
        // because only null counts as the default.
        if (run {
                    output.shouldEncodeElementDefault(descriptor, 2) ||
                            outerWidth !=
                            null
                }) {
            output.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    outerWidth,
            )
        }
        if (run {
                    output.shouldEncodeElementDefault(descriptor, 3) ||
                            innerWidth !=
                            null
                }) {
            output.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    Boolean.serializer(),
                    innerWidth,
            )
        }
        if (run {
                    output.shouldEncodeElementDefault(descriptor, 4) ||
                            outerColumnWidth !=
                            null
                }) {
            output.encodeNullableSerializableElement(
                    descriptor,
                    4,
                    Boolean.serializer(),
                    outerColumnWidth,
            )
        }
        if (run {
                    output.shouldEncodeElementDefault(descriptor, 5) ||
                            innerColumnWidthIndex !=
                            null
                }) {
            output.encodeNullableSerializableElement(
                    descriptor,
                    5,
                    String.serializer(),
                    innerColumnWidthIndex,
            )
        }
        if (run {
                    output.shouldEncodeElementDefault(descriptor, 6) ||
                            innerColumnWidth !=
                            null
                }) {
            (output.encodeNullableSerializableElement(
                    descriptor,
                    6,
                    Int.serializer(),
                    innerColumnWidth,
            ))
        }
        output.endStructure(descriptor)
    }
}
