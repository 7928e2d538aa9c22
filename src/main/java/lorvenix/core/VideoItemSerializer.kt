/*
 * Converts VideoItem to and from a structured format such as JSON, using kotlinx.serialization's
 * composite encoder and decoder. The descriptor built once in init fixes 26 element names and
 * their indices. childSerializers, deserialize and serialize all address elements by those same
 * indices, so the three must stay in step. Decoding accepts keys in any order, records each key it
 * sees in a bitmask, rejects input without id, and fills unread fields with fixed fallbacks.
 * Encoding always writes id, and writes any other field only when it differs from that fallback or
 * the encoder asks for defaults.
 */
package lorvenix.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Singleton, so every caller shares the descriptor and the index layout. Implementing
 * GeneratedSerializer exposes childSerializers to format backends that inspect element types.
 */
object VideoItemSerializer : GeneratedSerializer<VideoItem> {
    /**
     * Assigned exactly once in init; a val without an initializer is legal here because init
     * always sets it before use.
     */
    override val descriptor: SerialDescriptor

    init {
        // The final argument is the element count and must equal the number of addElement calls
        // below, which is 26 (indices 0 to 25).
        val pluginDescriptor = PluginGeneratedSerialDescriptor(
            "com.galnenia.lorvenix.core.VideoItem",
            this,
            26
        )
        // Position in this sequence is the element index: "id" is 0, "user_id" 1, and so on up to
        // "can_play" at 25. Reordering or inserting a line shifts every later index and breaks the
        // when branches in deserialize and the encode calls in serialize. Only id is marked
        // required.
        pluginDescriptor.addElement("id", isOptional = false)
        pluginDescriptor.addElement("user_id", isOptional = true)
        pluginDescriptor.addElement("title", isOptional = true)
        pluginDescriptor.addElement("summary", isOptional = true)
        pluginDescriptor.addElement("content", isOptional = true)
        pluginDescriptor.addElement("author_name", isOptional = true)
        pluginDescriptor.addElement("nickname", isOptional = true)
        pluginDescriptor.addElement("avatar_url", isOptional = true)
        pluginDescriptor.addElement("author_avatar_url", isOptional = true)
        pluginDescriptor.addElement("cover_url", isOptional = true)
        pluginDescriptor.addElement("video_url", isOptional = true)
        pluginDescriptor.addElement("playback_url", isOptional = true)
        pluginDescriptor.addElement("hls_playlist_url", isOptional = true)
        pluginDescriptor.addElement("hls_url", isOptional = true)
        pluginDescriptor.addElement("transcode_status", isOptional = true)
        pluginDescriptor.addElement("transcode_progress", isOptional = true)
        pluginDescriptor.addElement("latest_job_status", isOptional = true)
        pluginDescriptor.addElement("latest_job_error_message", isOptional = true)
        pluginDescriptor.addElement("visible_scope", isOptional = true)
        pluginDescriptor.addElement("like_count", isOptional = true)
        pluginDescriptor.addElement("comment_count", isOptional = true)
        pluginDescriptor.addElement("share_count", isOptional = true)
        pluginDescriptor.addElement("is_liked", isOptional = true)
        pluginDescriptor.addElement("is_favorited", isOptional = true)
        pluginDescriptor.addElement("is_followed", isOptional = true)
        pluginDescriptor.addElement("can_play", isOptional = true)
        descriptor = pluginDescriptor
    }

