package lorvenix.core

object AppUpdateManifestSerializer : ef.z_2<AppUpdateManifest> {
    /**
     * Element order fixes the indices 0..9 shared by b(), the decode loop and the encoder.
     */
    private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = ef.v0_2(
        "com.galnenia.lorvenix.core.AppUpdateManifest",
        this,
        10
    ).apply {
        l("appId", true)
        l("appName", true)
        l("versionName", true)
        l("versionCode", true)
        l("apkUrl", true)
        l("sha256", true)
        l("fileSize", true)
        l("minSdk", true)
        l("releasedAt", true)
        l("releaseNotes", true)
    }

    /**
     * Entry i pairs with element i. Only the nullable releasedAt and releaseNotes pass through
     * mb.d2_2.d.
     */
    override fun b(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        ef.g1_2,
        ef.g1_2,
        ef.g1_2,
        ef.e0_2,
        ef.g1_2,
        ef.g1_2,
        ef.k0_2,
        ef.e0_2,
        mb.d2_2.d(ef.g1_2),
        mb.d2_2.d(ef.g1_2)
    )

    override fun c(decoder: df.b_2): AppUpdateManifest {
        val descriptor = this.descriptor
        // Fields missing from the input keep the manifest's defaults.
        var appId = "com.example.chatapp"
        var appName = "ChatApp"
        var releaseVersion = ""
        var versionCode = 0
        var apkUrl = "https://updates.example/AndroidAPK/ChatApp.apk"
        var sha256 = ""
        var fileSize = 0L
        var minSdk = 28
        var releasedAt: String? = null
        var releaseNotes: String? = null
        val composite = decoder.m(descriptor)
        var reading = true
        while (reading) {
            val index = composite.e(descriptor)
            // Index -1 ends the loop. Any index outside 0..9 throws af.i.
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    appId = composite.B(descriptor, 0)
                }
                1 -> {
                    appName = composite.B(descriptor, 1)
                }
                2 -> {
                    releaseVersion = composite.B(descriptor, 2)
                }
                3 -> {
                    versionCode = composite.C(descriptor, 3)
                }
                4 -> {
                    apkUrl = composite.B(descriptor, 4)
                }
                5 -> {
                    sha256 = composite.B(descriptor, 5)
                }
                6 -> {
                    fileSize = composite.d(descriptor, 6)
                }
                7 -> {
                    minSdk = composite.C(descriptor, 7)
                }
                8 -> {
                    releasedAt = composite.c(descriptor, 8, ef.g1_2, releasedAt) as String?
                }
                9 -> {
                    releaseNotes = composite.c(descriptor, 9, ef.g1_2, releaseNotes) as String?
                }
                else -> throw af.i(index)
            }
        }
        // Runs once, after index -1 and before the manifest is built.
        composite.i(descriptor)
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

    override fun d(encoder: gf.w, value: AppUpdateManifest) {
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
        val composite = encoder.a(descriptor)
        // A field is written when x(descriptor) holds or when it differs from its default. For
        // example, minSdk 28 is left out and 30 is written.
        if (composite.x(descriptor) || appId != "com.example.chatapp") {
            composite.v(descriptor, 0, appId)
        }
        if (composite.x(descriptor) || appName != "ChatApp") {
            composite.v(descriptor, 1, appName)
        }
        // versionName is written at index 2, which the decoder reads into releaseVersion.
        if (composite.x(descriptor) || versionName != "") {
            composite.v(descriptor, 2, versionName)
        }
        if (composite.x(descriptor) || versionCode != 0) {
            composite.m(3, versionCode, descriptor)
        }
        if (composite.x(descriptor) || apkUrl != "https://updates.example/AndroidAPK/ChatApp.apk") {
            composite.v(descriptor, 4, apkUrl)
        }
        if (composite.x(descriptor) || sha256 != "") {
            composite.v(descriptor, 5, sha256)
        }
        if (composite.x(descriptor) || fileSize != 0L) {
            composite.o(descriptor, 6, fileSize)
        }
        if (composite.x(descriptor) || minSdk != 28) {
            composite.m(7, minSdk, descriptor)
        }
        if (composite.x(descriptor) || releasedAt != null) {
            composite.q(descriptor, 8, ef.g1_2, releasedAt)
        }
        if (composite.x(descriptor) || releaseNotes != null) {
            composite.q(descriptor, 9, ef.g1_2, releaseNotes)
        }
        composite.w(descriptor)
    }

    override fun e(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor
}
