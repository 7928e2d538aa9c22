/*
 * Converts a CachedPendingMessage to and from a kotlinx.serialization format, matching its ten
 * properties to descriptor elements 0 through 9 by position. deserialize reads the elements the
 * format reports and records each one seen as bit (1 shl index) in a mask. It then checks that id
 * and content arrived and fills every absent element from a fixed default. serialize always writes
 * id and content, and writes each optional element only when the format asks for defaults or the
 * value differs from the default decoding would supply, so an omitted element reads back
 * unchanged.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CachedPendingMessageSerializer : GeneratedSerializer<lorvenix.core.CachedPendingMessage> {
  /**
   * Built once when the object is initialized. The order of entries fixes each element's index in
   * childSerializers, deserialize and serialize, so inserting or reordering an entry shifts every
   * index after it. The string keys, not the Kotlin property names, are what appear in the encoded
   * output.
   */
  private final val descriptor0: SerialDescriptor =
        buildClassSerialDescriptor("com.galnenia.lorvenix.core.CachedPendingMessage") {
          // id and content are the only elements not marked optional, which matches the two bits
          // the required check in deserialize demands.
          element<String>("id")
          element<String>("content")
          element<String>("messageType", isOptional = true)
          element<String?>("mediaJson", isOptional = true)
          element<String?>("error", isOptional = true)
          element<Int?>("replyToMessageId", isOptional = true)
          element<String>("conversationType", isOptional = true)
          element<Int?>("tempId", isOptional = true)
          element<String?>("scheduledAt", isOptional = true)
          element<Boolean>("blocked", isOptional = true)
        }

  public override val descriptor: SerialDescriptor
    get() = descriptor0

  /**
   * Holds one serializer per element, in descriptor order. mediaJson, error, replyToMessageId, tempId
   * and scheduledAt accept null; the other elements do not.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer().nullable,
        String.serializer(),
        Int.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer())

  /**
   * Accepts elements in whatever order decodeElementIndex reports them and stops at -1, the end
   * marker. A repeated element overwrites the earlier value. Example: input with id, content and
   * blocked set to true gives mask 1 + 2 + 512 = 515. Then 515 and 3 is 3, so the check passes and
   * messageType becomes "text".
   */
  public override fun deserialize(decoder: Decoder): lorvenix.core.CachedPendingMessage {
    val descriptor = descriptor
    val compoundDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    var compoundDecoder1: lorvenix.core.CachedPendingMessage

    var bitMask0 = 0

    // A null here means the element was absent, which the ?: fallbacks below rely on. blocked
    // starts at false because that is also the value serialize treats as its default.
    var id : String? = null
    var content : String? = null
    var messageType : String? = null
    var mediaJson : String? = null
    var error : String? = null
    var replyToMessageId : Int? = null
    var conversationType : String? = null
    var tempId : Int? = null
    var scheduledAt : String? = null
    var blocked = false

    var decoding = true
    while(decoding) {
      val elementIndex = compoundDecoder.decodeElementIndex(descriptor)
      when(elementIndex) {
        -1 -> {
          decoding = false
        }

        0 -> {
          id = compoundDecoder.decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or 1
        }

        1 -> {
          content = compoundDecoder.decodeStringElement(descriptor, 1)
          bitMask0 = bitMask0 or 2
        }

        2 -> {
          messageType = compoundDecoder.decodeStringElement(descriptor, 2)
          bitMask0 = bitMask0 or 4
        }

        3 -> {
          mediaJson = compoundDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
              mediaJson) as String?
          bitMask0 = bitMask0 or 8
        }

        4 -> {
          error = compoundDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), error)
          bitMask0 = bitMask0 or 16
        }

        5 -> {
          replyToMessageId = compoundDecoder.decodeNullableSerializableElement(descriptor, 5,
              Int.serializer(), replyToMessageId) as Int?
          bitMask0 = bitMask0 or 32
        }

        6 -> {
          conversationType = compoundDecoder.decodeStringElement(descriptor, 6)
          bitMask0 = bitMask0 or 64
        }

        7 -> {
          tempId = compoundDecoder.decodeNullableSerializableElement(descriptor, 7, Int.serializer(),
              tempId) as Int?
          bitMask0 = bitMask0 or 128
        }

        8 -> {
          scheduledAt = compoundDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(),
              scheduledAt) as String?
          bitMask0 = bitMask0 or 256
        }

        9 -> {
          blocked = compoundDecoder.decodeBooleanElement(descriptor, 9)
          bitMask0 = bitMask0 or 512
        }

        else -> {
          // Any index other than -1 or 0..9 aborts decoding, so an element outside this descriptor
          // makes deserialize throw instead of skipping it.
          throw UnknownFieldException(elementIndex)
        }
      }
    }

    // The structure is closed before the required check that follows. Example: input with only id
    // gives mask 1, and 1 and 3 is 1, not 3, so the check throws for the absent content.
    compoundDecoder.endStructure(descriptor)
    // id and content are required; an absent element keeps the model's default, and error, which
    // may be an explicit null, is told apart from an absent one by its bit.
    if (bitMask0 and 3 != 3) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 3, descriptor)
    // Example: input with "error": null sets bit 16, so error stays null, while input without
    // error gets the placeholder string. The !! on id and content cannot fire once the mask check
    // has passed.
    compoundDecoder1 = CachedPendingMessage(id!!, content!!, messageType ?: "text", mediaJson,
        if (bitMask0 and 16 != 0) error else "待发送", replyToMessageId, conversationType ?: "direct",
        tempId, scheduledAt, blocked)

    return compoundDecoder1
  }

  /**
   * Writes in descriptor order. Each guarded write is skipped only when shouldEncodeElementDefault
   * is false and the value equals deserialize's fallback. Example: conversationType "direct" is
   * left out when defaults are not encoded, and decoding supplies "direct" again.
   */
  public override fun serialize(encoder: Encoder, `value`: lorvenix.core.CachedPendingMessage): Unit {
    val descriptor = descriptor
    val compoundEncoder = encoder.beginStructure(descriptor)
    compoundEncoder.encodeStringElement(descriptor, 0, `value`.id)
    compoundEncoder.encodeStringElement(descriptor, 1, `value`.content)
    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 2) || `value`.messageType != "text")
        compoundEncoder.encodeStringElement(descriptor, 2, `value`.messageType)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 3) || `value`.mediaJson != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), `value`.mediaJson)

    // An explicit null error differs from the placeholder, so it is written. Decoding then sets
    // bit 16 and keeps the null.
    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 4) || `value`.error != "待发送")
        compoundEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), `value`.error)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 5) || `value`.replyToMessageId != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), `value`.replyToMessageId)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 6) || `value`.conversationType != "direct")
        compoundEncoder.encodeStringElement(descriptor, 6, `value`.conversationType)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 7) || `value`.tempId != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), `value`.tempId)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 8) || `value`.scheduledAt != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 8, String.serializer(), `value`.scheduledAt)

    // false is omitted and decodes back to false. true is always written.
    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 9) || `value`.blocked)
        compoundEncoder.encodeBooleanElement(descriptor, 9, `value`.blocked)

    compoundEncoder.endStructure(descriptor)
  }
}
