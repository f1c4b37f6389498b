/*
 * Shows the detail screen for one activity card: its cover or video, author, summary, likes,
 * call-to-action button, action icons and comments. The intent carries one of three inputs: a
 * parcelled ActivityItem, a contest id with a photo id, or a local selfie file path. onCreate
 * builds a CardDetailsPresenter and binds this class as its View, and onResume asks it to load
 * unless a selfie path is set. The presenter answers through the show/update callbacks below,
 * which fill activityItem and listComments. Socket listeners and a broadcast receiver trigger
 * comment reloads or close the screen, and currentState, the selfie upload state pushed by the
 * presenter, gates back navigation and posting behind a cancel dialog.
 */
package com.belredex.allysian.ui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AvatarHighlightReponse;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.event_bus.broadcast.DeleteActivityBroadcastReceiver;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieUploadingState;
import com.belredex.allysian.event_bus.socket.listener.DeleteActivityListener;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.common.comment.CommentAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.activitycard.BadgeActivityCardBackgroundLayout;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.downloadimage.Utils;
import com.belredex.allysian.utils.listener.ActionListForActionIconsListener;
import com.belredex.allysian.utils.listener.EndlessRecyclerViewScrollListener;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Serves as the presenter's View, as the delete-content dialog listener that deletes comments by
 * id, and as the TaskAdapter listener for taps on action icons.
 */
public class CardDetailsActivity extends BaseActivity implements CardDetailsPresenter.View, ListenerDeleteContent, TaskAdapter.Listener {

    /**
     * Tags passed to the image viewer by onImageCoverClick so the viewer knows what kind of card
     * its image came from.
     */
    private static final String TAG_NAME_REPORTED = "CardDetailsActivityReported";
    public static final String TAG_NAME = "CardDetailsActivity";
    private static final String TAG_NAME_RECOMMENDED = "CardDetailsActivityRecommended";

    public static final String TAG_NAME_COMMENT = "CardDetailsActivityComment";
    private static final String TAG_NAME_ACTION = "CardDetailsActivityAction";
    /**
     * Extra keys that onActivityResult reads to pick up a replacement image after a user highlight
     * is reported.
     */
    public static final String IMAGE_PATH = "CardDetailsActivity.IMAGE_PATH";
    public static final String IMAGE_NAME = "CardDetailsActivity.IMAGE_NAME";

    @BindView(R.id.card_detail_cover)
    ImageView ivCoverImage;
    @BindView(R.id.badge_activity_card_layout)
    BadgeActivityCardBackgroundLayout badgeActivityCardBackgroundLayout;
    @BindView(R.id.card_detail_name)
    AppCompatTextView txtName;
    @BindView(R.id.card_detail_avatar)
    ImageView ivAvatar;

    @BindView(R.id.card_detail_cbx_like)
    AppCompatCheckBox cbxLike;
    @BindView(R.id.card_detail_like_count)
    TextView txtLikeCount;

    @BindView(R.id.card_detail_summary)
    AppCompatTextView txtSummary;

    @BindView(R.id.card_detail_action)
    LinearLayout actionWrapper;

    @BindView(R.id.card_detail_action_flag)
    ImageView iv_action_flag;

    @BindView(R.id.card_detail_action_text)
    AppCompatTextView txtActionContent;

    @BindView(R.id.card_detail_link_details)
    AppCompatTextView txtLinkDetail;

    @BindView(R.id.btnCTA)
    AppCompatButton buttonCTA;

    @BindView(R.id.card_detail_iv_summary)
    ImageView ivSummary;

    @BindView(R.id.card_detail_rv_actions)
    RecyclerView rvActions;

    @BindView(R.id.card_detail_rv_comments)
    RecyclerView rvComments;

    @BindView(R.id.card_detail_more_comments)
    AppCompatTextView txtMoreComment;

    @BindView(R.id.card_detail_new_comment)
    AppCompatEditText edtNewComment;

    @BindView(R.id.btnPostComment)
    AppCompatTextView btnPostComment;

    @BindView(R.id.card_detail_comments_animator)
    BetterViewAnimator commentAnimator;

