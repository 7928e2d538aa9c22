package lorvenix.core;

import kotlin.jvm.functions.Function0;

/**
 * kind is fixed at construction. Each invoke builds a new object, so callers that need one shared
 * instance must keep the result.
 */
public final class ServiceFactory2 implements Function0 {
    public final int kind;

    public ServiceFactory2(int kind) {
        this.kind = kind;
    }

    // Builds the serializer selected by kind.
    @Override
    public final Object invoke() {
        // Callers pass raw kind numbers, so renumbering a case changes what existing callers
        // receive. Several kinds give equivalent results: 4 and 5, 8 and 9, 10 and 11, 12 and 14,
        // 16 and 17, 20 to 22, and 15, 18, 19, 25 and 26.
        switch (this.kind) {
            case 0:
                return new ef.c_2(GroupHubTopicSerializer.INSTANCE, 0);
            case 1:
                return new ef.c_2(GroupHubEventSerializer.INSTANCE, 0);
            case 2:
                return new ef.c_2(GroupHubPollSerializer.INSTANCE, 0);
            case 3:
                return new ef.c_2(GroupHubHighlightSerializer.INSTANCE, 0);
            case 4:
                return new ef.c_2(GroupInviteLinkSerializer.INSTANCE, 0);
            case 5:
                return new ef.c_2(GroupInviteLinkSerializer.INSTANCE, 0);
            case 6:
                GroupJoinRequestSerializer groupJoinRequestSerializer = GroupJoinRequestSerializer.INSTANCE;
                return new ef.c_2(groupJoinRequestSerializer, 0);
            case 7:
                return new ef.c_2(GroupResourceItemSerializer.INSTANCE, 0);
            case 8:
                return new ef.c_2(GroupSpaceCommentSerializer.INSTANCE, 0);
            case 9:
                return new ef.c_2(GroupSpaceCommentSerializer.INSTANCE, 0);
            case 10:
                return new ef.c_2(GroupSpacePostSerializer.INSTANCE, 0);
            case 11:
                return new ef.c_2(GroupSpacePostSerializer.INSTANCE, 0);
            case 12:
                GroupMemberSerializer groupMemberSerializer = GroupMemberSerializer.INSTANCE;
                return new ef.c_2(groupMemberSerializer, 0);
            case 13:
                // Kind 13 returns kotlinx.serialization.internal.LinkedHashMapSerializer directly, not wrapped in ef.c_2, and pairs ef.g1_2.a
                // with ef.f_2.a.
                ef.g1_2 serializer = ef.g1_2.a;
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(serializer, ef.f_2.a);
            case 14:
                GroupMemberSerializer groupMemberSerializer2 = GroupMemberSerializer.INSTANCE;
                return new ef.c_2(groupMemberSerializer2, 0);
            case 15:
                return new ef.c_2(ef.g1_2.a, 0);
            case 16:
                ef.g1_2 serializer2 = ef.g1_2.a;
                return new ef.c_2(new kotlinx.serialization.internal.LinkedHashMapSerializer(serializer2, serializer2), 0);
            case 17:
                ef.g1_2 serializer3 = ef.g1_2.a;
                return new ef.c_2(new kotlinx.serialization.internal.LinkedHashMapSerializer(serializer3, serializer3), 0);
            case 18:
                return new ef.c_2(ef.g1_2.a, 0);
            case 19:
                return new ef.c_2(ef.g1_2.a, 0);
            case 20:
                return new ef.c_2(FriendUserSerializer.INSTANCE, 0);
            case 21:
                return new ef.c_2(FriendUserSerializer.INSTANCE, 0);
            case 22:
                return new ef.c_2(FriendUserSerializer.INSTANCE, 0);
            case 23:
                return new ef.c_2(NearbyGroupSerializer.INSTANCE, 0);
            case 24:
                // Kind 24 also returns kotlinx.serialization.internal.LinkedHashMapSerializer unwrapped, this time with ef.g1_2.a on both sides.
                ef.g1_2 serializer4 = ef.g1_2.a;
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(serializer4, serializer4);
            case 25:
                return new ef.c_2(ef.g1_2.a, 0);
            case 26:
                return new ef.c_2(ef.g1_2.a, 0);
            case 27:
                return new ef.c_2(OAuthConsentSerializer.INSTANCE, 0);
            case 28:
                return new ef.c_2(OAuthConsentSerializer.INSTANCE, 0);
            // Any kind outside 0 to 28, including negative values, gets the same result as kinds
            // 27 and 28.
            default:
                return new ef.c_2(OAuthConsentSerializer.INSTANCE, 0);
        }
    }
}
