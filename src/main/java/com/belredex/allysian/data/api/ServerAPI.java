package com.belredex.allysian.data.api;

import com.belredex.allysian.ui.inapp_purchase.PriceTextTimeColorModel;
import com.belredex.allysian.ui.inapp_purchase.SendSuccessResponseToServerModel;
import com.belredex.allysian.data.api.models.*;
import com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity;
import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity;
import com.belredex.allysian.data.api.models.badge.GetBadgeIdResponse;
import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.data.api.models.challenges.ChallengeCategory;
import com.belredex.allysian.data.api.models.challenges.ChallengeStepRespone;
import com.belredex.allysian.data.api.models.challenges.CompletedStepResponse;
import com.belredex.allysian.data.api.models.challenges.PromoCode;
import com.belredex.allysian.data.api.models.rankings.RankingsResponse;
import com.belredex.allysian.data.api.models.selfiecontest.ActivityVotingResponse;
import com.belredex.allysian.data.api.models.selfiecontest.LeaderBoardResponse;
import com.belredex.allysian.data.api.models.selfiecontest.MyPhotosResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestResponse;
import com.belredex.allysian.data.api.models.selfiecontest.UploadSelfieContestPhotoResponse;
import com.belredex.allysian.data.api.models.spotlight.SpotlightResponse;
import com.belredex.allysian.data.api.models.viralitycontest.AppSharingLeaderBoardResponse;
import com.belredex.allysian.data.api.models.viralitycontest.CurrentViralityContestResponse;
import com.belredex.allysian.data.api.models.viralitycontest.DownloadAppRequest;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChannelItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.ContactBook;
import com.belredex.allysian.data.entities.ContactItem;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.PostItem;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.Title;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.model.Experience;
import com.belredex.allysian.domain.model.UserSecurityEnvResponse;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.live_stream.model.LiveStreamRequest;
import com.belredex.allysian.ui.common.comment.PostCommentPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's REST API. Paths are relative to the base URL chosen in Dependencies; the bearer token
 * and X-Tenant headers are added there by an interceptor.
 */
public interface ServerAPI {

    // ---- auth & account ----

    @FormUrlEncoded
    @POST("api/auth/login")
    Observable<Auth> callLogin(@Header("Authorization") String basicAuth, @Field("username") String username,
                               @Field("password") String password, @Field("is_token") boolean isToken,
                               @Field("grant_type") String grantType, @Field("timezone") String timezone,
                               @Header("X-Tenant") String tenant);

    @FormUrlEncoded
    @POST("api/auth/signup")
    Observable<Auth> callSignUp(@Header("Authorization") String basicAuth, @Field("email") String email,
                                @Field("password") String password, @Field("grant_type") String grantType,
                                @Field("timezone") String timezone, @Field("is_token") boolean isToken,
                                @Header("X-Tenant") String tenant);

    @POST("api/auth/logout")
    Observable<Void> logOut(@Body LogOutRequest request);

    @GET("api/auth/verify-email")
    Observable<VerifyEmailResponse> getVerifyEmail(@Query("email") String email);

    @POST("api/auth/verify-email/resend")
    Observable<Void> resendEmail(@Body ResendEmailRequest request);

    @DELETE("api/auth/verify-email")
    Observable<StatusResponse> deleteVerifyRequest();

    @POST("api/auth/change-email")
    Observable<StatusResponse> changeNewEmail(@Body UserChangeEmailRequest request);

    @GET("api/auth/change-email/verify")
    Observable<VerifyEmailResponse> getChangeVerifyEmail();

    @POST("api/auth/change-email/resend")
    Observable<StatusResponse> resendChangedEmail();

    @POST("api/auth/change-password")
    Observable<Void> changePassword(@Body UserChangePasswordRequest request);

    @POST("api/auth/recover-password")
    Observable<Void> recoveryPassword(@Header("X-Tenant") String tenant, @Body UserRecoveryPasswordRequest request);

    @POST("api/auth/recover-password")
    Observable<Void> recoveryPassword(@Body UserRecoveryPasswordRequest request);

    @GET("api/servers")
    Observable<ArrayList<ServerEnv>> getServerList(@Query("code") String secretCode);

    @GET("api/tenants/verify")
    Observable<AccessCodeResponse> verifyAccessCode(@Query("code") String accessCode);

    @GET("api/configurations")
    Observable<ConfigurationsResponse> getConfigurations();

    @POST("api/devices/check-update")
    Observable<CheckUpdateResponse> checkDeviceUpdate(@Body CheckUpdateRequest request);

    @FormUrlEncoded
    @POST("api/devices")
    Observable<DeviceTokenResponse> postDeviceTokenFCM(@Field("type") String type, @Field("registration_id") String registrationId,
                                                       @Field("name") String name);

