/*
 * Converts QrResolveResponse to and from a 24-element structure for kotlinx.serialization. The
 * descriptor fixes each element's name and index, and the JsonNames annotations give the Json
 * format extra snake_case keys it accepts when decoding. deserialize takes element indices in
 * whatever order the input holds them, keeps each value in a local that starts at the model's
 * default, then builds the object. serialize writes an element only when it differs from that
 * default or the encoder wants defaults. All four members address elements by the same index, so a
 * new field must take one position in each.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonNames

/**
 * A single shared instance serves every call; it keeps no mutable state, as all decode state lives
 * in locals of deserialize.
 */
public object QrResolveResponseSerializer : GeneratedSerializer<QrResolveResponse> {
  /**
   * 24 is the element count and must equal the number of addElement calls below; the serial name
   * string is the type's name as formats see it, not a JSON key.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.QrResolveResponse", this, 24).apply {
    // isOptional = true on each element lets input omit any key; elements with no JsonNames after
    // them, such as ok, type, action, group, url and message, are matched only by their own name.
    addElement("ok", isOptional = true)
    addElement("codeType", isOptional = true)
    // pushAnnotation attaches to the element added just before it, so each JsonNames must stay
    // directly after its addElement; moved one line down it would alias the next field instead.
    // Here input key code_type fills codeType.
    pushAnnotation(JsonNames("code_type"))
    addElement("targetType", isOptional = true)
    pushAnnotation(JsonNames("target_type"))
    addElement("type", isOptional = true)
    addElement("action", isOptional = true)
    addElement("group", isOptional = true)
    addElement("groupId", isOptional = true)
    pushAnnotation(JsonNames("group_id"))
    addElement("groupName", isOptional = true)
    pushAnnotation(JsonNames("group_name"))
    addElement("groupDesc", isOptional = true)
    pushAnnotation(JsonNames("group_desc"))
    addElement("groupAvatarUrl", isOptional = true)
    pushAnnotation(JsonNames("group_avatar_url"))
    addElement("memberCount", isOptional = true)
    pushAnnotation(JsonNames("member_count"))
    addElement("joinMode", isOptional = true)
    pushAnnotation(JsonNames("join_mode"))
    addElement("conversationId", isOptional = true)
    pushAnnotation(JsonNames("conversation_id"))
    addElement("canJoin", isOptional = true)
    pushAnnotation(JsonNames("can_join"))
    addElement("joinQuestions", isOptional = true)
    pushAnnotation(JsonNames("join_questions"))
    addElement("isMember", isOptional = true)
    pushAnnotation(JsonNames("is_member"))
    addElement("memberStatus", isOptional = true)
    pushAnnotation(JsonNames("member_status"))
    addElement("memberRole", isOptional = true)
    pushAnnotation(JsonNames("member_role"))
    addElement("joinRequestStatus", isOptional = true)
    pushAnnotation(JsonNames("join_request_status"))
    addElement("groupStatus", isOptional = true)
    pushAnnotation(JsonNames("group_status"))
    addElement("signatureValid", isOptional = true)
    pushAnnotation(JsonNames("signature_valid"))
    addElement("inviteToken", isOptional = true)
    // Two aliases, so inviteToken, invite_token or token in the input all fill element 21.
    pushAnnotation(JsonNames("invite_token", "token"))
    addElement("url", isOptional = true)
    addElement("message", isOptional = true)
  }

  /**
   * Entry i is the serializer for element i, matching the serializer passed at the same index in
   * deserialize and serialize. Only ok (0) and isMember (15) are non-nullable, which is why those
   * two use the plain Boolean element calls.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      GroupSerializer.nullable,
      Int.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      Int.serializer().nullable,
      String.serializer().nullable,
      Int.serializer().nullable,
      Boolean.serializer().nullable,
      kotlinx.serialization.json.JsonElementSerializer.nullable,
      Boolean.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      Boolean.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable)

  /**
   * Reads elements in whatever order decodeElementIndex reports them, each index dispatching to
   * its own branch that sets one local and one bit.
   */
  override fun deserialize(decoder: Decoder): QrResolveResponse {
    var ok: Boolean = false
    var codeType: String? = null
    var targetType: String? = null
    var type: String? = null
    var action: String? = null
    var group: Group? = null
    var groupId: Int? = null
    var groupName: String? = null
    var groupDesc: String? = null
    var groupAvatarUrl: String? = null
    var memberCount: Int? = null
    var joinMode: String? = null
    var conversationId: Int? = null
    var canJoin: Boolean? = null
    // Held as a raw JsonElement, so join_questions may be any JSON shape (array, object, string)
    // and is not interpreted here; JsonElementSerializer needs a Json decoder, which ties this
    // element to the Json format.
    var joinQuestions: kotlinx.serialization.json.JsonElement? = null
    var isMember: Boolean = false
    var memberStatus: String? = null
    var memberRole: String? = null
    var joinRequestStatus: String? = null
    var groupStatus: String? = null
    var signatureValid: Boolean? = null
    var inviteToken: String? = null
    var url: String? = null
    var message: String? = null
    // Bit i is set when element i is read; input with codeType and isMember, for example, gives 2
    // + 32768 = 32770. Each element is optional, so the mask feeds no missing-field check.
    var seenMask = 0
    // beginStructure opens the object; the matching endStructure below must run only after
    // DECODE_DONE so the decoder can close the structure.
    val input = decoder.beginStructure(descriptor)
    loop@ while (true) {
      // Indices arrive in input order, not 0..23; Json itself rejects or skips keys the descriptor
      // lacks, depending on its ignoreUnknownKeys setting.
      when (val index = input.decodeElementIndex(descriptor)) {
        DECODE_DONE -> break@loop
        0 -> {
          seenMask = seenMask or 1
          // ok is non-nullable and read with the plain Boolean call, unlike the String?, Int? and
          // Boolean? elements that take nullable reads.
          ok = input.decodeBooleanElement(descriptor, 0)
        }
        1 -> {
          seenMask = seenMask or 2
          // Each nullable read passes the local's current value as the previous value; an explicit
          // JSON null stores null, the same as an absent key.
          codeType = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), codeType)
        }
        2 -> {
          seenMask = seenMask or 4
          targetType = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), targetType)
        }
        3 -> {
          seenMask = seenMask or 8
          type = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), type)
        }
        4 -> {
          seenMask = seenMask or 16
          action = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), action)
        }
        5 -> {
          seenMask = seenMask or 32
          // group is a nested object read by GroupSerializer and kept apart from the flat groupId,
          // groupName and other group fields; input may carry both and each is stored as given.
          group = input.decodeNullableSerializableElement(descriptor, 5, GroupSerializer, group)
        }
        6 -> {
          seenMask = seenMask or 64
          groupId = input.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), groupId)
        }
        7 -> {
          seenMask = seenMask or 128
          groupName = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), groupName)
        }
        8 -> {
          seenMask = seenMask or 256
          groupDesc = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), groupDesc)
        }
        9 -> {
          seenMask = seenMask or 512
          groupAvatarUrl = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), groupAvatarUrl)
        }
        10 -> {
          seenMask = seenMask or 1024
          memberCount = input.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), memberCount)
        }
        11 -> {
          seenMask = seenMask or 2048
          joinMode = input.decodeNullableSerializableElement(descriptor, 11, String.serializer(), joinMode)
        }
        12 -> {
          seenMask = seenMask or 4096
          conversationId = input.decodeNullableSerializableElement(descriptor, 12, Int.serializer(), conversationId)
        }
        13 -> {
          seenMask = seenMask or 8192
          canJoin = input.decodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), canJoin)
        }
        14 -> {
          seenMask = seenMask or 16384
          joinQuestions = input.decodeNullableSerializableElement(descriptor, 14, kotlinx.serialization.json.JsonElementSerializer, joinQuestions)
        }
        15 -> {
          seenMask = seenMask or 32768
          // Like ok, isMember defaults to false and cannot hold null.
          isMember = input.decodeBooleanElement(descriptor, 15)
        }
        16 -> {
          seenMask = seenMask or 65536
          memberStatus = input.decodeNullableSerializableElement(descriptor, 16, String.serializer(), memberStatus)
        }
        17 -> {
          seenMask = seenMask or 131072
          memberRole = input.decodeNullableSerializableElement(descriptor, 17, String.serializer(), memberRole)
        }
        18 -> {
          seenMask = seenMask or 262144
          joinRequestStatus = input.decodeNullableSerializableElement(descriptor, 18, String.serializer(), joinRequestStatus)
        }
        19 -> {
          seenMask = seenMask or 524288
          groupStatus = input.decodeNullableSerializableElement(descriptor, 19, String.serializer(), groupStatus)
        }
        20 -> {
          seenMask = seenMask or 1048576
          signatureValid = input.decodeNullableSerializableElement(descriptor, 20, Boolean.serializer(), signatureValid)
        }
        21 -> {
          seenMask = seenMask or 2097152
          inviteToken = input.decodeNullableSerializableElement(descriptor, 21, String.serializer(), inviteToken)
        }
        22 -> {
          seenMask = seenMask or 4194304
          url = input.decodeNullableSerializableElement(descriptor, 22, String.serializer(), url)
        }
        23 -> {
          seenMask = seenMask or 8388608
          message = input.decodeNullableSerializableElement(descriptor, 23, String.serializer(), message)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    // An absent field keeps its start value above, the model's default. The arguments follow
    // element order 0..23.
    return QrResolveResponse(ok, codeType, targetType, type, action, group, groupId, groupName, groupDesc, groupAvatarUrl, memberCount, joinMode, conversationId, canJoin, joinQuestions, isMember, memberStatus, memberRole, joinRequestStatus, groupStatus, signatureValid, inviteToken, url, message)
  }

  /**
   * Writes elements in index order, skipping any that still equals its default unless
   * shouldEncodeElementDefault reports that defaults are wanted (Json's encodeDefaults).
   */
  override fun serialize(encoder: Encoder, value: QrResolveResponse) {
    val output = encoder.beginStructure(descriptor)
    // Example with defaults off: ok = false and message = "x" give only {"message":"x"}, since ok
    // equals its default false and every other element is null.
    if(output.shouldEncodeElementDefault(descriptor, 0) || value.ok != false) output.encodeBooleanElement(descriptor, 0, value.ok)
    if(output.shouldEncodeElementDefault(descriptor, 1) || value.codeType != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.codeType)
    if(output.shouldEncodeElementDefault(descriptor, 2) || value.targetType != null) output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.targetType)
    if(output.shouldEncodeElementDefault(descriptor, 3) || value.type != null) output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.type)
    if(output.shouldEncodeElementDefault(descriptor, 4) || value.action != null) output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.action)
    // With defaults off a null group is left out rather than written, so a reader of this output
    // must treat a missing key like null.
    if(output.shouldEncodeElementDefault(descriptor, 5) || value.group != null) output.encodeNullableSerializableElement(descriptor, 5, GroupSerializer, value.group)
    if(output.shouldEncodeElementDefault(descriptor, 6) || value.groupId != null) output.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.groupId)
    if(output.shouldEncodeElementDefault(descriptor, 7) || value.groupName != null) output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.groupName)
    if(output.shouldEncodeElementDefault(descriptor, 8) || value.groupDesc != null) output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.groupDesc)
    if(output.shouldEncodeElementDefault(descriptor, 9) || value.groupAvatarUrl != null) output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.groupAvatarUrl)
    if(output.shouldEncodeElementDefault(descriptor, 10) || value.memberCount != null) output.encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.memberCount)
    if(output.shouldEncodeElementDefault(descriptor, 11) || value.joinMode != null) output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.joinMode)
    if(output.shouldEncodeElementDefault(descriptor, 12) || value.conversationId != null) output.encodeNullableSerializableElement(descriptor, 12, Int.serializer(), value.conversationId)
    if(output.shouldEncodeElementDefault(descriptor, 13) || value.canJoin != null) output.encodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), value.canJoin)
    if(output.shouldEncodeElementDefault(descriptor, 14) || value.joinQuestions != null) output.encodeNullableSerializableElement(descriptor, 14, kotlinx.serialization.json.JsonElementSerializer, value.joinQuestions)
    // isMember is compared with false, its default, so true is always written and false only when
    // defaults are wanted.
    if(output.shouldEncodeElementDefault(descriptor, 15) || value.isMember != false) output.encodeBooleanElement(descriptor, 15, value.isMember)
    if(output.shouldEncodeElementDefault(descriptor, 16) || value.memberStatus != null) output.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.memberStatus)
    if(output.shouldEncodeElementDefault(descriptor, 17) || value.memberRole != null) output.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.memberRole)
    if(output.shouldEncodeElementDefault(descriptor, 18) || value.joinRequestStatus != null) output.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.joinRequestStatus)
    if(output.shouldEncodeElementDefault(descriptor, 19) || value.groupStatus != null) output.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.groupStatus)
    if(output.shouldEncodeElementDefault(descriptor, 20) || value.signatureValid != null) output.encodeNullableSerializableElement(descriptor, 20, Boolean.serializer(), value.signatureValid)
    // inviteToken is written under its primary name inviteToken; the invite_token and token
    // aliases apply only when decoding.
    if(output.shouldEncodeElementDefault(descriptor, 21) || value.inviteToken != null) output.encodeNullableSerializableElement(descriptor, 21, String.serializer(), value.inviteToken)
    if(output.shouldEncodeElementDefault(descriptor, 22) || value.url != null) output.encodeNullableSerializableElement(descriptor, 22, String.serializer(), value.url)
    if(output.shouldEncodeElementDefault(descriptor, 23) || value.message != null) output.encodeNullableSerializableElement(descriptor, 23, String.serializer(), value.message)
    // Closes the structure after all 24 checks; the output holds exactly the elements that passed
    // their check.
    output.endStructure(descriptor)
  }
}
