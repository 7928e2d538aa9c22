package lorvenix.core;

/**
 * Forwards every call to the wrapped MainApi.
 */
public final class ForwardingChatService implements MainApi {
    /**
     * Every method returns the delegate's result unchanged and adds no wrapping, retry or error
     * handling, so exceptions from the delegate reach the caller directly. The field is set once
     * and never null-checked; a null delegate fails on the first forwarded call with a
     * NullPointerException.
     */
    public final MainApi delegate;

    public ForwardingChatService(MainApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object login(LoginRequest body, ud.c_2 continuation) {
        return delegate.login(body, continuation);
    }

    @Override
    public final Object register(RegisterRequest body, ud.c_2 continuation) {
        return delegate.register(body, continuation);
    }

    @Override
    public final Object forgotPassword(EmailCodeRequest body, ud.c_2 continuation) {
        return delegate.forgotPassword(body, continuation);
    }

    @Override
    public final Object fetchConversations(ud.c_2 continuation) {
        return delegate.fetchConversations(continuation);
    }

    @Override
    public final Object fetchCurrentUser(ud.c_2 continuation) {
        return delegate.fetchCurrentUser(continuation);
    }

    @Override
    public final Object requestEmailVerification(EmailCodeRequest body, ud.c_2 continuation) {
        return delegate.requestEmailVerification(body, continuation);
    }

    @Override
    public final Object searchFriends(String keyword, String scene, ud.c_2 continuation) {
        return delegate.searchFriends(keyword, scene, continuation);
    }

    @Override
    public final Object fetchAccountCenter(String source, ud.c_2 continuation) {
        return delegate.fetchAccountCenter(source, continuation);
    }

    @Override
    public final Object fetchConsents(ud.c_2 continuation) {
        return delegate.fetchConsents(continuation);
    }

    @Override
    public final Object fetchDevices(ud.c_2 continuation) {
        return delegate.fetchDevices(continuation);
    }

    @Override
    public final Object fetchProfilePrivacy(ud.c_2 continuation) {
        return delegate.fetchProfilePrivacy(continuation);
    }

    @Override
    public final Object fetchUserPreferences(ud.c_2 continuation) {
        return delegate.fetchUserPreferences(continuation);
    }

    @Override
    public final Object changePassword(PasswordChangeRequest body, ud.c_2 continuation) {
        return delegate.changePassword(body, continuation);
    }

    @Override
    public final Object logout(LogoutRequest body, ud.c_2 continuation) {
        return delegate.logout(body, continuation);
    }

    @Override
    public final Object resetPassword(ResetPasswordRequest body, ud.c_2 continuation) {
        return delegate.resetPassword(body, continuation);
    }

    @Override
    public final Object revokeConsent(OAuthRevokeRequest body, ud.c_2 continuation) {
        return delegate.revokeConsent(body, continuation);
    }

    @Override
    public final Object saveUserPreferences(UserPreferencesRequest body, ud.c_2 continuation) {
        return delegate.saveUserPreferences(body, continuation);
    }

    @Override
    public final Object registerDevice(DeviceUpsertRequest body, ud.c_2 continuation) {
        return delegate.registerDevice(body, continuation);
    }

    /**
     * page is a boxed Long and may be null; it is forwarded as is, with no default substituted.
     */
    @Override
    public final Object registerPush(PushRegistration body, Long page, ud.c_2 continuation) {
        return delegate.registerPush(body, page, continuation);
    }

    @Override
    public final Object unregisterDevice(DeviceActionRequest body, ud.c_2 continuation) {
        return delegate.unregisterDevice(body, continuation);
    }

    /**
     * Same nullable Long handling as registerPush. Register and unregister share the request type,
     * so calling the wrong one still compiles.
     */
    @Override
    public final Object unregisterPush(PushRegistration body, Long page, ud.c_2 continuation) {
        return delegate.unregisterPush(body, page, continuation);
    }

    @Override
    public final Object fetchChatEvents(String sinceSeq, int limit, ud.c_2 continuation) {
        return delegate.fetchChatEvents(sinceSeq, limit, continuation);
    }

    /**
     * Takes both a String sinceSeq and a long afterSeq. The two ints, limit and cursor, can be
     * swapped without a compile error, so keep their order.
     */
    @Override
    public final Object fetchChatEventsAfter(String sinceSeq, int limit, long afterSeq, int cursor, ud.c_2 continuation) {
        return delegate.fetchChatEventsAfter(sinceSeq, limit, afterSeq, cursor, continuation);
    }

    @Override
    public final Object fetchConversation(String conversationId, int page, ud.c_2 continuation) {
        return delegate.fetchConversation(conversationId, page, continuation);
    }

    @Override
    public final Object fetchAccountSettings(String userId, ud.c_2 continuation) {
        return delegate.fetchAccountSettings(userId, continuation);
    }

    @Override
    public final Object fetchAccountStatus(String userId, ud.c_2 continuation) {
        return delegate.fetchAccountStatus(userId, continuation);
    }

    @Override
    public final Object fetchFriendsList(String userId, ud.c_2 continuation) {
        return delegate.fetchFriendsList(userId, continuation);
    }

    @Override
    public final Object fetchFriendRequests(String userId, ud.c_2 continuation) {
        return delegate.fetchFriendRequests(userId, continuation);
    }

    @Override
    public final Object fetchGroupList(String userId, ud.c_2 continuation) {
        return delegate.fetchGroupList(userId, continuation);
    }

    @Override
    public final Object fetchTempConversations(String userId, ud.c_2 continuation) {
        return delegate.fetchTempConversations(userId, continuation);
    }

    @Override
    public final Object fetchNotifications(String userId, int cursor, ud.c_2 continuation) {
        return delegate.fetchNotifications(userId, cursor, continuation);
    }

    /**
     * This overload takes separate fields; the overload further down takes a FriendManageRequest.
     * Each forwards to the matching delegate overload.
     */
    @Override
    public final Object fetchFriendsManage(String userId, String keyword, int cursor, int size, ud.c_2 continuation) {
        return delegate.fetchFriendsManage(userId, keyword, cursor, size, continuation);
    }

    @Override
    public final Object nativeAuthorize(NativeOAuthRequest body, ud.c_2 continuation) {
        return delegate.nativeAuthorize(body, continuation);
    }

    @Override
    public final Object requestEmailCode(EmailCodeRequest body, ud.c_2 continuation) {
        return delegate.requestEmailCode(body, continuation);
    }

    @Override
    public final Object loginWithToken(EmailLoginRequest body, ud.c_2 continuation) {
        return delegate.loginWithToken(body, continuation);
    }

    @Override
    public final Object handleQrCode(QrResolveRequest body, ud.c_2 continuation) {
        return delegate.handleQrCode(body, continuation);
    }

    @Override
    public final Object submitReport(ReportRequest body, ud.c_2 continuation) {
        return delegate.submitReport(body, continuation);
    }

    /**
     * updateAccountCenter and updateAccountState take the same request type but reach different
     * delegate methods; picking the wrong one compiles.
     */
    @Override
    public final Object updateAccountCenter(AccountCenterActionRequest body, ud.c_2 continuation) {
        return delegate.updateAccountCenter(body, continuation);
    }

    @Override
    public final Object updateAccountState(AccountCenterActionRequest body, ud.c_2 continuation) {
        return delegate.updateAccountState(body, continuation);
    }

    /**
     * momentId and comment are both Strings, and reaction and moment both ints, so a swap inside
     * either pair compiles; the order matches the delegate's.
     */
    @Override
    public final Object fetchMoments(String momentId, String comment, int reaction, int moment, ud.c_2 continuation) {
        return delegate.fetchMoments(momentId, comment, reaction, moment, continuation);
    }

    @Override
    public final Object fetchMoment(int momentId, ud.c_2 continuation) {
        return delegate.fetchMoment(momentId, continuation);
    }

    @Override
    public final Object updateProfile(ProfileUpdateRequest body, ud.c_2 continuation) {
        return delegate.updateProfile(body, continuation);
    }

    @Override
    public final Object updateProfilePrivacy(ProfilePrivacyRequest body, ud.c_2 continuation) {
        return delegate.updateProfilePrivacy(body, continuation);
    }

    @Override
    public final Object fetchArticle(String articleId, int locale, ud.c_2 continuation) {
        return delegate.fetchArticle(articleId, locale, continuation);
    }

    @Override
    public final Object fetchArticles(String keyword, int scope, int cursor, int size, ud.c_2 continuation) {
        return delegate.fetchArticles(keyword, scope, cursor, size, continuation);
    }

    /**
     * locale, scope and cursor are all ints, so only the String positions are checked by the
     * compiler; keep the delegate's order.
     */
    @Override
    public final Object fetchArticleDetail(String articleId, int locale, String keyword, int scope, int cursor, ud.c_2 continuation) {
        return delegate.fetchArticleDetail(articleId, locale, keyword, scope, cursor, continuation);
    }

    @Override
    public final Object searchNearbyPeople(NearbyRequest body, ud.c_2 continuation) {
        return delegate.searchNearbyPeople(body, continuation);
    }

    @Override
    public final Object fetchNearbyPeople(String keyword, ud.c_2 continuation) {
        return delegate.fetchNearbyPeople(keyword, continuation);
    }

    @Override
    public final Object updateNearbyPreferences(NearbyPreferencesRequest body, ud.c_2 continuation) {
        return delegate.updateNearbyPreferences(body, continuation);
    }

    /**
     * month, category and keyword are Strings and begin and page are ints; the delegate receives
     * them in exactly this order.
     */
    @Override
    public final Object fetchFavorites(String month, String category, int begin, String keyword, int page, ud.c_2 continuation) {
        return delegate.fetchFavorites(month, category, begin, keyword, page, continuation);
    }

    @Override
    public final Object saveFavorite(FavoriteRequest body, ud.c_2 continuation) {
        return delegate.saveFavorite(body, continuation);
    }

    @Override
    public final Object manageFriends(FriendActionRequest body, ud.c_2 continuation) {
        return delegate.manageFriends(body, continuation);
    }

    /**
     * fetchGroupDetails and fetchGroupInfo share one signature and differ only in which delegate
     * method they call.
     */
    @Override
    public final Object fetchGroupDetails(String groupId, int userId, ud.c_2 continuation) {
        return delegate.fetchGroupDetails(groupId, userId, continuation);
    }

    @Override
    public final Object fetchGroupInfo(String groupId, int userId, ud.c_2 continuation) {
        return delegate.fetchGroupInfo(groupId, userId, continuation);
    }

    /**
     * modifyGroup and updateGroupSettings both take GroupActionRequest but reach different
     * delegate methods.
     */
    @Override
    public final Object modifyGroup(GroupActionRequest body, ud.c_2 continuation) {
        return delegate.modifyGroup(body, continuation);
    }

    /**
     * fetchVideoFeed and fetchVideoList share a signature; each forwards only to its own delegate
     * method.
     */
    @Override
    public final Object fetchVideoFeed(String keyword, int audience, int cursor, int size, ud.c_2 continuation) {
        return delegate.fetchVideoFeed(keyword, audience, cursor, size, continuation);
    }

    @Override
    public final Object fetchVideoComments(String videoId, int message, int page, int pageSize, ud.c_2 continuation) {
        return delegate.fetchVideoComments(videoId, message, page, pageSize, continuation);
    }

    @Override
    public final Object manageVideo(VideoManageRequest body, ud.c_2 continuation) {
        return delegate.manageVideo(body, continuation);
    }

    @Override
    public final Object fetchVideoPlayEvent(String playToken, int updatedAtSeconds, ud.c_2 continuation) {
        return delegate.fetchVideoPlayEvent(playToken, updatedAtSeconds, continuation);
    }

    @Override
    public final Object postVideoPlayEvent(VideoPlayEventRequest body, ud.c_2 continuation) {
        return delegate.postVideoPlayEvent(body, continuation);
    }

    /**
     * postVideoReaction and postVideoComment both take VideoActionRequest; the method name, not
     * the body type, decides which delegate call runs.
     */
    @Override
    public final Object postVideoReaction(VideoActionRequest body, ud.c_2 continuation) {
        return delegate.postVideoReaction(body, continuation);
    }

    /**
     * Overload of fetchFriendsManage that takes a request body instead of separate fields.
     */
    @Override
    public final Object fetchFriendsManage(FriendManageRequest body, ud.c_2 continuation) {
        return delegate.fetchFriendsManage(body, continuation);
    }

    @Override
    public final Object fetchMessages(int senderId, String recipientId, ud.c_2 continuation) {
        return delegate.fetchMessages(senderId, recipientId, continuation);
    }

    /**
     * page is a nullable Long passed straight through, as in registerPush.
     */
    @Override
    public final Object postMessage(SendMessageRequest body, Long page, ud.c_2 continuation) {
        return delegate.postMessage(body, page, continuation);
    }

    /**
     * Four ints and a long in a row; the compiler catches few swaps here, so keep this exact order
     * matching the delegate.
     */
    @Override
    public final Object fetchMessagesAfterSeq(int senderId, int afterSeq, long payload, int messageId, int limit, ud.c_2 continuation) {
        return delegate.fetchMessagesAfterSeq(senderId, afterSeq, payload, messageId, limit, continuation);
    }

    @Override
    public final Object fetchOlderMessages(int senderId, String recipientId, int messageId, int limit, ud.c_2 continuation) {
        return delegate.fetchOlderMessages(senderId, recipientId, messageId, limit, continuation);
    }

    @Override
    public final Object fetchChatDraft(ud.c_2 continuation) {
        return delegate.fetchChatDraft(continuation);
    }

    @Override
    public final Object markMessageRead(MessageReadRequest body, ud.c_2 continuation) {
        return delegate.markMessageRead(body, continuation);
    }

    /**
     * The five part arguments after chars share one type, so a reordering compiles silently; they
     * must stay in the delegate's order. segment is a nullable Long passed unchanged.
     */
    @Override
    public final Object uploadFile(jf.t_2 chars, jf.b0_2 files, jf.b0_2 remarks, jf.b0_2 identifier, jf.b0_2 type, Long segment, ud.c_2 continuation) {
        return delegate.uploadFile(chars, files, remarks, identifier, type, segment, continuation);
    }

    @Override
    public final Object acknowledgeFile(FileAckRequest body, ud.c_2 continuation) {
        return delegate.acknowledgeFile(body, continuation);
    }

    @Override
    public final Object createConversation(ConversationActionRequest body, ud.c_2 continuation) {
        return delegate.createConversation(body, continuation);
    }

    @Override
    public final Object updateConversation(ConversationSettingsRequest body, ud.c_2 continuation) {
        return delegate.updateConversation(body, continuation);
    }

    @Override
    public final Object fetchGroupType(String userId, int type, String groupId, ud.c_2 continuation) {
        return delegate.fetchGroupType(userId, type, groupId, continuation);
    }

    @Override
    public final Object modifyConversation(DirectConversationRequest body, ud.c_2 continuation) {
        return delegate.modifyConversation(body, continuation);
    }

    @Override
    public final Object createTempConversation(TempConversationRequest body, ud.c_2 continuation) {
        return delegate.createTempConversation(body, continuation);
    }

    @Override
    public final Object updateTempConversation(ActionRequest body, ud.c_2 continuation) {
        return delegate.updateTempConversation(body, continuation);
    }

    /**
     * conversationId and messageId are boxed Integers and may be null; they are forwarded without
     * unboxing, so a null does not fail in this method.
     */
    @Override
    public final Object fetchTempMessages(Integer conversationId, Integer messageId, int limit, ud.c_2 continuation) {
        return delegate.fetchTempMessages(conversationId, messageId, limit, continuation);
    }

    /**
     * Nullable Long page forwarded unchanged, as in postMessage.
     */
    @Override
    public final Object sendTempMessage(TempMessageRequest body, Long page, ud.c_2 continuation) {
        return delegate.sendTempMessage(body, page, continuation);
    }

    @Override
    public final Object fetchMessageAction(String messageId, int message, ud.c_2 continuation) {
        return delegate.fetchMessageAction(messageId, message, continuation);
    }

    @Override
    public final Object performMessageAction(MessageActionRequest body, ud.c_2 continuation) {
        return delegate.performMessageAction(body, continuation);
    }

    @Override
    public final Object fetchVideoList(String keyword, int audience, int cursor, int size, ud.c_2 continuation) {
        return delegate.fetchVideoList(keyword, audience, cursor, size, continuation);
    }

    @Override
    public final Object markNotifications(NotificationActionRequest body, ud.c_2 continuation) {
        return delegate.markNotifications(body, continuation);
    }

    /**
     * userId, message and limit are all ints and are forwarded positionally.
     */
    @Override
    public final Object fetchGroupspace(int userId, int message, int limit, ud.c_2 continuation) {
        return delegate.fetchGroupspace(userId, message, limit, continuation);
    }

    @Override
    public final Object postGroupspace(GroupSpaceActionRequest body, ud.c_2 continuation) {
        return delegate.postGroupspace(body, continuation);
    }

    /**
     * message, limit, postId and list are four consecutive ints; swapping any two still compiles.
     */
    @Override
    public final Object fetchGroupspacePost(String userId, int message, int limit, int postId, int list, ud.c_2 continuation) {
        return delegate.fetchGroupspacePost(userId, message, limit, postId, list, continuation);
    }

    /**
     * updateGroupControl takes GroupCreateRequest while postGroupControl takes
     * GroupCardResolveRequest; the names pair up but the bodies differ.
     */
    @Override
    public final Object updateGroupControl(GroupCreateRequest body, ud.c_2 continuation) {
        return delegate.updateGroupControl(body, continuation);
    }

    @Override
    public final Object updateGroupSettings(GroupActionRequest body, ud.c_2 continuation) {
        return delegate.updateGroupSettings(body, continuation);
    }

    @Override
    public final Object fetchGroupOverview(String groupId, int posts, ud.c_2 continuation) {
        return delegate.fetchGroupOverview(groupId, posts, continuation);
    }

    @Override
    public final Object fetchGroupScope(String recipientId, int messageId, String compositeType, ud.c_2 continuation) {
        return delegate.fetchGroupScope(recipientId, messageId, compositeType, continuation);
    }

    @Override
    public final Object postGroupControl(GroupCardResolveRequest body, ud.c_2 continuation) {
        return delegate.postGroupControl(body, continuation);
    }

    @Override
    public final Object fetchGroupMembers(String message, String groupId, int senderId, ud.c_2 continuation) {
        return delegate.fetchGroupMembers(message, groupId, senderId, continuation);
    }

    /**
     * Both parameters are Strings, message then message2; they reach the delegate in this order.
     */
    @Override
    public final Object fetchGroupActivityFeed(String message, String message2, ud.c_2 continuation) {
        return delegate.fetchGroupActivityFeed(message, message2, continuation);
    }

    @Override
    public final Object fetchGroupFilter(String userId, int message, String keyword, ud.c_2 continuation) {
        return delegate.fetchGroupFilter(userId, message, keyword, continuation);
    }

    @Override
    public final Object fetchGroupPost(String groupId, int postId, ud.c_2 continuation) {
        return delegate.fetchGroupPost(groupId, postId, continuation);
    }

    /**
     * senderId, conversationId and page are ints and recipientId and localId Strings; order must
     * match the delegate.
     */
    @Override
    public final Object searchMessages(int senderId, String recipientId, String localId, int conversationId, int page, ud.c_2 continuation) {
        return delegate.searchMessages(senderId, recipientId, localId, conversationId, page, continuation);
    }

    @Override
    public final Object searchAll(int scope, String keyword, ud.c_2 continuation) {
        return delegate.searchAll(scope, keyword, continuation);
    }

    @Override
    public final Object fetchAccountCenterSnapshot(String userId, ud.c_2 continuation) {
        return delegate.fetchAccountCenterSnapshot(userId, continuation);
    }

    @Override
    public final Object acceptOfficialContent(ContentConsentRequest body, ud.c_2 continuation) {
        return delegate.acceptOfficialContent(body, continuation);
    }

    @Override
    public final Object shareContent(ContentShareRequest body, ud.c_2 continuation) {
        return delegate.shareContent(body, continuation);
    }

    @Override
    public final Object fetchSiteAnnouncements(int limit, int page, ud.c_2 continuation) {
        return delegate.fetchSiteAnnouncements(limit, page, continuation);
    }

    /**
     * userId, dob and view are all ints, passed in that order.
     */
    @Override
    public final Object fetchPublicProfile(int userId, int dob, int view, ud.c_2 continuation) {
        return delegate.fetchPublicProfile(userId, dob, view, continuation);
    }

    @Override
    public final Object submitSiteAnnouncement(SiteAnnouncementActionRequest body, ud.c_2 continuation) {
        return delegate.submitSiteAnnouncement(body, continuation);
    }

    @Override
    public final Object revokeMessage(MessageRevokeRequest body, ud.c_2 continuation) {
        return delegate.revokeMessage(body, continuation);
    }

    @Override
    public final Object fetchMomentComments(String momentId, int comment, int posts, int page, ud.c_2 continuation) {
        return delegate.fetchMomentComments(momentId, comment, posts, page, continuation);
    }

    @Override
    public final Object createMoment(MomentActionRequest body, ud.c_2 continuation) {
        return delegate.createMoment(body, continuation);
    }

    /**
     * reactToMoment takes MomentPublishRequest and updateMoment takes MomentVisibilityRequest; the
     * body type follows the delegate signature, not the method name.
     */
    @Override
    public final Object reactToMoment(MomentPublishRequest body, ud.c_2 continuation) {
        return delegate.reactToMoment(body, continuation);
    }

    @Override
    public final Object updateMoment(MomentVisibilityRequest body, ud.c_2 continuation) {
        return delegate.updateMoment(body, continuation);
    }

    @Override
    public final Object toggleFollow(FollowRequest body, ud.c_2 continuation) {
        return delegate.toggleFollow(body, continuation);
    }

    /**
     * Unlike uploadFile, the last argument is a sixth part rather than a nullable Long; the parts
     * keep the delegate's order.
     */
    @Override
    public final Object publishVideo(jf.t_2 chars, jf.b0_2 files, jf.b0_2 remarks, jf.b0_2 identifier, jf.b0_2 type, jf.b0_2 called, ud.c_2 continuation) {
        return delegate.publishVideo(chars, files, remarks, identifier, type, called, continuation);
    }

    @Override
    public final Object postVideoComment(VideoActionRequest body, ud.c_2 continuation) {
        return delegate.postVideoComment(body, continuation);
    }

    @Override
    public final Object postChatEvents(ChatEventActionRequest body, ud.c_2 continuation) {
        return delegate.postChatEvents(body, continuation);
    }

    @Override
    public final Object postArticle(ArticleActionRequest body, ud.c_2 continuation) {
        return delegate.postArticle(body, continuation);
    }
}
