/*
 * Shows one user's profile. The screen has a collapsing header with an avatar, a blurred cover,
 * the name, the bio and the location. Below it is a RecyclerView that starts with pre-inflated
 * section layouts (details, tags, streak, virtual office, shares, badges, action stats) and
 * continues with a paged activity feed. onCreate injects and binds the presenter, builds the list
 * and sends the first requests; the presenter gets this activity as its ProfilePresenter.View,
 * whose callbacks fill the layouts and the adapter. The endless adapter is created in
 * bindActionsStatsUi, so the feed callbacks that use it depend on that call having run first.
 * Socket events prepend or update feed items, and app bar offset changes fade the header content.
 */
package com.belredex.allysian.ui.user.profile;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.data.api.models.StreakProfileResponse;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.dialog.AdminAccessListener;
import com.belredex.allysian.ui.dialog.DeactivateUserListener;
import com.belredex.allysian.ui.dialog.DeleteUserListener;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.dialog.GiveAccessListener;
import com.belredex.allysian.ui.dialog.RemoveAccessListener;
import com.belredex.allysian.ui.home.PreCachingLayoutManager;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.home.BadgeHomeLayout;
import com.belredex.allysian.ui.user.StreakLayout;
import com.belredex.allysian.ui.user.UserDetailsLayout;
import com.belredex.allysian.ui.user.VirtualOfficeLayout;
import com.belredex.allysian.ui.user.action_stats.ProfileActionStatsLayout;
import com.belredex.allysian.ui.user.tags.ProfileTagsLayout;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.ColorUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ScrollFeedbackRecyclerView;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.listener.ListenerProfile;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates ProfileActivityPermissionsDispatcher from this annotation;
 * onCallListener and onRequestPermissionsResult route the CALL_PHONE request through that
 * generated class.
 */
@RuntimePermissions
public class ProfileActivity extends BaseActivity implements ProfilePresenter.View {
    /**
     * Intent extra key under which calling stores the isTagPrivate flag.
     */
    private static final String IS_TAG_PROFILE = "tag";
    /**
     * Passed to the image viewer as the caller tag when the cover image is opened.
     */
    public static final String TAG_NAME = "ProfileActivity";

    /**
     * Injected from the profile component at the start of onCreate. onDestroy sets it to null,
     * which is why onRefresh checks it first.
     */
    @Inject
    protected ProfilePresenter profilePresenter;

    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;

    @BindView(R.id.user_details_avatar_background)
    ImageView ivBackground;

    @BindView(R.id.user_details_avatar)
    ImageView ivAvatar;

    @BindView(R.id.ivBlocked)
    ImageView ivBlocked;

    @BindView(R.id.user_details_back)
    ImageView ivBackArrow;

    @BindView(R.id.user_details_edit)
    ImageView ivEdit;

    @BindView(R.id.user_details_name)
    TextView txtName;

    @BindView(R.id.user_details_summary)
    TextView summaryTextView;

    @BindView(R.id.user_details_location)
    TextView txtLocation;

    @BindView(R.id.profile_activity_toolbar_name_text_view)
    TextView nameToolbarTextView;

