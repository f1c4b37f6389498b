/*
 * Runs the app's main tabbed screen. It builds the bottom tabs from the white-label navigation
 * settings held in the static WhiteLabelSettingActivity.whiteLabelSettingPresenter, runs a
 * slide-in side menu, and reacts to socket, broadcast and EventBus events. onCreate injects the
 * presenters, connects the socket listeners and registers receivers. onResume builds the tabs when
 * none exist, applies the language and re-registers the receivers that onPause drops. Presenter
 * results come back through the MainPresenter.View callbacks, such as badge counts, unread chat
 * counts and a live stream chain that ends either in an animated live icon or in opening a stream
 * screen. Socket callbacks update shared managers on the caller's thread and hand view work to
 * runOnUiThread.
 */
package com.belredex.allysian.ui.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.CheckUpdateRequest;
import com.belredex.allysian.data.api.models.GetBadgeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.NotificationActionType;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.event_bus.appsharingcontest.AppSharingContestEvent;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.event_bus.models.EventAudioPlayerUpdateButton;
import com.belredex.allysian.event_bus.models.EventPushNotification;
import com.belredex.allysian.event_bus.selfiecontest.UploadPhotoEventModel;
import com.belredex.allysian.event_bus.selfiecontest.VoteEventModel;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.event_bus.socket.NewChatMessageEvent;
import com.belredex.allysian.event_bus.socket.NewNotificationEvent;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallenge;
import com.belredex.allysian.event_bus.socket.challenge.CompleteStep;
import com.belredex.allysian.event_bus.socket.challenge.RedeemChallenge;
import com.belredex.allysian.event_bus.socket.challenge.RedeemStep;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.live_stream.LiveStreamActivity;
import com.belredex.allysian.live_stream.MostRecentVideoActivity;
import com.belredex.allysian.live_stream.ViewLiveStreamActivity;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.live_stream.model.LiveStreamConfig;
import com.belredex.allysian.live_stream.model.LiveStreamEvent;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.presentation.auth.UserLogOutEvent;
import com.belredex.allysian.services.RegistrationIntentService;
import com.belredex.allysian.services.UpdateReceiver;
import com.belredex.allysian.ui.channel.ChannelActivity;
import com.belredex.allysian.ui.chat_v2.MainChatActivity;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.locations.LocationsActivity;
import com.belredex.allysian.ui.locations.LocationsFavoritesActivity;
import com.belredex.allysian.ui.notification.NotificationActivity;
import com.belredex.allysian.ui.store.SkylabWebViewActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.training.TrainingActivityNew;
import com.belredex.allysian.ui.user.change_ecosystems.ChangeEcosystemsActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.setting.user_interest.UserEditInterestActivity;
import com.belredex.allysian.ui.view.ChatNoficationView;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.ShareUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.WebHelper;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.socket.emitter.Emitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.helpers.GeneralHelper;

@RuntimePermissions
public class MainActivity extends TabActivity implements MainPresenter.View, SyncAddressBookPresenter.View, ListenerUpdateWL, ChatNoficationView.ChangeFocusListener {
    public static final String TAG = "MainActivity";
    /**
     * Request code passed to Navigator.openEditInterestedTagsByMainActivity in onInterestsClick.
     */
    public static final int MAIN_ACTIVITY_OPEN_USER_EDIT_INTERESTS = 1;

    /**
     * ButterKnife fills these fields in onCreate, so they are only usable after
     * ButterKnife.bind(this) has run, which happens after setContentView.
     */
    @BindView(R.id.relativeTopBar) RelativeLayout layoutTopBar;
    @BindView(R.id.btn_setting) TextView btn_setting;
    @BindView(R.id.btn_logout) TextView btn_logout;
    @BindView(R.id.btn_notification) Button btnNotification;
    @BindView(R.id.versionbuild) TextView versionbuild;
    @BindView(R.id.versioncode) TextView versioncode;
    @BindView(R.id.tvAlertNoConnection) TextView tvAlertNoConnection;
    @BindView(R.id.layoutFavorites) RelativeLayout layoutFavorites;
    @BindView(R.id.layoutNotification) RelativeLayout layoutNotification;
    @BindView(R.id.recyclerSecondNavigation) RecyclerView recyclerSecondNavigation;
    @BindView(R.id.imageTitle) ImageView imageTitle;
    @BindView(R.id.img_live) ImageView imgLive;
    @BindView(R.id.txt_live_indicator) AppCompatTextView txt_live_indicator;
    @BindView(R.id.tv_Title) TextView tv_Title;
    @BindView(R.id.chatNotification) ChatNoficationView chatNoficationView;

    /**
     * Injected by the main subcomponent in onCreate, before bindView is called on either
     * presenter. onDestroy sets mainPresenter to null, which is why several socket callbacks check
     * it first.
     */
    @Inject MainPresenter mainPresenter;
    @Inject SyncAddressBookPresenter syncAddressBookPresenter;

    /**
     * blockUI is true while the menu open/close animation runs, and click handlers return early
     * while it is set. isRunning makes the EventBus logout run only once per activity instance.
     * isAskedToSyncAddressBook limits the chat tab's contact sync request to its first tap.
     */
    private boolean blockUI, isRunning = false, isAskedToSyncAddressBook = false;
    private UserEntity mUser;
    private OpenAfterMenuClosed openAfterMenuClosed;
    /**
     * Screen size in pixels, read in onCreate. It is the base for the avatar and logo sizes in
     * resizingImage and resizingMainIcon.
     */
    private Point screenSize;
    /**
     * Horizontal distance, taken from the width_menu dimension, that the main screen slides when
     * the menu opens and back when it closes.
     */
    float menuOpenXPosition;
    /**
     * Set to 1.0 in onCreate, so the scale animations in openMenu and closeMenu go from 1 to 1 and
     * only the translation changes what is seen.
     */
    float menuOpenScaleY;
    private SecondNavigationAdapter secondNavigationAdapter;
    /**
     * Created once by createDownloadImageCompleteListener and passed to both the inactive and
     * active icon downloads. Each completed download calls it once.
     */
    WhiteLabelSettingPresenter.OnDownloadImageCompleteListener downloadImageCompleteListener;
    public TabHost tabHost;
    private WhiteLabelRepository whiteLabelRepository, liveStreamWhiteLabelRepository;
    /**
     * While this is 0, settingWhiteLabel makes the home item the tab selected after a rebuild.
     * onChatTabClick resets it to 0.
     */
    int indexTab = 0;
    /**
     * The main navigation items last applied by settingWhiteLabel. showBadeView, openScreenFromNav
     * and the chat-tab lookup in onResume walk it with the same skipping rules as the tab build.
     */
    private List<WhiteLabelSettingResponse.MobileMainNavigation.Item> items;
    /**
     * One entry per tab added in settingWhiteLabel, pairing the item with its icon view so icons
     * can be set again once downloads finish.
     */
    private List<MissLoadingBottomBar> missLoadBottomBars = new ArrayList<>();
    /**
     * isShowBadgeView gates showBadeView and is cleared while the channels tab is current or after
     * tapping the channels or training tab. isInfoUpdated is set by updateInfoReceiver, read in
     * onResume and cleared in onPause.
     */
    private boolean isShowBadgeView, isShowChatBadgeView, isInfoUpdated;
    /**
     * Badge text for unread chats, found in the chat tab's indicator view. It is looked up lazily
     * in updateUnreadChatsCount if the tab is built after the first count arrives.
     */
    TextView txtChatCount;
    /**
     * Returned by the socket manager when the security listener connects, and handed back in
     * onDestroy so those events can be disconnected.
     */
    private Map<String, Emitter.Listener> userSecuritySocketEvents;
    /**
     * When false, the chat notification view has focus and the delayed runnable leaves it on
     * screen.
     */
    private boolean isHideChatNotification = true;
    private Handler handler = new Handler();
    /**
     * isShowDialogSyncContact lets syncAddressBook run its body only once per activity instance,
     * however many times the permission check calls it.
     */
    private boolean isShowDialogUpdateTag = false, isShowDialogSyncContact = true;
    /**
     * Config from the latest live stream config callback. openAlertDialog and goToViewLiveStream
     * read it, so one of those callbacks must have arrived first.
     */
    private LiveConfigResponse liveConfigResponse;
    private ProgressDialog loadingDialog;
    /**
     * Written by the subscription in showLiveStream when the start-live-stream setting is "on".
     * Read by onCreate to decide whether the live icon is shown.
     */
    boolean canStartLiveStream = false;

