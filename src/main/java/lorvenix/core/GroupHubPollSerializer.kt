/*
 * Converts GroupHubPoll to and from seven optional keys that describe a poll: its id, question,
 * kind, status, closing time, voter count and options. The descriptor's index order 0 to 6 is
 * shared by childSerializers, deserialize and serialize. Decoding records one bit for each key it
 * reads and passes that mask to the model's constructor ahead of the seven values, leaving absent
 * keys at their start values. Encoding skips any value equal to the default it is compared
 * against, unless the encoder asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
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
object GroupHubPollSerializer : GeneratedSerializer<GroupHubPoll> {
    /**
     * Every element is optional, so no key is required and no missing-field check follows
     * decoding.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupHubPoll", this, 7).apply {
                addElement("id", true)
                addElement("question", true)
                addElement("poll_kind", true)
                addElement("status", true)
                addElement("closes_at", true)
                addElement("voter_count", true)
                addElement("options", true)
            }

    /**
     * id and voter_count share the Int serializer; question and status are plain Strings, while
     * poll_kind and closes_at are nullable Strings. options comes from slot 6 of the model's
     * lazily built serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val entityId = Int.serializer()
        val payload = String.serializer()
        val prototype = GroupHubPoll.childSerializers
        return arrayOf(
                entityId,
                payload,
                payload.nullable,
                payload,
                payload.nullable,
                entityId,
                prototype[6]!!.value,
        )
    }

    override fun deserialize(decoder: Decoder): GroupHubPoll {
        val descriptor = descriptor
        val description = decoder.beginStructure(descriptor)
        val mask = GroupHubPoll.childSerializers
        // Bit mask of the elements read, so the constructor can apply defaults for the others
        var signature = 0
        // Start values by index are: id 0, question empty, poll_kind null, status open, closes_at
        // null, voter_count 0 and options null. The locals do not follow the keys: rule holds
        // status, and status holds closes_at.
        var attribute = 0
        var config = ""
        var content = null as String?
        var rule = "open"
        var status = null as String?
        var contract = 0
        var state = null as List<GroupHubPollOption>?
        var schema = true
        // The loop runs until DECODE_DONE, and each index sets bit 1 shl index; for example,
        // reading id, question and options gives 0x01 or 0x02 or 0x40 = 0x43.
        while (schema) {
            when (val flag: Int = description.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> schema = false
                0 -> {
                    val range = description.decodeIntElement(descriptor, 0)
                    signature = signature or 0x01
                    attribute = range
                }
                1 -> {
                    val range = description.decodeStringElement(descriptor, 1)
                    signature = signature or 0x02
                    config = range
                }
                2 -> {
                    val range =
                            description.decodeNullableSerializableElement<String>(
                                    descriptor,
                                    2,
                                    String.serializer(),
                                    content,
                            )
                    signature = signature or 0x04
                    content = range
                }
                3 -> {
                    val range = description.decodeStringElement(descriptor, 3)
                    signature = signature or 0x08
                    rule = range
                }
                4 -> {
                    val range = description.decodeNullableSerializableElement<String>(
                            descriptor,
                            4,
                            String.serializer(),
                            status
                                    as String?,
                    )
                    signature = signature or 0x10
                    status = range
                }
                5 -> {
                    val range = description.decodeIntElement(descriptor, 5)
                    signature = signature or 0x20
                    contract = range
                }
                6 -> {
                    // The list serializer comes from the model's companion, and state, the running
                    // options value, is passed in as the previous value.
                    val range = description.decodeSerializableElement<List<GroupHubPollOption>?>(
                            descriptor,
                            6,
                            mask[6]!!.value as KSerializer<List<GroupHubPollOption>>,
                            state,
                    )
                    signature = signature or 0x40
                    state = range
                }
                else -> throw UnknownFieldException(flag)
            }
        }
        description.endStructure(descriptor)
        // The mask goes first, then id, question, poll_kind, status, closes_at, voter_count and
        // options; options is null here when its key was absent.
        return GroupHubPoll(signature, attribute, config, content, rule, status, contract, state)
    }

    /**
     * All properties are read up front: order holds pollKind, sort holds status, limit holds
     * closesAt, searchMode holds voterCount, and index holds options.
     */
    override fun serialize(encoder: Encoder, value: GroupHubPoll) {
        val index = value.options
        val searchMode = value.voterCount
        val limit = value.closesAt
        val order = value.pollKind
        val sort = value.status
        val sortBy = value.question
        val id = value.id
        val column = encoder.beginStructure(descriptor)
        val boost = GroupHubPoll.childSerializers
        // id = 0 and voter_count = 0 are treated as defaults and left out unless the encoder asks
        // for defaults.
        if (run {
                    column.shouldEncodeElementDefault(descriptor, 0) ||
                            id !=
                            0
                }) {
            column.encodeIntElement(
                    descriptor,
                    0,
                    id,
            )
        }
        if (run {
                    column.shouldEncodeElementDefault(descriptor, 1) ||
                            sortBy !=
                            ""
                }) {
            column.encodeStringElement(descriptor, 1, sortBy)
        }
        if (run {
                    column.shouldEncodeElementDefault(descriptor, 2) ||
                            order !=
                            null
                }) {
            column.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    order,
            )
        }
        // status is compared with open, the same start value that deserialize uses, so any other
        // status is written and open is left out.
        if (run {
                    column.shouldEncodeElementDefault(descriptor, 3) ||
                            sort !=
                            "open"
                }) {
            column.encodeStringElement(descriptor, 3, sort)
        }
        if (run {
                    column.shouldEncodeElementDefault(descriptor, 4) ||
                            limit !=
                            null
                }) {
            column.encodeNullableSerializableElement(
                    descriptor,
                    4,
                    String.serializer(),
                    limit,
            )
        }
        if (run {
                    column.shouldEncodeElementDefault(descriptor, 5) ||
                            searchMode !=
                            0
                }) {
            column.encodeIntElement(
                    descriptor,
                    5,
                    searchMode,
            )
        }
        // List equality compares contents, so an empty options list is skipped.
        if (run {
                    column.shouldEncodeElementDefault(descriptor, 6) ||
                            index !=
                            emptyList<Any?>()
                }) {
            column.encodeSerializableElement(
                    descriptor,
                    6,
                    boost[6]!!.value as KSerializer<List<Any?>>,
                    index,
            )
        }
        column.endStructure(descriptor)
    }
}
