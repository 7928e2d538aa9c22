/*
 * Converts an Article to and from any kotlinx.serialization format by handling each of its 22
 * elements by index. The descriptor fixes each element's serial name and index, and
 * childSerializers lists the matching serializers in the same order. Both deserialize and
 * serialize address elements by those indices, so all of them must stay aligned when a property is
 * added or moved. Decoding starts every property at a default, overwrites whatever elements arrive
 * in any order, records each one in a bit mask and rejects input that lacks id. Encoding always
 * writes id and skips any other property still equal to the default that decoding would supply,
 * unless the format asks for defaults.
 */
package lorvenix.core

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

@OptIn(InternalSerializationApi::class)
object ArticleSerializer : GeneratedSerializer<Article> {
   /**
    * The capacity 22 must equal the number of addElement calls below, and the second argument of
    * each call marks whether that element may be absent from the input.
    */
   override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.Article", this, 22).apply {
         // id is the only element registered as non-optional, which matches the single bit that
         // deserialize insists on.
         addElement("id", false)
         addElement("author_id", true)
         addElement("group_id", true)
         addElement("title", true)
         addElement("summary", true)
         addElement("body_html", true)
         addElement("body_text", true)
         addElement("visible_scope", true)
         addElement("status", true)
         addElement("moderation_status", true)
         addElement("read_count", true)
         addElement("like_count", true)
         addElement("comment_count", true)
         addElement("share_count", true)
         addElement("published_at", true)
         addElement("created_at", true)
         addElement("author_nickname", true)
         addElement("author_avatar_url", true)
         addElement("cover_url", true)
         addElement("media", true)
         addElement("is_liked", true)
         addElement("is_favorited", true)
      }

   /**
    * Entry order is element index order; for media the serializer is read through value from slot
    * 19 of Article.childSerializers instead of being built here.
    */
   override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Int.serializer(), // id
      Int.serializer(), // authorId
      Int.serializer().nullable, // groupId
      String.serializer(), // title
      String.serializer().nullable, // summary
      String.serializer().nullable, // bodyHtml
      String.serializer().nullable, // bodyText
      String.serializer(), // visibleScope
      String.serializer().nullable, // status
      String.serializer().nullable, // moderationStatus
      Int.serializer(), // readCount
      Int.serializer(), // likeCount
      Int.serializer(), // commentCount
      Int.serializer(), // shareCount
      String.serializer().nullable, // publishedAt
      String.serializer().nullable, // createdAt
      String.serializer().nullable, // authorNickname
      String.serializer().nullable, // authorAvatarUrl
      String.serializer().nullable, // coverUrl
      Article.childSerializers[19]!!.value, // media
      Boolean.serializer(), // isLiked
      Boolean.serializer(), // isFavorited
   )

   /**
    * Each pass of the loop asks the decoder for the next element index, stores that element's
    * value and sets its bit, until the decoder returns -1 for the end of the structure.
    */
   override fun deserialize(decoder: Decoder): Article {
      val descriptor = descriptor
      val input = decoder.beginStructure(descriptor)
      val childSerializers = Article.childSerializers
      // Element i sets bit 1 shl i: index 0 sets 0x1, index 3 sets 0x8 and index 21 sets 0x200000,
      // so input holding only id and title leaves 0x9.
      var fields = 0
      var id = 0
      var authorId = 0
      var groupId: Int? = null
      var title = ""
      var summary: String? = null
      var bodyHtml: String? = null
      var bodyText: String? = null
      // These initial values are what an absent element decodes to, and they must equal the values
      // serialize compares against; for example, a missing visible_scope becomes "public".
      var visibleScope = "public"
      var status: String? = null
      var moderationStatus: String? = null
      var readCount = 0
      var likeCount = 0
      var commentCount = 0
      var shareCount = 0
      var publishedAt: String? = null
      var createdAt: String? = null
      var authorNickname: String? = null
      var authorAvatarUrl: String? = null
      var coverUrl: String? = null
      var media: List<ArticleMedia> = emptyList()
      var isLiked = false
      var isFavorited = false

      while (true) {
         // Any index outside 0..21 stops decoding with UnknownFieldException; if the same index
         // arrives twice, the later value wins and its bit is simply set again.
         when (val index = input.decodeElementIndex(descriptor)) {
            -1 -> break
            0 -> { id = input.decodeIntElement(descriptor, 0); fields = fields or 0x1 }
            1 -> { authorId = input.decodeIntElement(descriptor, 1); fields = fields or 0x2 }
            // Nullable elements pass their current value as the previous value, so the decoder can
            // take it into account when the same element is read again.
            2 -> { groupId = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), groupId); fields = fields or 0x4 }
            3 -> { title = input.decodeStringElement(descriptor, 3); fields = fields or 0x8 }
            4 -> { summary = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), summary); fields = fields or 0x10 }
            5 -> { bodyHtml = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), bodyHtml); fields = fields or 0x20 }
            6 -> { bodyText = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), bodyText); fields = fields or 0x40 }
            7 -> { visibleScope = input.decodeStringElement(descriptor, 7); fields = fields or 0x80 }
            8 -> { status = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), status); fields = fields or 0x100 }
            9 -> { moderationStatus = input.decodeNullableSerializableElement(descriptor, 9, String.serializer(), moderationStatus); fields = fields or 0x200 }
            10 -> { readCount = input.decodeIntElement(descriptor, 10); fields = fields or 0x400 }
            11 -> { likeCount = input.decodeIntElement(descriptor, 11); fields = fields or 0x800 }
            12 -> { commentCount = input.decodeIntElement(descriptor, 12); fields = fields or 0x1000 }
            13 -> { shareCount = input.decodeIntElement(descriptor, 13); fields = fields or 0x2000 }
            14 -> { publishedAt = input.decodeNullableSerializableElement(descriptor, 14, String.serializer(), publishedAt); fields = fields or 0x4000 }
            15 -> { createdAt = input.decodeNullableSerializableElement(descriptor, 15, String.serializer(), createdAt); fields = fields or 0x8000 }
            16 -> { authorNickname = input.decodeNullableSerializableElement(descriptor, 16, String.serializer(), authorNickname); fields = fields or 0x10000 }
            17 -> { authorAvatarUrl = input.decodeNullableSerializableElement(descriptor, 17, String.serializer(), authorAvatarUrl); fields = fields or 0x20000 }
            18 -> { coverUrl = input.decodeNullableSerializableElement(descriptor, 18, String.serializer(), coverUrl); fields = fields or 0x40000 }
            // The unchecked cast relies on childSerializers[19] being the List<ArticleMedia>
            // serializer.
            19 -> { media = input.decodeSerializableElement(descriptor, 19, childSerializers[19]!!.value as KSerializer<List<ArticleMedia>>, media); fields = fields or 0x80000 }
            20 -> { isLiked = input.decodeBooleanElement(descriptor, 20); fields = fields or 0x100000 }
            21 -> { isFavorited = input.decodeBooleanElement(descriptor, 21); fields = fields or 0x200000 }
            else -> throw UnknownFieldException(index)
         }
      }
      input.endStructure(descriptor)
      // The mask of decoded elements tells whether the required id was read
      if (fields and 1 != 1) kotlinx.serialization.internal.throwMissingFieldException(fields, 1, descriptor)
      // Arguments are positional, so this order must match Article's constructor parameters.
      return Article(
         id,
         authorId,
         groupId,
         title,
         summary,
         bodyHtml,
         bodyText,
         visibleScope,
         status,
         moderationStatus,
         readCount,
         likeCount,
         commentCount,
         shareCount,
         publishedAt,
         createdAt,
         authorNickname,
         authorAvatarUrl,
         coverUrl,
         media,
         isLiked,
         isFavorited,
      )
   }

   /**
    * Writes elements in index order using the descriptor's indices, so the reader in deserialize
    * maps each one back to the same property.
    */
   override fun serialize(encoder: Encoder, obj: Article) {
      val descriptor = descriptor
      val output = encoder.beginStructure(descriptor)
      val childSerializers = Article.childSerializers
      obj.let {
         // id has no default to compare against, so it is always written, which keeps it present
         // for the required check in deserialize.
         output.encodeIntElement(descriptor, 0, it.id)
         // Each remaining element is written when the format asks for defaults or when its value
         // differs from the deserialize default, so an omitted element reads back as that same
         // value; for example, an authorId of 0 is skipped unless defaults are encoded.
         if (output.shouldEncodeElementDefault(descriptor, 1) || it.authorId != 0) {
            output.encodeIntElement(descriptor, 1, it.authorId)
         }
         if (output.shouldEncodeElementDefault(descriptor, 2) || it.groupId != null) {
            output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), it.groupId)
         }
         if (output.shouldEncodeElementDefault(descriptor, 3) || it.title != "") {
            output.encodeStringElement(descriptor, 3, it.title)
         }
         if (output.shouldEncodeElementDefault(descriptor, 4) || it.summary != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), it.summary)
         }
         if (output.shouldEncodeElementDefault(descriptor, 5) || it.bodyHtml != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), it.bodyHtml)
         }
         if (output.shouldEncodeElementDefault(descriptor, 6) || it.bodyText != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), it.bodyText)
         }
         // The comparison uses "public", the same fallback that deserialize uses; changing one
         // without the other would turn an omitted scope into a different value on reading.
         if (output.shouldEncodeElementDefault(descriptor, 7) || it.visibleScope != "public") {
            output.encodeStringElement(descriptor, 7, it.visibleScope)
         }
         if (output.shouldEncodeElementDefault(descriptor, 8) || it.status != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), it.status)
         }
         if (output.shouldEncodeElementDefault(descriptor, 9) || it.moderationStatus != null) {
            output.encodeNullableSerializableElement(descriptor, 9, String.serializer(), it.moderationStatus)
         }
         if (output.shouldEncodeElementDefault(descriptor, 10) || it.readCount != 0) {
            output.encodeIntElement(descriptor, 10, it.readCount)
         }
         if (output.shouldEncodeElementDefault(descriptor, 11) || it.likeCount != 0) {
            output.encodeIntElement(descriptor, 11, it.likeCount)
         }
         if (output.shouldEncodeElementDefault(descriptor, 12) || it.commentCount != 0) {
            output.encodeIntElement(descriptor, 12, it.commentCount)
         }
         if (output.shouldEncodeElementDefault(descriptor, 13) || it.shareCount != 0) {
            output.encodeIntElement(descriptor, 13, it.shareCount)
         }
         if (output.shouldEncodeElementDefault(descriptor, 14) || it.publishedAt != null) {
            output.encodeNullableSerializableElement(descriptor, 14, String.serializer(), it.publishedAt)
         }
         if (output.shouldEncodeElementDefault(descriptor, 15) || it.createdAt != null) {
            output.encodeNullableSerializableElement(descriptor, 15, String.serializer(), it.createdAt)
         }
         if (output.shouldEncodeElementDefault(descriptor, 16) || it.authorNickname != null) {
            output.encodeNullableSerializableElement(descriptor, 16, String.serializer(), it.authorNickname)
         }
         if (output.shouldEncodeElementDefault(descriptor, 17) || it.authorAvatarUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 17, String.serializer(), it.authorAvatarUrl)
         }
         if (output.shouldEncodeElementDefault(descriptor, 18) || it.coverUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 18, String.serializer(), it.coverUrl)
         }
         // List equality compares element by element, so any empty media list counts as the
         // default and is left out.
         if (output.shouldEncodeElementDefault(descriptor, 19) || it.media != emptyList<ArticleMedia>()) {
            output.encodeSerializableElement(descriptor, 19, childSerializers[19]!!.value as KSerializer<List<ArticleMedia>>, it.media)
         }
         // Booleans default to false, so only true values are written unless defaults are encoded.
         if (output.shouldEncodeElementDefault(descriptor, 20) || it.isLiked) {
            output.encodeBooleanElement(descriptor, 20, it.isLiked)
         }
         if (output.shouldEncodeElementDefault(descriptor, 21) || it.isFavorited) {
            output.encodeBooleanElement(descriptor, 21, it.isFavorited)
         }
      }
      output.endStructure(descriptor)
   }
}