    @GET("api/white-label/settings")
    Observable<WhiteLabelSettingUserEnvResponse> callWhiteLabelSettingUserenvs(@Header("X-Tenant") String tenant);

    @GET("api/languages")
    Observable<List<Language>> getLanguages();

    // ---- users & profile ----

    @GET("api/users/me")
    Observable<UserDBEntity> getUser(@Query("timezone") String timezone);

    @GET("api/users/{user_id}")
    Observable<UserEntity> getUserById(@Path("user_id") String userId);

    @GET("api/users/{user_id}/admin-role")
    Observable<AdminRoleResponse> getAdminRole(@Path("user_id") String userId, @Query("user_env_id") String userEnvId);

    @PUT("api/users/{user_id}")
    Observable<UserEntity> updateProfile(@Path("user_id") String userId, @Body UpdateProfileRequestSignUp request);

    @PUT("api/users/{user_id}/profile")
    Observable<UserEntity> updateProfileV2(@Path("user_id") String userId, @Body UpdateProfileRequest request);

    @PATCH("api/users/{user_id}")
    Observable<UserEntity> updateProfileV2ForPhone(@Path("user_id") String userId, @Body UpdateProfileRequestSignUp request);

    @PUT("api/users/{user_id}/language")
    Observable<UserEntity> updateLanguage(@Path("user_id") String userId, @Body UpdateProfileRequestSignUp request);

    @POST("api/uploads/images")
    Observable<UploadSelfiePhotoResponse> uploadSelfiePhoto(@Body RequestBody multipartBody);

    @POST("api/uploads/images/resize")
    Observable<ResizeImageResponse> resizeImageRequest(@Body ResizeImageRequest request);

    @GET("api/users/{user_id}/activities")
    Observable<ActivitiesResponse> getProfileActivities(@Path("user_id") String userId, @Query("skip") int skip, @Query("take") int take);

    @GET("api/users/{user_id}/task-types/{task_type_id}")
    Observable<TaskTypeResponse> getTaskTypeSelfie(@Path("user_id") String userId, @Path("task_type_id") int taskTypeId);

    @POST("api/users/{user_id}/video-tasks")
    Observable<ResponseBody> postVideoTaskSelfie(@Path("user_id") String userId, @Body LiveStreamRequest request);

    @FormUrlEncoded
    @POST("api/users/{user_id}/refer")
    Observable<Void> saveUserRefer(@Path("user_id") String userId, @Field("refer_id") String referId);

    @GET("api/onboarding/planets")
    Observable<UserEnviromentResponse> getInfoUserEnv();

    @POST("api/locations/events")
    Observable<Void> locationUpdateEvent(@Body LocationUpdateEventRequest request);

    // ---- locations directory ----

    @GET("api/locations")
    Observable<List<Location>> getLocations(@Query("latitude") String latitude, @Query("longitude") String longitude,
                                            @Query("categories") List<Integer> categoryIds, @Query("radius") int radius);

    @GET("api/locations/favorites")
    Observable<List<Location>> getFavoriteLocations(@Query("latitude") String latitude, @Query("longitude") String longitude,
                                                    @Query("categories") List<Integer> categoryIds, @Query("radius") int radius);

    @POST("api/locations/{location_id}/favorite")
    Observable<Void> setFavorite(@Path("location_id") int locationId);

    @DELETE("api/locations/{location_id}/favorite")
    Observable<Void> deleteFavorite(@Path("location_id") int locationId);

    @FormUrlEncoded
    @POST("api/locations/{location_id}/statistics")
    Observable<Void> sendStatistic(@Path("location_id") int locationId, @Field("type") String type, @Field("action") String action);

    @GET("api/locations/filters")
    Observable<LocationsFilter> getFilters();

    @GET("api/locations/places/saved")
    Observable<List<LocationPlaceResponse>> getSavedPlaces();

    @GET("api/locations/places")
    Observable<List<LocationsPlace>> searchPlaces(@Query("query") String query);

    @GET("api/locations/places/{place_id}")
    Observable<LocationPlaceResponse> getPlace(@Path("place_id") String placeId);

    @GET("api/users/{user_id}/virtual-office")
    Observable<VirtualOfficeResponse> getVirtualOffice(@Path("user_id") String userId);

    @GET("api/users/{user_id}/streak")
    Observable<StreakProfileResponse> getStreakProfile(@Path("user_id") String userId);

    @POST("api/users/{user_id}/streak")
    Observable<Void> callModuleStreak(@Path("user_id") String userId);

    @GET("api/users/{user_id}/action-stats")
    Observable<ActionStatsResponse> getActionStats(@Path("user_id") String userId);

    @GET("api/users/{user_id}/tags/with/{other_user_id}")
    Observable<GetProfileTagListResponse> getTagsWithMe(@Path("user_id") String myUserId, @Path("other_user_id") String userId);

