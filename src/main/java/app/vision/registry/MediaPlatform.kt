/*
 * Implements several platform-facing interfaces by forwarding to Android's MediaCodecList and
 * CamcorderProfile and to the system clock. Some probe methods return fixed answers instead of
 * querying the device. The companion adds three static helpers: a binary search over a sorted,
 * newline-separated byte table, an encoder that writes protocol names into an okio Buffer, and a
 * VM-name check. None of the methods keeps any state between calls.
 */
package app.vision.registry

import android.media.CamcorderProfile
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import java.io.EOFException
import java.nio.charset.StandardCharsets
import app.route.Protocol
import o.CodecSource
import pa.ModuleInstallListener
import r.PlatformProbe
import g6.CamcorderSource
import tb.ResultMapper
import okio.Buffer

class MediaPlatform : CodecSource,
    CamcorderSource,
    ResultMapper, ModuleInstallListener,
    PlatformProbe {

    override fun isSecurePlaybackSupported(
        name: String?,
        mimeType: String?,
        capabilities: android.media.MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        // Only the exact, case-sensitive pair "secure-playback" and "video/avc" returns true. The
        // capabilities argument is ignored.
        return "secure-playback" == name && "video/avc" == mimeType
    }

    override fun apply(input: Any?): Any? {
        // The elvis operator on a null left side always yields input, so the value comes back
        // unchanged.
        return null ?: input
    }

    override fun getCodecInfo(index: Int): android.media.MediaCodecInfo? {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun isFeatureSupported(
        feature: String?,
        capabilities: android.media.MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        // Returns false for every feature and every capabilities object.
        return false
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun hasProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun shouldFallBack(): Boolean {
        // Always returns false, so callers never take the fallback path.
        return false
    }

    override fun onInstallFailed(exception: Exception) {
        Log.e(
            "OptionalModuleUtils",
            "Failed to request modules install request",
            exception
        )
    }

    override fun getProfile(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    companion object {
        var instance: MediaPlatform? = null

        // Binary search over '\n'-separated entries of data, matching the labels joined by '.'.
        fun lookupInDatabase(
            data: ByteArray,
            reversedDomain: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            // Labels are compared starting at labelIndex and joined with '.', so with labelIndex
            // 0, ["com","example"] is matched as "com.example". The entries in data must be sorted
            // bytewise and each entry must be followed by '\n', or the scan below runs past the
            // array.
            val labels = reversedDomain
            var dataHi = data.size
            var dataLo: Int = 0

            while (dataLo < dataHi) {
                // Search for '\n' that marks the start of a value. Don't go back past the start of the
                // array.
                var dataMid = ((dataLo) + dataHi) / 2

                // Walking back from the midpoint finds the '\n' before the entry that contains it.
                // Stopping at -1 makes the first entry start at 0.
                while (dataMid > -1 && data[dataMid] != '\n'.code.toByte()) {
                    dataMid--
                }
                // Now look for the ending '\n'.
                val dataStart: Int = dataMid + 1
                // Counting starts at 1, so the scan assumes every entry has at least one byte.
                var count = 1

                while (data[dataStart + count] != '\n'.code.toByte()) {
                    count++
                }
                val dataEnd: Int = count + dataStart

                val end: Int = dataEnd - dataStart

                var result = 0
                var reversedLabel: Int = labelIndex
                var matchedBytes = 0
                var labelCharIndex = 0
                var charactersOnly = false

                while (true) {
                    val labelByte: Int
                    // After a label is used up, the next byte compared is the '.' separator rather
                    // than a label byte.
                    if (charactersOnly) {
                        charactersOnly = false
                        labelByte = 46 // '.'
                    } else {
                        labelByte =
                            labels[reversedLabel][labelCharIndex].toInt() and 0xff
                    }

                    val byte = (data[dataStart + matchedBytes].toInt() and 0xff)

                    result = labelByte - byte
                    if (result != 0) {
                        break
                    }

                    ++matchedBytes

                    ++labelCharIndex

                    if (matchedBytes == end) {
                        break
                    }

                    if (labels[reversedLabel].size != labelCharIndex) {
                        continue
                    }

                    if (reversedLabel == labels.size - 1) {
                        break
                    }

                    ++reversedLabel
                    charactersOnly = true
                    // Setting the index to -1 lets the increment after the dot comparison bring it
                    // back to 0 for the new label.
                    labelCharIndex = -1
                }

                // A negative difference means the query sorts before this entry, so the search
                // keeps the lower part up to the entry's leading '\n'. A positive difference
                // resumes past the entry's trailing '\n'.
                if (result < 0) {
                    dataHi = dataMid
                } else if (result > 0) {
                    dataLo = dataEnd + 1
                } else {
                    // Compare the bytes left in the entry with the label bytes not yet consumed.
                    val unmatchedBytes = end - matchedBytes
                    // Only label bytes are summed here, not the dots. For example, with labels
                    // ["com","example"] and the entry "com", the match stops after 3 bytes. That
                    // leaves 0 unmatched entry bytes against 0 + 7 unconsumed label bytes, so the
                    // search moves to later entries.
                    var unconsumedLabels = labels[reversedLabel].size - labelCharIndex
                    reversedLabel++

                    while (reversedLabel < labels.size) {
                        unconsumedLabels += labels[reversedLabel].size
                        ++reversedLabel
                    }

                    if (unconsumedLabels < unmatchedBytes) {
                        dataHi = dataMid
                        continue
                    }

                    if (unconsumedLabels > unmatchedBytes) {
                        dataLo = dataEnd + 1
                        continue
                    }

                    // Returns the whole matched entry, decoded as UTF-8.
                    return String(data, dataStart, end, StandardCharsets.UTF_8)
                }
            }

            return null
        }

        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()
            // Protocols go through protocolNames first, so HTTP_1_0 is never written. Each name's
            // length is passed to e0 before the name itself is passed to t0.
            val names = protocolNames(protocols).iterator()
            while (names.hasNext()) {
                val protocol = names.next()
                result.e0(protocol.length)
                result.t0(protocol)
            }
            return result.H(result.Q)
        }

        fun protocolNames(protocols: List<Protocol>): List<String> {
            val filteredProtocols = ArrayList<Protocol>()

            for (element in protocols) {
                // Only HTTP_1_0 is dropped. The other protocols keep their input order, and each
                // maps to its P value.
                if (element != Protocol.HTTP_1_0) {
                    filteredProtocols.add(element)
                }
            }

            return filteredProtocols.map { it.P }
        }

        fun isDalvikVm(): Boolean {
            // The VM name is compared exactly, so a missing property or any other name returns
            // false.
            return ("Dalvik" == System.getProperty("java.vm.name"))
        }
    }
}
