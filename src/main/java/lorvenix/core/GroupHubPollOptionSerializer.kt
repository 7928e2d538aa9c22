// The plugin's serial descriptor and primitive serializers are published-API internals of the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object GroupHubPollOptionSerializer : GeneratedSerializer<GroupHubPollOption> {
  /**
   * Four optional elements, id, option_text, vote_count and my_vote, at indices 0 to 3 in the
   * order used by serialize, deserialize and childSerializers.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupHubPollOption", this, 4).apply {
        addElement("id", true)
        addElement("option_text", true)
        addElement("vote_count", true)
        addElement("my_vote", true)
      }

  public override fun serialize(encoder: Encoder, value: GroupHubPollOption) {
    val output = encoder.beginStructure(descriptor)
    // Each field is written only when it is not its default (0, the empty string or false) or when
    // the format asks for defaults; an option with id=3, empty text, 0 votes and no vote writes
    // only id.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
      output.encodeIntElement(descriptor, 0, value.id)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.optionText != "") {
      output.encodeStringElement(descriptor, 1, value.optionText)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.voteCount != 0) {
      output.encodeIntElement(descriptor, 2, value.voteCount)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.myVote) {
      output.encodeBooleanElement(descriptor, 3, value.myVote)
    }
    output.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): GroupHubPollOption {
    val output = decoder.beginStructure(descriptor)
    // Bit mask of the fields present in the input
    var seen1: Int = 0
    var local_id: Int = 0
    // Nullable here although optionText is a plain String, so an input without option_text leaves
    // it null with bit 0x2 clear in seen1.
    var local_optionText: String? = null
    var local_voteCount: Int = 0
    var local_myVote: Boolean = false
    var input: Int
    loop@do {
      input = output.decodeElementIndex(descriptor)
      // -1 means no more keys; any other index beyond 3 throws UnknownFieldException.
      if (input == -1) break@loop
      when (input) {
        0 -> {
          local_id = output.decodeIntElement(descriptor, 0)
          seen1 = seen1 or 0x1
        }
        1 -> {
          local_optionText = output.decodeStringElement(descriptor, 1)
          seen1 = seen1 or 0x2
        }
        2 -> {
          local_voteCount = output.decodeIntElement(descriptor, 2)
          seen1 = seen1 or 0x4
        }
        3 -> {
          local_myVote = output.decodeBooleanElement(descriptor, 3)
          seen1 = seen1 or 0x8
        }
        else -> throw UnknownFieldException(input)
      }
    } while (true)
    output.endStructure(descriptor)
    // seen1 goes first, telling the constructor which of the four keys were read; for input
    // holding only id and my_vote it is 0x9.
    return GroupHubPollOption(seen1, local_id, local_optionText, local_voteCount, local_myVote)
  }

  /**
   * No nullable wrappers: every element is written and read through non-null int, string and
   * boolean calls.
   */
  public override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(IntSerializer, StringSerializer, IntSerializer, BooleanSerializer)
}
