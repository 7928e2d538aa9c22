/*
 * Supplies kotlinx serializers on demand, chosen by an integer fixed at construction. Each call to
 * invoke builds and returns a new serializer for that kind. Most kinds give a list over one
 * element serializer, kinds 13 and 24 give a String-keyed map, and kinds 16 and 17 give a list of
 * String maps. Several kinds map to identical serializers, and any kind outside 0 to 28 takes the
 * default branch. The result is typed as Object, so callers must cast it to the KSerializer they
 * expect.
 */
package lorvenix.core;

import kotlin.jvm.functions.Function0;

public final class ServiceFactory2 implements Function0 {
    /**
     * Picks the switch branch and never changes after construction, so one instance always
     * produces the same shape of serializer.
     */
    public final int kind;

    public ServiceFactory2(int kind) {
        this.kind = kind;
    }

    // Builds the serializer selected by kind.
    @Override
    public final Object invoke() {
        // Nothing is cached: each call wraps the element serializer in a new list or map
        // serializer, so a caller that needs one shared instance must keep the first result.
        switch (this.kind) {
            case 0:
                // Kinds 0 to 3 each wrap a different GroupHub element serializer in a list.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupHubTopicSerializer.INSTANCE);
            case 1:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupHubEventSerializer.INSTANCE);
            case 2:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupHubPollSerializer.INSTANCE);
            case 3:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupHubHighlightSerializer.INSTANCE);
            case 4:
                // Kinds 4 and 5 both return a list of GroupInviteLink, so the result alone cannot
                // tell the two apart.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupInviteLinkSerializer.INSTANCE);
            case 5:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupInviteLinkSerializer.INSTANCE);
            case 6:
                GroupJoinRequestSerializer groupJoinRequestSerializer = GroupJoinRequestSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(groupJoinRequestSerializer);
            case 7:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupResourceItemSerializer.INSTANCE);
            case 8:
                // Kinds 8 and 9 share this list of GroupSpaceComment, and kinds 10 and 11 below
                // likewise share a list of GroupSpacePost.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupSpaceCommentSerializer.INSTANCE);
            case 9:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupSpaceCommentSerializer.INSTANCE);
            case 10:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupSpacePostSerializer.INSTANCE);
            case 11:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(GroupSpacePostSerializer.INSTANCE);
            case 12:
                GroupMemberSerializer groupMemberSerializer = GroupMemberSerializer.INSTANCE;
                // Kinds 12 and 14 both give a list of GroupMember; kind 13, the map, sits between
                // them.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(groupMemberSerializer);
            case 13:
                // Kind 13 returns kotlinx.serialization.internal.LinkedHashMapSerializer directly, not wrapped in ef.c_2, and pairs kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE)
                // with kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.BooleanCompanionObject.INSTANCE).
                kotlinx.serialization.KSerializer<String> serializer = kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE);
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(serializer, kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.BooleanCompanionObject.INSTANCE));
            case 14:
                GroupMemberSerializer groupMemberSerializer2 = GroupMemberSerializer.INSTANCE;
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(groupMemberSerializer2);
            case 15:
                // Kinds 15, 18, 19, 25 and 26 all give a plain list of strings.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 16:
                kotlinx.serialization.KSerializer<String> serializer2 = kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE);
                // Kinds 16 and 17 give a list of maps whose keys and values share one String
                // serializer object. Each decoded map is a LinkedHashMap, so it keeps the order in
                // which the keys appear; a repeated key keeps its last value.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(new kotlinx.serialization.internal.LinkedHashMapSerializer(serializer2, serializer2));
            case 17:
                kotlinx.serialization.KSerializer<String> serializer3 = kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE);
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(new kotlinx.serialization.internal.LinkedHashMapSerializer(serializer3, serializer3));
            case 18:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 19:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 20:
                // Kinds 20, 21 and 22 all give a list of FriendUser.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(FriendUserSerializer.INSTANCE);
            case 21:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(FriendUserSerializer.INSTANCE);
            case 22:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(FriendUserSerializer.INSTANCE);
            case 23:
                // Kind 23 is the only kind that gives a list of NearbyGroup.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(NearbyGroupSerializer.INSTANCE);
            case 24:
                // Kind 24 also returns kotlinx.serialization.internal.LinkedHashMapSerializer unwrapped, this time with kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE) on both sides.
                kotlinx.serialization.KSerializer<String> serializer4 = kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE);
                return new kotlinx.serialization.internal.LinkedHashMapSerializer(serializer4, serializer4);
            case 25:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 26:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE));
            case 27:
                // Kinds 27 and 28 both give a list of OAuthConsent.
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(OAuthConsentSerializer.INSTANCE);
            case 28:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(OAuthConsentSerializer.INSTANCE);
            // Every other value, whether negative or above 28, ends up here and gets the same list
            // of OAuthConsent as kinds 27 and 28, so an unknown kind raises no error.
            default:
                return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(OAuthConsentSerializer.INSTANCE);
        }
    }
}
