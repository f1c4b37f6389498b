package com.belredex.allysian.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.ViewLiveStreamActivity;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.presentation.audioplayer.AudioFullScreenActivity;
import com.belredex.allysian.presentation.auth.SelectingPlanetActivity;
import com.belredex.allysian.presentation.auth.UpdateTagAfterLoginActivity;
import com.belredex.allysian.presentation.auth.login.LoginActivity;
import com.belredex.allysian.presentation.auth.newsignup.choseyourplanet.ChoseYourPlanetActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferUserActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.ReferredActivity;
import com.belredex.allysian.presentation.auth.newsignup.whereareyou.LocationActivity;
import com.belredex.allysian.presentation.auth.newsignup.whoareyou.UserProfileActivity;
import com.belredex.allysian.presentation.auth.newsignup.whoareyouselect.WhoAreYouActivity;
import com.belredex.allysian.presentation.auth.signup.SignUpActivity;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.channel.ChannelCommentActivity;
import com.belredex.allysian.ui.channel.details.ChannelDetailsActivity;
import com.belredex.allysian.ui.channel.post.ChannelPostDetailsActivity;
import com.belredex.allysian.ui.chat.compose.ComposeChatActivity;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagActivity;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectingTagsActivity;
import com.belredex.allysian.ui.chat.compose.selected_contacts.SelectedContactsActivity;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;
import com.belredex.allysian.ui.chat.details.group.ChatInfoGroupActivity;
import com.belredex.allysian.ui.chat.details.group.EditParticipantActivity;
import com.belredex.allysian.ui.chat.details.group.ParticipantListAvtivity;
import com.belredex.allysian.ui.chat.details.one2one.ChatInfoOneToOneActivity;
import com.belredex.allysian.ui.chat.photo_manager.PhotosManagerActivity;
import com.belredex.allysian.ui.chat_v2.CreateChatActivity;
import com.belredex.allysian.ui.chat_v2.MainChatActivity;
import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.ui.common.CropperActivity;
import com.belredex.allysian.ui.common.ImageSliderActivity;
import com.belredex.allysian.ui.common.ImageViewerActivity;
import com.belredex.allysian.ui.common.comment.CommentsActivity;
import com.belredex.allysian.ui.common.comment.PostCommentActivity;
import com.belredex.allysian.ui.common.liker.LikerActivity;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.contacts.find_existing_users.AddContactsActivity;
import com.belredex.allysian.ui.contacts.find_existing_users.ExistingUsersActivity;
import com.belredex.allysian.ui.contacts.invite_friends.InviteFriendsActivity;
import com.belredex.allysian.ui.contacts.invite_friends.SelectPrivateTagsActivity;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.contests.appsharing.AppSharingContestActivity;
import com.belredex.allysian.ui.home.contests.badges.dashboard.BadgeDashboardActivity;
import com.belredex.allysian.ui.home.contests.challenge.ChallengeCategoryActivity;
import com.belredex.allysian.ui.home.contests.voting.VotingContestActivity;
import com.belredex.allysian.ui.leaderboard.SpotlightActivity;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.notification.NotificationActivity;
import com.belredex.allysian.ui.rankings.RankingsActivity;
import com.belredex.allysian.ui.setting.DebugInfoActivity;
import com.belredex.allysian.ui.setting.SettingActivity;
import com.belredex.allysian.ui.setting.language.LanguageSelectorActivity;
import com.belredex.allysian.ui.setting.setting_email.ChangeEmailActivity;
import com.belredex.allysian.ui.setting.setting_password.ChangePasswordActivity;
import com.belredex.allysian.ui.store.SkylabWebViewActivity;
import com.belredex.allysian.ui.tags.AssignTagActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;
import com.belredex.allysian.ui.tags.edit.EditContactActivity;
import com.belredex.allysian.ui.tags.edit.EditTagActivity;
import com.belredex.allysian.ui.tags.manager.EditPrivateTagsActivity;
import com.belredex.allysian.ui.tags.new_tag.AddContactsToTagActivity;
import com.belredex.allysian.ui.top_user.TopUsersActivity;
import com.belredex.allysian.ui.training.comment.TrainingCommentActivity;
import com.belredex.allysian.ui.training.details.TrainingDetailsActivity;
import com.belredex.allysian.ui.training.post.CongratulationActivity;
import com.belredex.allysian.ui.training.post.TrainingPostDetailActivity;
import com.belredex.allysian.ui.user.change_ecosystems.ChangeEcosystemsActivity;
import com.belredex.allysian.ui.user.profile.DeleteUserActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.profile.UserSecurityMessage;
import com.belredex.allysian.ui.user.setting.UserSettingsActivity;
import com.belredex.allysian.ui.user.setting.user_edit.ChooseAvatarActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.ui.user.setting.user_identity.UserEditIdentityActivity;
import com.belredex.allysian.ui.user.setting.user_interest.UserEditInterestActivity;
import com.belredex.allysian.ui.user.setting.user_location.UserEditLocationActivity;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;
import com.belredex.allysian.ui.verification_email.VerificationType;
import com.belredex.allysian.ui.welcome.EndpointActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity;

