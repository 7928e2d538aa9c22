/*
 * Converts GroupSummaryResponse to and from a six-element structure with kotlinx.serialization.
 * The descriptor built in init fixes the element names and indexes 0–5. childSerializers,
 * deserialize and serialize all rely on those indexes, so the three must keep the same order.
 * Decoding takes elements in whatever order the decoder reports them and uses the constructor
 * defaults for any that are absent. Encoding skips elements that still hold their default unless
 * the encoder asks for defaults.
 */
package lorvenix.core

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

@OptIn(InternalSerializationApi::class)
object GroupSummaryResponseSerializer : GeneratedSerializer<lorvenix.core.GroupSummaryResponse> {
  /**
   * Built once in init; every method reads element positions from it.
   */
  public override val descriptor: SerialDescriptor

  init {
    // Six elements are declared, and each addElement passes true to mark the element optional, so
    // input may omit any key.
    val serialDesc = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupSummaryResponse", this, 6)
    serialDesc.addElement("ok", true)
    serialDesc.addElement("data", true)
    serialDesc.addElement("group", true)
    serialDesc.addElement("members", true)
    serialDesc.addElement("member_role", true)
    serialDesc.addElement("message", true)
    descriptor = serialDesc;
  }

  /**
   * Returns one serializer per descriptor index, in the order of the addElement calls. The
   * nullable wrappers let data, group, member_role and message carry an explicit null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
    val lazyArgs = GroupSummaryResponse.Companion.childSerializers;
    val serializers = arrayOfNulls<KSerializer<*>>(6);
    serializers[0] = Boolean.serializer();
    serializers[1] = GroupSummarySerializer.nullable;
    serializers[2] = GroupSerializer.nullable;
    // The members serializer comes from the companion's lazily built array, so slot 3 there must
    // stay the List<Group> serializer.
    serializers[3] = lazyArgs[3]!!.value;
    serializers[4] = String.serializer().nullable;
    serializers[5] = String.serializer().nullable;
    @Suppress("UNCHECKED_CAST")
    return serializers as Array<KSerializer<*>>;
  }

  public override fun deserialize(decoder: Decoder): GroupSummaryResponse {
    val serialDesc = descriptor;
    val compositeDec = decoder.beginStructure(descriptor = serialDesc);
    val args = GroupSummaryResponse.Companion.childSerializers;
    var isDiff = 0;
    // Locals start at the constructor defaults, so an omitted element yields that default: ok is
    // false and the nullable fields are null. members is null here and becomes empty at
    // construction.
    var ok_ = false;
    var data_: GroupSummaryData? = null;
    var group_: Group? = null;
    var members_: List<Group>? = null;
    var memberRole_: String? = null;
    var message_: String? = null;
    var flag = true;
    // Loops until the decoder reports DECODE_DONE; an index outside 0–5 throws
    // UnknownFieldException instead of being skipped.
    while (flag) {
      val idx = compositeDec.decodeElementIndex(descriptor = serialDesc);
      when (idx) {
        CompositeDecoder.DECODE_DONE -> flag = false;
        0 -> {
          val decodedOk = compositeDec.decodeBooleanElement(descriptor = serialDesc, index = 0);
          ok_ = decodedOk;
          isDiff = isDiff or 1;
        }
        1 -> {
          // A repeated key overwrites the earlier value, and previousValue hands that earlier
          // value to the deserializer.
          val decoded = compositeDec.decodeNullableSerializableElement(descriptor = serialDesc, index = 1, deserializer = GroupSummarySerializer, previousValue = data_);
          data_ = decoded as GroupSummaryData?;
          isDiff = isDiff or 2;
        }
        2 -> {
          val decoded = compositeDec.decodeNullableSerializableElement(descriptor = serialDesc, index = 2, deserializer = GroupSerializer, previousValue = group_);
          group_ = decoded as Group?;
          isDiff = isDiff or 4;
        }
        3 -> {
          // Unlike its neighbours, members is decoded with the non-nullable call, using the list
          // serializer taken from the companion array.
          val decoded = compositeDec.decodeSerializableElement(descriptor = serialDesc, index = 3, deserializer = args[3]!!.value, previousValue = members_);
          @Suppress("UNCHECKED_CAST")
          members_ = decoded as List<Group>?;
          isDiff = isDiff or 8;
        }
        4 -> {
          val decoded = compositeDec.decodeNullableSerializableElement(descriptor = serialDesc, index = 4, deserializer = String.serializer(), previousValue = memberRole_);
          memberRole_ = decoded as String?;
          isDiff = isDiff or 16;
        }
        5 -> {
          val decoded = compositeDec.decodeNullableSerializableElement(descriptor = serialDesc, index = 5, deserializer = String.serializer(), previousValue = message_);
          message_ = decoded as String?;
          isDiff = isDiff or 32;
        }
        else -> throw UnknownFieldException(idx);
      }
    }
    compositeDec.endStructure(descriptor = serialDesc);
    // members_ is still null only if the key never appeared, and then an empty list is used.
    return GroupSummaryResponse(ok = ok_, data = data_, group = group_, members = members_ ?: emptyList(), memberRole = memberRole_, message = message_);
  }

  /**
   * Writes an element only if the encoder asks for defaults or the value differs from its default.
   * Example: with ok false, members empty, every nullable null and defaults declined, no elements
   * are written. Setting ok to true writes just index 0.
   */
  public override fun serialize(encoder: Encoder, value: GroupSummaryResponse) {
    val serialDesc = descriptor;
    val output = encoder.beginStructure(descriptor = serialDesc);
    val args = GroupSummaryResponse.Companion.childSerializers;
    var should = false;
    should = output.shouldEncodeElementDefault(descriptor = serialDesc, index = 0);
    if (should || value.ok) {
      output.encodeBooleanElement(descriptor = serialDesc, index = 0, value = value.ok);
    }
    should = output.shouldEncodeElementDefault(descriptor = serialDesc, index = 1);
    if (should || value.data != null) {
      output.encodeNullableSerializableElement(descriptor = serialDesc, index = 1, serializer = GroupSummarySerializer, value = value.data);
    }
    should = output.shouldEncodeElementDefault(descriptor = serialDesc, index = 2);
    if (should || value.group != null) {
      output.encodeNullableSerializableElement(descriptor = serialDesc, index = 2, serializer = GroupSerializer, value = value.group);
    }
    should = output.shouldEncodeElementDefault(descriptor = serialDesc, index = 3);
    // Compares by list equality, so any empty list counts as the default and is omitted.
    if (should || value.members != emptyList<Group>()) {
      @Suppress("UNCHECKED_CAST")
      output.encodeSerializableElement(descriptor = serialDesc, index = 3, serializer = args[3]!!.value as KSerializer<List<Group>>, value = value.members);
    }
    should = output.shouldEncodeElementDefault(descriptor = serialDesc, index = 4);
    if (should || value.memberRole != null) {
      output.encodeNullableSerializableElement(descriptor = serialDesc, index = 4, serializer = String.serializer(), value = value.memberRole);
    }
    should = output.shouldEncodeElementDefault(descriptor = serialDesc, index = 5);
    if (should || value.message != null) {
      output.encodeNullableSerializableElement(descriptor = serialDesc, index = 5, serializer = String.serializer(), value = value.message);
    }
    output.endStructure(descriptor = serialDesc);
  }
}

/**
 * Auto-generated [KSerializer] for [GroupSummaryResponse]
 *
 * @see GroupSummaryResponse
 */
