/*
 * validateUpdateInfo checks an update manifest in a fixed order and returns the message for the
 * first failing check, or null when every check passes. Its URL check uses isTrustedUpdateUrl,
 * which parses the URL and requires https, a host from OFFICIAL_HOSTS, no user info or fragment, a
 * default port and one of two exact paths.
 */
package app.profile2

import lorvenix.core.AppUpdateManifest
import java.net.URI

object UpdateValidator {
    fun validateUpdateInfo(value: AppUpdateManifest, currentSdkInt: Int): String? {
        if (value.appId != "com.galnenia.lorvenix") {
            return "更新包应用标识不匹配"
        }
        if (value.versionCode <= 0 || value.versionName.isBlank()) {
            return "更新版本信息无效"
        }
        if (!isTrustedUpdateUrl(value.apkUrl, allowDescriptor = false)) {
            return "更新地址不是官方安全地址"
        }
        if (!SHA256_REGEX.matches(value.sha256)) {
            return "更新包缺少有效校验信息"
        }
        if (value.fileSize !in 1..MAX_UPDATE_FILE_SIZE) {
            return "更新包大小无效"
        }
        // minSdk must lie within 28..100 and must not exceed the device's level, so a package with
        // minSdk 30 is rejected on a device at 29.
        if (value.minSdk !in MIN_UPDATE_SDK..MAX_UPDATE_SDK || currentSdkInt < value.minSdk) {
            return "此版本不支持当前 Android 系统"
        }
        return null
    }

    fun isTrustedUpdateUrl(value: String, allowDescriptor: Boolean): Boolean {
        val trustedPath = if (allowDescriptor) {
            "/AndroidAPK/update.json"
        } else {
            "/AndroidAPK/LorveNix.apk"
        }
        val legacyPath = if (allowDescriptor) {
            "/Downloads/Android/update.json"
        } else {
            "/Downloads/Android/LorveNix.apk"
        }
        // A malformed string makes URI throw, and getOrDefault turns that into false.
        return runCatching {
            val uri = URI(value)
            // The host is lowercased before the set lookup, but the scheme is compared as is, so
            // "HTTPS" fails.
            val host = uri.host?.lowercase()
            uri.scheme == "https" &&
                host in OFFICIAL_HOSTS &&
                uri.rawUserInfo == null &&
                uri.fragment == null &&
                (uri.port == -1 || uri.port == 443) &&
                (uri.path == trustedPath || uri.path == legacyPath)
        }.getOrDefault(false)
    }

    private const val MIN_UPDATE_SDK = 28
    private const val MAX_UPDATE_SDK = 100
    private const val MAX_UPDATE_FILE_SIZE = 536870912L
    private val OFFICIAL_HOSTS = setOf("updates.example", "www.updates.example")
    /**
     * matches requires the whole string to be exactly 64 hex digits, in either case.
     */
    private val SHA256_REGEX = Regex("[a-fA-F0-9]{64}")
}

// 把打包的两个 Int 分量转换为打包的两个 Float 分量
fun intPairToFloatPair(packed: Long): Long {
    // Each Int is converted by value rather than by bits, so (3, -1) becomes (3.0, -1.0). The low
    // half is masked because the bit pattern of -1.0 has its sign bit set.
    val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
    return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}
