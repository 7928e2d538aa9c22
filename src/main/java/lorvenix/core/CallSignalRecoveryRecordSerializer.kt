/*
 * Converts CallSignalRecoveryRecord to and from a structured format such as JSON by hand, using
 * the seven elements declared in descriptor. The descriptor, childSerializers, deserialize and
 * serialize all depend on the same element order, from 0 sequenceNo to 6 createdAt, so an index
 * means the same field in each of them. Every element is optional. serialize leaves out a field
 * that still holds its default, and deserialize starts each local at that same default, so a
 * record survives the round trip whichever keys were dropped. payload is carried as a JsonElement
 * tree rather than as a typed object.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CallSignalRecoveryRecordSerializer : GeneratedSerializer<CallSignalRecoveryRecord> {
   /**
    * Formats match fields by these element names, and in JSON they become the keys. Renaming one
    * changes the wire format, and input that uses the old name no longer maps to the field.
    */
   override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.CallSignalRecoveryRecord") {
      element("sequenceNo", Long.serializer().descriptor, isOptional = true);
      element("recordId", Int.serializer().descriptor, isOptional = true);
      element("eventType", String.serializer().descriptor, isOptional = true);
      element("actorUserId", Int.serializer().nullable.descriptor, isOptional = true);
      element("targetUserId", Int.serializer().nullable.descriptor, isOptional = true);
      // The nullable wrapper lets payload hold any JSON value. A JSON null decodes to a Kotlin
      // null rather than to JsonNull.
      element("payload", kotlinx.serialization.json.JsonElementSerializer.nullable.descriptor, isOptional = true);
      element("createdAt", String.serializer().nullable.descriptor, isOptional = true);
   }

   /**
    * Must list serializers in the same order as the descriptor elements. Index 5 shares kotlinx.serialization.json.JsonElementSerializer
    * with the payload element.
    */
   override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
         Long.serializer(),
         Int.serializer(),
         String.serializer(),
         Int.serializer().nullable,
         Int.serializer().nullable,
         kotlinx.serialization.json.JsonElementSerializer.nullable,
         String.serializer().nullable
      );
   }

   /**
    * Reads elements in whatever order the decoder reports them until DECODE_DONE, storing each in
    * a local. It builds the record only after the structure is closed.
    */
   override fun deserialize(decoder: Decoder): CallSignalRecoveryRecord {
      val input = decoder.beginStructure(descriptor);
      var createdAt: String? = null;
      // bit mask of the elements that were present in the input
      var seen = 0;
      // recordId and sequenceNo start at the same zero defaults that serialize omits, so a missing
      // key yields 0 or 0L.
      var recordId = 0;
      var sequenceNo = 0L;
      var eventType: String? = null;
      var actorUserId: Int? = null;
      var targetUserId: Int? = null;
      var payload: kotlinx.serialization.json.JsonElement? = null;
      var reading = true;
      while (reading) {
         // A key that appears twice is decoded twice, and the later value overwrites the local.
         // Any index other than 0 to 6 or DECODE_DONE throws UnknownFieldException.
         when (val index = input.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> reading = false;
            0 -> {
               sequenceNo = input.decodeLongElement(descriptor, 0);
               seen = seen or 1;
            }
            1 -> {
               recordId = input.decodeIntElement(descriptor, 1);
               seen = seen or 2;
            }
            2 -> {
               eventType = input.decodeStringElement(descriptor, 2);
               seen = seen or 4;
            }
            3 -> {
               // The current local is passed as the previous value. For these primitive, string
               // and JSON element serializers, the decoded value simply replaces it.
               actorUserId = input.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), actorUserId);
               seen = seen or 0x8;
            }
            4 -> {
               targetUserId = input.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), targetUserId);
               seen = seen or 0x10;
            }
            5 -> {
               payload = input.decodeNullableSerializableElement(descriptor, 5, kotlinx.serialization.json.JsonElementSerializer, payload);
               seen = seen or 0x20;
            }
            6 -> {
               createdAt = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), createdAt);
               seen = seen or 0x40;
            }
            else -> throw UnknownFieldException(index);
         }
      }

      // endStructure runs after the loop and before the constructor so that the decoder consumes
      // the end of the object before the result is returned.
      input.endStructure(descriptor);
      // Arguments follow the descriptor order. eventType falls back to an empty string when its
      // key was missing, which matches the empty string that serialize treats as the default.
      return CallSignalRecoveryRecord(sequenceNo, recordId, eventType ?: "", actorUserId, targetUserId, payload, createdAt);
   }

   /**
    * Writes each element only when it differs from its default or when the format asks for
    * defaults, which in Json means encodeDefaults. Example: with default Json settings, a record
    * with sequenceNo 0, recordId 7, eventType "" and every nullable null is written as the
    * recordId key alone, and deserialize rebuilds the other six from its initial values.
    */
   override fun serialize(encoder: Encoder, value: CallSignalRecoveryRecord) {
      val output = encoder.beginStructure(descriptor);
      if (output.shouldEncodeElementDefault(descriptor, 0) || value.sequenceNo != 0L) {
         output.encodeLongElement(descriptor, 0, value.sequenceNo);
      }

      if (output.shouldEncodeElementDefault(descriptor, 1) || value.recordId != 0) {
         output.encodeIntElement(descriptor, 1, value.recordId);
      }

      if (output.shouldEncodeElementDefault(descriptor, 2) || value.eventType != "") {
         output.encodeStringElement(descriptor, 2, value.eventType);
      }

      // Null is the default for the nullable fields, so a null is omitted unless defaults are
      // encoded. When defaults are encoded, an explicit null is written.
      if (output.shouldEncodeElementDefault(descriptor, 3) || value.actorUserId != null) {
         output.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.actorUserId);
      }

      if (output.shouldEncodeElementDefault(descriptor, 4) || value.targetUserId != null) {
         output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.targetUserId);
      }

      if (output.shouldEncodeElementDefault(descriptor, 5) || value.payload != null) {
         output.encodeNullableSerializableElement(descriptor, 5, kotlinx.serialization.json.JsonElementSerializer, value.payload);
      }

      if (output.shouldEncodeElementDefault(descriptor, 6) || value.createdAt != null) {
         output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.createdAt);
      }

      output.endStructure(descriptor);
   }
}
