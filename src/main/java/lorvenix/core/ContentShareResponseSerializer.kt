/*
 * Converts ContentShareResponse to and from a three-element structure named ok, share_count and
 * message. All three elements are optional, so an empty object decodes to ok false with a null
 * count and a null message. Encoding leaves out each element that holds its default unless the
 * format requests defaults. The descriptor, childSerializers, deserialize and serialize all share
 * element indices 0 to 2.
 */
package lorvenix.core

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer

object ContentShareResponseSerializer : GeneratedSerializer<ContentShareResponse> {
    /**
     * The count 3 must match the addElement calls, whose order sets indices 0, 1 and 2.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.ContentShareResponse", this, 3).apply {
      addElement("ok", true)
      addElement("share_count", true)
      addElement("message", true)
    }

    /**
     * Order matches the descriptor indices; ok is a plain Boolean and the other two are nullable.
     */
    override fun childSerializers(): kotlin.Array<KSerializer<*>> = arrayOf(BooleanSerializer,IntSerializer.nullable,StringSerializer.nullable)

    // Each decoded element sets its bit in the mask handed to the constructor, which fills in defaults for the rest
    override fun deserialize(decoder: Decoder): ContentShareResponse { val desc=descriptor; val c=decoder.beginStructure(desc); var le:Boolean; var i=0; var ok=false; var shareCount:Int?=null; var message:String?=null; le=true
        // Missing elements keep their starting values false, null and null, and those are what the
        // constructor receives. An index outside 0..2 throws UnknownFieldException, and a repeated
        // element overwrites the earlier value.
        while(le){ when(val x=c.decodeElementIndex(desc)){ CompositeDecoder.DECODE_DONE->le=false; 0->{ok=c.decodeBooleanElement(desc,0); i=i or 1}; 1->{shareCount=c.decodeNullableSerializableElement(desc,1, IntSerializer,shareCount); i=i or 2}; 2->{message=c.decodeNullableSerializableElement(desc,2, StringSerializer,message); i=i or 4}; else->throw UnknownFieldException(x)} }; c.endStructure(desc); return ContentShareResponse(ok,shareCount,message) }

    /**
     * ok is written only when true or when defaults are requested. Example: with ok false,
     * share_count 5 and message null, a format that omits defaults gets only share_count.
     */
    override fun serialize(encoder: Encoder, value: ContentShareResponse) { val desc=descriptor; val c=encoder.beginStructure(desc); val o=value; val v1=o.ok; val v2=o.shareCount; val v3=o.message; if(c.shouldEncodeElementDefault(desc,0)||v1) c.encodeBooleanElement(desc,0,v1); if(c.shouldEncodeElementDefault(desc,1)||v2!=null) c.encodeNullableSerializableElement(desc,1, IntSerializer,v2); if(c.shouldEncodeElementDefault(desc,2)||v3!=null) c.encodeNullableSerializableElement(desc,2, StringSerializer,v3); c.endStructure(desc) } }
