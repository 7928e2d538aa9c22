/*
 * Declares the app's HTTP calls as Retrofit suspend methods against PHP endpoints. Each method
 * ends with a Continuation, and the reply type named there is what a Kotlin caller receives; the
 * Object return is how a suspend call looks from Java. Many methods share one path and differ only
 * in verb, query values or body type, so those values alone tell the requests apart. Paths carry
 * no leading slash and resolve under the base URL, and every sessionGeneration argument is sent as
 * the X-LorveNix-Session-Generation header, which is left off when the value is null.
 */
package lorvenix.core;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MainApi {
    /**
     * Registration reads a LoginResponse, the same type both login calls read, so both flows
     * return one reply shape.
     */
    @POST("auth_register.php")
    Object register(@Body RegisterRequest request, Continuation<? super LoginResponse> continuation);

    /**
     * requestEmailCode, forgotPassword and requestEmailVerification all send an EmailCodeRequest
     * body and read a MessageResponse; only the path differs.
     */
    @POST("auth_login_email_code_request.php")
    Object requestEmailCode(@Body EmailCodeRequest request, Continuation<? super MessageResponse> continuation);

    /**
     * loginWithToken and login both POST to auth_login.php and read LoginResponse; the only
     * difference is the body type, EmailLoginRequest here and LoginRequest below.
     */
    @POST("auth_login.php")
    Object loginWithToken(@Body EmailLoginRequest request, Continuation<? super LoginResponse> continuation);

    @POST("auth_login.php")
    Object login(@Body LoginRequest request, Continuation<? super LoginResponse> continuation);

    @POST("auth_forgot_password.php")
    Object forgotPassword(@Body EmailCodeRequest request, Continuation<? super MessageResponse> continuation);

    @POST("auth_reset_password.php")
    Object resetPassword(@Body ResetPasswordRequest request, Continuation<? super MessageResponse> continuation);

    /**
     * Takes no arguments, so the GET carries no user id or query, yet it reads the same
     * LoginResponse shape as login.
     */
    @GET("auth_me.php")
    Object fetchCurrentUser(Continuation<? super LoginResponse> continuation);

    /**
     * updateAccountProfile and updateAccountCenter match in verb, path, body type and reply type,
     * so both send the same kind of request.
     */
    @POST("account_center.php")
    Object updateAccountProfile(@Body AccountCenterActionRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * This GET and the three after it match in path, action query and reply type. Only the action
     * string differs: action a gives account_center.php?action=a, and a null action leaves the
     * query off, because Retrofit skips null query values.
     */
    @GET("account_center.php")
    Object fetchAccountCenter(@Query("action") String action, Continuation<? super AccountCenterResponse> continuation);

    @GET("account_center.php")
    Object fetchAccountSettings(@Query("action") String action, Continuation<? super AccountCenterResponse> continuation);

    @GET("account_center.php")
    Object fetchAccountStatus(@Query("action") String action, Continuation<? super AccountCenterResponse> continuation);

    @GET("account_center.php")
    Object fetchAccountCenterState(@Query("action") String action, Continuation<? super AccountCenterResponse> continuation);

    @POST("account_center.php")
    Object updateAccountCenter(@Body AccountCenterActionRequest request, Continuation<? super ActionResponse> continuation);

    @POST("auth_email_verify_request.php")
    Object requestEmailVerification(@Body EmailCodeRequest request, Continuation<? super MessageResponse> continuation);

    /**
     * A profile update reads a full LoginResponse, whereas password change and logout read only an
     * ActionResponse.
     */
    @POST("auth_profile_update.php")
    Object updateProfile(@Body ProfileUpdateRequest request, Continuation<? super LoginResponse> continuation);

    @POST("auth_password_change.php")
    Object changePassword(@Body PasswordChangeRequest request, Continuation<? super ActionResponse> continuation);

    @POST("auth_logout.php")
    Object logout(@Body LogoutRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * registerPush and unregisterPush share the PushRegistration body and the session header, and
     * both read LoginResponse; a null sessionGeneration leaves the header off.
     */
    @POST("push_register.php")
    Object registerPush(@Body PushRegistration request, @Header("X-LorveNix-Session-Generation") Long sessionGeneration, Continuation<? super LoginResponse> continuation);

    @POST("push_unregister.php")
    Object unregisterPush(@Body PushRegistration request, @Header("X-LorveNix-Session-Generation") Long sessionGeneration, Continuation<? super LoginResponse> continuation);

    /**
     * registerDevice and unregisterDevice both POST to devices.php and differ only by body type,
     * DeviceUpsertRequest versus DeviceActionRequest; fetchDevices reads the list with a bare GET.
     */
    @POST("devices.php")
    Object registerDevice(@Body DeviceUpsertRequest request, Continuation<? super LoginResponse> continuation);

    @GET("devices.php")
    Object fetchDevices(Continuation<? super DeviceListResponse> continuation);

    @POST("devices.php")
    Object unregisterDevice(@Body DeviceActionRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * The GET and POST on user_preferences.php read the same UserPreferencesResponse, so a save
     * reply has the same shape as a fetch; profile_privacy.php below follows the same pattern.
     */
    @GET("user_preferences.php")
    Object fetchUserPreferences(Continuation<? super UserPreferencesResponse> continuation);

    @POST("user_preferences.php")
    Object saveUserPreferences(@Body UserPreferencesRequest request, Continuation<? super UserPreferencesResponse> continuation);

    @GET("profile_privacy.php")
    Object fetchProfilePrivacy(Continuation<? super ProfilePrivacyResponse> continuation);

    @POST("profile_privacy.php")
    Object updateProfilePrivacy(@Body ProfilePrivacyRequest request, Continuation<? super ProfilePrivacyResponse> continuation);

    /**
     * All three query values are ints, so they are always sent; for example, id 7, page 2 and
     * pageSize 20 give public_profile.php?id=7&page=2&page_size=20.
     */
    @GET("public_profile.php")
    Object fetchPublicProfile(@Query("id") int id, @Query("page") int page, @Query("page_size") int pageSize, Continuation<? super PublicProfileResponse> continuation);

    @GET("nearby_people.php")
    Object fetchNearbyPreferences(@Query("mode") String mode, Continuation<? super NearbyPreferencesResponse> continuation);

    /**
     * The mode=update_preferences query is fixed in the path literal, so it goes out on every
     * call; searchNearby posts to the same file without it.
     */
    @POST("nearby_people.php?mode=update_preferences")
    Object updateNearbyPreferences(@Body NearbyPreferencesRequest request, Continuation<? super NearbyPreferencesResponse> continuation);

    @POST("nearby_people.php")
    Object searchNearby(@Body NearbyRequest request, Continuation<? super NearbyResponse> continuation);

    /**
     * limit is always sent, and a null cursor is left out; for example, limit 20 with no cursor
     * gives group_activity_feed.php?limit=20.
     */
    @GET("group_activity_feed.php")
    Object fetchGroupActivityFeed(@Query("limit") int limit, @Query("cursor") String cursor, Continuation<? super GroupActivityResponse> continuation);

    /**
     * channel and beforeAt are Strings and drop out when null, while limit always goes out.
     */
    @GET("discovery_feed.php")
    Object fetchDiscoveryFeed(@Query("channel") String channel, @Query("before_at") String beforeAt, @Query("limit") int limit, Continuation<? super DiscoveryFeedResponse> continuation);

    /**
     * fetchFriends adds a q search value to the action; the two GETs after it send the action
     * alone and read the same ListResponse<FriendUser>.
     */
    @GET("friends_manage.php")
    Object fetchFriends(@Query("action") String action, @Query("q") String query, Continuation<? super ListResponse<FriendUser>> continuation);

    @GET("friends_manage.php")
    Object fetchFriendRequests(@Query("action") String action, Continuation<? super ListResponse<FriendUser>> continuation);

    @GET("friends_manage.php")
    Object fetchFriendsList(@Query("action") String action, Continuation<? super ListResponse<FriendUser>> continuation);

    /**
     * A null action or status drops out, but beforeId and limit are ints and always sent, so a
     * zero beforeId still goes out as before_id=0.
     */
    @GET("friends_manage.php")
    Object fetchFriendsManage(@Query("action") String action, @Query("status") String status, @Query("before_id") int beforeId, @Query("limit") int limit, Continuation<? super FriendRequestHistoryResponse> continuation);

    /**
     * A new request goes to friends_request.php, whereas manageFriends posts a FriendActionRequest
     * to friends_manage.php, the file the GETs above read.
     */
    @POST("friends_request.php")
    Object sendFriendRequest(@Body FriendRequestBody body, Continuation<? super ActionResponse> continuation);

    @POST("friends_manage.php")
    Object manageFriends(@Body FriendActionRequest request, Continuation<? super ActionResponse> continuation);

    @POST("site_announcements.php")
    Object submitSiteAnnouncement(@Body SiteAnnouncementActionRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * limit and announcementId are both ints and always sent, so announcement_id=0 goes out when
     * zero is passed.
     */
    @GET("site_announcements.php")
    Object fetchSiteAnnouncements(@Query("limit") int limit, @Query("announcement_id") int announcementId, Continuation<? super SiteAnnouncementsResponse> continuation);

    /**
     * category, q and cursor drop out when null, while paged and limit always go out; for example,
     * paged 1 and limit 20 with the rest null give favorites.php?paged=1&limit=20.
     */
    @GET("favorites.php")
    Object fetchFavorites(@Query("category") String category, @Query("q") String query, @Query("paged") int paged, @Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super FavoriteListResponse> continuation);

    @POST("favorites.php")
    Object saveFavorite(@Body FavoriteRequest request, Continuation<? super FavoriteResponse> continuation);

    @POST("content_share.php")
    Object shareContent(@Body ContentShareRequest request, Continuation<? super ContentShareResponse> continuation);

    /**
     * scope and channel are omitted when null, whereas beforeId and limit always go out.
     */
    @GET("moments.php")
    Object fetchMoments(@Query("scope") String scope, @Query("channel") String channel, @Query("before_id") int beforeId, @Query("limit") int limit, Continuation<? super ListResponse<Moment>> continuation);

    @GET("moments.php")
    Object fetchMoment(@Query("moment_id") int momentId, Continuation<? super MomentDetailResponse> continuation);

    /**
     * Comment paging adds an action to moment_id, before_id and limit, and reads a
     * ListResponse<MomentComment>.
     */
    @GET("moments.php")
    Object fetchMomentComments(@Query("action") String action, @Query("moment_id") int momentId, @Query("before_id") int beforeId, @Query("limit") int limit, Continuation<? super ListResponse<MomentComment>> continuation);

    /**
     * Three POSTs on moments.php differ by body and reply type: MomentActionRequest,
     * MomentPublishRequest and MomentVisibilityRequest read MomentActionResponse,
     * MomentPublishResponse and ActionResponse respectively.
     */
    @POST("moments.php")
    Object createMoment(@Body MomentActionRequest request, Continuation<? super MomentActionResponse> continuation);

    @POST("moments.php")
    Object reactToMoment(@Body MomentPublishRequest request, Continuation<? super MomentPublishResponse> continuation);

    @POST("moments.php")
    Object updateMoment(@Body MomentVisibilityRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * fetchChatEvents reads a ChatDraftResponse for one conversation, while fetchChatEventsAfter
     * below pages past a sequence number.
     */
    @GET("chat_events_v2.php")
    Object fetchChatEvents(@Query("action") String action, @Query("conversation_id") int conversationId, Continuation<? super ChatDraftResponse> continuation);

    /**
     * afterSeq is a long, so values above Integer.MAX_VALUE fit; for example, conversationId 5,
     * afterSeq 3000000000 and limit 50 give conversation_id=5&after_seq=3000000000&limit=50 after
     * the action.
     */
    @GET("chat_events_v2.php")
    Object fetchChatEventsAfter(@Query("action") String action, @Query("conversation_id") int conversationId, @Query("after_seq") long afterSeq, @Query("limit") int limit, Continuation<? super ChatEventsSyncResponse> continuation);

    @POST("chat_events_v2.php")
    Object postChatEvents(@Body ChatEventActionRequest request, Continuation<? super ChatEventActionResponse> continuation);

    /**
     * The bare GET reads the conversation list, whereas adding action and conversation_id reads
     * one ConversationSettingsResponse.
     */
    @GET("conversations.php")
    Object fetchConversations(Continuation<? super ConversationListResponse> continuation);

    @GET("conversations.php")
    Object fetchConversation(@Query("action") String action, @Query("conversation_id") int conversationId, Continuation<? super ConversationSettingsResponse> continuation);

    /**
     * The three POSTs on conversations.php differ only by body type, and only modifyConversation
     * reads a typed DirectConversationResponse.
     */
    @POST("conversations.php")
    Object updateConversation(@Body ConversationSettingsRequest request, Continuation<? super ActionResponse> continuation);

    @POST("conversations.php")
    Object createConversation(@Body ConversationActionRequest request, Continuation<? super ActionResponse> continuation);

    @POST("conversations.php")
    Object modifyConversation(@Body DirectConversationRequest request, Continuation<? super DirectConversationResponse> continuation);

    @POST("qr.php")
    Object handleQrCode(@Body QrResolveRequest request, Continuation<? super QrResolveResponse> continuation);

    /**
     * Four GETs on messages.php build different queries: this one sends only conversation_id and
     * action, and the next adds before_id and limit.
     */
    @GET("messages.php")
    Object fetchMessages(@Query("conversation_id") int conversationId, @Query("action") String action, Continuation<? super ListResponse<ChatMessage>> continuation);

    /**
     * For example, conversationId 12, beforeId 500 and limit 30 give conversation_id=12, then the
     * action, then before_id=500 and limit=30, in that order.
     */
    @GET("messages.php")
    Object fetchOlderMessages(@Query("conversation_id") int conversationId, @Query("action") String action, @Query("before_id") int beforeId, @Query("limit") int limit, Continuation<? super ListResponse<ChatMessage>> continuation);

    /**
     * No action is sent here. The int beforeId, limit and topicId always go out, so a zero topicId
     * is sent as topic_id=0, and afterSeq is a long, as in the chat events call.
     */
    @GET("messages.php")
    Object fetchMessagesAfterSeq(@Query("conversation_id") int conversationId, @Query("before_id") int beforeId, @Query("after_seq") long afterSeq, @Query("limit") int limit, @Query("topic_id") int topicId, Continuation<? super ListResponse<ChatMessage>> continuation);

    /**
     * Search adds a q value, and a null query drops q, while limit and topic_id always go out.
     */
    @GET("messages.php")
    Object searchMessages(@Query("conversation_id") int conversationId, @Query("action") String action, @Query("q") String query, @Query("limit") int limit, @Query("topic_id") int topicId, Continuation<? super ListResponse<ChatMessage>> continuation);

    /**
     * Two sendMessage overloads POST to messages.php, and Java picks one by argument types; this
     * one sends a SendMessageRequest with the session header and reads a SendMessageResponse.
     */
    @POST("messages.php")
    Object sendMessage(@Body SendMessageRequest request, @Header("X-LorveNix-Session-Generation") Long sessionGeneration, Continuation<? super SendMessageResponse> continuation);

    /**
     * This overload sends a ScheduledMessageActionRequest without the header and reads only an
     * ActionResponse.
     */
    @POST("messages.php")
    Object sendMessage(@Body ScheduledMessageActionRequest request, Continuation<? super ActionResponse> continuation);

    @POST("message_action.php")
    Object performMessageAction(@Body MessageActionRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * The GET on message_action.php takes action and message_id and reads a list of ChatMessage,
     * unlike the POST above.
     */
    @GET("message_action.php")
    Object fetchMessageAction(@Query("action") String action, @Query("message_id") int messageId, Continuation<? super ListResponse<ChatMessage>> continuation);

    @POST("message_read.php")
    Object markMessageRead(@Body MessageReadRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * Sent as multipart form data. The unnamed part must carry its own form name and content,
     * while the four RequestBody values become parts named original_name, media_class,
     * delivery_scope and client_nonce, and the session generation goes in the header.
     */
    @POST("files_upload.php")
    @Multipart
    Object uploadFile(@Part MultipartBody.Part part, @Part("original_name") RequestBody originalName, @Part("media_class") RequestBody mediaClass, @Part("delivery_scope") RequestBody deliveryScope, @Part("client_nonce") RequestBody clientNonce, @Header("X-LorveNix-Session-Generation") Long sessionGeneration, Continuation<? super FileUploadResponse> continuation);

    @POST("files_ack.php")
    Object acknowledgeFile(@Body FileAckRequest request, Continuation<? super ActionResponse> continuation);

    @POST("message_revoke.php")
    Object revokeMessage(@Body MessageRevokeRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * action is omitted when null, while limit always goes out.
     */
    @GET("notifications.php")
    Object fetchNotifications(@Query("action") String action, @Query("limit") int limit, Continuation<? super ListResponse<NotificationItem>> continuation);

    @POST("notifications.php")
    Object markNotifications(@Body NotificationActionRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * group_control.php takes many GETs that differ by action and extra queries, and each reads
     * its own reply type, from ListResponse<Group> here to GroupResourcesResponse below.
     */
    @GET("group_control.php")
    Object fetchGroups(@Query("action") String action, Continuation<? super ListResponse<Group>> continuation);

    @POST("group_control.php")
    Object createGroup(@Body GroupCreateRequest request, Continuation<? super GroupCreateResponse> continuation);

    /**
     * scope is a String and drops out when null, while group_id always goes out.
     */
    @GET("group_control.php")
    Object fetchGroupJoinRequests(@Query("action") String action, @Query("group_id") int groupId, @Query("scope") String scope, Continuation<? super GroupJoinRequestResponse> continuation);

    @GET("group_control.php")
    Object fetchGroupInviteLinks(@Query("action") String action, @Query("group_id") int groupId, Continuation<? super GroupInviteLinksResponse> continuation);

    @GET("group_control.php")
    Object fetchGroupInfo(@Query("action") String action, @Query("group_id") int groupId, Continuation<? super GroupHubResponse> continuation);

    @GET("group_control.php")
    Object fetchGroupDetails(@Query("action") String action, @Query("group_id") int groupId, Continuation<? super GroupSummaryResponse> continuation);

    @GET("group_control.php")
    Object fetchGroupFilter(@Query("action") String action, @Query("group_id") int groupId, @Query("filter") String filter, Continuation<? super ListResponse<GroupMember>> continuation);

    @GET("group_control.php")
    Object fetchGroupType(@Query("action") String action, @Query("group_id") int groupId, @Query("type") String type, Continuation<? super GroupResourcesResponse> continuation);

    /**
     * modifyGroup and updateGroupSettings send the same GroupActionRequest to the same path; only
     * the reply type they read differs, GroupInviteActionResponse versus ActionResponse.
     */
    @POST("group_control.php")
    Object modifyGroup(@Body GroupActionRequest request, Continuation<? super GroupInviteActionResponse> continuation);

    @POST("group_control.php")
    Object updateGroupSettings(@Body GroupActionRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * Card resolution also uses group_control.php, posting a GroupCardResolveRequest and reading a
     * ResolvedGroupCardResponse.
     */
    @POST("group_control.php")
    Object postGroupControl(@Body GroupCardResolveRequest request, Continuation<? super ResolvedGroupCardResponse> continuation);

    /**
     * Without an action, this call sends group_id, before_id and limit, whereas fetchGroupPost
     * sends action and post_id instead; both read GroupSpaceResponse.
     */
    @GET("groupspace.php")
    Object fetchGroupspace(@Query("group_id") int groupId, @Query("before_id") int beforeId, @Query("limit") int limit, Continuation<? super GroupSpaceResponse> continuation);

    @GET("groupspace.php")
    Object fetchGroupPost(@Query("action") String action, @Query("post_id") int postId, Continuation<? super GroupSpaceResponse> continuation);

    /**
     * Comment paging sends action, group_id, post_id, before_id and limit, and reads a
     * GroupSpaceCommentsResponse.
     */
    @GET("groupspace.php")
    Object fetchGroupspacePost(@Query("action") String action, @Query("group_id") int groupId, @Query("post_id") int postId, @Query("before_id") int beforeId, @Query("limit") int limit, Continuation<? super GroupSpaceCommentsResponse> continuation);

    @POST("groupspace.php")
    Object postGroupspace(@Body GroupSpaceActionRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * pinnedLimit goes out beside limit as pinned_limit; all three ints are always sent, and only
     * a null scope drops out.
     */
    @GET("articles.php")
    Object fetchArticles(@Query("scope") String scope, @Query("before_id") int beforeId, @Query("limit") int limit, @Query("pinned_limit") int pinnedLimit, Continuation<? super ArticleListResponse> continuation);

    @GET("articles.php")
    Object fetchArticle(@Query("scope") String scope, @Query("article_id") int articleId, Continuation<? super ArticleDetailResponse> continuation);

    /**
     * Adding action, before_id and limit to scope and article_id reads an
     * ArticleCommentPageResponse rather than an ArticleDetailResponse.
     */
    @GET("articles.php")
    Object fetchArticleDetail(@Query("scope") String scope, @Query("article_id") int articleId, @Query("action") String action, @Query("before_id") int beforeId, @Query("limit") int limit, Continuation<? super ArticleCommentPageResponse> continuation);

    @POST("articles.php")
    Object postArticle(@Body ArticleActionRequest request, Continuation<? super ArticleActionResponse> continuation);

    /**
     * Both video_list.php calls read VideoListResponse: this one sends video_id, the next pages
     * with before_id, and include_jobs is an int sent as a number such as include_jobs=1.
     */
    @GET("video_list.php")
    Object fetchVideoList(@Query("scope") String scope, @Query("video_id") int videoId, @Query("limit") int limit, @Query("include_jobs") int includeJobs, Continuation<? super VideoListResponse> continuation);

    @GET("video_list.php")
    Object fetchVideoFeed(@Query("scope") String scope, @Query("limit") int limit, @Query("include_jobs") int includeJobs, @Query("before_id") int beforeId, Continuation<? super VideoListResponse> continuation);

    @GET("video_comments.php")
    Object fetchVideoComments(@Query("action") String action, @Query("video_id") int videoId, @Query("before_id") int beforeId, @Query("limit") int limit, Continuation<? super VideoCommentPageResponse> continuation);

    /**
     * video_play_event.php is read by this GET into a VideoPlaybackProgressResponse and written by
     * the POST in postVideoPlayEvent.
     */
    @GET("video_play_event.php")
    Object fetchVideoPlayEvent(@Query("mode") String mode, @Query("video_id") int videoId, Continuation<? super VideoPlaybackProgressResponse> continuation);

    /**
     * Multipart like uploadFile, but with parts named title, content, visible_scope, file_name and
     * media_kind, and with no session header.
     */
    @POST("video_publish.php")
    @Multipart
    Object publishVideo(@Part MultipartBody.Part file, @Part("title") RequestBody title, @Part("content") RequestBody content, @Part("visible_scope") RequestBody visibleScope, @Part("file_name") RequestBody fileName, @Part("media_kind") RequestBody mediaKind, Continuation<? super VideoPublishResponse> continuation);

    @POST("video_manage.php")
    Object manageVideo(@Body VideoManageRequest request, Continuation<? super VideoManageResponse> continuation);

    /**
     * postVideoComment and postVideoReaction send the same VideoActionRequest type and read
     * VideoActionResponse, differing only in path.
     */
    @POST("video_comments.php")
    Object postVideoComment(@Body VideoActionRequest request, Continuation<? super VideoActionResponse> continuation);

    @POST("video_reaction.php")
    Object postVideoReaction(@Body VideoActionRequest request, Continuation<? super VideoActionResponse> continuation);

    @POST("video_play_event.php")
    Object postVideoPlayEvent(@Body VideoPlayEventRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * query and source are Strings, so either one drops out of the URL when null.
     */
    @GET("search.php")
    Object search(@Query("q") String query, @Query("source") String source, Continuation<? super GlobalSearchResponse> continuation);

    @POST("follow_toggle.php")
    Object toggleFollow(@Body FollowRequest request, Continuation<? super FollowResponse> continuation);

    /**
     * The oauth/ paths add a directory level under the base URL, because they carry no leading
     * slash.
     */
    @POST("oauth/native_authorize.php")
    Object nativeAuthorize(@Body NativeOAuthRequest request, Continuation<? super NativeOAuthResponse> continuation);

    @GET("oauth/consents.php")
    Object fetchOAuthConsents(Continuation<? super OAuthConsentListResponse> continuation);

    @POST("oauth/consent_revoke.php")
    Object revokeOAuthConsent(@Body OAuthRevokeRequest request, Continuation<? super ActionResponse> continuation);

    @POST("oauth/consents_revoke_all.php")
    Object revokeAllConsents(Continuation<? super ActionResponse> continuation);

    @POST("report.php")
    Object submitReport(@Body ReportRequest request, Continuation<? super ReportResponse> continuation);

    /**
     * temp_conversations.php takes two POSTs, create with a TempConversationRequest and update
     * with an ActionRequest, plus a GET that lists summaries by action.
     */
    @POST("temp_conversations.php")
    Object createTempConversation(@Body TempConversationRequest request, Continuation<? super TempConversationResponse> continuation);

    @GET("temp_conversations.php")
    Object fetchTempConversations(@Query("action") String action, Continuation<? super ListResponse<TempConversationSummary>> continuation);

    @POST("temp_conversations.php")
    Object updateTempConversation(@Body ActionRequest request, Continuation<? super ActionResponse> continuation);

    /**
     * tempId and conversationId are boxed Integers, so either may be null and is then left out,
     * while before_id always goes out; for example, tempId 9, no conversationId and beforeId 0
     * give temp_messages.php?temp_id=9&before_id=0.
     */
    @GET("temp_messages.php")
    Object fetchTempMessages(@Query("temp_id") Integer tempId, @Query("conversation_id") Integer conversationId, @Query("before_id") int beforeId, Continuation<? super TempMessagesResponse> continuation);

    /**
     * Like sendMessage, this carries the session generation header, and it reads a
     * TempMessageSendResponse.
     */
    @POST("temp_messages.php")
    Object sendTempMessage(@Body TempMessageRequest request, @Header("X-LorveNix-Session-Generation") Long sessionGeneration, Continuation<? super TempMessageSendResponse> continuation);
}
