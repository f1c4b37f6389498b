/*
 * Shows one training post and lets the user work through it. onCreate reads the level, tier and
 * post ids from the intent extras and binds a presenter. Each onResume asks that presenter for the
 * post, and the presenter answers through showContentUI, which runs setup (header, checklist,
 * first comment page) and then setViews (the ordered content blocks). Completion flows back the
 * other way: a finished video or scrolling to the end sends completion requests, and
 * updateContentSuccess reloads the post so the whole screen is rebuilt. The fields post,
 * mAllComments and nextIndex hold the shared state, and socket events reload the post only when
 * they concern a comment that is already loaded.
 */
package com.belredex.allysian.ui.training.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.PostCompleteContentRequest;
import com.belredex.allysian.data.api.models.RecommendPostRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ContentRequest;
import com.belredex.allysian.data.entities.LinkTo;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.enums.PostContentType;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.common.ImageViewerActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.LinkActionHandler;
import com.belredex.allysian.ui.main.LinkActionHandlerImpl;
import com.belredex.allysian.ui.pdf.PDFHelper;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import ul.media.audio.AudioHelper;
import ul.media.audio.AudioModel;
import ul.media.button.ButtonHelper;
import ul.media.text.TextHelper;
import ul.media.video.VideoHelper;
import ul.media.youtube.YoutubeHelper;

/**
 * Acts as the presenter's View. Its overrides receive load and like results, plus media, scroll,
 * click and dialog callbacks, and each of them updates the views built by setup and setViews.
 */
public class TrainingPostDetailActivity extends BaseActivity implements TrainingPostDetailPresenter.View {

    /**
     * Passed as the last argument of openImageViewerActivity when the cover image is opened.
     */
    private final static String TAG = "TrainingPostDetailActivity";

    /**
     * Returned to the link action handler from getRequestCode; onActivityResult has no branch for
     * this code.
     */
    public static final int REQUEST_COMMENT = 1;
    /**
     * Passed to openEditComment as its request code; onActivityResult has no branch for this code
     * either.
     */
    public static final int REQUEST_EDIT_COMMENT = 2;

