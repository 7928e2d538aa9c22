/*
 * Converts a DeviceRecord to and from a kotlinx.serialization format, matching thirteen snake_case
 * keys by position to the model's properties. deserialize reads elements in any order and records
 * each one seen as bit (1 shl index) in a mask. It requires id (bit 1), then passes the mask as
 * DeviceRecord's first constructor argument, followed by every decoded local. serialize always
 * writes id. Each other element is written only when the format requests defaults or the value
 * differs from its guard's comparison value: "" for device_uuid, 0 for the three is_ integers, and
 * null for the rest.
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
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DeviceRecordSerializer : GeneratedSerializer<lorvenix.core.DeviceRecord> {
  /**
   * Only id lacks isOptional, which matches the single required-field check in deserialize. The
   * order of entries fixes the index used in every other member of this object.
   */
  private final val descriptor0: SerialDescriptor =
        buildClassSerialDescriptor("com.galnenia.lorvenix.core.DeviceRecord") {
          element<Int>("id")
          element<String>("device_uuid", isOptional = true)
          element<String?>("platform", isOptional = true)
          element<String?>("brand", isOptional = true)
          element<String?>("model", isOptional = true)
          element<String?>("os_name", isOptional = true)
          element<String?>("os_version", isOptional = true)
          element<String?>("app_version", isOptional = true)
          element<Int>("is_trusted", isOptional = true)
          element<Int>("is_blocked", isOptional = true)
          element<Int>("is_active", isOptional = true)
          element<String?>("last_seen_at", isOptional = true)
          element<String?>("created_at", isOptional = true)
        }

  public override val descriptor: SerialDescriptor
    get() = descriptor0

  /**
   * The nullable wrapper appears on exactly the eight String? elements. id, device_uuid and the
   * three integer elements take non-null serializers.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable)

  /**
   * Each branch stores its value and sets bit i, so created_at (index 12) sets 4096 and is_trusted
   * (index 8) sets 256. A repeated element overwrites the earlier value, -1 ends the loop, and any
   * other index throws UnknownFieldException.
   */
  public override fun deserialize(decoder: Decoder): lorvenix.core.DeviceRecord {
    val descriptor = descriptor
    val compoundDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
    var compoundDecoder1: lorvenix.core.DeviceRecord

    var bitMask0 = 0

    // These locals are passed to the constructor even for absent elements, holding 0 or null. The
    // mask passed alongside them records which elements were actually read.
    var id = 0
    var deviceUuid : String? = null
    var platform : String? = null
    var brand : String? = null
    var model : String? = null
    var osName : String? = null
    var osVersion : String? = null
    var appVersion : String? = null
    var isTrusted = 0
    var isBlocked = 0
    var isActive = 0
    var lastSeenAt : String? = null
    var createdAt : String? = null

    var decoding = true
    while(decoding) {
      val elementIndex = compoundDecoder.decodeElementIndex(descriptor)
      when(elementIndex) {
        -1 -> {
          decoding = false
        }

        0 -> {
          id = compoundDecoder.decodeIntElement(descriptor, 0)
          bitMask0 = bitMask0 or 1
        }

        1 -> {
          // Unlike its nullable neighbours, device_uuid is decoded with decodeStringElement, so it
          // never yields null from this branch.
          deviceUuid = compoundDecoder.decodeStringElement(descriptor, 1)
          bitMask0 = bitMask0 or 2
        }

        2 -> {
          platform = compoundDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
              platform) as String?
          bitMask0 = bitMask0 or 4
        }

        3 -> {
          brand = compoundDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
              brand) as String?
          bitMask0 = bitMask0 or 8
        }

        4 -> {
          model = compoundDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(),
              model) as String?
          bitMask0 = bitMask0 or 16
        }

        5 -> {
          osName = compoundDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(),
              osName) as String?
          bitMask0 = bitMask0 or 32
        }

        6 -> {
          osVersion = compoundDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(),
              osVersion) as String?
          bitMask0 = bitMask0 or 64
        }

        7 -> {
          appVersion = compoundDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(),
              appVersion) as String?
          bitMask0 = bitMask0 or 128
        }

        8 -> {
          isTrusted = compoundDecoder.decodeIntElement(descriptor, 8)
          bitMask0 = bitMask0 or 256
        }

        9 -> {
          isBlocked = compoundDecoder.decodeIntElement(descriptor, 9)
          bitMask0 = bitMask0 or 512
        }

        10 -> {
          isActive = compoundDecoder.decodeIntElement(descriptor, 10)
          bitMask0 = bitMask0 or 1024
        }

        11 -> {
          lastSeenAt = compoundDecoder.decodeNullableSerializableElement(descriptor, 11,
              String.serializer(), lastSeenAt) as String?
          bitMask0 = bitMask0 or 2048
        }

        12 -> {
          createdAt = compoundDecoder.decodeNullableSerializableElement(descriptor, 12,
              String.serializer(), createdAt) as String?
          bitMask0 = bitMask0 or 4096
        }

        else -> {
          throw UnknownFieldException(elementIndex)
        }
      }
    }

    compoundDecoder.endStructure(descriptor)
    // This check runs after endStructure, so the composite is closed first. Example: input with
    // only device_uuid and platform gives mask 6, whose bit 1 is clear, so MissingFieldException
    // is thrown with "id" and the descriptor's serial name.
    if (bitMask0 and 1 == 0) throw MissingFieldException("id", descriptor.serialName)
    // Example: input holding only id and is_active gives mask 1 + 1024 = 1025, so every other
    // element's bit is clear when the constructor receives it.
    compoundDecoder1 = DeviceRecord(bitMask0, id, deviceUuid, platform, brand, model, osName, osVersion,
        appVersion, isTrusted, isBlocked, isActive, lastSeenAt, createdAt)

    return compoundDecoder1
  }

  /**
   * Writes in descriptor order. id goes out unconditionally because deserialize rejects input
   * without it. Every other write pairs shouldEncodeElementDefault with a comparison against that
   * element's default value.
   */
  public override fun serialize(encoder: Encoder, `value`: lorvenix.core.DeviceRecord): Unit {
    val descriptor = descriptor
    val compoundEncoder = encoder.beginStructure(descriptor)
    compoundEncoder.encodeIntElement(descriptor, 0, `value`.id)
    // An empty deviceUuid is omitted unless defaults are requested. On decode, the local then
    // stays null and bit 2 stays clear.
    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 1) || `value`.deviceUuid != "")
        compoundEncoder.encodeStringElement(descriptor, 1, `value`.deviceUuid)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 2) || `value`.platform != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), `value`.platform)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 3) || `value`.brand != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), `value`.brand)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 4) || `value`.model != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), `value`.model)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 5) || `value`.osName != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), `value`.osName)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 6) || `value`.osVersion != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), `value`.osVersion)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 7) || `value`.appVersion != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 7, String.serializer(), `value`.appVersion)

    // The three integer elements are skipped at 0 and written for any other value, negatives
    // included. Example: isBlocked 1 is written, while isBlocked 0 is omitted and its bit 512
    // stays clear on decode.
    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 8) || `value`.isTrusted != 0)
        compoundEncoder.encodeIntElement(descriptor, 8, `value`.isTrusted)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 9) || `value`.isBlocked != 0)
        compoundEncoder.encodeIntElement(descriptor, 9, `value`.isBlocked)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 10) || `value`.isActive != 0)
        compoundEncoder.encodeIntElement(descriptor, 10, `value`.isActive)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 11) || `value`.lastSeenAt != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 11, String.serializer(), `value`.lastSeenAt)

    if (compoundEncoder.shouldEncodeElementDefault(descriptor, 12) || `value`.createdAt != null)
        compoundEncoder.encodeNullableSerializableElement(descriptor, 12, String.serializer(), `value`.createdAt)

    // Closes the composite opened by beginStructure, so all element writes must happen between
    // these two calls.
    compoundEncoder.endStructure(descriptor)
  }
}