    /**
     * Returns one serializer per element, in descriptor order, so slot i describes element i.
     * Plain IntSerializer, StringSerializer and BooleanSerializer mark non-null values; the
     * nullable wrappers mark the String? fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val nullableString1 = StringSerializer.nullable
        val nullableString2 = StringSerializer.nullable
        val nullableString3 = StringSerializer.nullable
        val nullableString4 = StringSerializer.nullable
        val nullableString5 = StringSerializer.nullable
        val nullableString6 = StringSerializer.nullable
        val nullableString7 = StringSerializer.nullable
        val nullableString8 = StringSerializer.nullable
        val nullableString9 = StringSerializer.nullable
        val nullableString10 = StringSerializer.nullable
        val nullableString11 = StringSerializer.nullable
        val nullableString12 = StringSerializer.nullable
        val nullableString13 = StringSerializer.nullable
        val nullableString14 = StringSerializer.nullable
        // Slot layout: 0 and 1 Int, 2 String, 3 to 14 nullable String, 15 Int, 16 and 17 nullable
        // String, 18 String, 19 to 21 Int, 22 to 25 Boolean. This matches the decode call that
        // deserialize uses for each index, and a change on one side needs the same change on the
        // other.
        return arrayOf(
            IntSerializer,
            IntSerializer,
            StringSerializer,
            nullableString1,
            nullableString2,
            nullableString3,
            nullableString4,
            nullableString5,
            nullableString6,
            nullableString7,
            nullableString8,
            nullableString9,
            nullableString10,
            nullableString11,
            nullableString12,
            IntSerializer,
            nullableString13,
            nullableString14,
            StringSerializer,
            IntSerializer,
            IntSerializer,
            IntSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer
        )
    }

    /**
     * Reads a VideoItem from a structure whose keys may arrive in any order and may be absent.
     * Each local starts at a placeholder, decodeElementIndex names the next element, and the
     * matching branch decodes it and sets its bit in seenMask. After the structure ends, the mask
     * decides whether id was present and whether canPlay was supplied.
     */
    override fun deserialize(decoder: Decoder): VideoItem {
        val desc = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        var id = 0
        var userId = 0
        // title and visibleScope are nullable here only so that "not read" can be represented.
        // Their decode calls never produce null, and the constructor call replaces null with ""
        // and "public" respectively.
        var title: String? = null
        var summary: String? = null
        var content: String? = null
        var authorName: String? = null
        var nickname: String? = null
        var avatarUrl: String? = null
        var authorAvatarUrl: String? = null
        var coverUrl: String? = null
        var videoUrl: String? = null
        var playbackUrl: String? = null
        var hlsPlaylistUrl: String? = null
        var hlsUrl: String? = null
        var transcodeStatus: String? = null
        var transcodeProgress = 0
        var latestJobStatus: String? = null
        var latestJobErrorMessage: String? = null
        var visibleScope: String? = null
        // Counts fall back to 0 and flags to false when absent. canPlay's false is a placeholder
        // that the constructor call replaces with true unless bit 25 was set.
        var likeCount = 0
        var commentCount = 0
        var shareCount = 0
        var isLiked = false
        var isFavorited = false
        var isFollowed = false
        var canPlay = false
        // Cleared only when the decoder reports the end of the structure; every other index either
        // decodes one element or throws.
        var readMore = true
        // Bit i is set once element i has been read
        var seenMask = 0
        while (readMore) {
            // Returns the descriptor index of the next key found in the input, so index 0 means
            // "id" wherever that key appears. For a repeated key the branch runs again and the
            // later value overwrites the earlier one; the bit is already set, so the mask does not
            // change.
            val index: Int = input.decodeElementIndex(desc)
            // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain. Any index outside
            // -1..25 is reported through UnknownFieldException.
            when (index) {
                -1 -> readMore = false
                // 1 shl 0 is 1, the bit tested after the loop to prove that id was present.
                0 -> {
                    id = input.decodeIntElement(desc, 0)
                    seenMask = seenMask or (1 shl 0)
                }

                1 -> {
                    userId = input.decodeIntElement(desc, 1)
                    seenMask = seenMask or (1 shl 1)
                }

                // Read as a non-null string, so an explicit null for "title" fails in the decoder
                // instead of falling back to "".
                2 -> {
                    title = input.decodeStringElement(desc, 2)
                    seenMask = seenMask or (1 shl 2)
                }

                // The current value is passed as the previous one. For a plain string nothing is
                // merged: the decoded value, possibly an explicit null, simply replaces it.
                3 -> {
                    summary = input.decodeNullableSerializableElement(
                        desc,
                        3,
                        StringSerializer,
                        summary
                    ) as String?
                    seenMask = seenMask or (1 shl 3)
                }

                4 -> {
                    content = input.decodeNullableSerializableElement(
                        desc,
                        4,
                        StringSerializer,
                        content
                    ) as String?
                    seenMask = seenMask or (1 shl 4)
                }

                5 -> {
                    authorName = input.decodeNullableSerializableElement(
                        desc,
                        5,
                        StringSerializer,
                        authorName
                    ) as String?
                    seenMask = seenMask or (1 shl 5)
                }

                6 -> {
                    nickname = input.decodeNullableSerializableElement(
                        desc,
                        6,
                        StringSerializer,
                        nickname
                    ) as String?
                    seenMask = seenMask or (1 shl 6)
                }

                7 -> {
                    avatarUrl = input.decodeNullableSerializableElement(
                        desc,
                        7,
                        StringSerializer,
                        avatarUrl
                    ) as String?
                    seenMask = seenMask or (1 shl 7)
                }

                8 -> {
                    authorAvatarUrl = input.decodeNullableSerializableElement(
                        desc,
                        8,
                        StringSerializer,
                        authorAvatarUrl
                    ) as String?
                    seenMask = seenMask or (1 shl 8)
                }

                9 -> {
                    coverUrl = input.decodeNullableSerializableElement(
                        desc,
                        9,
                        StringSerializer,
                        coverUrl
                    ) as String?
                    seenMask = seenMask or (1 shl 9)
                }

                10 -> {
                    videoUrl = input.decodeNullableSerializableElement(
                        desc,
                        10,
                        StringSerializer,
                        videoUrl
                    ) as String?
                    seenMask = seenMask or (1 shl 10)
                }

                11 -> {
                    playbackUrl = input.decodeNullableSerializableElement(
                        desc,
                        11,
                        StringSerializer,
                        playbackUrl
                    ) as String?
                    seenMask = seenMask or (1 shl 11)
                }

                12 -> {
                    hlsPlaylistUrl = input.decodeNullableSerializableElement(
                        desc,
                        12,
                        StringSerializer,
                        hlsPlaylistUrl
                    ) as String?
                    seenMask = seenMask or (1 shl 12)
                }

                13 -> {
                    hlsUrl = input.decodeNullableSerializableElement(
                        desc,
                        13,
                        StringSerializer,
                        hlsUrl
                    ) as String?
                    seenMask = seenMask or (1 shl 13)
                }

                14 -> {
                    transcodeStatus = input.decodeNullableSerializableElement(
                        desc,
                        14,
                        StringSerializer,
                        transcodeStatus
                    ) as String?
                    seenMask = seenMask or (1 shl 14)
                }

                15 -> {
                    transcodeProgress = input.decodeIntElement(desc, 15)
                    // 0x00008000 equals 1 shl 15, the same bit the earlier branches would write in
                    // shift form; from here on each branch writes its bit as a hex literal.
                    seenMask = seenMask or 0x00008000
                }

                16 -> {
                    latestJobStatus = input.decodeNullableSerializableElement(
                        desc,
                        16,
                        StringSerializer,
                        latestJobStatus
                    ) as String?
                    seenMask = seenMask or 0x00010000
                }

                17 -> {
                    latestJobErrorMessage = input.decodeNullableSerializableElement(
                        desc,
                        17,
                        StringSerializer,
                        latestJobErrorMessage
                    ) as String?
                    seenMask = seenMask or 0x00020000
                }

                // Like title, read as a non-null string, so an explicit null here fails instead of
                // becoming "public".
                18 -> {
                    visibleScope = input.decodeStringElement(desc, 18)
                    seenMask = seenMask or 0x00040000
                }

                // The counters are plain Int reads, so an explicit null fails in the decoder
                // instead of falling back to 0.
                19 -> {
                    likeCount = input.decodeIntElement(desc, 19)
                    seenMask = seenMask or 0x00080000
                }

                20 -> {
                    commentCount = input.decodeIntElement(desc, 20)
                    seenMask = seenMask or 0x00100000
                }

                21 -> {
                    shareCount = input.decodeIntElement(desc, 21)
                    seenMask = seenMask or 0x00200000
                }

                22 -> {
                    isLiked = input.decodeBooleanElement(desc, 22)
                    seenMask = seenMask or 0x00400000
                }

                23 -> {
                    isFavorited = input.decodeBooleanElement(desc, 23)
                    seenMask = seenMask or 0x00800000
                }

                24 -> {
                    isFollowed = input.decodeBooleanElement(desc, 24)
                    seenMask = seenMask or 0x01000000
                }

                // 0x02000000 is bit 25, the bit the constructor call checks. canPlay is therefore
                // taken from the input only when "can_play" was actually read.
                25 -> {
                    canPlay = input.decodeBooleanElement(desc, 25)
                    seenMask = seenMask or 0x02000000
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure before the missing-field check below, so that check sees the mask
        // for the complete input.
        input.endStructure(desc)
        // id must be present (bit 0); an element not read keeps the model's default.
        if ((seenMask and 1) != 1) throwMissingFieldException(seenMask, 1, desc)
        // For example, input {"id":7,"can_play":false} leaves seenMask as 1 or 0x02000000. The
        // result has id 7, canPlay false, title "", visibleScope "public", every count 0 and the
        // other flags false. Input without "id" leaves bit 0 clear and throws before this point.
        return VideoItem(
            id = id,
            userId = userId,
            title = title ?: "",
            summary = summary,
            content = content,
            authorName = authorName,
            nickname = nickname,
            avatarUrl = avatarUrl,
            authorAvatarUrl = authorAvatarUrl,
            coverUrl = coverUrl,
            videoUrl = videoUrl,
            playbackUrl = playbackUrl,
            hlsPlaylistUrl = hlsPlaylistUrl,
            hlsUrl = hlsUrl,
            transcodeStatus = transcodeStatus,
            transcodeProgress = transcodeProgress,
            latestJobStatus = latestJobStatus,
            latestJobErrorMessage = latestJobErrorMessage,
            visibleScope = visibleScope ?: "public",
            likeCount = likeCount,
            commentCount = commentCount,
            shareCount = shareCount,
            isLiked = isLiked,
            isFavorited = isFavorited,
            isFollowed = isFollowed,
            canPlay = if ((seenMask and 0x02000000) != 0) canPlay else true
        )
    }

    /**
     * Writes the item using the same indices. Every element after id is written only when
     * shouldEncodeElementDefault returns true for it, or when its value differs from the fallback
     * deserialize would substitute. With default-omitting settings, the output therefore decodes
     * back to the same field values.
     */
    override fun serialize(encoder: Encoder, value: VideoItem) {
        val desc = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        // Written with no default check, because id is the one required element and output without
        // it would fail in deserialize.
        output.encodeIntElement(desc, 0, value.id)
        // With an encoder that does not encode defaults, userId 0 is skipped and userId 42 is
        // written as "user_id".
        if (output.shouldEncodeElementDefault(desc, 1) || value.userId != 0) {
            output.encodeIntElement(desc, 1, value.userId)
        }
        if (output.shouldEncodeElementDefault(desc, 2) || value.title != "") {
            output.encodeStringElement(desc, 2, value.title)
        }
        // The fallback for nullable fields is null, so a null summary is omitted. When defaults
        // are enabled, null is written explicitly through the nullable path.
        if (output.shouldEncodeElementDefault(desc, 3) || value.summary != null) {
            output.encodeNullableSerializableElement(
                desc,
                3,
                StringSerializer,
                value.summary
            )
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.content != null) {
            output.encodeNullableSerializableElement(
                desc,
                4,
                StringSerializer,
                value.content
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                5
            ) || value.authorName != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                5,
                StringSerializer,
                value.authorName
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                6
            ) || value.nickname != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                6,
                StringSerializer,
                value.nickname
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                7
            ) || value.avatarUrl != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                7,
                StringSerializer,
                value.avatarUrl
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                8
            ) || value.authorAvatarUrl != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                8,
                StringSerializer,
                value.authorAvatarUrl
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                9
            ) || value.coverUrl != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                9,
                StringSerializer,
                value.coverUrl
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                10
            ) || value.videoUrl != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                10,
                StringSerializer,
                value.videoUrl
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                11
            ) || value.playbackUrl != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                11,
                StringSerializer,
                value.playbackUrl
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                12
            ) || value.hlsPlaylistUrl != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                12,
                StringSerializer,
                value.hlsPlaylistUrl
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                13
            ) || value.hlsUrl != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                13,
                StringSerializer,
                value.hlsUrl
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                14
            ) || value.transcodeStatus != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                14,
                StringSerializer,
                value.transcodeStatus
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                15
            ) || value.transcodeProgress != 0
        ) {
            output.encodeIntElement(desc, 15, value.transcodeProgress)
        }
        if (output.shouldEncodeElementDefault(
                desc,
                16
            ) || value.latestJobStatus != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                16,
                StringSerializer,
                value.latestJobStatus
            )
        }
        if (output.shouldEncodeElementDefault(
                desc,
                17
            ) || value.latestJobErrorMessage != null
        ) {
            output.encodeNullableSerializableElement(
                desc,
                17,
                StringSerializer,
                value.latestJobErrorMessage
            )
        }
        // Skipped when the scope is "public", matching the fallback deserialize applies when
        // "visible_scope" is absent.
        if (output.shouldEncodeElementDefault(
                desc,
                18
            ) || value.visibleScope !=
            "public"
        ) {
            output.encodeStringElement(desc, 18, value.visibleScope)
        }
        if (output.shouldEncodeElementDefault(desc, 19) || value.likeCount != 0) {
            output.encodeIntElement(desc, 19, value.likeCount)
        }
        if (output.shouldEncodeElementDefault(desc, 20) || value.commentCount != 0) {
            output.encodeIntElement(desc, 20, value.commentCount)
        }
        if (output.shouldEncodeElementDefault(desc, 21) || value.shareCount != 0) {
            output.encodeIntElement(desc, 21, value.shareCount)
        }
        // The flag fallbacks are false, so isLiked is written only when it is true or defaults are
        // forced.
        if (output.shouldEncodeElementDefault(desc, 22) || value.isLiked) {
            output.encodeBooleanElement(desc, 22, value.isLiked)
        }
        if (output.shouldEncodeElementDefault(desc, 23) || value.isFavorited) {
            output.encodeBooleanElement(desc, 23, value.isFavorited)
        }
        if (output.shouldEncodeElementDefault(desc, 24) || value.isFollowed) {
            output.encodeBooleanElement(desc, 24, value.isFollowed)
        }
        // The test is inverted because canPlay's fallback is true. canPlay false yields
        // "can_play": false, while true is omitted.
        if (output.shouldEncodeElementDefault(desc, 25) || !value.canPlay) {
            output.encodeBooleanElement(desc, 25, value.canPlay)
        }
        // Runs after every element has been written and closes the structure opened at the start
        // of serialize.
        output.endStructure(desc)
    }
}