    @BindView(R.id.separatorView)
    View separator;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.progressBarImage)
    ProgressBar progressBarImage;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.card_detail_scrollview)
    NestedScrollView scrollView;

    @BindView(R.id.youtube_view)
    YouTubePlayerView youtubeView;

    @BindView(R.id.fullscreenLayout)
    FrameLayout fullscreenLayout;

    @BindView(R.id.halfScreenLayout)
    LinearLayout halfScreenLayout;

    @BindView(R.id.youtube_player)
    YouTubePlayerView youtubePlayer;

    @BindView(R.id.ivMinToMax)
    ImageView ivMinToMax;

    public final static int REQUEST_INFO = 1;
    /**
     * Passed to the edit-comment screen; onActivityResult ignores results that carry this request
     * code.
     */
    private static final int REQUEST_EDIT_COMMENT = 2;
    private CommentAdapter commentAdapter;
    private CardDetailsPresenter presenter;

    /**
     * Filled from the intent in onCreate and overwritten in showActivityContentUi; userId is the
     * first user of the item, the card's owner.
     */
    private String userId;
    private String activityId;
    /**
     * Null until the presenter delivers content, so the click handlers check it before use.
     */
    @Nullable
    private ActivityItem activityItem;

    /**
     * Set by showOptionIcon to "selfie" or "user_highlight" and read by the report button in
     * onPhotoOption; onCreate resets it to "", and with that value the report button does nothing.
     */
    public static String contentReport;

    /**
     * Copied from the loaded item in showActivityContentUi and reset to false in onCreate; being
     * static, it keeps its value across instances until then.
     */
    public static boolean bad_flagged_by_me;
    private String photo_id;

    private String contest_id;

    private String valueColorWLS;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * How many comments the endless scroll currently shows; it starts at 5 and each onLoadMore
     * adds 4, giving 5, 9, 13 and so on.
     */
    private int numberComments = 5;

    private String myId;
    private UserDBEntity currentUser;

    @BindView(R.id.card_detail_iv_photo_option)
    ImageView ivOption;

    @BindView(R.id.card_detail_iv_photo_option_delete_comment)
    ImageView ivOption_delete_comment;

    /**
     * Set once a user highlight has been reported; the two strings then hold the replacement image
     * that showActivityContentUi puts in place of the item's own image.
     */
    private boolean isReportUserHighLight;
    private String image_name_user_highlight;
    private String image_path_user_highlight;

    /**
     * True when the user tapped post while an upload was running; postComplited then sends the
     * text that is still in the field.
     */
    private boolean isPostReady;

    private DeleteActivityBroadcastReceiver broadCast;

    private Bundle bundle;

    @BindView(R.id.txtTapAnyIconTitle)
    TextView txtTapAnyIconTitle;

    @BindView(R.id.card_detail_pb_post_comment)
    ProgressBar pbPostComment;

    private String selfieFilePath;

    @BindView(R.id.uploadProgressBar)
    ProgressBar uploadProgressBar;

    @BindView(R.id.comment_divider)
    View commentsDivider;

    /**
     * Last value passed to updateUploadState; starting at UNDEFINED keeps the upload progress bar
     * hidden in onCreate.
     */
    private int currentState = SelfieUploadingState.UNDEFINED_STATE.getValue();
    private AlertDialog alertDialog;
    private String video_id;
    /**
     * Set only when the screen was opened with a selfie file path; onBackPressed then opens the
     * main screen before finishing.
     */
    private boolean isGoToMainOnClose = false;

    // Closes the screen when the shown activity is deleted and it belongs to another user
    private DeleteActivityListener listener = new DeleteActivityListener() {
        @Override
        public void onDeleteActivity(String deletedActivityId) {
            myId = currentUser.user_id;
            // Every id must be non-null and the deleted activity must be the one shown, owned by
            // someone other than the current user; when the owner deletes,
            // showDeleteContentSuccess closes the screen instead.
            if (activityId != null && deletedActivityId != null && myId != null && userId != null
                    && activityId.equals(deletedActivityId) && !myId.equals(userId)) {
                finish();
            }
        }
    };


    /**
     * Counts words to decide whether a button title needs two lines. A word is counted when a
     * space character follows at least one letter, or when the last character is a letter. For
     * example, "Read the post" counts 1 at the first space, 2 at the second, and 3 at the final
     * 't'.
     */
    private static int countWords(String txt) {
        int words = 0;
        int lastIndex = txt.length() - 1;
        // Matches characters other than ASCII letters, digits and space. find() runs only when the
        // earlier branches fail, and each call moves the matcher forward, so the last branch adds
        // a word at the final index only if such a character is still left to match.
        Pattern p = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(txt);
        boolean previousLetter = false;

        for (int i = 0; i < txt.length(); i++) {
            if (Character.isLetter(txt.charAt(i)) && i != lastIndex)
                previousLetter = true;
            else if (Character.isSpaceChar(txt.charAt(i)) && previousLetter) {
                words ++;
                previousLetter = false;

            } else if (Character.isLetter(txt.charAt(i)) && i == lastIndex)
                words ++;
            else if (m.find() && i == lastIndex)
                words++;
        }
        return words;
    }

    @Override
    protected void onPause() {
        // Stops the presenter's event subscriptions while paused; showComments calls
        // listenSocketEvent after each load, so they resume once onResume's loadData returns
        // comments.
        presenter.unSubscribeEvents();
        super.onPause();
    }

    /**
     * Socket callbacks for the post shown; each reload goes through runOnUiThread so the presenter
     * call and the view changes run on the main thread, whichever thread delivers the event.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {

        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent event) {
            // Reloads only if the deleted id is among the held comments; the event's id must parse
            // as an int.
            if (getIndexComment(Integer.parseInt(event.deleted_comment_id)) >= 0 && presenter != null) {
                runOnUiThread(() -> presenter.loadComments(false));
            }

        }

        @Override
        public void onEditCommentEvent(EditCommentEvent event) {
            // Events that arrive after the activity is destroyed are dropped.
            if (isDestroyed()) return;
            checkCommentIdAndRefresh(event.comment_id);
        }

        @Override
        public void onHideUserContent(String hidden_users_id) {
            if (isDestroyed()) return;
            checkCommentUserIdAndRefresh(hidden_users_id);

        }
    };

    /**
     * Compares the first user of each comment in the adapter's data source, the slice that
     * setComments or setMoreComments put there, with the hidden user id. It reloads once at the
     * first match and stops. Each comment must have at least one user.
     */
    private void checkCommentUserIdAndRefresh(String hidden_users_id) {
        for (Comment comment : commentAdapter.getDataSource()) {
            List<UserEntity> userEntities = comment.users;
            String userId = String.valueOf(userEntities.get(0).user_id);
            if(userId.equals(hidden_users_id)){
                if (presenter != null) {
                    runOnUiThread(() -> presenter.loadComments(false));
                }
                return;
            }
        }
    }

    /**
     * Compares comment ids as strings, so a numeric id 42 matches the event's "42"; it reloads
     * once at the first match and otherwise does nothing.
     */
    private void checkCommentIdAndRefresh(String commentId) {
        for (Comment comment : commentAdapter.getDataSource()) {
            if (String.valueOf(comment.id).equals(commentId)) {
                if (presenter != null) {
                    runOnUiThread(() -> presenter.loadComments(false));
                }
                return;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the content view is set and removed in onDestroy through
        // unregisterBroadcast.
        registerBroadcast();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_card_details);

        // Subscribes the delete-activity listener; the post-detail listener follows once the
        // presenter exists.
        Dependencies.getSocketManager().connect(listener);

        setupUi();
        settingWhiteLabel();

        List<String> tagKeys = new ArrayList<>();
        tagKeys.add("commenting");
        setBadgeKeys(tagKeys);

        // These statics outlive earlier instances of this screen, so each new screen clears them
        // before loading.
        contentReport = "";
        bad_flagged_by_me = false;
        isReportUserHighLight = false;
        currentUser = UserDBEntity.get();

        // The intent must carry extras. The activity object takes priority, then the contest and
        // photo pair, and a selfie path is used only when neither is present.
        bundle = getIntent().getExtras();
        if (bundle.containsKey("arg_activity_obj")) {
            ActivityItem activityItem = Parcels.unwrap(bundle.getParcelable("arg_activity_obj"));
            activityId = activityItem.activityId;
            // The first user of the item is treated as its owner across the whole screen.
            userId = activityItem.users.get(0).user_id;
            video_id = activityItem.video_id;
        } else {
            if (bundle.containsKey("contest_id") && bundle.containsKey("photo_id")) {
                contest_id = bundle.getString("contest_id");
                photo_id = bundle.getString("photo_id");
            } else {
                if (TextUtils.isEmpty(activityId) && bundle.containsKey("photo_file_path")) {
                    selfieFilePath = bundle.getString("photo_file_path");
                    // A screen opened for a fresh selfie has no server activity yet, so closing it
                    // goes to the main screen instead of back.
                    isGoToMainOnClose = true;
                }
            }
        }
        uploadProgressBar.setVisibility(currentState == SelfieUploadingState.UNDEFINED_STATE.getValue() ? View.GONE : View.VISIBLE);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        TrainingDataRepository trainingDataRepository = new TrainingDataRepository(serverAPI);
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(serverAPI);
        UserActivitiesDataRepository userActivitiesDataRepository = new UserActivitiesDataRepository(serverAPI);
        UserProfileDataRepository userProfileDataRepository = new UserProfileDataRepository(serverAPI);
        // Depending on the entry mode, userId, activityId and selfieFilePath may be null here. The
        // contest ids are set before bindView, so the presenter has all inputs before it can call
        // back.
        presenter = new CardDetailsPresenter(userId,
                activityId, trainingDataRepository, contestsDataRepository, channelDataRepository, userActivitiesDataRepository, userProfileDataRepository, selfieFilePath);

        presenter.setDataFromContest(contest_id, photo_id);
        presenter.bindView(this);

        //socket add PostListener
        Dependencies.getSocketManager().connect(postDetailListener);
        // Configuration.ORIENTATION_PORTRAIT and ActivityInfo.SCREEN_ORIENTATION_PORTRAIT both
        // equal 1, so the value the full-screen exit writes into Constants selects the half-screen
        // branch here. Any other stored value opens the full-screen player.
        if (video_id != null && video_id.length() > 0){
            youtubeView.setVisibility(View.VISIBLE);
            youtubePlayer.setVisibility(View.VISIBLE);
            ivCoverImage.setVisibility(View.GONE);
            if (Constants.ScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                fullscreenLayout.setVisibility(View.GONE);
                halfScreenLayout.setVisibility(View.VISIBLE);
                playYoutubeVideo(video_id);
            }else {
                fullscreenLayout.setVisibility(View.VISIBLE);
                halfScreenLayout.setVisibility(View.GONE);
                playFullScreenYoutubeVideo(video_id);
            }
        }else {
            youtubeView.setVisibility(View.GONE);
            youtubePlayer.setVisibility(View.GONE);
            ivCoverImage.setVisibility(View.VISIBLE);
        }
    }

        /**
         * Prepares the half-screen player, loads the video from second 0 once the player is ready,
         * and hides its controls. Entering full screen records landscape in
         * Constants.ScreenOrientation, so onCreate picks the full-screen branch if the activity is
         * recreated.
         */
        private void playYoutubeVideo(String video_id) {
    youtubeView.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
        @Override
        public void onReady() {
            youTubePlayer.loadVideo(video_id, 0);
        }
    }), true);
        youtubeView.getPlayerUIController().showUI(false);
        youtubeView.exitFullScreen();
        youtubeView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                Constants.ScreenOrientation = Configuration.ORIENTATION_LANDSCAPE;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullscreenLayout.setVisibility(View.VISIBLE);
                halfScreenLayout.setVisibility(View.GONE);
                youtubeView.toggleFullScreen();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {

            }
        });
    }

    /**
     * Starts the video in the full-screen player. Leaving full screen records portrait, swaps the
     * layouts and starts the half-screen player again with the same video.
     */
    private void playFullScreenYoutubeVideo(String video_id) {
    youtubePlayer.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
        @Override
        public void onReady() {
            youTubePlayer.loadVideo(video_id, 0);
        }
    }), true);
        youtubePlayer.toggleFullScreen();
        youtubePlayer.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {

            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                Constants.ScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullscreenLayout.setVisibility(View.GONE);
                halfScreenLayout.setVisibility(View.VISIBLE);
                playYoutubeVideo(video_id);
                youtubeView.exitFullScreen();
                youtubePlayer.exitFullScreen();
            }
        });
    }

    /**
     * Runs after onCreate and after each return to this screen, so server content is reloaded
     * every time. A selfie that is still local has no activity to like or report, so those
     * controls stay disabled and the count reads 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(selfieFilePath)) {
            presenter.loadData();
        } else {
            // The local path gets a file scheme prefix so Glide loads it as a file URI.
            Glide.with(this)
                    .load("file://" + selfieFilePath)
                    .apply(new RequestOptions()
                            .placeholder(android.R.color.white)
                            .fitCenter()
                            .error(R.color.place_holder_gray))
                    .into(ivCoverImage);
            buttonCTA.setVisibility(View.GONE);
            ivOption.setEnabled(false);
            cbxLike.setEnabled(false);
            txtLikeCount.setEnabled(false);
            txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_likes, "0"));
        }
    }

    /**
     * Sets up the comment list, its endless paging, the keyboard-driven scroll, and a
     * sentence-capitalising filter on the comment field.
     */
    private void setupUi() {
        //Comments ui setup
        int paddingComment = getResources().getDimensionPixelSize(R.dimen.decoration_padding_bottom_comment);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvComments.setLayoutManager(layoutManager);
        rvComments.addItemDecoration(new SpaceItemDecoration(0, 0, 0, paddingComment));
        // Turned off so the list scrolls together with the enclosing NestedScrollView instead of
        // on its own.
        rvComments.setNestedScrollingEnabled(false);

        commentAdapter = new CommentAdapter(getLayoutInflater(), this);
        rvComments.setAdapter(commentAdapter);

        // Runs on every layout pass. When the root view is taller than the scroll view by more
        // than 35% of screen height, as when the keyboard is up, it scrolls to the bottom and
        // focuses the input. On a 2000 px screen the threshold is 700 px.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (scrollView.getRootView().getHeight() - scrollView.getHeight() > UIUtils.getScreenHeight(this) * 35 / 100) {
                scrollView.fullScroll(View.FOCUS_DOWN);
                edtNewComment.requestFocus();
            }
        });

        // Each page request widens the visible slice of listComments by four; no new comments are
        // fetched here.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                numberComments = numberComments + 4;
                setMoreComments(numberComments);

            }
        };
        rvComments.addOnScrollListener(scrollListener);

        //AutoCapitalization for editText
        InputFilter[] newFilters = Arrays.copyOf(edtNewComment.getFilters(), edtNewComment.getFilters().length + 1);

        newFilters[edtNewComment.getFilters().length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Inside the inserted text, a character right after '.', '!' or '?' is
                // upper-cased, so a pasted "ok.great" becomes "ok.Great". "ok. great" stays as it
                // is, because the space resets the flag.
                char[] chars = new char[end - start];
                boolean lastCharacter = false;
                for (int i = start; i < end; i++) {
                    chars[i - start] = lastCharacter ? Character.toUpperCase(source.charAt(i)) : source.charAt(i);
                    lastCharacter = source.charAt(i) == '.' || source.charAt(i) == '!' || source.charAt(i) == '?';
                }
                if (source.length() > 0) {
                    // text typed at the very beginning is always capitalized
                    lastCharacter = true;
                    // When inserting after existing text, the first new character is capitalised
                    // only if the character just before the insertion point is '.', '!' or '?'; a
                    // space after "Hi." therefore leaves the next letter lower-case.
                    if (dstart > 0) {
                        char charAt = dest.charAt(dstart - 1);
                        lastCharacter = charAt == '.' || charAt == '!' || charAt == '?';
                    }
                    if (lastCharacter) {
                        chars[0] = Character.toUpperCase(chars[0]);
                    }
                }

                String addTo = new String(chars);
                // Spans from styled input are copied onto the rewritten text so formatting
                // survives the filter.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(addTo);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return addTo;
                }
            }
        };

        edtNewComment.setFilters(newFilters);
    }

    @OnTextChanged(R.id.card_detail_new_comment)
    public void changeText(CharSequence text) {
        // Clears the "enter your comment" error as soon as the user types.
        edtNewComment.setError(null);
    }

    /**
     * Needs activityItem with a non-empty user_tasks list; showActivityContentUi calls this only
     * in that case.
     */
    private void setupActionsUi() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, getCountColumn(activityItem.user_tasks.size()));
        rvActions.setLayoutManager(layoutManager);

        TaskAdapter adapter = new TaskAdapter(getLayoutInflater(), R.layout.item_card_details_task, this);
        rvActions.setAdapter(adapter);
        adapter.setDataSource(activityItem.user_tasks);
    }

    @Override
    public void showComments(@NonNull List<Comment> comments) {
        // A non-empty result shows the comment list. Comments flagged by the current user are
        // removed before the first five are shown.
        if (comments.size() > 0) {
            commentAnimator.setVisibility(View.VISIBLE);
            commentAnimator.setDisplayedChildId(R.id.card_detail_comments_view);
            txtMoreComment.setVisibility(comments.size() >= 5 ? View.VISIBLE : View.GONE);
            listComments = hideCommentActivityReportedByMe(comments);
            setComments();

        } else {
            // An empty result clears the previously held comments before the section is
            // hidden.
            listComments = new ArrayList<>();
            setComments();
            commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
            commentAnimator.setVisibility(View.GONE);
        }
        // Re-subscribes to socket events after every load, undoing the unsubscribe done in
        // onPause.
        presenter.listenSocketEvent();
    }

    /**
     * Posts the trimmed text. Empty text shows a field error, and 2000 characters or more shows a
     * toast, so at most 1999 are sent. During upload or resize the text stays in the field and the
     * cancel dialog opens instead, so postComplited can send it later.
     */
    @OnClick(R.id.btnPostComment)
    void onClickPostComment() {
        String newComment = edtNewComment.getText().toString().trim();
        if (TextUtils.isEmpty(newComment)) {
            edtNewComment.setError(getString(R.string.enter_your_comment));
        }else{
            if (newComment.length() < 2000) {
                isPostReady = true;
                if (currentState == SelfieUploadingState.UPLOADING_STATE.getValue() ||
                        currentState == SelfieUploadingState.RESIZE_STATE.getValue()) {
                    showCancelPostDialog();
                    return;
                }
                // The field is cleared before the presenter posts, so the text is gone even if
                // posting fails.
                edtNewComment.setText("");
                presenter.postComment(newComment);
            } else {
                Toast.makeText(this, String.format(getString(R.string.limit_char_comment), 2000), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Kept in alertDialog so postComplited can find and dismiss it. Cancelling calls the
     * superclass back handler directly, because this class's onBackPressed would open the same
     * dialog again while uploading. Continuing only drops the pending post.
     */
    private void showCancelPostDialog() {
        alertDialog = DialogFactory.showSimpleYesNoDialog(this, getString(R.string.cool_pic),
                getString(R.string.uploading_text_message), getString(R.string.cancel_post),
                getString(R.string.continue_text),
                (dialog, which) -> {
                    presenter.cancelPost();
                    super.onBackPressed();
                }, (dialog, which) -> {
                    isPostReady = false;
                    dialog.dismiss();
                });
        alertDialog.show();
    }

    /**
     * Full list of comments after filtering, newest first; the adapter only ever holds a leading
     * slice of it.
     */
    private List<Comment> listComments = new ArrayList<>();

    /**
     * Shows the first five comments. The "more" link appears at five or more, so exactly five
     * comments shows it too, and four shows all of them without it.
     */
    private void setComments() {
        txtMoreComment.setVisibility(listComments.size() >= 5 ? View.VISIBLE : View.GONE);
        if (listComments.size() < 5) {
            commentAdapter.setDataSource(listComments);
        } else {
            commentAdapter.setDataSource(listComments.subList(0, 5));
        }
    }

    /**
     * Same as setComments with a variable limit; with 7 held comments and a limit of 9, all 7 show
     * and the link hides.
     */
    private void setMoreComments(int numberComment) {
        txtMoreComment.setVisibility(listComments.size() >= numberComment ? View.VISIBLE : View.GONE);
        if (listComments.size() < numberComment) {
            commentAdapter.setDataSource(listComments);
        } else {
            commentAdapter.setDataSource(listComments.subList(0, numberComment));
        }
    }

    /**
     * Removes, in place, the comments the current user flagged and steps the index back after each
     * removal so the next element is not skipped. It returns the same list object, which must be
     * mutable.
     */
    private List<Comment> hideCommentActivityReportedByMe(List<Comment> comments) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).bad_flagged_by_me) {
                comments.remove(i);
                i--;
            }
        }
        return comments;
    }

    /**
     * Creates the receiver once and reuses it; it is registered for a single delete-activity
     * action.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belredex.allysian.delete.activity");
        if (broadCast == null) {
            broadCast = new DeleteActivityBroadcastReceiver(this);
        }
        registerReceiver(broadCast, filter);
    }

    /**
     * Clearing the field makes a second call do nothing, so the receiver is never unregistered
     * twice.
     */
    private void unregisterBroadcast() {
        if (broadCast != null) {
            unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    /**
     * Applies the white-label main colour only when that presenter exists. The colour string must
     * be in a form Color.parseColor accepts, or it throws. The button gets a white rectangle with
     * a 20 px corner radius and a 2 px outline in that colour.
     */
    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            valueColorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            buttonCTA = ButterKnife.findById(this, R.id.btnCTA);
            buttonCTA.setTextColor(Color.parseColor(valueColorWLS));
            GradientDrawable buttonBackground = new GradientDrawable();
            buttonBackground.setShape(GradientDrawable.RECTANGLE);
            buttonBackground.setCornerRadius(20);
            buttonBackground.setColor(Color.WHITE);
            buttonBackground.setStroke(2,Color.parseColor(valueColorWLS));

            buttonCTA.setBackgroundDrawable(buttonBackground);
        }

    }

    /**
     * Called when the server activity arrives. It clears the selfie path, re-enables the controls
     * that onResume disabled, and takes the activity id and owner from the item. It then fills the
     * header, likes, summary, links and either the action icons or the summary icon.
     */
    @Override
    public void showActivityContentUi(@NonNull ActivityItem activityItem) {
        selfieFilePath = null;
        ivOption.setEnabled(true);
        cbxLike.setEnabled(true);
        txtLikeCount.setEnabled(true);
        this.activityItem = activityItem;
        activityId = activityItem.activityId;
        userId = activityItem.users.get(0).user_id;
        bad_flagged_by_me = activityItem.bad_flagged_by_me;

        {
            UserEntity entity = activityItem.users.get(0);
            txtName.setText(String.format("%s %s", entity.first_name, entity.last_name));
            new ActionIconImageLoader(ivAvatar, this).setImageInIconImageView(activityItem);
            // After a highlight report, the replacement image overrides the server's own. This has
            // to happen before setupRelatedObject draws the cover.
            if (isReportUserHighLight) {
                activityItem.image_name = image_name_user_highlight;
                activityItem.image_path = image_path_user_highlight;
            }
            setupRelatedObject();
        }

        txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_likes, activityItem.likes));
        if (activityItem.userLiked > 0) {
            cbxLike.setChecked(true);
            cbxLike.setButtonDrawable(getResources().getDrawable(R.drawable.icn_big_heart));
        } else {
            cbxLike.setChecked(false);
            cbxLike.setButtonDrawable(getResources().getDrawable(R.drawable.icn_big_heart_empty));
        }

        // Shows the summary in dark grey and the formatted timestamp in light grey as HTML in one
        // text view.
        String summary = "<font color=#333333>" + activityItem.summary + "</font> <font color=#9b9b9b>" + DateUtils.getDisplayTime(
                this, activityItem.timestamp, DateUtils.DATE_TIME_SERVER_FORMAT_2) + "</font>";
        txtSummary.setText(Html.fromHtml(summary));

        setActionCommentType(activityItem);

        setupDeepLinks(activityItem);

        // With tasks the icon grid replaces the summary icon and link. Without them the grid
        // hides, and the summary icon loads only when both its path and name are set.
        if (activityItem.user_tasks != null && activityItem.user_tasks.size() > 0) {
            setupActionsUi();
            ivSummary.setVisibility(View.GONE);
            txtLinkDetail.setVisibility(View.GONE);

        } else {
            rvActions.setVisibility(View.GONE);
            if (txtTapAnyIconTitle != null)
                txtTapAnyIconTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(activityItem.summaryIconPath) && !TextUtils.isEmpty(activityItem.summary_icon_name)) {
                Picasso.with(this).load(AWSUtils.getUri(activityItem.summaryIconPath,
                        activityItem.summary_icon_name)).fit().centerCrop().priority(Picasso.Priority.LOW).into(ivSummary);
            } else {
                ivSummary.setVisibility(View.GONE);
            }
        }

        showOptionIcon();
        if (progressBarImage != null && progressBarImage.getVisibility() == View.VISIBLE) {
            progressBarImage.setVisibility(View.GONE);
        }
    }

    /**
     * A verified photo that the user has not flagged shows the option icon with contentReport
     * "selfie". An unverified user highlight that is unflagged and not yet reported shows it with
     * "user_highlight". Admins see it when showOptions() is true, without changing contentReport.
     * A "badges" source hides it last, overriding all of these.
     */
    private void showOptionIcon() {
        if (activityItem.photo_verify > 0 && !activityItem.bad_flagged_by_me && "user".equals(activityItem.highlight)) {
            ivOption.setVisibility(View.VISIBLE);
            contentReport = "selfie";
        } else if (activityItem.photo_verify > 0 && !activityItem.bad_flagged_by_me) {
            ivOption.setVisibility(View.VISIBLE);
            contentReport = "selfie";
        }
        if ("user".equals(activityItem.highlight) && !activityItem.bad_flagged_by_me && (activityItem.photo_verify == 0) && !isReportUserHighLight) {
            ivOption.setVisibility(View.VISIBLE);
            contentReport = "user_highlight";
        }
        if (activityItem.showOptions() && currentUser.isAdmin()) {
            ivOption.setVisibility(View.VISIBLE);
        }
        if(!StringUtil.isEmptyString(activityItem.source_model)){
            if("badges".equals(activityItem.source_model))
                ivOption.setVisibility(View.GONE);
        }
    }

    /**
     * Badge cards replace the cover with the badge layout, which opens the badge dialog on tap.
     * Any other related object, or none, draws the cover image through AWSUtils with its progress
     * bar.
     */
    private void setupRelatedObject() {
        if (activityItem.related_object != null) {
            if (activityItem.related_object.isBadgeType()) {
                ivCoverImage.setVisibility(View.GONE);
                badgeActivityCardBackgroundLayout.setVisibility(View.VISIBLE);
                badgeActivityCardBackgroundLayout.bind(activityItem.related_object.object_data);
                badgeActivityCardBackgroundLayout.setOnClickListener(v -> showBadge());
            } else {
                AWSUtils.displayImage(this, ivCoverImage, progressBarImage, activityItem.image_path, activityItem.image_name);
            }
        } else {
            AWSUtils.displayImage(this, ivCoverImage, progressBarImage, activityItem.image_path, activityItem.image_name);
        }
    }

    /**
     * Wraps the related object's data in a BadgeEntity so the badge detail dialog can show it.
     */
    private void showBadge() {
        BadgeEntity badgeEntity = new BadgeEntity();
        badgeEntity.data = activityItem.related_object.object_data;
        DialogFactory.showBadgeDetailDialog(new Badge(badgeEntity), getSupportFragmentManager());
    }

    /**
     * With a link the CTA button shows, unless a video plays. Titles that countWords puts above
     * two words are split on whitespace: three words give "Read the\npost", and four words put two
     * on each line. Any other split count leaves the button's current text. Without a link the
     * summary gets a fixed width and the button hides.
     */
    private void setupDeepLinks(@NonNull ActivityItem activityItem) {
        if (activityItem.linkto != null) {
            if (video_id != null && video_id.length() > 0) {
                buttonCTA.setVisibility(View.GONE);
            } else {
                buttonCTA.setVisibility(View.VISIBLE);
            }
            //edit resize title for button
            if (!TextUtils.isEmpty(activityItem.linkto.title)) {
                if (countWords(activityItem.linkto.title) > 2) {
                    String[] words = activityItem.linkto.title.split("\\s+");
                    switch (words.length) {
                        case 3:
                            buttonCTA.setText(words[0] + " " + words[1] + "\n" + words[2]);
                            break;
                        case 4:
                            buttonCTA.setText(words[0] + " " + words[1] + "\n" + words[2] + " " + words[3]);
                            break;
                    }

                } else {
                    buttonCTA.setText(activityItem.linkto.title);
                }
            }
        } else {
            ViewGroup.LayoutParams params = txtSummary.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.text_view_width_recognition_wall);
            txtSummary.setLayoutParams(params);
            buttonCTA.setVisibility(View.GONE);
        }
    }

    /**
     * Only "post" cards whose summary lacks "Recommended" show the action block. The owner sees
     * the delete icon in place of the flag; every other card hides the action block, summary icon,
     * link and separator. The summary must be non-null for post cards.
     */
    private void setActionCommentType(@NonNull ActivityItem activityItem) {
        if ("post".equals(activityItem.source_model)) {
            if (!activityItem.summary.contains("Recommended")) {
                actionWrapper.setVisibility(View.VISIBLE);
                if (activityItem.actionDescription != null && !TextUtils.isEmpty(activityItem.actionDescription)) {
                    txtActionContent.setText(activityItem.actionDescription);
                }
                myId = currentUser.user_id;
                if (myId.equals(userId)) {
                    iv_action_flag.setVisibility(View.GONE);
                    ivOption_delete_comment.setVisibility(View.VISIBLE);
                }
            } else {
                actionWrapper.setVisibility(View.GONE);
                ivSummary.setVisibility(View.GONE);
                txtLinkDetail.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
            }
        } else {
            actionWrapper.setVisibility(View.GONE);
            ivSummary.setVisibility(View.GONE);
            txtLinkDetail.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUnPublished() {
        DialogFactory.createDialogUnPublished(this, getString(R.string.error_notification_goto_post));
    }

    @Override
    public void goToChannels(String channelId, String channelName, String postId) {
        Navigator.openChannelDetail(this, channelId, channelName, postId);
    }

    @Override
    public void goToTraining(String levelID, String tierID, String tierName, String postID) {
        Navigator.openTrainingPostDetail(this, levelID, tierID, tierName, postID);
    }

    @Override
    public void showLoadingCommentUi() {
        // The animator may be unbound if this arrives after teardown, so it is checked first.
        if (commentAnimator != null) {
            commentAnimator.setDisplayedChildId(R.id.card_detail_pb_comments);
        }
    }

    @Override
    public void showErrorCommentUi(@NonNull Throwable t) {
        commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
        Toast.makeText(this, R.string.message_error_comment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorCommentUi(@NonNull String message) {
        commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorActivityUi(@NonNull Throwable t) {
        Toast.makeText(this, R.string.message_error_activity_details, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingActivityUi() {

    }

    /**
     * Shows or hides the small spinner next to the post button while a comment is being sent.
     */
    @Override
    public void showLoadingPostComment(boolean isLoading) {
        if (pbPostComment != null) {
            pbPostComment.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * When isLive is false, the comment field is cleared and the post spinner hidden first. A
     * comment whose id is already held replaces it in place, as after an edit; a new one goes to
     * the top. The list then scrolls to the bottom and the badge list refreshes.
     */
    @Override
    public void addNewComment(Comment comment, boolean isLive) {
        runOnUiThread(() -> {
            if (!isLive) {
                edtNewComment.setText("");
                pbPostComment.setVisibility(View.GONE);
            }

            // Stops once the views are unbound, though the input field and spinner may already
            // have been changed.
            if (scrollView == null) return;
            commentAnimator.setVisibility(View.VISIBLE);
            commentAnimator.setDisplayedChildId(R.id.card_detail_comments_view);
            // Uses the adapter's count from before this comment is added; setComments corrects the
            // link from the full list right after.
            txtMoreComment.setVisibility(commentAdapter.getItemCount() >= 5 ? View.VISIBLE : View.GONE);

            int index = getIndexComment(comment.id);
            if (index < 0) {
                listComments.add(0, comment);
            } else {
                listComments.set(index, comment);
            }

            setComments();

            scrollView.fullScroll(View.FOCUS_DOWN);
            getBadgeList();

        });
    }

    /**
     * Linear search of listComments by id; returns -1 when absent, which addNewComment reads as
     * "insert".
     */
    private int getIndexComment(int id) {
        List<Comment> list = listComments;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id)
                return i;
        }
        return -1;
    }

    /**
     * An empty count leaves everything as it is. The count is always stored, but the checkbox
     * changes only when isLike is true, and then userLiked above 0 means checked with a filled
     * heart.
     */
    @Override
    public void updateLikeUi(boolean isLike, String likeCount, int userLiked) {
        runOnUiThread(() -> {
            if (activityItem != null && !TextUtils.isEmpty(likeCount) && txtLikeCount != null) {
                activityItem.likes = likeCount;
                txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_likes, activityItem.likes));
                if (isLike) {
                    activityItem.userLiked = userLiked;
                    cbxLike.setChecked(userLiked > 0);
                    if (cbxLike.isChecked()) {
                        cbxLike.setButtonDrawable(getResources().getDrawable(R.drawable.icn_big_heart));
                    } else {
                        cbxLike.setButtonDrawable(getResources().getDrawable(R.drawable.icn_big_heart_empty));
                    }
                }
            }
        });
    }

    @Override
    public void showCommentUI() {
        // The keyboard is forced open only if the comment field actually took focus.
        if (edtNewComment.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void errorLike(@NonNull Throwable t) {
        Toast.makeText(getContext(), getString(R.string.message_error_like), Toast.LENGTH_SHORT).show();
    }

    /**
     * Pressing report in the success dialog closes this screen via onBackPressed; save stores the
     * card image locally.
     */
    @Override
    public void showFlagContentSuccess() {
        DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                onBackPressed();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
            }
        }).show();
    }

    @Override
    public void showReportCommentSuccess() {
        DialogFactory.createReportContentSuccessDialog(getContext(), null).show();
    }

    /**
     * Report sends the comment id and removes it locally from listComments and the adapter at
     * once, showing the empty view when none remain. Cancel closes the row's report button, and
     * delete goes through the presenter for this activity.
     */
    @Override
    public void onCommentReport(final CommentAdapter.CommentHolder holder, final Comment comment) {
        DialogFactory.createContentFlaggingDialog(getContext(), currentUser.isAdmin(), !TextUtils.isEmpty(video_id), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                presenter.reportComment(comment.id);
                listComments.remove(comment);
                commentAdapter.removeComment(comment);
                if (commentAdapter.getItemCount() > 0) {
                    commentAnimator.setDisplayedChildId(R.id.card_detail_comments_view);
                } else {
                    commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
                }
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                holder.closeReportButton();
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                presenter.deleteComment(activityId, String.valueOf(comment.id));
            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
            }
        }).show();
    }

    /**
     * Opens the edit screen only when the activity id and the comment text are both non-empty.
     */
    @Override
    public void onCommentEdit(CommentAdapter.CommentHolder holder, Comment comment) {
        if (!StringUtil.isEmptyString(activityId) && !StringUtil.isEmptyString(comment.id + "") && !StringUtil.isEmptyString(comment.text))
            Navigator.openEditComment(this, activityId, comment.id + "", comment.text, REQUEST_EDIT_COMMENT, "activity");
    }

    /**
     * The dialog reports back to this activity's onDeleteButtonListener with the comment id as the
     * content name.
     */
    @Override
    public void onCommentDelete(CommentAdapter.CommentHolder holder, Comment comment) {
        DialogFactory.createDeleteContentDialog(CardDetailsActivity.this, this, String.valueOf(comment.id)).show();
    }

    /**
     * Flips the checkbox's current state and asks the presenter to like or unlike; updateLikeUi
     * later sets the checked state from the server's userLiked value.
     */
    @OnClick({R.id.card_detail_like, R.id.card_detail_cbx_like})
    public void onLikeClick() {
        if (listener != null && activityItem != null) {
            cbxLike.setChecked(!cbxLike.isChecked());
            presenter.likeActivity();
        }
    }

    @OnClick(R.id.btnBack)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @OnClick(R.id.card_detail_more_comments)
    public void onMoreCommentClick() {
        presenter.openCommentsActivity();
    }

    @OnClick(R.id.card_detail_like_count)
    public void onLikeCountClick() {
        presenter.openLikerActivity();
    }

    /**
     * The flag in the action block reports or deletes the whole activity, not a single comment.
     */
    @OnClick(R.id.card_detail_action_flag)
    public void onFlagCommentClick() {
        DialogFactory.createContentFlaggingDialog(getContext(), currentUser.isAdmin(), !TextUtils.isEmpty(video_id), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                presenter.reportActivity();
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                presenter.deleteActivity();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
            }
        }).show();
    }

    /**
     * Acts only for the owner, who gets a delete dialog for the whole activity.
     */
    @OnClick(R.id.card_detail_iv_photo_option_delete_comment)
    public void onDeleteCommentClick() {
        if (currentUser.user_id.equals(userId)) {
            DialogFactory.createDeleteContentDialog((Activity) getContext(), new ListenerDeleteContent() {
                @Override
                public void onDeleteButtonListener(DialogInterface dialog, String contentName) {
                    presenter.deleteActivity();
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {
                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
                }
            }, activityId).show();
        }
    }

    /**
     * The owner gets a delete dialog. Anyone else gets a flagging dialog whose report button sends
     * an activity report for "selfie", a highlight report for "user_highlight", and nothing for
     * any other contentReport.
     */
    @OnClick(R.id.card_detail_iv_photo_option)
    public void onPhotoOption() {
        if (currentUser.user_id.equals(userId)) {
            DialogFactory.createDeleteContentDialog((Activity) getContext(), new ListenerDeleteContent() {
                @Override
                public void onDeleteButtonListener(DialogInterface dialog, String contentName) {
                    presenter.deleteActivity();
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {
                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
                }
            }, activityId).show();
        } else {
            DialogFactory.createContentFlaggingDialog(getContext(), currentUser.isAdmin(), !TextUtils.isEmpty(video_id), new FlagContentListener() {
                @Override
                public void onReportButtonListener(DialogInterface dialog) {
                    if (contentReport.equals("selfie")) {
                        presenter.reportActivity();
                    } else if (contentReport.equals("user_highlight")) {
                        presenter.reportUserHighlightActivity();
                    }

                }

                @Override
                public void onDeleteButtonListener(DialogInterface dialog) {
                    presenter.deleteActivity();
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {

                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);

                }
            }).show();

        }
    }

    /**
     * Badge cards open the badge dialog, and any other related object does nothing. Otherwise the
     * viewer tag is chosen in order: reported state, then source model ("comment", "post", other),
     * then an "action" highlight, then a summary containing "Recommended". A non-"action"
     * highlight with no source model opens nothing.
     */
    @OnClick(R.id.card_detail_cover)
    public void onImageCoverClick() {
        if (activityItem == null) return;

        if (activityItem.related_object != null) {
            if (activityItem.related_object.isBadgeType()) {
                showBadge();
            }
        } else {
            if (activityItem.bad_flagged_by_me || isReportUserHighLight) {
                Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_REPORTED);
            } else if (activityItem.source_model != null) {
                if ("comment".equals(activityItem.source_model)) {
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_COMMENT);
                } else if ("post".equals(activityItem.source_model))
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_ACTION);
                else
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME);
            } else if (activityItem.highlight != null) {
                if (activityItem.highlight.equals("action"))
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_ACTION);
            } else {
                if (activityItem.summary.contains("Recommended")) {
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_RECOMMENDED);
                } else
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME);
            }
        }
    }

    /**
     * External links open in the in-app web view. Channel and training posts go through the
     * presenter's published checks, which may answer with showUnPublished or the goTo callbacks,
     * and a plain channel opens directly.
     */
    @OnClick(R.id.card_detail_link_details)
    public void onLinkDetailClick() {
        if (activityItem == null) {
            Toast.makeText(this, R.string.whoops_something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }

        ActivityItem.ObjectID objectID = activityItem.object_id;

        if (objectID != null) {
            if (objectID.isExternalLink()) {
                Navigator.openSkyLabWebView(this, activityItem.object_id.url);

            } else if (objectID.isChannelPost()) {
                presenter.checkChannelsPublished(objectID.channel_id, objectID.channel_title, objectID.post_id);
            } else if (objectID.isTrainingPost()) {
                presenter.checkTrainingPublished(objectID.level_id, objectID.tier_id, objectID.tier_title, objectID.post_id);
            } else if (objectID.isChannel()) {
                Navigator.openChannelDetail(this, objectID.channel_id);
            }
        }
    }

    /**
     * Cards with a related object open the owner's badge dashboard. Otherwise the link is tried in
     * order: external URL, internal URL in the web view, channel post, lesson, plain channel. The
     * channel branches also need a matching object id.
     */
    @OnClick(R.id.btnCTA)
    public void onCTADetailClick() {
        if (activityItem == null)
            return;

        if (activityItem.hasRelatedObject()) {
            String id = activityItem.users.get(0).user_id;
            Navigator.navigateToBadgeDashboard(getContext(), 2, id);
        } else {
            ActivityItem.ObjectID objectID = activityItem.object_id;
            ActivityItem.LinkTo linkTo = activityItem.linkto;

            if (linkTo != null) {
                if (linkTo.isExternalLink()) {
                    Navigator.openWebExternalURL(this, activityItem.linkto.url);

                } else if (linkTo.isInternalLink()) {
                    Navigator.openSkyLabWebView(this, activityItem.linkto.url);
                } else if (linkTo.isChannel() && objectID != null && objectID.isChannelPost()) {
                    presenter.checkChannelsPublished(objectID.channel_id, objectID.channel_title, objectID.post_id);
                } else if (linkTo.isPostLesson()) {
                    presenter.checkTrainingPublished(linkTo.level_id, linkTo.tier_id, linkTo.tier_title, linkTo.post_id);
                } else if ("channel".equals(linkTo.value) && objectID != null && objectID.isChannel()) {
                    Navigator.openChannelDetail(CardDetailsActivity.this, objectID.channel_id);
                }
            }
        }
    }

    /**
     * Opens the profile of the card's first user, and only once content has loaded.
     */
    @OnClick({R.id.card_detail_avatar, R.id.card_detail_name})
    public void onUserAvatarClick() {
        if (activityItem != null && activityItem.user != null && !activityItem.user.isEmpty()) {
            Navigator.openUserProfile(this, activityItem.users.get(0).user_id);
        }
    }


    /**
     * Same switch as entering full screen from the player: records landscape, swaps the layouts
     * and toggles the half-screen player.
     */
    @OnClick(R.id.ivMinToMax)
    public void minToMax() {
        Constants.ScreenOrientation = Configuration.ORIENTATION_LANDSCAPE;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        fullscreenLayout.setVisibility(View.VISIBLE);
        halfScreenLayout.setVisibility(View.GONE);
        youtubeView.toggleFullScreen();
    }

    /**
     * The presenter is unbound before the socket listener and receiver are removed, so late events
     * find no bound view.
     */
    @Override
    protected void onDestroy() {
        postDetailListener = null;
        presenter.unbindView(this);
        Dependencies.getSocketManager().offPostDetailListener();
        unregisterBroadcast();
        super.onDestroy();
    }

    /**
     * During upload or resize the cancel dialog is shown and the screen stays open. With a video,
     * leaving the full-screen player switches back to the half-screen view, and leaving the
     * half-screen player drops both player references. The screen then finishes, opening the main
     * screen first when it was a selfie preview.
     */
    @Override
    public void onBackPressed() {
        if ((currentState == SelfieUploadingState.UPLOADING_STATE.getValue()) ||
                currentState == SelfieUploadingState.RESIZE_STATE.getValue()) {
            showCancelPostDialog();
            return;
        }

        if (video_id != null && video_id.length() > 0) {
            if (youtubePlayer.getVisibility() == View.VISIBLE){
                youtubeView.setVisibility(View.VISIBLE);
                youtubeView.exitFullScreen();
                youtubePlayer.setVisibility(View.GONE);
                youtubePlayer.exitFullScreen();
            }else if (youtubeView.getVisibility() == View.VISIBLE){
                youtubePlayer = null;
                youtubeView = null;
            }
        }

        if (isGoToMainOnClose) {
            Navigator.openMainNewTask(this);
            UIUtils.hideSoftKeyboard(this);

        }
        finish();
    }

    /**
     * Removes ActionsDashboardFragment instances from the last two fragments, and only when there
     * are at least two.
     */
    private void closeActionsDialogs() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty() && fragments.size() > 1) {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            Fragment secondLastFragment = fragments.get(fragments.size() - 2);
            if (secondLastFragment instanceof ActionsDashboardFragment) {
                getSupportFragmentManager().beginTransaction().remove(secondLastFragment).commit();
            }

            if (lastFragment instanceof ActionsDashboardFragment) {
                getSupportFragmentManager().beginTransaction().remove(lastFragment).commit();
            }
        }
    }

    /**
     * The whole content, app bar and scroll view, hides while the full-screen progress bar shows;
     * hideLoadingProgressBarUI undoes it.
     */
    @Override
    public void showLoadingProgressBarUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadingProgressBarUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Acts only on a successful response whose avatar has both a path and a name. Report in the
     * success dialog puts the returned avatar in place of the highlight image in the item, the
     * avatar view and the cover, hides the option icon and marks the highlight as reported, so
     * later loads keep the replacement.
     */
    @Override
    public void showFlagContentSuccessAvatarHighlight(@NonNull AvatarHighlightReponse avatarHighlightReponse) {
        if (avatarHighlightReponse.avatar != null && avatarHighlightReponse.success) {
            if (avatarHighlightReponse.avatar.image_path != null && avatarHighlightReponse.avatar.image_name != null) {

                DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
                    @Override
                    public void onReportButtonListener(DialogInterface dialog) {
                        // Replace the reported highlight with the returned avatar
                        if (activityItem != null) {
                            activityItem.image_name = image_name_user_highlight = avatarHighlightReponse.avatar.image_name;
                            activityItem.image_path = image_path_user_highlight = avatarHighlightReponse.avatar.image_path;
                        }

                        AWSUtils.displayUserThumbnailFromString(getContext(), ivAvatar, activityItem.image_path, activityItem.image_name_small);
                        AWSUtils.displayImage(getContext(), ivCoverImage, null, activityItem.image_path, activityItem.image_name_large);
                        ivOption.setVisibility(View.GONE);
                        isReportUserHighLight = true;
                    }

                    @Override
                    public void onCancelButtonListener(DialogInterface dialog) {
                    }

                    @Override
                    public void onDeleteButtonListener(DialogInterface dialog) {

                    }

                    @Override
                    public void onSaveImageToLocal(DialogInterface dialog) {
                        if (activityItem != null) {
                            Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
                        }
                    }
                }).show();
            }
        }
    }

    /**
     * The screen closes once the user dismisses the success dialog.
     */
    @Override
    public void showDeleteContentSuccess() {
        DialogFactory.createDeleteContentSuccessDialog((Activity) getContext(),
                dialog -> finish()
        ).show();
    }

    @Override
    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the upload bar to determinate mode and shows the given percentage.
     */
    @Override
    public void updateUploadProgress(int percent) {
        uploadProgressBar.setIndeterminate(false);
        uploadProgressBar.setProgress(percent);
    }

    /**
     * After the dialog the screen tries to go back; if currentState is still uploading or
     * resizing, onBackPressed shows the cancel dialog instead of closing.
     */
    @Override
    public void showErrorSelfieUpload() {
        DialogFactory.showConfirmDialog(this, "Oops!", "We couldn't upload your image.\n" +
                        " You can try again later.",
                (dialog, which) -> {
                    dialog.dismiss();
                    onBackPressed();
                }
        ).show();
    }

    /**
     * Stores the state. Upload and resize show the progress bar and hide the action block,
     * comments and divider; other states leave the views as they are until postComplited restores
     * them.
     */
    @Override
    public void updateUploadState(int state) {
        currentState = state;
        if (currentState != SelfieUploadingState.TASK_STATE.getValue()) {
            if (currentState == SelfieUploadingState.UNDEFINED_STATE.getValue()) {

            }
        }
        if (currentState == SelfieUploadingState.UPLOADING_STATE.getValue() ||
                currentState == SelfieUploadingState.RESIZE_STATE.getValue()) {
            uploadProgressBar.setVisibility(View.VISIBLE);

            actionWrapper.setVisibility(View.GONE);
            commentAnimator.setVisibility(View.GONE);
            commentsDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the views that updateUploadState hid. If the cancel dialog is still open, the
     * pending comment is sent when isPostReady is true, the dialog is dismissed and the screen
     * closes; with no dialog nothing is posted.
     */
    @Override
    public void postComplited() {
        uploadProgressBar.setVisibility(View.GONE);
        actionWrapper.setVisibility(View.VISIBLE);
        commentAnimator.setVisibility(View.VISIBLE);
        commentsDivider.setVisibility(View.VISIBLE);
        if (alertDialog != null && alertDialog.isShowing()) {
            Timber.e(" updateUploadState On POST ready2--------> "+isPostReady);

            if (isPostReady) {

                presenter.postComment(edtNewComment.getText().toString());
            }

            alertDialog.dismiss();
            super.onBackPressed();
        }

    }

    @Override
    public void lockedTraining() {
        DialogFactory.createDialogWithInfo(getContext(), null, getContext().getString(R.string.payment_currently_locked)).show();

    }

    /**
     * Reloads the comments from the presenter after a successful delete.
     */
    @Override
    public void deleteCommentSuccess() {
        if (presenter != null) {
            presenter.loadComments();
        }
    }

    @Override
    public void deleteCommentFail() {
        if (getContext() != null)
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes the comment named by commentId from this activity. Nothing happens when either
     * commentId or activityId is empty.
     */
    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String commentId) {
        if (presenter != null && !StringUtil.isEmptyString(commentId) && !StringUtil.isEmptyString(activityId)) {
            presenter.deleteComment(activityId, commentId);
        }
    }

    /**
     * Redraws every row of the comment list when the delete dialog is cancelled.
     */
    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        if (commentAdapter != null)
            commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {
        Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);

    }

    /**
     * Any OK result except one from comment editing is handled here. With image path and name
     * extras, it stores the replacement highlight and marks the report done, and onResume's reload
     * then applies it. An OK result with no data closes the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode != REQUEST_EDIT_COMMENT) {

            if (data != null) {
                Bundle bundle = data.getExtras();
                if ((bundle != null) && bundle.containsKey(IMAGE_PATH) && bundle.containsKey(IMAGE_NAME)) {
                    String path = (String) bundle.get(IMAGE_PATH);
                    String name = (String) bundle.get(IMAGE_NAME);
                    image_name_user_highlight = name;
                    image_path_user_highlight = path;
                    ivOption.setVisibility(View.GONE);
                    isReportUserHighLight = true;
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Treated as a request to leave, going through the same upload and video checks as the back
     * button.
     */
    @Override
    public void onListener() {
        onBackPressed();

    }

    /**
     * All three buttons of the action icon dialog only show the "coming next" toast.
     */
    @Override
    public void onActionIconClick(Task task) {
        DialogFactory.createActionListForActionIconsDialog(this, task, new ActionListForActionIconsListener() {
            @Override
            public void onLearnMoreButtonListener(Dialog dialog) {
                Toast.makeText(CardDetailsActivity.this, CardDetailsActivity.this.getString(R.string.coming_next), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBuyNowButtonListener(Dialog dialog) {
                Toast.makeText(CardDetailsActivity.this, CardDetailsActivity.this.getString(R.string.coming_next), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAnalyticsButtonListener(Dialog dialog) {
                Toast.makeText(CardDetailsActivity.this, CardDetailsActivity.this.getString(R.string.coming_next), Toast.LENGTH_SHORT).show();
            }
        }).show();
    }

    /**
     * Needs activityItem to be loaded. It checks channel, then training post, then channel post;
     * types other than these three do nothing.
     */
    @OnClick(R.id.btnLinkDetails)
    public void onClickCardDetail() {
        ActivityItem.ObjectID objectID = activityItem.object_id;

        if (objectID != null) {
            if (objectID.isChannel()) {
                Navigator.openChannelDetail(CardDetailsActivity.this, objectID.channel_id);

            } else if (objectID.isTrainingPost()) {
                presenter.checkTrainingPublished(objectID.level_id, objectID.tier_id, objectID.tier_title, objectID.post_id);

            } else if (objectID.isChannelPost()) {
                presenter.checkChannelsPublished(objectID.channel_id, objectID.channel_title, objectID.post_id);

            }
        }
    }


    /**
     * Keeps the intent extras under "saved" across recreation; onCreate still reads them from the
     * intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("saved", bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        bundle = savedInstanceState.getBundle("saved");
    }

    /**
     * Chooses grid columns from the task count: up to 3 uses the count, 4 or 7 and above use 4,
     * and 5 or 6 use 3. For example, 2→2, 5→3, 8→4.
     */
    private int getCountColumn(int size) {
        int count;
        if (size <= 3) {
            count = size;
        } else if (size == 4 || size >= 7) {
            count = 4;
        } else {
            count = 3;
        }
        return count;
    }

    /**
     * Returns this activity so dialog and toast helpers get an Activity context.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