    /**
     * Switches between child views; the feed callbacks select the rvProfile child so the list is
     * shown.
     */
    @BindView(R.id.profileAnimator)
    BetterViewAnimator profileAnimator;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rvProfile)
    ScrollFeedbackRecyclerView rvProfile;

    @BindView(R.id.profile_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.flProfileAvatar)
    FrameLayout flProfileAvatar;
    @BindView(R.id.flProfileContent)
    FrameLayout flProfileContent;

    /**
     * Wraps profileAdapter to add load-more paging. bindActionsStatsUi creates it and onDestroy
     * clears it, so it is null before the first stats callback and after destruction.
     */
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * Created in setupRecycleView and given every section layout before any presenter callback can
     * fill it.
     */
    ProfileAdapter profileAdapter;
    private UserDetailsLayout userDetailsLayout;
    private VirtualOfficeLayout virtualOfficeLayout;
    private StreakLayout streakLayout;
    private SharesLayout sharesLayout;
    private ProfileActionStatsLayout profileActionStatsLayout;

    private BadgeHomeLayout badgeHomeLayout;
    /**
     * True when the last stats list was empty; the adapter gets this value through setHide.
     */
    private boolean isActionStatsHide = false;

    /**
     * Measured once in onWindowFocusChanged; zero means the height has not been read yet.
     */
    private int cardSizeHeight = 0;
    private int cardActionSocialLinearLayoutHeight = 0;

    /**
     * Set by setupUserSelected and null until then. The cover click handler, the socket listener
     * and several other handlers read it.
     */
    UserEntity userSelected;
    private Dialog dialogLike;
    private ViewGroup cardAction;
    private LinearLayout cardActionSocialLinearLayout;
    /**
     * This and the next two fields are filled lazily in onWindowFocusChanged, with zero as the
     * "not measured" marker.
     */
    private int stickyHeaderHeight = 0;
    private LinearLayout stickyHeader;
    private int stikyImagenBack = 0;

    /**
     * Screen coordinates (x, y) of the back arrow and the edit icon, captured after the first
     * layout. setColorIcon samples the cover bitmap at these points.
     */
    private int[] positionBackArrow = new int[2];
    private int[] positionEdit = new int[2];
    /**
     * Holds txtLocation's visibility as set in showProfileInformationUi, so onOffsetChanged
     * recolors the location only when it is not GONE.
     */
    private int visiableLocation;
    /**
     * Kept so onOffsetChanged can rebuild the toolbar title without the entity.
     */
    private String username, lastname;

    private static final String ARG_USER_ID = "userId";

    /**
     * Static, so it outlives the instance and is readable through the class. onCreate resets it to
     * false and a successful image viewer result sets it to true.
     */
    public static boolean isReportAvatar;
    /**
     * Cleared in onStop. The next onResume then skips its reload once and sets the flag back to
     * true.
     */
    private boolean needToRefresh = true;
    private ProfileTagsLayout profileTagsLayout;
    private UserDBEntity currentUser;
    /**
     * Pixel height of the collapsed app bar. onOffsetChanged uses it to scale the fade and
     * isAppBarCollapsed uses it to detect the collapsed state.
     */
    private int toolBarHeight;
    @Deprecated
    public static List<Tags> listLocation = new ArrayList<>();


    /**
     * Builds the launch intent. When the user id extra is absent, onCreate falls back to the
     * stored user's id, so an intent made without this helper opens the viewer's own profile.
     */
    public static Intent calling(Context context, String userId, boolean isTagPrivate) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(ARG_USER_ID, userId);
        intent.putExtra(IS_TAG_PROFILE, isTagPrivate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before any use of profilePresenter below.
        SkylabApplication.getAppComponent().getProfileComponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_profile);
        String userId;
        // Without an explicit user id, the profile shown is that of the user in
        // UserDBEntity.get().
        if (getIntent().hasExtra(ARG_USER_ID)) {
            userId = getIntent().getExtras().getString(ARG_USER_ID);
        } else {
            userId = UserDBEntity.get().user_id;
        }
        // The view is bound and the user id set before setupRecycleView and the data requests, so
        // every later presenter call knows which profile it serves.
        profilePresenter.bindView(this);
        profilePresenter.setUserId(userId);
        setupRecycleView(userId);
        // The collapsed height is read here and the offset listener is only added in onResume, so
        // onOffsetChanged never sees a zero height from this field.
        toolBarHeight = getResources().getDimensionPixelSize(R.dimen.height_min_profile_details_image);
        // One-shot layout listener: it removes itself on its first callback and records the
        // arrow's screen position. Read before layout, the position would still be zeros.
        ivBackArrow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivBackArrow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ivBackArrow.getLocationOnScreen(positionBackArrow);
            }
        });
        // Same one-shot capture for the edit icon's screen position.
        ivEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivEdit.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ivEdit.getLocationOnScreen(positionEdit);
            }
        });

        // First data requests. onResume runs right after onCreate with needToRefresh true, so it
        // also requests the streak, virtual office, friend status and the first page of
        // activities.
        profilePresenter.getActionStats();
        profilePresenter.isShowSegmentedTags();
        profilePresenter.getStreakProfile();
        profilePresenter.getVirtualOffice();

        // Socket events reach this screen through listener; onDestroy sets that field to null.
        Dependencies.getSocketManager().connect(listener);
        isReportAvatar = false;
        // These views are looked up by id rather than bound, and they must exist before
        // onWindowFocusChanged reads their heights.
        stickyHeader = (LinearLayout) findViewById(R.id.include_sticky_header);
        cardAction = (ViewGroup) findViewById(R.id.include_card_new_design_2);
        cardActionSocialLinearLayout = (LinearLayout) cardAction.findViewById(R.id.social_new_design_2);

    }


    /**
     * Inflates the stats layout variant that matches the count; for example, three stats inflate
     * item_action_stats_3. Counts outside one to four inflate nothing, so the field keeps its
     * previous value. The method then hands the layout to the adapter, wraps it in a new
     * EndlessRecyclerViewAdapter attached to rvProfile, and requests the first page of activities.
     */
    @Override
    public void bindActionsStatsUi(@NonNull List<ActionStatsResponse.UserActionStat> actionStats) {
        isActionStatsHide = actionStats.size() <= 0;
        switch (actionStats.size()) {
            case 1:
                profileActionStatsLayout = (ProfileActionStatsLayout) getLayoutInflater()
                        .inflate(R.layout.item_action_stats_1, rvProfile, false);
                break;
            case 2:
                profileActionStatsLayout = (ProfileActionStatsLayout) getLayoutInflater()
                        .inflate(R.layout.item_action_stats_2, rvProfile, false);
                break;
            case 3:
                profileActionStatsLayout = (ProfileActionStatsLayout) getLayoutInflater()
                        .inflate(R.layout.item_action_stats_3, rvProfile, false);
                break;
            case 4:
                profileActionStatsLayout = (ProfileActionStatsLayout) getLayoutInflater()
                        .inflate(R.layout.item_action_stats_4, rvProfile, false);
                break;
            default:
                break;
        }
        // The hide flag is set before the layout so the adapter gets both values for this stats
        // result.
        profileAdapter.setHide(isActionStatsHide);
        profileAdapter.setProfileActionStatsLayout(profileActionStatsLayout);
        // This activity is the paging listener, so scrolling to the end calls onLoadMoreRequested.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), profileAdapter, this);
        rvProfile.setAdapter(endlessRecyclerViewAdapter);
        // true asks for a refresh, whose result replaces the adapter data in
        // showProfileActivities.
        profilePresenter.loadProfileActivities(true);
    }

    /**
     * Builds the vertical list and creates every header section layout once. Later callbacks only
     * fill these layouts with data and never inflate them again.
     */
    private void setupRecycleView(String userId) {
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.decoration_padding_top_action);
        int padding = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_action);
        PreCachingLayoutManager layoutManager = new PreCachingLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProfile.setLayoutManager(layoutManager);
        // Side and top spacing for cards, given the adapter's HEADER_SIZE constant. A second
        // decoration is added at the end of this method, and the offsets of both apply.
        rvProfile.addItemDecoration(new SpaceItemDecoration(padding, padding, paddingTop, 0, ProfileAdapter.HEADER_SIZE));

        LayoutInflater layoutInflater = getLayoutInflater();
        profileAdapter = new ProfileAdapter(layoutInflater);
        profileAdapter.setHide(isActionStatsHide);

        // A pull gesture calls onRefresh on this activity.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
        rvProfile.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        // Change animations are turned off so that updateItem calls for likes and comments rebind
        // the row in place without a cross-fade.
        RecyclerView.ItemAnimator cardAnimator = rvProfile.getItemAnimator();
        if (cardAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator feedAnimator = (SimpleItemAnimator) cardAnimator;
            feedAnimator.setSupportsChangeAnimations(false);
        }

        // The RecyclerView is passed as parent only so layout params are generated; attachToRoot
        // is false because the adapter places these views as rows.
        userDetailsLayout = (UserDetailsLayout) layoutInflater.inflate(R.layout.item_profile_user_details, rvProfile, false);
        userDetailsLayout.setListener(this);

        profileTagsLayout = (ProfileTagsLayout) layoutInflater.inflate(R.layout.item_tags, rvProfile, false);
        profileTagsLayout.setListener(this);

        // White-label tag colors come from a static presenter on WhiteLabelSettingActivity. When
        // it is null, the tags layout keeps its default colors.
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            String privateTagsSelectedColor = whiteLabelSettingPresenter.privateTagsSelectedColor();
            String smartTagsSelectedColor = whiteLabelSettingPresenter.smartTagsSelectedColor();
            profileTagsLayout.setWhiteLabelColor(privateTagsSelectedColor, smartTagsSelectedColor);
        }
        streakLayout = (StreakLayout) layoutInflater.inflate(R.layout.item_streaks, rvProfile, false);

        virtualOfficeLayout = (VirtualOfficeLayout) layoutInflater.inflate(R.layout.items_vitual_office, rvProfile, false);

        sharesLayout = (SharesLayout) layoutInflater.inflate(R.layout.view_user_shares, rvProfile, false);

        // Built in code rather than inflated; it needs the user id and the fragment manager for
        // its own adapter.
        badgeHomeLayout = new BadgeHomeLayout(this);
        badgeHomeLayout.setUserId(userId);
        badgeHomeLayout.setAdapter(getSupportFragmentManager());

        // Every section layout has to reach the adapter before any data callback tries to show it.
        profileAdapter.setUserDetailsLayout(userDetailsLayout);
        profileAdapter.setProfileTagsLayout(profileTagsLayout);
        profileAdapter.setStreakLayout(streakLayout);
        profileAdapter.setVirtualOfficeLayout(virtualOfficeLayout);
        profileAdapter.setSharesLayout(sharesLayout);
        profileAdapter.setBadgeLayout(badgeHomeLayout);
        profileAdapter.setListener(this);
        rvProfile.addItemDecoration(new SpaceItemDecoration(0, 0, 10, 0, profileAdapter.HEADER_SIZE));
    }

    /**
     * The offset listener is added here and removed in onPause, so header fading only runs while
     * the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        app_bar_layout.addOnOffsetChangedListener(this);
        // Reloads user, streak, virtual office, friend status and the first feed page. The reload
        // is skipped once right after onStop, and it does run when only onPause happened, for
        // example under a dialog.
        if (needToRefresh) {
            profilePresenter.loadUserSelected();
            profilePresenter.getStreakProfile();
            profilePresenter.getVirtualOffice();
            profilePresenter.checkFriendStatus();
            profilePresenter.loadProfileActivities(true);
        } else {
            needToRefresh = true;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        needToRefresh = false;
    }

    /**
     * Opens the profile editor and then clears the presenter's intent state.
     */
    @OnClick(R.id.user_details_edit)
    public void onClickEdit() {
        Navigator.openEditProfile(this, true);
        profilePresenter.clearIntent();
    }

    /**
     * Opening the viewer needs the loaded user's image path and name, so nothing happens before
     * setupUserSelected.
     */
    @OnClick(R.id.user_details_avatar_background)
    public void onImageCoverClick() {
        if (userSelected != null) {
            Navigator.openImageViewerActivity(this, userSelected.image_path, userSelected.image_name, TAG_NAME);
        }
    }

    @OnClick(R.id.user_details_back)
    public void onClickArrow() {
        onBackPressed();
    }

    @Override
    public void setupUserSelected(UserEntity userEntity) {
        userSelected = userEntity;
    }

    /**
     * Fills the header from the entity. The name is hidden only when both names are empty; for
     * example, first "Jo" and last null give the text "Jo " with a trailing space. The avatar is
     * drawn from userSelected, not from the parameter. The blurred cover is loaded with this
     * activity as the Picasso callback, so onSuccess recolors the icons once the cover is drawn.
     * The edit icon appears only on the viewer's own profile.
     */
    @Override
    public void showProfileInformationUi(@NonNull UserEntity userEntity) {
        this.username = userEntity.first_name;
        this.lastname = userEntity.last_name;
        // The toolbar title stays hidden until onOffsetChanged sees the app bar fully collapsed.
        nameToolbarTextView.setVisibility(View.INVISIBLE);
        txtName.setVisibility(TextUtils.isEmpty(userEntity.first_name) && TextUtils.isEmpty(userEntity.last_name) ? View.GONE : View.VISIBLE);
        summaryTextView.setVisibility(TextUtils.isEmpty(userEntity.bio) ? View.GONE : View.VISIBLE);
        summaryTextView.setText(userEntity.bio);
        txtLocation.setVisibility(TextUtils.isEmpty(userEntity.location) ? View.GONE : View.VISIBLE);
        txtName.setText(String.format("%s %s",
                userEntity.first_name != null ? userEntity.first_name.trim() : "",
                userEntity.last_name != null ? userEntity.last_name.trim() : ""));
        // Read after the visibility is set above, so it reflects this user's location.
        visiableLocation = txtLocation.getVisibility();
        if (!TextUtils.isEmpty(userEntity.location)) {
            txtLocation.setText(userEntity.location.trim());
        }
        AWSUtils.displayUserThumbnail(getContext(), ivAvatar, userSelected);
        // Tagged with the activity so onDestroy can cancel the request through cancelTag.
        Picasso.with(getContext()).load(AWSUtils.getUri(userEntity.image_path, userEntity.image_name))
                .tag(this)
                .transform(new BlurTransformation(getContext()))
                .resize(300, 100)
                .centerCrop()
                .into(ivBackground, this);
        ivEdit.setVisibility(UserDBEntity.get().user_id.equals(userEntity.user_id) ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts to the UI thread, so callers may use any thread. The status is compared with a view
     * id: the blocked icon shows only when it equals R.id.user_details_friend.
     */
    @Override
    public void showFriendStatusUi(int status) {
        runOnUiThread(() -> {
            ivBlocked.setVisibility(status == R.id.user_details_friend ? View.VISIBLE : View.GONE);
            userDetailsLayout.showFriendStatus(status);
        });

    }

    @Override
    public void showBadge(Badge badge) {
        DialogFactory.showBadgeDetailDialog(badge, getSupportFragmentManager());
    }

    /**
     * Admin options are switched on when the viewer is a planet or world admin; nothing here
     * switches them off again.
     */
    @Override
    public void setCurrentUser(UserDBEntity currentUser) {
        this.currentUser = currentUser;
        if (currentUser.admin_planet || currentUser.admin_world)
            userDetailsLayout.isAdmin(true);
    }

    /**
     * This method and userAdminWorld change only the in-memory userSelected flags, which the admin
     * dialog reads the next time it opens.
     */
    @Override
    public void userAdminPlanet(boolean adminPlanet) {
        userSelected.admin_planet = adminPlanet;
    }

    @Override
    public void userAdminWorld(boolean adminWorld) {
        userSelected.admin_world = adminWorld;
    }

    /**
     * Opens the admin menu for userSelected. Each entry opens its own confirmation dialog, and
     * only that dialog's onClick calls the presenter, so no access change, deactivation or
     * deletion happens without a second confirmation.
     */
    @Override
    public void onAdminOptionsListener() {
        DialogFactory.createAdminAccessDialog(this, currentUser, userSelected, new AdminAccessListener() {
            @Override
            public void onGiveAccessToExperience(Dialog dialog) {
                DialogFactory.createGiveAccess(getContext(), new GiveAccessListener() {
                    @Override
                    public void onClick() {
                        profilePresenter.giveAccessToWorld();
                    }
                }).show();
            }

            @Override
            public void onDeactivateUser(Dialog dialog) {
                DialogFactory.createDeactivate(getContext(), new DeactivateUserListener() {
                    @Override
                    public void onClick() {
                        profilePresenter.deactivateUser();
                    }
                }).show();
            }

            @Override
            public void onRemoveAccessToPlanet(Dialog dialog) {
                DialogFactory.createRemoveAccess(getContext(), new RemoveAccessListener() {
                    @Override
                    public void onClick() {
                        profilePresenter.revokeAccessToPlanet();
                    }
                }).show();
            }

            @Override
            public void onGiveAccessToPlanet(Dialog dialog) {
                DialogFactory.createGiveAccess(getContext(), new GiveAccessListener() {
                    @Override
                    public void onClick() {
                        profilePresenter.giveAccessToPlanet();
                    }
                }).show();
            }

            @Override
            public void onDeleteUser(Dialog dialog) {
                DialogFactory.createDeleteUser(getContext(), new DeleteUserListener() {
                    @Override
                    public void onClick() {
                        profilePresenter.deleteUser();
                    }
                }).show();
            }

            @Override
            public void onRemoveAccessToExperience(Dialog dialog) {
                DialogFactory.createRemoveAccess(getContext(), new RemoveAccessListener() {
                    @Override
                    public void onClick() {
                        profilePresenter.revokeAccessToWorld();
                    }
                }).show();
            }
        }).show();
    }

    @Override
    public void giveOrRemoveAccessError() {
        Toast.makeText(getContext(), getString(R.string.profile_user_security_not_authorization), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteUserError() {
        Toast.makeText(getContext(), getString(R.string.profile_user_security_not_authorization), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the title from the deleted user's full name, shows the message through the security
     * dialog and closes this profile, since it no longer exists.
     */
    @Override
    public void deletedUser() {
        String title = String.format(getString(R.string.dialog_deleted_user_title), userSelected.completeName());
        Navigator.navigateToUserSecurityDialog(this,
                new UserSecurityMessage(title, getString(R.string.dialog_deleted_user_message)));
        finish();
    }

    /**
     * Same flow as deletedUser with the deactivation texts.
     */
    @Override
    public void deactivatedUser() {
        String title = String.format(getString(R.string.dialog_deactivated_user_title), userSelected.completeName());
        Navigator.navigateToUserSecurityDialog(this,
                new UserSecurityMessage(title, getString(R.string.dialog_deactivated_user_message)));
        finish();
    }

    /**
     * The activity's first user is sent as the owner id, so the item must have at least one user.
     */
    @Override
    public void deleteActivity(ActivityItem activityItem) {
        profilePresenter.deleteActivity(activityItem.users.get(0).user_id, activityItem.id);
    }

    @Override
    public void deletedActivity() {
    }

    @Override
    public void showErrorDeleteActivity() {
    }

    @Override
    public void goToChannels(String channelId, String channelName, String postId) {
        Navigator.openChannelDetail(this, channelId, channelName, postId);
    }

    @Override
    public void showUnPublished() {
        DialogFactory.createDialogUnPublished(ProfileActivity.this,
                getString(R.string.error_notification_goto_post));
    }

    @Override
    public void goToTraining(String levelId, String tierId, String tierTitle, String postId) {
        Navigator.openTrainingPostDetail(ProfileActivity.this, levelId, tierId,
                tierTitle, postId);
    }

    @Override
    public void reportActivity(ActivityItem activityItem) {
    }

    @Override
    public void showLoadingCommentUi(ActivityItem activityItem) {
    }

    /**
     * Ends the refresh spinner and shows the page. A refresh replaces the data; a later page with
     * items is appended. A later page with zero items calls onDataReady(false) and adds nothing.
     * The null checks cover calls that arrive after onDestroy cleared these fields.
     */
    @Override
    public void showProfileActivities(@NonNull List<ActivityItem> activityItems, boolean isRefresh) {
        if (profileAnimator != null) {
            profileAnimator.setDisplayedChildId(R.id.rvProfile);
        }
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);

        if (isRefresh) {
            profileAdapter.setDataSource(activityItems);
            endlessRecyclerViewAdapter.onDataReady(true);
        } else if (activityItems.size() > 0) {
            profileAdapter.appendItems(activityItems);
            endlessRecyclerViewAdapter.onDataReady(true);
        } else {
            endlessRecyclerViewAdapter.onDataReady(false);
        }
    }

    @Override
    public void loadAvatar(ImageView avatar, ActivityItem item) {
        new ActionIconImageLoader(avatar, this).setImageInIconImageView(item);
    }

    /**
     * The spinner is started through post so it runs after the layout pass. The inner null check
     * is repeated because the posted runnable can run after onDestroy has cleared refreshLayout.
     */
    @Override
    public void showLoadingProfileActivities() {
        profileAnimator.setDisplayedChildId(R.id.rvProfile);
        endlessRecyclerViewAdapter.onDataReady(false);
        runOnUiThread(() -> {
            if (refreshLayout != null)
                refreshLayout.post(() -> {
                    if (refreshLayout != null)
                        refreshLayout.setRefreshing(true);
                });
        });
    }

    @Override
    public void showErrorProfileActivities(@NonNull Throwable e) {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    @Override
    public void showProfileTagList(@NonNull List<Tags> tagsList) {
        profileTagsLayout.showTagListUi(tagsList);
        profileTagsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * This overload ignores the list and only switches the tags layout to the given kind.
     */
    @Override
    public void showProfileTagList(@NonNull List<Tags> tagsList, String kind) {
        this.profileTagsLayout.swapTabs(kind);
    }

    @Override
    public void showTagsStatus(@NonNull int refId) {
        this.profileTagsLayout.showTagsStatus(refId);
    }

    @Override
    public void showStreakInformationUi(@NonNull StreakProfileResponse.UserStreakInfo streakInfo) {
        streakLayout.showStreakInformationUi(streakInfo);
    }

    @Override
    public void showActionStatsUi(@NonNull List<ActionStatsResponse.UserActionStat> actionStats) {
        profileActionStatsLayout.showProfileActionStatsUi(actionStats);
    }

    @Override
    public void showVirtualOfficeResponseUi(@NonNull VirtualOfficeResponse virtualOfficeResponse) {
        virtualOfficeLayout.showVirtualOfficeResponseUi(virtualOfficeResponse);
    }

    @Override
    public void showSharesResponseUi(@NonNull UserEntity userEntityShares) {
        sharesLayout.initialize(userEntityShares);
    }

    @Override
    public void showProfileSegmentedTagsUi(@NonNull boolean fromMyProfile) {
        profileTagsLayout.showProfileSegmentedTagsUi(fromMyProfile);
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        if (chatRoomItem != null) {
            Navigator.openConversation(this, chatRoomItem);
        }
    }

    /**
     * Hides the tags section whether isDelete is true or false.
     */
    @Override
    public void userStatus(boolean isDelete) {
        profileTagsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCTATrainingPublished(String levelId, String tierId, String tierTitle, String postId) {
        profilePresenter.checkTrainingPublished(levelId, tierId, tierTitle, postId);
    }

    @Override
    public void onCTAChannelPublished(String channelId, String channelName, String postId) {
        profilePresenter.checkChannelsPublished(channelId, channelName, postId);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
    }

    /**
     * Returns early after onDestroy (presenter null) or before the first stats callback (no
     * endless adapter). Otherwise it asks for stats again and reloads page one.
     */
    @Override
    public void onRefresh() {
        if (profilePresenter == null)
            return;
        if (endlessRecyclerViewAdapter == null)
            return;
        profilePresenter.getActionStats();
        endlessRecyclerViewAdapter.onDataReady(true);
        profilePresenter.loadProfileActivities(true);
    }

    /**
     * false requests the next page; showProfileActivities then appends it.
     */
    @Override
    public void onLoadMoreRequested() {
        profilePresenter.loadProfileActivities(false);
    }

    @Override
    public void onFilterTags(String kind) {
        profilePresenter.filterTags(kind);
    }

    @Override
    public void onUserAvatarClick(UserEntity user) {
    }

    /**
     * Opens the contact dialog for the current friend and block state. Block, unblock and delete
     * each go to the presenter; cancel only closes the dialog.
     */
    @Override
    public void onStatusFriendListener(final boolean isFriend, final boolean isBlocked) {
        DialogFactory.createProfileDialog(this, isFriend, isBlocked, new ListenerProfile() {
            @Override
            public void onStatusButtonListener(DialogInterface dialog) {
                profilePresenter.callBlockContacts();
            }

            @Override
            public void onUnblockButtonListener(DialogInterface dialog) {
                profilePresenter.callUnblockContacts();
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                profilePresenter.callDeleteContacts();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                dialog.cancel();
            }

        }).show();
    }

    @Override
    public void onAddFriendListener() {
        profilePresenter.callAddFriend();
    }

    @Override
    public void onChatListener() {
        profilePresenter.checkExistRoom(userSelected);
    }

    /**
     * The generated dispatcher calls initiatePhoneCall right away when CALL_PHONE is granted, or
     * asks for the permission first. userSelected must be loaded because its phone is read here.
     */
    @Override
    public void onCallListener() {
        ProfileActivityPermissionsDispatcher.initiatePhoneCallWithPermissionCheck(ProfileActivity.this, userSelected.phone);
    }

    /**
     * Runs only through the dispatcher, once CALL_PHONE is granted.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    protected void initiatePhoneCall(String phone) {
        Navigator.openCallNumber(this, phone);
    }

    /**
     * Forwarding the result lets the dispatcher finish the pending call after the user grants the
     * permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ProfileActivityPermissionsDispatcher.onRequestPermissionsResult(this,
                requestCode, grantResults);
    }

    @Override
    public void onTagListener() {
        Navigator.openSelectPrivateTags(this,userSelected);
    }

    /**
     * Only RESULT_OK results are handled. Private tag results go to the presenter. A viewer result
     * updates and redraws the avatar and cover. An edit profile result redraws them from
     * DataMapper's user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == Navigator.REQUEST_PRIVATE_TAGS) {
                profilePresenter.getIntentData(data);
            }
            if (requestCode == Navigator.REQUEST_IMAGE_VIEWER) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Both the path and name keys must be present; a result with only one of them
                    // changes nothing.
                    if (bundle != null
                            && bundle.containsKey("CardDetailsActivity.IMAGE_PATH")
                            && bundle.containsKey("CardDetailsActivity.IMAGE_NAME")) {
                        String imagePath = (String) bundle.get("CardDetailsActivity.IMAGE_PATH");
                        String imageName = (String) bundle.get("CardDetailsActivity.IMAGE_NAME");
                        UserEntity userEntity = DataMapper.getUser();
                        // The cached user and the stored UserDBEntity are updated only when both
                        // values are non-null, so a partial result never leaves a half-changed
                        // record saved.
                        if (imagePath != null && imageName != null) {
                            userEntity.image_path = imagePath;
                            userEntity.image_name = imageName;
                            UserDBEntity userDBEntity = UserDBEntity.get();
                            userDBEntity.image_path = imagePath;
                            userDBEntity.image_name = imageName;
                            userDBEntity.save();
                        }
                        AWSUtils.displayUserThumbnail(getContext(), ivAvatar, userEntity);
                        // The URI's cached bitmap is invalidated first so the reload below fetches
                        // the image again instead of showing the cached one.
                        Picasso.with(this).invalidate(AWSUtils.getUri(userEntity.image_path, userEntity.image_name));
                        Picasso.with(getContext()).load(AWSUtils.getUri(userEntity.image_path, userEntity.image_name))
                                .tag(this)
                                .transform(new BlurTransformation(getContext()))
                                .resize(300, 100)
                                .centerCrop()
                                .into(ivBackground);
                        // Marks that the avatar changed during this activity's life.
                        isReportAvatar = true;
                    }
                }
            } else if (requestCode == Navigator.REQUEST_EDIT_PROFILE) {
                Bundle bundle = data.getExtras();
                if (bundle != null
                        && bundle.containsKey("EditProfileActivity.imagePathUserProfile")) {
                    UserEntity userEntity = DataMapper.getUser();
                    UIUtils.showPhotoAvatarUI(this, userEntity, ivAvatar, R.drawable.bg_gray_place_holder_circle);
                    // Uses image_name_small for the cover. Passing this as callback recolors the
                    // back and edit icons after it loads; the viewer branch above loads without a
                    // callback.
                    Picasso.with(getContext()).load(AWSUtils.getUri(userEntity.image_path, userEntity.image_name_small))
                            .tag(this)
                            .transform(new BlurTransformation(getContext()))
                            .resize(300, 100)
                            .centerCrop()
                            .into(ivBackground, this);
                }
            }
        }
    }

    /**
     * Socket callbacks post their work to the UI thread. A new activity is prepended only when its
     * first user is the profile's user; an empty users list is skipped. Likes and comments update
     * matching items. Each callback checks profileAdapter because onDestroy clears it.
     */
    private SimpleListener listener = new SimpleListener() {
        @Override
        public void onNewActivityEvent(ActivityItem activityItem) {
            runOnUiThread(() -> {
                if (userSelected != null) {
                    String user_id = userSelected.user_id;
                    int realSize = activityItem.users.size();
                    if (realSize > 0 && activityItem.users.get(0).user_id.equals(user_id)) {
                        if (profileAdapter != null)
                            profileAdapter.addItemAtFirst(activityItem);
                    }
                }
            });
        }

        @Override
        public void onLikeEvent(LikeEvent likeEvent) {
            runOnUiThread(() -> {
                if (profileAdapter != null)
                    profileAdapter.updateItem(likeEvent);
            });
        }

        @Override
        public void onCommentEvent(CommentEvent commentEvent) {
            runOnUiThread(() -> {
                if (profileAdapter != null)
                    profileAdapter.updateItem(commentEvent);
            });
        }
    };

    /**
     * Picks contrasting tints for the back and edit icons from the cover pixels under them. The
     * work is posted so it runs after the cover is drawn. For example, an arrow at (40, 60) on a
     * 1080×600 cover samples pixel (40, 60). With no cache bitmap the width and height are zero,
     * so neither check passes and neither icon is tinted.
     */
    private void setColorIcon() {
        if(ivBackground == null || ivBackArrow == null || ivEdit == null){
            return;
        }
        ivBackground.post(() -> {
            ivBackground.setDrawingCacheEnabled(true);
            ivBackground.buildDrawingCache();
            Bitmap bm = ivBackground.getDrawingCache();
            int width = bm != null ? bm.getWidth() : 0;
            int height = bm != null ? bm.getHeight() : 0;

            //check if backArrow is in the background image.
            if (positionBackArrow[0] < width && positionBackArrow[1] < height) {
                int color = ColorUtils.getContrastVersionForColor(bm, positionBackArrow[0], positionBackArrow[1]);
                ivBackArrow.setColorFilter(color);
            }
            //check if editButton is in the background image.
            if (positionEdit[0] < width && positionEdit[1] < height) {
                int color = ColorUtils.getContrastVersionForColor(bm, positionEdit[0], positionEdit[1]);
                ivEdit.setColorFilter(color);
            }
        });
    }

    /**
     * Reads each height once, keeping zero as the retry marker, so a focus change before layout is
     * simply tried again. For example, a card of 900, a sticky header of 120 and a social row of
     * 180 give stikyImagenBack 600.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (stickyHeaderHeight == 0) {
            stickyHeaderHeight = stickyHeader.getHeight();
        }
        if (cardSizeHeight == 0) {
            cardSizeHeight = cardAction.getHeight();
        }
        if (cardActionSocialLinearLayoutHeight == 0) {
            cardActionSocialLinearLayoutHeight = cardActionSocialLinearLayout.getHeight();
        }
        if (stikyImagenBack == 0) {
            stikyImagenBack = cardSizeHeight - stickyHeaderHeight - cardActionSocialLinearLayoutHeight;
        }
        System.out.println("carSizeHeight:" + cardSizeHeight);
        System.out.println("stickyHeaderHeight:" + stickyHeaderHeight);
        System.out.println("cardActionSocialHeight:" + cardActionSocialLinearLayoutHeight);
        System.out.println("stickyImagenBackHeight:" + stikyImagenBack);

    }

    /**
     * When the presenter reports a tag profile, back opens the user result screen with
     * userSelected instead of the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (profilePresenter.isTag()) {
            Navigator.openResultUser(this,userSelected);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Picasso success callback for the cover loads that pass this activity; it recolors the header
     * icons.
     */
    @Override
    public void onSuccess() {
        setColorIcon();
    }

    /**
     * Collapsed means the app bar's bottom edge sits exactly at toolBarHeight; for example, height
     * 600 at y -450 gives 150, which equals a toolBarHeight of 150. Any partial collapse fails the
     * equality test.
     */
    @Override
    public boolean isAppBarCollapsed() {
        int toolBarPosition = (int) (app_bar_layout.getY() + app_bar_layout.getHeight());
        return toolBarPosition == toolBarHeight;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        app_bar_layout.setExpanded(isExpanded, true);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onUpdateWL() {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float height = appBarLayout.getMeasuredHeight();
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses, so this ratio runs from 1 down to 0 over the collapsible range (height -
        // toolBarHeight). For example, with height 600 and toolBarHeight 150, an offset of -225
        // gives (600 - 150 - 225) / 450 = 0.5, so alpha is 127.5 and rounds to 128. An offset of 0
        // gives 255, and an offset of -450 gives 0.
        float alphaScale = (height - toolBarHeight + verticalOffset) / (height - toolBarHeight);
        float alpha = alphaScale * 255;

        ivAvatar.setImageAlpha(Math.round(alpha));
        // Pull-to-refresh works only with the bar fully expanded, that is, an offset of 0 and
        // alpha 255.
        refreshLayout.setEnabled(alpha == 255);
        txtName.setTextColor(Color.argb(Math.round(alpha), 255, 255, 255));
        summaryTextView.setTextColor(Color.argb(Math.round(alpha), 255, 255, 255));
        // The toolbar title shows only at alpha 0, which is when the bar is fully collapsed.
        nameToolbarTextView.setVisibility(alpha == 0 ? View.VISIBLE : View.GONE);
        nameToolbarTextView.setText(String.format("%s %s", username != null ? username.trim() : "", lastname != null ? lastname.trim() : ""));
        // The blocked icon is faded only while it is shown.
        if (ivBlocked.getVisibility() == View.VISIBLE) {
            ivBlocked.setImageAlpha(Math.round(alpha));
        }
        // The location is recolored only when showProfileInformationUi left it visible.
        if (visiableLocation != View.GONE) {
            txtLocation.setTextColor(Color.argb(Math.round(alpha), 255, 255, 255));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the addition in onResume, so collapse changes are not handled while paused.
        app_bar_layout.removeOnOffsetChangedListener(this);
        // Stops the spinner so it is not still running when the screen comes back.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    /**
     * The presenter is unbound first and then set to null, so late presenter work no longer
     * reaches this view and onRefresh returns early. The views, layouts and adapters are set to
     * null. A showing like dialog is dismissed, with any exception ignored. Picasso requests
     * tagged with this activity are cancelled so their callbacks do not reach a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (profilePresenter != null) {
            profilePresenter.unbindView(this);
            profilePresenter = null;
        }
        refreshLayout = null;
        sharesLayout = null;
        virtualOfficeLayout = null;
        profileActionStatsLayout = null;
        streakLayout = null;
        endlessRecyclerViewAdapter = null;
        profileAdapter = null;
        userDetailsLayout = null;
        if (dialogLike != null) {
            if (dialogLike.isShowing()) {
                try {
                    dialogLike.dismiss();
                } catch (Exception e) {

                }
                dialogLike = null;
            }
        }
        profileTagsLayout = null;
        listener = null;
        Picasso.with(this).cancelTag(this);
        super.onDestroy();
    }
}
