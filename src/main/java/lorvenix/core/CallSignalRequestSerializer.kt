/*
 * Converts CallSignalRequest to and from any kotlinx.serialization format through a nine-element
 * descriptor, and every value is addressed by its index in that descriptor. deserialize takes
 * elements in whatever order the decoder reports them, marks each one in a bitmask, and builds the
 * object only if the first four arrived. serialize always writes those four, and writes the five
 * nullable ones only when they are set or when the format asks for defaults. The descriptor,
 * childSerializers and both methods must keep one index order.
 */
package lorvenix.core

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CallSignalRequestSerializer : GeneratedSerializer<CallSignalRequest> {
	/**
	 * The boolean marks an element as optional, so only indices 0 to 3 are required, which matches
	 * the 0xF mask checked in deserialize.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.galnenia.lorvenix.core.CallSignalRequest", CallSignalRequestSerializer, 9).apply {
				addElement("type", false)
				addElement("device_id", false)
				addElement("signal_nonce", false)
				addElement("client_seq", false)
				addElement("sdp", true)
				addElement("candidate", true)
				addElement("target_user_id", true)
				addElement("sdp_mid", true)
				addElement("sdp_m_line_index", true)
			}

	/**
	 * Serializers are listed in descriptor index order and are nullable exactly where the element
	 * is optional.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			String.serializer(),
			String.serializer(),
			String.serializer(),
			Long.serializer(),
			String.serializer().nullable,
			String.serializer().nullable,
			Int.serializer().nullable,
			String.serializer().nullable,
			Int.serializer().nullable,
		)

	override fun deserialize(decoder: Decoder): CallSignalRequest =
		decoder.beginStructure(descriptor).run {
				// Bit n of seen marks element n as read.
				var seen = 0
				var type: String? = null
				var deviceId: String? = null
				var signalNonce: String? = null
				var clientSeq = 0L
				var sdp: String? = null
				var candidate: String? = null
				var targetUserId: Int? = null
				var sdpMid: String? = null
				var sdpMLineIndex: Int? = null
				var reading = true
				// Each branch stores one value and sets its bit, and a repeated key overwrites the
				// value read earlier.
				while (reading) {
					val index =
						decodeElementIndex(descriptor)
					when (index) {
						-1 -> {
								// -1 signals that the decoder has no more elements.
								reading = false
							}
						
						0 -> {
								type = decodeStringElement(descriptor, 0)
								seen = seen or 1
							}
						
						1 -> {
								deviceId = decodeStringElement(descriptor, 1)
								seen = seen or 2
							}
						
						2 -> {
								signalNonce = decodeStringElement(descriptor, 2)
								seen = seen or 4
							}
						
						3 -> {
								clientSeq = decodeLongElement(descriptor, 3)
								seen = seen or 8
							}
						
						4 -> {
								// An explicit null leaves sdp null but still sets bit 4, so seen
								// records which keys were present, not which values are non-null.
								sdp = decodeNullableSerializableElement(descriptor, 4, String.serializer(), sdp)
								seen = seen or 0x10
							}
						
						5 -> {
								candidate = decodeNullableSerializableElement(descriptor, 5, String.serializer(), candidate)
								seen = seen or 0x20
							}
						
						6 -> {
								targetUserId = decodeNullableSerializableElement(descriptor, 6, Int.serializer(), targetUserId)
								seen = seen or 0x40
							}
						
						7 -> {
								sdpMid = decodeNullableSerializableElement(descriptor, 7, String.serializer(), sdpMid)
								seen = seen or 0x80
							}
						
						8 -> {
								sdpMLineIndex = decodeNullableSerializableElement(descriptor, 8, Int.serializer(), sdpMLineIndex)
								seen = seen or 0x100
							}
						
						else -> {
								// Any index outside 0..8 is rejected rather than skipped.
								throw UnknownFieldException(index)
							}
						
					}
				}
				
				// The structure is closed before the required-field check; for example, type,
				// device_id and client_seq alone give seen 0b1011, and 0xB masked with 0xF is not
				// 0xF, so the check throws.
				endStructure(descriptor)
				// type, device_id, signal_nonce and client_seq are required (bits 0 to 3).
				if (seen and 0xF != 0xF) kotlinx.serialization.internal.throwMissingFieldException(seen, 0xF, descriptor)
				// The !! cannot fail after that check, and for the same reason the 0L start value
				// of clientSeq has always been replaced.
				CallSignalRequest(type!!, deviceId!!, signalNonce!!, clientSeq, sdp, candidate, targetUserId, sdpMid, sdpMLineIndex)
			}

	override fun serialize(encoder: Encoder, value: CallSignalRequest) =
		encoder.beginStructure(descriptor).run {
				encodeStringElement(descriptor, 0, value.type)
				encodeStringElement(descriptor, 1, value.deviceId)
				encodeStringElement(descriptor, 2, value.signalNonce)
				encodeLongElement(descriptor, 3, value.clientSeq)
				// An optional element left null is omitted here, so it decodes back to null on the
				// other side.
				if (shouldEncodeElementDefault(descriptor, 4) || value.sdp != null) {
						encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.sdp)
					}
				
				if (shouldEncodeElementDefault(descriptor, 5) || value.candidate != null) {
						encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.candidate)
					}
				
				if (shouldEncodeElementDefault(descriptor, 6) || value.targetUserId != null) {
						encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.targetUserId)
					}
				
				if (shouldEncodeElementDefault(descriptor, 7) || value.sdpMid != null) {
						encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.sdpMid)
					}
				
				if (shouldEncodeElementDefault(descriptor, 8) || value.sdpMLineIndex != null) {
						encodeNullableSerializableElement(descriptor, 8, Int.serializer(), value.sdpMLineIndex)
					}
				
				endStructure(descriptor)
			}
}