import org.parceler.Parcels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import ul.helpers.imagepicker.MediaItem;
import ul.media.audio.AudioModel;

/**
 * Every screen change of the app: each method starts the screen its name points to, with the
 * extras that screen reads, for a result where the caller waits for one.
 */
public class Navigator {

    // Request codes the calling screens handle in onActivityResult.
    public static final int REQUEST_ADD_COMMENT = 1;
    public static final int REQUEST_IMAGE_VIEWER = 1;
    public static final int REQUEST_CAMERA = 10;
    public static final int REQUEST_EDIT_TAGS = 11;
    public static final int REQUEST_EDIT_CONTACTS = 12;
    public static final int REQUEST_ASSIGN_TAGS = 13;
    public static final int REQUEST_SELECT_CONTACTS = 14;
    public static final int REQUEST_PRIVATE_TAGS = 15;
    public static final int REQUEST_EXISTING_USERS = 16;
    public static final int REQUEST_TAG_PROFILE = 17;
    public static final int REQUEST_EDIT_PROFILE = 20;
    public static final int REQUEST_PHOTOS_MANAGER = 21;
    public static final int REQUEST_CROP = 30;
    public static final int REQUEST_AVATAR = 100;
    public static final int REQUEST_ENDPOINT = 2001;

    // Screen that no class of the app provides; started by name when it is declared.
    private static final String PORTAL_WELCOME = "com.belredex.allysian.ui.welcome.PortalWelcomeActivity";

