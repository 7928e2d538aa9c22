/*
 * Converts ReportResponse to and from kotlinx.serialization formats with a hand-written
 * GeneratedSerializer over five elements: ok, report id, status, message and code. The descriptor
 * from init gives each key its index. The decode loop, childSerializers and the encode checks all
 * use those indexes in constructor order. Decoding keeps false or null for keys the input lacks,
 * and encoding omits values equal to those unless the encoder asks for defaults.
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
object ReportResponseSerializer : GeneratedSerializer<ReportResponse> {
  override val descriptor: SerialDescriptor

  init {
    val serialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ReportResponse",
        this, 5)
    serialDescriptor.addElement("ok", true)
    serialDescriptor.addElement("report_id", true)
    serialDescriptor.addElement("status", true)
    serialDescriptor.addElement("message", true)
    serialDescriptor.addElement("code", true)
    descriptor = serialDescriptor
  }

  /**
   * Only ok is non-nullable; report_id uses a nullable int so that an explicit null decodes.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Boolean.serializer(),
    Int.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable
  )

  override fun deserialize(decoder: Decoder): ReportResponse {
    val serialDecoder = decoder.beginStructure(descriptor)
    var seenMask = 0
    // The start values double as the defaults for absent keys, and serialize compares against the
    // same values.
    var ok = false
    var reportId: Int? = null
    var status: String? = null
    var message: String? = null
    var code: String? = null
    var reading = true
    while (reading) {
      // -1 ends the loop; each other index fills its own local, in whatever order the input lists
      // keys.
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
          // An explicit null and a missing report_id both leave reportId null.
          reportId =
              serialDecoder.decodeNullableSerializableElement(descriptor, 1,
              Int.serializer(), reportId)
          seenMask = seenMask or 2
        }
        2 -> {
          status =
              serialDecoder.decodeNullableSerializableElement(descriptor, 2,
              String.serializer(), status)
          seenMask = seenMask or 4
        }
        3 -> {
          message =
              serialDecoder.decodeNullableSerializableElement(descriptor, 3,
              String.serializer(), message)
          seenMask = seenMask or 8
        }
        4 -> {
          code =
              serialDecoder.decodeNullableSerializableElement(descriptor, 4,
              String.serializer(), code)
          seenMask = seenMask or 16
        }
        else -> {
          // Indexes outside 0..4 fail decoding.
          throw UnknownFieldException(index)
        }
      }
    }
    serialDecoder.endStructure(descriptor)
    // Values in element order; every element is optional.
    return ReportResponse(ok, reportId, status, message, code)
  }

  /**
   * With defaults off, a value with ok false and every other field null is written as an empty
   * structure, and decoding that gives back the same field values.
   */
  override fun serialize(encoder: Encoder, `value`: ReportResponse) {
    val serialEncoder = encoder.beginStructure(descriptor)
    // Only true is written when defaults are off, since false is the default.
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 0) || `value`.ok) {
      serialEncoder.encodeBooleanElement(descriptor, 0, `value`.ok)
    }
    // When defaults are requested, null fields are written as explicit nulls, which decode back to
    // null.
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 1) || `value`.reportId != null) {
      serialEncoder.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), `value`.reportId)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 2) || `value`.status != null) {
      serialEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), `value`.status)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 3) || `value`.message != null) {
      serialEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), `value`.message)
    }
    if (serialEncoder.shouldEncodeElementDefault(descriptor, 4) || `value`.code != null) {
      serialEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), `value`.code)
    }
    serialEncoder.endStructure(descriptor)
  }
}