    @GET("api/users/{user_id}/tags/not-with/{other_user_id}")
    Observable<GetProfileTagListResponse> getTagsNotMe(@Path("user_id") String myUserId, @Path("other_user_id") String userId);

    @POST("api/users/{user_id}/report-avatar/{other_user_id}")
    Observable<AvatarHighlightReponse> reportUserImageUpload(@Path("user_id") String myUserId, @Path("other_user_id") String userId);

    @GET("api/experiences")
    Observable<List<Experience>> getUserExperiences();

    @GET("api/experiences/{user_env_id}/security")
    Observable<UserSecurityEnvResponse> getUserEnv(@Path("user_env_id") String userEnvId);

    @POST("api/planets/{planet_id}/admins/{user_id}")
    Observable<Void> giveAdminAccessToPlanet(@Path("planet_id") String planetId, @Path("user_id") String userId);

    @DELETE("api/planets/{planet_id}/admins/{user_id}")
    Observable<Void> revokeAdminAccessToPlanet(@Path("planet_id") String planetId, @Path("user_id") String userId);

    @POST("api/worlds/{world_id}/admins/{user_id}")
    Observable<Void> giveAdminAccessToWorld(@Path("world_id") String worldId, @Path("user_id") String userId);

    @DELETE("api/worlds/{world_id}/admins/{user_id}")
    Observable<Void> revokeAdminAccessToWorld(@Path("world_id") String worldId, @Path("user_id") String userId);

    @POST("api/users/{user_id}/deactivate")
    Observable<Void> deactivateUser(@Path("user_id") String userId);

    @DELETE("api/users/{user_id}")
    Observable<Void> deleteUser(@Path("user_id") String userId);

    // ---- tags ----

    @GET("api/users/{user_id}/tags")
    Observable<GetProfileTagListResponse> getTags(@Path("user_id") String userId);

    @GET("api/users/{user_id}/tags/identity")
    Observable<GetProfileTagListResponse> getIdentityTags(@Path("user_id") String userId);

    @GET("api/users/{user_id}/tags/local")
    Observable<GetProfileTagListResponse> getLocalTags(@Path("user_id") String userId);

    @GET("api/users/{user_id}/tags/behavior")
    Observable<GetProfileTagListResponse> getBehaviorTags(@Path("user_id") String userId);

    /** The one caller sends its own user id, the contact's id and the tag type, in this order. */
    @GET("api/users/{user_id}/tags/assigned")
    Observable<GetProfileTagListResponse> getTagsAssigned(@Path("user_id") String userId, @Query("user_key") String contactId,
                                                          @Query("type") String type);

    @POST("api/users/{user_id}/tags")
    Observable<NewTagResponse> createNewTag(@Path("user_id") String userId, @Body NewTagRequest request);

    @PUT("api/users/{user_id}/tags/{tag_id}")
    Observable<EditTagNameResponse> editTagName(@Path("user_id") String userId, @Path("tag_id") String tagId, @Body EditTagNameRequest request);

    @PUT("api/users/{user_id}/tags/{tag_id}/users")
    Observable<EditTagNameResponse> editTagUser(@Path("user_id") String userId, @Path("tag_id") String tagId, @Body EditTagUserRequest request);

    @HTTP(method = "DELETE", path = "api/users/{user_id}/tags", hasBody = true)
    Observable<Void> callDeleteTag(@Path("user_id") String userId, @Body DeleteTagRequest request);

    /** Removes contacts (the callers name it after tags). */
    @DELETE("api/users/{user_id}/contacts")
    Observable<Void> callDeleteTag(@Path("user_id") String userId, @Query("user_ids") List<String> userIds);

    @POST("api/tags/assign")
    Observable<Void> callAssignTag(@Body AssignTagRequest request);

    @POST("api/tags/unassign")
    Observable<Void> callUnassignTag(@Body UnassignTagRequest request);

    @POST("api/tags/tagged")
    Observable<Void> callTagged(@Body AssignTagsRequest request);

    @POST("api/tags/verify")
    Observable<VerifyTagResponse> verifyTag(@Body VerifyTagRequest request);

    @GET("api/tags/onboarding")
    Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTagging();

    @GET("api/tags/onboarding/edit")
    Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTaggingForEditProfile();

    @POST("api/users/me/self-tags")
    Observable<Void> assignSelfTagging(@Body AssignTagRequestForSignUp request);

    @PUT("api/users/me/self-tags")
    Observable<Void> editAssignSelfTagging(@Body AssignTagRequestForSignUp request);

    /** The caller (a tag's contact editor) sends the tag id, the page and the search text. */
    @GET("api/users/{user_id}/contacts/search")
    Observable<SearchUserInContactsResponse> searchUserInContacts(@Path("user_id") String userId, @Query("tag_id") String tagId,
                                                                  @Query("limit") int limit, @Query("page") int page,
                                                                  @Query("query") String query);

