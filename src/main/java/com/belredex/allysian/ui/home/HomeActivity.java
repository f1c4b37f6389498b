/*
 * Builds the home wall: a RecyclerView whose section views (actions dashboard, widget, app-sharing
 * contest, badges, recognition wall, voting contest and challenges) are created here and handed to
 * HomeAdapter, followed by a paged feed of activity cards. onCreate connects the socket listener,
 * registers two broadcast receivers and creates HomePresenter. The later loading waits for
 * showUIView, which builds the list in setupRecyclerView and then calls loadDashboard to start
 * every section load. Results come back through the HomeView callbacks, socket events patch the
 * feed, votes and badges in place, and onDestroy undoes the registrations and frees the section
 * layouts through release().
 */
package com.belredex.allysian.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CognifitResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.data.repository.SharingContestsDataRepository;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.data.repository.WidgetDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.home.GetHomeScreenFeature;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.live_stream.ytPlayer.YoutubePlayerView;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.home.contests.appsharing.SharingContestLayout;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.home.BadgeHomeLayout;
import com.belredex.allysian.ui.home.contests.challenge.ChallengeCategoryLayout;
import com.belredex.allysian.ui.home.contests.voting.VotingContestLayout;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardLayout;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.ui.widget.CoinMapper;
import com.belredex.allysian.ui.widget.WidgetLayout;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ShareUtils;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.imagepicker.MediaItem;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.selfiecontest.UploadPhotoEventModel;
import com.belredex.allysian.event_bus.selfiecontest.VoteEventModel;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.preferences.AppSharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import permissions.dispatcher.NeedsPermission;

import ul.helpers.GeneralHelper;

/**
 * Serves as the presenter's HomeView and as the listener that setupRecyclerView and the dialog
 * factories receive as this. That is why click, refresh, load-more and dialog callbacks all land
 * in this class.
 */
public class HomeActivity extends BaseActivity implements HomeView, ActionsDashboardFragment.onDashBoardListener {

    public static final String TAG = "HomeActivity";
    /**
     * One action string serves both the intent from intentToForceReload and the IntentFilter in
     * registerForceReloadBroadcast, so the two always match.
     */
    private static final String ACTION_BROADCAST_FORCE_RELOAD = "force-reload";
    private final int HOME_ACTIVITY_OPEN_USER_EDIT_INTERESTS = 2;
    /**
     * Rebuilt in showUIView from each home item's key and title. Because it is static, it is
     * shared by every instance and stays after the activity is destroyed.
     */
    public static HashMap<String, String> mapInfoItems;
    /**
     * When set, loadDashboard fetches the white-label user environment again. The callback clears
     * the flag only after a successful fetch.
     */
    public static boolean isChangeUserEnv;
    private ActionsDashboardLayout actionsDashboardLayout;
    BadgeHomeLayout badgeHomeLayout;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    SharingContestLayout sharingContestLayout;
    private WidgetLayout widgetLayout;
    /**
     * Stays null until showBrainEnhancingActionsUi stores the tasks response.
     * callDialogDashboardById and onLinkTo check for null before reading categories from it.
     */
    private GetTasksResponse getTasksResponse = null;
    /**
     * Only onActivityResult with request 19 assigns this list, and no load call in this class
     * reads it.
     */
    private List<Integer> selecttagIdsUser = new ArrayList<>();
    /**
     * Tag filter passed to every loadActivities call together with tagOperatorPost.
     * onActivityResult with request 18 replaces both, and resetRecognitionWallFilter sets both to
     * null.
     */
    private List<Integer> selecttagIdsPost = new ArrayList<>();
    /**
     * Re-read from homeAdapter.getDataSource() after each feed change, so removeCardFromTheWall
     * searches the cards that are currently displayed.
     */
    List<ActivityItem> list_actions_current = new ArrayList<>();
    private String tagOperatorPost = "AND";
    /**
     * Set in showUIView when any home item's title equals "widget" ignoring case. Only then does
     * the widget load and its periodic timer start.
     */
    private boolean isWidget = false;
    /**
     * Set when the device is offline at creation or when loading activities fails. While it is
     * true, showError reports nothing, and nothing in this class resets it to false.
     */
    private boolean isErrorNetwork = false;
    /**
     * Set after a photo result returns OK. The next loadDashboard or onRefresh skips the section
     * reloads once and then clears it.
     */
    private boolean isSelfie = false;
    /**
     * Limits the contest start popup to one showing per activity instance, on top of the per-user
     * preference check in showAppSharingContestUI.
     */
    private boolean isAppSharingStartPopupShow;
    HomePresenter homePresenter;
    private ImageLoader imageLoader;

