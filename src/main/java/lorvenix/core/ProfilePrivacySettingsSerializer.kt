/*
 * Converts ProfilePrivacySettings to and from any kotlinx.serialization format by hand, over 23
 * optional elements: 17 show_* booleans at indexes 0..16, then 6 max_* integers at 17..22. The
 * descriptor, childSerializers, the when branches in deserialize, the constructor call and the
 * writes in serialize all depend on that one index order, so adding or moving a field means
 * changing every one of them together. Decoding starts every flag at true and every limit at 0,
 * and encoding skips exactly those values unless the encoder asks for defaults, so omitted fields
 * come back at their defaults after a round trip.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * GeneratedSerializer sits in kotlinx.serialization.internal and is marked as internal API, so
 * implementing it needs this opt-in.
 */
@OptIn(InternalSerializationApi::class)
internal object ProfilePrivacySettingsSerializer : GeneratedSerializer<ProfilePrivacySettings> {
    /**
     * Every element is marked optional, which matches deserialize: a key absent from the input
     * simply leaves its variable at the starting value.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.galnenia.lorvenix.core.ProfilePrivacySettings") {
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
        // The integer limits start here at index 17, and the when branches 17..22 and the tail of
        // childSerializers rely on this position.
        element("max_groups", Int.serializer().descriptor, isOptional = true)
        element("max_moments", Int.serializer().descriptor, isOptional = true)
        element("max_media", Int.serializer().descriptor, isOptional = true)
        element("max_videos", Int.serializer().descriptor, isOptional = true)
        element("max_articles", Int.serializer().descriptor, isOptional = true)
        element("max_common_friends", Int.serializer().descriptor, isOptional = true)
    }

    /**
     * Returns one serializer per element in descriptor order, 17 Boolean serializers then 6 Int
     * serializers, so position i must describe the same type as descriptor element i.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val bool = Boolean.serializer()
        val int = Int.serializer()
        return arrayOf(bool, bool, bool, bool, bool, bool, bool, bool, bool, bool, bool, bool, bool, bool, bool, bool, bool, int, int, int, int, int, int)
    }

    override fun deserialize(decoder: Decoder): ProfilePrivacySettings {
        // These starting values act as defaults, so a flag that is missing from the input stays
        // true.
        var showProfile = true
        var showEmail = true
        var showPhone = true
        var showBio = true
        var showLocation = true
        var showWebsite = true
        var showSignature = true
        var showRegistration = true
        var showStats = true
        var showFriends = true
        var showFollowing = true
        var showFollowers = true
        var showGroups = true
        var showMoments = true
        var showMedia = true
        var showVideos = true
        var showArticles = true
        // Limits missing from the input stay 0, which is the same value that serialize treats as
        // default and leaves out.
        var maxGroups = 0
        var maxMoments = 0
        var maxMedia = 0
        var maxVideos = 0
        var maxArticles = 0
        var maxCommonFriends = 0
        // All element reads go through this composite decoder, and endStructure below closes it
        // once the loop sees DECODE_DONE.
        val input = decoder.beginStructure(descriptor)
        while (true) {
            // The decoder reports the index of each element as it finds it in the input, so keys
            // may arrive in any order. If a key appears twice, the later assignment replaces the
            // earlier value. Any index other than DECODE_DONE and 0..22 ends decoding with a
            // SerializationException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // Each branch reads with the index it matched and stores into the field at that
                // position; for example, index 4 (show_location) fills showLocation.
                0 -> showProfile = input.decodeBooleanElement(descriptor, 0)
                1 -> showEmail = input.decodeBooleanElement(descriptor, 1)
                2 -> showPhone = input.decodeBooleanElement(descriptor, 2)
                3 -> showBio = input.decodeBooleanElement(descriptor, 3)
                4 -> showLocation = input.decodeBooleanElement(descriptor, 4)
                5 -> showWebsite = input.decodeBooleanElement(descriptor, 5)
                6 -> showSignature = input.decodeBooleanElement(descriptor, 6)
                7 -> showRegistration = input.decodeBooleanElement(descriptor, 7)
                8 -> showStats = input.decodeBooleanElement(descriptor, 8)
                9 -> showFriends = input.decodeBooleanElement(descriptor, 9)
                10 -> showFollowing = input.decodeBooleanElement(descriptor, 10)
                11 -> showFollowers = input.decodeBooleanElement(descriptor, 11)
                12 -> showGroups = input.decodeBooleanElement(descriptor, 12)
                13 -> showMoments = input.decodeBooleanElement(descriptor, 13)
                14 -> showMedia = input.decodeBooleanElement(descriptor, 14)
                15 -> showVideos = input.decodeBooleanElement(descriptor, 15)
                16 -> showArticles = input.decodeBooleanElement(descriptor, 16)
                // A limit takes whatever Int the input holds, with no range check, so a negative
                // or very large value passes unchanged into the settings object.
                17 -> maxGroups = input.decodeIntElement(descriptor, 17)
                18 -> maxMoments = input.decodeIntElement(descriptor, 18)
                19 -> maxMedia = input.decodeIntElement(descriptor, 19)
                20 -> maxVideos = input.decodeIntElement(descriptor, 20)
                21 -> maxArticles = input.decodeIntElement(descriptor, 21)
                22 -> maxCommonFriends = input.decodeIntElement(descriptor, 22)
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // Arguments are passed by position, so this order must match both the
        // ProfilePrivacySettings constructor's parameter order and the descriptor's index order.
        return ProfilePrivacySettings(
            showProfile,
            showEmail,
            showPhone,
            showBio,
            showLocation,
            showWebsite,
            showSignature,
            showRegistration,
            showStats,
            showFriends,
            showFollowing,
            showFollowers,
            showGroups,
            showMoments,
            showMedia,
            showVideos,
            showArticles,
            maxGroups,
            maxMoments,
            maxMedia,
            maxVideos,
            maxArticles,
            maxCommonFriends,
        )
    }

    /**
     * Writes only the elements that differ from the defaults used in deserialize, unless the
     * encoder reports that defaults should be encoded. For example, take settings with all flags
     * true except showEmail=false, all limits 0 except maxGroups=5. An encoder that skips
     * defaults, such as kotlinx Json with encodeDefaults off, writes just show_email=false and
     * max_groups=5.
     */
    override fun serialize(encoder: Encoder, value: ProfilePrivacySettings) {
        val output = encoder.beginStructure(descriptor)
        // A flag's default is true, so the !value test writes it only when it is false, or always
        // when shouldEncodeElementDefault returns true for that index.
        if (output.shouldEncodeElementDefault(descriptor, 0) || !value.showProfile) output.encodeBooleanElement(descriptor, 0, value.showProfile)
        if (output.shouldEncodeElementDefault(descriptor, 1) || !value.showEmail) output.encodeBooleanElement(descriptor, 1, value.showEmail)
        if (output.shouldEncodeElementDefault(descriptor, 2) || !value.showPhone) output.encodeBooleanElement(descriptor, 2, value.showPhone)
        if (output.shouldEncodeElementDefault(descriptor, 3) || !value.showBio) output.encodeBooleanElement(descriptor, 3, value.showBio)
        if (output.shouldEncodeElementDefault(descriptor, 4) || !value.showLocation) output.encodeBooleanElement(descriptor, 4, value.showLocation)
        if (output.shouldEncodeElementDefault(descriptor, 5) || !value.showWebsite) output.encodeBooleanElement(descriptor, 5, value.showWebsite)
        if (output.shouldEncodeElementDefault(descriptor, 6) || !value.showSignature) output.encodeBooleanElement(descriptor, 6, value.showSignature)
        if (output.shouldEncodeElementDefault(descriptor, 7) || !value.showRegistration) output.encodeBooleanElement(descriptor, 7, value.showRegistration)
        if (output.shouldEncodeElementDefault(descriptor, 8) || !value.showStats) output.encodeBooleanElement(descriptor, 8, value.showStats)
        if (output.shouldEncodeElementDefault(descriptor, 9) || !value.showFriends) output.encodeBooleanElement(descriptor, 9, value.showFriends)
        if (output.shouldEncodeElementDefault(descriptor, 10) || !value.showFollowing) output.encodeBooleanElement(descriptor, 10, value.showFollowing)
        if (output.shouldEncodeElementDefault(descriptor, 11) || !value.showFollowers) output.encodeBooleanElement(descriptor, 11, value.showFollowers)
        if (output.shouldEncodeElementDefault(descriptor, 12) || !value.showGroups) output.encodeBooleanElement(descriptor, 12, value.showGroups)
        if (output.shouldEncodeElementDefault(descriptor, 13) || !value.showMoments) output.encodeBooleanElement(descriptor, 13, value.showMoments)
        if (output.shouldEncodeElementDefault(descriptor, 14) || !value.showMedia) output.encodeBooleanElement(descriptor, 14, value.showMedia)
        if (output.shouldEncodeElementDefault(descriptor, 15) || !value.showVideos) output.encodeBooleanElement(descriptor, 15, value.showVideos)
        if (output.shouldEncodeElementDefault(descriptor, 16) || !value.showArticles) output.encodeBooleanElement(descriptor, 16, value.showArticles)
        // A limit's default is 0, so 0 is left out while any other value, including a negative
        // one, is written.
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.maxGroups != 0) output.encodeIntElement(descriptor, 17, value.maxGroups)
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.maxMoments != 0) output.encodeIntElement(descriptor, 18, value.maxMoments)
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.maxMedia != 0) output.encodeIntElement(descriptor, 19, value.maxMedia)
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.maxVideos != 0) output.encodeIntElement(descriptor, 20, value.maxVideos)
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.maxArticles != 0) output.encodeIntElement(descriptor, 21, value.maxArticles)
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.maxCommonFriends != 0) output.encodeIntElement(descriptor, 22, value.maxCommonFriends)
        // Ends the structure begun above; every conditional write must happen between these two
        // calls.
        output.endStructure(descriptor)
    }
}
