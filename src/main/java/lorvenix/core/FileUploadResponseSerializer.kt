/*
 * Converts FileUploadResponse to and from a kotlinx.serialization format by hand, mapping seven
 * snake_case keys onto its fields. The descriptor fixes the key names and their index order, and
 * childSerializers lists one serializer per index in that same order, so both of them and the when
 * branches in deserialize must stay aligned. Decoding pulls indices from the decoder until it
 * reports the end, storing each value in a local that starts at an empty value. Encoding skips any
 * value still equal to that empty value unless the format asks for defaults.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object FileUploadResponseSerializer : GeneratedSerializer<FileUploadResponse> {
  /**
   * Every element is flagged optional, so input that lacks any of the keys still decodes; the
   * position of each addElement is the index that deserialize and serialize use.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.FileUploadResponse", this, 7).apply {
      addElement("ok", true)
      addElement("file_id", true)
      addElement("file_url", true)
      addElement("media_class", true)
      addElement("file_size", true)
      addElement("sha256", true)
      addElement("message", true)
    }

  /**
   * file_id at index 1 and file_size at index 4 are non-nullable Int and Long; the four String
   * slots are nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(
      Boolean.serializer(),
      Int.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
      Long.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
    )

  override fun deserialize(decoder: Decoder): FileUploadResponse {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeDecoder = decoder.beginStructure(descriptor)
    var seen: Int = 0
    // The locals start at false, 0, null and 0L, and the result keeps these values for any key the
    // input leaves out.
    var ok: Boolean = false
    var fileId: Int = 0
    var fileUrl: String? = null
    var mediaClass: String? = null
    var fileSize: Long = 0
    var sha256: String? = null
    var message: String? = null
    var deserializeElementIndex: Int =
      composite.decodeElementIndex(descriptor)
    // Each pass reads one element; -1 is the decoder's end marker (CompositeDecoder.DECODE_DONE)
    // and leads to the else branch.
    while (true) {
      val i: Int = deserializeElementIndex
      if (i != -1) {
        // An index outside 0..6 means the decoder produced an element this descriptor does not
        // list, and decoding stops with UnknownFieldException.
        when (i) {
          0 -> {
            ok = composite.decodeBooleanElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            fileId = composite.decodeIntElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            // The current value is passed in as the previous one; if the same index arrives twice,
            // the later read replaces the earlier one.
            fileUrl =
              composite.decodeNullableSerializableElement(
                descriptor,
                2,
                String.serializer(),
                fileUrl,
              )
            seen = seen or 4
          }
          3 -> {
            mediaClass =
              composite.decodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer(),
                mediaClass,
              )
            seen = seen or 8
          }
          4 -> {
            fileSize = composite.decodeLongElement(descriptor, 4)
            seen = seen or 16
          }
          5 -> {
            sha256 =
              composite.decodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer(),
                sha256,
              )
            seen = seen or 32
          }
          6 -> {
            message =
              composite.decodeNullableSerializableElement(
                descriptor,
                6,
                String.serializer(),
                message,
              )
            seen = seen or 64
          }
          else -> throw UnknownFieldException(i)
        }
        deserializeElementIndex = composite.decodeElementIndex(descriptor)
      } else {
        // endStructure runs before the result is built, so the decoder finishes reading the
        // structure first.
        composite.endStructure(descriptor)
        return FileUploadResponse(
          ok = ok,
          fileId = fileId,
          fileUrl = fileUrl,
          mediaClass = mediaClass,
          fileSize = fileSize,
          sha256 = sha256,
          message = message,
        )
      }
    }
  }

  override fun serialize(encoder: Encoder, value: FileUploadResponse) {
    val descriptor: SerialDescriptor = this.descriptor
    val composite: CompositeEncoder = encoder.beginStructure(descriptor)
    // Each element is written when the format asks for defaults or when the value differs from
    // false, 0, 0L or null. Example: ok=true, fileId=0, fileSize=2048 and all strings null writes
    // only ok and file_size under a format that skips defaults.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
      composite.encodeBooleanElement(descriptor, 0, value.ok)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.fileId != 0) {
      composite.encodeIntElement(descriptor, 1, value.fileId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.fileUrl != null) {
      composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.fileUrl)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.mediaClass != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.mediaClass)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.fileSize != 0L) {
      composite.encodeLongElement(descriptor, 4, value.fileSize)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.sha256 != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.sha256)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.message != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.message)
    }
    // Elements are written in index order 0 to 6 between beginStructure and this call.
    composite.endStructure(descriptor)
  }
}