    /**
     * Posted by hideChatNotification with a 5 second delay. It rechecks the flag when it runs, so
     * gaining focus in the meantime keeps the notification visible.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isHideChatNotification) {
                chatNoficationView.hideChatNotification();
            }
        }
    };

    /**
     * Reads the across-live-stream setting and, for admins only, requests the admin live stream
     * config with flag 1 for "on" or 0 for anything else. It also saves "1" or "0" under
     * ACROSS_PLANET. The work runs on the io scheduler and the result is handled on the main
     * thread.
     */
    private void updateConfig() {
        new WhiteLabelDataRepository(this).getHaveAbilityToAddStartLiveStreamAcross()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(planet -> {
                    if (UserDBEntity.get().isAdmin()) {
                        mainPresenter.getLiveStreamConfigforAdmin("on".equals(planet.value) ? 1 : 0);
                        AppSharedPreferences.getInstance().putString(this, AppSharedPreferences.PREF_KEY.ACROSS_PLANET, "on".equals(planet.value) ? "1" : "0");
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Animates the live icon. When status is true, each end of the zoom-out sets the live drawable
     * and starts the animation again with the same listener, so it keeps looping until the view
     * gets another animation. When false, it runs once and then sets the idle drawable. The start
     * is wrapped in runOnUiThread because socket callbacks call this method.
     */
    private void startLiveStreamAnimation(boolean status) {
        if (UserDBEntity.get().isAdmin()) {
            Animation zoomOut = AnimationUtils.loadAnimation(MainActivity.this, R.anim.live_zoom_out);
            zoomOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (status) {
                        imgLive.setImageResource(R.drawable.icn_livestream_user_live);
                        Animation zoomOut = AnimationUtils.loadAnimation(MainActivity.this, R.anim.live_zoom_out);
                        // Here "this" is the anonymous listener, so the restarted animation ends
                        // in this same method and keeps the loop going.
                        zoomOut.setAnimationListener(this);
                        imgLive.startAnimation(zoomOut);
                    } else {
                        imgLive.setImageResource(R.drawable.icn_livestream_user_live1);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            runOnUiThread(() -> {
                imgLive.startAnimation(zoomOut);
            });
        } else {
            Animation zoomOut = AnimationUtils.loadAnimation(MainActivity.this, R.anim.live_zoom_out);
            zoomOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (status) {
                        imgLive.setImageResource(R.drawable.icn_livestream_user_live);
                        Animation zoomOut = AnimationUtils.loadAnimation(MainActivity.this, R.anim.live_zoom_out);
                        zoomOut.setAnimationListener(this);
                        imgLive.startAnimation(zoomOut);
                    } else {
                        imgLive.setImageResource(R.drawable.icn_livestream_user_live1);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            runOnUiThread(() -> {
                imgLive.startAnimation(zoomOut);
            });

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == RESULT_OK) {
            boolean isOpenMenu = data.getBooleanExtra("do_open_menu", false);
            if (isOpenMenu) {
                onMenuButtonClick();
            }
        }
    }

    @Override
    public void onChangeFocus(boolean focus) {
        isHideChatNotification = !focus;
        if (!focus) {
            hideChatNotification();
        }
    }

    /**
     * Removes any pending hide before posting a new one, so repeated calls push the hide back
     * instead of queuing several.
     */
    private void hideChatNotification() {
        isHideChatNotification = true;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    @Override
    public void updateWL() {
        setupRecycleView();
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;

        if (whiteLabelSettingPresenter != null) {
            setUpImageLogo(whiteLabelSettingPresenter);
            settingWhiteLabel();
        }
    }

    /**
     * Values of an item's linkto.value that settingWhiteLabel and setToolBarVisibility branch on.
     */
    private static final String HOME_WL = "home";
    private static final String TRAINING_WL = "training";
    private static final String LOCATIONS_WL = "location";
    private static final String TAGS_WL = "tags";
    private static final String CHANNELS_WL = "channels";
    private static final String CHAT_WL = "chat";

    @Override
    public void goToGooglePlay() {
        WebHelper.openUrlByExternalBrowser(this, "https://play.google.com/store/apps/details?id=com.example.sample_brand");
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Only ever reset to NONE, by the mask click and at the end of closeMenu.
     */
    private enum OpenAfterMenuClosed {
        NONE,
        SETTINGS,
        BLOG,
        HELP,
        APP
    }

    private boolean isMenuOpened = false;
    /**
     * Socket callbacks for account-level events. It is connected in listenSocketEvent, and the
     * returned event map is kept for disconnecting in onDestroy.
     */
    private UserSecurityListener userSecurityListener = new UserSecurityListener() {
        @Override
        public void onForceLogoutEvent() {
            // the socket calls on its own thread; the logout shows a dialog and opens a screen
            runOnUiThread(() -> tapedOnLogOut());
        }

        @Override
        public void onForceReloadEvent() {
            Intent intentLoadHomeScreen = HomeActivity.intentToForceReload();
            sendBroadcast(intentLoadHomeScreen);
        }
    };

    /**
     * Receives app socket events. Most handlers refresh counts through the presenter or update
     * shared managers and then post view changes with runOnUiThread.
     */
    private SimpleListener simpleListener = new SimpleListener() {

        @Override
        public void onDeleteRoomEvent(ChatRoomItem roomItem) {
            super.onDeleteRoomEvent(roomItem);
            Intent intent = new Intent();
            intent.putExtra("explose_chat_room_message", Parcels.wrap(roomItem));
            intent.setAction("EXPLOSE_ROOM_CHAT");
            sendBroadcast(intent);
        }

        @Override
        public void onLikeEvent(LikeEvent likeEvent) {
            Log.d("Socket", "onLikeEvent");
            if (mainPresenter != null) {
                mainPresenter.getCountNotificationUnseen();
            }
        }

        @Override
        public void onCommentEvent(CommentEvent commentEvent) {
            Log.d("Socket", "onCommentEvent");
            if (mainPresenter != null) {
                mainPresenter.getCountNotificationUnseen();
            }
        }

        @Override
        public void onNewNotification(NewNotificationEvent event) {
            if (event == null || event.t == NotificationActionType.CHAT.getValue() || !event.show) {
                return;
            }

            // The icon defaults to the launcher icon. Like, comment, create-post and create-chat
            // types each pick their own drawable.
            int iconRes = R.drawable.ic_launcher;

            if (event.t == NotificationActionType.LIKE.getValue()) {
                iconRes = R.drawable.icn_big_heart;
            } else if (event.t == NotificationActionType.COMMENT.getValue()) {
                iconRes = R.drawable.icn_pushnotification_comment;
            } else if (event.t == NotificationActionType.CREATE_POST.getValue()) {
                iconRes = R.drawable.icn_pushnotification_post;
            } else if (event.t == NotificationActionType.CREATE_CHAT.getValue()) {
                iconRes = R.drawable.icn_notification_chat;
            }

            EventPushNotification pushNotification = new EventPushNotification();
            // Takes the id of the first user in event.users, so the list must hold at least one
            // user for this line to succeed.
            pushNotification.user_id = event.users.get(0).user_id;
            pushNotification.user = new UserEntity();
            pushNotification.message = event.message;
            pushNotification.type = event.t;
            pushNotification.icon = iconRes;
            pushNotification.resId = event.id;
            sendPushInApp(pushNotification);
        }

        @Override
        public void onNewMessage(NewChatMessageEvent event) {
            Log.d("Socket", "onNewMessage");

            mainPresenter.getUnreadChatsCount();

            EventPushNotification pushNotification = new EventPushNotification();
            pushNotification.room_id = event.room_id;
            pushNotification.user_id = event.user_id;
            pushNotification.user = event.message.user;
            pushNotification.type = event.t;
            pushNotification.message = event.message.message;
            pushNotification.resId = event.id;
            sendPushInApp(pushNotification);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onNewUnseenChannel() {
            // Checks isDestroyed because the socket can still deliver this after the activity has
            // been torn down. That method needs API 17, hence @TargetApi.
            super.onNewUnseenChannel();
            if (!isDestroyed()) {
                mainPresenter.getBadge();
            }
        }

        @Override
        public void onVote(String contestKey, VoteEventModel model) {
            if (mainPresenter != null) {
                mainPresenter.getCountNotificationUnseen();
            }
        }

        @Override
        public void onUploadPhoto(String contestKey, UploadPhotoEventModel model) {
            if (mainPresenter != null) {
                mainPresenter.getCountNotificationUnseen();
            }
            Selfie selfie = VotingContestManager.getsInstance().getSelfie(model.id);
            if (selfie != null) {
                selfie.addPhoto(model.photo);
            }

            MainActivity.this.runOnUiThread(() -> {
                if (selfie != null) {
                    selfie.updateChildPhotos(model.photo);
                    UserDBEntity userDBEntity = UserDBEntity.get();
                    if (userDBEntity != null && userDBEntity.user_id.equals(model.photo.user.user_id)) {
                        selfie.photo = null;
                    }
                }
            });
        }

        @Override
        public void onCompleteChallenge(CompleteChallenge event) {
            ChallengeManager manager = ChallengeManager.getInstance();
            if (manager != null && event.challenge.is_completed) {
                manager.updateChallengeComplete(event.challenge);
                MainActivity.this.runOnUiThread(() -> manager.updateListenerChallengeComplete(event.challenge));
            }
        }

        @Override
        public void onCompleteChallengeStep(CompleteStep event) {
            if (event != null && event.challenge != null && event.step != null) {
                ChallengeManager manager = ChallengeManager.getInstance();
                if (manager != null) {
                    manager.updateChallengeStepCount(event.challenge);
                    MainActivity.this.runOnUiThread(manager::updateListenerChallengeCountStep);

                    manager.completeStep(String.valueOf(event.step.challenge), event.step);
                    MainActivity.this.runOnUiThread(() -> manager.updateChallengeStep(event.step));
                }
            }
        }

        @Override
        public void onRedeemChallenge(RedeemChallenge event) {
            if (event == null) {
                return;
            }
            ChallengeManager manager = ChallengeManager.getInstance();
            if (manager != null) {
                manager.updateRedeemChallenge(event.challenge);
                MainActivity.this.runOnUiThread(() -> manager.updateChallengeRedeem(event.challenge, event.promo_code));
            }
        }

        @Override
        public void onRedeemStep(RedeemStep event) {
            if (event == null) {
                return;
            }
            ChallengeManager manager = ChallengeManager.getInstance();
            if (manager != null) {
                manager.updateStepRedeemCode(event.challenge_id, event.step, event.step.redeemed_date, event.promo_code);
                MainActivity.this.runOnUiThread(() -> {
                    manager.updateChallengeStepRedeem(event.step, event.promo_code);
                });
            }
        }

        @Override
        public void onNormalWinBadge(WinBadge event) {
            if (event != null) {
                Intent intent = new Intent();
                intent.putExtra("won_badge", Parcels.wrap(event));
                intent.setAction("com.belredex.allysian.won_badge");
                sendBroadcast(intent);
            }
        }

        @Override
        public void onHaveSharingUser(AppSharingContestEvent event) {
            if (event != null) {
                ViralityContestItem item = ViralityContestManager.getsInstance().getViralityContestItem(event.contest_id);
                if (item != null) {
                    int index = item.updateUserList(event, item.viralityContest != null ? item.viralityContest.type_of_action : " ");
                    MainActivity.this.runOnUiThread(() -> item.updateLeaderBoard(index));
                }
            }
        }

        @Override
        public void onCloseSharingContest(CloseAppSharingContestEvent event) {
            if (event != null && event.contest != null) {
                ViralityContestItem item = ViralityContestManager.getsInstance().getViralityContestItem(event.contest.id);
                if (item != null && item.updateViralityContest(event) > 0) {
                    MainActivity.this.runOnUiThread(() -> item.updateUI(event.contest.id));
                }
            }
        }

        @Override
        public void onLiveStreamStopEvent(LiveStreamEvent event) {
            super.onLiveStreamStopEvent(event);
            startLiveStreamAnimation(false);
        }

        @Override
        public void onLiveStreamEvent(LiveStreamEvent event) {
            super.onLiveStreamEvent(event);
            startLiveStreamAnimation(true);
        }

        @Override
        public void onLiveConfigInsert(LiveStreamConfig event) {
            super.onLiveConfigInsert(event);
            getLiveStreamConfig();
        }

        @Override
        public void onLiveConfigUpdate(LiveStreamConfig event) {
            super.onLiveConfigUpdate(event);
            getLiveStreamConfig();
        }
    };

    /**
     * Creates the shared download listener only once. Later calls keep the existing one, so the
     * count it increments stays the field that loadMainNavigationMenuIcons resets.
     */
    private void createDownloadImageCompleteListener() {
        if (downloadImageCompleteListener != null) {
            return;
        }
        downloadImageCompleteListener = result -> {
            // For example, with 4 tabs there are 8 callbacks, one per inactive and one per active
            // icon. Only the 8th and later calls reach the redraw below.
            downloadCount++;

            if (missLoadBottomBars == null) {
                missLoadBottomBars = new ArrayList<>();
            }
            // Icons are re-applied once every inactive and active icon has been downloaded
            if (downloadCount >= missLoadBottomBars.size() * 2) {
                MainActivity.this.runOnUiThread(() -> {
                    WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
                    // Index 0 is the active color and index 1 the default color, the order
                    // UIUtils.setImageDrawable receives in settingWhiteLabel too.
                    int colors[] = new int[]{
                            Color.parseColor(whiteLabelSettingPresenter.getMobileMainNavigationItemColorActive().value), // selected
                            Color.parseColor(whiteLabelSettingPresenter.getMobileMainNavigationItemColor().value)  // default
                    };

                    for (MissLoadingBottomBar missLoadingBottomBar : missLoadBottomBars) {
                        // A downloaded icon is preferred, with the bundled default as fallback,
                        // for both the inactive and active states. The image is set only when both
                        // paths were found.
                        File newFile = whiteLabelSettingPresenter.getMainNavigation(missLoadingBottomBar.item);
                        String inactiveFilePath = null;
                        String activeFilePath = null;
                        if (newFile != null) {
                            inactiveFilePath = newFile.getAbsolutePath();
                        } else {
                            newFile = whiteLabelSettingPresenter.getMainNavigationDefault(missLoadingBottomBar.item);
                            if (newFile != null) {
                                inactiveFilePath = newFile.getAbsolutePath();
                            }
                        }

                        newFile = whiteLabelSettingPresenter.getMainNavigationActive(missLoadingBottomBar.item);
                        if (newFile != null) {
                            activeFilePath = newFile.getAbsolutePath();
                        } else {
                            newFile = whiteLabelSettingPresenter.getMainNavigationActiveDefault(missLoadingBottomBar.item);
                            if (newFile != null) {
                                activeFilePath = newFile.getAbsolutePath();
                            }
                        }
                        if (missLoadingBottomBar.imageView != null) {
                            if (inactiveFilePath != null && activeFilePath != null) {
                                UIUtils.setImageDrawable(missLoadingBottomBar.imageView, inactiveFilePath, activeFilePath, colors);
                            }
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the app as in the foreground. onPause and onDestroy clear this flag, and onResume
        // and onRestart set it again.
        SkylabApplication.IS_APP_OPEN = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_wait_liveStream));
        whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        SkylabApplication.getAppComponent()
                .getMainSubComponent()
                .inject(this);
        registerSocketUpdateWL();
        listenSocketEvent();
        registerBroadcast();

        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        screenSize = GeneralHelper.getInstance().getScreenSize(this);
        menuOpenXPosition = getResources().getDimension(R.dimen.width_menu);
        menuOpenScaleY = 1.0f;
        mainPresenter.bindView(this);
        mainPresenter.getCountNotificationUnseen();
        mainPresenter.trackLogin();
        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);
        isShowBadgeView = true;
        isShowChatBadgeView = true;
        // Called once on its own to start reading the setting, then again in the condition below,
        // where its return value decides whether the live icon is shown.
        showLiveStream();
        // The icon is shown only when the app-level live stream feature is on and
        // canStartLiveStream is true at this point. Admins and other users get the same idle
        // drawable.
        if (SkylabApplication.liveStreamFeature() && showLiveStream()) {
            if (UserDBEntity.get().isAdmin()) {
                imgLive.setImageResource(R.drawable.icn_livestream_user_live1);
            } else {
                imgLive.setImageResource(R.drawable.icn_livestream_user_live1);
            }
            imgLive.setVisibility(View.VISIBLE);
        } else {
            imgLive.setVisibility(View.GONE);
        }
        setupNotification();
        syncAddressBookPresenter.bindView(this);
        syncAddressBookPresenter.getIntentUsers(getIntent());
        UserDBEntity user = UserDBEntity.get();
        if (user != null && !user.required_fill_tag) {
            MainActivityPermissionsDispatcher.syncAddressBookWithPermissionCheck(this);
        }

        // The side menu starts hidden. openMenu makes it visible and closeMenu hides it again when
        // its animation ends.
        findViewById(R.id.menuScreen).setVisibility(View.GONE);

        if ("sample-brand".equals("allysian")) {
            findViewById(R.id.btn_setting).setVisibility(View.GONE);
        }

        registerBroadcastChat();
        registerBroadcastConnection();
        // Registers the @Subscribe methods below. onDestroy unregisters them.
        EventBus.getDefault().register(this);
        showUpdateTag();

        // A message_json extra from the launching intent opens that chat through the presenter.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("message_json"))) {
            mainPresenter.openChat(getIntent().getStringExtra("message_json"));
        }
        MainActivityPermissionsDispatcher.locationAccessWithPermissionCheck(this);

        Bundle bundle = getIntent().getExtras();
        // A deepLinkVideo extra is kept in mDeepLinkVideo so deepLinkVideo can compare the fetched
        // response against it. It is only requested when the extra is non-empty.
        if (bundle != null && bundle.containsKey("deepLinkVideo")) {
            mDeepLinkVideo = bundle.getString("deepLinkVideo");
            if (!TextUtils.isEmpty(mDeepLinkVideo)) {
                mainPresenter.getDeepLinkVideo(mDeepLinkVideo);
            }
        }
        getLiveStreamConfigForLiveStatus();
    }

    private String mDeepLinkVideo;

    // Live stream config for the live status indicator
    private void getLiveStreamConfigForLiveStatus() {
        liveStreamWhiteLabelRepository = new WhiteLabelDataRepository(getContext());
        if (liveStreamWhiteLabelRepository != null && liveStreamWhiteLabelRepository.getHaveAbilityToAddStartLiveStreamAcross() != null) {
            liveStreamWhiteLabelRepository.getHaveAbilityToAddStartLiveStreamAcross()
                    .subscribe(planet -> {
                        mainPresenter.getLiveStreamConfigforAdminLiveStatus("on".equals(planet.value) ? 1 : 0);
                    }, Throwable::printStackTrace);
        }

    }

    /**
     * Subscribes to the start-live-stream setting and returns the current value of
     * canStartLiveStream. That value is whatever the subscription has written when this line runs.
     */
    private boolean showLiveStream() {
        if (whiteLabelRepository != null && whiteLabelRepository.getHaveAbilityToAddStartLiveStream() != null) {
            whiteLabelRepository.getHaveAbilityToAddStartLiveStream()
                    .subscribe(planet -> {
                        canStartLiveStream = "on".equals(planet.value);
                    }, Throwable::printStackTrace);
        }
        return canStartLiveStream;
    }

    // Live stream API
    private void getLiveStreamConfig() {
        liveStreamWhiteLabelRepository = new WhiteLabelDataRepository(getContext());
        if (liveStreamWhiteLabelRepository != null && liveStreamWhiteLabelRepository.getHaveAbilityToAddStartLiveStreamAcross() != null) {
            liveStreamWhiteLabelRepository.getHaveAbilityToAddStartLiveStreamAcross()
                    .subscribe(planet -> {
                        mainPresenter.getLiveStreamConfigforAdmin("on".equals(planet.value) ? 1 : 0);
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * When the stored user must fill in tags, shows a dialog whose dismiss opens the tag update
     * screen.
     */
    private void showUpdateTag() {
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            if (user.required_fill_tag) {
                Timber.e("------------->   Update tag dialog  -------------->>>>");
                DialogFactory.createUpdateTagRequireDialog(((Activity) getContext()), dialogInterface -> {
                    Navigator.openUpdateTagAfterLogin(this);
                }).show();
            }
        }
    }

    /**
     * The contacts tab shows a text title (set by changeContactCount) in place of the logo image.
     */
    private void changeTitleBar(boolean isContact) {
        imageTitle.setVisibility(isContact ? View.GONE : View.VISIBLE);
        tv_Title.setVisibility(isContact ? View.VISIBLE : View.GONE);
    }

    public void changeContactCount(String cnt_power) {
        tv_Title.setText(cnt_power);
    }

    /**
     * Asks the shared white-label presenter, if it exists, to start listening for its socket
     * updates.
     */
    private void registerSocketUpdateWL() {
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            whiteLabelSettingPresenter.listenSocketEvent();
        }
    }

    /**
     * Receiver for white-label update broadcasts. onPause unregisters it and sets it to null, so
     * onResume can tell from the null that it must register again.
     */
    UpdateWLSetting broadCast;

    private void registerBroadcast() {
        // A new receiver is created only when none is held, and it is then registered for the
        // white-label update action.
        IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");
        if (broadCast == null) {
            broadCast = new UpdateWLSetting(this);
        }
        registerReceiver(broadCast, filter);
    }

    private void unregisterBroadcast() {
        // Unregister failures are caught and printed, so calling this twice does no harm.
        try {
            if (broadCast != null) {
                unregisterReceiver(broadCast);
                broadCast = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Connection receiver, registered in onCreate and unregistered only in onDestroy, so the
     * banner also updates while the activity is paused.
     */
    UpdateReceiver updateReceiver;

    private void registerBroadcastConnection() {
        if (updateReceiver == null) {
            updateReceiver = new UpdateReceiver() {
                @Override
                public void handleConnection(int wifiStateDisabled) {
                    // A state of 0 shows the no-connection banner. Any other value hides it.
                    tvAlertNoConnection.setVisibility(wifiStateDisabled == 0
                            ? View.VISIBLE
                            : View.GONE);
                }
            };
        }
        // Listens for both Wi-Fi state changes and general connectivity changes.
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(updateReceiver, filter);
    }

    private void unregisterBroadcastConnection() {
        try {
            if (updateReceiver != null) {
                unregisterReceiver(updateReceiver);
                updateReceiver = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * On Lollipop and newer, the code is split on "-" to build a language plus upper-cased region.
     * For example, "pt-br" becomes pt_BR and "en" becomes en_EN. Only the language part is
     * compared, and only a changed language updates the resources and schedules updateUI 1 second
     * later.
     */
    private void supportLang(String lang) {
        Locale locale = new Locale(lang);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<String> strings = new ArrayList<>(Arrays.asList(lang.split("-")));
            if (strings.size() == 1) {
                locale = new Locale(strings.get(0), strings.get(0).toUpperCase());
            } else if (strings.size() > 1) {
                locale = new Locale(strings.get(0), strings.get(1).toUpperCase());
            }
        }
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        if (!locale.getLanguage().equals(configuration.locale.getLanguage())) {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            handler.postDelayed(this::updateUI, 1000);
        }
    }

    private void updateUI() {
        // Calls onRestart directly to mark the app open again, then reloads the two menu button
        // labels from the new locale's resources.
        onRestart();
        btn_setting.setText(getResources().getString(R.string.txt_menu_setting));
        btn_logout.setText(getResources().getString(R.string.txt_menu_log_out));
    }

    /**
     * Makes a new adapter on each call and fills it from the white-label secondary navigation when
     * the presenter has one. Otherwise the list stays empty.
     */
    private void setupRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerSecondNavigation.setLayoutManager(linearLayoutManager);
        secondNavigationAdapter = new SecondNavigationAdapter(getLayoutInflater(), this);
        recyclerSecondNavigation.setAdapter(secondNavigationAdapter);

        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.mainSecondaryNavigationList() != null) {
            secondNavigationAdapter.setDataSource(whiteLabelSettingPresenter.mainSecondaryNavigationList());
        }
    }

    @Override
    protected void onPause() {
        Timber.e("On Pause ----->");
        SkylabApplication.IS_APP_OPEN = false;
        getTabHost().setOnTabChangedListener(null);
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterBroadcast();
        isInfoUpdated = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.e("onResume ----->");
        getLanguageWL();
        SkylabApplication.IS_APP_OPEN = true;
        TabWidget tb = this.tabHost.getTabWidget();
        // With no tabs yet and no usable navigation settings, a new presenter is made and stored
        // in the static field. s3BucketWLSetting is then called on it and its listeners are hooked
        // up before the tabs are drawn from it.
        if (((tb.getTabCount() == 0))) {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null || WhiteLabelSettingActivity.whiteLabelSettingPresenter.mainMobileNavigationList() == null) {
                WhiteLabelSettingPresenter whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
                whiteLabelSettingPresenter.setmContext(this);
                whiteLabelSettingPresenter.s3BucketWLSetting();
                WhiteLabelSettingActivity.whiteLabelSettingPresenter = whiteLabelSettingPresenter;
                registerBroadcast();
                listenSocketEvent();
                registerSocketUpdateWL();
            }
            setUpImageLogo(WhiteLabelSettingActivity.whiteLabelSettingPresenter);
            setupRecycleView();
            settingWhiteLabel();
        }

        if (broadCast == null) {
            registerBroadcast();
        }
        // The same receiver handles both actions. onReceive tells them apart.
        registerReceiver(mReceiver, new IntentFilter("newNotificationAction"));
        registerReceiver(mReceiver, new IntentFilter("newLiveStreamNotification"));

        findViewById(R.id.clickMask).setVisibility(isMenuOpened ? View.VISIBLE : View.GONE);
        TabHost tabHost = getTabHost();

        fillUserDetails();

        resizingImage(findViewById(R.id.userImage));

        // Shows the hard-coded build number and version name in the menu.
        versioncode.setText(getString(R.string.version, 187));
        versionbuild.setText(getString(R.string.buildversion, "3.2.7"));

        tabHost.setOnTabChangedListener(this);

        hideSoftKeyboard();

        mainPresenter.getUnreadChatsCount();

        CheckUpdateRequest checkUpdateRequest = new CheckUpdateRequest();
        checkUpdateRequest.device = Build.MANUFACTURER;
        checkUpdateRequest.platform = "android";
        checkUpdateRequest.version = "3.2.7";

        // Coming back from group info selects the chat tab. Its index counts only items that
        // become tabs; for example, items [home, divider, chat] give home index 0, skip the
        // divider and give chat index 1.
        if (getIntent().getBooleanExtra("is_group_info_back", false)) {
            if (items != null && !items.isEmpty()) {
                int tabIndex = 0;
                for (int i = 0; i < items.size(); i++) {
                    WhiteLabelSettingResponse.MobileMainNavigation.Item item = items.get(i);
                    if (item.linkto == null || item.linkto.value == null || "divider".equals(item.linkto.value)) {
                        continue;
                    }
                    if (CHAT_WL.equals(item.linkto.value)) {
                        tabHost.setCurrentTab(tabIndex);
                        break;
                    }
                    tabIndex++;
                }
            }
        }
        // Set by updateInfoReceiver while the activity was in the background, so the required-tags
        // dialog is checked again.
        if (isInfoUpdated) {
            showUpdateTag();
        }
        showLiveStream();
        getLiveStreamConfigForLiveStatus();
    }

    /**
     * The saved language code wins. Without one, the presenter's default language is used, then
     * "en". With no saved code and no presenter, the locale is left as it is.
     */
    public void getLanguageWL() {
        String languageCode = FileUtils.getCurrentLanguageCode(this);
        if (!TextUtils.isEmpty(languageCode)) {
            supportLang(languageCode);
        } else if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String defaultLang = WhiteLabelSettingActivity.whiteLabelSettingPresenter.defaultLanguage();
            if (!TextUtils.isEmpty(defaultLang)) {
                supportLang(defaultLang);
            } else {
                supportLang("en");
            }
        }
    }

    /**
     * Downloads the top-bar logo when it is not stored locally and write permission is granted. It
     * then shows, in order of preference, the local file (needs read permission), the remote logo
     * from the settings without memory caching, or the logo from the default settings.
     */
    private void setUpImageLogo(WhiteLabelSettingPresenter whiteLabelSettingPresenter) {
        if (whiteLabelSettingPresenter != null) {
            ImageView imageView = findViewById(R.id.imageTitle);
            resizingMainIcon(imageView);
            File file = whiteLabelSettingPresenter.getBrandingMobileSpecificLogoTopNav();
            if (file == null) { // Download Branding Mobile Specific Logo Top Navigation
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    whiteLabelSettingPresenter.downloadBrandingMobileSpecificLogoTopNav();
                }
            }
            WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav logo = whiteLabelSettingPresenter.onBrandingMobileSpecificLogoTopNav();

            if (file != null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Picasso.with(this)
                        .load(file)
                        .into(imageView);
            } else if (logo != null) {
                Picasso.with(this)
                        .load(AWSUtils.getUri(logo.asset_path, logo.asset_name).toString())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(imageView);
            } else {

                WhiteLabelSettingResponse whiteLabelSettingDefault = whiteLabelSettingPresenter.getWhiteLabelSettingDefault();
                if (whiteLabelSettingDefault != null) {
                    WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav navigation = whiteLabelSettingDefault.branding_mobile_specific_logo_top_nav;
                    AWSUtils.displayImageFromWhiteLabel(this, imageView,
                            null, navigation.asset_path,
                            navigation.asset_name);
                }
            }
        }
    }

    /**
     * Resets the shared download count before starting both icon batches, so the listener's
     * threshold counts only this round's callbacks.
     */
    protected void loadMainNavigationMenuIcons() {
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            downloadCount = 0;
            createDownloadImageCompleteListener();
            whiteLabelSettingPresenter.downloadMainNavigation(downloadImageCompleteListener);
            whiteLabelSettingPresenter.downloadMainNavigationActive(downloadImageCompleteListener);
        }
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    protected void onNeverAskStoragePermission() {
        (new AlertDialog.Builder(getContext()))
                .setMessage(getString(R.string.storage_permission_details))
                .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> Navigator.openDeviceAppSetting(MainActivity.this))
                .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Builds the bottom tabs from the main navigation items. All existing tabs are cleared first,
     * each item's tab type is chosen by linkto.value, and the selection is restored by tag at the
     * end. Each tab gets its own click listener that sets the top bar's visibility and switches
     * tabs explicitly.
     */
    protected void settingWhiteLabel() {
        layoutTopBar.setVisibility(View.VISIBLE);
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            setUpImageLogo(whiteLabelSettingPresenter);

            loadMainNavigationMenuIcons();
            // color navigation
            if (whiteLabelSettingPresenter.getMobileMainNavigationBackgroundColor() != null) {
                findViewById(android.R.id.tabs).setBackgroundColor(Color.parseColor(whiteLabelSettingPresenter.getMobileMainNavigationBackgroundColor().value));
            }

            if (whiteLabelSettingPresenter.mainMobileNavigationList() != null) {
                final LayoutInflater inflater = getLayoutInflater();
                this.items = whiteLabelSettingPresenter.mainMobileNavigationList();
                int colorActive = Color.parseColor(whiteLabelSettingPresenter.getMobileMainNavigationItemColorActive().value);
                int colorInactive = Color.parseColor(whiteLabelSettingPresenter.getMobileMainNavigationItemColor().value);

                // A state list where the selected state takes the active color and every other
                // state the inactive one, used for the tab titles.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected}, // selected
                        new int[]{}  // default
                };

                int[] colors = new int[]{
                        colorActive, // selected
                        colorInactive  // default
                };
                ColorStateList colorStateList = new ColorStateList(states, colors);
                // The selected tag is saved before clearing so the same tab can be selected again
                // after the rebuild. A home item can replace it, as below.
                String currentTag = tabHost.getCurrentTabTag();
                tabHost.clearAllTabs();
                missLoadBottomBars.clear();

                for (int i = 0; i < items.size(); i++) {
                    final WhiteLabelSettingResponse.MobileMainNavigation.Item item = this.items.get(i);

                    // Items with no link value and divider items get no tab, and these same rules
                    // decide tab indexes elsewhere.
                    if (item.linkto == null || item.linkto.value == null) {
                        continue;
                    }

                    if ("divider".equals(item.linkto.value)) {
                        continue;
                    }

                    final Intent intent = new Intent();

                    // A downloaded icon is preferred, with the bundled default as fallback. An
                    // icon is drawn only when both the inactive and active paths exist; otherwise
                    // the download listener may draw it later.
                    File newFile = whiteLabelSettingPresenter.getMainNavigation(item);
                    String inactiveFilePath = null;
                    String activeFilePath = null;
                    if (newFile != null) {
                        inactiveFilePath = newFile.getAbsolutePath();
                    } else {
                        newFile = whiteLabelSettingPresenter.getMainNavigationDefault(item);
                        if (newFile != null) {
                            inactiveFilePath = newFile.getAbsolutePath();
                        }
                    }

                    newFile = whiteLabelSettingPresenter.getMainNavigationActive(item);
                    if (newFile != null) {
                        activeFilePath = newFile.getAbsolutePath();
                    } else {
                        newFile = whiteLabelSettingPresenter.getMainNavigationActiveDefault(item);
                        if (newFile != null) {
                            activeFilePath = newFile.getAbsolutePath();
                        }
                    }

                    MissLoadingBottomBar missLoadingBottomBar = new MissLoadingBottomBar();
                    missLoadingBottomBar.item = item;
                    switch (item.linkto.value) {
                        case CHAT_WL:
                            intent.setClass(this, MainChatActivity.class);
                            View chatView = inflater.inflate(R.layout.tab_item_chat, null, false);

                            // Tapping the inner chat area runs onChatTabClick, which selects tab
                            // index 0.
                            ButterKnife.<View>findById(chatView, R.id.flChat).setOnClickListener(v -> {
                                onChatTabClick();
                            });
                            txtChatCount = ButterKnife.findById(chatView, R.id.txtChat);

                            TabSpec tabSpecChat = tabHost.newTabSpec("Chat")
                                    .setIndicator(chatView)
                                    .setContent(intent);
                            ImageView imageView = ButterKnife.findById(chatView, R.id.ivChat);
                            missLoadingBottomBar.imageView = imageView;
                            if (imageView != null) {
                                if (inactiveFilePath != null && activeFilePath != null) {
                                    UIUtils.setImageDrawable(imageView, inactiveFilePath, activeFilePath, colors);
                                }
                            }

                            TextView txtChatContent = ButterKnife.findById(chatView, R.id.txtChatContent);
                            if (txtChatContent != null) {
                                txtChatContent.setText(item.title);
                                txtChatContent.setTextColor(colorStateList);
                            }

                            tabHost.addTab(tabSpecChat);

                            // The index is read right after addTab, so it is this tab's position
                            // among the tabs actually added.
                            final int chatTabIndex = getTabWidget().getTabCount() - 1;
                            getTabWidget().getChildAt(chatTabIndex).setOnClickListener(v -> {
                                setToolBarVisibility(item.linkto.value);
                                MainActivity.this.tabHost.setCurrentTab(chatTabIndex);
                                // The first tap on the chat tab asks for contact permission and a
                                // sync. Later taps skip it.
                                if (!isAskedToSyncAddressBook) {
                                    isAskedToSyncAddressBook = true;
                                    MainActivityPermissionsDispatcher.syncAddressBookWithPermissionCheck(MainActivity.this);
                                }
                            });
                            break;
                        case CHANNELS_WL:
                            intent.setClass(this, ChannelActivity.class);
                            View newContentView = inflater.inflate(R.layout.tab_item_channels, null, false);
                            TabSpec tabSpecChannel = tabHost.newTabSpec("Channels")
                                    .setIndicator(newContentView)
                                    .setContent(intent);
                            imageView = ButterKnife.findById(newContentView, R.id.ivChannel);
                            missLoadingBottomBar.imageView = imageView;
                            if (imageView != null) {
                                if (inactiveFilePath != null && activeFilePath != null) {
                                    UIUtils.setImageDrawable(imageView, inactiveFilePath, activeFilePath, colors);
                                }
                            }
                            TextView btnTabChannel = ButterKnife.findById(newContentView, R.id.btnTabChannel);
                            if (btnTabChannel != null) {
                                btnTabChannel.setText(item.title);
                                btnTabChannel.setTextColor(colorStateList);
                            }
                            tabHost.addTab(tabSpecChannel);

                            final int channelsTabIndex = getTabWidget().getTabCount() - 1;
                            getTabWidget().getChildAt(channelsTabIndex)
                                    .setOnClickListener(v -> {
                                        setToolBarVisibility(item.linkto.value);
                                        MainActivity.this.tabHost.setCurrentTab(channelsTabIndex);
                                        // Tapping the channels tab hides its badge and turns off
                                        // showBadeView until onTabChanged sets it again.
                                        if (getTabHost() != null) {
                                            isShowBadgeView = false;
                                            TextView badgeChannel = ButterKnife.findById(newContentView, R.id.txtChannel);
                                            badgeChannel.setVisibility(View.GONE);
                                        }
                                    });
                            break;

                        case TRAINING_WL:
                            intent.setClass(this, TrainingActivityNew.class);
                            View newContentTraining = inflater.inflate(R.layout.tab_item_training, null, false);
                            TabSpec tabSpecTraining = tabHost.newTabSpec("Training")
                                    .setIndicator(newContentTraining)
                                    .setContent(intent);
                            imageView = ButterKnife.findById(newContentTraining, R.id.ivTraining);
                            missLoadingBottomBar.imageView = imageView;
                            if (imageView != null) {
                                if (inactiveFilePath != null && activeFilePath != null) {
                                    UIUtils.setImageDrawable(imageView, inactiveFilePath, activeFilePath, colors);
                                }
                            }

                            TextView btnTraining = ButterKnife.findById(newContentTraining, R.id.btnTabTraining);
                            if (btnTraining != null) {
                                btnTraining.setText(item.title);
                            }
                            btnTraining.setTextColor(colorStateList);

                            tabHost.addTab(tabSpecTraining);

                            final int trainingTabIndex = getTabWidget().getTabCount() - 1;
                            getTabWidget().getChildAt(trainingTabIndex)
                                    .setOnClickListener(v -> {
                                        setToolBarVisibility(item.linkto.value);
                                        MainActivity.this.tabHost.setCurrentTab(trainingTabIndex);
                                        // Tapping the training tab hides its badge in the same way
                                        // as the channels tab.
                                        if (getTabHost() != null) {
                                            isShowBadgeView = false;
                                            TextView badgeTraining = ButterKnife.findById(newContentTraining, R.id.txtTraining);
                                            badgeTraining.setVisibility(View.GONE);
                                        }
                                    });
                            break;
                        case LOCATIONS_WL:
                            // Locations
                            intent.setClass(this, LocationsActivity.class);
                            View newContentLocation = inflater.inflate(R.layout.tab_item_locations, null, false);
                            TabSpec tabSpecLocation = tabHost.newTabSpec("Locations")
                                    .setIndicator(newContentLocation)
                                    .setContent(intent);
                            imageView = ButterKnife.findById(newContentLocation, R.id.ivLocations);
                            missLoadingBottomBar.imageView = imageView;
                            if (imageView != null) {
                                if (inactiveFilePath != null && activeFilePath != null) {
                                    UIUtils.setImageDrawable(imageView, inactiveFilePath, activeFilePath, colors);
                                }
                            }
                            TextView btnLocations = ButterKnife.findById(newContentLocation, R.id.btnTabLocations);
                            if (btnLocations != null) {
                                btnLocations.setText(item.title);
                            }
                            btnLocations.setTextColor(colorStateList);
                            tabHost.addTab(tabSpecLocation);

                            final int locationsTabIndex = getTabWidget().getTabCount() - 1;
                            getTabWidget().getChildAt(locationsTabIndex)
                                    .setOnClickListener(v -> {
                                        setToolBarVisibility(item.linkto.value);
                                        MainActivity.this.tabHost.setCurrentTab(locationsTabIndex);
                                    });
                            break;
                        case HOME_WL:
                            // While indexTab is 0, the home item's title becomes the tag to
                            // select, so the rebuild lands on home.
                            if (indexTab == 0) {
                                currentTag = item.title;
                            }
                        // The cases fall through. Home, internal_url, set-interests and
                        // change-ecosystem items all get the extras below them, and all reach
                        // default. For example, a home item with a non-empty linkto_url also
                        // carries url, title, key_interests, key_change_ecosystems and an empty
                        // action-name extra.
                        case "internal_url":
                            if (!TextUtils.isEmpty(item.linkto_url)) {
                                intent.putExtra("url", item.linkto_url);
                                intent.putExtra("title", item.title);
                            }
                        case "set-interests":
                            intent.putExtra("key_interests", TAG);
                        case "change-ecosystem":
                            intent.putExtra("key_change_ecosystems", TAG);
                            intent.putExtra(ChangeEcosystemsActivity.BUNDLE_ARG_ACTION_NAME, "");
                        default:
                            intent.setClass(this, getClassByLinkto(item.linkto.value));
                            View newContentHome = inflater.inflate(R.layout.tab_item_home, null, false);
                            // The tab tag is the item's title. onTabChanged and setCurrentTabByTag
                            // match tabs by that title.
                            TabSpec tabSpecHome = tabHost.newTabSpec(item.title)
                                    .setIndicator(newContentHome)
                                    .setContent(intent);
                            imageView = newContentHome.findViewById(R.id.ivHome);
                            missLoadingBottomBar.imageView = imageView;
                            if (imageView != null) {
                                if (inactiveFilePath != null && activeFilePath != null) {
                                    UIUtils.setImageDrawable(imageView, inactiveFilePath, activeFilePath, colors);
                                }
                            }
                            TextView btnHome = newContentHome.findViewById(R.id.titleNavigation);
                            if (btnHome != null) {
                                btnHome.setText(item.title);
                                btnHome.setTextColor(colorStateList);
                            }
                            tabHost.addTab(tabSpecHome);

                            final Class<?> classT = getClassByLinkto(item.linkto.value);
                            final int tabIndex = getTabWidget().getTabCount() - 1;
                            getTabWidget().getChildAt(tabIndex)
                                    .setOnClickListener(v -> {
                                        // External links open the browser without switching tabs.
                                        // share_the_app runs the share flow without switching.
                                        // Other items switch first and then let putEvent show any
                                        // dialog or action for that link type.
                                        if ("external_url".equals(item.linkto.value)) {
                                            Navigator.openWebExternalURL(MainActivity.this, item.linkto_url);
                                        } else {
                                            setToolBarVisibility(item.linkto.value);
                                            if (!"share_the_app".equals(item.linkto.value)) {
                                                MainActivity.this.tabHost.setCurrentTab(tabIndex);
                                            }
                                            putEvent(item.linkto.value, classT);
                                        }
                                    });
                            break;
                    }

                    // Added for every item that became a tab, in tab order, including ones whose
                    // icon is already drawn.
                    missLoadBottomBars.add(missLoadingBottomBar);
                }

                tabHost.setCurrentTabByTag(currentTag);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Maps a link value to the activity shown as the tab's content. Any value not listed, such as
     * "task_type", falls back to HomeActivity.
     */
    private Class<?> getClassByLinkto(String linkto) {
        switch (linkto) {
            case "home":
                return HomeActivity.class;
            case "training":
                return TrainingActivityNew.class;
            case "tags":
                return TagMenuActivity.class;
            case "location":
                return LocationsActivity.class;
            case "external_url":
            case "internal_url":
                return SkylabWebViewActivity.class;
            case "contacts":
                return ContactsActivity.class;
            case "notification_center":
                return NotificationActivity.class;
            case "profile":
                return ProfileActivity.class;
            case "set-interests":
                return UserEditInterestActivity.class;
            case "change-ecosystem":
                return ChangeEcosystemsActivity.class;
            default:
                return HomeActivity.class;
        }
    }

    /**
     * Runs a tab's extra action after it is selected. In the default case, a value other than
     * "home" that resolved to HomeActivity, meaning an unlisted type, shows the coming-soon
     * dialog.
     */
    private void putEvent(String linkTo, Class<?> clsFrom) {
        switch (linkTo) {
            case "task_type":
                DialogFactory.showSimpleDialog(this, "", getString(R.string.message_coming_soon));
                break;
            case "next_available_lesson":
                mainPresenter.getNextOpenLesson();
                break;
            case "share_the_app":
                onShareClick();
                break;
            case "email_support":
                Navigator.openEmailActivity(this, getSupportEmail(), getSupportEmailSubject());
                break;
            case "coming":
                DialogFactory.showSimpleDialog(this, "", getString(R.string.message_coming_soon));
                break;
            default:
                if (!HOME_WL.equals(linkTo) && clsFrom.equals(HomeActivity.class)) {
                    DialogFactory.showSimpleDialog(this, "", getString(R.string.message_coming_soon));
                }
                break;
        }
    }

    /**
     * Returns null when there is no presenter or it has no support email. The subject method below
     * follows the same rule.
     */
    private String getSupportEmail() {
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.getSupportEmail() != null) {
            return whiteLabelSettingPresenter.getSupportEmail();
        } else {
            return null;

        }
    }

    private String getSupportEmailSubject() {
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.getSupportEmailSubject() != null) {
            return whiteLabelSettingPresenter.getSupportEmailSubject();
        } else {
            return null;

        }
    }

    private void setToolBarVisibility(String value) {
        // Tags and web-link tabs hide the top bar. Every other link type shows it.
        boolean isHide = (TAGS_WL.equals(value) || "external_url".equals(value) || "internal_url".equals(value));
        layoutTopBar.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mainPresenter.getBadge();
        mainPresenter.getUnreadChatsCount();
    }

    @Override
    public void showNotificationUnseen(int count) {
        // Only a positive count shows and updates the button. A count of 0 leaves it as it was,
        // and onNotificationButtonClick hides it.
        if (count > 0 && btnNotification != null) {
            btnNotification.setVisibility(View.VISIBLE);
            btnNotification.setText(String.valueOf(count));
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context intentContext, Intent intent) {
            // For the live stream action, a stop extra wins over a start extra. Any other
            // registered action refreshes the unseen notification count.
            if (intent.getAction().equalsIgnoreCase("newLiveStreamNotification")) {
                if (intent.getExtras().containsKey("live_stream_stop")) {
                    startLiveStreamAnimation(false);
                } else if (intent.getExtras().containsKey("live_stream_start")) {
                    startLiveStreamAnimation(true);
                }
            } else {
                mainPresenter.getCountNotificationUnseen();
            }
        }
    };

    @Override
    protected void onRestart() {
        // The flag is set before super, so it is already true when the rest of the restart runs.
        SkylabApplication.IS_APP_OPEN = true;
        super.onRestart();
    }

    @Override
    public void showBadeView(GetBadgeResponse badgeResponse) {
        // Walks items with the same skipping rules as the tab build, so index is the tab position.
        // A badge is shown only for the channels and training items, and only when their count is
        // above 0.
        if (isShowBadgeView) {
            int index = 0;
            for (WhiteLabelSettingResponse.MobileMainNavigation.Item temporaryItem : items) {
                if (temporaryItem.linkto == null || temporaryItem.linkto.value == null || "divider".equals(temporaryItem.linkto.value)) {
                    continue;
                }
                if (temporaryItem.key.equals("mobile_main_navigation_channels") && badgeResponse.channels.text > 0) {
                    TextView txtBadget = MainActivity.this.getTabHost().getTabWidget().getChildTabViewAt(index).findViewById(R.id.txtChannel);
                    txtBadget.setVisibility(View.VISIBLE);
                    txtBadget.setText(String.valueOf(badgeResponse.channels.text));
                } else if (temporaryItem.key.equals("mobile_main_navigation_training") && badgeResponse.training.text > 0) {
                    TextView txtBadget = MainActivity.this.getTabHost().getTabWidget().getChildTabViewAt(index).findViewById(R.id.txtTraining);
                    txtBadget.setVisibility(View.VISIBLE);
                    txtBadget.setText(String.valueOf(badgeResponse.training.text));
                }

                index++;
            }
        }

    }

    @Override
    public void showLearnDialogUi() {
        DialogFactory.createDialogError(this, getString(R.string.home_dialog_learn_message));
    }

    @Override
    public void updateUnreadChatsCount(int count) {
        if (txtChatCount == null && tabHost != null) {
            txtChatCount = ButterKnife.findById(tabHost, R.id.txtChat);
        }
        if (txtChatCount != null) {
            txtChatCount.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
            txtChatCount.setText(String.valueOf(count));
        }
    }

    @Override
    public void showLoadingLoginUi() {
        loadingDialog.show();
    }

    @Override
    public void hideLoadingLoginUi() {
        hideLoadingDialog();
    }

    @Override
    public void lifeStreamConfigResponse(LiveConfigResponse config) {
        liveConfigResponse = config;
        Log.e("LiveStream", "" + liveConfigResponse.getId());
        mainPresenter.fetchLiveStatus();
    }

    @Override
    public void lifeStreamConfigResponseForLiveStatus(LiveConfigResponse config) {
        liveConfigResponse = config;
        mainPresenter.fetchLiveStatusforBlink();
    }

    @Override
    public void goToViewLiveStream(FetchLiveStreamResponse response) {
        if (UserDBEntity.get().isAdmin()) {
            if (!TextUtils.isEmpty(response.getAdmin()) && response.getLive()) {
                if (response.getLive()) {
                    Intent intent = new Intent(this, ViewLiveStreamActivity.class);
                    intent.putExtra("live_stream_data", response);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, LiveStreamActivity.class);
                intent.putExtra("live_stream_config", liveConfigResponse);
                intent.putExtra("flag", "" + mainPresenter.mFlag);
                startActivity(intent);
            }
        } else {
            if (TextUtils.isEmpty(response.getAdmin())) {
                Toast.makeText(this, getResources().getString(R.string.no_liveStreamAvailable), Toast.LENGTH_LONG).show();
            } else {
                if (response.getLive()) {
                    Intent intent = new Intent(this, ViewLiveStreamActivity.class);
                    intent.putExtra("live_stream_data", response);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MostRecentVideoActivity.class);
                    intent.putExtra("live_stream_data", response);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void deepLinkVideo(FetchLiveStreamResponse response) {
        if (response != null && !TextUtils.isEmpty(response.getVideoId()) && response.getVideoId().equalsIgnoreCase(mDeepLinkVideo) && response.getLive() && response.getExperience().equalsIgnoreCase(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID))) {
            Intent intent = new Intent(this, ViewLiveStreamActivity.class);
            intent.putExtra("live_stream_data", response);
            startActivity(intent);
        }

        if (response != null && !TextUtils.isEmpty(response.getVideoId()) && response.getVideoId().equalsIgnoreCase(mDeepLinkVideo) && !response.getLive() && response.getExperience().equalsIgnoreCase(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID))) {
            Toast.makeText(this, getResources().getString(R.string.no_liveStreamAvailable), Toast.LENGTH_LONG).show();
        }

        if (response != null && !TextUtils.isEmpty(response.getVideoId()) && response.getVideoId().equalsIgnoreCase(mDeepLinkVideo) && response.getLive() && !response.getExperience().equalsIgnoreCase(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID))) {
            Toast.makeText(this, getResources().getString(R.string.livestream_belong_to_another_exp), Toast.LENGTH_LONG).show();
        }

        if (response != null && !TextUtils.isEmpty(response.getVideoId()) && response.getVideoId().equalsIgnoreCase(mDeepLinkVideo) && !response.getLive() && !response.getExperience().equalsIgnoreCase(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID))) {
            Toast.makeText(this, getResources().getString(R.string.livestream_belong_to_another_exp), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void liveStreamStatus(FetchLiveStreamResponse response) {
        if (UserDBEntity.get().isAdmin()) {
            if (!TextUtils.isEmpty(response.getAdmin()) && response.getLive() && UserDBEntity.get().user_id.equalsIgnoreCase(response.getAdmin())) {
                openAlertDialog(response.getId(), response.getVideoId(), response.getTitle());
            } else if (response.getLive()) {
                startLiveStreamAnimation(true);
            } else {
                startLiveStreamAnimation(false);
            }

        } else {
            if (response.getLive()) {
                startLiveStreamAnimation(true);
            } else {
                startLiveStreamAnimation(false);
            }
        }
    }

    @Override
    public void liveStreamCloseStatus(boolean status) {
        if (status) {
            AppSharedPreferences.getInstance().clearPrefs(MainActivity.this, AppSharedPreferences.PREF_KEY.LIVE_STREAM_STATUS);
        }
        AppSharedPreferences.getInstance().clearPrefs(MainActivity.this, AppSharedPreferences.PREF_KEY.LIVE_STREAM_ID);
    }

    @Override
    public void liveStreamIsLive(LiveStreamAcrossResponse liveStreamAcrossResponse) {
        int flagLive = liveStreamAcrossResponse.getStatus() ? AppSharedPreferences.getInstance().getBoolean(MainActivity.this, AppSharedPreferences.PREF_KEY.IS_DEFAULT_EXP) ? mainPresenter.mFlag : 0 : mainPresenter.mFlag;
        mainPresenter.getLiveVideo(flagLive);
    }

    @Override
    public void liveStreamIsLiveBlink(LiveStreamAcrossResponse liveStreamAcrossResponse) {
        int flagLive = liveStreamAcrossResponse.getStatus() ? AppSharedPreferences.getInstance().getBoolean(MainActivity.this, AppSharedPreferences.PREF_KEY.IS_DEFAULT_EXP) ? mainPresenter.mFlag : 0 : mainPresenter.mFlag;
        mainPresenter.getLiveVideoStatus(flagLive);
    }

    /**
     * OK closes the stream using the stored config's id, so liveConfigResponse must already be
     * set. Cancel does nothing but dismiss.
     */
    private void openAlertDialog(int id, String videoID, String title) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.close_live_stream));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mainPresenter.closeLiveStream(liveConfigResponse.getId(), videoID, id, title);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showContentSyncUi() {

    }

    @Override
    public void showErrorSyncUi(@NonNull Throwable error) {

    }

    @Override
    public void showLoadingSyncUi() {

    }

    @Override
    public void ignore() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logOutUserSubscriber(UserLogOutEvent userLogOutEvent) {
        if (!isRunning) {
            isRunning = true;
            tapedOnLogOut();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void completedAudioPostCast(EventAudioPlayerUpdateButton event) {
        Timber.e("Audio was completed.....");
        mainPresenter.updateAudioPost(event);
    }


    /**
     * Hides the name when both parts are empty. Each part is trimmed and missing ones become
     * empty, so first "Ana" with no last name gives "Ana " with a trailing space.
     */
    private void fillUserDetails() {
        UserDBEntity user = UserDBEntity.get();
        if (user == null) {
            return;
        }
        TextView textView = findViewById(R.id.txtNavMenuName);
        textView.setVisibility(
                (TextUtils.isEmpty(user.first_name) && TextUtils.isEmpty(user.last_name))
                        ? View.GONE
                        : View.VISIBLE);
        String userName = String.format("%s %s",
                (user.first_name != null) ? user.first_name.trim() : "",
                (user.last_name != null) ? user.last_name.trim() : "");
        textView.setText(userName);
        AWSUtils.displayUserThumbnail(this, (ImageView) findViewById(R.id.userImage), DataMapper.getUser(user));
    }

    /**
     * Makes the avatar a square one sixth of the screen width. A 1080 pixel wide screen gives 180
     * by 180.
     */
    private void resizingImage(ImageView imageView) {
        ViewGroup.LayoutParams p = imageView.getLayoutParams();
        p.width = screenSize.x / 6;
        p.height = screenSize.x / 6;
        imageView.setLayoutParams(p);
    }

    /**
     * Sizes the logo to half the screen width by one eighth. A 1080 pixel wide screen gives 540 by
     * 135.
     */
    private void resizingMainIcon(ImageView imageView) {
        ViewGroup.LayoutParams p = imageView.getLayoutParams();
        p.width = screenSize.x / 2;
        p.height = screenSize.x / 8;
        imageView.setLayoutParams(p);
    }

    /**
     * Slides the main screen right by menuOpenXPosition while the menu slides in from -150,-150
     * and narrows from double width, over 300 ms. blockUI stays set for the whole animation.
     * isMenuOpened and the click mask change only when it ends or is cancelled.
     */
    private void openMenu() {
        View mainScreen = findViewById(R.id.mainScreen);
        View menuScreen = findViewById(R.id.menuScreen);
        menuScreen.setVisibility(View.VISIBLE);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(
                ObjectAnimator.ofFloat(mainScreen, "translationX", 0, menuOpenXPosition),
                ObjectAnimator.ofFloat(mainScreen, "scaleX", 1, menuOpenScaleY),
                ObjectAnimator.ofFloat(mainScreen, "scaleY", 1, menuOpenScaleY),
                ObjectAnimator.ofFloat(menuScreen, "translationX", -150, 0),
                ObjectAnimator.ofFloat(menuScreen, "translationY", -150, 0),
                ObjectAnimator.ofFloat(menuScreen, "scaleX", 2, 1),
                ObjectAnimator.ofFloat(menuScreen, "scaleY", 1, 1)
        );

        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                blockUI = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                View clickMask = findViewById(R.id.clickMask);
                blockUI = false;
                isMenuOpened = true;
                clickMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                View clickMask = findViewById(R.id.clickMask);
                blockUI = false;
                isMenuOpened = true;
                clickMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.setDuration(300).start();
    }

    /**
     * Reverses the open animation over 300 ms and moves the menu to -100,-100. The main screen's x
     * property is animated back to 0. The menu view is hidden and the click mask removed only once
     * the animation ends or is cancelled.
     */
    public void closeMenu() {
        View mainScreen = findViewById(R.id.mainScreen);
        final View menuScreen = findViewById(R.id.menuScreen);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(
                ObjectAnimator.ofFloat(mainScreen, "x", menuOpenXPosition, 0),
                ObjectAnimator.ofFloat(mainScreen, "scaleX", menuOpenScaleY, 1),
                ObjectAnimator.ofFloat(mainScreen, "scaleY", menuOpenScaleY, 1),
                ObjectAnimator.ofFloat(menuScreen, "translationX", 0, -100),
                ObjectAnimator.ofFloat(menuScreen, "translationY", 0, -100),
                ObjectAnimator.ofFloat(menuScreen, "scaleX", 1, 1),
                ObjectAnimator.ofFloat(menuScreen, "scaleY", 1, 1)
        );

        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                blockUI = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                blockUI = false;
                isMenuOpened = false;
                findViewById(R.id.clickMask).setVisibility(View.GONE);
                if (openAfterMenuClosed == null) {
                    openAfterMenuClosed = OpenAfterMenuClosed.NONE;
                }
                openAfterMenuClosed = OpenAfterMenuClosed.NONE;
                menuScreen.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                blockUI = false;
                View clickMask = findViewById(R.id.clickMask);
                isMenuOpened = false;
                clickMask.setVisibility(View.GONE);
                menuScreen.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animSet.setDuration(300).start();
    }

    /**
     * Tab tags fixed by settingWhiteLabel for chat, locations and channels. Other tabs use the
     * item title as their tag, so the contacts check matches a tab titled exactly "contacts".
     */
    private static final String TAG_CHAT = "Chat";
    private static final String TAG_LOCATIONS = "Locations";
    private static final String TAG_CHANNELS = "Channels";
    private static final String TAG_CONTACTS = "contacts";

    @Override
    public void onTabChanged(String tag) {
        Log.d(TAG, "tabId: " + tag);
        if (getCurrentFocus() != null) {
            hideSoftKeyboard();
        }
        switch (tag) {
            case TAG_CHAT:
                if (txtChatCount != null) {
                    txtChatCount.getVisibility();
                }
                layoutNotification.setVisibility(View.GONE);
                layoutFavorites.setVisibility(View.GONE);
                break;
            case TAG_LOCATIONS:
                layoutNotification.setVisibility(View.GONE);
                layoutFavorites.setVisibility(View.VISIBLE);
                break;
            default:
                layoutNotification.setVisibility(View.VISIBLE);
                layoutFavorites.setVisibility(View.GONE);
                break;
        }

        changeTitleBar(tag.equals(TAG_CONTACTS));

        isShowChatBadgeView = !tag.equals(TAG_CHAT);
        isShowBadgeView = !tag.equals(TAG_CHANNELS);
    }

    @Override
    public void onBackPressed() {
        if (isMenuOpened) {
            closeMenu();
        } else {
            exitApp();
        }
    }

    @Override
    public void onSupportEmailClick(String email, String subject) {
        Navigator.openEmailActivity(this, email, subject);
    }

    @Override
    public void onInterestsClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        Navigator.openEditInterestedTagsByMainActivity(this, MAIN_ACTIVITY_OPEN_USER_EDIT_INTERESTS);
        if (openScreenFromNav(item)) {
            layoutTopBar.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    public void onChangeEcosystems(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        Navigator.openUserChangeEcosystems(this, (item != null) ? item.title : "");
        closeMenu();
    }

    @OnClick(2131362529)
    public void onChangeViralityContest() {
    }

    /****
     * Socket event
     */

    private void listenSocketEvent() {
        userSecuritySocketEvents = Dependencies.getSocketManager().connect(userSecurityListener);
        Dependencies.getSocketManager().connect(simpleListener);
    }

    /**
     * Broadcasts the notification as a Parcels-wrapped extra under the new-message action, for
     * whichever receiver shows in-app pushes.
     */
    private void sendPushInApp(EventPushNotification event) {
        Intent intent = new Intent();
        intent.putExtra("push_notification_in_app", Parcels.wrap(event));
        intent.setAction("com.belredex.allysian.new.message");
        sendBroadcast(intent);
    }

    /**
     * @return is menu opened
     */
    public boolean isMenuOpen() {
        return isMenuOpened;
    }

    /**
     * Shows the dialog built by DialogFactory.createLogoutDialog.
     */
    public void exitApp() {
        DialogFactory.createLogoutDialog(this)
                .show();
    }

    /**
     * Starts the registration service only while the sentTokenToServer flag in NOTIFICATION_PRE is
     * false.
     */
    private void setupNotification() {
        SharedPreferences sharedPreferences = getSharedPreferences("NOTIFICATION_PRE", Context.MODE_PRIVATE);
        boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
        if (!sentToken) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            intent.setAction("com.google.android.gms.gcm.NOTIFICATION_OPEN");
            RegistrationIntentService.enqueueWork(this, intent);
        }
    }

    private void onChatTabClick() {
        // Selects the first tab, index 0, and resets indexTab with it.
        indexTab = 0;
        getTabHost().setCurrentTab(indexTab);
    }

    /**
     * Open notification screen
     */
    @OnClick(R.id.btn_notification)
    public void onNotificationButtonClick() {
        // Opening notifications hides the unseen count button until showNotificationUnseen shows a
        // positive count again.
        Navigator.openNotificationActivity(this);
        btnNotification.setVisibility(View.GONE);
    }

    /**
     * Open location favorite
     */
    @OnClick(R.id.layoutFavorites)
    public void onFavoriteClicked() {
        startActivity(new Intent(getContext(), LocationsFavoritesActivity.class));
    }

    @OnClick(R.id.imgBtnMenu)
    public void onMenuButtonClick() {
        // Taps during an animation are ignored. Otherwise the menu toggles.
        if (!blockUI) {
            if (!isMenuOpened) {
                openMenu();
            } else {
                closeMenu();
            }
        }
    }

    /**
     * The mask is visible only while the menu is open, so tapping outside the menu closes it.
     */
    @OnClick(R.id.clickMask)
    public void onMaskClick() {
        if (!blockUI) {
            openAfterMenuClosed = OpenAfterMenuClosed.NONE;
            closeMenu();
        }
    }

    @Override
    public void onHomeListener() {
        Navigator.openHomeActivity(this);
    }

    @Override
    public void tapedOnContact(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        // Side-menu items act only when the menu is fully open and not animating.
        if (blockUI || !isMenuOpened) {
            return;
        }
        Navigator.openContacts(this);
    }

    @Override
    public void tapedOnStore(String linkto, String linkto_url, WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        if (blockUI || !isMenuOpened) {
            return;
        }
        // The item's link value decides between the external browser and the in-app web view. The
        // in-app view gets linkto_url and the item title.
        if ("external_url".equals(item.linkto.value)) {
            Navigator.openWebExternalURL(this, item.linkto_url);
        } else {
            Navigator.openSkyLabWebView(this, linkto_url, item.title);
        }
    }

    @Override
    public void onComingSoonListener() {
        DialogFactory.showSimpleDialog(this, getString(R.string.message_coming_soon));
    }

    @Override
    public void onChannelClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        closeMenu();
        tabHost.setCurrentTabByTag(item.linkto.title);
        layoutTopBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTrainingClick(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        closeMenu();
        tabHost.setCurrentTabByTag(item.linkto.title);
        layoutTopBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChatClick() {
        Navigator.openMainChatScreen(this);
    }

    @Override
    public void onShareClick() {
        ShareUtils shareUtils = new ShareUtils(getContext());
        shareUtils.shareTheApp(() -> mainPresenter.shareApp());
    }

    @Override
    public void onSelfieClick() {
        DialogFactory.showSimpleDialog(this, getText(R.string.message_coming_soon).toString());
    }

    @Override
    public void onNotificationCenter() {
        Navigator.openNotificationActivity(this);
    }

    @Override
    public void onNextAvailableLesson() {
        mainPresenter.getNextOpenLesson();
    }

    @Override
    public void onProfileClick() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) {
            return;
        }
        Navigator.openUserProfile(getContext(), userDBEntity.user_id);
    }

    /**
     * open screen inside
     *
     * @param item MobileSecondaryNavigation.Item
     */
    private boolean openScreenFromNav(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        for (WhiteLabelSettingResponse.MobileMainNavigation.Item navItem : items) {
            if ("on".equals(navItem.value) && item.linkto != null &&  navItem.linkto != null && item.linkto.value.equals(navItem.linkto.value)) {
                closeMenu();
                tabHost.setCurrentTabByTag(item.linkto.title);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTagsListener(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        if (openScreenFromNav(item)) {
            layoutTopBar.setVisibility(View.GONE);
        } else {
            Navigator.openTagMenuActivity(getApplicationContext());
        }
    }

    @OnClick(R.id.btn_logout)
    public void tapedOnLogOut() {
        if (blockUI) {
            return;
        }
        mainPresenter.processLogout(this);
    }

    @OnClick(R.id.btn_setting)
    public void tapedOnSetting() {
        Navigator.openSettingActivity(this);
        closeMenu();
    }

    @OnClick(R.id.userImage)
    public void tapedOnAvatar() {
        if (blockUI || !isMenuOpened) {
            return;
        }
        closeMenu();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) {
            return;
        }
        Navigator.openUserProfile(getContext(), userDBEntity.user_id);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideSoftKeyboard() {
        getWindow()
                .getDecorView()
                .getRootView()
                .post(() -> UIUtils.hideSoftKeyboard(this));
    }

    @Override
    public void updateChecked(String message, boolean isChecked, boolean requestUpdate) {
        if (isChecked || requestUpdate) {
            Bundle args = new Bundle();
            args.putString("current_version", message == null ? "3.2.7" : message);
            args.putBoolean("alert_update", isChecked);
            args.putBoolean("required_update", requestUpdate);
            args.putInt("blur_id", R.id.mainContainer);
            DialogFactory.showUpdateDialog(getFragmentManager(), args, this);
        }
    }

    /**
     * Links a navigation item to its tab icon view so the download listener can redraw the icon
     * later.
     */
    private class MissLoadingBottomBar {
        WhiteLabelSettingResponse.MobileMainNavigation.Item item;
        ImageView imageView;
    }

    /**
     * Number of icon downloads finished since loadMainNavigationMenuIcons last reset it.
     */
    private int downloadCount = 0;

    public interface UserSecurityListener {
        void onForceLogoutEvent();

        void onForceReloadEvent();
    }

    /**
     * Shared by both never-ask dialogs. onNoClick dismisses whichever one was stored last.
     */
    private Dialog permissionDialog;

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    protected void onNeverAskContactsSelected() {
        String title = getString(R.string.address_book_permission_dialog_title);
        String message = getString(R.string.address_book_permission_dialog_message);
        String positiveButton = getString(R.string.dialog_allow_button_title);
        String negativeButton = getString(R.string.dialog_dont_allow_button_title);

        permissionDialog = DialogHelper.constructAlertDialogWithTwoButtons(this, title, message,
                positiveButton, negativeButton, new DialogHelper.OnDialogYesNoButtonClickedListener() {
                    @Override
                    public void onYesClick() {
                        Navigator.openDeviceAppSetting(MainActivity.this);
                    }

                    @Override
                    public void onNoClick() {
                        permissionDialog.dismiss();
                    }
                });

        permissionDialog.show();
    }


    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    protected void onNeverAskLocation() {
        String title = getString(R.string.edit_user_location_show_alert_header);
        String message = getString(R.string.location_permission);
        String positiveButton = getString(R.string.dialog_allow_button_title);
        String negativeButton = getString(R.string.dialog_dont_allow_button_title);
        permissionDialog = DialogHelper.constructAlertDialogWithTwoButtons(this, title, message,
                positiveButton, negativeButton, new DialogHelper.OnDialogYesNoButtonClickedListener() {
                    @Override
                    public void onYesClick() {
                        Navigator.openDeviceAppSetting(MainActivity.this);
                    }

                    @Override
                    public void onNoClick() {
                        permissionDialog.dismiss();
                    }
                });
        permissionDialog.show();
    }


    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    protected void syncAddressBook() {
        if (!isShowDialogSyncContact){
            return;
        }
        isShowDialogSyncContact = false;
        UserDBEntity user = UserDBEntity.get();
        FileUtils.setStringPreference(this, "is_allowed_sync_contact", "ALLOWED");
        if (user != null && PhoneUtils.isValid(user.phone)) {
            syncAddressBookPresenter.takeContacts(getContentResolver());
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    protected void locationAccess() {
        Timber.d("Access Location Granted");
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void accessLocationDenied() {
        Timber.d("Access Location Denied");
    }

    @Override
    protected void onDestroy() {
        SkylabApplication.IS_APP_OPEN = false;
        EventBus.getDefault().unregister(this);
        Dependencies.getSocketManager().disconnect();
        Dependencies.getSocketManager().disconnect(userSecuritySocketEvents);
        Dependencies.getSocketManager().offUpdateWL();
        tabHost.clearAllTabs();
        tabHost = null;
        if (syncAddressBookPresenter != null) {
            syncAddressBookPresenter.unbindView(this);
            syncAddressBookPresenter = null;
        }
        secondNavigationAdapter = null;
        permissionDialog = null;
        downloadImageCompleteListener = null;
        mainPresenter = null;
        if (missLoadBottomBars != null) {
            missLoadBottomBars.clear();
            missLoadBottomBars = null;
        }
        txtChatCount = null;
        WhiteLabelSettingActivity.unbindDrawables(findViewById(android.R.id.content));
        unregisterBroadcast();
        unregisterBroadcastConnection();
        unregisterBroadcastChat();
        super.onDestroy();
        updateInfoReceiver = null;
        simpleListener = null;
        System.gc();
    }

    /**
     * Flags that user info changed so the next onResume checks the required-tags dialog again.
     */
    private BroadcastReceiver updateInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isInfoUpdated = true;
        }
    };

    /**
     * Registers updateInfoReceiver for the user-info update action. onDestroy undoes it.
     */
    private void registerBroadcastChat() {
        IntentFilter updateIntentFilter = new IntentFilter("com.belredex.allysian.update.info.user");
        getContext().registerReceiver(updateInfoReceiver, updateIntentFilter);
    }

    private void unregisterBroadcastChat() {
        try {
            if (updateInfoReceiver != null) {
                getContext().unregisterReceiver(updateInfoReceiver);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @OnClick(R.id.chatNotification)
    public void onViewClicked() {
       getLiveStreamConfig();
    }
}