    @GET("api/users/{user_id}/tags/participants")
    Observable<UserListResponse> getParticipantsOfTag(@Path("user_id") String userId, @Query("operator") String operator,
                                                      @Query("page") int page, @Query("non_friend_restrict") int nonFriendRestrict,
                                                      @Query("tag_ids") String tagIds, @Query("limit") int limit);

    @GET("api/users/{user_id}/tags/participants")
    Observable<UserListResponse> searchParticipantsOfTag(@Path("user_id") String userId, @Query("operator") String operator,
                                                         @Query("page") int page, @Query("non_friend_restrict") int nonFriendRestrict,
                                                         @Query("tag_ids") String tagIds, @Query("limit") int limit,
                                                         @Query("name") String userName);

    @GET("api/users/{user_id}/tags/target-users")
    Observable<GetTargetUsersResponse> getTargetUsers(@Path("user_id") String userId, @Query("tag_ids") String tagIds,
                                                      @Query("operator") String operator, @Query("page") int page,
                                                      @Query("all_users") int allUsers);

    @GET("api/users/{user_id}/tags/{tag_id}/users")
    Observable<UserListResponse> getUsers(@Path("user_id") String userId, @Path("tag_id") String tagId, @Query("page") int page);

    // ---- contacts ----

    @POST("api/users/{user_id}/contacts")
    Observable<AddContactResponse> callAddContacts(@Path("user_id") String userId, @Body AddContactsRequest request);

    @GET("api/users/{user_id}/contacts")
    Observable<ContactBook> getContacts(@Path("user_id") String userId);

    @GET("api/contacts")
    Observable<ContactBook> getContacts(@Query("tags") String queryTags, @Query("limit") int limit, @Query("page") int page,
                                        @Query("query") String query);

    @GET("api/address-book")
    Observable<ContactBook> getAddressBook(@Query("open_contacts") String openContacts, @Query("page") Integer page,
                                           @Query("limit") int limit, @Query("offset") int offset,
                                           @Query("query") String query, @Query("type") int type);

    @POST("api/users/{user_id}/address-book")
    Observable<Void> sendContactsList(@Path("user_id") String userId, @Query("phone") String phone, @Body SyncAddressBookRequest request);

    @GET("api/users/{user_id}/friends/{friend_id}/status")
    Observable<CheckFriendStatusResponse> checkFriendStatus(@Path("user_id") String userId, @Path("friend_id") String friendId);

    @POST("api/users/{user_id}/blocks")
    Observable<Void> blockUserContact(@Path("user_id") String userId, @Body LockContactRequest request);

    @DELETE("api/users/{user_id}/blocks/{contact_id}")
    Observable<Void> unblockUserContact(@Path("contact_id") String contactId, @Path("user_id") String userId);

    @GET("api/users/search")
    Observable<FindUsersResponse> findExistingUsers(@Query("limit") int limit, @Query("page") int page, @Query("query") String query);

    @POST("api/sharing/stats")
    Observable<Void> shareContentModel(@Body ShareContentModel request);

    @POST("api/sharing-contests/downloads")
    Observable<Void> downloadApp(@Body DownloadAppRequest request);

    // ---- chat ----

    @GET("api/users/{user_id}/rooms")
    Observable<GetChatRoomsResponse> getChatRoomsPaging(@Path("user_id") String userId, @Query("limit") int limit,
                                                        @Query("search") String search, @Query("type") String type,
                                                        @Query("before_time") String beforeTime);

    @POST("api/users/{user_id}/rooms/exist")
    Observable<ChatRoomResponse> checkRoomExist(@Path("user_id") String userId, @Body ExistChatRoomRequest request);

    @GET("api/users/{user_id}/chats/{thread_id}/assets")
    Observable<AssetsResponse> getAssetChatDetail(@Path("user_id") String userId, @Path("thread_id") String threadId,
                                                  @Query("tag") int assetTag);

    @GET("api/users/{user_id}/rooms/{room_id}/assets")
    Observable<AssetsResponse> getAssetGroupDetail(@Path("user_id") String userId, @Path("room_id") String roomId);

    @POST("api/chat/assets")
    Observable<UploadAssetResponse> uploadAsset(@Body RequestBody multipartBody);

    @POST("api/chat/smart-groups")
    Observable<SmartBroadcastChatResponse> createSmartBroadcastChat(@Body SmartBroadcastChatRequest request);

    @GET("api/chat/groups/{client_group_id}/tags")
    Observable<GroupTagsResponse> getTagsForGroup(@Path("client_group_id") String clientGroupId);

    @POST("api/chat/groups/leave")
    Observable<ResponseBody> leaveFromGroup(@Body LeaveFromChatRequest request);

    @POST("api/chat/groups/explode")
    Observable<ResponseBody> explodeGroupChat(@Body ExplodeChatRequest request);

