/*
 * Converts ArticleListResponse to and from a structured encoding with seven optional keys, from ok
 * to message. The descriptor fixes an index for each key, and childSerializers, deserialize and
 * serialize all use those same indices, so the addElement order must match the when branches and
 * the encode calls. Reading collects each key into a nullable local and applies defaults only when
 * the object is built. Writing skips a property that equals that same default, unless the format
 * requests defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Generated KSerializer for ArticleListResponse.
public object ArticleListResponseSerializer : GeneratedSerializer<ArticleListResponse> {
  /**
   * The true flag makes each element optional, so a missing key is not an error when decoding. The
   * count 7 must match the number of addElement calls.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ArticleListResponse",
      ArticleListResponseSerializer, 7).apply {
    addElement(("ok"), true)
    addElement(("items"), true)
    addElement(("pinned_items"), true)
    addElement(("has_more"), true)
    addElement(("next_before_id"), true)
    addElement(("collapsed_default"), true)
    addElement(("message"), true)
  }

  /**
   * The serializers for the items and pinned_items lists come through .value from
   * ArticleListResponse.childSerializers at the same index. The !! throws if that slot is null.
   */
  public override fun childSerializers(): Array<KSerializer<out Any?>> = arrayOf(BooleanSerializer,
      ArticleListResponse.childSerializers[1]!!.value, ArticleListResponse.childSerializers[2]!!.value,
      BooleanSerializer, IntSerializer.nullable, BooleanSerializer, StringSerializer.nullable)

  public override fun deserialize(decoder: Decoder): ArticleListResponse {
    val composite = decoder.beginStructure(descriptor)
    var `ok`: Boolean? = null
    var `items`: List<Article>? = null
    var `pinnedItems`: List<Article>? = null
    var `hasMore`: Boolean? = null
    var `nextBeforeId`: Int? = null
    var `collapsedDefault`: Boolean? = null
    var `message`: String? = null
    loop@ while (true) {
      // decodeElementIndex returns the index of the next key, in any order, and returns -1 when
      // the structure ends. Any index outside 0..6 is rejected.
      when (val index = composite.decodeElementIndex(descriptor)) {
        0 -> `ok` = composite.decodeBooleanElement(descriptor, 0)
        1 -> `items` = composite.decodeSerializableElement(descriptor, 1,
            ArticleListResponse.childSerializers[1]!!.value, `items`)
        2 -> `pinnedItems` = composite.decodeSerializableElement(descriptor, 2,
            ArticleListResponse.childSerializers[2]!!.value, `pinnedItems`)
        3 -> `hasMore` = composite.decodeBooleanElement(descriptor, 3)
        4 -> `nextBeforeId` = composite.decodeNullableSerializableElement(descriptor, 4,
            IntSerializer, `nextBeforeId`)
        5 -> `collapsedDefault` = composite.decodeBooleanElement(descriptor, 5)
        6 -> `message` = composite.decodeNullableSerializableElement(descriptor, 6,
            StringSerializer, `message`)
        -1 -> break@loop
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // These fallbacks must equal the defaults tested in serialize. For example, input holding only
    // has_more true gives ok false, empty lists, nextBeforeId null, collapsedDefault true and
    // message null.
    return ArticleListResponse(ok = `ok` ?: false, items = `items` ?: emptyList(), pinnedItems =
        `pinnedItems` ?: emptyList(), hasMore = `hasMore` ?: false, nextBeforeId = `nextBeforeId`,
        collapsedDefault = `collapsedDefault` ?: true, message = `message`)
  }

  public override fun serialize(encoder: Encoder, `value`: ArticleListResponse) {
    val composite = encoder.beginStructure(descriptor)
    // An element is written when the format requests defaults or when its value differs from the
    // fallback in deserialize. With defaults off, ok false, no items, collapsedDefault true and
    // both nullables null encode with no keys at all.
    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
      composite.encodeBooleanElement(descriptor, 0, value.ok)
    }
    // != compares contents, so any empty list counts as the default and is skipped.
    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<Article>()) {
      composite.encodeSerializableElement(descriptor, 1,
          ArticleListResponse.childSerializers[1]!!.value, value.items)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.pinnedItems != emptyList<Article>()) {
      composite.encodeSerializableElement(descriptor, 2,
          ArticleListResponse.childSerializers[2]!!.value, value.pinnedItems)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.hasMore) {
      composite.encodeBooleanElement(descriptor, 3, value.hasMore)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 4) || value.nextBeforeId != null) {
      composite.encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.nextBeforeId)
    }
    // collapsed_default falls back to true, so only false is written unless defaults are
    // requested.
    if (composite.shouldEncodeElementDefault(descriptor, 5) || value.collapsedDefault != true) {
      composite.encodeBooleanElement(descriptor, 5, value.collapsedDefault)
    }
    if (composite.shouldEncodeElementDefault(descriptor, 6) || value.message != null) {
      composite.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.message)
    }
    composite.endStructure(descriptor)
  }
}
