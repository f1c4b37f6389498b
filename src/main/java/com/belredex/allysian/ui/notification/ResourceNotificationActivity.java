/*
 * Opens the content a push notification points to. onCreate reads the resource type and id from
 * the launching intent's extras, or a video_id for live video, binds a
 * ResourceNotificationPresenter, and starts one presenter request for that type. The presenter
 * then calls back into the View methods implemented here, which navigate through Navigator.
 * Schedule notifications instead show a confirm dialog whose button returns to MainActivity.
 * Selfie types are first looked up in VotingContestManager's cache and fetched only when they are
 * not there.
 */
package com.belredex.allysian.ui.notification;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChannelItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.ContactItem;
import com.belredex.allysian.data.entities.PostItem;
import com.belredex.allysian.data.enums.NotificationActionType;
import com.belredex.allysian.data.enums.NotificationResourceType;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.voting.VotingContestActivity;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

public class ResourceNotificationActivity extends BaseActivity implements ResourceNotificationPresenter.View, DialogInterface.OnClickListener {

    /**
     * Intent extra keys used by callers to pass the resource id and the numeric resource type.
     */
    public static final String RESOURCE_ID_KEY = "RESOURCE_ID_KEY";
    public static final String RESOURCE_TYPE_KEY = "RESOURCE_TYPE_KEY";
    private ProgressDialog progressDialog;
    /**
     * Holds the type as decimal text, because it is both compared with getString() values and
     * parsed as an int.
     */
    private String mTypeId;
    private String mResourceId;
    /**
     * Holds either the notification message text or, for live video, the video id.
     */
    private String mMessage;
    private ResourceNotificationPresenter resourceNotificationPresenter;