    @GET("api/users/{user_id}/rooms/{room_id}")
    Observable<ChatRoomResponse> getChatRoomDetail(@Path("user_id") String userId, @Path("room_id") String roomId);

    @POST("api/users/{user_id}/rooms")
    Observable<ChatRoomResponse> createChatRoom(@Path("user_id") String userId, @Body CreateChatRoomRequest request);

    @PUT("api/users/{user_id}/rooms/{room_id}/read")
    Observable<Void> updateChatRoom(@Path("user_id") String userId, @Path("room_id") String roomId);

    @PUT("api/users/{user_id}/rooms/{room_id}/title")
    Observable<Void> updateRoomTitle(@Path("user_id") String userId, @Path("room_id") String roomId, @Body Title title);

    @POST("api/users/{user_id}/rooms/{room_id}/leave")
    Observable<ChatRoomResponse> leaveChatRoom(@Path("user_id") String userId, @Path("room_id") String roomId);

    @POST("api/users/{user_id}/rooms/{room_id}/explode")
    Observable<ChatRoomResponse> explodeChatRoom(@Path("user_id") String userId, @Path("room_id") String roomId);

    @DELETE("api/users/{user_id}/rooms/{room_id}")
    Observable<ChatRoomResponse> deleteChatRoom(@Path("user_id") String userId, @Path("room_id") String roomId);

    @POST("api/users/{user_id}/rooms/{room_id}/snooze")
    Observable<SnoozeChatRoomResponse> snoozeChatRoom(@Path("user_id") String userId, @Path("room_id") String roomId,
                                                      @Body SnoozeChatRoomRequest request);

    @DELETE("api/users/{user_id}/rooms/{room_id}/snooze")
    Observable<SnoozeChatRoomResponse> unSnoozeChatRoom(@Path("user_id") String userId, @Path("room_id") String roomId);

    @POST("api/users/{user_id}/rooms/{room_id}/lock")
    Observable<ChatRoomResponse> lockChatRoom(@Path("user_id") String userId, @Path("room_id") String roomId);

    @DELETE("api/users/{user_id}/rooms/{room_id}/lock")
    Observable<ChatRoomResponse> unlockChatRoom(@Path("user_id") String userId, @Path("room_id") String roomId);

    @POST("api/users/{user_id}/rooms/{room_id}/do-not-disturb")
    Observable<BaseResponse> disturbChatroom(@Path("user_id") String userId, @Path("room_id") String roomId);

    @DELETE("api/users/{user_id}/rooms/{room_id}/do-not-disturb")
    Observable<BaseResponse> undisturbChatroom(@Path("user_id") String userId, @Path("room_id") String roomId);

    @GET("api/users/{user_id}/rooms/unread-count")
    Observable<UnreadCountResponse> getUnreadCount(@Path("user_id") String userId);

    @DELETE("api/users/{user_id}/rooms/unread-count")
    Observable<Void> clearCountChat(@Path("user_id") String userId);

    @GET("api/users/{user_id}/rooms/{room_id}/messages")
    Observable<GetChatHistoryResponse> getChatHistory(@Path("user_id") String userId, @Path("room_id") String roomId);

    @POST("api/users/{user_id}/rooms/{room_id}/messages")
    Observable<ChatMessageResponse> sendChatMessage(@Path("user_id") String userId, @Path("room_id") String roomId,
                                                    @Body SendChatMessageRequest request);

    @PUT("api/users/{user_id}/rooms/{room_id}/messages/{message_id}")
    Observable<Void> editMessage(@Path("user_id") String userId, @Path("room_id") String roomId,
                                 @Path("message_id") String messageId, @Body SendChatMessageRequest request);

    @DELETE("api/users/{user_id}/rooms/{room_id}/messages/{message_id}")
    Observable<Void> deleteMessage(@Path("user_id") String userId, @Path("room_id") String roomId, @Path("message_id") String messageId);

    @GET("api/rooms/{room_id}/participants")
    Observable<UserListResponse> getListParticipant(@Path("room_id") String roomId, @Query("limit") int limit, @Query("page") int page);

    @HTTP(method = "DELETE", path = "api/users/{user_id}/rooms/{room_id}/participants", hasBody = true)
    Observable<Void> removeParticipants(@Path("user_id") String userId, @Path("room_id") String roomId, @Body ParticipantRequest request);

    @GET("api/users/{user_id}/rooms/{room_id}/tags")
    Observable<ChatRoomTagsResponse> getListTagsChatRoom(@Path("user_id") String userId, @Path("room_id") String roomId);

    @PUT("api/users/{user_id}/rooms/{room_id}/tags")
    Observable<ChatRoomResponse> editTagsDynamicChatRoom(@Path("user_id") String userId, @Path("room_id") String roomId,
                                                         @Body EditChatRoomRequest request);

    // ---- notifications ----