    /**
     * Request code of the share chooser; on RESULT_OK the share is counted and the chosen app is
     * started.
     */
    public static final int SHARE_REQUEST = 3;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvSummary)
    TextView tvSummary;

    @BindView(R.id.tvLikedNumber)
    TextView tvLikedNumber;

    @BindView(R.id.tvCommentNumber)
    TextView tvCommentNumber;

    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;

    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;

    @BindView(R.id.tvSharedNumber)
    TextView tvSharedNumber;

    @BindView(R.id.imgCover)
    ImageView imageTraining;

    @BindView(R.id.addView)
    LinearLayout containerViews;

    @BindView(R.id.progressBar2)
    ProgressBar progressBar;

    @BindView(R.id.scrollMain)
    ScrollView scrollView;

    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;

    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;

    /**
     * Read from the "post_id" extra; every presenter call, share link, comment edit and comment
     * delete uses it as the post key.
     */
    String postId;

    @BindView(R.id.btnLike)
    ImageButton btnLike;

    @BindView(R.id.layoutImage)
    FrameLayout layoutImage;

    @BindView(R.id.layoutImageAndAuthorAvatar)
    FrameLayout layoutImageAndAuthorAvatar;

    @BindView(R.id.layoutCompletionChecklist)
    LinearLayout layoutCompletionChecklist;

    @BindView(R.id.llCompletionChecklist)
    LinearLayout llCompletionChecklist;

    @BindView(R.id.imgCheck)
    ImageView imgCheck;

    @BindView(R.id.layoutVideo)
    LinearLayout layoutVideo;

    @BindView(R.id.imgVideo)
    ImageView imgVideo;

    @BindView(R.id.layoutAudio)
    LinearLayout layoutAudio;

    @BindView(R.id.imgAudio)
    ImageView imgAudio;

    @BindView(R.id.imgLesson)
    ImageView imgLesson;

    @BindView(R.id.tvVideo)
    TextView tvVideo;

    @BindView(R.id.tvLesson)
    TextView tvLesson;

    @BindView(R.id.tvAudio)
    TextView tvAudio;

    @BindView(R.id.btnAddComment)
    Button btnAddComment;

    @BindView(R.id.btnSeePreviousComments)
    Button btnSeePreviousComments;

    @BindView(R.id.layoutCommentsContainer)
    LinearLayout layoutCommentsContainer;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * Created and bound in onCreate before its first call, and unbound in onDestroy.
     */
    TrainingPostDetailPresenter trainingPostDetailPresenter;

    /**
     * After setup, this is the same list object as post.comments, with the comments flagged by the
     * current user removed and the rest sorted newest first.
     */
    private List<TraningPostDetail.Comment> mAllComments = new ArrayList<>();

    /**
     * Start index of the next comment page. setup resets it to 0 and every non-empty page adds 3.
     */
    private int nextIndex = 0;

    /**
     * Index into Constants.YOU_TUBE_API_KEY. setViews resets it to 0, and it wraps after 19, so
     * indices 0 to 19 are used in turn.
     */
    private int youtubeAPIIndex;

    /**
     * Each id stays null when the launching intent lacks the matching extra.
     */
    private String levelId;
    private String tierId;
    private String tierTitle;
    /**
     * The last post delivered by the presenter; it is null until the first showContentUI call.
     */
    private TraningPostDetail post;

    private AudioHelper audioHelper;

    /**
     * Built lazily once and then reused, so repeated locked results show a single dialog.
     */
    private Dialog lockedPostDialog;

    /**
     * Completion state when the screen was entered, either from the "post_completed" extra or from
     * setPreviousCompleted. onCompleted compares it with post.completed.
     */
    private boolean previouslyCompleted;

    /**
     * Overwritten by each setViews iteration and by each tapped image in onClick.
     */
    private TraningPostDetail.Content content;

    private LinkActionHandler actionHandler;

    @BindView(R.id.tvNoComments)
    TextView tvNoComments;

    /**
     * Hex colour from the white-label presenter, or null. Colour code below falls back to
     * "#4a90e2" when it is empty.
     */
    private String whiteLabelColor = null;

    /**
     * Set by onActivityResult for request 99. onActivityResult runs before onResume, so the next
     * resume skips the reload and the video view is not rebuilt.
     */
    private boolean returnedFromFullScreen = false;

    /**
     * Rebuilt on every share request.
     */
    private BranchUniversalObject branchUniversalObject;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Calls super first; only after that are the layout and bound views set up.
        super.onCreate(savedInstanceState);
        // Slide-in transition; onPause plays the reverse pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_training_post_detail);

        // Runs before any load is started, so whiteLabelColor is ready when setup and setViews read it.
        settingWhiteLabel();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        TrainingDataRepository trainingDataRepository = new TrainingDataRepository(serverAPI);
        TaskDataRepository taskDataRepository = new TaskDataRepository(serverAPI);
        trainingPostDetailPresenter = new TrainingPostDetailPresenter(trainingDataRepository, taskDataRepository);
        trainingPostDetailPresenter.bindView(this);

        // Reads getExtras() without a null check, so the intent must carry extras, as buildIntent
        // provides.
        if (getIntent().getExtras().containsKey("level_id")) {
            levelId = getIntent().getExtras().getString("level_id");
        }
        if (getIntent().getExtras().containsKey("tier_id")) {
            tierId = getIntent().getExtras().getString("tier_id");
        }
        if (getIntent().getExtras().containsKey("post_id")) {
            postId = getIntent().getExtras().getString("post_id");
        }
        if (getIntent().getExtras().containsKey("tier_title")) {
            tierTitle = getIntent().getExtras().getString("tier_title");
        }
        // Only the six-argument buildIntent sets "post_completed". Without it, the presenter
        // fetches the state and returns it through setPreviousCompleted.
        if (getIntent().getExtras().containsKey("post_completed")) {
            previouslyCompleted = getIntent().getExtras().getBoolean("post_completed");
        } else {
            trainingPostDetailPresenter.getTrainingPostDetailCompleted(levelId, tierId, postId);
        }

        // Handles the non-URL actions of CTA buttons built in setViews. The listener gives the
        // handler this activity, an error dialog and REQUEST_COMMENT.
        actionHandler = new LinkActionHandlerImpl(this, serverAPI);
        actionHandler.addActionPerformListener(new LinkActionHandler.IActionPerformListener() {
            @Override
            public Activity getActionCallActivity() {
                return TrainingPostDetailActivity.this;
            }

            @Override
            public void showErrorMessage(String message) {
                // Ignores the message argument and always shows the fixed
                // home_dialog_learn_message text.
                DialogFactory.createDialogError(TrainingPostDetailActivity.this, getString(R.string.home_dialog_learn_message));
            }

            @Override
            public void showLoadingProgress() {

            }

            @Override
            public void dismissLoadingProgress() {

            }

            @Override
            public int getRequestCode() {
                return REQUEST_COMMENT;
            }
        });

        // Hands the "share" and "commenting" badge keys to BaseActivity.
        ArrayList<String> badgeKeys = new ArrayList<>();
        badgeKeys.add("share");
        badgeKeys.add("commenting");
        setBadgeKeys(badgeKeys);

        // Kept hidden until setViews has content to show.
        scrollView.setVisibility(View.GONE);

        audioHelper = AudioHelper.getInstance();

        // Gets the header views for its scroll handling; the activity is passed in twice, as
        // context and as a further argument.
        ScrollPositionObserver scrollPositionObserver =
                new ScrollPositionObserver(this, scrollView, layoutImage, layoutImageAndAuthorAvatar, imageTraining, tvImageTitle, this, true);
        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(scrollPositionObserver);
        // The matching offPostDetailListener call is in onDestroy.
        Dependencies.getSocketManager().connect(postDetailListener);
    }

    /**
     * Works only if WhiteLabelSettingActivity has already created its static presenter; otherwise
     * whiteLabelColor stays null and defaults apply. Color.parseColor throws
     * IllegalArgumentException for a malformed colour string.
     */
    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            whiteLabelColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (whiteLabelColor != null) {
                llCompletionChecklist.getBackground().setColorFilter(Color.parseColor(whiteLabelColor), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
    @Override
    public void onResume() {
        // Every resume reloads the post and reports it as opened, unless returning from the
        // fullscreen player.
        super.onResume();
        // Reload the post unless we are coming back from a fullscreen video
        if (!returnedFromFullScreen) {
            trainingPostDetailPresenter.postOpenStatus(postId);
            trainingPostDetailPresenter.getTrainingPostDetail(levelId, tierId, postId);
        }
        // Cleared unconditionally, so only the single resume right after the fullscreen result is
        // skipped.
        returnedFromFullScreen = false;
    }
    @OnClick({R.id.imgAvatar})
    public void onClickAvatar() {
        UserDBEntity userDB = UserDBEntity.get();
        String userId = DataMapper.getUser(Objects.requireNonNull(userDB)).user_id;
        Navigator.openUserProfile(this, userId);
    }

    /**
     * Called on every load, so it first clears the comment views it added last time. It then fills
     * the header, resets paging, draws the checklist and appends the first comment page.
     */
    private void setup(TraningPostDetail post) {
        layoutCommentsContainer.removeAllViews();
        mAllComments = post.comments;
        // Removes the comments in place, so post.comments shrinks too.
        mAllComments = hideCommentTrainningReportedByMe(mAllComments);
        // Sorted before paging, so the first page holds the three newest comments.
        sortComments();
        // An exception anywhere in this block skips the rest of the header; the checklist and the
        // comment page are still built after it.
        try {
            tvTitle.setText(post.title);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(getResources().getColor(android.R.color.black));
            tvImageTitle.setText(post.title);
            tvSummary.setText(post.summary);
            // A negative like_count is shown as "0".
            if (post.like_count>=0) {
                tvLikedNumber.setText(String.valueOf(post.like_count));
            } else {
                tvLikedNumber.setText("0");
            }
            tvCommentNumber.setText(String.valueOf(post.total_comments));
            updateLikeButtonState(post.liked);
            tvSharedNumber.setText(Integer.toString(post.shares_count));

            // The author block appears only when the "IS_SHOW_AUTHOR" flag in the "ENVIRONMENT"
            // preferences is true (default false) and the post has at least one author.
            SharedPreferences prefs = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
            boolean isShowAuthor = prefs.getBoolean("IS_SHOW_AUTHOR", false);
            // Colour used for the author or tier text when no white-label colour exists.
            String colorMain = TextUtils.isEmpty(whiteLabelColor) ? "#4a90e2" : whiteLabelColor;
            if (post.authors.size() > 0 && isShowAuthor) {
                // Only the first author is shown; onClickAuthor uses the same one.
                TraningPostDetail.Author author = post.authors.get(0);
                if (post != null) {
                    tvAuthorName.setText(author.getAuthor(colorMain, post.title, getResources().getString(R.string.channel_post_detail_author_of_tier)));
                } else {
                    if (tierTitle != null) {
                        tvAuthorName.setText(author.getAuthor(colorMain, tierTitle, getResources().getString(R.string.channel_post_detail_author_of_tier)));
                    } else {
                        String authorName = author.first_name + " " + author.last_name;
                        tvAuthorName.setText(authorName);
                    }
                }
                tvDate.setText(DateUtils.getDisplayTimeDetail(this, post.timestamp));

                // Prefers the small author image and falls back to the full one.
                if (!TextUtils.isEmpty(author.image_name_small)) {
                    Timber.d(AWSUtils.getUri(author.image_path, author.image_name_small).toString());
                    AWSUtils.displayCircularImage(this, imgAuthor, null, author.image_path, author.image_name_small);
                } else {
                    AWSUtils.displayCircularImage(this, imgAuthor, null, author.image_path, author.image_name);
                }
            } else {
                // Without an author, the avatar is hidden and the tier title is drawn in colorMain
                // through an HTML font tag.
                imgAuthor.setVisibility(View.GONE);
                if (post!=null) {
                    String text = " <font color=\"" + colorMain + "\">" +  post.tier.title + "</font> ";
                    tvAuthorName.setText(Html.fromHtml(text));
                    tvDate.setText(DateUtils.getDisplayTimeDetail(this, post.timestamp));
                } else if (tierTitle != null) {
                    String text = " <font color=\"" + colorMain + "\">" +   tierTitle + "</font> ";
                    tvAuthorName.setText(Html.fromHtml(text));
                    tvDate.setText(DateUtils.getDisplayTimeDetail(this, post.timestamp));
                } else {
                    tvAuthorName.setText("");
                }
            }
            // Stores the post title under the "title" preference key.
            PreferencesManager.setPreferenceByKey(this, "title", post.title);
            // Prefers the medium cover image and falls back to the full one.
            if (!TextUtils.isEmpty(post.image_name_med)) {
                Timber.d(post.image_name_med);
                AWSUtils.displayImage(this, imageTraining, null, post.image_path, post.image_name_med);
            } else {
                AWSUtils.displayImage(this, imageTraining, null, post.image_path, post.image_name);
            }
            // Shows the current user's avatar beside the comment entry point; it is skipped when
            // no user is stored.
            UserDBEntity userDB = UserDBEntity.get();
            if (userDB != null) {
                AWSUtils.displayCircularImage(this, imgAvatar, userDB.image_path, userDB.image_name_small);
            }
        } catch (Exception e){
            Timber.e(e);
        }
        // Runs even when the header block threw an exception.
        progressBar.setVisibility(View.GONE);
        // Reset so addPreviousComments starts again from the newest comment after a reload.
        nextIndex = 0;
        // The checklist also sorts post.contents, which setViews relies on because it runs right
        // after setup.
        setupUiForCompletionChecklist();
        addPreviousComments();

        Log.d("test", "count: " + layoutCommentsContainer.getChildCount());
    }

    /**
     * Deletes each flagged comment from the given list and returns that same list. The i--
     * re-checks the slot that the next element moves into: for [A flagged, B flagged, C], A is
     * removed at i=0, i goes back to 0, B is removed, and C stays.
     */
    private List<TraningPostDetail.Comment> hideCommentTrainningReportedByMe (List<TraningPostDetail.Comment> listComments) {
        for (int i=0; i < listComments.size(); i++) {
            if (listComments.get(i).bad_flagged_by_me) {
                listComments.remove(i);
                i--;
            }
        }
        return  listComments;
    }

    @OnClick(R.id.btnAddComment)
    public void onAddCommentClick() {
        Navigator.openTrainningComment(this, levelId, tierId, postId, true);
    }

    @OnClick(R.id.imgAuthor)
    public void onClickAuthor() {
        // Does nothing until a post with at least one author is loaded.
        if (post != null && post.authors.size() > 0) {
            TraningPostDetail.Author author = post.authors.get(0);
            String user_id = DataMapper.getAuthor(author).user_id;
            Navigator.openUserProfile(this, user_id);
        }
    }

    @OnClick(R.id.btnLike)
    public void like() {
        if (post != null) {
            if (post.liked) {
                // Un-liking sends the value 0; liking first records a "recommendPost" activity and
                // sends the value 5.
                trainingPostDetailPresenter.postRecommend(new RecommendPostRequest(postId, 0), false);
            } else{
                createActivities();
                trainingPostDetailPresenter.postRecommend(new RecommendPostRequest(postId, 5), true);
            }
            updateLikeButtonState(!post.liked);
        }
    }

    @OnClick(R.id.imgBack)
    public void back() {
        // Runs onCompleted before finish, so the congratulation screen can still open.
        onCompleted();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onCompleted();
        finish();
    }

    /**
     * The congratulation screen opens only when the post is completed now but was not when the
     * screen was entered, so re-opening a finished post never shows it.
     */
    private void onCompleted() {
        clearTrainingFromUserModel();
        if (post != null && post.completed && !previouslyCompleted) {
            Navigator.openCompletionCongratulation(this);
        }
    }

    /**
     * Blanks the stored training position (level, tier, title, post) so it is not offered again.
     * It saves only when a post id is present, avoiding a needless write.
     */
    private void clearTrainingFromUserModel() {
        UserDBEntity userDB = UserDBEntity.get();
        if (userDB != null) {
            if (!TextUtils.isEmpty(userDB.traning_post_id)) {
                userDB.traning_level_id = "";
                userDB.traning_tier_id = "";
                userDB.traning_tier_title = "";
                userDB.traning_post_id = "";
                userDB.save();
            }
        }
    }

    @OnClick(R.id.imgShared)
    public void share() {
        // Hides the keyboard before the share chooser appears.
        UIUtils.hideSoftKeyboard(this);
        callMoreShareOptions();
    }

    /**
     * Shows progress until the short link returns. It exits early when the user, the post or the
     * cover image path or name is missing, because the share image URL is built from them.
     */
    private void callMoreShareOptions() {
        progressBar.setVisibility(View.VISIBLE);
        UserDBEntity userDbEntity = UserDBEntity.get();
        if (userDbEntity == null || post == null || post.image_path == null || post.image_name == null) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        ContentMetadata contentMetadata = new ContentMetadata();
        String shareImageUrl = AWSUtils.getUri(post.image_path, post.image_name).toString();

        // Puts the sharer's identity and the training ids into the link metadata, so the link
        // carries both the referrer and the post location.
        contentMetadata.addCustomMetadata("refer", userDbEntity.user_id);
        contentMetadata.addCustomMetadata("refer_first_name", userDbEntity.first_name);
        contentMetadata.addCustomMetadata("refer_last_name", userDbEntity.last_name);
        contentMetadata.addCustomMetadata("refer_image_name", userDbEntity.image_name);
        contentMetadata.addCustomMetadata("refer_image_path", userDbEntity.image_path);
        contentMetadata.addCustomMetadata("training_level_id", levelId);
        contentMetadata.addCustomMetadata("training_tier_id", tierId);
        contentMetadata.addCustomMetadata("training_tier_title", tierTitle);
        contentMetadata.addCustomMetadata("training_post_id", postId);

        branchUniversalObject = new BranchUniversalObject()
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setTitle(post.title)
                .setContentImageUrl(shareImageUrl)
                .setContentDescription(post.summary)
                .setContentMetadata(contentMetadata);

        // Asynchronous. If an error comes back, only the progress bar is hidden and nothing is
        // shown to the user.
        branchUniversalObject.generateShortUrl(this, new LinkProperties(), (url, error) -> {
            progressBar.setVisibility(View.GONE);
            if (error == null) {
                // Fills the share_message_post format with the title, app name and link, in that
                // order.
                String shareMessage = String.format(getString(R.string.share_message_post), post.title, getString(R.string.app_name), url);

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                // ACTION_PICK_ACTIVITY returns the picked app's intent as a result instead of
                // launching it, so onActivityResult can count the share before starting that
                // intent.
                Intent chooser = new Intent();
                chooser.setAction(Intent.ACTION_PICK_ACTIVITY);
                chooser.putExtra(Intent.EXTRA_TITLE, getString(R.string.dialog_share_options_plain_text));
                chooser.putExtra(Intent.EXTRA_INTENT, sharingIntent);

                startActivityForResult(chooser, SHARE_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keyboard hiding happens for every result. Only RESULT_OK is handled after that, and data
        // is then assumed to be non-null.
        super.onActivityResult(requestCode, resultCode, data);
        UIUtils.hideKeyboard(this, linearLayout);
        if(resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // 99: result of the fullscreen video player
            if (requestCode == 99 && bundle != null && !bundle.isEmpty()) {
                // Makes the following onResume skip its reload.
                returnedFromFullScreen = true;
                String videoUrl = data.getStringExtra("video_url");
                boolean videoCompleted = data.getBooleanExtra("video_complete", false);
                int position = data.getIntExtra("video_position", 0);
                // When the player reports completion, the video is marked done with position 0.
                // Otherwise playback resumes inline at the returned position; an empty URL does
                // neither.
                if (videoCompleted && !videoUrl.isEmpty()) {
                    onVideoComplete(0, videoUrl);
                } else if (!videoUrl.isEmpty()) {
                    VideoHelper.getInstance(this).resumePlay(videoUrl, position, scrollView);
                }
            } else if (requestCode == 103) {

            } else if (requestCode == SHARE_REQUEST) {
                // Counts one share, then starts the intent the user picked.
                trainingPostDetailPresenter.setSharedContent(postId, 1);
                startActivity(data);
            }
        }
    }

    @OnClick(R.id.btnSeeAllComments)
    public void viewAllComments() {
        // Opens the full comment screen, unlike seePreviousComments, which pages comments in
        // place.
        Navigator.openTrainningComment(this, levelId, tierId, postId, false);
    }

    @OnClick(R.id.btnSeePreviousComments)
    public void seePreviousComments() {
        // Appends the next page of up to 3 comments.
        addPreviousComments();
    }

    @OnClick(R.id.imgCover)
    public void viewImage() {
        String image_name = post.image_name;
        if (!StringUtil.isEmptyString(post.image_name_large)) {
            image_name = post.image_name_large;
        }
        Navigator.openImageViewerActivity(TrainingPostDetailActivity.this, post.image_path, image_name, TAG);
    }

    @OnClick(R.id.nextButton)
    public void backToCourse() {
        // finish only schedules teardown, so onCompleted can still start the congratulation
        // screen.
        finish();
        onCompleted();
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof TraningPostDetail.Content) {
            content = (TraningPostDetail.Content) v.getTag();
            if (PostContentType.IMAGE.toString().equals(content.content_type_id)) {
                Intent intent = new Intent(TrainingPostDetailActivity.this, ImageViewerActivity.class);
                intent.putExtra("ImageViewerActivity.PHOTO_PATH", content.file_path);
                String file_name = content.file_name;
                if (!StringUtil.isEmptyString(content.file_name_large)) {
                    file_name = content.file_name_large;
                }
                intent.putExtra("ImageViewerActivity.PHOTO_NAME", file_name);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the checklist when the post has contents. The video row appears if any VIDEO, VIMEO or
     * S3VIDEO item exists, and the audio row if an MP3 exists; this method only ever shows those
     * rows and never hides them.
     */
    private void setupUiForCompletionChecklist() {
        if (post.contents!=null && post.contents.size() > 0) {
            // Sorting here makes post.contents ordered before setViews walks it.
            sortContents();
            layoutCompletionChecklist.setVisibility(View.VISIBLE);
            for (TraningPostDetail.Content content : post.contents) {
                if (PostContentType.VIDEO.toString().equals(content.content_type_id) || PostContentType.VIMEO.toString().equals(content.content_type_id) || PostContentType.S3VIDEO.toString().equals(content.content_type_id)) {
                    layoutVideo.setVisibility(View.VISIBLE);
                } else if (PostContentType.MP3.toString().equals(content.content_type_id)) {
                    layoutAudio.setVisibility(View.VISIBLE);
                }

            }
        }  else {
            layoutCompletionChecklist.setVisibility(View.GONE);
        }

        // A completed post checks all three rows and shows imgCheck. Otherwise each row follows
        // its own predicate on post; for example, text done but a video unwatched gives a checked
        // lesson row and an unchecked video row.
        if (post.completed) {
            imgCheck.setVisibility(View.VISIBLE);

            tvLesson.setTextColor(getResources().getColor(R.color.checked_item_text));
            imgLesson.setImageResource(R.drawable.icn_lessonchecklist_lesson_checked);

            tvVideo.setTextColor(getResources().getColor(R.color.checked_item_text));
            imgVideo.setImageResource(R.drawable.icn_lessonchecklist_video_checked);

            tvAudio.setTextColor(getResources().getColor(R.color.checked_item_text));
            imgAudio.setImageResource(R.drawable.icn_lessonchecklist_audio_checked);
        } else {

            if (post.isOtherContentsCompleted()) {
                tvLesson.setTextColor(getResources().getColor(R.color.checked_item_text));
                imgLesson.setImageResource(R.drawable.icn_lessonchecklist_lesson_checked);
            } else {
                tvLesson.setTextColor(getResources().getColor(R.color.warmGrey));
                imgLesson.setImageResource(R.drawable.icn_lessonchecklist_lesson);
            }

            if (post.isAllVideosCompleted()) {
                tvVideo.setTextColor(getResources().getColor(R.color.checked_item_text));
                imgVideo.setImageResource(R.drawable.icn_lessonchecklist_video_checked);
            } else {
                tvVideo.setTextColor(getResources().getColor(R.color.warmGrey));
                imgVideo.setImageResource(R.drawable.icn_lessonchecklist_video);
            }

            if (post.isAllAudiosCompleted()) {
                tvAudio.setTextColor(getResources().getColor(R.color.checked_item_text));
                imgAudio.setImageResource(R.drawable.icn_lessonchecklist_audio_checked);
            } else {
                tvAudio.setTextColor(getResources().getColor(R.color.warmGrey));
                imgAudio.setImageResource(R.drawable.icn_lessonchecklist_audio);
            }
        }
    }

    @Override
    public void showUnPublished() {
        // Shows a dialog saying the post is not published.
        DialogFactory.createDialogUnPublished(this, getString(R.string.error_notification_goto_post));
    }

    @Override
    public void goToTrainning(String levelId, String tierId, String tierTitle, String postId) {
        // Opens another post in a new detail screen.
        Navigator.openTrainingPostDetail(this, levelId, tierId, tierTitle, postId);
    }

    @Override
    public void setPreviousCompleted(TraningPostDetail post) {
        // Called when the intent had no "post_completed" extra.
        previouslyCompleted = post.completed;
    }

    @Override
    public void showContentLocked() {
        if (lockedPostDialog == null) {
            // Dismissing this dialog finishes the activity, so a locked post cannot be viewed.
            lockedPostDialog = DialogFactory.createDialogWithInfo(getContext(), dialog -> finish(), getContext().getString(R.string.payment_currently_locked));
        }
        if (!lockedPostDialog.isShowing()) {
            lockedPostDialog.show();
        }
    }

    @Override
    public void showProgressBar() {
        // Null-checked because presenter callbacks may arrive when the progress bar is not bound.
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
     * Rebuilds the content blocks in the order of post.contents, which setup has sorted. A null
     * contents list returns early and leaves the scroll view hidden.
     */
    private void setViews() {
        youtubeAPIIndex = 0;
        List<TraningPostDetail.Content> contents = post.contents;
        if (contents == null) {
            return;
        }

        try {
            // Clears the previous blocks, since every reload calls this again.
            containerViews.removeAllViewsInLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The font is loaded from assets on every call and applied to the text and HTML blocks.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        scrollView.setVisibility(View.VISIBLE);

        for (int i = 0; i < contents.size(); i++) {
            content = contents.get(i);
            String contentTypeId = content.content_type_id;
            View customView = null;
            if (PostContentType.VIDEO.toString().equals(contentTypeId)) {

                // rotate through the available YouTube API keys
                if (youtubeAPIIndex > 19) {
                    youtubeAPIIndex = 0;
                }
                customView = YoutubeHelper.getInstance(this).getYoutubeView(content.file_name, getSupportFragmentManager(), Constants.YOU_TUBE_API_KEY[youtubeAPIIndex], this);
                youtubeAPIIndex++;

            } else if (PostContentType.VIMEO.toString().equals(contentTypeId)) {

                // VIMEO and S3VIDEO build the same kind of player view from the file name and
                // path.
                customView = VideoHelper.getInstance(this).getVideoView(content.file_name, content.file_path, scrollView, this);

            } else if (PostContentType.S3VIDEO.toString().equals(contentTypeId)) {

                customView = VideoHelper.getInstance(this).getVideoView(content.file_name, content.file_path, scrollView, this);

            } else if (PostContentType.MP3.toString().equals(contentTypeId)) {
                AudioModel audioModel = new AudioModel();
                // The audio path is file_path and file_name joined with nothing in between.
                audioModel.audioPath = content.file_path + content.file_name;
                audioModel.titlePost = content.text;
                audioModel.subtitlePost = content.summary;
                audioModel.imgPath = post.image_path;
                audioModel.imgName = post.image_name_large;
                audioModel.hyperLinkTitle = post.title;
                audioModel.postId = postId;
                audioModel.contentId = content.id;
                audioModel.completed = content.isCompleted();
                // Passes the item index i to the audio helper; the callback opens the fullscreen
                // audio screen with the sender's model.
                customView = audioHelper.addAudio(i, this, audioModel, whiteLabelColor, audioModelSender -> Navigator.openFullScreenAudio(getContext(), audioModelSender));

            } else if (PostContentType.PDF.toString().equals(contentTypeId)) {

                customView = PDFHelper.getInstance(this).getPDFView(content.file_path, content.file_name, content.summary, content.text, content.id, this, whiteLabelColor);

            } else if (PostContentType.IMAGE.toString().equals(contentTypeId)) {

                // Tagged with its content and wired to onClick, which opens the image viewer.
                customView = LayoutInflater.from(TrainingPostDetailActivity.this).inflate(R.layout.view_post_details_image, null);
                ImageView imageView = (ImageView) customView.findViewById(R.id.channelImage);
                ProgressBar coverImageProgress = (ProgressBar) customView.findViewById(R.id.progressBarImage);
                AWSUtils.displayImage(this, imageView, content.file_path, content.file_name, coverImageProgress);

                customView.setTag(content);
                customView.setOnClickListener(this);

            } else if (PostContentType.TEXT.toString().equals(contentTypeId)) {
                customView = TextHelper.getInstance(this).getTextView(content.text, typeface);

            } else if (PostContentType.HTML_TEXT.toString().equals(contentTypeId)) {
                // The text is inserted into the html_cda_format string resource before it is
                // rendered.
                customView = TextHelper.getInstance(this).getHtmlTextView(getString(R.string.html_cda_format, content.text), typeface);

            } else if (PostContentType.CTA.toString().equals(contentTypeId)) {
                LinkTo linkTo = content.linkto;
                // Button behaviour: an external link opens outside the app, an internal link opens
                // in the in-app web view, and anything else is mapped to an action type. Type 1 is
                // skipped; other types go to the action handler.
                customView = ButtonHelper.getInstance(this).getButtonCTAView(whiteLabelColor, linkTo != null ? linkTo.title : "", view -> {
                    if (linkTo != null) {
                        if (linkTo.isExternalLink()) {
                            Navigator.openWebExternalURL(getContext(), linkTo.url);
                        } else if (linkTo.isInternalLink()) {
                            Navigator.openSkyLabWebView(getContext(), linkTo.url);
                        } else {
                            int actionType = actionHandler.getActionType(linkTo.value);
                            if (actionType != 1) {
                                actionHandler.processLinkAction(actionType, linkTo.linkToData);
                            }
                        }
                    }
                });
            }

            // Unknown content types produce no view and are skipped.
            if (customView != null) {
                containerViews.addView(customView);
            }
        }
        // Redraws the checklist after the blocks are added.
        setupUiForCompletionChecklist();
    }

    /**
     * Detaches the action and socket listeners and the presenter so no callback reaches this
     * finished screen.
     */
    @Override
    public void onDestroy() {
        actionHandler.removeActionPerformListener();
        Dependencies.getSocketManager().offPostDetailListener();
        // release all audio players
        if (audioHelper != null) {
            // Releases every player the audio helper created for this screen.
            audioHelper.destroyAll();
        }
        trainingPostDetailPresenter.unbindView();
        super.onDestroy();
    }

    private void createActivities() {
        // Fills the post, tier and level ids only when all three are non-empty; otherwise the
        // request is sent with empty data.
        List<String> actions = Collections.singletonList("recommendPost");
        CreateActivityRequest.Data data = new CreateActivityRequest.Data();
        if (!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(postId)){
            data.post_id = postId;
            data.tier_id = tierId;
            data.level_id = levelId;
        }
        trainingPostDetailPresenter.createActivities(actions,data);
    }

    @Override
    public void onYoutubeComplete(int currentPosition, String videoUrl) {
        // YouTube and other video completions share one path.
        onMediaComplete(currentPosition, videoUrl);
    }

    @Override
    public void onVideoComplete(int currentPosition, String videoUrl) {
        onMediaComplete(currentPosition, videoUrl);

    }

    /**
     * Finds the first unfinished video-type item (VIDEO, VIMEO or S3VIDEO) whose file_name equals
     * uri and reports it 100% complete. Items already complete are skipped, so a repeated event
     * sends nothing; a success reloads the post through updateContentSuccess.
     */
    private void onMediaComplete(int currentVal, String uri) {
        // both video and youtube
        for (TraningPostDetail.Content content : post.contents) {
            if (!content.isCompleted() && (content.content_type_id.equals(PostContentType.VIDEO.toString())||content.content_type_id.equals(PostContentType.VIMEO.toString())|| content.content_type_id.equals(PostContentType.S3VIDEO.toString())) && content.file_name.equals(uri)) {
                List<ContentRequest> contentRequests = new ArrayList<>();
                contentRequests.add(new ContentRequest(postId, content.id, 100));
                trainingPostDetailPresenter.updateCompletionContent(new PostCompleteContentRequest(contentRequests));
                break;
            }
        }
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        // Leaving fullscreen locks the screen back to portrait.
        if(!isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onOpenedPDF(String contentId) {
        // Only logs the opened PDF content id; nothing is sent.
        if (contentId != null) {
            Timber.d("pdf content id: %s", contentId);
        }
    }

    @Override
    public void onPause() {
        // Reverse slide, paired with the transition in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops audio whenever the screen is no longer visible.
        AudioHelper.getInstance().stopAllAudio();
    }

    /**
     * Shows up to 3 comments per call; the button visibility is computed from the comments left
     * before appending. With 8 comments: the first call adds 0 to 2 and shows the button (8 > 3);
     * the second adds 3 to 5 (5 > 3); the third adds 6 and 7, hides the button, and nextIndex
     * becomes 9.
     */
    private void addPreviousComments() {
        // comments are shown in pages of 3
        int count;
        if (mAllComments.size() - nextIndex > 3) {
            count = 3;
        } else {
            count = mAllComments.size() - nextIndex;
        }
        if (mAllComments.size() - nextIndex > 3){
            btnSeePreviousComments.setVisibility(View.VISIBLE);
        } else {
            btnSeePreviousComments.setVisibility(View.GONE);
        }

        // The empty-state text depends only on whether any comments exist at all, not on the
        // current page.
        tvNoComments.setVisibility(mAllComments.size()<=0 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            for (int i = nextIndex; i < nextIndex + count; i++) {
                addCommentViews(mAllComments.get(i));
            }
            // Always adds 3, even after a shorter page. A later call then gets a zero or negative
            // count and appends nothing.
            nextIndex += 3;
        }
    }

    /**
     * Inflates one comment row with a swipe-out option panel, fills it, and tags it with
     * comment.id for lookups. The current user's role decides which of report, edit and delete are
     * visible.
     */
    private void addCommentViews(TraningPostDetail.Comment comment) {
        if (comment != null) {
            View item = LayoutInflater.from(this).inflate(R.layout.comment_list_items, null);
            ImageView commentImage = item.findViewById(R.id.imageComment);
            // The avatar and the name both open the commenter's profile.
            commentImage.setOnClickListener(v -> {
                String userId = DataMapper.getUserDb(comment.user).user_id;
                Navigator.openUserProfile(this, userId);
            });
            TextView commentName = item.findViewById(R.id.textName);
            String colorMain = TextUtils.isEmpty(whiteLabelColor) ? "#4A90E2" : whiteLabelColor;
            commentName.setTextColor(Color.parseColor(colorMain));
            commentName.setOnClickListener(v -> {
                String userId = DataMapper.getUserDb(comment.user).user_id;
                Navigator.openUserProfile(this, userId);
            });
            TextView commentText = item.findViewById(R.id.textComment);
            TextView commentTime = item.findViewById(R.id.textCommentTime);
            ProgressBar imageProgress = item.findViewById(R.id.progressBarImage);

            final SwipeLayout swipeLayout = item.findViewById(R.id.item_comment_swipe);
            LinearLayout item_comment_opt_layout = item.findViewById(R.id.layout_comment_opts);
            ImageButton report_itembtn = item.findViewById(R.id.btn_report_cmt);
            ImageButton edit_itembtn = item.findViewById(R.id.btn_edit_cmt);
            ImageButton delete_itembtn = item.findViewById(R.id.btn_delete_cmt);
            RelativeLayout comment_item_layout = item.findViewById(R.id.rlDetail);

            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, item_comment_opt_layout);

            // Tapping a row swipes its option panel open through the id tag.
            comment_item_layout.setOnClickListener(v -> openReportButton(comment.id));

            if (comment.user != null) {
                commentName.setText(comment.user.first_name + " " + comment.user.last_name);
                try {
                    // Comment text is URL-decoded. A decoding failure is caught and leaves the
                    // text blank.
                    commentText.setText(URLDecoder.decode(comment.text, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(comment.timestamp)) {
                    String timestamp = DateUtils.getDisplayTime(this, comment.timestamp);
                    commentTime.setText(timestamp);
                }
                AWSUtils.displayCircularImage(this, commentImage, imageProgress, comment.user.image_path, comment.user.image_name);
            }

            // Reporting sets the local flag and sends the report. reportFlagCommentSuccess then
            // reloads the post so the comment can be filtered out.
            report_itembtn.setOnClickListener(v -> DialogFactory.createContentFlaggingDialog(TrainingPostDetailActivity.this.getContext(),
                    true, false, new FlagContentListener(){

                        @Override
                        public void onReportButtonListener(DialogInterface dialog) {
                            comment.bad_flagged_by_me = true;
                            // Dereferences UserDBEntity.get() directly, so a stored user is
                            // required at this point.
                            TrainingPostDetailActivity.this.trainingPostDetailPresenter.reportActivityPost(UserDBEntity.get().user_id, postId, comment.id);
                        }

                        @Override
                        public void onCancelButtonListener(DialogInterface dialog) {
                            closeReportButton();
                        }

                        @Override
                        public void onDeleteButtonListener(DialogInterface dialog) {

                        }

                        @Override
                        public void onSaveImageToLocal(DialogInterface dialog) {

                        }
                    }
            ).show());

            edit_itembtn.setOnClickListener(v -> {
                // Editing opens only when the post id, comment id and text are all non-empty;
                // "lesson" is passed as the source.
                if (!StringUtil.isEmptyString(postId)
                        && !StringUtil.isEmptyString(comment.id)
                        && !StringUtil.isEmptyString(comment.text)
                        ) {

                    Navigator.openEditComment(TrainingPostDetailActivity.this, postId, comment.id, comment.text, REQUEST_EDIT_COMMENT, "lesson");

                }
            });

            delete_itembtn.setOnClickListener(view -> {
                // The dialog reports back to this activity, through onDeleteButtonListener or
                // onCancelButtonListener.
                DialogFactory.createDeleteContentDialog(TrainingPostDetailActivity.this, TrainingPostDetailActivity.this, comment.id).show();
            });

            UserDBEntity authUser = UserDBEntity.get();

            // The author of the comment gets edit and delete; everyone else gets report.
            if (comment.user != null
                    && comment.user.user_id != null
                    && authUser != null
                    && comment.user.user_id.equals(authUser.user_id)) {
                report_itembtn.setVisibility(View.GONE);
                delete_itembtn.setVisibility(View.VISIBLE);
                edit_itembtn.setVisibility(View.VISIBLE);
            } else {
                report_itembtn.setVisibility(View.VISIBLE);
                delete_itembtn.setVisibility(View.GONE);
                edit_itembtn.setVisibility(View.GONE);
            }

            // Admins always get delete and never report; their edit button still follows
            // ownership.
            if (authUser != null && authUser.isAdmin()) {
                delete_itembtn.setVisibility(View.VISIBLE);
                report_itembtn.setVisibility(View.GONE);
            }

            // The comment id tag is used by openReportButton and deleteCommentSuccess to find this
            // row.
            item.setTag(comment.id);
            layoutCommentsContainer.addView(item);
        }
    }

    /**
     * Closes the option panel of every tagged comment row; exceptions from rows without a swipe
     * layout are ignored.
     */
    final void closeReportButton() {
        View item_comment;
        if (layoutCommentsContainer != null && layoutCommentsContainer.getChildCount() > 0) {
            for (int i = 0; i < layoutCommentsContainer.getChildCount(); i++) {
                item_comment = layoutCommentsContainer.getChildAt(i);
                if (item_comment != null && item_comment.getTag() != null) {
                    try {
                        SwipeLayout swipeLayout = item_comment.findViewById(R.id.item_comment_swipe);
                        swipeLayout.close(true);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Opens only the row tagged with comment_id and leaves other rows as they are.
     */
    private void openReportButton(String comment_id) {
        View item_comment;
        if (layoutCommentsContainer != null && layoutCommentsContainer.getChildCount() > 0) {
            for (int i = 0; i < layoutCommentsContainer.getChildCount(); i++) {
                item_comment = layoutCommentsContainer.getChildAt(i);
                if (item_comment != null && item_comment.getTag() != null && item_comment.getTag().equals(comment_id)) {
                    try {
                        final SwipeLayout swipeLayout = item_comment.findViewById(R.id.item_comment_swipe);
                        swipeLayout.open(true);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onScrolledToEnd() {
        // mark others not complete content as complete
        if (!post.isOtherContentsCompleted() && post.contents != null && post.contents.size() > 0) {
            List<ContentRequest> contentRequests = new ArrayList<>();
            // Iterates over a copy of post.contents.
            for (TraningPostDetail.Content content : new ArrayList<>(post.contents)) {
                // skip audio and video content; video completion is reported through onMediaComplete
                if (!content.isCompleted() && !PostContentType.MP3.toString().equals(content.content_type_id) && !PostContentType.VIDEO.toString().equals(content.content_type_id) && !PostContentType.VIMEO.toString().equals(content.content_type_id) && !PostContentType.S3VIDEO.toString().equals(content.content_type_id)) {
                    contentRequests.add(new ContentRequest(postId, content.id, 100));
                    // Marked complete locally first, so the checklist redraw below already shows
                    // it before the server answers.
                    content.percent_complete = 100;
                }
            }
            // Sends nothing when every eligible item was already complete.
            if (contentRequests.size() > 0) {
                setupUiForCompletionChecklist();
                trainingPostDetailPresenter.updateCompletionContent(new PostCompleteContentRequest(contentRequests));
            }
        }
    }

    /**
     * Sorts comments newest first. Comments with a null timestamp go before all others, and two
     * null timestamps compare as equal.
     */
    private void sortComments() {
        Collections.sort(mAllComments, (t1, t2) -> {
            if (t1.timestamp == null && t2.timestamp == null) {
                return 0;
            }
            if (t2.timestamp == null) {
                return 1;
            }
            if (t1.timestamp == null) {
                return -1;
            }
            // Tries the zoned ISO-like pattern first and falls back to the fractional-second pattern. If
            // a timestamp still fails to parse, it goes before parseable ones, and two such compare as 0.
            SimpleDateFormat formatterTZ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");
            // The hh field is 12-hour. Both formatters are created again for every comparison.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSSZ");
            // S is read as milliseconds, so a longer fraction of a second is cut to three digits.
            String timestamp1 = t1.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1");
            String timestamp2 = t2.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1");
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = formatterTZ.parse(t1.timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date1 == null) {
                try {
                    date1 = formatter.parse(timestamp1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            try {
                date2 = formatterTZ.parse(t2.timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date2 == null) {
                try {
                    date2 = formatter.parse(timestamp2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (date1 != null && date2 != null) {
                // Compares in reverse (date2 to date1), so newer comments come first.
                return Long.compare(date2.getTime(), date1.getTime());
            } else if (date1 == null && date2 == null) {
                return 0;
            } else {
                return date2 == null ? 1 : -1;
            }
        });
    }

    /**
     * Orders contents by ascending order. Collections.sort is stable, so items with equal order
     * keep the order they arrived in.
     */
    private void sortContents() {
        Collections.sort(post.contents, (contentLeft, contentRight) -> {
            if (contentLeft.order < contentRight.order) return -1;
            if (contentLeft.order > contentRight.order) return 1;
            return 0;
        });
    }

    @Override
    public void showContentUI(TraningPostDetail post) {
        this.post = post;
        // A locked or unpublished post gets the locked dialog instead of content. Rendering is
        // also skipped while the views are not bound, and setup must run before setViews.
        if (this.post.access_locked || !this.post.is_published) {
            showContentLocked();
        }else if (layoutCommentsContainer != null) {
            setup(post);
            setViews();
        }

    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(this, getString(R.string.message_error_occur), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRecommendSuccess(boolean liked) {
        // Updates the count locally instead of reloading; un-liking never takes the count below 0.
        if (post != null && btnLike != null) {
            if (liked) {
                post.like_count++;
            } else {
                if (post.like_count > 0) post.like_count--;
            }
            post.liked = liked;
            updateLikeButtonState(post.liked);
            if (tvLikedNumber != null) {
                tvLikedNumber.setText(String.valueOf(post.like_count));
            }
        }
    }

    @Override
    public void showRecommendFail() {
        if (getContext() != null) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
        }
        // Redraws the button from post.liked, which like() left unchanged, so the optimistic
        // toggle is undone.
        updateLikeButtonState(post.liked);
    }

    @Override
    public void showMessageError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Also undoes the optimistic like toggle.
        updateLikeButtonState(post.liked);
    }

    /**
     * Only the empty heart is tinted with the branding colour; the filled heart keeps its drawable
     * colour.
     */
    private void updateLikeButtonState(boolean isLiked) {
        if (btnLike == null) {
            return;
        }

        if (isLiked) {
            btnLike.setImageResource(R.drawable.icn_big_heart);
        } else {
            btnLike.setImageResource(R.drawable.icn_big_heart_empty);
            setLikeEmptyWithBrandingColor();
        }
    }

    /**
     * Fetches the branding colour asynchronously and tints the button's current drawable on the UI
     * thread when the colour arrives.
     */
    private  void setLikeEmptyWithBrandingColor () {
        // Get branding color
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor useCase = new GetBrandingColor(repository, new JobExecutor(), new UIThread());
        useCase.execute(new DefaultSubscriber<String>(){
            @Override
            public void onNext(String colorHex) {
                super.onNext(colorHex);
                DrawableCompat.setTint(btnLike.getDrawable(), Color.parseColor(colorHex));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void showMessageErrorPaidPost() {
        Toast.makeText(this, R.string.message_error_paid_post, Toast.LENGTH_SHORT).show();
        // Leaves the screen and clears the stored training position, so the paid post is not
        // reopened from it.
        finish();
        clearTrainingFromUserModel();
    }

    @Override
    public void reportFlagCommentSuccess() {
        if (trainingPostDetailPresenter != null) {
            // Reloads the post so the reported comment can drop out of the list, then shows the
            // success dialog, whose callbacks do nothing.
            trainingPostDetailPresenter.getTrainingPostDetail(levelId, tierId, postId);
            DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
                @Override
                public void onReportButtonListener(DialogInterface dialog) {

                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {

                }

                @Override
                public void onDeleteButtonListener(DialogInterface dialog) {

                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {

                }
            }).show();
        }
    }

    @Override
    public void deleteCommentSuccess(String comment_id) {
        Timber.d("Delete comment success");
        // Removes only the row view. mAllComments keeps the comment until the next reload.
        View item_comment = layoutCommentsContainer.findViewWithTag(comment_id);
        layoutCommentsContainer.removeView(item_comment);
    }

    @Override
    public void deleteCommentFail() {
        Timber.d("Delete comment fail");
        Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateContentSuccess() {
        // Reloading rebuilds the checklist and blocks from the server's completion state.
        trainingPostDetailPresenter.getTrainingPostDetail(levelId, tierId, postId);
    }

//---------------------------------------<EVENT LISTENER>----------------------------------------

    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent deleteCommentEvent) {
            checkCommentIdAndRefresh(deleteCommentEvent.deleted_comment_id);
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent editCommentEvent) {
            checkCommentIdAndRefresh(editCommentEvent.comment_id);
        }

        @Override
        public void onHideUserContent(String user_id) {
            checkCommentUserIdAndRefresh(user_id);
        }
    };

    private void checkCommentIdAndRefresh(String comment_id) {
        if (post != null) {
            for (TraningPostDetail.Comment comment : post.comments) {
                // Expects every loaded comment to have a non-null id.
                if (comment.id.equals(comment_id)) {
                    trainingPostDetailPresenter.getTrainingPostDetail(levelId, tierId, postId);
                    break;
                }
            }
        }
    }

    private void checkCommentUserIdAndRefresh(String userid) {
        if (post != null) {
            for (TraningPostDetail.Comment comment : post.comments) {
                if (comment.user != null && comment.user.user_id != null && comment.user.user_id.equals(userid)) {
                    trainingPostDetailPresenter.getTrainingPostDetail(levelId, tierId, postId);
                    break;
                }
            }
        }
    }

    /**
     * Writes the four extras that onCreate reads. Without "post_completed", the screen asks the
     * presenter for the completion state.
     */
    public static Intent buildIntent(Context context, String levelId, String tierId, String tierTitle, String postId) {
        Intent intent = new Intent(context, TrainingPostDetailActivity.class);
        intent.putExtra("level_id", levelId);
        intent.putExtra("tier_id", tierId);
        intent.putExtra("tier_title", tierTitle);
        intent.putExtra("post_id", postId);

        return intent;
    }

    public static Intent buildIntent(Context context, String levelId, String tierId, String tierTitle, String postId, boolean completed) {
        Intent intent = buildIntent(context, levelId, tierId, tierTitle, postId);
        // Supplies the entry completion state directly, so no extra fetch is needed.
        intent.putExtra("post_completed", completed);

        return intent;
    }

    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String commentId) {
        // Deletes only when a post id is known. A success removes the row through
        // deleteCommentSuccess.
        if (trainingPostDetailPresenter != null && !StringUtil.isEmptyString(postId)) {
            trainingPostDetailPresenter.deleteComment(postId, commentId);
        }
    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        // Cancelling a dialog closes every open comment option panel.
        closeReportButton();
    }

    @Override
    public void showPostOpenStatusSuccess() {

    }

    @Override
    public void showPostOpenStatusFail() {

    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {
        // Nothing happen for this (disabling option)
    }
    /**
     * Wraps the drawable so the tint also works on older platform versions, then applies the
     * colour in SRC_IN mode.
     */
    static private Drawable getTintedDrawable(@NonNull Drawable drawable, @ColorInt int color) {
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
