/*
 * Converts a group action request to and from a serialization format such as JSON, treating it as
 * a structure of 60 named elements. The descriptor fixes each element's name, its index and
 * whether input may leave it out, and childSerializers supplies one serializer per index in the
 * same order. deserialize reads elements in whatever order the decoder reports them and records
 * each index it reads in two bit masks. It then rejects input that lacks action or group_id and
 * passes all 60 values to the GroupActionRequest constructor in index order. serialize always
 * writes action and group_id, and writes each other element only when it is non-null or when the
 * format asks for default values.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

/**
 * A single shared instance serves every request value. The descriptor, childSerializers,
 * deserialize and serialize all address elements by index, so an index from 0 to 59 must mean the
 * same field in all four places.
 */
object GroupActionRequestSerializer : GeneratedSerializer<GroupActionRequest> {
  /**
   * The 60 passed here is the element count and must equal the number of addElement calls below;
   * otherwise the index-based code in this object and the descriptor disagree. Passing this lets
   * the descriptor get each element's own descriptor from childSerializers.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.GroupActionRequest", this, 60).apply {
    // addElement takes a name and an isOptional flag, and the order of the calls sets the index.
    // action is therefore index 0 and is added as not optional, so formats treat it as required,
    // and deserialize enforces this with bit 0 of seen0.
    addElement("action", false)
    // group_id is index 1 and is the only other element added as not optional; the missing-field
    // check in deserialize tests bit 1 of seen0 for it.
    addElement("group_id", false)
    // From index 2 to 59 every element is optional. When such an element is absent from the input,
    // deserialize leaves its variable at null and passes null to the constructor.
    addElement("source", true)
    addElement("enabled", true)
    addElement("title", true)
    addElement("body", true)
    addElement("target_user_id", true)
    addElement("member_role", true)
    addElement("request_id", true)
    addElement("link_id", true)
    addElement("decision", true)
    addElement("reason", true)
    addElement("minutes", true)
    addElement("user_ids", true)
    addElement("permissions", true)
    addElement("expires_hours", true)
    addElement("max_uses", true)
    addElement("requires_approval", true)
    addElement("source_code", true)
    addElement("restrictions", true)
    addElement("note", true)
    addElement("group_nickname", true)
    addElement("intro", true)
    addElement("interests", true)
    addElement("description", true)
    addElement("topic_kind", true)
    addElement("symbol", true)
    addElement("color_hex", true)
    addElement("topic_id", true)
    addElement("starts_at", true)
    addElement("ends_at", true)
    addElement("location_name", true)
    addElement("address", true)
    addElement("latitude", true)
    addElement("longitude", true)
    addElement("capacity", true)
    addElement("event_id", true)
    addElement("status", true)
    addElement("question", true)
    addElement("poll_kind", true)
    addElement("options", true)
    addElement("anonymous", true)
    addElement("closes_at", true)
    addElement("poll_id", true)
    addElement("option_ids", true)
    addElement("option_id", true)
    addElement("welcome_enabled", true)
    addElement("welcome_message", true)
    addElement("rules_text", true)
    addElement("join_questions", true)
    addElement("mode", true)
    addElement("notify_mentions", true)
    addElement("notify_replies", true)
    addElement("notify_announcements", true)
    addElement("notify_admin", true)
    addElement("muted_until", true)
    addElement("notification_mode", true)
    addElement("is_pinned", true)
    addElement("answers", true)
    // token is index 59, the last element. Adding an element means appending it here, raising the
    // count of 60, and adding entries at the same new index in childSerializers, in the when in
    // deserialize, in the constructor call and in serialize.
    addElement("token", true)
  }

  /**
   * Returns one serializer per element, with position i serving element i. Indices 0 and 1 use the
   * plain String and Int serializers because those elements cannot be null; every later entry is
   * wrapped with nullable to match a nullable property. Entries for lists and maps come from
   * GroupActionRequest.serializers at the same index as the element, so reordering that array or
   * this one breaks the match.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer,
    IntSerializer,
    StringSerializer.nullable,
    BooleanSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    IntSerializer.nullable,
    StringSerializer.nullable,
    IntSerializer.nullable,
    IntSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    IntSerializer.nullable,
    (GroupActionRequest.serializers[13]!!.value as KSerializer<List<Int>>).nullable,
    (GroupActionRequest.serializers[14]!!.value as KSerializer<Map<String, JsonElement>>).nullable,
    IntSerializer.nullable,
    IntSerializer.nullable,
    BooleanSerializer.nullable,
    StringSerializer.nullable,
    (GroupActionRequest.serializers[19]!!.value as KSerializer<Map<String, JsonElement>>).nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    (GroupActionRequest.serializers[23]!!.value as KSerializer<List<String>>).nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    IntSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    DoubleSerializer.nullable,
    DoubleSerializer.nullable,
    IntSerializer.nullable,
    IntSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    (GroupActionRequest.serializers[40]!!.value as KSerializer<List<String>>).nullable,
    BooleanSerializer.nullable,
    StringSerializer.nullable,
    IntSerializer.nullable,
    (GroupActionRequest.serializers[44]!!.value as KSerializer<List<Int>>).nullable,
    IntSerializer.nullable,
    BooleanSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    JsonElementSerializer.nullable,
    StringSerializer.nullable,
    BooleanSerializer.nullable,
    BooleanSerializer.nullable,
    BooleanSerializer.nullable,
    BooleanSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    BooleanSerializer.nullable,
    (GroupActionRequest.serializers[58]!!.value as KSerializer<Map<String, JsonElement>>).nullable,
    StringSerializer.nullable
  )

  /**
   * Reads one structure from the decoder. Each element goes into its own local variable and sets
   * its bit in seen0 or seen1. After the end of the structure, the required bits are checked and
   * the constructor is called with all 60 locals.
   */
  override fun deserialize(decoder: Decoder): GroupActionRequest {
    val descriptor = descriptor
    // Every element starts as null, and groupId starts as 0, so an optional element that never
    // appears reaches the constructor as null. action stays null until index 0 is read, and the
    // seen0 check after the loop covers that case.
    var action: String? = null
    // The 0 is never used: group_id is required, so the seen0 check throws before the constructor
    // could receive this starting value.
    var groupId = 0
    var source: String? = null
    var enabled: Boolean? = null
    var title: String? = null
    var body: String? = null
    var targetUserId: Int? = null
    var memberRole: String? = null
    var requestId: Int? = null
    var linkId: Int? = null
    var decision: String? = null
    var reason: String? = null
    var minutes: Int? = null
    var userIds: List<Int>? = null
    var permissions: Map<String, JsonElement>? = null
    var expiresHours: Int? = null
    var maxUses: Int? = null
    var requiresApproval: Boolean? = null
    var sourceCode: String? = null
    var restrictions: Map<String, JsonElement>? = null
    var note: String? = null
    var groupNickname: String? = null
    var intro: String? = null
    var interests: List<String>? = null
    var description: String? = null
    var topicKind: String? = null
    var symbol: String? = null
    var colorHex: String? = null
    var topicId: Int? = null
    var startsAt: String? = null
    var endsAt: String? = null
    var locationName: String? = null
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var capacity: Int? = null
    var eventId: Int? = null
    var status: String? = null
    var question: String? = null
    var pollKind: String? = null
    var options: List<String>? = null
    var anonymous: Boolean? = null
    var closesAt: String? = null
    var pollId: Int? = null
    var optionIds: List<Int>? = null
    var optionId: Int? = null
    var welcomeEnabled: Boolean? = null
    var welcomeMessage: String? = null
    var rulesText: String? = null
    var joinQuestions: kotlinx.serialization.json.JsonElement? = null
    var mode: String? = null
    var notifyMentions: Boolean? = null
    var notifyReplies: Boolean? = null
    var notifyAnnouncements: Boolean? = null
    var notifyAdmin: Boolean? = null
    var mutedUntil: String? = null
    var notificationMode: String? = null
    var isPinned: Boolean? = null
    var answers: Map<String, JsonElement>? = null
    // These locals map one to one onto the 60 elements. Each type must match the serializer used
    // in its case below and the constructor parameter at the same position.
    var token: String? = null
    // Bit masks of the elements read so far: elements 0-31 and 32-59
    var seen0: Int = 0
    // Element i sets bit i of seen0 when i is below 32, and bit i - 32 of seen1 otherwise. For
    // example, latitude at index 33 sets bit 1, which is 0x2, of seen1.
    var seen1: Int = 0
    // beginStructure is paired with the endStructure call after the loop. Between them, every read
    // goes through composite with this same descriptor.
    val composite = decoder.beginStructure(descriptor)
    // The loop runs until the decoder signals the end. It sets no limit on how many elements are
    // reported, so a repeated key simply runs its case again.
    while (true) {
      // The decoder returns the index of the next element it found, in input order rather than
      // index order, or -1 once the structure is finished. Each index from 0 to 59 goes to its
      // variable and bit, and any other index throws UnknownFieldException.
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        -1 -> break
        // The two required elements use the direct typed reads, which return non-null values.
        // After index 0 has been read, action can no longer be null.
        0 -> {
          action = composite.decodeStringElement(descriptor, 0)
          seen0 = seen0 or 0x00000001
        }
        1 -> {
          groupId = composite.decodeIntElement(descriptor, 1)
          seen0 = seen0 or 0x00000002
        }
        2 -> {
          // For nullable elements, the variable's current value is passed as the previous value.
          // If the same element appears twice, the later read replaces the variable. An explicit
          // null in the input sets the variable to null and still sets the bit, so a null counts
          // as present.
          source = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, source)
          seen0 = seen0 or 0x00000004
        }
        3 -> {
          enabled = composite.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer, enabled)
          seen0 = seen0 or 0x00000008
        }
        4 -> {
          title = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, title)
          seen0 = seen0 or 0x00000010
        }
        5 -> {
          body = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, body)
          seen0 = seen0 or 0x00000020
        }
        6 -> {
          targetUserId = composite.decodeNullableSerializableElement(descriptor, 6, IntSerializer, targetUserId)
          seen0 = seen0 or 0x00000040
        }
        7 -> {
          memberRole = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer, memberRole)
          seen0 = seen0 or 0x00000080
        }
        8 -> {
          requestId = composite.decodeNullableSerializableElement(descriptor, 8, IntSerializer, requestId)
          seen0 = seen0 or 0x00000100
        }
        9 -> {
          linkId = composite.decodeNullableSerializableElement(descriptor, 9, IntSerializer, linkId)
          seen0 = seen0 or 0x00000200
        }
        10 -> {
          decision = composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer, decision)
          seen0 = seen0 or 0x00000400
        }
        11 -> {
          reason = composite.decodeNullableSerializableElement(descriptor, 11, StringSerializer, reason)
          seen0 = seen0 or 0x00000800
        }
        12 -> {
          minutes = composite.decodeNullableSerializableElement(descriptor, 12, IntSerializer, minutes)
          seen0 = seen0 or 0x00001000
        }
        13 -> {
          // The serializer from GroupActionRequest.serializers carries no element type, so it is cast
          // to the element's type. Elements 14, 19, 23, 40, 44 and 58 follow the same pattern.
          userIds = composite.decodeNullableSerializableElement(descriptor, 13, (GroupActionRequest.serializers[13]!!.value as KSerializer<List<Int>>), userIds)
          // Each case's mask is 1 shifted left by its index; for index 13 that is 0x2000.
          seen0 = seen0 or 0x00002000
        }
        14 -> {
          permissions = composite.decodeNullableSerializableElement(descriptor, 14, (GroupActionRequest.serializers[14]!!.value as KSerializer<Map<String, JsonElement>>), permissions)
          seen0 = seen0 or 0x00004000
        }
        15 -> {
          expiresHours = composite.decodeNullableSerializableElement(descriptor, 15, IntSerializer, expiresHours)
          seen0 = seen0 or 0x00008000
        }
        16 -> {
          maxUses = composite.decodeNullableSerializableElement(descriptor, 16, IntSerializer, maxUses)
          seen0 = seen0 or 0x00010000
        }
        17 -> {
          requiresApproval = composite.decodeNullableSerializableElement(descriptor, 17, BooleanSerializer, requiresApproval)
          seen0 = seen0 or 0x00020000
        }
        18 -> {
          sourceCode = composite.decodeNullableSerializableElement(descriptor, 18, StringSerializer, sourceCode)
          seen0 = seen0 or 0x00040000
        }
        19 -> {
          restrictions = composite.decodeNullableSerializableElement(descriptor, 19, (GroupActionRequest.serializers[19]!!.value as KSerializer<Map<String, JsonElement>>), restrictions)
          seen0 = seen0 or 0x00080000
        }
        20 -> {
          note = composite.decodeNullableSerializableElement(descriptor, 20, StringSerializer, note)
          seen0 = seen0 or 0x00100000
        }
        21 -> {
          groupNickname = composite.decodeNullableSerializableElement(descriptor, 21, StringSerializer, groupNickname)
          seen0 = seen0 or 0x00200000
        }
        22 -> {
          intro = composite.decodeNullableSerializableElement(descriptor, 22, StringSerializer, intro)
          seen0 = seen0 or 0x00400000
        }
        23 -> {
          interests = composite.decodeNullableSerializableElement(descriptor, 23, (GroupActionRequest.serializers[23]!!.value as KSerializer<List<String>>), interests)
          seen0 = seen0 or 0x00800000
        }
        24 -> {
          description = composite.decodeNullableSerializableElement(descriptor, 24, StringSerializer, description)
          seen0 = seen0 or 0x01000000
        }
        25 -> {
          topicKind = composite.decodeNullableSerializableElement(descriptor, 25, StringSerializer, topicKind)
          seen0 = seen0 or 0x02000000
        }
        26 -> {
          symbol = composite.decodeNullableSerializableElement(descriptor, 26, StringSerializer, symbol)
          seen0 = seen0 or 0x04000000
        }
        27 -> {
          colorHex = composite.decodeNullableSerializableElement(descriptor, 27, StringSerializer, colorHex)
          seen0 = seen0 or 0x08000000
        }
        28 -> {
          topicId = composite.decodeNullableSerializableElement(descriptor, 28, IntSerializer, topicId)
          seen0 = seen0 or 0x10000000
        }
        29 -> {
          startsAt = composite.decodeNullableSerializableElement(descriptor, 29, StringSerializer, startsAt)
          seen0 = seen0 or 0x20000000
        }
        30 -> {
          endsAt = composite.decodeNullableSerializableElement(descriptor, 30, StringSerializer, endsAt)
          seen0 = seen0 or 0x40000000
        }
        31 -> {
          locationName = composite.decodeNullableSerializableElement(descriptor, 31, StringSerializer, locationName)
          // The mask for index 31 would be 0x80000000, which does not fit in an Int, so that
          // literal is a Long. toInt() turns it into Int.MIN_VALUE, the sign bit, which gives
          // element 31 the top bit of seen0.
          seen0 = seen0 or 0x80000000.toInt()
        }
        // From index 32 on, the bits go into seen1, starting again at bit 0: address at index 32
        // sets 0x1.
        32 -> {
          address = composite.decodeNullableSerializableElement(descriptor, 32, StringSerializer, address)
          seen1 = seen1 or 0x00000001
        }
        33 -> {
          // latitude and longitude use the Double serializer, and no range is checked here, so any
          // Double the decoder yields is kept.
          latitude = composite.decodeNullableSerializableElement(descriptor, 33, DoubleSerializer, latitude)
          seen1 = seen1 or 0x00000002
        }
        34 -> {
          longitude = composite.decodeNullableSerializableElement(descriptor, 34, DoubleSerializer, longitude)
          seen1 = seen1 or 0x00000004
        }
        35 -> {
          capacity = composite.decodeNullableSerializableElement(descriptor, 35, IntSerializer, capacity)
          seen1 = seen1 or 0x00000008
        }
        36 -> {
          eventId = composite.decodeNullableSerializableElement(descriptor, 36, IntSerializer, eventId)
          seen1 = seen1 or 0x00000010
        }
        37 -> {
          status = composite.decodeNullableSerializableElement(descriptor, 37, StringSerializer, status)
          seen1 = seen1 or 0x00000020
        }
        38 -> {
          question = composite.decodeNullableSerializableElement(descriptor, 38, StringSerializer, question)
          seen1 = seen1 or 0x00000040
        }
        39 -> {
          pollKind = composite.decodeNullableSerializableElement(descriptor, 39, StringSerializer, pollKind)
          seen1 = seen1 or 0x00000080
        }
        40 -> {
          options = composite.decodeNullableSerializableElement(descriptor, 40, (GroupActionRequest.serializers[40]!!.value as KSerializer<List<String>>), options)
          seen1 = seen1 or 0x00000100
        }
        41 -> {
          anonymous = composite.decodeNullableSerializableElement(descriptor, 41, BooleanSerializer, anonymous)
          seen1 = seen1 or 0x00000200
        }
        42 -> {
          closesAt = composite.decodeNullableSerializableElement(descriptor, 42, StringSerializer, closesAt)
          seen1 = seen1 or 0x00000400
        }
        43 -> {
          pollId = composite.decodeNullableSerializableElement(descriptor, 43, IntSerializer, pollId)
          seen1 = seen1 or 0x00000800
        }
        44 -> {
          optionIds = composite.decodeNullableSerializableElement(descriptor, 44, (GroupActionRequest.serializers[44]!!.value as KSerializer<List<Int>>), optionIds)
          seen1 = seen1 or 0x00001000
        }
        45 -> {
          optionId = composite.decodeNullableSerializableElement(descriptor, 45, IntSerializer, optionId)
          seen1 = seen1 or 0x00002000
        }
        46 -> {
          welcomeEnabled = composite.decodeNullableSerializableElement(descriptor, 46, BooleanSerializer, welcomeEnabled)
          seen1 = seen1 or 0x00004000
        }
        47 -> {
          welcomeMessage = composite.decodeNullableSerializableElement(descriptor, 47, StringSerializer, welcomeMessage)
          seen1 = seen1 or 0x00008000
        }
        48 -> {
          rulesText = composite.decodeNullableSerializableElement(descriptor, 48, StringSerializer, rulesText)
          seen1 = seen1 or 0x00010000
        }
        49 -> {
          // join_questions is decoded as a raw JsonElement, so any JSON value, whether an object,
          // an array, a primitive or null, is accepted without checking its shape.
          joinQuestions = composite.decodeNullableSerializableElement(descriptor, 49, JsonElementSerializer, joinQuestions)
          seen1 = seen1 or 0x00020000
        }
        50 -> {
          mode = composite.decodeNullableSerializableElement(descriptor, 50, StringSerializer, mode)
          seen1 = seen1 or 0x00040000
        }
        51 -> {
          notifyMentions = composite.decodeNullableSerializableElement(descriptor, 51, BooleanSerializer, notifyMentions)
          seen1 = seen1 or 0x00080000
        }
        52 -> {
          notifyReplies = composite.decodeNullableSerializableElement(descriptor, 52, BooleanSerializer, notifyReplies)
          seen1 = seen1 or 0x00100000
        }
        53 -> {
          notifyAnnouncements = composite.decodeNullableSerializableElement(descriptor, 53, BooleanSerializer, notifyAnnouncements)
          seen1 = seen1 or 0x00200000
        }
        54 -> {
          notifyAdmin = composite.decodeNullableSerializableElement(descriptor, 54, BooleanSerializer, notifyAdmin)
          seen1 = seen1 or 0x00400000
        }
        55 -> {
          mutedUntil = composite.decodeNullableSerializableElement(descriptor, 55, StringSerializer, mutedUntil)
          seen1 = seen1 or 0x00800000
        }
        56 -> {
          notificationMode = composite.decodeNullableSerializableElement(descriptor, 56, StringSerializer, notificationMode)
          seen1 = seen1 or 0x01000000
        }
        57 -> {
          isPinned = composite.decodeNullableSerializableElement(descriptor, 57, BooleanSerializer, isPinned)
          seen1 = seen1 or 0x02000000
        }
        58 -> {
          answers = composite.decodeNullableSerializableElement(descriptor, 58, (GroupActionRequest.serializers[58]!!.value as KSerializer<Map<String, JsonElement>>), answers)
          seen1 = seen1 or 0x04000000
        }
        59 -> {
          // token at index 59 sets bit 27 of seen1 (59 - 32 = 27), which is 0x08000000. This is
          // the highest bit used, so bits 28 to 31 of seen1 are never set.
          token = composite.decodeNullableSerializableElement(descriptor, 59, StringSerializer, token)
          seen1 = seen1 or 0x08000000
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Closes the structure opened before the loop. It runs only after the decoder has returned -1,
    // so the whole object has been consumed before the required-field check runs.
    composite.endStructure(descriptor)
    // The 60 values go in index order: each value's position in this argument list must match its
    // element index. action and group_id (bits 0 and 1 of seen0) are required.
    if (seen0 and 0x3 != 0x3) kotlinx.serialization.internal.throwMissingFieldException(seen0, 0x3, descriptor)
    // After the check, action has been assigned a non-null String, so action!! cannot throw here.
    // Example: input with only action gives seen0 = 0x1, and 0x1 and 0x3 is 0x1, not 0x3, so the
    // check throws a missing-field exception and this line is never reached.
    return GroupActionRequest(action!!, groupId, source, enabled, title, body, targetUserId, memberRole, requestId, linkId, decision, reason, minutes, userIds, permissions, expiresHours, maxUses, requiresApproval, sourceCode, restrictions, note, groupNickname, intro, interests, description, topicKind, symbol, colorHex, topicId, startsAt, endsAt, locationName, address, latitude, longitude, capacity, eventId, status, question, pollKind, options, anonymous, closesAt, pollId, optionIds, optionId, welcomeEnabled, welcomeMessage, rulesText, joinQuestions, mode, notifyMentions, notifyReplies, notifyAnnouncements, notifyAdmin, mutedUntil, notificationMode, isPinned, answers, token)
  }

  /**
   * Writes value as one structure. action and group_id come first, then elements 2 to 59 in index
   * order, each written only when it is non-null or when the format asks for defaults.
   */
  override fun serialize(encoder: Encoder, value: GroupActionRequest) {
    val descriptor = descriptor
    // The structure opened here is closed by the endStructure call at the end. Every element in
    // between is written through composite with the same descriptor.
    val composite = encoder.beginStructure(descriptor)
    // The properties are copied into locals here in an order that differs from index order. The
    // writes below still run strictly by index, so the output order follows the index and not the
    // order of this list.
    val notifyAdmin = value.notifyAdmin
    val notifyAnnouncements = value.notifyAnnouncements
    val notifyReplies = value.notifyReplies
    val notifyMentions = value.notifyMentions
    val mode = value.mode
    val joinQuestions = value.joinQuestions
    val rulesText = value.rulesText
    val welcomeMessage = value.welcomeMessage
    val welcomeEnabled = value.welcomeEnabled
    val optionId = value.optionId
    val optionIds = value.optionIds
    val pollId = value.pollId
    val closesAt = value.closesAt
    val options = value.options
    val anonymous = value.anonymous
    val pollKind = value.pollKind
    val question = value.question
    // Element 37, named status in the descriptor, is written from the attendeeStatus property. In
    // deserialize, the value read for index 37 goes to the constructor at position 37.
    val status = value.attendeeStatus
    val eventId = value.eventId
    val capacity = value.capacity
    val longitude = value.longitude
    val latitude = value.latitude
    val address = value.address
    val locationName = value.locationName
    val endsAt = value.endsAt
    val startsAt = value.startsAt
    val topicId = value.topicId
    val colorHex = value.colorHex
    val symbol = value.symbol
    val topicKind = value.topicKind
    val description = value.description
    val interests = value.interests
    val intro = value.intro
    val groupNickname = value.groupNickname
    val note = value.note
    val restrictions = value.restrictions
    val sourceCode = value.sourceCode
    val requiresApproval = value.requiresApproval
    val maxUses = value.maxUses
    val expiresHours = value.expiresHours
    val permissions = value.permissions
    val userIds = value.userIds
    val minutes = value.minutes
    val reason = value.reason
    val decision = value.decision
    val linkId = value.linkId
    val action = value.action
    val requestId = value.requestId
    val memberRole = value.memberRole
    val targetUserId = value.targetUserId
    val body = value.body
    val title = value.title
    val enabled = value.enabled
    val source = value.source
    // action and group_id have neither a null test nor a default test, so both appear in every
    // output.
    composite.encodeStringElement(descriptor, 0, action)
    composite.encodeIntElement(descriptor, 1, value.groupId)
    // shouldEncodeElementDefault asks the format whether elements left at their default should be
    // written; for Json this follows the encodeDefaults setting. With it false, a null source is
    // left out of the output. With it true, source is written even when null, and the output holds
    // an explicit null.
    if (composite.shouldEncodeElementDefault(descriptor, 2) || source != null) {
      // The nullable path is used, so a null value reaches the format as null rather than being
      // rejected.
      composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, source)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || enabled != null) {
      composite.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer, enabled)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || title != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, title)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 5) || body != null) {
      composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, body)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || targetUserId != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, IntSerializer, targetUserId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 7) || memberRole != null) {
      composite.encodeNullableSerializableElement(descriptor, 7, StringSerializer, memberRole)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 8) || requestId != null) {
      composite.encodeNullableSerializableElement(descriptor, 8, IntSerializer, requestId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 9) || linkId != null) {
      composite.encodeNullableSerializableElement(descriptor, 9, IntSerializer, linkId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 10) || decision != null) {
      composite.encodeNullableSerializableElement(descriptor, 10, StringSerializer, decision)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 11) || reason != null) {
      composite.encodeNullableSerializableElement(descriptor, 11, StringSerializer, reason)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 12) || minutes != null) {
      composite.encodeNullableSerializableElement(descriptor, 12, IntSerializer, minutes)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 13) || userIds != null) {
      // This must be the same serializer that deserialize uses at index 13, so that the form
      // written here can be read back as a list of Int.
      composite.encodeNullableSerializableElement(descriptor, 13, (GroupActionRequest.serializers[13]!!.value as KSerializer<List<Int>>), userIds)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 14) || permissions != null) {
      composite.encodeNullableSerializableElement(descriptor, 14, (GroupActionRequest.serializers[14]!!.value as KSerializer<Map<String, JsonElement>>), permissions)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 15) || expiresHours != null) {
      composite.encodeNullableSerializableElement(descriptor, 15, IntSerializer, expiresHours)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 16) || maxUses != null) {
      composite.encodeNullableSerializableElement(descriptor, 16, IntSerializer, maxUses)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 17) || requiresApproval != null) {
      composite.encodeNullableSerializableElement(descriptor, 17, BooleanSerializer, requiresApproval)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 18) || sourceCode != null) {
      composite.encodeNullableSerializableElement(descriptor, 18, StringSerializer, sourceCode)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 19) || restrictions != null) {
      composite.encodeNullableSerializableElement(descriptor, 19, (GroupActionRequest.serializers[19]!!.value as KSerializer<Map<String, JsonElement>>), restrictions)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 20) || note != null) {
      composite.encodeNullableSerializableElement(descriptor, 20, StringSerializer, note)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 21) || groupNickname != null) {
      composite.encodeNullableSerializableElement(descriptor, 21, StringSerializer, groupNickname)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 22) || intro != null) {
      composite.encodeNullableSerializableElement(descriptor, 22, StringSerializer, intro)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 23) || interests != null) {
      composite.encodeNullableSerializableElement(descriptor, 23, (GroupActionRequest.serializers[23]!!.value as KSerializer<List<String>>), interests)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 24) || description != null) {
      composite.encodeNullableSerializableElement(descriptor, 24, StringSerializer, description)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 25) || topicKind != null) {
      composite.encodeNullableSerializableElement(descriptor, 25, StringSerializer, topicKind)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 26) || symbol != null) {
      composite.encodeNullableSerializableElement(descriptor, 26, StringSerializer, symbol)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 27) || colorHex != null) {
      composite.encodeNullableSerializableElement(descriptor, 27, StringSerializer, colorHex)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 28) || topicId != null) {
      composite.encodeNullableSerializableElement(descriptor, 28, IntSerializer, topicId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 29) || startsAt != null) {
      composite.encodeNullableSerializableElement(descriptor, 29, StringSerializer, startsAt)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 30) || endsAt != null) {
      composite.encodeNullableSerializableElement(descriptor, 30, StringSerializer, endsAt)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 31) || locationName != null) {
      composite.encodeNullableSerializableElement(descriptor, 31, StringSerializer, locationName)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 32) || address != null) {
      composite.encodeNullableSerializableElement(descriptor, 32, StringSerializer, address)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 33) || latitude != null) {
      composite.encodeNullableSerializableElement(descriptor, 33, DoubleSerializer, latitude)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 34) || longitude != null) {
      composite.encodeNullableSerializableElement(descriptor, 34, DoubleSerializer, longitude)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 35) || capacity != null) {
      composite.encodeNullableSerializableElement(descriptor, 35, IntSerializer, capacity)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 36) || eventId != null) {
      composite.encodeNullableSerializableElement(descriptor, 36, IntSerializer, eventId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 37) || status != null) {
      composite.encodeNullableSerializableElement(descriptor, 37, StringSerializer, status)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 38) || question != null) {
      composite.encodeNullableSerializableElement(descriptor, 38, StringSerializer, question)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 39) || pollKind != null) {
      composite.encodeNullableSerializableElement(descriptor, 39, StringSerializer, pollKind)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 40) || options != null) {
      composite.encodeNullableSerializableElement(descriptor, 40, (GroupActionRequest.serializers[40]!!.value as KSerializer<List<String>>), options)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 41) || anonymous != null) {
      composite.encodeNullableSerializableElement(descriptor, 41, BooleanSerializer, anonymous)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 42) || closesAt != null) {
      composite.encodeNullableSerializableElement(descriptor, 42, StringSerializer, closesAt)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 43) || pollId != null) {
      composite.encodeNullableSerializableElement(descriptor, 43, IntSerializer, pollId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 44) || optionIds != null) {
      composite.encodeNullableSerializableElement(descriptor, 44, (GroupActionRequest.serializers[44]!!.value as KSerializer<List<Int>>), optionIds)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 45) || optionId != null) {
      composite.encodeNullableSerializableElement(descriptor, 45, IntSerializer, optionId)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 46) || welcomeEnabled != null) {
      composite.encodeNullableSerializableElement(descriptor, 46, BooleanSerializer, welcomeEnabled)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 47) || welcomeMessage != null) {
      composite.encodeNullableSerializableElement(descriptor, 47, StringSerializer, welcomeMessage)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 48) || rulesText != null) {
      composite.encodeNullableSerializableElement(descriptor, 48, StringSerializer, rulesText)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 49) || joinQuestions != null) {
      // The JsonElement is passed through as it is, so the output holds whatever structure
      // joinQuestions contains, with no shape imposed.
      composite.encodeNullableSerializableElement(descriptor, 49, JsonElementSerializer, joinQuestions)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 50) || mode != null) {
      composite.encodeNullableSerializableElement(descriptor, 50, StringSerializer, mode)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 51) || notifyMentions != null) {
      composite.encodeNullableSerializableElement(descriptor, 51, BooleanSerializer, notifyMentions)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 52) || notifyReplies != null) {
      composite.encodeNullableSerializableElement(descriptor, 52, BooleanSerializer, notifyReplies)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 53) || notifyAnnouncements != null) {
      composite.encodeNullableSerializableElement(descriptor, 53, BooleanSerializer, notifyAnnouncements)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 54) || notifyAdmin != null) {
      composite.encodeNullableSerializableElement(descriptor, 54, BooleanSerializer, notifyAdmin)
    }
    // From index 55 on, the properties are read straight from value, both in the test and in the
    // write, instead of from locals. The rule for writing is the same as for the earlier elements.
    if (composite.shouldEncodeElementDefault(descriptor, 55) || value.mutedUntil != null) {
      composite.encodeNullableSerializableElement(descriptor, 55, StringSerializer, value.mutedUntil)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 56) || value.notificationMode != null) {
      composite.encodeNullableSerializableElement(descriptor, 56, StringSerializer, value.notificationMode)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 57) || value.isPinned != null) {
      composite.encodeNullableSerializableElement(descriptor, 57, BooleanSerializer, value.isPinned)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 58) || value.answers != null) {
      composite.encodeNullableSerializableElement(descriptor, 58, (GroupActionRequest.serializers[58]!!.value as KSerializer<Map<String, JsonElement>>), value.answers)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 59) || value.token != null) {
      composite.encodeNullableSerializableElement(descriptor, 59, StringSerializer, value.token)
    }
    // Closes the structure after index 59. Elements that were skipped because they were null leave
    // no trace in the output, and deserialize turns their absence back into null.
    composite.endStructure(descriptor)
  }
}
