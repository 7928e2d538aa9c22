/*
 * Converts GlobalSearchResponse to and from any kotlinx.serialization format with a hand-written
 * GeneratedSerializer. The descriptor built in init fixes seven element indexes. childSerializers,
 * deserialize and serialize all address elements by those same indexes, so adding or moving a
 * field means changing all four together. Decoding takes elements in whatever order the input
 * supplies them and leaves absent ones at their defaults. Encoding skips values equal to those
 * defaults unless the encoder asks for defaults. The four list elements reuse the serializers held
 * at indexes 1 to 4 of the model's companion serializers array.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GlobalSearchResponseSerializer : GeneratedSerializer<GlobalSearchResponse> {
  /**
   * Assigned exactly once in init, before any method can run, and shared by every encode and
   * decode call.
   */
  override val descriptor: SerialDescriptor

  init {
    val serialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GlobalSearchResponse",
        this, 7)
    // The true argument marks the element optional, so input without "ok" still decodes; the same
    // holds for all seven elements.
    serialDescriptor.addElement("ok", true)
    serialDescriptor.addElement("users", true)
    serialDescriptor.addElement("friends", true)
    serialDescriptor.addElement("groups", true)
    serialDescriptor.addElement("messages", true)
    serialDescriptor.addElement("result_count", true)
    serialDescriptor.addElement("message", true)
    descriptor = serialDescriptor
  }

  /**
   * Entries sit at the descriptor's indexes; message uses the nullable string serializer because
   * both the field and the input value may be null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Boolean.serializer(),
    GlobalSearchResponse.serializers[1].value as KSerializer<*>,
    GlobalSearchResponse.serializers[2].value as KSerializer<*>,
    GlobalSearchResponse.serializers[3].value as KSerializer<*>,
    GlobalSearchResponse.serializers[4].value as KSerializer<*>,
    Int.serializer(),
    String.serializer().nullable
  )

  override fun deserialize(decoder: Decoder): GlobalSearchResponse {
    val serialDecoder = decoder.beginStructure(descriptor)
    var seenMask = 0
    // Each local starts at the value kept when its element is absent: false, 0 and null, with the
    // list nulls replaced after the loop.
    var ok = false
    var users: List<*>? = null
    var friends: List<*>? = null
    var groups: List<*>? = null
    var messages: List<*>? = null
    var resultCount = 0
    var message: String? = null
    var reading = true
    while (reading) {
      // Yields element indexes in input order and -1 at the end; input with result_count followed
      // by ok gives 5, 0, then -1, so the branches may run in any order.
      val index = serialDecoder.decodeElementIndex(descriptor)
      when (index) {
        -1 -> {
          reading = false
        }
        0 -> {
          ok = serialDecoder.decodeBooleanElement(descriptor, 0)
          seenMask = seenMask or 1
        }
        1 -> {
          // The value read so far goes in as previousValue, and the untyped result is cast back to
          // List<*>?, which the constructor call then narrows.
          users = serialDecoder.decodeSerializableElement(descriptor, 1,
              GlobalSearchResponse.serializers[1].value as KSerializer<*>, users) as
              List<*>?
          seenMask = seenMask or 2
        }
        2 -> {
          friends = serialDecoder.decodeSerializableElement(descriptor, 2,
              GlobalSearchResponse.serializers[2].value as KSerializer<*>, friends) as
              List<*>?
          seenMask = seenMask or 4
        }
        3 -> {
          groups = serialDecoder.decodeSerializableElement(descriptor, 3,
              GlobalSearchResponse.serializers[3].value as KSerializer<*>, groups) as
              List<*>?
          seenMask = seenMask or 8
        }
        4 -> {
          messages = serialDecoder.decodeSerializableElement(descriptor, 4,
              GlobalSearchResponse.serializers[4].value as KSerializer<*>, messages) as
              List<*>?
          seenMask = seenMask or 16
        }
        5 -> {
          resultCount = serialDecoder.decodeIntElement(descriptor, 5)
          seenMask = seenMask or 32
        }
        6 -> {
          // The nullable variant accepts an explicit null in the input as well as a string.
          message =
              serialDecoder.decodeNullableSerializableElement(descriptor, 6,
              String.serializer(), message)
          seenMask = seenMask or 64
        }
        else -> {
          // Indexes outside 0..6 fail decoding here instead of being ignored.
          throw UnknownFieldException(index)
        }
      }
    }
    serialDecoder.endStructure(descriptor)
    // A list not read keeps the model's empty default.
    return GlobalSearchResponse(ok, (users ?: emptyList<GlobalSearchUser>()) as List<GlobalSearchUser>,
        (friends ?: emptyList<GlobalSearchUser>()) as List<GlobalSearchUser>,
        (groups ?: emptyList<GlobalSearchGroup>()) as List<GlobalSearchGroup>,
        (messages ?: emptyList<GlobalSearchMessage>()) as List<GlobalSearchMessage>, resultCount, message)
  }

  /**
   * Each element is written when the encoder asks for defaults or when the value differs from the
   * default deserialize would restore; with defaults off, ok = false and resultCount = 0 are left
   * out and read back as the same values.
   */
  override fun serialize(encoder: Encoder, `value`: GlobalSearchResponse) {
    val serialEncoder = encoder.beginStructure(descriptor)
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 0) || `value`.ok) {
      serialEncoder.encodeBooleanElement(descriptor, 0, `value`.ok)
    }
    // List equality compares contents, so any empty list is treated as the default and skipped,
    // whatever its element type.
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 1) || `value`.users !=
        emptyList<Any>()) {
      serialEncoder.encodeSerializableElement(descriptor, 1,
          GlobalSearchResponse.serializers[1].value as KSerializer<Any?>, `value`.users)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 2) || `value`.friends !=
        emptyList<Any>()) {
      serialEncoder.encodeSerializableElement(descriptor, 2,
          GlobalSearchResponse.serializers[2].value as KSerializer<Any?>, `value`.friends)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 3) || `value`.groups !=
        emptyList<Any>()) {
      serialEncoder.encodeSerializableElement(descriptor, 3,
          GlobalSearchResponse.serializers[3].value as KSerializer<Any?>, `value`.groups)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 4) || `value`.messages !=
        emptyList<Any>()) {
      serialEncoder.encodeSerializableElement(descriptor, 4,
          GlobalSearchResponse.serializers[4].value as KSerializer<Any?>, `value`.messages)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 5) || `value`.resultCount != 0) {
      serialEncoder.encodeIntElement(descriptor, 5, `value`.resultCount)
    }
    // With defaults requested, a null message is still written, as an explicit null.
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 6) || `value`.message != null) {
      serialEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(),
          `value`.message)
    }
    serialEncoder.endStructure(descriptor)
  }
}
