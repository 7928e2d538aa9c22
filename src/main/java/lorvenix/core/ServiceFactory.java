/*
 * Builds a kotlinx.serialization serializer chosen by a fixed index. Most results are list
 * serializers over one element serializer, and a few are String-keyed map serializers. The index
 * is set once in the constructor, and invoke switches on it at each call, so a given instance
 * always yields the same kind of serializer. As a Function0, an instance can be passed wherever a
 * no-argument supplier is expected, and it does no work until invoked. Several indices give
 * identical shapes; for example, 4 and 5 both give a list of Article, and 14 and 15 both give a
 * list of GlobalSearchUser.
 */
package lorvenix.core;

import kotlin.jvm.functions.Function0;

public final class ServiceFactory implements Function0 {
    /**
     * Values 0 to 28 have their own cases. Every other value, including 29, negatives and anything
     * larger, falls to the default case.
     */
    public final int index;

    public ServiceFactory(int i) {
        this.index = i;
    }

    /**
     * Declared to return Object, as Function0 is used untyped here. Callers must cast the result
     * to the serializer type that matches the index.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                AccountSecurityEventSerializer accountSecurityEventSerializer = AccountSecurityEventSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(accountSecurityEventSerializer);
            case 1:
                ArticleMediaSerializer tSerializer = ArticleMediaSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer);
            case 2:
                // A list whose elements are String-to-String maps. LinkedHashMapSerializer decodes
                // each map into a LinkedHashMap, so key order from the input is kept.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE)));
            case 3:
                ArticleCommentSerializer tSerializer2 = ArticleCommentSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer2);
            case 4:
                ArticleSerializer articleSerializer = ArticleSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(articleSerializer);
            case 5:
                ArticleSerializer articleSerializer2 = ArticleSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(articleSerializer2);
            case 6:
                CallSignalRecoveryRecordSerializer callSignalRecoveryRecordSerializer = CallSignalRecoveryRecordSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(callSignalRecoveryRecordSerializer);
            case 7:
                CallHistoryItemSerializer tSerializer3 = CallHistoryItemSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer3);
            case 8:
                // Indices 8, 18, 23 and 28 all return a list of Int built from the built-in Int
                // serializer.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.IntCompanionObject.INSTANCE));
            case 9:
                ChatMessageSerializer chatMessageSerializer = ChatMessageSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(chatMessageSerializer);
            case 10:
                DeviceRecordSerializer deviceRecordSerializer = DeviceRecordSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(deviceRecordSerializer);
            case 11:
                // The only case that reaches its element serializer through a companion's
                // serializer() instead of a Serializer singleton. The list wraps whatever
                // DiscoveryFeedItem's companion returns.
                kotlinx.serialization.KSerializer<DiscoveryFeedItem> tSerializer4 = DiscoveryFeedItem.Companion.serializer();
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer4);
            case 12:
                FavoriteItemSerializer favoriteItemSerializer = FavoriteItemSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(favoriteItemSerializer);
            case 13:
                FriendRequestHistoryItemSerializer friendRequestHistoryItemSerializer = FriendRequestHistoryItemSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(friendRequestHistoryItemSerializer);
            case 14:
                GlobalSearchUserSerializer globalSearchUserSerializer = GlobalSearchUserSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(globalSearchUserSerializer);
            case 15:
                GlobalSearchUserSerializer globalSearchUserSerializer2 = GlobalSearchUserSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(globalSearchUserSerializer2);
            case 16:
                // Indices 16 and 17 cover search groups and search messages, after the two
                // identical user-list cases.
                GlobalSearchGroupSerializer tSerializer5 = GlobalSearchGroupSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer5);
            case 17:
                GlobalSearchMessageSerializer globalSearchMessageSerializer = GlobalSearchMessageSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(globalSearchMessageSerializer);
            case 18:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.IntCompanionObject.INSTANCE));
            case 19:
                // Indices 19 and 20 return a bare map serializer, not a list: String keys to
                // Boolean values, decoded into a LinkedHashMap.
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.BooleanCompanionObject.INSTANCE));
            case 20:
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.BooleanCompanionObject.INSTANCE));
            case 21:
                // Indices 21 and 22 both give a list of String.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 22:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 23:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.IntCompanionObject.INSTANCE));
            case 24:
                // A single String-to-String map, unlike index 2, which is a list of such maps.
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 25:
                GroupActivitySourceSerializer groupActivitySourceSerializer = GroupActivitySourceSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(groupActivitySourceSerializer);
            case 26:
                GroupActivityItemSerializer tSerializer6 = GroupActivityItemSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer6);
            case 27:
                GroupSerializer tSerializer7 = GroupSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(tSerializer7);
            case 28:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.IntCompanionObject.INSTANCE));
            default:
                // Reached for 29 and for any index without a case. For example, new
                // ServiceFactory(-1) and new ServiceFactory(40) both give a list of
                // GroupHubPollOption instead of failing.
                GroupHubPollOptionSerializer groupHubPollOptionSerializer = GroupHubPollOptionSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(groupHubPollOptionSerializer);
        }
    }
}
