/*
 * Wraps a MainApi and implements each of its methods by calling the same-named method on the
 * wrapped instance, with the same arguments in the same order and the same Continuation. Because
 * the continuation is passed through, the delegate alone decides whether a call completes at once
 * or suspends, and its return value reaches the caller unchanged. The class keeps no state besides
 * the delegate, adds no checks and catches no exceptions, so anything the delegate throws
 * propagates as it was thrown.
 */
package lorvenix.core;

/**
 * Forwards every call to the wrapped MainApi.
 */
public final class ForwardingChatService implements MainApi {
    /**
     * Set once in the constructor and never reassigned; being public, it also lets callers reach
     * the wrapped MainApi directly.
     */
    public final MainApi delegate;

    /**
     * The delegate is stored without a null check, so a null argument only shows up as a
     * NullPointerException on the first forwarded call.
     */
    public ForwardingChatService(MainApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object login(LoginRequest body, kotlin.coroutines.Continuation continuation) {
        // Returning the delegate's Object as is keeps the suspend contract: it is either the
        // finished result or the delegate's suspension marker, and the wrapper never inspects
        // which.
        return delegate.login(body, continuation);
    }

    @Override
    public final Object register(RegisterRequest body, kotlin.coroutines.Continuation continuation) {
        // The request body reference goes through untouched; any validation of its fields happens
        // in the delegate.
        return delegate.register(body, continuation);
    }

    @Override
    public final Object forgotPassword(EmailCodeRequest body, kotlin.coroutines.Continuation continuation) {
        // Shares the EmailCodeRequest type with requestEmailVerification and requestEmailCode, but
        // each reaches its own delegate method.
        return delegate.forgotPassword(body, continuation);
    }

    @Override
    public final Object fetchConversations(kotlin.coroutines.Continuation continuation) {
        // Methods with no parameters besides the continuation forward only that continuation.
        return delegate.fetchConversations(continuation);
    }

    @Override
    public final Object fetchCurrentUser(kotlin.coroutines.Continuation continuation) {
        return delegate.fetchCurrentUser(continuation);
    }

    @Override
    public final Object requestEmailVerification(EmailCodeRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.requestEmailVerification(body, continuation);
    }

    @Override
    public final Object fetchFriends(String keyword, String scene, kotlin.coroutines.Continuation continuation) {
        // keyword then scene keep their order; both are Strings, so a swap at a call site would
        // compile unnoticed.
        return delegate.fetchFriends(keyword, scene, continuation);
    }

    @Override
    public final Object fetchAccountCenter(String source, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchAccountCenter(source, continuation);
    }

    @Override
    public final Object fetchOAuthConsents(kotlin.coroutines.Continuation continuation) {
        return delegate.fetchOAuthConsents(continuation);
    }

    @Override
    public final Object fetchDevices(kotlin.coroutines.Continuation continuation) {
        return delegate.fetchDevices(continuation);
    }

    @Override
    public final Object fetchProfilePrivacy(kotlin.coroutines.Continuation continuation) {
        return delegate.fetchProfilePrivacy(continuation);
    }

    @Override
    public final Object fetchUserPreferences(kotlin.coroutines.Continuation continuation) {
        return delegate.fetchUserPreferences(continuation);
    }

    @Override
    public final Object changePassword(PasswordChangeRequest body, kotlin.coroutines.Continuation continuation) {
        // Exceptions from the delegate are not caught here, so a failing password change surfaces
        // at the caller exactly as the delegate raised it.
        return delegate.changePassword(body, continuation);
    }

    @Override
    public final Object logout(LogoutRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.logout(body, continuation);
    }

    @Override
    public final Object resetPassword(ResetPasswordRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.resetPassword(body, continuation);
    }

    @Override
    public final Object revokeOAuthConsent(OAuthRevokeRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.revokeOAuthConsent(body, continuation);
    }

    @Override
    public final Object saveUserPreferences(UserPreferencesRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.saveUserPreferences(body, continuation);
    }

    @Override
    public final Object registerDevice(DeviceUpsertRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.registerDevice(body, continuation);
    }

    @Override
    public final Object registerPush(PushRegistration body, Long page, kotlin.coroutines.Continuation continuation) {
        // page is a boxed Long passed as the same reference; a null value reaches the delegate as
        // null.
        return delegate.registerPush(body, page, continuation);
    }

    @Override
    public final Object unregisterDevice(DeviceActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.unregisterDevice(body, continuation);
    }

    @Override
    public final Object unregisterPush(PushRegistration body, Long page, kotlin.coroutines.Continuation continuation) {
        // Mirrors registerPush with the same body type and boxed page, but calls unregisterPush on
        // the delegate.
        return delegate.unregisterPush(body, page, continuation);
    }

    @Override
    public final Object fetchChatEvents(String sinceSeq, int limit, kotlin.coroutines.Continuation continuation) {
        // sinceSeq is a String while limit is an int; neither is converted or checked here.
        return delegate.fetchChatEvents(sinceSeq, limit, continuation);
    }

    @Override
    public final Object fetchChatEventsAfter(String sinceSeq, int limit, long afterSeq, int cursor, kotlin.coroutines.Continuation continuation) {
        // afterSeq is the only long; limit and cursor are both int, so swapping those two at a
        // call site compiles without warning.
        return delegate.fetchChatEventsAfter(sinceSeq, limit, afterSeq, cursor, continuation);
    }

    @Override
    public final Object fetchConversation(String conversationId, int page, kotlin.coroutines.Continuation continuation) {
        // page is a primitive int, so unlike the boxed page parameters elsewhere it can never be
        // null.
        return delegate.fetchConversation(conversationId, page, continuation);
    }

    @Override
    public final Object fetchAccountSettings(String userId, kotlin.coroutines.Continuation continuation) {
        // The userId-only fetches from fetchAccountSettings down to fetchTempConversations share
        // one shape: one String plus the continuation, forwarded unchanged.
        return delegate.fetchAccountSettings(userId, continuation);
    }

    @Override
    public final Object fetchAccountStatus(String userId, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchAccountStatus(userId, continuation);
    }

    @Override
    public final Object fetchFriendsList(String userId, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchFriendsList(userId, continuation);
    }

    @Override
    public final Object fetchFriendRequests(String userId, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchFriendRequests(userId, continuation);
    }

    @Override
    public final Object fetchGroups(String userId, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchGroups(userId, continuation);
    }

    @Override
    public final Object fetchTempConversations(String userId, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchTempConversations(userId, continuation);
    }

    @Override
    public final Object fetchNotifications(String userId, int cursor, kotlin.coroutines.Continuation continuation) {
        // cursor is an int with no bounds check; zero or negative values go to the delegate as
        // given.
        return delegate.fetchNotifications(userId, cursor, continuation);
    }

    /**
     * Forwards to the matching delegate method.
     */
    @Override
    public final Object fetchFriendsManage(String userId, String keyword, int cursor, int size, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchFriendsManage(userId, keyword, cursor, size, continuation);
    }

    @Override
    public final Object nativeAuthorize(NativeOAuthRequest body, kotlin.coroutines.Continuation continuation) {
        // The OAuth request body goes through as the same reference; the wrapper reads none of its
        // fields.
        return delegate.nativeAuthorize(body, continuation);
    }

    @Override
    public final Object requestEmailCode(EmailCodeRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.requestEmailCode(body, continuation);
    }

    @Override
    public final Object loginWithToken(EmailLoginRequest body, kotlin.coroutines.Continuation continuation) {
        // Calls loginWithToken on the delegate with an EmailLoginRequest, a separate path from
        // login, which takes a LoginRequest.
        return delegate.loginWithToken(body, continuation);
    }

    @Override
    public final Object handleQrCode(QrResolveRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.handleQrCode(body, continuation);
    }

    @Override
    public final Object submitReport(ReportRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.submitReport(body, continuation);
    }

    @Override
    public final Object updateAccountCenter(AccountCenterActionRequest body, kotlin.coroutines.Continuation continuation) {
        // updateAccountCenter and updateAccountProfile take the same AccountCenterActionRequest
        // type yet reach different delegate methods, so choosing the wrapper method chooses the
        // delegate method.
        return delegate.updateAccountCenter(body, continuation);
    }

    @Override
    public final Object updateAccountProfile(AccountCenterActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.updateAccountProfile(body, continuation);
    }

    @Override
    public final Object fetchMoments(String momentId, String comment, int reaction, int moment, kotlin.coroutines.Continuation continuation) {
        // momentId, comment, reaction and moment reach the delegate in that order: two Strings,
        // then two ints.
        return delegate.fetchMoments(momentId, comment, reaction, moment, continuation);
    }

    @Override
    public final Object fetchMoment(int momentId, kotlin.coroutines.Continuation continuation) {
        // Here momentId is an int, not the String taken by fetchMoments and fetchMomentComments.
        return delegate.fetchMoment(momentId, continuation);
    }

    @Override
    public final Object updateProfile(ProfileUpdateRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.updateProfile(body, continuation);
    }

    @Override
    public final Object updateProfilePrivacy(ProfilePrivacyRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.updateProfilePrivacy(body, continuation);
    }

    @Override
    public final Object fetchArticle(String articleId, int locale, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchArticle(articleId, locale, continuation);
    }

    @Override
    public final Object fetchArticles(String keyword, int scope, int cursor, int size, kotlin.coroutines.Continuation continuation) {
        // keyword, scope, cursor and size go through in order; the three ints share a type, so
        // only their position tells them apart.
        return delegate.fetchArticles(keyword, scope, cursor, size, continuation);
    }

    @Override
    public final Object fetchArticleDetail(String articleId, int locale, String keyword, int scope, int cursor, kotlin.coroutines.Continuation continuation) {
        // Six arguments are forwarded in the order received: articleId, locale, keyword, scope,
        // cursor.
        return delegate.fetchArticleDetail(articleId, locale, keyword, scope, cursor, continuation);
    }

    @Override
    public final Object searchNearby(NearbyRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.searchNearby(body, continuation);
    }

    @Override
    public final Object fetchNearbyPreferences(String keyword, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchNearbyPreferences(keyword, continuation);
    }

    @Override
    public final Object updateNearbyPreferences(NearbyPreferencesRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.updateNearbyPreferences(body, continuation);
    }

    @Override
    public final Object fetchFavorites(String month, String category, int begin, String keyword, int page, kotlin.coroutines.Continuation continuation) {
        // The arguments run String, String, int, String, int and are kept in exactly that order.
        return delegate.fetchFavorites(month, category, begin, keyword, page, continuation);
    }

    @Override
    public final Object saveFavorite(FavoriteRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.saveFavorite(body, continuation);
    }

    @Override
    public final Object manageFriends(FriendActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.manageFriends(body, continuation);
    }

    @Override
    public final Object fetchGroupDetails(String groupId, int userId, kotlin.coroutines.Continuation continuation) {
        // fetchGroupDetails and fetchGroupInfo share the signature (String groupId, int userId)
        // and differ only in which delegate method they call.
        return delegate.fetchGroupDetails(groupId, userId, continuation);
    }

    @Override
    public final Object fetchGroupInfo(String groupId, int userId, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchGroupInfo(groupId, userId, continuation);
    }

    @Override
    public final Object modifyGroup(GroupActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.modifyGroup(body, continuation);
    }

    @Override
    public final Object fetchVideoFeed(String keyword, int audience, int cursor, int size, kotlin.coroutines.Continuation continuation) {
        // fetchVideoFeed and fetchVideoList share a parameter list but forward to separate
        // delegate methods; the caller makes the choice, not this class.
        return delegate.fetchVideoFeed(keyword, audience, cursor, size, continuation);
    }

    @Override
    public final Object fetchVideoComments(String videoId, int message, int page, int pageSize, kotlin.coroutines.Continuation continuation) {
        // message, page and pageSize are three ints forwarded by position.
        return delegate.fetchVideoComments(videoId, message, page, pageSize, continuation);
    }

    @Override
    public final Object manageVideo(VideoManageRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.manageVideo(body, continuation);
    }

    @Override
    public final Object fetchVideoPlayEvent(String playToken, int updatedAtSeconds, kotlin.coroutines.Continuation continuation) {
        // updatedAtSeconds is an int and goes through unconverted.
        return delegate.fetchVideoPlayEvent(playToken, updatedAtSeconds, continuation);
    }

    @Override
    public final Object postVideoPlayEvent(VideoPlayEventRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.postVideoPlayEvent(body, continuation);
    }

    @Override
    public final Object postVideoReaction(VideoActionRequest body, kotlin.coroutines.Continuation continuation) {
        // postVideoReaction and postVideoComment both take a VideoActionRequest; each maps to the
        // delegate method of the same name.
        return delegate.postVideoReaction(body, continuation);
    }

    /**
     * Forwards the friend request body to the delegate.
     */
    @Override
    public final Object sendFriendRequest(FriendRequestBody body, kotlin.coroutines.Continuation continuation) {
        return delegate.sendFriendRequest(body, continuation);
    }

    @Override
    public final Object fetchMessages(int senderId, String recipientId, kotlin.coroutines.Continuation continuation) {
        // senderId is an int and recipientId a String, the same pair that fetchOlderMessages and
        // searchMessages start with.
        return delegate.fetchMessages(senderId, recipientId, continuation);
    }

    @Override
    public final Object sendMessage(ScheduledMessageActionRequest body, kotlin.coroutines.Continuation continuation) {
        // This sendMessage overload takes only a ScheduledMessageActionRequest and the
        // continuation; the other adds a page, so argument count alone selects between them.
        return delegate.sendMessage(body, continuation);
    }

    @Override
    public final Object sendMessage(SendMessageRequest body, Long page, kotlin.coroutines.Continuation continuation) {
        // The boxed Long page is passed as the same reference, so a null page reaches the delegate
        // as null.
        return delegate.sendMessage(body, page, continuation);
    }

    @Override
    public final Object fetchMessagesAfterSeq(int senderId, int afterSeq, long payload, int messageId, int limit, kotlin.coroutines.Continuation continuation) {
        // payload is the only long among five numeric arguments; the four ints are told apart only
        // by position.
        return delegate.fetchMessagesAfterSeq(senderId, afterSeq, payload, messageId, limit, continuation);
    }

    @Override
    public final Object fetchOlderMessages(int senderId, String recipientId, int messageId, int limit, kotlin.coroutines.Continuation continuation) {
        // messageId and limit are both int and keep their order into the delegate.
        return delegate.fetchOlderMessages(senderId, recipientId, messageId, limit, continuation);
    }

    @Override
    public final Object revokeAllConsents(kotlin.coroutines.Continuation continuation) {
        // Takes no body: only the continuation is forwarded, unlike revokeOAuthConsent, which
        // passes an OAuthRevokeRequest.
        return delegate.revokeAllConsents(continuation);
    }

    @Override
    public final Object markMessageRead(MessageReadRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.markMessageRead(body, continuation);
    }

    @Override
    public final Object uploadFile(okhttp3.MultipartBody.Part chars, okhttp3.RequestBody files, okhttp3.RequestBody remarks, okhttp3.RequestBody identifier, okhttp3.RequestBody type, Long segment, kotlin.coroutines.Continuation continuation) {
        // The multipart part and the four RequestBody values are handed over as the same objects;
        // this wrapper neither reads nor closes them, so their content is consumed only by the
        // delegate. segment is a boxed Long and may be null.
        return delegate.uploadFile(chars, files, remarks, identifier, type, segment, continuation);
    }

    @Override
    public final Object acknowledgeFile(FileAckRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.acknowledgeFile(body, continuation);
    }

    @Override
    public final Object createConversation(ConversationActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.createConversation(body, continuation);
    }

    @Override
    public final Object updateConversation(ConversationSettingsRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.updateConversation(body, continuation);
    }

    @Override
    public final Object fetchGroupType(String userId, int type, String groupId, kotlin.coroutines.Continuation continuation) {
        // userId and groupId are both Strings with the int type between them; swapping them at a
        // call site still compiles.
        return delegate.fetchGroupType(userId, type, groupId, continuation);
    }

    @Override
    public final Object modifyConversation(DirectConversationRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.modifyConversation(body, continuation);
    }

    @Override
    public final Object createTempConversation(TempConversationRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.createTempConversation(body, continuation);
    }

    @Override
    public final Object updateTempConversation(ActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.updateTempConversation(body, continuation);
    }

    @Override
    public final Object fetchTempMessages(Integer conversationId, Integer messageId, int limit, kotlin.coroutines.Continuation continuation) {
        // conversationId and messageId are boxed Integers, so either may be null; limit is a
        // primitive int.
        return delegate.fetchTempMessages(conversationId, messageId, limit, continuation);
    }

    @Override
    public final Object sendTempMessage(TempMessageRequest body, Long page, kotlin.coroutines.Continuation continuation) {
        // page, boxed as Long, is forwarded as the same reference, as in sendMessage and
        // registerPush.
        return delegate.sendTempMessage(body, page, continuation);
    }

    @Override
    public final Object fetchMessageAction(String messageId, int message, kotlin.coroutines.Continuation continuation) {
        // messageId arrives as a String here, while message is an int.
        return delegate.fetchMessageAction(messageId, message, continuation);
    }

    @Override
    public final Object performMessageAction(MessageActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.performMessageAction(body, continuation);
    }

    @Override
    public final Object fetchVideoList(String keyword, int audience, int cursor, int size, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchVideoList(keyword, audience, cursor, size, continuation);
    }

    @Override
    public final Object markNotifications(NotificationActionRequest body, kotlin.coroutines.Continuation continuation) {
        // The notification action body goes through unchanged, as every body type does in this
        // class.
        return delegate.markNotifications(body, continuation);
    }

    @Override
    public final Object fetchGroupspace(int userId, int message, int limit, kotlin.coroutines.Continuation continuation) {
        // userId, message and limit are three ints, so only their position distinguishes them.
        return delegate.fetchGroupspace(userId, message, limit, continuation);
    }

    @Override
    public final Object postGroupspace(GroupSpaceActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.postGroupspace(body, continuation);
    }

    @Override
    public final Object fetchGroupspacePost(String userId, int message, int limit, int postId, int list, kotlin.coroutines.Continuation continuation) {
        // A String followed by four ints, forwarded in order.
        return delegate.fetchGroupspacePost(userId, message, limit, postId, list, continuation);
    }

    @Override
    public final Object createGroup(GroupCreateRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.createGroup(body, continuation);
    }

    @Override
    public final Object updateGroupSettings(GroupActionRequest body, kotlin.coroutines.Continuation continuation) {
        // Takes the same GroupActionRequest type as modifyGroup but calls updateGroupSettings on
        // the delegate.
        return delegate.updateGroupSettings(body, continuation);
    }

    @Override
    public final Object fetchGroupInviteLinks(String groupId, int posts, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchGroupInviteLinks(groupId, posts, continuation);
    }

    @Override
    public final Object fetchGroupJoinRequests(String recipientId, int messageId, String compositeType, kotlin.coroutines.Continuation continuation) {
        // recipientId, messageId and compositeType keep their order: String, int, String.
        return delegate.fetchGroupJoinRequests(recipientId, messageId, compositeType, continuation);
    }

    @Override
    public final Object postGroupControl(GroupCardResolveRequest body, kotlin.coroutines.Continuation continuation) {
        // The GroupCardResolveRequest body is handed to the same-named delegate method without
        // inspection.
        return delegate.postGroupControl(body, continuation);
    }

    @Override
    public final Object fetchDiscoveryFeed(String message, String groupId, int senderId, kotlin.coroutines.Continuation continuation) {
        // message and groupId are both Strings ahead of the int senderId, so only their position
        // keeps them apart.
        return delegate.fetchDiscoveryFeed(message, groupId, senderId, continuation);
    }

    /**
     * message (the limit) then message2 (the cursor) reach the delegate in this order.
     */
    @Override
    public final Object fetchGroupActivityFeed(int message, String message2, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchGroupActivityFeed(message, message2, continuation);
    }

    @Override
    public final Object fetchGroupFilter(String userId, int message, String keyword, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchGroupFilter(userId, message, keyword, continuation);
    }

    @Override
    public final Object fetchGroupPost(String groupId, int postId, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchGroupPost(groupId, postId, continuation);
    }

    @Override
    public final Object searchMessages(int senderId, String recipientId, String localId, int conversationId, int page, kotlin.coroutines.Continuation continuation) {
        // The interleaved order int, String, String, int, int is kept; recipientId and localId can
        // be swapped at a call site without a type error.
        return delegate.searchMessages(senderId, recipientId, localId, conversationId, page, continuation);
    }

    @Override
    public final Object search(String scope, String keyword, kotlin.coroutines.Continuation continuation) {
        // scope precedes keyword, and both are Strings, so swapping them at a call site still
        // compiles.
        return delegate.search(scope, keyword, continuation);
    }

    @Override
    public final Object fetchAccountCenterState(String userId, kotlin.coroutines.Continuation continuation) {
        return delegate.fetchAccountCenterState(userId, continuation);
    }


    @Override
    public final Object shareContent(ContentShareRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.shareContent(body, continuation);
    }

    @Override
    public final Object fetchSiteAnnouncements(int limit, int page, kotlin.coroutines.Continuation continuation) {
        // limit precedes page and both are ints, so a call that passes page first still compiles.
        return delegate.fetchSiteAnnouncements(limit, page, continuation);
    }

    @Override
    public final Object fetchPublicProfile(int userId, int dob, int view, kotlin.coroutines.Continuation continuation) {
        // userId, dob and view are three ints forwarded by position.
        return delegate.fetchPublicProfile(userId, dob, view, continuation);
    }

    @Override
    public final Object submitSiteAnnouncement(SiteAnnouncementActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.submitSiteAnnouncement(body, continuation);
    }

    @Override
    public final Object revokeMessage(MessageRevokeRequest body, kotlin.coroutines.Continuation continuation) {
        // The revoke request is passed on without inspection; whatever the delegate returns,
        // including its suspension marker, is returned.
        return delegate.revokeMessage(body, continuation);
    }

    @Override
    public final Object fetchMomentComments(String momentId, int comment, int posts, int page, kotlin.coroutines.Continuation continuation) {
        // momentId is a String; comment, posts and page are ints.
        return delegate.fetchMomentComments(momentId, comment, posts, page, continuation);
    }

    @Override
    public final Object createMoment(MomentActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.createMoment(body, continuation);
    }

    @Override
    public final Object reactToMoment(MomentPublishRequest body, kotlin.coroutines.Continuation continuation) {
        // reactToMoment forwards a MomentPublishRequest and updateMoment a
        // MomentVisibilityRequest; each body type is tied to its own delegate method.
        return delegate.reactToMoment(body, continuation);
    }

    @Override
    public final Object updateMoment(MomentVisibilityRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.updateMoment(body, continuation);
    }

    @Override
    public final Object toggleFollow(FollowRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.toggleFollow(body, continuation);
    }

    @Override
    public final Object publishVideo(okhttp3.MultipartBody.Part chars, okhttp3.RequestBody files, okhttp3.RequestBody remarks, okhttp3.RequestBody identifier, okhttp3.RequestBody type, okhttp3.RequestBody called, kotlin.coroutines.Continuation continuation) {
        // Like uploadFile, except the sixth argument called is a RequestBody instead of a boxed
        // Long; all six go to the delegate as the same objects.
        return delegate.publishVideo(chars, files, remarks, identifier, type, called, continuation);
    }

    @Override
    public final Object postVideoComment(VideoActionRequest body, kotlin.coroutines.Continuation continuation) {
        return delegate.postVideoComment(body, continuation);
    }

    @Override
    public final Object postChatEvents(ChatEventActionRequest body, kotlin.coroutines.Continuation continuation) {
        // Chat events reach the delegate one call at a time; this class does no batching or
        // buffering.
        return delegate.postChatEvents(body, continuation);
    }

    @Override
    public final Object postArticle(ArticleActionRequest body, kotlin.coroutines.Continuation continuation) {
        // Nothing is kept after the call returns, so repeated calls through this wrapper do not
        // affect one another here.
        return delegate.postArticle(body, continuation);
    }
}
