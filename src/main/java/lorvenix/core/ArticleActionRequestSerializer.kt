/*
 * Converts ArticleActionRequest to and from an eleven-element structure for kotlinx.serialization,
 * using snake_case element names. The descriptor fixes each element's index. childSerializers,
 * deserialize and serialize all address elements by those same indices, 0 to 10. Element 7
 * (media_json) uses a serializer taken from slot 7 of ArticleActionRequest.serializers. Decoding
 * records which elements it has seen in a bitmask and fails when action is absent. Encoding always
 * writes action and writes the others only when they differ from their defaults or the format asks
 * for defaults.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ArticleActionRequestSerializer : GeneratedSerializer<ArticleActionRequest> {
    /**
     * The element count 11 must equal the number of addElement calls below. Passing this lets the
     * descriptor take its element descriptors from childSerializers. The serial name is this
     * literal string, not the package of this object.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ArticleActionRequest", this, 11).apply {
      // A required element: isOptional false matches the deserialize check that bit 1 is set, so
      // input without action throws a missing-field exception.
      addElement("action", false)
      // Call order sets each element's index, so article_id is 1 and summary is 10. Inserting or
      // reordering an element here shifts the indices hard-coded in deserialize, serialize and
      // childSerializers.
      addElement("article_id", true)
      addElement("title", true)
      addElement("body_html", true)
      addElement("content", true)
      addElement("visible_scope", true)
      addElement("group_id", true)
      addElement("media_json", true)
      addElement("client_nonce", true)
      addElement("parent_id", true)
      addElement("summary", true)
    }

    /**
     * Array positions must follow descriptor order. article_id uses the non-nullable IntSerializer
     * because its value defaults to 0 rather than null, while the other optional elements are
     * nullable.
     */
    override fun childSerializers(): kotlin.Array<KSerializer<*>> {
        // Only slot 7 is read. The !! throws NullPointerException if that slot is null, and its
        // value is cast unchecked to a list-of-maps serializer, so a mismatched slot fails only
        // when the serializer is used.
        val s=ArticleActionRequest.serializers
        return arrayOf(StringSerializer,IntSerializer,StringSerializer.nullable,StringSerializer.nullable,StringSerializer.nullable,StringSerializer.nullable,IntSerializer.nullable,(s[7]!!.value as KSerializer<List<Map<String, kotlinx.serialization.json.JsonElement>>>).nullable,StringSerializer.nullable,IntSerializer.nullable,StringSerializer.nullable)
    }

    // Each decoded element sets its bit in the mask; action is required, the rest keep their defaults
    override fun deserialize(decoder: Decoder): ArticleActionRequest { val desc=descriptor; val c=decoder.beginStructure(desc); var le:Boolean; var i=0; var action:String?=null; var articleId=0; var title:String?=null; var bodyHtml:String?=null; var content:String?=null; var visibleScope:String?=null; var groupId:Int?=null; var mediaJson:List<Map<String, kotlinx.serialization.json.JsonElement>>?=null; var clientNonce:String?=null; var parentId:Int?=null; var summary:String?=null; val s=ArticleActionRequest.serializers; le=true
        // Element n sets bit 1 shl n, so decoding only action and title gives i = 1 or 4 = 5. A
        // nullable element is decoded with its previous value passed in, and any index outside
        // 0..10 throws UnknownFieldException.
        while(le){ when(val x=c.decodeElementIndex(desc)){ CompositeDecoder.DECODE_DONE->le=false; 0->{action=c.decodeStringElement(desc,0); i=i or 1}; 1->{articleId=c.decodeIntElement(desc,1); i=i or 2}; 2->{title=c.decodeNullableSerializableElement(desc,2, StringSerializer,title); i=i or 4}; 3->{bodyHtml=c.decodeNullableSerializableElement(desc,3, StringSerializer,bodyHtml); i=i or 8}; 4->{content=c.decodeNullableSerializableElement(desc,4, StringSerializer,content); i=i or 16}; 5->{visibleScope=c.decodeNullableSerializableElement(desc,5, StringSerializer,visibleScope); i=i or 32}; 6->{groupId=c.decodeNullableSerializableElement(desc,6, IntSerializer,groupId); i=i or 64}; 7->{mediaJson=c.decodeNullableSerializableElement(desc,7,s[7]!!.value as KSerializer<List<Map<String, kotlinx.serialization.json.JsonElement>>?>,mediaJson); i=i or 128}; 8->{clientNonce=c.decodeNullableSerializableElement(desc,8, StringSerializer,clientNonce); i=i or 256}; 9->{parentId=c.decodeNullableSerializableElement(desc,9, IntSerializer,parentId); i=i or 512}; 10->{summary=c.decodeNullableSerializableElement(desc,10, StringSerializer,summary); i=i or 1024}; else->throw UnknownFieldException(x)} }; c.endStructure(desc); if(i and 1!=1) kotlinx.serialization.internal.throwMissingFieldException(i,1,desc); return ArticleActionRequest(action!!,articleId,title,bodyHtml,content,visibleScope,groupId,mediaJson,clientNonce,parentId,summary) }

    /**
     * Writes action unconditionally, article_id only when nonzero, and each nullable element only
     * when non-null, unless shouldEncodeElementDefault returns true for that element. Example:
     * with action set, article_id 0 and everything else null, a format that omits defaults gets
     * just the action element.
     */
    override fun serialize(encoder: Encoder, value: ArticleActionRequest) { val desc=descriptor; val c=encoder.beginStructure(desc); val o=value; val s=ArticleActionRequest.serializers; val v1=o.action; val v2=o.articleId; val v3=o.title; val v4=o.bodyHtml; val v5=o.content; val v6=o.visibleScope; val v7=o.groupId; val v8=o.mediaJson; val v9=o.clientNonce; val v10=o.parentId; val v11=o.summary; c.encodeStringElement(desc,0,v1); if(c.shouldEncodeElementDefault(desc,1)||v2!=0) c.encodeIntElement(desc,1,v2); if(c.shouldEncodeElementDefault(desc,2)||v3!=null) c.encodeNullableSerializableElement(desc,2, StringSerializer,v3); if(c.shouldEncodeElementDefault(desc,3)||v4!=null) c.encodeNullableSerializableElement(desc,3, StringSerializer,v4); if(c.shouldEncodeElementDefault(desc,4)||v5!=null) c.encodeNullableSerializableElement(desc,4, StringSerializer,v5); if(c.shouldEncodeElementDefault(desc,5)||v6!=null) c.encodeNullableSerializableElement(desc,5, StringSerializer,v6); if(c.shouldEncodeElementDefault(desc,6)||v7!=null) c.encodeNullableSerializableElement(desc,6, IntSerializer,v7); if(c.shouldEncodeElementDefault(desc,7)||v8!=null) c.encodeNullableSerializableElement(desc,7,s[7]!!.value as KSerializer<List<Map<String, kotlinx.serialization.json.JsonElement>>?>,v8); if(c.shouldEncodeElementDefault(desc,8)||v9!=null) c.encodeNullableSerializableElement(desc,8, StringSerializer,v9); if(c.shouldEncodeElementDefault(desc,9)||v10!=null) c.encodeNullableSerializableElement(desc,9, IntSerializer,v10); if(c.shouldEncodeElementDefault(desc,10)||v11!=null) c.encodeNullableSerializableElement(desc,10, StringSerializer,v11); c.endStructure(desc) } }
