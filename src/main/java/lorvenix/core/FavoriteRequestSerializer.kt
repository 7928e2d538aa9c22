/*
 * Converts FavoriteRequest to and from a structured format such as JSON using snake_case keys. The
 * descriptor, childSerializers, deserialize and serialize keep the same element order, from 0
 * action to 6 media_url. source_type and source_id are required: deserialize records in a bit mask
 * which elements arrived and throws a missing-field exception if either is absent. action is
 * optional on input and defaults to "add", but serialize always writes it along with the two
 * required fields. The four nullable strings are left out of the output when null, unless the
 * format encodes defaults.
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
internal object FavoriteRequestSerializer : GeneratedSerializer<FavoriteRequest> {
   /**
    * Element names are the wire keys and differ from the Kotlin property names, for example
    * source_type for sourceType. isOptional = false marks the two source elements as required,
    * which matches the mask check in deserialize.
    */
   override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.FavoriteRequest") {
      element("action", String.serializer().descriptor, isOptional = true);
      element("source_type", String.serializer().descriptor, isOptional = false);
      element("source_id", Int.serializer().descriptor, isOptional = false);
      element("title", String.serializer().nullable.descriptor, isOptional = true);
      element("summary", String.serializer().nullable.descriptor, isOptional = true);
      element("thumbnail_url", String.serializer().nullable.descriptor, isOptional = true);
      element("media_url", String.serializer().nullable.descriptor, isOptional = true);
   }

   override fun childSerializers(): Array<KSerializer<*>> {
      // One String serializer serves both action and source_type because both are non-null
      // strings. A nullable wrapper is built for each of the four optional text fields, indices 3
      // to 6.
      val stringSerializer = String.serializer();
      val titleSerializer = stringSerializer.nullable;
      val summarySerializer = stringSerializer.nullable;
      val thumbnailSerializer = stringSerializer.nullable;
      val mediaSerializer = stringSerializer.nullable;
      return arrayOf(stringSerializer, stringSerializer, Int.serializer(), titleSerializer, summarySerializer, thumbnailSerializer, mediaSerializer);
   }

   override fun deserialize(decoder: Decoder): FavoriteRequest {
      val input = decoder.beginStructure(descriptor);
      // bit mask of the elements that were present in the input
      var seen = 0;
      // sourceId starts at 0, but it is used only after the required-field check, so that 0 never
      // reaches the result.
      var sourceId = 0;
      var action: String? = null;
      var sourceType: String? = null;
      var title: String? = null;
      var summary: String? = null;
      var thumbnailUrl: String? = null;
      var mediaUrl: String? = null;
      var reading = true;
      while (reading) {
         // Elements may arrive in any order. A repeated key overwrites the earlier value, and any
         // index other than 0 to 6 or DECODE_DONE throws UnknownFieldException.
         when (val index = input.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> reading = false;
            0 -> {
               action = input.decodeStringElement(descriptor, 0);
               seen = seen or 1;
            }
            1 -> {
               sourceType = input.decodeStringElement(descriptor, 1);
               seen = seen or 2;
            }
            2 -> {
               sourceId = input.decodeIntElement(descriptor, 2);
               seen = seen or 4;
            }
            3 -> {
               title = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), title);
               seen = seen or 0x8;
            }
            4 -> {
               summary = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), summary);
               seen = seen or 0x10;
            }
            5 -> {
               thumbnailUrl = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), thumbnailUrl);
               seen = seen or 0x20;
            }
            6 -> {
               mediaUrl = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), mediaUrl);
               seen = seen or 0x40;
            }
            else -> throw UnknownFieldException(index);
         }
      }

      input.endStructure(descriptor);
      // action and sourceType are null when their keys were absent. seen tells whether the
      // required source_type and source_id were read.
      if (seen and 6 != 6) kotlinx.serialization.internal.throwMissingFieldException(seen, 6, descriptor);
      // sourceType is non-null here because bit 2 is set only after a decoded string was assigned
      // to it. action falls back to "add" when its key was absent.
      return FavoriteRequest(action ?: "add", sourceType!!, sourceId, title, summary, thumbnailUrl, mediaUrl);
   }

   /**
    * The first three elements are written unconditionally, so the output always carries action
    * even when it is "add", unlike the nullable fields below.
    */
   override fun serialize(encoder: Encoder, value: FavoriteRequest) {
      val output = encoder.beginStructure(descriptor);
      output.encodeStringElement(descriptor, 0, value.action);
      output.encodeStringElement(descriptor, 1, value.sourceType);
      output.encodeIntElement(descriptor, 2, value.sourceId);
      // A null title is left out unless the format encodes defaults, and an absent key decodes
      // back to null, so the round trip keeps it null.
      if (output.shouldEncodeElementDefault(descriptor, 3) || value.title != null) {
         output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.title);
      }

      if (output.shouldEncodeElementDefault(descriptor, 4) || value.summary != null) {
         output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.summary);
      }

      if (output.shouldEncodeElementDefault(descriptor, 5) || value.thumbnailUrl != null) {
         output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.thumbnailUrl);
      }

      if (output.shouldEncodeElementDefault(descriptor, 6) || value.mediaUrl != null) {
         output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.mediaUrl);
      }

      output.endStructure(descriptor);
   }
}