    @GET("api/notifications")
    Observable<NotificationListResponse> getListNotification(@Query("page") String page, @Query("status") String status);

    @POST("api/notifications/open")
    Observable<BaseResponse> updateOpenNotification(@Body OpenNotificationRequest request);

    @POST("api/notifications/badge/reset")
    Observable<Void> resetBadgeCount();

    @GET("api/notifications/unseen-count")
    Observable<NotificationCountResponse> getCountNotificationUnseen();

    @GET("api/notifications/badges")
    Observable<GetBadgeResponse> getBadge();

    @GET("api/resources/activities/{type}/{id}")
    Observable<ActivityItem> getActivityResource(@Path("type") String type, @Path("id") String id);

    @GET("api/resources/posts/{type}/{id}")
    Observable<PostItem> getPostResource(@Path("type") String type, @Path("id") String id);

    @GET("api/resources/general/{type}/{id}")
    Observable<ResponseBody> getPostResourceGeneral(@Path("type") String type, @Path("id") String id);

    @GET("api/resources/chats/{type}/{id}")
    Observable<ChatRoomItem> getChatResource(@Path("type") String type, @Path("id") String id);

    @GET("api/resources/channels/{type}/{id}")
    Observable<ChannelItem> getChannelResource(@Path("type") String type, @Path("id") String id);

    @GET("api/resources/contacts/{type}/{id}")
    Observable<ContactItem> getContactResource(@Path("type") String type, @Path("id") String id);

    @GET("api/resources/badges/{type}/{id}")
    Observable<BadgeResourceResponse> getBadgeResource(@Path("type") String type, @Path("id") String id);

    // ---- home feed, comments, reports ----

    @GET("api/activities")
    Observable<ActivitiesResponse> getHomeActivities(@Query("skip") int skip, @Query("take") int take,
                                                     @Query("tags") List<Integer> tagIds, @Query("tag_operator") String tagOperator);

    @GET("api/users/{user_id}/activities/{activity_id}/comments")
    Observable<ActivityCommentsResponse> getActivityComments(@Path("user_id") String userId, @Path("activity_id") String activityId);

    @GET("api/users/{user_id}/activities/{activity_id}")
    Observable<ActivityItem> getActivityDetails(@Path("user_id") String userId, @Path("activity_id") String activityId);

    @GET("api/users/{user_id}/activities/{activity_id}/likers")
    Observable<ActivityLikersResponse> getActivityLikers(@Path("user_id") String userId, @Path("activity_id") String activityId);

    @POST("api/users/{user_id}/activities/{activity_id}/likes")
    Observable<ActivityItem> likeActivity(@Path("user_id") String userId, @Path("activity_id") String activityId,
                                          @Body LikeActivityRequest request);

    @POST("api/users/{user_id}/activities/{activity_id}/comments")
    Observable<Comment> postCommentActivity(@Path("user_id") String userId, @Path("activity_id") String activityId,
                                            @Body PostCommentRequest request);

    @FormUrlEncoded
    @POST("api/users/{user_id}/activities/{activity_id}/reports")
    Observable<Void> reportActivity(@Path("user_id") String userId, @Path("activity_id") String activityId,
                                    @Field("report_type") int reportType);

    @DELETE("api/users/{user_id}/activities/{activity_id}")
    Observable<Void> deleteActivity(@Path("user_id") String userId, @Path("activity_id") String activityId);

    @GET("api/users/{user_id}/tasks")
    Observable<GetTasksResponse> getTasks(@Path("user_id") String userId);

    @POST("api/users/{user_id}/tasks")
    Observable<UpdateTasksResponse> updateTasks(@Path("user_id") String userId, @Body UpdateTasksRequest request);

    @POST("api/users/{user_id}/tasks/selfie")
    Observable<UpdateTasksResponse> postTaskSelfie(@Path("user_id") String userId, @Body SelfieRequest request);

    @POST("api/users/{user_id}/task-activities")
    Observable<Void> createActivity(@Path("user_id") String userId, @Body CreateActivityRequest request);

    @PUT("api/comments/{type}/{item_id}/{comment_id}")
    Observable<Void> updateComment(@Path("type") String type, @Path("item_id") String itemId, @Path("comment_id") String commentId,
                                   @Body CommentRequest request);

    @DELETE("api/comments/{type}/{item_id}/{comment_id}")
    Observable<Void> deleteComment(@Path("type") String type, @Path("item_id") String itemId, @Path("comment_id") String commentId);

    @FormUrlEncoded
    @POST("api/reports")
    Observable<Void> reportActivityPost(@Field("type") String type, @Field("object_id") String objectId, @Field("reason") String reason);

    @GET("api/cognifit")
    Observable<CognifitResponse> getCognifit();

    @GET("api/widgets")
    Observable<WidgetResponse> getWidget();

    // ---- channels & training ----

    @GET("api/channels")
    Observable<List<Channel>> getChannels();

