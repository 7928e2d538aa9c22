/*
 * Serializes and deserializes ProfilePrivacyRequest by hand over twenty-three optional elements:
 * seventeen show_* booleans at indexes 0 to 16 and six max_* integers at 17 to 22. The descriptor
 * fixes keys and index order, and childSerializers supplies matching Boolean and Int serializers.
 * deserialize collects values plus a bitmask of the indexes it read, and serialize writes values
 * back in the same order while omitting those matching its skip rule. No element is required, so
 * an empty JSON object decodes without error. Any reordering must be applied together to the
 * descriptor, childSerializers, both when blocks, the mask bits and the constructor argument
 * order.
 */
package lorvenix.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ProfilePrivacyRequestSerializer :
    GeneratedSerializer<ProfilePrivacyRequest> {
    /**
     * All twenty-three elements are marked optional, so no key is required on input and no
     * missing-field check runs after decoding.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.galnenia.lorvenix.core.ProfilePrivacyRequest") {
            element("show_profile", Boolean.serializer().descriptor, isOptional = true)
            element("show_email", Boolean.serializer().descriptor, isOptional = true)
            element("show_phone", Boolean.serializer().descriptor, isOptional = true)
            element("show_bio", Boolean.serializer().descriptor, isOptional = true)
            element("show_location", Boolean.serializer().descriptor, isOptional = true)
            element("show_website", Boolean.serializer().descriptor, isOptional = true)
            element("show_signature", Boolean.serializer().descriptor, isOptional = true)
            element("show_registration", Boolean.serializer().descriptor, isOptional = true)
            element("show_stats", Boolean.serializer().descriptor, isOptional = true)
            element("show_friends", Boolean.serializer().descriptor, isOptional = true)
            element("show_following", Boolean.serializer().descriptor, isOptional = true)
            element("show_followers", Boolean.serializer().descriptor, isOptional = true)
            element("show_groups", Boolean.serializer().descriptor, isOptional = true)
            element("show_moments", Boolean.serializer().descriptor, isOptional = true)
            element("show_media", Boolean.serializer().descriptor, isOptional = true)
            element("show_videos", Boolean.serializer().descriptor, isOptional = true)
            element("show_articles", Boolean.serializer().descriptor, isOptional = true)
            element("max_groups", Int.serializer().descriptor, isOptional = true)
            element("max_moments", Int.serializer().descriptor, isOptional = true)
            element("max_media", Int.serializer().descriptor, isOptional = true)
            element("max_videos", Int.serializer().descriptor, isOptional = true)
            element("max_articles", Int.serializer().descriptor, isOptional = true)
            element("max_common_friends", Int.serializer().descriptor, isOptional = true)
        }

    /**
     * One entry per descriptor index, in order: seventeen Boolean serializers, then six Int
     * serializers, reusing the two instances created above.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val booleanSerializer: KSerializer<Boolean> =
            Boolean.serializer()
        val intSerializer: KSerializer<Int> = Int.serializer()
        return arrayOf(
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            booleanSerializer,
            intSerializer,
            intSerializer,
            intSerializer,
            intSerializer,
            intSerializer,
            intSerializer
        )
    }

    override fun deserialize(decoder: Decoder): ProfilePrivacyRequest {
        val beginStructure: CompositeDecoder =
            decoder.beginStructure(descriptor)
        // readMask gets bit n when element n is read. With all 23 elements present it is 8388607
        // (2^23 - 1); with only max_common_friends present it is 4194304 (2^22).
        var reading: Boolean = true
        var readMask = 0
        // Locals start at false and 0. For elements that never arrive, these placeholder values
        // still reach the constructor, and only readMask records that they were absent.
        var showProfile: Boolean = false
        var showEmail: Boolean = false
        var showPhone: Boolean = false
        var showBio: Boolean = false
        var showLocation: Boolean = false
        var showWebsite: Boolean = false
        var showSignature: Boolean = false
        var showRegistration: Boolean = false
        var showStats: Boolean = false
        var showFriends: Boolean = false
        var showFollowing: Boolean = false
        var showFollowers: Boolean = false
        var showGroups: Boolean = false
        var showMoments: Boolean = false
        var showMedia: Boolean = false
        var showVideos: Boolean = false
        var showArticles: Boolean = false
        // The limits start at 0 locally, which is also the value serialize treats as omissible.
        var maxGroups = 0
        var maxMoments = 0
        var maxMedia = 0
        var maxVideos = 0
        var maxArticles = 0
        var maxCommonFriends = 0
        // Loops until decodeElementIndex returns -1, taking keys in any order. A repeated key
        // overwrites the earlier value and sets the same bit again, so the mask is unchanged.
        while (reading) {
            val decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            // Index n maps to descriptor element n; any index other than -1 and 0..22 throws
            // UnknownFieldException.
            when (decodeElementIndex) {
                -1 -> reading = false
                0 -> {
                    showProfile = beginStructure.decodeBooleanElement(descriptor, 0)
                    readMask = readMask or 1
                }
                1 -> {
                    showEmail = beginStructure.decodeBooleanElement(descriptor, 1)
                    readMask = readMask or 2
                }
                2 -> {
                    showPhone = beginStructure.decodeBooleanElement(descriptor, 2)
                    readMask = readMask or 4
                }
                3 -> {
                    showBio = beginStructure.decodeBooleanElement(descriptor, 3)
                    readMask = readMask or 8
                }
                4 -> {
                    showLocation = beginStructure.decodeBooleanElement(descriptor, 4)
                    readMask = readMask or 16
                }
                5 -> {
                    showWebsite = beginStructure.decodeBooleanElement(descriptor, 5)
                    readMask = readMask or 32
                }
                6 -> {
                    showSignature = beginStructure.decodeBooleanElement(descriptor, 6)
                    readMask = readMask or 64
                }
                7 -> {
                    showRegistration = beginStructure.decodeBooleanElement(descriptor, 7)
                    readMask = readMask or 128
                }
                8 -> {
                    showStats = beginStructure.decodeBooleanElement(descriptor, 8)
                    readMask = readMask or 256
                }
                9 -> {
                    showFriends = beginStructure.decodeBooleanElement(descriptor, 9)
                    readMask = readMask or 512
                }
                10 -> {
                    showFollowing = beginStructure.decodeBooleanElement(descriptor, 10)
                    readMask = readMask or 1024
                }
                11 -> {
                    showFollowers = beginStructure.decodeBooleanElement(descriptor, 11)
                    readMask = readMask or 2048
                }
                12 -> {
                    showGroups = beginStructure.decodeBooleanElement(descriptor, 12)
                    readMask = readMask or 4096
                }
                13 -> {
                    showMoments = beginStructure.decodeBooleanElement(descriptor, 13)
                    readMask = readMask or 8192
                }
                14 -> {
                    showMedia = beginStructure.decodeBooleanElement(descriptor, 14)
                    readMask = readMask or 16384
                }
                15 -> {
                    // This branch and the ones after it save the mask, decode, then OR in the bit.
                    // The outcome equals the one-line form above; for example, index 17 adds
                    // 131072 (2^17) and index 22 adds 4194304.
                    val maskBefore: Int = readMask
                    val decoded: Boolean =
                        beginStructure.decodeBooleanElement(descriptor, 15)
                    showVideos = decoded
                    readMask = maskBefore or 32768
                }
                16 -> {
                    val maskBefore: Int = readMask
                    val decoded: Boolean =
                        beginStructure.decodeBooleanElement(descriptor, 16)
                    showArticles = decoded
                    readMask = maskBefore or 65536
                }
                17 -> {
                    val maskBefore: Int = readMask
                    val decoded: Int = beginStructure.decodeIntElement(descriptor, 17)
                    maxGroups = decoded
                    readMask = maskBefore or 131072
                }
                18 -> {
                    val maskBefore: Int = readMask
                    val decoded: Int = beginStructure.decodeIntElement(descriptor, 18)
                    maxMoments = decoded
                    readMask = maskBefore or 262144
                }
                19 -> {
                    val maskBefore: Int = readMask
                    val decoded: Int = beginStructure.decodeIntElement(descriptor, 19)
                    maxMedia = decoded
                    readMask = maskBefore or 524288
                }
                20 -> {
                    val maskBefore: Int = readMask
                    val decoded: Int = beginStructure.decodeIntElement(descriptor, 20)
                    maxVideos = decoded
                    readMask = maskBefore or 1048576
                }
                21 -> {
                    val maskBefore: Int = readMask
                    val decoded: Int = beginStructure.decodeIntElement(descriptor, 21)
                    maxArticles = decoded
                    readMask = maskBefore or 2097152
                }
                22 -> {
                    val maskBefore: Int = readMask
                    val decoded: Int = beginStructure.decodeIntElement(descriptor, 22)
                    maxCommonFriends = decoded
                    readMask = maskBefore or 4194304
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Closes the object before construction; no missing-field check follows because no element
        // is required.
        beginStructure.endStructure(descriptor)
        val finalMask: Int = readMask
        // readMask comes first, then the locals in descriptor order, so the constructor receives
        // both the decoded values and which of them were present. For example,
        // {"show_email":false,"max_media":5} passes mask 2 or 524288 = 524290, with showEmail
        // false, maxMedia 5 and every other field false or 0.
        return ProfilePrivacyRequest(finalMask, showProfile, showEmail, showPhone, showBio, showLocation, showWebsite, showSignature, showRegistration, showStats, showFriends, showFollowing, showFollowers, showGroups, showMoments, showMedia, showVideos, showArticles, maxGroups, maxMoments, maxMedia, maxVideos, maxArticles, maxCommonFriends)
    }

    /**
     * Writes elements in index order and skips each value that matches its omission rule, unless
     * shouldEncodeElementDefault asks for defaults at that index.
     */
    override fun serialize(encoder: Encoder, value: ProfilePrivacyRequest) {
        val profilePrivacyRequest: ProfilePrivacyRequest = value
        val beginStructure: CompositeEncoder =
            encoder.beginStructure(descriptor)
        // A flag is written when it is false or when defaults are requested. Under a format that
        // drops defaults, a true flag is left out and a false one always appears; e.g. showProfile
        // true with showEmail false writes only show_email of the two.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || !profilePrivacyRequest.showProfile) {
            beginStructure.encodeBooleanElement(
                descriptor,
                0,
                profilePrivacyRequest.showProfile
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || !profilePrivacyRequest.showEmail) {
            beginStructure.encodeBooleanElement(
                descriptor,
                1,
                profilePrivacyRequest.showEmail
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || !profilePrivacyRequest.showPhone) {
            beginStructure.encodeBooleanElement(
                descriptor,
                2,
                profilePrivacyRequest.showPhone
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || !profilePrivacyRequest.showBio) {
            beginStructure.encodeBooleanElement(
                descriptor,
                3,
                profilePrivacyRequest.showBio
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || !profilePrivacyRequest.showLocation) {
            beginStructure.encodeBooleanElement(
                descriptor,
                4,
                profilePrivacyRequest.showLocation
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || !profilePrivacyRequest.showWebsite) {
            beginStructure.encodeBooleanElement(
                descriptor,
                5,
                profilePrivacyRequest.showWebsite
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || !profilePrivacyRequest.showSignature) {
            beginStructure.encodeBooleanElement(
                descriptor,
                6,
                profilePrivacyRequest.showSignature
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || !profilePrivacyRequest.showRegistration) {
            beginStructure.encodeBooleanElement(
                descriptor,
                7,
                profilePrivacyRequest.showRegistration
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || !profilePrivacyRequest.showStats) {
            beginStructure.encodeBooleanElement(descriptor, 8, profilePrivacyRequest.showStats)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || !profilePrivacyRequest.showFriends) {
            beginStructure.encodeBooleanElement(
                descriptor,
                9,
                profilePrivacyRequest.showFriends
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || !profilePrivacyRequest.showFollowing) {
            beginStructure.encodeBooleanElement(
                descriptor,
                10,
                profilePrivacyRequest.showFollowing
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || !profilePrivacyRequest.showFollowers) {
            beginStructure.encodeBooleanElement(
                descriptor,
                11,
                profilePrivacyRequest.showFollowers
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 12) || !profilePrivacyRequest.showGroups) {
            beginStructure.encodeBooleanElement(
                descriptor,
                12,
                profilePrivacyRequest.showGroups
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 13) || !profilePrivacyRequest.showMoments) {
            beginStructure.encodeBooleanElement(
                descriptor,
                13,
                profilePrivacyRequest.showMoments
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 14) || !profilePrivacyRequest.showMedia) {
            beginStructure.encodeBooleanElement(
                descriptor,
                14,
                profilePrivacyRequest.showMedia
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 15) || !profilePrivacyRequest.showVideos) {
            beginStructure.encodeBooleanElement(
                descriptor,
                15,
                profilePrivacyRequest.showVideos
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 16) || !profilePrivacyRequest.showArticles) {
            beginStructure.encodeBooleanElement(
                descriptor,
                16,
                profilePrivacyRequest.showArticles
            )
        }
        // A limit is written when it is non-zero or when defaults are requested, so a 0 limit is
        // omitted under a default-skipping format. For example, maxGroups 3 writes "max_groups":3,
        // while maxGroups 0 writes nothing.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 17) || profilePrivacyRequest.maxGroups != 0) {
            beginStructure.encodeIntElement(descriptor, 17, profilePrivacyRequest.maxGroups)
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                18
            ) || profilePrivacyRequest.maxMoments != 0
        ) {
            beginStructure.encodeIntElement(descriptor, 18, profilePrivacyRequest.maxMoments)
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                19
            ) || profilePrivacyRequest.maxMedia != 0
        ) {
            beginStructure.encodeIntElement(descriptor, 19, profilePrivacyRequest.maxMedia)
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                20
            ) || profilePrivacyRequest.maxVideos != 0
        ) {
            beginStructure.encodeIntElement(descriptor, 20, profilePrivacyRequest.maxVideos)
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                21
            ) || profilePrivacyRequest.maxArticles != 0
        ) {
            beginStructure.encodeIntElement(descriptor, 21, profilePrivacyRequest.maxArticles)
        }
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                22
            ) || profilePrivacyRequest.maxCommonFriends != 0
        ) {
            beginStructure.encodeIntElement(
                descriptor,
                22,
                profilePrivacyRequest.maxCommonFriends
            )
        }
        // Closes the object; the output holds only the elements selected above, in index order.
        beginStructure.endStructure(descriptor)
    }
}
