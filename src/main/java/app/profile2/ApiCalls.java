/*
 * Static wrappers that forward paged fetches to MainApi with fixed route strings and page sizes.
 * Each returns whatever the MainApi call returns for the continuation it is given. The file also
 * has helpers that put a float's raw bits in the low 32 bits of a long, with a tag in the high
 * bits.
 */
package app.profile2;

import lorvenix.core.MainApi;

public abstract class ApiCalls {
    public static Object fetchChatComments(MainApi mainApi, int chatId, int page, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        return mainApi.fetchArticleDetail("chat", chatId, "comments", page, 20, continuation);
    }

    public static final long packDoubleAsFloat(double d) {
        // Narrows to float first, so any precision beyond float is lost. The tag 4294967296L is 1L
        // << 32, so it sets only bit 32.
        return packFloatBits((float) d, 4294967296L);
    }

    public static final long packFloatBits(float f, long j) {
        // The mask stops a negative float's sign bit from spreading into the high word. For
        // example, packInt(2) gives 0x40000000 | 0x100000000 = 0x140000000.
        long bits = Float.floatToRawIntBits(f) & 4294967295L;
        androidx.compose.ui.unit.TextUnitType[] types = TextUnitTypes.all();
        return bits | j;
    }

    public static final long packInt(int i) {
        return packFloatBits(i, 4294967296L);
    }

    public static Object fetchConversationResources(MainApi api, int conversationId, kotlin.coroutines.jvm.internal.SuspendLambda continuation) {
        return api.fetchGroupType("conversation_resources", conversationId, "all", continuation);
    }

    public static Object fetchPage(MainApi api, int conversationId, int afterSeq, long offsetMillis, kotlin.coroutines.jvm.internal.ContinuationImpl continuation, int flags) {
        // Bit 2 of flags sends afterSeq as 0 and bit 4 sends offsetMillis as 0L. With flags 6,
        // both are zeroed and 50 items are requested.
        return api.fetchMessagesAfterSeq(conversationId, (flags & 2) != 0 ? 0 : afterSeq, (flags & 4) != 0 ? 0L : offsetMillis, 50, 0, continuation);
    }

    public static Object fetchComments(MainApi api, int articleId, int page, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        return api.fetchMomentComments("comments", articleId, page, 20, continuation);
    }

    public static Object fetchFriendsFeed(int page, int flags, kotlin.coroutines.jvm.internal.SuspendLambda continuation, MainApi api) {
        // Bit 4 of flags replaces page with 0; the other bits are ignored.
        return api.fetchMoments("feed", "friends", (flags & 4) != 0 ? 0 : page, 20, continuation);
    }

    public static Object fetchList(int playlistId, int page, kotlin.coroutines.jvm.internal.SuspendLambda continuation, MainApi api) {
        return api.fetchVideoComments("list", playlistId, page, 20, continuation);
    }

    public static Object fetchFeed(MainApi api, int page, kotlin.coroutines.jvm.internal.SuspendLambda continuation) {
        return api.fetchVideoFeed("feed", 12, 0, page, continuation);
    }
}
