/*
 * Converts a GroupHubEvent to and from an eight-element structure. Unlike the Conversation
 * serializer, there is no required element and no seen mask. deserialize therefore accepts any
 * subset of keys, including an empty object, and fills the rest from the starting values of its
 * local variables. serialize leaves out each field equal to those same starting values unless the
 * format asks for defaults, so the defaults in both methods must agree.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object GroupHubEventSerializer : GeneratedSerializer<GroupHubEvent> {
    /**
     * Every element is optional, including "id", so input without an id decodes with id 0.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupHubEvent", this, 8).apply {
        addElement("id", isOptional = true)
        addElement("title", isOptional = true)
        addElement("description", isOptional = true)
        addElement("location_name", isOptional = true)
        addElement("starts_at", isOptional = true)
        addElement("capacity", isOptional = true)
        addElement("attendee_count", isOptional = true)
        addElement("my_status", isOptional = true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // id, title, capacity and attendee_count use non-nullable serializers and are read with
        // the primitive decoders; description, location_name, starts_at and my_status accept null.
        return arrayOf(Int.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer(), Int.serializer(), String.serializer().nullable)
    }
    override fun deserialize(decoder: Decoder): GroupHubEvent {
        val descriptor = descriptor
        val structure = decoder.beginStructure(descriptor)
        var id = 0
        var title: String = ""
        var description: String? = null
        var locationName: String? = null
        var startsAt: String? = null
        // capacity and attendeeCount both start at 0, so a missing key and an explicit 0 decode
        // the same.
        var capacity = 0
        var attendeeCount = 0
        var myStatus: String? = null
        while (true) {
            // decodeElementIndex returns -1 once the object is exhausted, and any index above 7
            // raises UnknownFieldException.
            val index = structure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> id = structure.decodeIntElement(descriptor, 0)
                1 -> title = structure.decodeStringElement(descriptor, 1)
                2 -> description = structure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), description)
                3 -> locationName = structure.decodeNullableSerializableElement(descriptor, 3, String.serializer(), locationName)
                // starts_at is kept as the raw string from the input; no parsing into a time type
                // happens here.
                4 -> startsAt = structure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), startsAt)
                5 -> capacity = structure.decodeIntElement(descriptor, 5)
                6 -> attendeeCount = structure.decodeIntElement(descriptor, 6)
                7 -> myStatus = structure.decodeNullableSerializableElement(descriptor, 7, String.serializer(), myStatus)
                else -> throw UnknownFieldException(index)
            }
        }
        // Closing the structure before constructing lets the decoder finish the object; the
        // constructor arguments follow index order 0 to 7.
        structure.endStructure(descriptor)
        return GroupHubEvent(id, title, description, locationName, startsAt, capacity, attendeeCount, myStatus)
    }
    override fun serialize(encoder: Encoder, value: GroupHubEvent) {
        val descriptor_ = descriptor
        val structure = encoder.beginStructure(descriptor)
        // Even id is skipped at 0; for an event with id 0, title "Meetup" and other fields at
        // default, only "title" is written unless defaults are requested.
        if (structure.shouldEncodeElementDefault(descriptor_, 0) || value.id != 0) {
            structure.encodeIntElement(descriptor, 0, value.id)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 1) || value.title != "") {
            structure.encodeStringElement(descriptor, 1, value.title)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 2) || value.description != null) {
            structure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 3) || value.locationName != null) {
            structure.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.locationName)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 4) || value.startsAt != null) {
            structure.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.startsAt)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 5) || value.capacity != 0) {
            structure.encodeIntElement(descriptor, 5, value.capacity)
        }
        // attendee_count is skipped at 0 independently of capacity, so capacity 20 with no
        // attendees writes "capacity" only.
        if (structure.shouldEncodeElementDefault(descriptor_, 6) || value.attendeeCount != 0) {
            structure.encodeIntElement(descriptor, 6, value.attendeeCount)
        }
        if (structure.shouldEncodeElementDefault(descriptor_, 7) || value.myStatus != null) {
            structure.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.myStatus)
        }
        structure.endStructure(descriptor)
    }
}
