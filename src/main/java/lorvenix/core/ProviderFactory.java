/*
 * Supplies a list serializer chosen by a fixed index. As a Function0, it builds the serializer
 * only when invoked. Indices 0 to 2 give lists of raw JsonElement, and 7 gives a list of String.
 * The rest give lists of SiteAnnouncement, ChatMessage, TurnServer, VideoComment or VideoItem,
 * with neighbouring pairs such as 4 and 5 returning the same shape.
 */
package lorvenix.core;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    /**
     * Fixed at construction. Any value outside 0 to 10, such as 11 or -1, reaches the default case
     * and gives a VideoItem list, the same as 10.
     */
    public final int index;

    public ProviderFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // A JsonElement list keeps each entry as an untyped JSON tree, so indices 0, 1 and
                // 2 decode lists without binding them to a model class.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.json.JsonElementSerializer.INSTANCE);
            case 1:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.json.JsonElementSerializer.INSTANCE);
            case 2:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.json.JsonElementSerializer.INSTANCE);
            case 3:
                SiteAnnouncementSerializer tSerializer = SiteAnnouncementSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer);
            case 4:
                ChatMessageSerializer tSerializer2 = ChatMessageSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer2);
            case 5:
                ChatMessageSerializer tSerializer3 = ChatMessageSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer3);
            case 6:
                TurnServerSerializer tSerializer4 = TurnServerSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer4);
            case 7:
                // Built from the built-in String serializer, which is reached through
                // StringCompanionObject.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 8:
                VideoCommentSerializer tSerializer5 = VideoCommentSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer5);
            case 9:
                VideoCommentSerializer tSerializer6 = VideoCommentSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer6);
            case 10:
                VideoItemSerializer tSerializer7 = VideoItemSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer7);
            default:
                VideoItemSerializer tSerializer8 = VideoItemSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer8);
        }
    }
}