    /**
     * The environment id from preferences, passed to the live video request.
     */
    private String userEvenId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_notification);

        userEvenId = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID);
        Log.e("EnvID",userEvenId);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A video_id extra takes priority over the other keys. The type becomes LIVE_VIDEO,
            // the resource id comes from NotificationActionType.LIVE_VIDEO's value, and the
            // message field carries the video id.
            if(extras.containsKey("video_id")){
                // have liveVideo id
                mTypeId = NotificationResourceType.LIVE_VIDEO.getString();
                mResourceId = NotificationActionType.LIVE_VIDEO.getValue()+"";
                if (extras.containsKey("video_id"))
                    mMessage = extras.getString("video_id");
            }
        else {
                if (extras.containsKey(RESOURCE_ID_KEY))
                    mResourceId = extras.getString(RESOURCE_ID_KEY);

                if (extras.containsKey(RESOURCE_TYPE_KEY))
                    mTypeId = extras.getString(RESOURCE_TYPE_KEY);

                if (extras.containsKey("message"))
                    mMessage = extras.getString("message");
            }

        }

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);

        resourceNotificationPresenter = new ResourceNotificationPresenter(contestsDataRepository);
        resourceNotificationPresenter.bindView(this);

        // If either the type or the id is missing, no request starts and the activity just shows
        // its layout.
        if (mTypeId != null && mResourceId != null) {
            // Integer.valueOf throws NumberFormatException unless the type is decimal text. The
            // parsed value is used only by the selfie range check at the end.
            int typeId = Integer.valueOf(mTypeId);

            if (mTypeId.equals(NotificationResourceType.ACTIVITY.getString())) {

                resourceNotificationPresenter.getActivityResource(mTypeId, mResourceId);
                return;
            }

            if (mTypeId.equals(NotificationResourceType.LIVE_VIDEO.getString())) {
                // call api for fetch your Live Video
                resourceNotificationPresenter.fetchLiveStatus();
                return;
            }

            if (mTypeId.equals(NotificationResourceType.POST.getString())) {

                resourceNotificationPresenter.getPostResource(mTypeId, mResourceId);
                return;
            }

            if (mTypeId.equals(NotificationResourceType.CHANNEL.getString())) {
                resourceNotificationPresenter.getChannelResource(mTypeId, mResourceId);
                return;
            }

            if (mTypeId.equals(NotificationResourceType.CHAT.getString())) {
                resourceNotificationPresenter.getChatResource(mTypeId, mResourceId);
                return;
            }

            if (mTypeId.equals(NotificationResourceType.CONTACT.getString())) {
                resourceNotificationPresenter.getContactResource(mTypeId, mResourceId);
                return;
            }

            if (mTypeId.equals(NotificationResourceType.SCHEDULE.getString())) {
                this.dismissProgressDialog();
                // This activity is the dialog's click listener, so pressing its button runs
                // onClick below.
                DialogFactory.showConfirmDialog(this, this.getString(R.string.title_information), mMessage, this).show();
                return;
            }

            if (mTypeId.equals(NotificationResourceType.SELFIE_WIN_HAS_BADGE.getString())) {
                resourceNotificationPresenter.getBadgeResource(mTypeId, mResourceId);
                return;
            }

            // The range starts at SELFIE_VOTE, inclusive, and stops before SELFIE_WIN_HAS_BADGE,
            // which has already been handled above. handleSelfie then acts only on SELFIE_VOTE and
            // SELFIE_WIN_NO_BADGE.
            if ((typeId >= NotificationResourceType.SELFIE_VOTE.getValue()) && (typeId < NotificationResourceType.SELFIE_WIN_HAS_BADGE.getValue())) {
                handleSelfie(typeId);
            }
        }
    }

    private void handleSelfie(int typeId) {
        if ((typeId == NotificationResourceType.SELFIE_VOTE.getValue()) || (typeId == NotificationResourceType.SELFIE_WIN_NO_BADGE.getValue())) {
            // check current activity
            Selfie item = VotingContestManager.getsInstance().getSelfie(mResourceId);

            String currentActivity = PreferencesManager.getPreferenceByKey(getApplicationContext(), "current_activity");
            // If VotingContestActivity is recorded as the current screen, this activity finishes
            // so that screen stays in front. Otherwise a cached selfie opens the contest directly,
            // and a missing one is fetched first.
            if (!currentActivity.equals(VotingContestActivity.TAG)) {
                if (item != null) {
                    Navigator.openSelfieContestActivity(this, 0, mResourceId);

                } else {
                    resourceNotificationPresenter.getSelfieDatas(mResourceId);
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void showPopupBadge(BadgeEntity badge) {
        this.dismissProgressDialog();
        // The badge dialog is shown by id; dismissBadgeDialog below finishes this activity when it
        // closes.
        DialogFactory.showBadgeDetailDialog(badge.id, getSupportFragmentManager());
    }

    private void showProgressDialog(String message) {
        // Each call creates a new dialog and replaces the previous reference; setCancelable(false)
        // stops the user from dismissing it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void goToActivityCardDetail(ActivityItem activityItem) {
        Navigator.openActivityCardDetail(this, activityItem);
    }

    @Override
    public void goToPostDetail(PostItem postItem, String resourceId) {
        // A post with a channelId opens as a channel post; without one it opens as a training post
        // using its level and tier.
        if (postItem.channelId != null) {
            Navigator.openChannelPostDetail(getContext(), postItem.channelId, resourceId, postItem.channelTitle);
        } else {
            Navigator.openTrainingPostDetail(getContext(), postItem.levelId, postItem.tierId, postItem.tierTitle, resourceId);
        }
    }

    @Override
    public void goToChatDetail(ChatRoomItem item) {
        Navigator.openConversation(ResourceNotificationActivity.this, item);
        // Finishes after opening the chat, so pressing back does not return to this empty screen.
        finish();
    }

    @Override
    public void showMessageError() {
        Toast.makeText(this, getString(R.string.message_error_occur), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goToChannelDetail(ChannelItem channelItem) {
        Navigator.openChannelDetail(this, channelItem.channel_id);
    }

    @Override
    public void gotoContactDetail(ContactItem item) {
        Log.e(">>>>","This is the action");

        // On the first call a white-label presenter is built and its user environment is
        // requested. Only in that callback is the presenter stored and the profile opened, and
        // this happens whatever isSuccess is. Later calls open the profile directly.
        if(whiteLabelSettingPresenter == null){
            WhiteLabelSettingPresenter mPresenter = new WhiteLabelSettingPresenter();
            mPresenter.bindView(this);
            mPresenter.s3BucketWLSetting();
            mPresenter.callWhiteLabelUserEnv((isSuccess) -> {
                this.whiteLabelSettingPresenter = mPresenter;
                this.whiteLabelSettingPresenter.s3BucketWLSetting();
                Navigator.openUserProfile(this.getContext(), item.initiator.user_id);
            });
            return;
        }
        Navigator.openUserProfile(this.getContext(), item.initiator.user_id);
    }

    @Override
    public void dismissBadgeDialog() {
        super.dismissBadgeDialog();
        finish();
    }

    @Override
    public void gotoSelfieContest() {
        // Navigates only if the selfie is already cached; otherwise nothing happens.
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(mResourceId);
        if (selfie != null) {
            Navigator.openSelfieContestActivity(this, 0, mResourceId);
        }
    }

    @Override
    public void goToViewLiveStream(FetchLiveStreamResponse liveStreamResponse) {
        Navigator.openViewLiveStreamActivity(this, liveStreamResponse);
    }

    @Override
    public void liveStreamIsLive(LiveStreamAcrossResponse response) {
        // When the stream status is true and the default experience flag is set, or when the
        // status is false, the stored ACROSS_PLANET value is used. When the status is true without
        // that flag, "0" is sent.
        String acrossPlanet;

        if(response.getStatus()){
            if(AppSharedPreferences.getInstance().getBoolean(this,AppSharedPreferences.PREF_KEY.IS_DEFAULT_EXP)){
                acrossPlanet = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ACROSS_PLANET);
            } else {
                acrossPlanet = "0";
            }

        } else {
            acrossPlanet = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ACROSS_PLANET);
        }

        resourceNotificationPresenter.getLiveVideo(mTypeId, mResourceId, mMessage, userEvenId, acrossPlanet);
    }

    @Override
    public void onClick (DialogInterface dialog,int which){
        startActivity(new Intent(getContext(), MainActivity.class));
        finish();
    }
}