    private ChallengeCategoryLayout challengeCategoryLayout;
    VotingContestLayout votingContestLayout;
    /**
     * Created at most once, in showUIView, and cancelled in onDestroy so that its background task
     * stops calling the presenter.
     */
    private Timer timer;
    @Nullable
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.home_progress)
    ProgressBar progressBar;
    @Nullable
    @BindView(R.id.home_animator)
    BetterViewAnimator animatorView;
    @BindView(R.id.home_error_loading_linear_layout)
    LinearLayout errorLoadingLayout;
    @Nullable
    @BindView(R.id.rvActions)
    RecyclerView rvActions;
    /**
     * Holds the last like-loading dialog so that hideLoadingLike can dismiss it. Each
     * showLoadingLike replaces the reference.
     */
    private Dialog dialogLike;
    private UpdateWLSetting updateWLBroadCast;
    private ReloadBroadcastReceiver reloadBroadcastReceiver;
    /**
     * Target file for the camera. It is saved in onSaveInstanceState and restored in onCreate, so
     * a REQUEST_CAMERA result can still be read after the activity is recreated.
     */
    private Uri imageURI;
    /**
     * Filled only through setMapTasksCount. The getter hands out a copy, so callers cannot change
     * this map through it.
     */
    private Map<Integer, Integer> mapTasksCount = new HashMap<>();
    /**
     * Created in showUIView just before loadDashboard, which may show it through
     * showLoadingLoginUi when the environment is being changed.
     */
    private ProgressDialog loadingDialog;
    HomeAdapter homeAdapter;
    private RecognitionWallLayout recognitionWallLayout;
    /**
     * Read from the user database at the end of onCreate. Every use in this class checks it for
     * null first.
     */
    @Nullable
    UserDBEntity currentUser;
    /**
     * True between onResume and onPause. While it is false, badge wins from the socket are stored
     * with saveWinBadge instead of being shown as a popup.
     */
    boolean isActivityVisible;
    /**
     * Adapter position of the card last started by the scroll listener. When an idle scroll ends
     * with the same first fully visible position, nothing is played or paused.
     */
    private int PreviousVisiblePosition;

    /**
     * Socket callbacks can run on threads other than the UI thread, so all view changes are posted
     * with runOnUiThread. onDestroy sets the field to null after the socket has been given this
     * instance in onCreate.
     */
    private SimpleListener listener = new SimpleListener() {
        @Override
        public void onNewActivityEvent(ActivityItem activityItem) {
            try {
                runOnUiThread(() -> {
                    if (homeAdapter != null) {
                        if (activityItem != null) {
                            if ("the-green-life".equals("allysian")) {
                                if ("-1".equals(activityItem.user_env_id)) {
                                    if (currentUser != null && !currentUser.allysian_user_type.equals("Affiliate")) {
                                        return;
                                    }
                                }
                            } else {
                                // The environment id is read from the static white-label
                                // presenter, and it is also written to preferences as ENV_ID each
                                // time a new item arrives.
                                String wlEnvId = null;
                                if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null
                                        && WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv() != null) {
                                    wlEnvId = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv().user_env_id;
                                    AppSharedPreferences.getInstance().putString(HomeActivity.this, AppSharedPreferences.PREF_KEY.ENV_ID, wlEnvId);
                                }
                                // An item is dropped only when both ids are non-empty and differ.
                                // For example, an item with env "5" passes when the white-label
                                // env is empty, and is dropped when the white-label env is "7".
                                if (!StringUtil.isEmptyString(activityItem.user_env_id) && !StringUtil.isEmptyString(wlEnvId)) {
                                    if (!activityItem.user_env_id.equals(wlEnvId)) {
                                        return;
                                    }
                                }
                            }

                            // The new card goes to the top, and the list reference is refreshed so
                            // that a later delete event can find it.
                            homeAdapter.addItemAtFirst(activityItem);
                            list_actions_current = homeAdapter.getDataSource();
                        }
                    }
                });
            } catch (NullPointerException e) {
            }
        }

        @Override
        public void onLikeEvent(LikeEvent likeEvent) {
            try {
                runOnUiThread(() -> {
                    if (homeAdapter != null) {
                        homeAdapter.updateItem(likeEvent);
                    }
                });
            } catch (NullPointerException e) {
            }
        }

        @Override
        public void onCommentEvent(CommentEvent commentEvent) {
            try {
                runOnUiThread(() -> {
                    if (homeAdapter != null) {
                        homeAdapter.updateItem(commentEvent);
                    }
                });
            } catch (NullPointerException e) {
            }
        }

        @Override
        public void onDeleteActivity(String message) {
            removeCardFromTheWall(message);
        }

        @Override
        public void onVote(String selfie_contest_id, VoteEventModel voteEventModel) {
            // The Selfie model's votes change right away on the socket thread, while the child
            // votes and the contest header are updated on the UI thread. A contest id with no
            // cached Selfie does nothing.
            final Selfie selfie = VotingContestManager.getsInstance().getSelfie(voteEventModel.id);
            if (selfie != null) {
                selfie.updateVotes(voteEventModel.photo, false, voteEventModel.user.user_id);
            }
            runOnUiThread(() -> {
                if (selfie != null) {
                    selfie.updateChildVotes(voteEventModel.photo, false, voteEventModel.user.user_id);
                    upDateSelfieContestHome(voteEventModel.id, selfie);
                }
            });
        }

        @Override
        public void onUploadPhoto(String selfie_contest_id, UploadPhotoEventModel uploadPhotoEventModel) {

            // Updates the contest's most recent photo in place and then sets the same list again
            // to redraw. Events that arrive before setupRecyclerView has created
            // votingContestLayout are ignored.
            if (uploadPhotoEventModel != null && votingContestLayout != null) {
                // Changes the matching contest in place and then sets the same list again to
                // redraw. The event is ignored until setupRecyclerView has created
                // votingContestLayout.
                List<VotingContest> votingContests = votingContestLayout.getVotingContests();
                for (VotingContest votingContest : votingContests) {
                    if (votingContest.id.equals(uploadPhotoEventModel.id)) {
                        votingContest.most_recent = uploadPhotoEventModel.photo;
                        votingContest.most_recent.user = uploadPhotoEventModel.user;
                        break;
                    }
                }
                runOnUiThread(() -> {
                    votingContestLayout.setSelfies(votingContestLayout.getVotingContests());

                });
            }
        }

        @Override
        public void onCloseSharingContest(CloseAppSharingContestEvent event) {
            if (event != null && event.contest != null) {
                // Only contests already known to ViralityContestManager are updated. An event for
                // an unknown id changes nothing and shows no banner.
                ViralityContestItem viralityContest = ViralityContestManager.getsInstance().getViralityContestItem(event.contest.id);
                if (viralityContest != null) {
                    //Update the current App sharing virality contest
                    viralityContest.updateViralityContest(event);
                    runOnUiThread(() ->
                            //Show the banner automatically
                            sharingContestLayout.showWinnerBanner(event.contest));
                }
            }
        }

        @Override
        public void onNormalWinBadge(WinBadge winBadge) {
            // Badges won in the normal way only refresh the badge list. The other two win events
            // may also show a popup.
            updateBadgeHomeLayout();
        }

        @Override
        public void onOthersWinBadge(WinBadge winBadge) {
            // If the screen is visible, the popup is checked right away. Otherwise the badge is
            // saved so that it can be shown later.
            if (isActivityVisible) {
                verifyBadgePopUp(winBadge);
            } else {
                homePresenter.saveWinBadge(winBadge);
            }
            updateBadgeHomeLayout();
        }

        @Override
        public void onActionWinBadge(WinBadge winBadge) {
            if (isActivityVisible) {
                verifyBadgePopUp(winBadge);
            } else {
                homePresenter.saveWinBadge(winBadge);
            }
            updateBadgeHomeLayout();
        }

        // Does nothing before setupRecyclerView has created badgeHomeLayout or after release() has
        // set it to null.
        private void updateBadgeHomeLayout() {
            if (badgeHomeLayout != null) {
                badgeHomeLayout.updateBadgesList();
            }
        }

        @Override
        public void deletePhoto(VoteEventModel voteEventModel) {
            // Removes the photo from the Selfie model and then refreshes the contest header
            // through upDateSelfieContestHome. That call may fetch all voting contests again if
            // the Selfie has no headers.
            final Selfie selfie = VotingContestManager.getsInstance().getSelfie(voteEventModel.id);
            if (selfie != null) {
                selfie.updateDeletePhoto(voteEventModel.photo);
            }
            runOnUiThread(() -> {
                if (selfie != null) {
                    selfie.updateDeletePhotos(voteEventModel.photo);
                    upDateSelfieContestHome(voteEventModel.id, selfie);
                }
            });
        }

        @Override
        public void reportPhoto(VoteEventModel voteEventModel) {
            // Removes the photo like deletePhoto, but leaves the contest header on the home screen
            // unchanged.
            final Selfie selfie = VotingContestManager.getsInstance().getSelfie(voteEventModel.id);
            if (selfie != null) {
                selfie.updateDeletePhoto(voteEventModel.photo);
            }
            runOnUiThread(() -> {
                if (selfie != null) {
                    selfie.updateDeletePhotos(voteEventModel.photo);
                }
            });
        }
    };

    /**
     * Builds the broadcast that ReloadBroadcastReceiver listens for. It is received only between
     * onCreate and onDestroy, while the receiver is registered.
     */
    public static Intent intentToForceReload() {
        Intent intent = new Intent();
        intent.setAction(ACTION_BROADCAST_FORCE_RELOAD);
        return intent;
    }

    /**
     * Removes the first card whose activityId matches and reloads the feed, based on where the
     * card was. A card at index 0 to 10 reloads from the first page with clearing; a card at index
     * 25 only requests the next page. No match, an empty list or a null id changes nothing.
     */
    final void removeCardFromTheWall(String activityId) {
        if (list_actions_current == null || list_actions_current.size() <= 0
                || activityId == null) {
            return;
        }

        boolean isDeleted = false;
        int index = 0;
        for (ActivityItem tmpActivityItem : list_actions_current) {
            if (tmpActivityItem.activityId.equals(activityId)) {
                // The loop breaks right after the removal, so the for-each iterator never advances
                // over the changed list.
                list_actions_current.remove(tmpActivityItem);
                isDeleted = true;
                break;
            }
            index++;
        }

        if (isDeleted) {
            if (index <= 10) {
                homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost);
            } else if (index > 10) {
                homePresenter.loadActivities(false, selecttagIdsPost, tagOperatorPost);
            }
            // The delete broadcast is sent only when a card was actually removed.
            Navigator.sendBroadDeleteActivity(HomeActivity.this);
        }
    }

    /**
     * Copies the Selfie's leader and most-recent headers into the matching contest. If either
     * header is missing, it fetches all voting contests from the server instead of redrawing
     * locally.
     */
    final void upDateSelfieContestHome(String contest_id, Selfie selfie) {
        boolean isChange = false;
        List<VotingContest> votingContests = votingContestLayout.getVotingContests();
        for (VotingContest votingContest : votingContests) {
            if (votingContest.id.equals(contest_id)) {

                if (selfie.leaderBoardHeader != null && selfie.mostCurrentHeader != null) {
                    votingContest.current_leader = selfie.leaderBoardHeader;
                    votingContest.most_recent = selfie.mostCurrentHeader;
                    isChange = true;
                } else {
                    homePresenter.getVotingContest();
                }
                break;
            }
        }

        if (isChange) {
            // When this is called from a runOnUiThread block, runOnUiThread runs the redraw
            // immediately, because the caller is already on the UI thread.
            runOnUiThread(() -> votingContestLayout.setSelfies(votingContestLayout.getVotingContests()));
        }
    }

    /**
     * Updates the contest header optimistically, before the server answers. If the leader and the
     * most recent photo are the same photo, both become the voted photo. Otherwise type 1 replaces
     * only the most recent photo. Type 2 also replaces the leader. For example, type 2 with
     * different leader and recent photos changes only current_leader. A non-null current_leader
     * requires a non-null most_recent, because their ids are compared.
     */
    private void upDateFastVoteHome(String contest_id, SelfieContestPhoto photo, int type) {
        List<VotingContest> votingContests = votingContestLayout.getVotingContests();
        for (VotingContest votingContest : votingContests) {
            if (votingContest.id.equals(contest_id)) {

                if (votingContest.current_leader != null && votingContest.current_leader.id.equals(votingContest.most_recent.id)) {
                    votingContest.current_leader = photo;
                    votingContest.most_recent = photo;
                } else if (type == 1) {
                    votingContest.most_recent = photo;
                }
                if (type == 2) {
                    votingContest.current_leader = photo;
                }
                break;
            }
        }

        // The redraw happens even when no contest id matched, which re-binds the unchanged list.
        runOnUiThread(() -> votingContestLayout.setSelfies(votingContestLayout.getVotingContests()));
    }

    /**
     * Order matters here. imageURI is restored before anything can deliver a result, the socket
     * and receivers are attached before the presenter starts loading, and the current user is read
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageURI = savedInstanceState.getParcelable("imageURI");
        }
        setContentView(R.layout.activity_home_new);
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        //Socket
        Dependencies.getSocketManager().connect(listener);
        //White label setting
        registerBroadcast();
        // The reload receiver is registered on the application context returned by getContext,
        // which is this activity. onDestroy must unregister it.
        registerForceReloadBroadcast();
        // Starts the home-items request. Everything else, including the list itself, waits for
        // showUIView.
        setupPresenter();
        checkNetwork();
        currentUser = UserDBEntity.get();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageURI != null) {
            outState.putParcelable("imageURI", imageURI);
        }
    }

    /**
     * Creates one repository per data area over the shared ServerAPI and binds a new
     * HomePresenter. The retry button calls this again, which creates another presenter and
     * repeats the home-items request.
     */
    private void setupPresenter() {
        ServerAPI serverAPI = Dependencies.getServerAPI();
        WidgetDataRepository widgetDataRepository = new WidgetDataRepository(serverAPI);
        TaskDataRepository taskDataRepository = new TaskDataRepository(serverAPI);
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);
        ChallengesDataRepository challengesDataRepository = new ChallengesDataRepository(serverAPI);
        UserActivitiesDataRepository userActivitiesDataRepository = new UserActivitiesDataRepository(serverAPI);
        SharingContestsDataRepository sharingContestsDataRepository = new SharingContestsDataRepository(serverAPI);
        ViralityStatsRepository viralityStatsRepository = new ViralityStatsRepository(serverAPI);
        TrainingDataRepository trainingDataRepository = new TrainingDataRepository(serverAPI);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(serverAPI);

        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetHomeScreenFeature getHomeScreenFeature = new GetHomeScreenFeature(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        // The seven keys are handed to setBadgeKeys before the presenter exists, so they are in
        // place before any badge loads start.
        List<String> badgeKeys = new ArrayList<>();
        badgeKeys.add("others");
        badgeKeys.add("action");
        badgeKeys.add("chat");
        badgeKeys.add("commenting");
        badgeKeys.add("share");
        badgeKeys.add("contest");
        badgeKeys.add("visiting");
        setBadgeKeys(badgeKeys);
        homePresenter = new HomePresenter(widgetDataRepository, taskDataRepository, contestsDataRepository,
                challengesDataRepository, userActivitiesDataRepository, trainingDataRepository, channelDataRepository, sharingContestsDataRepository, getHomeScreenFeature, viralityStatsRepository);
        homePresenter.bindView(this);
        // Requests the home screen items. The answer arrives in showUIView or in the error-loading
        // callbacks.
        homePresenter.getItemsView();
    }

    @Override
    public void showErrorLoadingItems() {
        errorLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * When online and not returning from a photo, this starts every section load. The offline
     * branch shows a toast and the list view, and it leaves isSelfie set, so the skip still
     * applies on the next online call.
     */
    private void loadDashboard() {
        if (CommonUtils.isNetworkOnline(getContext())) {
            if (!isSelfie) {
                homePresenter.loadActionsDashboard();
                // badgeHomeLayout is dereferenced without a check. It is created in
                // setupRecyclerView, which showUIView runs just before this method.
                badgeHomeLayout.setupPresenter();
                homePresenter.loadCurrentAppSharingContests(false);
                homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost);
                homePresenter.getVotingContest();
                homePresenter.loadChallenges();
            }
            isSelfie = false;
            hideLoading();
        } else {
            Toast.makeText(getContext(), getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            hideLoadingDialog();
            animatorView.setDisplayedChildId(R.id.rvActions);
        }

        // isChangeUserEnv is cleared only after a successful environment fetch. A failed fetch
        // keeps it, so the next setup tries again, and hides the loading dialog.
        if (isChangeUserEnv) {
            showLoadingLoginUi();
            // A new white-label presenter is bound to this activity for the environment fetch.
            // onDestroy unbinds it.
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            whiteLabelSettingPresenter.callWhiteLabelUserEnv(isSuccess -> {
                if (isSuccess) {
                    whiteLabelSettingPresenter.s3BucketWLSetting();
                    isChangeUserEnv = false;
                }
                hideLoadingDialog();
            });
        }
    }

    /**
     * The retry button rebuilds the presenter and requests the home items again. The error layout
     * stays visible until hideErrorLoadingItems is called.
     */
    @OnClick(R.id.home_button_try_load_again)
    void onClickTryAgain() {
        setupPresenter();
    }

    @Override
    protected void onDestroy() {

        // The timer is cancelled first, so its background thread stops asking the presenter for
        // widget data before the presenter is set to null below.
        if (timer != null) timer.cancel();

        unregisterBroadcast();
        unregisterReloadBroadcast();
        listener = null;
        if (whiteLabelSettingPresenter != null) {
            whiteLabelSettingPresenter.unbindView(this);
            // The white-label presenter is dropped only when the activity is finishing. If the
            // activity is destroyed for recreation, it is only unbound.
            if (isFinishing()) {
                Log.w("WhiteLabel", "WhiteLabelSettingActivity(2) = null");
                whiteLabelSettingPresenter = null;
            }
        }
        if (homePresenter != null) {
            // The presenter is unbound before being set to null, so late results are not delivered
            // to this destroyed view.
            homePresenter.unbindView(this);
            homePresenter = null;
        }
        animatorView = null;
        release();
        loadingDialog = null;
        if (sharingContestLayout != null) sharingContestLayout.stopCountDownTimer();
        sharingContestLayout = null;
        super.onDestroy();
    }

    /**
     * The socket is disconnected first, so no more events reach the listener while the section
     * layouts are being torn down. Each layout is then released and its field set to null.
     */
    private void release() {
        //close socket
        Dependencies.getSocketManager().disconnect();
        if (imageLoader != null) imageLoader.clearCache();
        imageLoader = null;
        if (homeAdapter != null) homeAdapter.remove();
        homeAdapter = null;
        if (endlessRecyclerViewAdapter != null) endlessRecyclerViewAdapter.remove();
        endlessRecyclerViewAdapter = null;
        if (sharingContestLayout != null) {
            sharingContestLayout.remove();
            sharingContestLayout.stopCountDownTimer();
        }

        sharingContestLayout = null;
        if (badgeHomeLayout != null) badgeHomeLayout.remove();
        badgeHomeLayout = null;
        if (actionsDashboardLayout != null) {
            actionsDashboardLayout.remove();
            actionsDashboardLayout.cancel();
        }
        actionsDashboardLayout = null;
        if (challengeCategoryLayout != null) challengeCategoryLayout.clear();

        challengeCategoryLayout = null;
        if (votingContestLayout != null) votingContestLayout.remove();

        votingContestLayout = null;
        if (recognitionWallLayout != null) recognitionWallLayout.remove();

        recognitionWallLayout = null;
        dialogLike = null;
    }

    /**
     * Wraps HomeAdapter in EndlessRecyclerViewAdapter, with this as callback, for paging. Each
     * section view is inflated with rvActions as parent but not attached, so it gets RecyclerView
     * layout params and is then handed to homeAdapter through its setters.
     */
    private void setupRecyclerView(List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items) {
        PreCachingLayoutManager layoutManager = new PreCachingLayoutManager(getContext());
        homeAdapter = new HomeAdapter(getLayoutInflater(), items, this, layoutManager);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), homeAdapter,
                this, R.layout.item_loading_with_text, false);

        rvActions.setAdapter(endlessRecyclerViewAdapter);
        int spacingTop = getResources().getDimensionPixelSize(R.dimen.decoration_padding_top_action);
        rvActions.addItemDecoration(new SpaceItemDecoration(0, 0, spacingTop,
                0, HomeAdapter.HEADER_SIZE));
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // One full screen height is passed as extra layout space to PreCachingLayoutManager.
        layoutManager.setExtraLayoutSpace(DeviceUtils.getScreenHeight(this));
        rvActions.setLayoutManager(layoutManager);
        rvActions.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));

        RecyclerView.ItemAnimator animator = rvActions.getItemAnimator();
        // Turning off change animations makes in-place item updates, such as likes and comments,
        // re-bind without the default cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        if (refreshLayout != null) refreshLayout.setColorSchemeResources(R.color.pd_blue);
        LayoutInflater inflater = getLayoutInflater();
        widgetLayout = (WidgetLayout) inflater.inflate(R.layout
                .item_home_widget, rvActions, false);

        sharingContestLayout = (SharingContestLayout) inflater.inflate(R.layout.item_app_share_contest_at_home, rvActions, false);
        badgeHomeLayout = new BadgeHomeLayout(this);
        // The user id has to be set before setupPresenter so that the badge presenter loads this
        // user's badges.
        if (currentUser != null) badgeHomeLayout.setUserId(currentUser.user_id);
        badgeHomeLayout.setAdapter(this.getSupportFragmentManager());
        badgeHomeLayout.setupPresenter();
        actionsDashboardLayout = (ActionsDashboardLayout) inflater.inflate(R.layout.item_actions_dashboard_layout, rvActions, false);
        recognitionWallLayout = new RecognitionWallLayout(this);
        recognitionWallLayout.setListener(this);

        votingContestLayout = (VotingContestLayout) inflater.inflate(R.layout.item_selfie_contest_home, rvActions, false);
        votingContestLayout.setUpViews(this);

        challengeCategoryLayout = (ChallengeCategoryLayout) inflater.inflate(R.layout.layout_challenger_at_home, rvActions, false);
        // Non-affiliate users, including the case where currentUser is null, get the three
        // business views set to GONE.
        boolean isAffiliate = false;
        if (currentUser != null) {
            isAffiliate = currentUser.allysian_user_type.equals("Affiliate");
        }
        ImageView ivBusiness = ButterKnife.findById(actionsDashboardLayout, R.id.ivBusiness);
        ImageView ivBusinessMaker = ButterKnife.findById(actionsDashboardLayout, R.id.ivBusinessMaker);
        ((LinearLayout) ButterKnife.findById(actionsDashboardLayout, R.id.llBusinessAction)).setVisibility(isAffiliate ? View.VISIBLE : View.GONE);
        ivBusiness.setVisibility(isAffiliate ? View.VISIBLE : View.GONE);
        ivBusinessMaker.setVisibility(isAffiliate ? View.VISIBLE : View.GONE);

        homeAdapter.setDashboardLayout(actionsDashboardLayout);
        homeAdapter.setChallengeCategoryLayout(challengeCategoryLayout);

        homeAdapter.setWidgetView(widgetLayout);
        homeAdapter.setSharingContestLayout(sharingContestLayout);

        homeAdapter.setRecognitionWallLayout(recognitionWallLayout);
        homeAdapter.setVotingContestLayout(votingContestLayout);
        homeAdapter.setBadgeHomeLayout(badgeHomeLayout);
        actionsDashboardLayout.setListener(this);
        refreshLayout.setOnRefreshListener(this);
        rvActions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Acts only when scrolling stops and the first fully visible position differs from the
            // last one played. For example, with first visible 4, last visible 6 and only position
            // 5 fully visible, card 5 plays and cards 4 and 6 are paused if they are activity
            // cards.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemFirst = layoutManager.findFirstVisibleItemPosition();
                int visibleItemLast = layoutManager.findLastVisibleItemPosition();
                int visibleCompleteItemFirst = layoutManager.findFirstCompletelyVisibleItemPosition();
                int visibleCompleteItemlast = layoutManager.findLastCompletelyVisibleItemPosition();
                Log.e("Positions...",visibleItemFirst+","+visibleItemLast+","+visibleCompleteItemFirst+","+visibleCompleteItemlast);
                // A position of -1 from the layout manager means nothing is visible. In that case,
                // no play or pause is attempted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && PreviousVisiblePosition!=visibleCompleteItemFirst && visibleItemFirst!=-1 && visibleItemLast!=-1) {
                    if (visibleCompleteItemFirst == visibleCompleteItemlast) {                  // Only a single item fully visible on screen
                        if (visibleCompleteItemFirst!=-1 && visibleCompleteItemlast!=-1) {
                            for (int x = visibleItemFirst; x <= visibleItemLast; x++) {
                                if (recyclerView.findViewHolderForAdapterPosition(x) instanceof ActivityViewHolder) {
                                    if (x == visibleCompleteItemFirst) {                        // Play the fully visible video and remember its position
                                        playPauseVideo(recyclerView, visibleCompleteItemFirst, true);
                                        PreviousVisiblePosition = visibleCompleteItemFirst;
                                    } else {                                                    // Pause the other visible videos
                                        playPauseVideo(recyclerView, x, false);
                                    }
                                }
                            }
                        }else{
                            // Nothing is fully visible here, for example when one tall card fills
                            // the screen. The first visible card plays only if it has a video, and
                            // the last visible card is paused.
                            if(recyclerView.findViewHolderForAdapterPosition(visibleItemFirst) instanceof ActivityViewHolder){
                                if( TextUtils.isEmpty(((ActivityViewHolder) recyclerView.findViewHolderForAdapterPosition(visibleItemFirst)).activityItem.video_id)) {
                                }else {
                                    playPauseVideo(recyclerView, visibleItemFirst, true);
                                    playPauseVideo(recyclerView, visibleItemLast, false);
                                    PreviousVisiblePosition = visibleItemFirst;
                                }
                            }
                        }
                    }else{
                        // Several items are fully visible. If the first visible card has no video,
                        // the last visible one plays; otherwise the first one plays. The other of
                        // the two is paused either way.
                        if(recyclerView.findViewHolderForAdapterPosition(visibleItemFirst) instanceof ActivityViewHolder){

                            if( TextUtils.isEmpty(((ActivityViewHolder) recyclerView.findViewHolderForAdapterPosition(visibleItemFirst)).activityItem.video_id)){
                                //Play Last Video
                                playPauseVideo(recyclerView, visibleItemLast, true);
                                playPauseVideo(recyclerView, visibleItemFirst, false);
                                PreviousVisiblePosition = visibleItemLast;
                            }else{
                                //Play First Video
                                playPauseVideo(recyclerView, visibleItemFirst, true);
                                playPauseVideo(recyclerView, visibleItemLast, false);
                                PreviousVisiblePosition = visibleItemFirst;
                            }

                        }else{
                            // The top of the screen is a section view rather than a card. The last
                            // fully visible position plays only if it is an activity card with a
                            // video.
                            if(recyclerView.findViewHolderForAdapterPosition(visibleCompleteItemlast) instanceof ActivityViewHolder
                                    && !TextUtils.isEmpty(((ActivityViewHolder) recyclerView.findViewHolderForAdapterPosition(visibleCompleteItemlast)).activityItem.video_id)){
                                //Play Last Video
                                playPauseVideo(recyclerView, visibleCompleteItemlast, true);
                                playPauseVideo(recyclerView, visibleCompleteItemFirst, false);
                                PreviousVisiblePosition = visibleCompleteItemlast;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }
    /**
     * Does nothing unless the holder at the position is an ActivityViewHolder with a non-empty
     * video_id whose row contains the YouTube player view. Positions that are not currently bound
     * have no holder, fail the instanceof check, and are skipped.
     */
    private void playPauseVideo(RecyclerView recyclerView, int currentPosition, boolean isPlay){
        if(recyclerView.findViewHolderForAdapterPosition(currentPosition) instanceof ActivityViewHolder){
            if( TextUtils.isEmpty(((ActivityViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition)).activityItem.video_id)){
                Log.e("ImageView",currentPosition+"");
            }else {
                if (recyclerView.findViewHolderForAdapterPosition(currentPosition) instanceof ActivityViewHolder) {
                    View row = recyclerView.findViewHolderForAdapterPosition(currentPosition).itemView;
                    if (row != null && (YoutubePlayerView) row.findViewById(R.id.youtube_player_list) != null) {
                        if (isPlay) {
                            ((ActivityViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition)).playvideo(((ActivityViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition)).activityItem);
                        } else {
                            ((ActivityViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition)).pauseVideo(((ActivityViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition)).activityItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only sets isErrorNetwork. Connectivity coming back later does not clear it.
     */
    private void checkNetwork() {
        if (!UIUtils.isOnline(this)) {
            isErrorNetwork = true;
        }
    }

    @Override
    public void hideErrorLoadingItems() {
        errorLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * The receiver is created once and reused, and unregisterBroadcast sets it to null. Each
     * register must therefore be matched by exactly one unregister.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");
        if (updateWLBroadCast == null) {
            updateWLBroadCast = new UpdateWLSetting(this);
        }
        getContext().registerReceiver(updateWLBroadCast, filter);
    }

    private void registerForceReloadBroadcast() {
        IntentFilter intentFilter = new IntentFilter(ACTION_BROADCAST_FORCE_RELOAD);
        if (reloadBroadcastReceiver == null) {
            reloadBroadcastReceiver = new ReloadBroadcastReceiver(this);
        }
        getContext().registerReceiver(reloadBroadcastReceiver, intentFilter);
    }

    @Override
    public void reloadHomeWall() {
        loadDashboard();
    }

    private void unregisterReloadBroadcast() {
        if (reloadBroadcastReceiver != null) {
            getContext().unregisterReceiver(reloadBroadcastReceiver);
            reloadBroadcastReceiver = null;
        }
    }

    private void unregisterBroadcast() {
        if (updateWLBroadCast != null) {
            getContext().unregisterReceiver(updateWLBroadCast);
            updateWLBroadCast = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;
        if (badgeHomeLayout != null) {
            badgeHomeLayout.updateBadgesList();
        }
        // The static flag on EditProfileActivity triggers a full refresh each time this screen
        // resumes while the flag is set, because nothing in this class clears it.
        if (EditProfileActivity.isChangeUserEnv) {
            onRefresh();
        }
    }

    @Override
    public void showBadge(Badge badge) {
        DialogFactory.showBadgeDetailDialog(badge, getSupportFragmentManager());
    }

    /**
     * The spinner start is posted to refreshLayout after switching to the UI thread. The inner
     * null check covers the time between posting the call and running it.
     */
    @Override
    public void showLoadingActivitiesUi() {
        runOnUiThread(() -> {
            if (animatorView != null && refreshLayout != null) {
                animatorView.setDisplayedChildId(R.id.rvActions);
                refreshLayout.post(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                    }
                });
            }
        });
    }

    @Override
    public void showErrorActivitiesUi(@NonNull Throwable exception) {
        // Setting isErrorNetwork here makes later showError calls do nothing.
        isErrorNetwork = true;
        hideLoadingDialog();
        runOnUiThread(() -> {
            if (refreshLayout != null && endlessRecyclerViewAdapter != null) {
                handleErrors(exception);
                // Passing false to onDataReady tells the endless adapter that no further page is
                // expected after the failure.
                endlessRecyclerViewAdapter.onDataReady(false);
            }
        });
    }

    private String getWallTitleFromWhiteLabelSetting() {
        if (whiteLabelSettingPresenter != null) {
            return whiteLabelSettingPresenter.getTitleHomeWallTitle();
        }
        return null;
    }

    /**
     * Replaces the feed when clearItem is true, otherwise appends a page. size is taken before
     * reported items are filtered out. So a page of 3 items that are all reported still counts as
     * non-empty and keeps paging on, with an empty list set or appended.
     */
    @Override
    public void showActivitiesUi(@NonNull List<ActivityItem> itemList, boolean clearItem) {
        recognitionWallLayout.setWallTitle(getWallTitleFromWhiteLabelSetting());
        recognitionWallLayout.setColorImageFilter();
        if (animatorView != null) {
            animatorView.setDisplayedChildId(R.id.rvActions);
        }
        hideLoadingUI();
        int size = itemList.size();
        if (clearItem) {
            List<ActivityItem> listFinal = hideActivityReportedByMe(itemList);
            if (size > 0) {
                homeAdapter.setDataSource(listFinal);
                endlessRecyclerViewAdapter.onDataReady(true);
            } else if (size == 0) {
                homeAdapter.setDataSource(new ArrayList<>());
                endlessRecyclerViewAdapter.onDataReady(false);
            }
        } else {
            List<ActivityItem> listFinal = hideActivityReportedByMe(itemList);
            if (size > 0) {
                homeAdapter.appendItems(listFinal);
                endlessRecyclerViewAdapter.onDataReady(true);
            } else if (homeAdapter.getItemCount() > 0 && size == 0) {
                homeAdapter.appendItems(listFinal);
                endlessRecyclerViewAdapter.onDataReady(false);
            } else if (size == 0) {
                homeAdapter.setDataSource(new ArrayList<>());
                endlessRecyclerViewAdapter.onDataReady(false);
            } else {
                endlessRecyclerViewAdapter.onDataReady(false);
            }
        }
        // Keeps the list used by removeCardFromTheWall in step with what the adapter now shows.
        list_actions_current = homeAdapter.getDataSource();
    }

    /**
     * Removes, in the given list itself, items the user has flagged that are photo items
     * (photo_verify above 0) or comments. i is stepped back after a removal so the shifted element
     * is not skipped. For example, with [A flagged photo, B], A is removed and B is then checked
     * at index 0.
     */
    private List<ActivityItem> hideActivityReportedByMe(List<ActivityItem> itemList) {
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).bad_flagged_by_me && (itemList.get(i).photo_verify > 0 || "comment".equals(itemList.get(i).source_model))) {
                itemList.remove(i);
                i--;
            }
        }
        return itemList;
    }

    @Override
    public void onUpdateTasks(List<String> item_id) {
        homePresenter.updateTasks(item_id);
    }

    /**
     * A non-empty access token turns on both the business actions and the training view; an empty
     * or null token turns both off.
     */
    @Override
    public void showCognifit(@NonNull CognifitResponse cognifitResponse) {
        boolean isEnable = !TextUtils.isEmpty(cognifitResponse.cognifit_access_token);
        actionsDashboardLayout.isVisibleBusinessActions(isEnable);
        actionsDashboardLayout.setCognifitTraining(isEnable);
    }

    @Override
    public void deleteActivity(ActivityItem activityItem) {
        // The first entry of users is treated as the owner, so an item with an empty users list
        // fails here.
        homePresenter.deleteActivity(activityItem.users.get(0).user_id, activityItem.activityId);
    }

    @Override
    public void showErrorTopUsersUi(@NonNull Throwable exception) {
        Toast.makeText(this, R.string.message_error_main_top_user, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null or empty result keeps the contests that were shown before, instead of clearing them.
     */
    @Override
    public void showSelfieContents(List<VotingContest> votingContestList) {
        if (votingContestList != null && !votingContestList.isEmpty()) {
            votingContestLayout.setSelfies(votingContestList);
        }
    }

    @Override
    public void showChallenges(List<ChallengeCompletion> challenges) {
        if (challengeCategoryLayout != null) challengeCategoryLayout.showDataUi(challenges);
    }

    /**
     * Same loads as loadDashboard, but it passes true to loadCurrentAppSharingContests, checks
     * badgeHomeLayout for null, and neither hides the progress bar nor fetches the environment
     * again.
     */
    @Override
    public void onRefresh() {
        if (CommonUtils.isNetworkOnline(getContext())) {
            if (!isSelfie) {
                homePresenter.loadActionsDashboard();
                homePresenter.loadCurrentAppSharingContests(true);
                homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost);
                if (badgeHomeLayout != null) {
                    badgeHomeLayout.setupPresenter();
                }
                homePresenter.getVotingContest();
                homePresenter.loadChallenges();
            } else {
                hideLoadingUI();
            }
            isSelfie = false;
        } else {
            Toast.makeText(getContext(), getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            hideLoadingDialog();
            hideLoadingUI();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 18 and 19 come back from the tag picker. Only 18 changes the feed filter and
        // reloads the first page.
        if (resultCode == RESULT_OK && (requestCode == 19 || requestCode == 18)) {
            isSelfie = false;
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") && bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
                if (requestCode == 19) {
                    selecttagIdsUser = new ArrayList<>();
                    selecttagIdsUser.addAll((List<Integer>) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS"));
                    recognitionWallLayout.setSelectedTagIdsPost(selecttagIdsPost);
                }
                if (requestCode == 18) {
                    selecttagIdsPost = new ArrayList<>();
                    selecttagIdsPost.addAll((List<Integer>) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS"));
                    tagOperatorPost = bundle.getString("SelectingTagsActivity.FILTER");
                    // The feed reloads with the new tags and operator before the recognition wall
                    // is told about them.
                    homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost);
                    recognitionWallLayout.setSelectedTagIdsPost(selecttagIdsPost);
                    recognitionWallLayout.setOperatorPost(tagOperatorPost);
                }
            }
        }
        // Any OK result sets isSelfie, so the next dashboard load or refresh skips the section
        // reloads once.
        if (resultCode == RESULT_OK) {
            isSelfie = true;
            String filePath = "";
            switch (requestCode) {
                case Navigator.REQUEST_CAMERA:
                    // The camera wrote to imageURI, which may have been restored from the saved
                    // state after the activity was recreated.
                    filePath = FileUtil.getImageToUpload(getApplicationContext(), imageURI.getPath());
                    break;
                case 20:
                    // The media picker returns a list; only its first item is used, turned into a
                    // MediaStore content URI from its id, and resolved to a file path.
                    ArrayList<MediaItem> resultList = data.getParcelableArrayListExtra("selectedMedia");
                    MediaItem selectedMedia = resultList.get(0);
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            Integer.toString(selectedMedia.id));
                    filePath = GeneralHelper.getRealPathFromURI(this, uri);
                    break;
            }
            if (!TextUtils.isEmpty(filePath)) {
                if (FileUtil.isGifExtension(filePath)) {
                    // Only GIFs are size-checked. A 12 MB GIF shows the error dialog and stops
                    // before anything is posted.
                    if (FileUtil.getFileSizeMb(filePath) > 10) {
                        DialogHelper.constructAlertDialogWithOkButton(this, getString(R.string.gif_error_title), getString(R.string.gif_image_is_too_big_message),
                                (dialog, which) -> dialog.dismiss()).show();
                        return;
                    }
                }
                Navigator.openSelfiewActivityCardDetail(getContext(), filePath);
                File file = new File(filePath);
                homePresenter.postSelfie(file);
            }


            // A crop result carries its file path in the "path" extra. It is posted in the same
            // way as a camera or gallery image.
            if (requestCode == Navigator.REQUEST_CROP) {
                String imagePath = data.getExtras().getString("path");
                Navigator.openSelfiewActivityCardDetail(getContext(), imagePath);
                File file = new File(imagePath);
                homePresenter.postSelfie(file);
            }
        }
    }

    @Override
    public void loadAvatar(ImageView imageView, ActivityItem activityItem) {
        ActionIconImageLoader iconImageLoader = new ActionIconImageLoader(imageView, this);
        iconImageLoader.setImageInIconImageView(activityItem);
    }

    /**
     * Asks for the next page without clearing, using the current tag filter.
     */
    @Override
    public void onLoadMoreRequested() {
        homePresenter.loadActivities(false, selecttagIdsPost, tagOperatorPost);

    }

    @Override
    public void showBrainEnhancingActionsUi(@NonNull GetTasksResponse getTasksResponse) {
        // The response is kept so that later dashboard clicks and onLinkTo can open its
        // categories.
        this.getTasksResponse = getTasksResponse;
        if ("the-green-life".equalsIgnoreCase("allysian")) {
            setupSelfieToAllysian();
        }
        actionsDashboardLayout.setNutritionValue(getTasksResponse.getNutrition());
        // The learn value is always set to 0, whatever the response contains.
        actionsDashboardLayout.setLearnValue(0);
        actionsDashboardLayout.setDailyValue(getTasksResponse.getDaily());
        actionsDashboardLayout.setWeeklyValue(getTasksResponse.getWeekly());
        actionsDashboardLayout.setMonthlyValue(getTasksResponse.getMonthly());
    }

    /**
     * Appends a built-in Selfie category with a single photo-verified task to the stored tasks
     * response. It needs getTasksResponse and its categories list to be non-null.
     */
    private void setupSelfieToAllysian() {
        Category category = new Category(0);
        category.group = "Selfies";
        category.title = "Selfie";
        category.description = "Selfie";
        List<Category.Task> tasks = new ArrayList<>();
        Category.Task task = new Category.Task();
        Category.Linkto linkto = new Category.Linkto();
        linkto.title = "";
        linkto.value = "";
        task.linkto = linkto;
        task.title = "Selfie";
        task.photo_verify = 1;
        task.id = 29;
        tasks.add(task);
        category.tasks = tasks;
        getTasksResponse.categories.add(category);
    }

    @Override
    public void showBrainEnhancingActionsIdUi(@NonNull Category category) {
        // The dialog opens only for a category with a title and at least one task; anything else
        // shows the link-to error message.
        if (category.title != null && category.tasks != null && category.tasks.size() > 0) {
            callDialogDashboardByIndex(category, category.title);
        } else {
            DialogFactory.createDialogError(this, getString(R.string.home_activity_link_to_message));
        }
    }

    @Override
    public void showBrainEnhancingDialogUi(@NonNull String content) {
        DialogFactory.createDialogError(this, content);
    }

    @Override
    public void hideLoadingUI() {
        // Stops the spinner in the same two posting steps used to start it, and checks
        // refreshLayout for null at each step.
        runOnUiThread(() -> {
            if (refreshLayout != null) {
                refreshLayout.post(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void openActivity(ActivityItem activityItem) {
        // The shared task list and root counts are cleared before opening the detail screen, so
        // the screen starts without items left over from a previous card.
        ActionTasksUpdateRepository.getInstance().getTaskList().clear();
        ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
        Navigator.openActivityCardDetail(getContext(), activityItem);
    }

    @Override
    public void showWidget(WidgetResponse itemWidget) {
        widgetLayout.setWidgetData(CoinMapper.mapFrom(itemWidget));
    }

    @Override
    public void lockedPost() {
        DialogFactory.createDialogWithInfo(getContext(), null,
                getContext().getString(R.string.payment_currently_locked)).show();
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLearnDialogUi() {
        DialogFactory.createDialogError(this, getString(R.string.home_dialog_learn_message));
    }

    @Override
    public void showLoadingLike() {
        dialogLike = DialogFactory.createSimpleLoadingDialog(getContext());
        dialogLike.show();
    }

    @Override
    public void hideLoadingLike() {
        if (dialogLike != null) {
            dialogLike.dismiss();
        }
    }

    @Override
    public void showNewActivity(ActivityItem activityItem) {
        runOnUiThread(() -> {
            // Adding at the first position and then scrolling brings the new card into view. The
            // adapter position is shifted by the header count, so an item at data index 0 with 7
            // headers scrolls to position 7.
            homeAdapter.addItemAtFirst(activityItem);
            int position = homeAdapter.getItemPosition(activityItem);
            if (position != -1) {
                position += homeAdapter.getHeaderViewCount();
                if (rvActions != null) {
                    rvActions.scrollToPosition(position);
                }
            }
        });
    }

    @Override
    public void showDataTaskTypeSelfie(TaskTypeResponse data) {
        // The photo_verify code picks the capture path: 1 opens the photo dialog, 2 the front
        // camera, 3 the back camera, and 0 a coming-soon message. Other values do nothing.
        if (data.photo_verify == 1) {//event
            configPathImageURI();
            // Below API 23, storage permissions are granted at install, so only newer devices
            // check both permissions at runtime.
            boolean hasPermission = (Build.VERSION.SDK_INT < 23 || (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
            // The photo dialog appears only when the white-label presenter exists, because its
            // colour comes from there. Without the presenter, nothing is shown.
            if (hasPermission) {
                if (whiteLabelSettingPresenter != null) {
                    String colorWL = whiteLabelSettingPresenter.PhotoDialogSelectedColor();
                    DialogFactory.
                            createSelectPhotoDialogSelfie(this, imageURI,
                                    1, colorWL, data, this).show();
                }
            } else {
                // Without the permissions, the user is offered the app settings screen rather than
                // a runtime permission request.
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.storage_permission_selfie_details))
                        .setPositiveButton(getString(R.string.dialog_allow_button_title),
                                (dialog, which) -> Navigator.openDeviceAppSetting(HomeActivity.this))
                        .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which)
                                -> dialog.dismiss())
                        .create()
                        .show();
            }
        } else if (data.photo_verify == 2) {//front
            // A new file URI is made before each camera launch, so each capture gets its own file.
            configPathImageURI();
            Navigator.openDirectionCamera(this, imageURI, 1, data);
        } else if (data.photo_verify == 3) {//back
            configPathImageURI();
            Navigator.openDirectionCamera(this, imageURI, 0, data);
        } else if (data.photo_verify == 0) {//coming soon
            DialogFactory.showSimpleDialog(this, getText(R.string.message_coming_soon).toString());
        }
    }

    /**
     * Annotated for PermissionsDispatcher with both storage permissions. It opens the photo dialog
     * with an empty TaskTypeResponse.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void openSelfieDialog() {
        if (whiteLabelSettingPresenter != null) {
            String colorWL = whiteLabelSettingPresenter.PhotoDialogSelectedColor();
            DialogFactory.
                    createSelectPhotoDialogSelfie(this,
                            imageURI, 1, colorWL, new TaskTypeResponse(), this).show();
        }
    }

    /**
     * Builds a file in the cache directory named after the current time in milliseconds with a
     * .jpeg extension. This file becomes the camera target read back in onActivityResult.
     */
    private void configPathImageURI() {
        FileCache fileCache = new FileCache(this);
        imageURI = Uri.fromFile(new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg"));
    }


    @Override
    public void showError(@NonNull Throwable exception) {
        // Errors are shown only until a network or activity-loading failure has set
        // isErrorNetwork.
        if (!isErrorNetwork) {
            handleErrors(exception);
        }
    }

    @Override
    public void showUIView(@NonNull List<WhiteLabelSettingResponse.HomeScreenFeature.Item> itemList) {
        isWidget = false;
        // The static map is replaced, not merged, so keys from earlier home item lists are
        // dropped.
        mapInfoItems = new HashMap<>();
        for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : itemList) {
            if (item.title.equalsIgnoreCase("widget")) {
                isWidget = true;
            }
            mapInfoItems.put(item.key, item.title);
        }
        // The section views must exist before loadDashboard, because several of its loads
        // dereference them.
        setupRecyclerView(itemList);
        homePresenter.loadCurrentAppSharingContests(false);
        if (isWidget) {
            homePresenter.loadWidget();
            // The direct call and the timer's first run, whose delay is 0, both load the widget.
            // The timer thread calls the presenter off the UI thread, and the null check covers
            // the presenter being cleared in onDestroy.
            if (timer == null) {
                timer = new Timer();
                // Reload the widget every 3 minutes
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (homePresenter != null) {
                            homePresenter.loadWidget();
                        }
                    }
                }, 0L, 180000L);
            }
        }
        if ("the-green-life".equals("allysian")) {
            homePresenter.loadActionsDashboard();
        }
        // The dialog is created right before loadDashboard, because the environment-change path in
        // that method shows it.
        loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.dialog_content_change_system_evn));
        loadDashboard();
    }

    @Override
    public void showAppSharingContestUI(boolean isLoading) {
        // Returns early before setupRecyclerView has created the layout and after release() has
        // set it to null.
        if (sharingContestLayout == null) return;
        HashMap<Integer, ViralityContestItem> viralityContestItemHashMap = ViralityContestManager.getsInstance().getViralityContests();
        if (viralityContestItemHashMap == null || viralityContestItemHashMap.size() <= 0) {
            sharingContestLayout.setVisibilityLayout(View.GONE);
            return;
        }
        boolean isContestUIShown = false;
        for (ViralityContestItem contestItem : viralityContestItemHashMap.values()) {
            ViralityContest viralityContest = null;
            if (contestItem != null) viralityContest = contestItem.viralityContest;
            if (viralityContest == null || currentUser == null) continue;
            isContestUIShown = true;

            // Contests are checked in map order, and the first one that is shown ends the method.
            // A running contest must be active, open, published and have time left. Otherwise, the
            // second condition reduces to active, published and remaining_time <= 0, whatever
            // is_closed is.
            if (viralityContest.active && viralityContest.is_closed == false
                    && viralityContest.is_published == true && viralityContest.remaining_time > 0) {
                sharingContestLayout.setVisibilityLayout(View.VISIBLE);
                sharingContestLayout.hideLoadingUi();
                sharingContestLayout.showAppShareContestUI(viralityContest, isLoading);
                // The start popup shows only when the per-user, per-contest preference key is
                // false and no popup has been shown by this instance yet.
                if (!PreferencesManager.getPreferenceBooleanByKey(this, currentUser.user_id + "-show-popup-app-sharing-" + viralityContest.id) && !isAppSharingStartPopupShow) {
                    isAppSharingStartPopupShow = true;
                    DialogFactory.createPopupStartViralityContest(this, viralityContest.id, viralityContest.contest_banner_path, viralityContest.contest_banner_name, viralityContest.active_popup_message).show();
                }
                return;
            } else if (viralityContest.active && viralityContest.is_published == true &&
                    ((viralityContest.remaining_time <= 0 && viralityContest.is_closed == true) ||
                            viralityContest.remaining_time <= 0)) {
                // An ended contest stays visible while the day difference from DateUtils.DateDiff
                // between now and lifetime_end is below days_to_display_winner. With 3 days to
                // display, a difference of 1 shows it and a difference of 3 hides it.
                if (viralityContest.days_to_display_winner > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getDefault());
                    DateUtils.DateDiff dateDiff = new DateUtils.DateDiff(calendar.getTime(), DateUtils.dateFromStringUTC(viralityContest.lifetime_end, DateUtils.DATE_TIME_SERVER_FORMAT_2));
                    if (dateDiff.getDays() < viralityContest.days_to_display_winner) {
                        sharingContestLayout.setVisibilityLayout(View.VISIBLE);
                        sharingContestLayout.hideLoadingUi();
                        sharingContestLayout.showAppShareContestUI(viralityContest, isLoading);
                        return;
                    } else {
                        sharingContestLayout.setVisibilityLayout(View.GONE);
                    }
                } else {
                    sharingContestLayout.setVisibilityLayout(View.GONE);
                }
            } else {
                sharingContestLayout.setVisibilityLayout(View.GONE);
            }
        }

        // isContestUIShown becomes true for any contest that is not null when the user is known,
        // even if that contest was hidden. The flag only covers the case where every entry was
        // skipped.
        if (!isContestUIShown) {
            sharingContestLayout.setVisibilityLayout(View.GONE);
        }

    }

    @Override
    public void showLoadingAppSharingContestUi() {
        if (sharingContestLayout != null) {
            sharingContestLayout.showLoadingUi();
        }
    }

    @Override
    public void showErrorAppSharingContestUi(@NonNull Throwable exception) {
        if (sharingContestLayout != null) {
            sharingContestLayout.hideLoadingUi();
        }
    }

    /**
     * Used by the dashboard clicks with category ids 1 to 4. Before the tasks response has
     * arrived, it shows a loading toast instead.
     */
    private void callDialogDashboardById(int id, String title) {
        if (getTasksResponse != null && getTasksResponse.getCategoryById(id) != null) {
            ActionsDashboardFragment editNameDialogFragment = ActionsDashboardFragment.newInstance(getTasksResponse.getCategoryById(id), title);
            editNameDialogFragment.show(getSupportFragmentManager(), "fragment_dialog");
            // The listener can be set after show() because the fragment transaction is committed
            // asynchronously, before the fragment uses it.
            editNameDialogFragment.setListener(this);
        } else {
            Toast.makeText(this, R.string.message_main_loading_data, Toast.LENGTH_SHORT).show();
        }
    }

    private void callDialogDashboardByIndex(Category category, String title) {
        ActionsDashboardFragment editNameDialogFragment = ActionsDashboardFragment.newInstance(category, title);
        // The fragment tag is the category id. Unlike the by-id path, the fragment also receives
        // this activity.
        editNameDialogFragment.show(getSupportFragmentManager(), String.valueOf(category.id));
        editNameDialogFragment.setListener(this);
        editNameDialogFragment.setHomeActivity(this);
    }

    @Override
    public void onUserAvatarClick(UserEntity user) {
        Navigator.openUserProfile(this, user.user_id);
    }

    @Override
    public void onCTAChannelPublished(String channelId, String postId, String commentId) {
        homePresenter.checkChannelsPublished(channelId, postId, commentId);
    }

    @Override
    public void onCTATrainingPublished(String typeId, String trainingId, String postId, String commentId) {
        homePresenter.checkTrainingPublished(typeId, trainingId, postId, commentId);
    }

    @Override
    public void onWeeklyClick() {
        callDialogDashboardById(3, "MY_WEEKLY_BUSINESS");
    }

    @Override
    public void onMonthlyClick() {
        callDialogDashboardById(4, "MY_MONTHLY_BUSINESS");
    }

    @Override
    public void onBodyViewClick() {
        callDialogDashboardById(2, "MY_DAILY_BUSINESS");
    }

    @Override
    public void onTrainingViewClick() {
        // Launches the installed external training app when its package is found. Otherwise, it
        // opens a web URL built from the user's email, and does nothing if currentUser is null.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.cognifit.app");
        if (null != intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            if (currentUser != null) {
                String url = getString(R.string.url_cognifit, currentUser.email);
                Intent cognifitIntent = new Intent(Intent.ACTION_VIEW);
                cognifitIntent.setData(Uri.parse(url));
                startActivity(cognifitIntent);
            }
        }
    }

    @Override
    public void onNutritionViewClick() {
        callDialogDashboardById(1, "MY_BRAIN_ENHANCING");
    }

    @Override
    public void onLinkTo(int id) {
        // Opens the first category whose id matches. An unknown id, or no tasks response yet, does
        // nothing.
        if (getTasksResponse != null) {
            if (getTasksResponse.categories != null && getTasksResponse.categories.size() > 0) {
                for (int i = 0; i < getTasksResponse.categories.size(); i++) {
                    if (getTasksResponse.categories.get(i).id == id) {
                        showBrainEnhancingActionsIdUi(getTasksResponse.categories.get(i));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onChannelClick(String key) {
        // The parent is cast to MainActivity, so these tab clicks require this activity to be
        // hosted in MainActivity's tab host.
        MainActivity activtity = (MainActivity) getParent();
        activtity.tabHost.setCurrentTab(getIndexCurrentTab(key));
    }

    @Override
    public void onTrainingClick(String key) {
        MainActivity activtity = (MainActivity) getParent();
        activtity.tabHost.setCurrentTab(getIndexCurrentTab(key));
    }

    @Override
    public void onChatClick(String key) {
        MainActivity activtity = (MainActivity) getParent();
        activtity.tabHost.setCurrentTab(getIndexCurrentTab(key));
    }

    @Override
    public void onShareClick() {
        createShareOptionsDialog().show();
    }

    /**
     * Counts only navigation items whose value is "on" and returns the index, among those, of the
     * first item whose link value equals key. For example, [on A, off B, on C] with key C gives 1.
     * Both a match on the first enabled item and no match give 0.
     */
    private int getIndexCurrentTab(String key) {
        int position = 0;
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            List<WhiteLabelSettingResponse.MobileMainNavigation.Item> list = whiteLabelSettingPresenter.mainMobileNavigationList();
            if (list != null) {
                int i = -1;
                for (WhiteLabelSettingResponse.MobileMainNavigation.Item item : list) {
                    if ("on".equals(item.value)) {
                        i++;
                        String valueLink = "";
                        if (item.linkto != null) {
                            valueLink = item.linkto.value;
                        }

                        if (valueLink.equals(key)) {
                            position = i;
                            break;
                        }

                    }
                }
            }
        }

        return position;
    }

    private AlertDialog createShareOptionsDialog() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1);
        arrayAdapter.add(getString(R.string.dialog_share_options_items_1));
        arrayAdapter.add(getString(R.string.dialog_share_options_items_2));
        arrayAdapter.add(getString(R.string.dialog_share_options_items_3));

        return new AlertDialog.Builder(this)
                .setAdapter(arrayAdapter, (dialog, which) -> {
                    String item = arrayAdapter.getItem(which);
                    // Choices are matched by their displayed text against the two English
                    // literals. Any label that equals neither cancels the dialog.
                    switch (Objects.requireNonNull(item)) {
                        case "Share via SMS":
                            Navigator.openInviteFriends(HomeActivity.this);
                            break;
                        case "More Options":
                            callMoreShareOptions();
                            break;
                        default:
                            dialog.cancel();
                            break;
                    }
                }).create();
    }

    /**
     * Handle the button "More Options" event.
     */
    private void callMoreShareOptions() {
        // The presenter records the share only after the callback given to shareTheApp runs.
        new ShareUtils(getContext()).shareTheApp(() -> {
            homePresenter.setSharedContent(1);
        });
    }

    @Override
    public void onExternalUrlClick(String value) {
        Navigator.openWebExternalURL(getContext(), value);
    }

    @Override
    public void onInternalUrlClick(String value) {
        Navigator.openSkyLabWebView(getContext(), value);
    }

    @Override
    public void onSelfieClick(WhiteLabelSettingResponse.LinktoData item) {
        if (item != null) {
            homePresenter.getTaskTypeSelfie(getTasksResponse, item, item.value);
        }
    }

    @Override
    public void onNotificationCenter() {
        MainActivity activity = (MainActivity) getParent();
        activity.onNotificationButtonClick();
    }

    @Override
    public void onNextAvailableLesson() {
        homePresenter.getNextOpenLesson();
    }

    @Override
    public void onComingSoonClick() {
        DialogFactory.showSimpleDialog(this, "", getString(R.string.message_coming_soon));
    }

    @Override
    public void onContactClick(String key) {
        int pos = getIndexCurrentTab(key);
        // Position 0 means either the first tab or no match. In both cases, the contacts screen
        // opens instead of switching tabs.
        if (pos != 0) {
            MainActivity activity = (MainActivity) getParent();
            activity.tabHost.setCurrentTab(pos);
        } else {
            Navigator.openContacts(HomeActivity.this);
        }
    }

    @Override
    public void onProfileClick() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @Override
    public void onTagsClick(String type) {
        int pos = getIndexCurrentTab(type);
        if (pos != 0) {
            MainActivity activity = (MainActivity) getParent();
            activity.tabHost.setCurrentTab(pos);
        } else {
            // As in onContactClick, position 0 opens the tag menu instead of switching tabs.
            Navigator.openTagMenuActivity(getApplicationContext());
        }

    }

    @Override
    public void onInterestsClick() {
        Navigator.openEditInterestedTagsByMainActivity(this, HOME_ACTIVITY_OPEN_USER_EDIT_INTERESTS);
    }

    @Override
    public void onSupportEmailClick(String email, String subject) {
        Navigator.openEmailActivity(this, email, subject);
    }

    @Override
    public void onChangeEcosystems(WhiteLabelSettingResponse.LinktoData linktoData) {
        Navigator.openUserChangeEcosystems(this, linktoData != null ? linktoData.title : "");
    }

    @Override
    protected void onPause() {
        // Stops the spinner while the screen is hidden. Clearing isActivityVisible makes the
        // socket listener store badge wins instead of showing popups.
        super.onPause();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
        isActivityVisible = false;
    }

    /**
     * Opens the crop screen for the most recent image by DATE_TAKEN. A null cursor or an empty
     * gallery does nothing, and the cursor is closed on both paths. The crop result comes back in
     * onActivityResult as REQUEST_CROP.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int imageId = cursor.getInt(0);
            cursor.close();
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageId);
            String path = GeneralHelper.getRealPathFromURI(this, uri);
            Navigator.openCropImage(this, path);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void updateWL() {
        // Each part is checked for null because the update broadcast is registered in onCreate and
        // can arrive before setupRecyclerView has run.
        if (badgeHomeLayout != null) {
            badgeHomeLayout.updateWL();
        }
        if (actionsDashboardLayout != null) {
            actionsDashboardLayout.setupDashboard();
        }
        if (homePresenter != null) {
            homePresenter.loadActionsDashboard();
        }
    }

    /**
     * Does nothing before showUIView has created the dialog or when it is not showing.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingLoginUi() {
        // Requires loadingDialog to exist, which showUIView ensures by creating it before calling
        // loadDashboard.
        loadingDialog.show();
        UIUtils.hideSoftKeyboard(this);
    }

    public Map<Integer, Integer> getMapTasksCount() {
        // Returns a copy, so callers cannot change this activity's map. The setter below stores
        // the given map itself.
        return new HashMap<>(mapTasksCount);
    }

    public void setMapTasksCount(Map<Integer, Integer> mapTasksCount) {
        this.mapTasksCount = mapTasksCount;
    }

    @Override
    public void showSelfieImage(String url, ImageView imageView, float aspectRadio, int size) {
        // Height is fixed at 130 dp converted to pixels, and width is the screen width split into
        // size parts. A 1080 px screen with size 3 gives 360 px, and size must not be 0.
        int imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getResources().getDisplayMetrics());
        int imageWidth = UIUtils.getScreenWidth(getApplicationContext());
        imageWidth = imageWidth / size;
        imageLoader.DisplayImage(url, imageView, aspectRadio, imageWidth, imageHeight);
    }

    @Override
    public void onSelfieClicked(int type, String selfieContestId) {

        Navigator.openSelfieContestActivity(this, type, selfieContestId);
    }

    @Override
    public void vote(String contest_id, int type, SelfieContestPhoto photo) {
        // The header is updated optimistically before the server call. unVote below follows the
        // same order.
        upDateFastVoteHome(contest_id, photo, type);
        homePresenter.vote(contest_id, photo);
    }

    @Override
    public void unVote(String contest_id, int type, SelfieContestPhoto photo) {
        upDateFastVoteHome(contest_id, photo, type);
        homePresenter.unVote(contest_id, photo);
    }

    @Override
    public void goToChannels(String channel_id, String post_id, String comment_id) {
        Navigator.openChannelDetail(this, channel_id, post_id, comment_id);
    }

    @Override
    public void showUnPublished() {
        DialogFactory.createDialogUnPublished(this, getString(R.string.error_notification_goto_post));
    }

    @Override
    public void goToTrainning(String type, String id, String channel_id, String post_id) {
        Navigator.openTrainingPostDetail(this, type, id, channel_id, post_id);
    }

    @Override
    public void showLoadingCommentUi(ActivityItem activityItem) {

    }


    @Override
    public void showLoadingTopUsersUi() {

    }

    @Override
    public void showTopUserUi(@NonNull List<UserEntity> userList) {

    }

    @Override
    public void resetRecognitionWallFilter() {
        // Both filter values become null. Every later loadActivities call passes nulls until the
        // tag picker sets them again.
        selecttagIdsPost = null;
        tagOperatorPost = null;
        homePresenter.loadActivities(true, selecttagIdsPost, tagOperatorPost);
    }

    @Override
    public void reportActivity(ActivityItem activityItem) {
        homePresenter.reportActivity(activityItem);
    }

    @Override
    public void showFlagContentSuccess(ActivityItem activityItem) {
        // Removing the card also triggers a feed reload and the delete broadcast in
        // removeCardFromTheWall. The success dialog's only action is to dismiss it.
        removeCardFromTheWall(activityItem.activityId);
        DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialogInterface) {

            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialogInterface) {

            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {

            }
        }).show();
    }

    @Override
    public void dismissAction() {

    }

    /**
     * Returns the activity itself. Repositories, receivers and dialogs all use it as their
     * Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
