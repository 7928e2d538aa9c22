package lorvenix.core;

import kotlin.jvm.functions.Function0;

/**
 * Lazy builder chosen by index; each invoke builds a new object rather than caching one.
 */
public final class ServiceFactory implements Function0 {
    public final int index;

    public ServiceFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 28 each have a case. Any other value, including negatives, falls to the
        // GroupHubPollOption entry.
        switch (this.index) {
            case 0:
                AccountSecurityEventSerializer accountSecurityEventSerializer = AccountSecurityEventSerializer.INSTANCE;
                return new ef.c_2(accountSecurityEventSerializer, 0);
            case 1:
                ArticleMediaSerializer tSerializer = ArticleMediaSerializer.INSTANCE;
                return new ef.c_2(tSerializer, 0);
            case 2:
                // Wraps a g0_2 built from two g1_2 parts. Case 24 returns that g0_2 without the
                // wrapper, so the two are not interchangeable.
                return new ef.c_2(new kotlinx.serialization.internal.LinkedHashMapSerializer(ef.g1_2.a, ef.g1_2.a), 0);
            case 3:
                ArticleCommentSerializer tSerializer2 = ArticleCommentSerializer.INSTANCE;
                return new ef.c_2(tSerializer2, 0);
            case 4:
                // Cases 4 and 5 build the same thing. Cases 14 and 15 also match each other.
                ArticleSerializer articleSerializer = ArticleSerializer.instance;
                return new ef.c_2(articleSerializer, 0);
            case 5:
                ArticleSerializer articleSerializer2 = ArticleSerializer.instance;
                return new ef.c_2(articleSerializer2, 0);
            case 6:
                CallSignalRecoveryRecordSerializer callSignalRecoveryRecordSerializer = CallSignalRecoveryRecordSerializer.INSTANCE;
                return new ef.c_2(callSignalRecoveryRecordSerializer, 0);
            case 7:
                CallHistoryItemSerializer tSerializer3 = CallHistoryItemSerializer.INSTANCE;
                return new ef.c_2(tSerializer3, 0);
            case 8:
                // Cases 8, 18, 23 and 28 all wrap e0_2.a the same way.
                return new ef.c_2(ef.e0_2.a, 0);
            case 9:
                ChatMessageSerializer chatMessageSerializer = ChatMessageSerializer.INSTANCE;
                return new ef.c_2(chatMessageSerializer, 0);
            case 10:
                DeviceRecordSerializer deviceRecordSerializer = DeviceRecordSerializer.INSTANCE;
                return new ef.c_2(deviceRecordSerializer, 0);
            case 11:
                DiscoveryFeedItemSerializer tSerializer4 = DiscoveryFeedItemSerializer.INSTANCE;
                return new ef.c_2(tSerializer4, 0);
            case 12:
                FavoriteItemSerializer favoriteItemSerializer = FavoriteItemSerializer.INSTANCE;
                return new ef.c_2(favoriteItemSerializer, 0);
            case 13:
                FriendRequestHistoryItemSerializer friendRequestHistoryItemSerializer = FriendRequestHistoryItemSerializer.INSTANCE;
                return new ef.c_2(friendRequestHistoryItemSerializer, 0);
            case 14:
                GlobalSearchUserSerializer globalSearchUserSerializer = GlobalSearchUserSerializer.instance;
                return new ef.c_2(globalSearchUserSerializer, 0);
            case 15:
                GlobalSearchUserSerializer globalSearchUserSerializer2 = GlobalSearchUserSerializer.instance;
                return new ef.c_2(globalSearchUserSerializer2, 0);
            case 16:
                GlobalSearchGroupSerializer tSerializer5 = GlobalSearchGroupSerializer.INSTANCE;
                return new ef.c_2(tSerializer5, 0);
            case 17:
                GlobalSearchMessageSerializer globalSearchMessageSerializer = GlobalSearchMessageSerializer.INSTANCE;
                return new ef.c_2(globalSearchMessageSerializer, 0);
            case 18:
                return new ef.c_2(ef.e0_2.a, 0);
            case 19:
                // Cases 19 and 20 match, and so do cases 21 and 22. A merge must keep every index
                // mapped.
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(ef.g1_2.a, ef.f_2.a);
            case 20:
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(ef.g1_2.a, ef.f_2.a);
            case 21:
                return new ef.c_2(ef.g1_2.a, 0);
            case 22:
                return new ef.c_2(ef.g1_2.a, 0);
            case 23:
                return new ef.c_2(ef.e0_2.a, 0);
            case 24:
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(ef.g1_2.a, ef.g1_2.a);
            case 25:
                GroupActivitySourceSerializer groupActivitySourceSerializer = GroupActivitySourceSerializer.INSTANCE;
                return new ef.c_2(groupActivitySourceSerializer, 0);
            case 26:
                GroupActivityItemSerializer tSerializer6 = GroupActivityItemSerializer.INSTANCE;
                return new ef.c_2(tSerializer6, 0);
            case 27:
                GroupSerializer tSerializer7 = GroupSerializer.INSTANCE;
                return new ef.c_2(tSerializer7, 0);
            case 28:
                return new ef.c_2(ef.e0_2.a, 0);
            // The default also serves out-of-range indices, so a new type needs its own case, not
            // this branch.
            default:
                GroupHubPollOptionSerializer groupHubPollOptionSerializer = GroupHubPollOptionSerializer.INSTANCE;
                return new ef.c_2(groupHubPollOptionSerializer, 0);
        }
    }
}