    @GET("api/channels/{channel_id}")
    Observable<ChannelDetail> getChannelDetails(@Path("channel_id") int channelId);

    @POST("api/channels/{channel_id}/open")
    Observable<UpdateOpenStatusResponse> updateOpenStatusChannel(@Path("channel_id") String channelId);

    @GET("api/channels/{channel_id}/posts")
    Observable<List<Post2>> callChannelPost(@Path("channel_id") String channelId);

    @POST("api/channels/{channel_id}/follow")
    Observable<PostFollowingResponse> callUserFollowsPost(@Path("channel_id") String channelId);

    @DELETE("api/channels/{channel_id}/subscribers/{user_id}")
    Observable<Object> channelUnsubscribed(@Path("channel_id") int channelId, @Path("user_id") int userId,
                                           @Query("user_key") String authKey);

    @GET("api/channels/{channel_id}/posts/{post_id}")
    Observable<PostDetail> getChannelPostDetails(@Path("channel_id") int channelId, @Path("post_id") int postId);

    @POST("api/channels/{channel_id}/posts/{post_id}/comments")
    Observable<PostCommentPresenter.MyComment> postMyComment(@Path("channel_id") String channelId, @Path("post_id") String postId,
                                                             @Body PostMyCommentRequest request);

    @GET("api/vimeo/{video_id}")
    Observable<GetVimeoVideoConfigResponse> getVimeoVideo(@Path("video_id") String videoId);

    @GET("api/trainings")
    Observable<TrainingResponse> callTrainings();

    @GET("api/trainings/next-open-lesson")
    Observable<NextOpenLessonResponse> getNextOpenLesson();

    @GET("api/users/{user_id}/tiers/{tier_id}")
    Observable<List<TierPost>> callTrainingTier(@Path("user_id") String userId, @Path("tier_id") String tierId);

    @GET("api/users/{user_id}/tiers/{tier_id}/posts")
    Observable<List<TierPost>> getTaintingPosts(@Path("user_id") String userId, @Path("tier_id") String tierId);

    @GET("api/users/{user_id}/training-posts/{post_id}")
    Observable<List<TraningPostDetail>> getTrainingPostDetail(@Path("user_id") String userId, @Path("post_id") String trainingPostId,
                                                              @Query("membership") String userIdMembership);

    @GET("api/users/{user_id}/trainings/{training_id}/posts/{post_id}/comments")
    Observable<TComment> getTrainingComment(@Path("user_id") String userId, @Path("training_id") String trainingId,
                                            @Path("post_id") String postId);

    @POST("api/trainings/{training_post_id}/users/{user_id}/posts/{post_id}/comments")
    Observable<PostCommentPresenter.MyComment> postMyTrainingComment(@Path("training_post_id") String trainingPostId,
                                                                     @Path("user_id") String userId, @Path("post_id") String postId,
                                                                     @Body PostMyCommentRequest request);

    @POST("api/training-posts/{post_id}/open")
    Observable<BaseResponse> postOpenStatus(@Path("post_id") String postId);

    @POST("api/training-posts/recommend")
    Observable<BaseResponse> postRecommend(@Body RecommendPostRequest request);

    @POST("api/contents/completions")
    Observable<Void> updateCompletionContent(@Body PostCompleteContentRequest request);

    // ---- rankings & spotlight ----

    @GET("api/rankings")
    Observable<RankingsResponse> getRankingsData();

    @GET("api/spotlight")
    Observable<SpotlightResponse> getSpotlightData(@Query("tags") List<Integer> tags, @Query("operator") String operator);

    @GET("api/leaderboard/top-users")
    Observable<List<UserEntity>> getTopUsers(@Query("limit") int limit, @Query("page") int page, @Query("period") String period,
                                             @Query("tags") List<Integer> tags, @Query("tag_operator") String tagOperator,
                                             @Query("stat_action_id") Integer statisticType);

    @GET("api/leaderboard/me")
    Observable<UserPerformance> getCurrentUserRank(@Query("period") String period, @Query("tags") List<Integer> tags,
                                                   @Query("tag_operator") String tagOperator,
                                                   @Query("stat_action_id") Integer statisticType);

    // ---- badges ----

    @POST("api/badges/{badge_id}/redeem")
    Observable<RedeemResponse> redeemBadge(@Path("badge_id") String badgeId);

    @GET("api/badges/{badge_id}")
    Observable<GetBadgeIdResponse> getBadgeId(@Path("badge_id") String badgeId);

    @GET("api/badges/sections/{section_id}")
    Observable<BadgeCategoryEntity> getBadgeSection(@Path("section_id") String badgeSectionId, @Query("badge_type") String badgeTypeId,
                                                    @Query("user_key") String authKey);

    @GET("api/badges/home")
    Observable<List<BadgeCategoryEntity>> getBadgeHomeList(@Query("user_key") String authKey);

