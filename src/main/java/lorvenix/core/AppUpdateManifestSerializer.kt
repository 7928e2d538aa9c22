/*
 * Reads and writes an AppUpdateManifest as a structure of ten named fields through
 * kotlinx.serialization. The descriptor fixes each field's name and index, and childSerializers,
 * deserialize and serialize all address fields by those indices. Decoding starts every field at a
 * fixed starting value and overwrites only the fields the input carries, so a sparse or empty
 * object still yields a full manifest. Encoding leaves out a field equal to that same starting
 * value unless the format asks for defaults, so written output decodes back to an equal manifest.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AppUpdateManifestSerializer : GeneratedSerializer<AppUpdateManifest> {
    /**
     * Element order fixes the indices 0..9 shared by childSerializers(), the decode loop and the encoder.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.galnenia.lorvenix.core.AppUpdateManifest",
        this,
        10
    ).apply {
        // The second argument marks the element optional, so the format lets it be absent from the
        // input; all ten are marked this way, and deserialize keeps no record of which fields were
        // seen.
        addElement("appId", true)
        addElement("appName", true)
        addElement("versionName", true)
        addElement("versionCode", true)
        addElement("apkUrl", true)
        addElement("sha256", true)
        addElement("fileSize", true)
        addElement("minSdk", true)
        addElement("releasedAt", true)
        addElement("releaseNotes", true)
    }

    /**
     * Entry i pairs with element i. Only the nullable releasedAt and releaseNotes pass through
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        IntSerializer,
        StringSerializer,
        StringSerializer,
        LongSerializer,
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): AppUpdateManifest {
        val descriptor = this.descriptor
        // Fields missing from the input keep the manifest's defaults.
        var appId = "com.galnenia.lorvenix"
        var appName = "我们聊聊 LorveNix"
        // The element named versionName is held here as releaseVersion and passed third to the
        // constructor; for example, input with only versionName "2.1" yields a manifest with that
        // value and every other field at these starting values.
        var releaseVersion = ""
        var versionCode = 0
        var apkUrl = "https://updates.example/AndroidAPK/App.apk"
        var sha256 = ""
        var fileSize = 0L
        // An absent minSdk decodes as 28, the same value the encoder skips, so leaving it out in
        // either direction loses nothing.
        var minSdk = 28
        var releasedAt: String? = null
        var releaseNotes: String? = null
        // Every element read goes through this composite decoder, which must be closed by
        // endStructure after the loop.
        val composite = decoder.beginStructure(descriptor)
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            // Index -1 ends the loop. Any index outside 0..9 throws UnknownFieldException.
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    appId = composite.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    appName = composite.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    releaseVersion = composite.decodeStringElement(descriptor, 2)
                }
                3 -> {
                    versionCode = composite.decodeIntElement(descriptor, 3)
                }
                4 -> {
                    apkUrl = composite.decodeStringElement(descriptor, 4)
                }
                5 -> {
                    sha256 = composite.decodeStringElement(descriptor, 5)
                }
                6 -> {
                    fileSize = composite.decodeLongElement(descriptor, 6)
                }
                7 -> {
                    minSdk = composite.decodeIntElement(descriptor, 7)
                }
                8 -> {
                    // An explicit null in the input sets releasedAt to null, and a repeated key
                    // simply overwrites the earlier value.
                    releasedAt = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, releasedAt) as String?
                }
                9 -> {
                    releaseNotes = composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer, releaseNotes) as String?
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder leaves this structure before the caller
        // reads on.
        composite.endStructure(descriptor)
        // Arguments are positional, so their order must match the AppUpdateManifest constructor's
        // parameters, not the descriptor names.
        return AppUpdateManifest(
            appId,
            appName,
            releaseVersion,
            versionCode,
            apkUrl,
            sha256,
            fileSize,
            minSdk,
            releasedAt,
            releaseNotes
        )
    }

    /**
     * Each field is copied to a local first; the checks below compare it with the same literals
     * deserialize starts from.
     */
    override fun serialize(encoder: Encoder, value: AppUpdateManifest) {
        val releaseNotes = value.releaseNotes
        val releasedAt = value.releasedAt
        val minSdk = value.minSdk
        val fileSize = value.fileSize
        val sha256 = value.sha256
        val apkUrl = value.apkUrl
        val versionCode = value.versionCode
        val versionName = value.versionName
        val appName = value.appName
        val appId = value.appId
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // A field is written when shouldEncodeElementDefault holds or when it differs from its default. For
        // example, minSdk 28 is left out and 30 is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || appId != "com.galnenia.lorvenix") {
            composite.encodeStringElement(descriptor, 0, appId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || appName != "我们聊聊 LorveNix") {
            composite.encodeStringElement(descriptor, 1, appName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || versionName != "") {
            composite.encodeStringElement(descriptor, 2, versionName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || versionCode != 0) {
            composite.encodeIntElement(descriptor, 3, versionCode)
        }
        // An apkUrl equal to the built-in address is skipped, so changing that literal here but
        // not in deserialize would make such manifests decode with a different URL.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || apkUrl != "https://updates.example/AndroidAPK/App.apk") {
            composite.encodeStringElement(descriptor, 4, apkUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || sha256 != "") {
            composite.encodeStringElement(descriptor, 5, sha256)
        }
        // For example, a fileSize of 0L is dropped and 1048576L is written.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || fileSize != 0L) {
            composite.encodeLongElement(descriptor, 6, fileSize)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || minSdk != 28) {
            composite.encodeIntElement(descriptor, 7, minSdk)
        }
        // A null releasedAt is omitted; when the format asks for defaults it is written through
        // the nullable path as an explicit null.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || releasedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, StringSerializer, releasedAt)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || releaseNotes != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, StringSerializer, releaseNotes)
        }
        // endStructure closes the structure opened by beginStructure and must come after every
        // element is written.
        composite.endStructure(descriptor)
    }
}