    // ---- helpers

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "no screen for %s", intent);
        }
    }

    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "no screen for %s", intent);
        }
    }

    private static Intent byName(Context context, String className) {
        return new Intent().setClassName(context.getPackageName(), className);
    }

    private static void newTask(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        start(context, intent);
    }

    private static void finishWithResult(Activity activity, Intent data) {
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private static void sendBroadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }

    // ---- welcome, sign-up and onboarding

    public static void openWelcome(Context context) {
        newTask(context, new Intent(context, WelcomeActivity.class));
    }

    public static void openPortalWelcome(Context context) {
        newTask(context, byName(context, PORTAL_WELCOME));
    }

    public static void openEndpoint(Activity activity) {
        startForResult(activity, new Intent(activity, EndpointActivity.class), REQUEST_ENDPOINT);
    }

    public static void choosePlanet(Activity activity, String nameTo) {
        start(activity, new Intent(activity, SelectingPlanetActivity.class).putExtra("to_sign_up", nameTo));
    }

    public static void navigateToLoginActivity(Activity activity) {
        start(activity, new Intent(activity, LoginActivity.class));
    }

    public static void navigateToSingUpActivity(Activity activity) {
        start(activity, new Intent(activity, SignUpActivity.class));
    }

    public static void navigateToVerificationEmailActivity(Context context, String email) {
        start(context, new Intent(context, VerificationEmailActivity.class)
                .putExtra(VerificationEmailActivity.USER_MAIL_KEY, email)
                .putExtra(VerificationEmailActivity.VERIFICATION_TYPE_KEY,
                        VerificationType.NEW_USER_EMAIL_VERIFICATION.toString()));
    }

    /** Its result (verified or not) goes back to the e-mail change screen. */
    public static void navigateToVerificationChangeEmailActivity(Activity activity, String newEmail) {
        startForResult(activity, new Intent(activity, VerificationEmailActivity.class)
                .putExtra(VerificationEmailActivity.USER_MAIL_KEY, newEmail)
                .putExtra(VerificationEmailActivity.VERIFICATION_TYPE_KEY,
                        VerificationType.CHANGE_EMAIL_EMAIL_VERIFICATION.toString()), ChangeEmailActivity.VERIFY_EMAIL_CODE);
    }

    /** First onboarding step; with clearTask the screens before it (login, verification) go away. */
    public static void navigateToLocationActivity(Context context, boolean clearTask) {
        Intent intent = new Intent(context, LocationActivity.class);
        if (clearTask) {
            newTask(context, intent);
        } else {
            start(context, intent);
        }
    }

    public static void navigateToUserProfileActivity(Activity activity) {
        start(activity, new Intent(activity, UserProfileActivity.class));
    }

    public static void navigateToChosePlanetActivity(Activity activity) {
        start(activity, new Intent(activity, ChoseYourPlanetActivity.class));
    }

    public static void navigateToWhoAreYouActivity(Activity activity, ArrayList<Integer> tagIds) {
        start(activity, new Intent(activity, WhoAreYouActivity.class).putIntegerArrayListExtra("tag_ids", tagIds));
    }

    public static void navigateToFindReferActivity(Activity activity) {
        start(activity, new Intent(activity, FindReferActivity.class));
    }

    public static void navigateToReferredActivity(Activity activity) {
        start(activity, new Intent(activity, ReferredActivity.class));
    }

    public static void navigateToFindReferUserActivity(Activity activity) {
        start(activity, new Intent(activity, FindReferUserActivity.class));
    }

    public static void openUpdateTagAfterLogin(Activity activity) {
        start(activity, new Intent(activity, UpdateTagAfterLoginActivity.class));
    }

    public static void navigateToUserSecurityDialog(Activity activity, UserSecurityMessage message) {
        start(activity, DeleteUserActivity.getCalling(activity, message));
    }

    // ---- main screens

    /**
     * The main screen as the task's root (Back leaves the app, not back to the sign-in screens), or
     * the profile form first when the stored user has no name yet. The extras of the given intent
     * (e.g. a push payload) are passed on.
     */
    public static void openMainOrSettingProfile(Activity activity, Intent source) {
        UserDBEntity user = UserDBEntity.get();
        boolean profileMissing = user != null && (TextUtils.isEmpty(user.first_name) || TextUtils.isEmpty(user.last_name));
        Intent intent = profileMissing
                ? new Intent(activity, UserSettingsActivity.class).putExtra("arg_is_edit_mode", false)
                : new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (source != null && source.getExtras() != null) intent.putExtras(source.getExtras());
        start(activity, intent);
    }

    public static void openMainNewTask(Context context) {
        newTask(context, new Intent(context, MainActivity.class));
    }

    /** The main screen, which plays the deep-linked live video. */
    public static void openLiveStreamOrMain(String videoId, Activity activity) {
        start(activity, new Intent(activity, MainActivity.class).putExtra("deepLinkVideo", videoId));
    }

    /** Restarts the app from its launcher screen (e.g. after a language change). */
    public static void openApplication(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) intent = new Intent(activity, com.belredex.allysian.ui.welcome.SplashActivity.class);
        newTask(activity, intent);
    }

    public static void openHomeActivity(Activity activity) {
        start(activity, new Intent(activity, HomeActivity.class));
    }

    public static void openMainChatScreen(Activity activity) {
        start(activity, new Intent(activity, MainChatActivity.class));
    }

    public static void openNotificationActivity(Activity activity) {
        start(activity, new Intent(activity, NotificationActivity.class));
    }

    public static void openTagMenuActivity(Context context) {
        start(context, new Intent(context, TagMenuActivity.class));
    }

    public static void openContacts(Context context) {
        start(context, new Intent(context, ContactsActivity.class));
    }

    public static void openInviteFriends(Activity activity) {
        start(activity, new Intent(activity, InviteFriendsActivity.class));
    }

    public static void openRankingsActivity(Context context) {
        start(context, new Intent(context, RankingsActivity.class));
    }

    // ---- settings

    public static void openSettingActivity(Activity activity) {
        start(activity, new Intent(activity, SettingActivity.class));
    }

    public static void openChangeEmailActivity(Activity activity) {
        startForResult(activity, new Intent(activity, ChangeEmailActivity.class), SettingActivity.SETTING_OPEN_FROM_ACTIVITY);
    }

    public static void openChangePasswordActivity(Activity activity) {
        startForResult(activity, new Intent(activity, ChangePasswordActivity.class), SettingActivity.SETTING_OPEN_FROM_ACTIVITY);
    }

    /** Back to the settings screen with the (new) login e-mail and password. */
    public static void openBackForMenuSetting(Activity activity, String email, String password) {
        finishWithResult(activity, new Intent()
                .putExtra(SettingActivity.SETTING_EMAIL, email)
                .putExtra(SettingActivity.SETTING_PASSWORD, password));
    }

    public static void openLanguageSelectorActivity(Activity activity) {
        start(activity, new Intent(activity, LanguageSelectorActivity.class));
    }

    public static void openDebugInfo(Activity activity) {
        start(activity, new Intent(activity, DebugInfoActivity.class));
    }

    public static void openDeviceAppSetting(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static void openUserChangeEcosystems(Context context, String title) {
        start(context, ChangeEcosystemsActivity.buildIntent(context, title));
    }

    // ---- profile

    public static void openUserProfile(Context context, String userId) {
        start(context, ProfileActivity.calling(context, userId, false));
    }

    /** A profile opened from a tag: its result (the user) goes back to the tag screen. */
    public static void openUserProfile(Activity activity, String userId, boolean isTagProfile) {
        startForResult(activity, ProfileActivity.calling(activity, userId, isTagProfile), REQUEST_TAG_PROFILE);
    }

    public static void openResultUser(Activity activity, UserEntity user) {
        finishWithResult(activity, new Intent().putExtra("arg_profile_user_obj", Parcels.wrap(user)));
    }

    public static void openEditProfile(Activity activity, boolean isEditMode) {
        startForResult(activity, new Intent(activity, EditProfileActivity.class)
                .putExtra("arg_is_edit_mode", isEditMode), REQUEST_EDIT_PROFILE);
    }

    public static void openChooseAvatar(Activity activity, String colorMain) {
        startForResult(activity, new Intent(activity, ChooseAvatarActivity.class)
                .putExtra("color_main", colorMain), REQUEST_AVATAR);
    }

    public static void openCropImage(Activity activity, String path) {
        startForResult(activity, new Intent(activity, CropperActivity.class).putExtra("path", path), REQUEST_CROP);
    }

    /** The camera screen facing front (1) or back (0), for a selfie task. */
    public static void openDirectionCamera(Activity activity, Uri output, int cameraFacing, TaskTypeResponse task) {
        startForResult(activity, new Intent(activity, CameraActivity.class)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra("android.intent.extras.CAMERA_FACING", cameraFacing)
                .putExtra("task_id", task), REQUEST_CAMERA);
    }

    public static void openEditInterestedTags(Activity activity) {
        startForResult(activity, new Intent(activity, UserEditInterestActivity.class), EditProfileActivity.EDIT_INTEREST_REQUEST_CODE);
    }

    /** The interests editor opened from the main or home screen (its name tells the editor). */
    public static void openEditInterestedTagsByMainActivity(Activity activity, int requestCode) {
        startForResult(activity, new Intent(activity, UserEditInterestActivity.class)
                .putExtra("key_interests", activity.getClass().getSimpleName()), requestCode);
    }

    public static void openEditIdentityTags(Activity activity) {
        startForResult(activity, new Intent(activity, UserEditIdentityActivity.class), EditProfileActivity.EDIT_IDENTITY_REQUEST_CODE);
    }

    public static void openEditLocationTags(Activity activity) {
        startForResult(activity, new Intent(activity, UserEditLocationActivity.class), EditProfileActivity.EDIT_LOCATION_REQUEST_CODE);
    }

    public static void navigateToBadgeDashboard(Context context, int tab, String userId) {
        start(context, new Intent(context, BadgeDashboardActivity.class).putExtra("tab", tab).putExtra("user_id", userId));
    }

    // ---- activity cards, comments and likes

    public static void openActivityCardDetail(Context context, ActivityItem activityItem) {
        start(context, new Intent(context, CardDetailsActivity.class).putExtra("arg_activity_obj", Parcels.wrap(activityItem)));
    }

    public static void openActivityCardDetailToComment(Context context, ActivityItem activityItem) {
        openActivityCardDetail(context, activityItem);
    }

    public static void openActivityCardDetailFromContest(Activity activity, String contestId, String photoId) {
        start(activity, new Intent(activity, CardDetailsActivity.class)
                .putExtra("contest_id", contestId).putExtra("photo_id", photoId));
    }

    /** The card of a selfie still uploading, shown from its local file. */
    public static void openSelfiewActivityCardDetail(Context context, String filePath) {
        start(context, new Intent(context, CardDetailsActivity.class).putExtra("photo_file_path", filePath));
    }

    public static void openCommentsActivity(Context context, String userId, String activityId) {
        start(context, new Intent(context, CommentsActivity.class)
                .putExtra("arg_user_id", userId).putExtra("arg_activity_id", activityId));
    }

    public static void openLikerActivity(Context context, String userId, String activityId) {
        start(context, new Intent(context, LikerActivity.class)
                .putExtra("arg_user_id", userId).putExtra("arg_activity_id", activityId));
    }

    /** The comment composer for a lesson. */
    public static void openAddComment(Activity activity, String levelId, String tierId, String postId) {
        startForResult(activity, new Intent(activity, PostCommentActivity.class)
                .putExtra(PostCommentActivity.LEVEL_ID_KEY, levelId)
                .putExtra(PostCommentActivity.TIER_ID_KEY, tierId)
                .putExtra(PostCommentActivity.POST_ID_KEY, postId), REQUEST_ADD_COMMENT);
    }

    /** The composer editing a comment of a post, lesson or activity ("post", "lesson", "activity"). */
    public static void openEditComment(Activity activity, String postId, String commentId, String text,
                                       int requestCode, String parentType) {
        startForResult(activity, new Intent(activity, PostCommentActivity.class)
                .putExtra(PostCommentActivity.POST_ID_KEY, postId)
                .putExtra(PostCommentActivity.COMMENT_ID, commentId)
                .putExtra(PostCommentActivity.TEXT, text)
                .putExtra(PostCommentActivity.PARENT_TYPE, parentType), requestCode);
    }

    public static void openTrainningComment(Activity activity, String levelId, String tierId, String postId, boolean addComment) {
        start(activity, new Intent(activity, TrainingCommentActivity.class)
                .putExtra("LEVEL_ID_KEY", levelId)
                .putExtra("TIER_ID_KEY", tierId)
                .putExtra("POST_ID_KEY", postId)
                .putExtra(TrainingCommentActivity.OPEN_ADD_COMMENT, addComment));
    }

    /** The comments of a channel post; to add one, the composer opens for the post screen's result. */
    public static void openChannelComment(Activity activity, String channelId, String postId, boolean addComment) {
        if (addComment) {
            startForResult(activity, new Intent(activity, PostCommentActivity.class)
                    .putExtra(PostCommentActivity.CHANNEL_ID_KEY, channelId)
                    .putExtra(PostCommentActivity.POST_ID_KEY, postId), ChannelPostDetailsActivity.COMMENT_REQUEST);
        } else {
            openChannelComment(activity, channelId, postId);
        }
    }

    public static void openChannelComment(Activity activity, String channelId, String postId) {
        start(activity, new Intent(activity, ChannelCommentActivity.class)
                .putExtra("CHANNEL_ID_KEY", channelId).putExtra("POST_ID_KEY", postId));
    }

    // ---- channels and training

    public static void openChannelDetail(Context context, String channelId) {
        start(context, new Intent(context, ChannelDetailsActivity.class).putExtra("channelid", channelId));
    }

    /** A post of a channel, reached from a link (channel, title, post). */
    public static void openChannelDetail(Activity activity, String channelId, String channelTitle, String postId) {
        openChannelPostDetail(activity, channelId, postId, channelTitle);
    }

    public static void openChannelPostDetail(Context context, String channelId, String postId, String channelTitle) {
        start(context, new Intent(context, ChannelPostDetailsActivity.class)
                .putExtra("channel_id", channelId)
                .putExtra("post_id", postId)
                .putExtra("channel_title", channelTitle));
    }

    public static void openTrainingPostDetail(Context context, String levelId, String tierId, String tierTitle, String postId) {
        start(context, trainingPost(context, levelId, tierId, tierTitle, postId));
    }

    public static void openTrainingPostDetail(Context context, String levelId, String tierId, String tierTitle,
                                              String postId, boolean completed) {
        start(context, trainingPost(context, levelId, tierId, tierTitle, postId).putExtra("post_completed", completed));
    }

    private static Intent trainingPost(Context context, String levelId, String tierId, String tierTitle, String postId) {
        return new Intent(context, TrainingPostDetailActivity.class)
                .putExtra("level_id", levelId)
                .putExtra("tier_id", tierId)
                .putExtra("tier_title", tierTitle)
                .putExtra("post_id", postId);
    }

    public static void openTrainingDetailsActivity(Context context, String hashkey, String levelId) {
        start(context, new Intent(context, TrainingDetailsActivity.class).putExtra("hashkey", hashkey).putExtra("level_id", levelId));
    }

    public static void openCompletionCongratulation(Activity activity) {
        start(activity, new Intent(activity, CongratulationActivity.class));
    }

    public static void openFullScreenAudio(Context context, AudioModel audioModel) {
        start(context, AudioFullScreenActivity.buildIntent(context, audioModel));
    }

    // ---- contests, leaderboard and live stream

    public static void openSelfieContestActivity(Context context, int pageIndex, String contestId) {
        start(context, new Intent(context, VotingContestActivity.class)
                .putExtra(VotingContestActivity.KEY_INDEX, pageIndex)
                .putExtra(VotingContestActivity.CONTEST, contestId));
    }

    public static void openViralityContest(Activity activity, int contestId, int requestCode) {
        startForResult(activity, new Intent(activity, AppSharingContestActivity.class)
                .putExtra("virality-contest-id", contestId), requestCode);
    }

    public static void openChallengeSteps(Context context, String challengeId) {
        start(context, new Intent(context, ChallengeCategoryActivity.class).putExtra("challenge_id", challengeId));
    }

    public static void openSpotlightDetails(Context context, SpotlightModel model, List<Integer> filterTags) {
        start(context, SpotlightActivity.buildIntent(context, model,
                filterTags == null ? null : new ArrayList<>(filterTags)));
    }

    public static void openTopUser(Context context, List<Integer> tagIds, String operator) {
        start(context, new Intent(context, TopUsersActivity.class)
                .putIntegerArrayListExtra(SelectingTagsActivity.SELECTED_TAGS_IDS,
                        tagIds == null ? new ArrayList<>() : new ArrayList<>(tagIds))
                .putExtra(SelectingTagsActivity.SELECTED_FILTER, operator));
    }

    public static void openViewLiveStreamActivity(Activity activity, FetchLiveStreamResponse liveStream) {
        start(activity, new Intent(activity, ViewLiveStreamActivity.class).putExtra("live_stream_data", liveStream));
    }

    // ---- images

    public static void openImageViewerActivity(Activity activity, String imagePath, String imageName, String tag) {
        startForResult(activity, new Intent(activity, ImageViewerActivity.class)
                .putExtra("image_path", imagePath)
                .putExtra("image_name", imageName)
                .putExtra("tag", tag), REQUEST_IMAGE_VIEWER);
    }

    public static void openImageViewerActivity(Context context, String imageUrl) {
        start(context, new Intent(context, ImageViewerActivity.class).putExtra("image_url", imageUrl));
    }

    public static void openImageSliderActivity(Context context, List<AssetData> assets, int position) {
        start(context, new Intent(context, ImageSliderActivity.class)
                .putExtra("assets", Parcels.wrap(assets)).putExtra("position", position));
    }

    public static void openPhotosManager(Activity activity, ArrayList<MediaItem> mediaItems) {
        startForResult(activity, new Intent(activity, PhotosManagerActivity.class)
                .putParcelableArrayListExtra(PhotosManagerActivity.MEDIA_LIST, mediaItems), REQUEST_PHOTOS_MANAGER);
    }

    // ---- chat

    public static void openConversation(Activity activity, ChatRoomItem chatRoomItem) {
        start(activity, new Intent(activity, ConversationActivitySkylab.class)
                .putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(chatRoomItem)));
    }

    /** A conversation that first creates its room (with the picked photos, if any). */
    public static void openConversation(Activity activity, CreateChatRoomRequest room, ArrayList<MediaItem> medias,
                                        ChatRoomItem chatRoomItem) {
        Intent intent = new Intent(activity, ConversationActivitySkylab.class)
                .putExtra("arg_create_room", Parcels.wrap(room))
                .putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(chatRoomItem));
        if (medias != null) intent.putParcelableArrayListExtra(PhotosManagerActivity.MEDIA_LIST, medias);
        start(activity, intent);
    }

    public static void openChatDetail(Activity activity, ChatRoomItem chatRoomItem) {
        startForResult(activity, new Intent(activity, ChatInfoOneToOneActivity.class)
                .putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(chatRoomItem)), ConversationActivitySkylab.REQUEST_INFO);
    }

    public static void openChatGroupDetail(Activity activity, ChatRoomItem chatRoomItem, String roomTitle) {
        startForResult(activity, new Intent(activity, ChatInfoGroupActivity.class)
                .putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(chatRoomItem))
                .putExtra("ROOM_TITLE", roomTitle), ConversationActivitySkylab.REQUEST_INFO);
    }

    public static void openComposeChatHome(Activity activity, String mode, int requestCode) {
        startForResult(activity, new Intent(activity, ComposeChatActivity.class).putExtra("mode", mode), requestCode);
    }

    public static void openCreateChatScreen(Activity activity, String mode) {
        start(activity, new Intent(activity, CreateChatActivity.class).putExtra("mode", mode));
    }

    public static void openSelectedContacts(Activity activity, ArrayList<ChatContactItem> contacts, int requestCode) {
        startForResult(activity, new Intent(activity, SelectedContactsActivity.class)
                .putExtra(SelectedContactsActivity.SELECTED_CONTACTS_KEY, (Serializable) contacts), requestCode);
    }

    public static void openSelectingTags(Activity activity, List<Integer> selectedTagIds, String operator,
                                         int requestCode, boolean nonFriendRestrict) {
        startForResult(activity, selectingTags(activity, selectedTagIds, operator, nonFriendRestrict), requestCode);
    }

    public static void openSelectingTags(Activity activity, List<Integer> selectedTagIds, String operator,
                                         int requestCode, boolean isBroadcast, boolean nonFriendRestrict) {
        startForResult(activity, selectingTags(activity, selectedTagIds, operator, nonFriendRestrict)
                .putExtra(SelectingTagsActivity.IS_BROADCAST, isBroadcast), requestCode);
    }

    private static Intent selectingTags(Activity activity, List<Integer> selectedTagIds, String operator,
                                        boolean nonFriendRestrict) {
        return new Intent(activity, SelectingTagsActivity.class)
                .putIntegerArrayListExtra(SelectingTagsActivity.SELECTED_TAGS_IDS,
                        selectedTagIds == null ? new ArrayList<>() : new ArrayList<>(selectedTagIds))
                .putExtra(SelectingTagsActivity.SELECTED_FILTER, operator)
                .putExtra("non_friend_restrict", nonFriendRestrict);
    }

    public static void openListParticipantOfTagActivity(Activity activity, List<Integer> tagIds, String operator,
                                                        boolean nonFriendRestrict) {
        start(activity, new Intent(activity, ListParticipantOfTagActivity.class)
                .putIntegerArrayListExtra("selected_tags_id", new ArrayList<>(tagIds))
                .putExtra("operator", operator)
                .putExtra("non_friend_restrict", nonFriendRestrict));
    }

    public static void openEditParticipant(Activity activity, ChatRoomItem chatRoomItem, List<UserEntity> users) {
        startForResult(activity, new Intent(activity, EditParticipantActivity.class)
                .putExtra("roomid", Parcels.wrap(chatRoomItem))
                .putExtra("contacts", Parcels.wrap(users)), ChatInfoGroupActivity.EDIT_PARTICIPANT_REQUEST_CODE);
    }

    public static void openListParticipant(Activity activity, ChatRoomItem chatRoomItem) {
        openListParticipantFromChatInfo(activity, chatRoomItem, true);
    }

    public static void openListParticipantFromChatInfo(Activity activity, ChatRoomItem chatRoomItem, boolean canEdit) {
        openListParticipantFromChatInfo(activity, Integer.valueOf(chatRoomItem.room_id), chatRoomItem.room_id, canEdit);
    }

    public static void openListParticipantFromChatInfo(Activity activity, Integer groupId, String clientGroupId,
                                                       boolean canEdit) {
        start(activity, new Intent(activity, ParticipantListAvtivity.class)
                .putExtra("roomid", clientGroupId)
                .putExtra("groupId", groupId == null ? 0 : groupId)
                .putExtra("inv_edit_user", canEdit));
    }

    public static void sendBroadLockChat(Context context) {
        sendBroadcast(context, "com.belredex.allysian.update.lockchat");
    }

    // ---- contacts and tags

    public static void openExistingUser(Activity activity, List<String> userIds) {
        startForResult(activity, new Intent(activity, ExistingUsersActivity.class)
                .putStringArrayListExtra("contacts", userIds == null ? null : new ArrayList<>(userIds)), REQUEST_EXISTING_USERS);
    }

    public static void openAddContacts(Activity activity, List<UserEntity> users) {
        startForResult(activity, new Intent(activity, AddContactsActivity.class)
                .putExtra("arg_user_obj", Parcels.wrap(users)), REQUEST_SELECT_CONTACTS);
    }

    public static void openFriendContacts(Activity activity, List<Contact> contacts) {
        startForResult(activity, new Intent(activity, com.belredex.allysian.ui.contacts.invite_friends.SelectedContactsActivity.class)
                .putExtra("arg_user_obj", Parcels.wrap(contacts)), REQUEST_SELECT_CONTACTS);
    }

    public static void openFriendContactsNewTag(Activity activity, List<UserEntity> users) {
        startForResult(activity, new Intent(activity, com.belredex.allysian.ui.tags.new_tag.SelectedContactsActivity.class)
                .putExtra("arg_user_obj", Parcels.wrap(users)), REQUEST_SELECT_CONTACTS);
    }

    public static void openSelectPrivateTags(Activity activity, UserEntity user) {
        startForResult(activity, new Intent(activity, SelectPrivateTagsActivity.class)
                .putExtra("arg_user_obj", Parcels.wrap(user)), REQUEST_PRIVATE_TAGS);
    }

    public static void openAddContactsToTag(Activity activity, String tagName, List<Tags> tags) {
        start(activity, new Intent(activity, AddContactsToTagActivity.class)
                .putExtra("name_tag", tagName)
                .putExtra("arg_list_tag_obj", Parcels.wrap(tags)));
    }

    public static void openEditPrivateTags(Activity activity, List<Tags> tags) {
        start(activity, new Intent(activity, EditPrivateTagsActivity.class).putExtra("arg_tag_obj", Parcels.wrap(tags)));
    }

    public static void openAssignTags(Activity activity, List<Tags> tags) {
        startForResult(activity, new Intent(activity, AssignTagActivity.class)
                .putExtra("arg_tag_obj", Parcels.wrap(tags)), REQUEST_ASSIGN_TAGS);
    }

    public static void openEditContacts(Activity activity, Tags tag, List<UserEntity> users) {
        startForResult(activity, new Intent(activity, EditContactActivity.class)
                .putExtra("arg_tag_obj", Parcels.wrap(tag))
                .putExtra("arg_user_obj", Parcels.wrap(users)), REQUEST_EDIT_CONTACTS);
    }

    public static void openEditTags(Activity activity, List<UserEntity> users, Tags tag, List<Tags> tags) {
        startForResult(activity, new Intent(activity, EditTagActivity.class)
                .putExtra("arg_user_obj", Parcels.wrap(users))
                .putExtra("arg_tag_obj", Parcels.wrap(tag))
                .putExtra("arg_list_tag_obj", Parcels.wrap(tags)), REQUEST_EDIT_TAGS);
    }

    public static void openTagDetails(Activity activity, Tags tag, List<Tags> tags, boolean isProfile) {
        Intent intent = new Intent(activity, TagDetailsActivity.class)
                .putExtra("arg_tag_obj", Parcels.wrap(tag))
                .putExtra("is_profile", isProfile);
        if (tags != null) intent.putExtra("arg_list_tag_obj", Parcels.wrap(tags));
        start(activity, intent);
    }

    /** A tag just created with its members. */
    public static void openTagDetails(Activity activity, List<UserEntity> users, Tags tag, List<Tags> tags) {
        start(activity, new Intent(activity, TagDetailsActivity.class)
                .putExtra("arg_tag_obj", Parcels.wrap(tag))
                .putExtra("arg_user_obj", Parcels.wrap(users))
                .putExtra("arg_list_tag_obj", Parcels.wrap(tags)));
    }

    // Results handed back to the screen that opened a picker.

    public static void openResultUsers(Activity activity, List<UserEntity> users) {
        finishWithResult(activity, new Intent().putExtra("arg_user_obj", Parcels.wrap(users)));
    }

    public static void openResultUsersEditTags(Activity activity, List<UserEntity> users, String title) {
        finishWithResult(activity, new Intent().putExtra("arg_user_obj", Parcels.wrap(users)).putExtra("arg_title", title));
    }

    public static void openResultUsersAndTags(Activity activity, List<UserEntity> users, List<Tags> tags) {
        finishWithResult(activity, new Intent()
                .putExtra("arg_user_obj", Parcels.wrap(users)).putExtra("arg_tag_obj", Parcels.wrap(tags)));
    }

    public static void openResultUserAndTags(Activity activity, UserEntity user, List<Tags> tags) {
        finishWithResult(activity, new Intent()
                .putExtra("arg_user_obj", Parcels.wrap(user)).putExtra("arg_tag_obj", Parcels.wrap(tags)));
    }

    public static void openResultContact(Activity activity, List<Contact> contacts) {
        finishWithResult(activity, new Intent().putExtra("arg_user_obj", Parcels.wrap(contacts)));
    }

    public static void openResultContactNewTag(Activity activity, List<UserEntity> users) {
        finishWithResult(activity, new Intent().putExtra("arg_user_obj", Parcels.wrap(users)));
    }

    // ---- web pages and other apps

    public static void openSkyLabWebView(Context context, String url) {
        openSkyLabWebView(context, url, "");
    }

    public static void openSkyLabWebView(Context context, String url, String title) {
        start(context, new Intent(context, SkylabWebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    public static void openWebExternalURL(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        WebHelper.openUrlByExternalBrowser(context, url.startsWith("http") ? url : "http://" + url);
    }

    public static void openEmailActivity(Activity activity, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email == null ? "" : email, null))
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        start(activity, Intent.createChooser(intent, null));
    }

    /** The SMS composer for the numbers (separated by ';') with the text. */
    public static void openCallMessage(Activity activity, String numbers, String text) {
        start(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers)).putExtra("sms_body", text));
    }

    public static void openCallNumber(Activity activity, String phone) {
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone == null ? "" : phone, null)));
    }

    public static void openAppMaps(Context context, String address) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address == null ? "" : address))));
    }

    public static void openMap(Activity activity, String latitude, String longitude, String title) {
        String label = title == null ? "" : "(" + title + ")";
        start(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + Uri.encode(label))));
    }

    // ---- broadcasts

    public static void sendBroadUpdateWL(Context context) {
        sendBroadcast(context, "com.belredex.allysian.update.wl");
    }

    public static void sendBroadDeleteActivity(Context context) {
        sendBroadcast(context, "com.belredex.allysian.delete.activity");
    }
}