    @GET("api/badges/dashboard")
    Observable<BadgeDashboardEntity> getBadgeDashboard(@Query("user_key") String authKey);

    @POST("api/badges/track-login")
    Observable<Void> trackLogin();

    // ---- challenges & contests ----

    @GET("api/challenge-categories/current")
    Observable<ChallengeCategory> getChallengeCategory();

    @POST("api/challenge-categories/{category_id}/challenges/{challenge_id}/redeem")
    Observable<PromoCode> redeemChallenge(@Path("category_id") String categoryId, @Path("challenge_id") String challengeId);

    @POST("api/challenge-categories/{category_id}/challenges/{challenge_id}/steps/{step_id}/redeem")
    Observable<PromoCode> redeemChallengeStep(@Path("category_id") String categoryId, @Path("challenge_id") String challengeId,
                                              @Path("step_id") String stepId);

    @GET("api/challenge-categories/{category_id}/challenges/{challenge_id}/steps")
    Observable<ChallengeStepRespone> getStepsOfChallenges(@Path("category_id") String whiteLabelId, @Path("challenge_id") String challengeId);

    @POST("api/challenge-categories/{category_id}/challenges/{challenge_id}/steps/{step_id}/complete")
    Observable<CompletedStepResponse> completedOneChallengeStep(@Path("category_id") String whiteLabelId,
                                                                @Path("challenge_id") String challengeId,
                                                                @Path("step_id") String stepId, @Body ActionSelfieStep action);

    @GET("api/selfie-contests")
    Observable<SelfieContestResponse> getSelfieContests();

    @GET("api/selfie-contests/{contest_id}/photos/recent")
    Observable<MyPhotosResponse> getMostRecentSelfie(@Path("contest_id") String contestId, @Query("page") int page);

    @GET("api/selfie-contests/{contest_id}/photos/leaderboard")
    Observable<LeaderBoardResponse> getLeaderBoardSelfie(@Path("contest_id") String contestId, @Query("page") int page);

    @GET("api/selfie-contests/{contest_id}/photos/mine")
    Observable<MyPhotosResponse> getMyPhotosSelfie(@Path("contest_id") String contestId, @Query("page") int page);

    @GET("api/selfie-contests/{contest_id}/photos/winners")
    Observable<MyPhotosResponse> getWinnersSelfie(@Path("contest_id") String contestId, @Query("page") int page);

    @POST("api/selfie-contests/{contest_id}/photos/{photo_id}/votes")
    Observable<Void> voteSelfiePhoto(@Path("contest_id") String contestId, @Path("photo_id") String photoId);

    @DELETE("api/selfie-contests/{contest_id}/photos/{photo_id}/votes")
    Observable<Void> unvoteSelfiePhoto(@Path("contest_id") String contestId, @Path("photo_id") String photoId);

    @POST("api/selfie-contests/{contest_id}/photos")
    Observable<UploadSelfieContestPhotoResponse> uploadSelfieContestPhoto(@Path("contest_id") String contestId,
                                                                          @Body RequestBody multipartBody);

    @GET("api/selfie-contests/{contest_id}/photos/{photo_id}/activity")
    Observable<ActivityVotingResponse> getActivityVoting(@Path("contest_id") String contestId, @Path("photo_id") String photoId);

    @GET("api/sharing-contests")
    Observable<CurrentViralityContestResponse> getAppSharingContests();

    @GET("api/sharing-contests/{contest_id}/leaderboard")
    Observable<AppSharingLeaderBoardResponse> getLeaderBoardAppSharingContest(@Path("contest_id") int contestId, @Query("page") int page,
                                                                              @Query("page_size") int pageSize);

    // ---- live stream ----

    @GET("api/live-streams/config")
    Observable<LiveConfigResponse> getLiveConfig(@Query("user_env_id") String userEnvId, @Query("flag") String flag);

    @GET("api/live-streams/current")
    Observable<FetchLiveStreamResponse> fetLiveStream(@Query("user_env_id") String userEnvId, @Query("flag") String flag);

    @GET("api/live-streams/across")
    Observable<LiveStreamAcrossResponse> isChildLive(@Query("user_env_id") String userEnvId);

    @GET("api/live-streams/superchat-packages")
    Observable<List<PriceTextTimeColorModel>> getSuperChatPackages();

    @POST("api/live-streams/superchat-purchases")
    Observable<SendSuccessResponseToServerModel> sendSuperChatPurchase(@Body SendSuccessResponseToServerModel model);

    @POST("api/live-streams")
    Observable<ResponseBody> liveStream(@Query("flag") String flag, @Body Map<String, Object> params);

    @PUT("api/live-streams/{stream_id}")
    Observable<ResponseBody> closeLLiveStream(@Path("stream_id") String streamId, @Query("flag") String flag,
                                             @Body Map<String, Object> params);
}
