/*
 * Shows one channel post. It loads the post through ChannelPostDetailPresenter, then fills a
 * collapsing header, a like, comment and share bar, an ordered column of content views built per
 * content type, and a paged list of recent comments. The presenter answers through View callbacks
 * such as showPostDetail, showRecommendSuccess and deleteCommentSuccess. Most changes end by
 * asking it to reload the whole post, which reruns setup and setPostDataList. Content completion
 * is reported three ways: static items from the onScrolledToEnd callback, MP3 items from EventBus
 * audio events, and video items from playback callbacks. Socket events about comments, and results
 * from the comment, share and full-screen video screens, feed into the same reload.
 */
package com.belredex.allysian.ui.channel.post;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.QuoteSpan;
import android.view.Gravity;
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
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.enums.PostContentType;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.models.EventAudioPlayerUpdateButton;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.common.ImageViewerActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.LinkActionHandler;
import com.belredex.allysian.ui.main.LinkActionHandlerImpl;
import com.belredex.allysian.ui.pdf.PDFHelper;
import com.belredex.allysian.ui.training.post.ScrollPositionObserver;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import ul.media.audio.AudioHelper;
import ul.media.audio.AudioModel;
import ul.media.button.ButtonHelper;
import ul.media.html.HtmlTagHelper;
import ul.media.text.CustomQuoteSpan;
import ul.media.text.TextHelper;
import ul.media.video.VideoHelper;
import ul.media.youtube.YoutubeHelper;

/**
 * As ListenerDeleteContent it receives the answers of the delete-confirmation dialog, and as
 * View.OnClickListener it handles taps on image content views.
 */
public class ChannelPostDetailsActivity extends BaseActivity implements ChannelPostDetailPresenter.View, ListenerDeleteContent, View.OnClickListener {

    /**
     * Request code for comment flows. It is also the code handed to the link action handler, so a
     * RESULT_OK from either one reopens the comment screen in onActivityResult.
     */
    public static final int COMMENT_REQUEST = 1;
    /**
     * Request code for the share chooser. Its result carries the chosen target intent, which
     * onActivityResult then starts.
     */
    private static final int SHARE_REQUEST = 2;
    /**
     * Request code passed when the edit-comment screen is opened from a comment row.
     */
    public static final int EDIT_COMMENT_REQUEST = 3;
    /**
     * Request code matched in onActivityResult for a full-screen video result, which carries the
     * video url, a completion flag and a playback position.
     */
    private static final int YOUTUBE_REQUEST = 99;
    @BindView(R.id.scrollMain)
    ScrollView scrollView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;
    @BindView(R.id.tvLikedNumber)
    TextView tvLikedNumber;
    @BindView(R.id.tvCommentNumber)
    TextView tvCommentNumber;
    @BindView(R.id.tvSharedNumber)
    TextView tvSharedNumber;
    @BindView(R.id.addView)
    LinearLayout addView;
    @BindView(R.id.btnAddComment)
    Button btnAddComment;
    @BindView(R.id.layoutCommentsContainer)
    LinearLayout layoutCommentsContainer;
    @BindView(R.id.btnLike)
    ImageButton btnLike;
    @BindView(R.id.btnSeePreviousComments)
    Button btnSeePreviousComments;
    @BindView(R.id.rootContainer)
    LinearLayout rootContainer;

    /**
     * Signed-in user, read once in onCreate. When no user is stored it is null: shares then carry
     * no referral metadata, and the report dialog is opened as non-admin.
     */
    @Nullable
    private UserDBEntity user;
    /**
     * Rebuilt on every share, so the link always describes the post currently loaded.
     */
    private BranchUniversalObject branchUniversalObject;


    @OnClick(R.id.imgAvatar)
    public void onClickAvatar() {
        // Objects.requireNonNull throws a NullPointerException here when no user is stored.
        Navigator.openUserProfile(this, DataMapper.getUser(Objects.requireNonNull(UserDBEntity.get())).user_id);
    }

    @OnClick(R.id.imgAuthor)
    public void onClickAuthor() {
        // Only the first author is linked. With a null or empty authors list, the tap does
        // nothing.
        if (post.authors != null && post.authors.size() > 0) {
            Navigator.openUserProfile(this, DataMapper.getAuthor(post.authors.get(0)).user_id);
        }
    }

    @BindView(R.id.tvNoComments)
    TextView tvNoComments;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.layoutImageAndAuthorAvatar)
    FrameLayout layoutImageAndAuthorAvatar;
    @BindView(R.id.layoutImage)
    FrameLayout layoutImage;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;

    ChannelPostDetailPresenter channelPostDetailPresenter;
    /**
     * Post and channel ids arrive from the intent as strings and are parsed with Integer.valueOf
     * at every reload. They must hold decimal integers, or a NumberFormatException is thrown.
     */
    String mPostId;
    private String mChannelId;
    /**
     * After setup this is the same list object as post.comments, with comments the user flagged
     * removed and the rest sorted newest first. addPreviousComments pages through it.
     */
    private List<PostDetail.Comment> mAllComments;
    private List<PostDetail.Comment> mAddedComments;
    /**
     * Holds the path of the last MP3 item that setPostDataList built.
     */
    private String mAudioPath;
    /**
     * Index in mAllComments of the next comment to show. It grows by 3 per page and setup resets
     * it to 0.
     */
    private int nextIndex = 0;
    private String mChannelTitle;
    /**
     * Content views in the order they were added to addView. It is cleared together with addView
     * when the column is rebuilt.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    private AudioHelper audioHelper;
    /**
     * Set while a like request is in flight so repeated taps send nothing more. isUnlikeProcess
     * does the same for unlike, and the presenter's recommend callbacks clear them.
     */
    private boolean isLikeProcess;
    private boolean isUnlikeProcess;
    /**
     * Post last delivered by showPostDetail. It is null until then, which is why several handlers
     * check it first.
     */
    private PostDetail post;
    /**
     * Scratch field. setPostDataList overwrites it with each item it builds and onClick with the
     * tapped item, so after a build it holds the last content.
     */
    private PostDetail.Content content;
    /**
     * Same list as post.contents, sorted by order in setPostDataList. CTAListener searches it.
     */
    private List<PostDetail.Content> contentList;
    @BindView(R.id.pb_chanel_post_details)
    ProgressBar progressBar;
    /**
     * Chooses the Constants.YOU_TUBE_API_KEY entry for each YouTube view. It is reset to 0 at each
     * build and wraps back to 0 after 19.
     */
    private int youtubeAPIIndex;
    private LinkActionHandler actionHandler;
    /**
     * Read only by backToChannel, where it decides whether the channel screen opens before this
     * one finishes.
     */
    private boolean isCardActivity = false;
    /**
     * Branding color as a hex string, used by Color.parseColor and in HTML font tags. It starts at
     * this default and is replaced when getWhiteLabelColor's use case emits, so views built
     * earlier keep the default.
     */
    private String whiteLabelColor = "#4a90e2";

    /**
     * Set when a full-screen video result arrives. The next onStart then skips its reload once; a
     * reload would rebuild every content view, including the one resumePlay acts on.
     */
    private boolean returnedFromFullScreen = false;

    /**
     * Finds the CTA by comparing the button's text with each content's linkto title, then routes
     * it. External links go to Navigator.openWebExternalURL and internal ones to
     * Navigator.openSkyLabWebView. Anything else goes through actionHandler unless its action type
     * is 1. The loop does not stop at the first match, so two CTAs that share a title both run.
     */
    private View.OnClickListener CTAListener = view -> {
        String ctaTitle = ((AppCompatButton) view).getText().toString();
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).linkto != null) {
                if (contentList.get(i).linkto.title.equals(ctaTitle)) {
                    LinkTo ctaData = contentList.get(i).linkto;
                    if (ctaData != null) {
                        if (ctaData.isExternalLink()) {
                            Navigator.openWebExternalURL(getContext(), ctaData.url);
                        } else if (ctaData.isInternalLink()) {
                            Navigator.openSkyLabWebView(getContext(), ctaData.url);
                        } else {
                            int type = actionHandler.getActionType(ctaData.value);
                            if (type != 1) {
                                actionHandler.processLinkAction(type, ctaData.linkToData);
                            }
                        }
                    }
                }
            }
        }
    };


    /**
     * Order matters here. The ids are read from the extras before anything uses them, and the
     * presenter is bound before onStart asks it for the post. The EventBus registration and the
     * socket listener added here are removed again in onDestroy. The intent must carry extras,
     * since getString is called on them directly.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-in transition for opening; onPause sets the reverse pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        Bundle bundle = getIntent().getExtras();
        mPostId = bundle.getString("post_id");
        mChannelId = bundle.getString("channel_id");
        mChannelTitle = bundle.getString("channel_title");
        setContentView(R.layout.activity_channel_post_details);
        final ServerAPI serverAPI = Dependencies.getServerAPI();
        final TaskDataRepository taskDataRepository = new TaskDataRepository(serverAPI);
        final ChannelDataRepository channelDataRepository = new ChannelDataRepository(serverAPI);
        actionHandler = new LinkActionHandlerImpl(this, serverAPI);
        // Link actions started by the handler use this activity and COMMENT_REQUEST. Any error
        // they report shows a fixed localized message rather than the message passed in.
        actionHandler.addActionPerformListener(new LinkActionHandler.IActionPerformListener() {
            @Override
            public Activity getActionCallActivity() {
                return ChannelPostDetailsActivity.this;
            }

            @Override
            public int getRequestCode() {
                return COMMENT_REQUEST;
            }

            @Override
            public void showLoadingProgress() {

            }

            @Override
            public void dismissLoadingProgress() {

            }

            @Override
            public void showErrorMessage(String message) {
                DialogFactory.createDialogError(ChannelPostDetailsActivity.this, getString(R.string.home_dialog_learn_message));
            }
        });
        List<String> badgeKeys = new ArrayList<>();
        badgeKeys.add("share");
        badgeKeys.add("commenting");
        setBadgeKeys(badgeKeys);
        channelPostDetailPresenter = new ChannelPostDetailPresenter(taskDataRepository, channelDataRepository);
        channelPostDetailPresenter.bindView(this);
        // The field copy of the user serves share metadata and the admin flag of the report
        // dialog.
        user = UserDBEntity.get();
        // Receives the bound header views and this activity as its callback. It is registered on
        // the scroll view's tree observer, so every scroll change reaches it.
        ScrollPositionObserver scrollPositionObserver = new ScrollPositionObserver(this, scrollView, layoutImage, layoutImageAndAuthorAvatar, imgCover, tvImageTitle, this, true);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);
        EventBus.getDefault().register(this);
        // postDetailListener is a field initialized at construction, so it is already set when it
        // is handed to the socket manager here.
        Dependencies.getSocketManager().connect(postDetailListener);
        // Starts fetching the branding color. Views built before it arrives use the default.
        getWhiteLabelColor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("ChannelPostDetails onstart()");
        // Reloads the post every time the activity starts, so counts and comments are fresh after
        // returning from other screens. The one exception is right after a full-screen video
        // result. The flag is cleared either way.
        if (!returnedFromFullScreen) {
            channelPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
        }
        returnedFromFullScreen = false;
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }
    /**
     * Resets the comment area and derived state for a freshly loaded post, then fills the header,
     * author line, bottom bar and first page of comments. It also assigns audioHelper, which
     * setPostDataList needs for MP3 items, so showPostDetail calls this first.
     */
    private void setup(final PostDetail post) {
        layoutCommentsContainer.removeAllViews();
        if (mAddedComments != null) {
            mAddedComments.clear();
        }
        viewList = new ArrayList<>();
        // mAllComments aliases post.comments, so the filtering and sorting below change the post's
        // own list. Later socket checks search this filtered list.
        mAllComments = post.comments;
        mAllComments = hideCommentChannelReportedByMe(mAllComments);
        sortComments();
        audioHelper = AudioHelper.getInstance();
        // A fresh read of the stored user, separate from the field, supplies the small avatar
        // image.
        UserDBEntity user = UserDBEntity.get();
        // Any exception while filling the header is swallowed, so later header fields may stay
        // unset. The author line, counts and comments are still built.
        try {
            tvTitle.setText(post.title);
            tvSummary.setText(post.summary);
            tvImageTitle.setText(post.title);
            AWSUtils.displayImage(this, imgCover, null, post.image_path, post.image_name);
            if (user != null) {
                AWSUtils.displayCircularImage(this, imgAvatar, null, user.image_path, user.image_name_small);
            }
        } catch (Exception ignored) {
        }
        setUpAuthorLayout();
        refreshBottomBar();
        // Paging restarts at the newest comment.
        nextIndex = 0;
        addPreviousComments();
    }

    /**
     * Removes, in place, every comment with bad_flagged_by_me set and returns the same list. i
     * steps back after each removal because the next element shifts into the freed slot. Example:
     * flags false, true, true, false remove index 1 twice and leave two comments.
     */
    private List<PostDetail.Comment> hideCommentChannelReportedByMe(List<PostDetail.Comment> comments) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).bad_flagged_by_me) {
                comments.remove(i);
                i--;
            }
        }
        return comments;
    }

    @OnClick(R.id.btnAddComment)
    public void addComment() {
        // Opens the comment screen with the last argument true; viewAllComments passes false.
        Navigator.openChannelComment(this, mChannelId, mPostId, true);
    }

    @OnClick(R.id.btnLike)
    public void like() {
        // A liked post sends an unlike request with value 0. Otherwise an activity record is
        // created and a like request with value 5 is sent. Each direction has its own in-flight
        // flag, so a tap while that request is pending does nothing.
        if (post.liked) {
            if (!isUnlikeProcess) {
                isUnlikeProcess = true;
                channelPostDetailPresenter.postRecommend(new RecommendPostRequest(post.id, 0), false);
            }
        } else {
            if (!isLikeProcess) {
                isLikeProcess = true;
                createActivities();
                channelPostDetailPresenter.postRecommend(new RecommendPostRequest(post.id, 5), true);
            }
        }
    }

    /**
     * Callers pass post.liked && btnLike != null, so liked being true implies btnLike exists. Only
     * the empty heart gets tinted with the branding color.
     */
    private void updateLikeButtonState(boolean liked) {
        if (liked) {
            btnLike.setImageResource(R.drawable.icn_big_heart);
        } else {
            if(btnLike != null){
                btnLike.setImageResource(R.drawable.icn_big_heart_empty);
                setLikeEmptyWithBrandingColor();
            }
        }
    }

    /**
     * Fetches the branding color again instead of reading whiteLabelColor. When the color arrives
     * it tints whatever drawable btnLike holds at that moment. The color must be in a form
     * Color.parseColor accepts, such as "#4a90e2". An error leaves the icon untinted.
     */
    private void setLikeEmptyWithBrandingColor() {
        WhiteLabelDataRepository repo = new WhiteLabelDataRepository(getContext());
        GetBrandingColor useCase = new GetBrandingColor(repo, new JobExecutor(), new UIThread());
        useCase.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                super.onNext(color);
                DrawableCompat.setTint(btnLike.getDrawable(), Color.parseColor(color));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Stores the branding color in whiteLabelColor for views built after it arrives. An error
     * keeps the default.
     */
    private void getWhiteLabelColor(){
        WhiteLabelDataRepository repo = new WhiteLabelDataRepository(getContext());
        GetBrandingColor useCase = new GetBrandingColor(repo, new JobExecutor(), new UIThread());
        useCase.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                super.onNext(color);
                whiteLabelColor = color;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void back() {
        // Clears the post fields stored on the user record before closing.
        clearPostFromUserModel();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearPostFromUserModel();
        finish();
    }

    @OnClick(R.id.btnShare)
    public void share() {
        UIUtils.hideSoftKeyboard(this);
        callMoreShareOptions();
    }

    /**
     * Shows the progress bar and builds a Branch link object from the post's title, summary and
     * image. Referral metadata naming the user, channel and post is added only when a user is
     * stored. The post must be loaded, since its fields are read without a check.
     */
    private void callMoreShareOptions() {
        progressBar.setVisibility(View.VISIBLE);
        ContentMetadata contentMetadata = new ContentMetadata();
        String imageUrl = AWSUtils.getUri(post.image_path, post.image_name).toString();
        if (user != null) {
            contentMetadata.addCustomMetadata("refer", user.user_id)
                    .addCustomMetadata("refer_first_name", user.first_name)
                    .addCustomMetadata("refer_last_name", user.last_name)
                    .addCustomMetadata("refer_image_name", user.image_name)
                    .addCustomMetadata("refer_image_path", user.image_path)
                    .addCustomMetadata("chanel_channel_id", mChannelId)
                    .addCustomMetadata("chanel_post_id", post.id)
                    .addCustomMetadata("chanel_post_title", post.title);
        }
        branchUniversalObject = new BranchUniversalObject()
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setTitle(post.title)
                .setContentImageUrl(imageUrl)
                .setContentDescription(post.summary)
                .setContentMetadata(contentMetadata);
        // The short link is built asynchronously. The progress bar is hidden either way, and the
        // chooser is opened only when no error comes back.
        branchUniversalObject.generateShortUrl(this, new LinkProperties(), (referralUrl, error) -> {
            if (error == null) {
                progressBar.setVisibility(View.GONE);
                String shareMessage = String.format(getString(R.string.share_message_post), post.title, getString(R.string.app_name), referralUrl);

                // Only the referral url goes into EXTRA_TEXT.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, referralUrl);

                // ACTION_PICK_ACTIVITY returns the picked target as an intent instead of launching
                // it. That is why onActivityResult records the share and then starts that intent
                // itself.
                Intent intentChooser = new Intent();
                intentChooser.setAction(Intent.ACTION_PICK_ACTIVITY);
                intentChooser.putExtra(Intent.EXTRA_TITLE, getString(R.string.dialog_share_options_plain_text));
                intentChooser.putExtra(Intent.EXTRA_INTENT, intent);

                startActivityForResult(intentChooser, SHARE_REQUEST);
            } else {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.tvViewComments)
    public void viewAllComments() {
        Navigator.openChannelComment(this, mChannelId, mPostId, false);
    }

    @OnClick(R.id.btnSeePreviousComments)
    public void seePreviousComments() {
        // Appends the next page of up to three older comments below the ones already shown.
        addPreviousComments();
    }

    @OnClick(R.id.imgCover)
    public void viewImage() {
        // Prefers the large image name and falls back to the regular one. With no post loaded, the
        // viewer opens with no photo extras.
        Intent intent = new Intent(this, ImageViewerActivity.class);
        if (post != null) {
            intent.putExtra("ImageViewerActivity.PHOTO_PATH", post.image_path);
            if (!StringUtil.isEmptyString(post.image_name_large)) {
                intent.putExtra("ImageViewerActivity.PHOTO_NAME", post.image_name_large);
            } else {
                intent.putExtra("ImageViewerActivity.PHOTO_NAME", post.image_name);
            }
        }
        startActivity(intent);
    }

    @OnClick(R.id.txtTitleChannel)
    public void backToChannel() {
        clearPostFromUserModel();
        // The channel screen is opened only when isCardActivity is set; this screen finishes in
        // both cases.
        if (isCardActivity) {
            Navigator.openChannelDetail(this, mChannelId);
        }
        finish();
    }

    @Override
    public void onScrolledToEnd() {
        // Marks every unfinished item except MP3, VIDEO and VIMEO as complete, in memory and on
        // the server, in one batch request; those three types report completion from playback
        // instead. S3VIDEO is not excluded, so it counts as done at scroll end. The copied list
        // holds the same Content objects, so setting percent_complete also changes post.contents.
        // No request is sent when nothing qualifies.
        if (post != null) {
            if (post.contents != null && post.contents.size() > 0) {
                List<PostDetail.Content> contentList = new ArrayList<>(post.contents);
                List<ContentRequest> completeRequestList = new ArrayList<>();
                for (PostDetail.Content content : contentList) {
                    if (!content.isCompleted() &&
                            !PostContentType.MP3.toString().equals(content.content_type_id) &&
                            !PostContentType.VIDEO.toString().equals(content.content_type_id) &&
                            !PostContentType.VIMEO.toString().equals(content.content_type_id)) {
                        completeRequestList.add(new ContentRequest(post.id, content.id, 100));
                        content.percent_complete = 100;
                    }
                }
                if (completeRequestList.size() > 0) {
                    PostCompleteContentRequest completeRequest = new PostCompleteContentRequest(completeRequestList);
                    channelPostDetailPresenter.updateCompletionContent(completeRequest);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only views tagged with a Content are handled, and only IMAGE items open the viewer,
        // preferring the large file name when present. The tapped item also replaces the content
        // field.
        if (view.getTag() instanceof PostDetail.Content) {
            content = (PostDetail.Content) view.getTag();
            if (PostContentType.IMAGE.toString().equals(content.content_type_id)) {
                Intent intent = new Intent(this, ImageViewerActivity.class);
                intent.putExtra("ImageViewerActivity.PHOTO_PATH", content.file_path);
                String image_name = content.file_name;
                if (!StringUtil.isEmptyString(content.file_name_large)) {
                    image_name = content.file_name_large;
                }
                intent.putExtra("ImageViewerActivity.PHOTO_NAME", image_name);
                startActivity(intent);
            }
        }
    }

    private void createActivities() {
        // Records a recommendPost activity. The channel and post ids are attached only when both
        // are non-empty; otherwise the data goes out without either.
        List<String> verbs = Collections.singletonList("recommendPost");
        CreateActivityRequest.Data data = new CreateActivityRequest.Data();
        if (!TextUtils.isEmpty(mChannelId) && !TextUtils.isEmpty(mPostId)) {
            data.channelId = mChannelId;
            data.post_id = mPostId;
        }
        channelPostDetailPresenter.createActivity(verbs, data);
    }

    private void setPostDataList() {
        // Rebuilds the content column. It sorts post.contents in place by ascending order, then
        // appends one view per item, built by the helper for its type, to both addView and
        // viewList. Items of an unlisted type get no view. A null or empty content list leaves the
        // column as it was. YouTube key rotation restarts with each rebuild.
        youtubeAPIIndex = 0;
        contentList = post.contents;
        if (contentList != null && !contentList.isEmpty()) {
            // Clearing is wrapped so that a failure is only logged and the build still goes ahead.
            try {
                viewList.clear();
                addView.removeAllViewsInLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Collections.sort(contentList, new Comparator<PostDetail.Content>() {
                @Override
                public int compare(final PostDetail.Content object1, final PostDetail.Content object2) {
                    // Ascending by order: orders 3, 1, 2 become 1, 2, 3. Equal orders compare as
                    // 0, and Collections.sort is stable, so such items keep their received order.
                    return object1.order < object2.order ? -1 : object1.order > object2.order ? 1 : 0;
                }
            });
            // Loaded once per rebuild and shared by every TEXT item.
            Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");
            int size = contentList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    content = contentList.get(i);
                    String contentType = content.content_type_id;

                    if (PostContentType.IMAGE.toString().equals(contentType)) {
                        View view = LayoutInflater.from(this).inflate(R.layout.view_post_details_image, null);
                        ImageView image = (ImageView) view.findViewById(R.id.channelImage);
                        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarImage);
                        AWSUtils.displayImage(this, image, content.file_path, content.file_name, progressBar);
                        view.setTag(content);
                        view.setOnClickListener(this);
                        viewList.add(view);
                        addView.addView(view);
                    }
                    else if (PostContentType.TEXT.toString().equals(contentType)) {
                        View textView = TextHelper.getInstance(this).getTextView(content.text, custom_font);
                        viewList.add(textView);
                        addView.addView(textView);
                    }
                    else if (PostContentType.MP3.toString().equals(contentType)) {
                        try {
                            mAudioPath = content.file_path + content.file_name;
                            // The model carries the post's image and title alongside the item's
                            // own text and summary. It also carries the post and content ids that
                            // completedAudioPostCast later uses for the completion request.
                            AudioModel newModel = new AudioModel();
                            newModel.audioPath = content.file_path + content.file_name;
                            newModel.titlePost = content.text;
                            newModel.subtitlePost = content.summary;
                            newModel.imgPath = post.image_path;
                            newModel.imgName = post.image_name;
                            newModel.hyperLinkTitle = post.title;
                            newModel.postId = mPostId;
                            newModel.contentId = content.id;
                            newModel.completed = content.isCompleted();

                            // The loop index i is passed as the audio's position. The callback
                            // given here opens the full-screen audio screen with the model it
                            // receives.
                            View audioLayout = audioHelper.addAudio(i, this, newModel, whiteLabelColor, model ->
                                Navigator.openFullScreenAudio(getContext(), model)

                            );
                            addView.addView(audioLayout);
                            viewList.add(audioLayout);

                        } catch (Exception e) {
                            // A failure while building one audio item is logged and that item is
                            // left out; the loop carries on.
                            e.printStackTrace();
                        }

                    } else if (PostContentType.VIDEO.toString().equals(contentType)) {
                        // Counts 0 to 19 and then wraps. With 21 YouTube items in a post, the 21st
                        // uses index 0 again.
                        if (youtubeAPIIndex > 19) {
                            youtubeAPIIndex = 0;
                        }
                        View youtubeLayout = YoutubeHelper.getInstance(this).getYoutubeView(content.file_name, getSupportFragmentManager(),
                                Constants.YOU_TUBE_API_KEY[youtubeAPIIndex], this);
                        youtubeAPIIndex++;
                        viewList.add(youtubeLayout);
                        addView.addView(youtubeLayout);
                    } else if (PostContentType.VIMEO.toString().equals(contentType)) {
                        // VIMEO and S3VIDEO items use the same video view builder, with the scroll
                        // view passed in.
                        View videoViewLayout = VideoHelper.getInstance(this).getVideoView(content.file_name, content.file_path, scrollView, this);
                        viewList.add(videoViewLayout);
                        addView.addView(videoViewLayout);
                    } else if (PostContentType.S3VIDEO.toString().equals(contentType)) {
                        View videoViewLayout = VideoHelper.getInstance(this).getVideoView(content.file_name, content.file_path, scrollView, this);
                        viewList.add(videoViewLayout);
                        addView.addView(videoViewLayout);
                    } else if (PostContentType.PDF.toString().equals(contentType)) {
                        View pdfViewLayout = PDFHelper.getInstance(this).getPDFView(content.file_path, content.file_name, content.summary, content.text, null, null, whiteLabelColor);
                        viewList.add(pdfViewLayout);
                        addView.addView(pdfViewLayout);

                    } else if (PostContentType.HTML_TEXT.toString().equals(contentType)) {
                        // HTML items become a TextView with clickable links. The helper rewrites
                        // tags in the source, Html.fromHtml parses it with the helper as tag
                        // handler, and quote spans are then swapped for the custom style.
                        TextView htmlView = new TextView(this);
                        htmlView.setLinksClickable(true);
                        htmlView.setMovementMethod(LinkMovementMethod.getInstance());
                        HtmlTagHelper htmlTagHelper = new HtmlTagHelper();
                        String overrideTagHtml = htmlTagHelper.overrideTags(content.text);
                        // The cast assumes Html.fromHtml returns a mutable Spannable, which
                        // replaceQuoteSpans needs to remove and set spans.
                        Spannable strippedText = (Spannable) Html.fromHtml(overrideTagHtml, null, htmlTagHelper);
                        strippedText = replaceQuoteSpans(strippedText, overrideTagHtml);
                        htmlView.setText(strippedText);
                        htmlView.setTextColor(Color.parseColor("#333333"));
                        LinearLayout.LayoutParams htmlLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Margins are raw pixels, not dp.
                        htmlLayout.setMargins(30, 10, 30, 10);
                        htmlLayout.gravity = Gravity.LEFT;
                        htmlView.setLayoutParams(htmlLayout);
                        viewList.add(htmlView);
                        addView.addView(htmlView);
                    } else if (PostContentType.CTA.toString().equals(contentType)) {
                        // A CTA's linkto title is also the key CTAListener matches on; one with no
                        // linkto gets an empty title.
                        View ctaView = ButtonHelper.getInstance(this).getButtonCTAView(whiteLabelColor, content.linkto != null ? content.linkto.title : "", CTAListener);
                        viewList.add(ctaView);
                        addView.addView(ctaView);
                    }
                }
            }
        }
    }

    /**
     * Replaces each QuoteSpan with a CustomQuoteSpan over the same range and with the same flags,
     * then returns the same Spannable. The quotes bitmap is decoded again for every span.
     */
    private Spannable replaceQuoteSpans(Spannable spannable, String str) {
        int length = str.length();
        QuoteSpan[] quoteSpanArr = spannable.getSpans(0, length, QuoteSpan.class);
        for (QuoteSpan quoteSpan : quoteSpanArr) {
            int start = spannable.getSpanStart(quoteSpan);
            int end = spannable.getSpanEnd(quoteSpan);
            int flags = spannable.getSpanFlags(quoteSpan);
            spannable.removeSpan(quoteSpan);
            spannable.setSpan(
                    new CustomQuoteSpan(0, Color.GRAY, 25, 10, BitmapFactory.decodeResource(getResources(), R.drawable.quotes)),
                    start,
                    end,
                    flags
            );
        }
        return spannable;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // All audio stops once the screen is no longer visible, including when another activity
        // covers it.
        AudioHelper.getInstance().stopAllAudio();
    }

    /**
     * Socket callbacks. A deleted or edited comment, or hidden content from some user, triggers a
     * full reload only when it touches a comment in the loaded list.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {

        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent event) {
            checkCommentIdAndRefresh(event.deleted_comment_id);
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent event) {
            checkCommentIdAndRefresh(event.comment_id);
        }

        @Override
        public void onHideUserContent(String ownerId) {
            checkCommentUserIdAndRefresh(ownerId);
        }
    };

    private void checkCommentUserIdAndRefresh(String user_id) {
        // Reloads once if any loaded comment was written by user_id; comments with no user or no
        // user id are skipped. Nothing happens before the first post arrives.
        if (post != null) {
            boolean isCommentOfUser = false;
            List<PostDetail.Comment> comments = post.comments;
            for (PostDetail.Comment comment : comments) {
                if (comment.user != null && comment.user.user_id != null && comment.user.user_id.equals(user_id)) {
                    isCommentOfUser = true;
                    break;
                }
            }
            if (isCommentOfUser) {
                channelPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
            }
        }
    }

    private void checkCommentIdAndRefresh(String comment_id) {
        // Reloads when the edited or deleted comment is among the loaded ones. comment.id is
        // dereferenced, so every loaded comment must have an id.
        if (post != null) {
            boolean isCommentLoaded = false;
            List<PostDetail.Comment> comments = post.comments;
            for (PostDetail.Comment comment : comments) {
                if (comment.id.equals(comment_id)) {
                    isCommentLoaded = true;
                    break;
                }
            }
            if (isCommentLoaded) {
                channelPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void completedAudioPostCast(EventAudioPlayerUpdateButton event) {
        // Runs on the main thread. Unless the model says it is completed, it sends one completion
        // request built from the model's own post and content ids.
        AudioModel audioModel = event.getAudioModel();
        if (!audioModel.completed) {
            ContentRequest request = new ContentRequest(audioModel.postId, audioModel.contentId, 100);
            List<ContentRequest> completeRequestList = new ArrayList<>();
            completeRequestList.add(request);
            PostCompleteContentRequest completeRequest = new PostCompleteContentRequest(completeRequestList);
            channelPostDetailPresenter.updateCompletionContent(completeRequest);
        }
    }

    @Override
    public void onYoutubeComplete(int position, String videoURL) {
        onMediaComplete(position, videoURL);
    }

    @Override
    public void onVideoComplete(int position, String videoURL) {
        onMediaComplete(position, videoURL);
    }

    private void onMediaComplete(int position, String videoURL) {
        // Sends completion for the first unfinished VIDEO or VIMEO item whose file_name equals the
        // reported url, then stops. Unlike onScrolledToEnd, it does not set percent_complete
        // locally. post must be loaded.
        for (PostDetail.Content content : post.contents) {
            if (!content.isCompleted()) {
                if ((content.content_type_id.equals(PostContentType.VIDEO.toString()) || content.content_type_id.equals(PostContentType.VIMEO.toString())) && content.file_name.equals(videoURL)) {
                    List<ContentRequest> completeRequestList = new ArrayList<>();
                    completeRequestList.add(new ContentRequest(post.id, content.id, 100));
                    PostCompleteContentRequest completeRequest = new PostCompleteContentRequest(completeRequestList);
                    channelPostDetailPresenter.updateCompletionContent(completeRequest);
                    break;
                }
            }
        }
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        // Leaving full screen locks the activity back to portrait; entering it changes nothing
        // here.
        if (!fullscreen) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        // Sets the reverse slide transition before pausing.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Tears down what onCreate set up: the action listener, the EventBus registration and the
        // socket's post listener. It then releases audio players if setup ever created the helper.
        actionHandler.removeActionPerformListener();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Dependencies.getSocketManager().offPostDetailListener();
        if (audioHelper != null) {
            audioHelper.destroyAll();
        }
    }

    private void refreshBottomBar() {
        // The comment count shows total_comments, not the size of the loaded list, and 0 when the
        // post has no comments list. Example: a total of 12 with 9 comments left after filtering
        // still shows 12.
        updateLikeButtonState(post.liked && btnLike != null);
        tvLikedNumber.setText(String.valueOf(post.like_count));
        int commentNumber = post.comments != null ? post.total_comments : 0;
        tvCommentNumber.setText(String.valueOf(commentNumber));
        tvSharedNumber.setText(Integer.toString(post.shares_count));
    }

    private void setUpAuthorLayout() {
        // Author details show only when the ENVIRONMENT preferences hold IS_SHOW_AUTHOR as true
        // (false when absent) and the post has at least one author. Otherwise the author avatar is
        // hidden and the name line shows just the post title in the branding color. post.authors
        // must be non-null. The date line is set either way.
        SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        boolean isShowAuthor = preferences.getBoolean("IS_SHOW_AUTHOR",false);
        if (post.authors.size() > 0 && isShowAuthor) {
            imgAuthor.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            tvAuthorName.setVisibility(View.VISIBLE);
            PostDetail.Author postAuthor = post.authors.get(0);

            if (mChannelTitle != null) {
                // With a channel title in the extras, the line reads the first author's name, a
                // localized joining string and the post title colored by whiteLabelColor, rendered
                // as HTML.
                String authorName = postAuthor.first_name + " " + postAuthor.last_name+" "+getString(R.string.channel_post_detail_author_of_tier)+" <font color=\""+whiteLabelColor+"\">" + post.title + "</font> ";
                tvAuthorName.setText(Html.fromHtml(authorName));
            } else {
                String authorName = postAuthor.first_name + " " + postAuthor.last_name;
                tvAuthorName.setText(authorName);
            }
            AWSUtils.displayCircularImage(this, imgAuthor, null, postAuthor.image_path, postAuthor.image_name);
        } else {
            imgAuthor.setVisibility(View.GONE);
            tvDate.setVisibility(View.VISIBLE);
            tvAuthorName.setVisibility(View.VISIBLE);
            tvAuthorName.setText(Html.fromHtml("<font color=\""+whiteLabelColor+"\">" + post.title + "</font>"));

        }

        tvDate.setText(DateUtils.getDisplayTimeDetail(this, post.timestamp));
    }

    private void addPreviousComments() {
        if (mAddedComments == null) {
            mAddedComments = new ArrayList<>();
        }
        // Takes at most three comments from nextIndex. Example with 7 comments: the first call
        // adds 0 to 2 with the button shown, the next adds 3 to 5 with the button shown (4 were
        // left), and the third adds 6 and hides the button.
        int commentsCanAdd = mAllComments.size() - nextIndex > 3 ? 3 : mAllComments.size() - nextIndex;
        btnSeePreviousComments.setVisibility(mAllComments.size() - nextIndex > 3 ? View.VISIBLE : View.GONE);
        // The empty message depends on the whole list, not on what is left to page.
        tvNoComments.setVisibility(mAllComments.size() <= 0 ? View.VISIBLE : View.GONE);
        if (commentsCanAdd > 0) {
            for (int i = nextIndex; i < nextIndex + commentsCanAdd; i++) {
                addCommentViews(mAllComments.get(i));
            }
            // nextIndex advances by 3 even when fewer were added. By then the button is hidden, so
            // only setup restarts paging.
            nextIndex += 3;
        }
    }

    private void addCommentViews(final PostDetail.Comment comment) {

        if(comment == null){
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.comment_list_items, null);
        final ImageView imageComment = (ImageView) view.findViewById(R.id.imageComment);
        // Tapping the avatar or the name opens the commenter's profile.
        imageComment.setOnClickListener(v -> Navigator.openUserProfile(ChannelPostDetailsActivity.this, DataMapper.getUserDb(comment.user).user_id));
        final TextView textName = (TextView) view.findViewById(R.id.textName);
        textName.setOnClickListener(v -> Navigator.openUserProfile(ChannelPostDetailsActivity.this, DataMapper.getUserDb(comment.user).user_id));
        TextView textComment = (TextView) view.findViewById(R.id.textComment);
        TextView textCommentTime = (TextView) view.findViewById(R.id.textCommentTime);
        ProgressBar progressBarImage = (ProgressBar) view.findViewById(R.id.progressBarImage);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.item_comment_swipe);
        LinearLayout layout_comment_report = (LinearLayout) view.findViewById(R.id.layout_comment_opts);
        ImageButton btnReport = (ImageButton) view.findViewById(R.id.btn_report_cmt);
        ImageButton btnEdit = (ImageButton) view.findViewById(R.id.btn_edit_cmt);
        ImageButton btnDelete = (ImageButton) view.findViewById(R.id.btn_delete_cmt);
        RelativeLayout rlDetail = (RelativeLayout) view.findViewById(R.id.rlDetail);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, layout_comment_report);

        rlDetail.setOnClickListener(v -> openReportButton(comment.id));

        // The report dialog is told whether the stored user is an admin. Reporting needs a stored
        // user and sends the post and comment ids. The dialog's delete option deletes directly,
        // and cancel closes every open option panel.
        btnReport.setOnClickListener(v -> DialogFactory.createContentFlaggingDialog(getContext(), user != null && user.isAdmin(), false, new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                UserDBEntity userDB = UserDBEntity.get();
                if (userDB == null) {
                    return;
                }
                channelPostDetailPresenter.reportActivityPost(userDB.user_id, mPostId, comment.id);
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                channelPostDetailPresenter.deleteComment(mPostId, comment.id);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                closeReportButton();
            }

                 @Override
                 public void onSaveImageToLocal(DialogInterface dialog) {

                 }
             }).show());

        btnEdit.setOnClickListener(v -> {

            // Editing opens only when the post id, comment id and text are all non-empty.
            if(!StringUtil.isEmptyString(mPostId) && !StringUtil.isEmptyString(comment.id) && !StringUtil.isEmptyString(comment.text)){
                Navigator.openEditComment(ChannelPostDetailsActivity.this, mPostId,comment.id, comment.text, EDIT_COMMENT_REQUEST,"post");
            }

        });

        // Delete asks first. Confirmation comes back through onDeleteButtonListener with this
        // comment's id.
        btnDelete.setOnClickListener(v -> DialogFactory.createDeleteContentDialog(ChannelPostDetailsActivity.this, ChannelPostDetailsActivity.this, comment.id).show());
        try {
            // A percent sign not followed by two hex digits becomes %25, so URLDecoder does not
            // reject it; for example "50% off" becomes "50%25 off" and decodes back to "50% off".
            // URLDecoder also turns '+' into a space. If decoding still throws, the text view
            // keeps its inflated text.
            String text = comment.text.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            String commentDecoded = URLDecoder.decode(text, "UTF-8");
            textComment.setText(commentDecoded);
        } catch (Exception ignored) {
        }
        // comment.user must be non-null from here on, since its names and image are read directly.
        textName.setText(comment.user.first_name + " " + comment.user.last_name);
        textName.setTextColor(Color.parseColor(whiteLabelColor));
        textCommentTime.setText(DateUtils.getDisplayTime(ChannelPostDetailsActivity.this, comment.timestamp));
        AWSUtils.displayCircularImage(this, imageComment, progressBarImage, comment.user.image_path, comment.user.image_name);

        // The id tag is what openReportButton matches and what closeReportButton requires.
        view.setTag(comment.id);

        layoutCommentsContainer.addView(view);
        // Owners see edit and delete instead of report. Admins then always get delete and lose
        // report, while edit keeps whatever the owner check set. Example: an admin viewing another
        // user's comment sees only delete.
        UserDBEntity userDB = UserDBEntity.get();
        if (comment.user != null && comment.user.user_id != null && userDB != null
                && comment.user.user_id.equals(userDB.user_id)) {
            btnReport.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
        } else {
            btnReport.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
        }
        if (userDB != null && userDB.isAdmin()) {
            btnDelete.setVisibility(View.VISIBLE);
            btnReport.setVisibility(View.GONE);
        }
    }

    /**
     * Close report button
     */
    final void closeReportButton() {
        // Closes, with animation, the option panel of every tagged row. A row whose swipe layout
        // can't be found, or fails to close, is skipped.
        if (layoutCommentsContainer != null && layoutCommentsContainer.getChildCount() > 0) {
            for (int j = 0; j < layoutCommentsContainer.getChildCount(); j++) {
                View child = layoutCommentsContainer.getChildAt(j);
                if (child != null && child.getTag() != null) {
                    try {
                        SwipeLayout swipeLayout = (SwipeLayout) child.findViewById(R.id.item_comment_swipe);
                        if (swipeLayout != null) {
                            swipeLayout.close(true);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Open report button
     *
     * @param tag that is used to open specify view
     */
    private void openReportButton(String tag) {
        // Opens, with animation, only rows tagged with this comment id; other open rows stay open.
        if (layoutCommentsContainer != null && layoutCommentsContainer.getChildCount() > 0) {
            for (int j = 0; j < layoutCommentsContainer.getChildCount(); j++) {
                View child = layoutCommentsContainer.getChildAt(j);
                if (child != null && child.getTag() != null) {
                    if (child.getTag().equals(tag)) {
                        try {
                            SwipeLayout swipeLayout = (SwipeLayout) child.findViewById(R.id.item_comment_swipe);
                            swipeLayout.open(true);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    private void sortComments() {
        // Sorts newest first, and comments with no timestamp go ahead of dated ones. Each
        // timestamp is tried against the first pattern, then the second; one that fails to parse
        // goes ahead of dated ones too.
        Collections.sort(mAllComments, (o1, o2) -> {
            if (o1.timestamp == null && o2.timestamp == null) {
                return 0;
            }
            if (o2.timestamp == null) {
                return 1;
            }
            if (o1.timestamp == null) {
                return -1;
            }

            SimpleDateFormat date_colon = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");
            SimpleDateFormat date_no_colon = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSSZ");
            // S is read as milliseconds, so a longer fraction of a second is cut to three digits.
            String timestamp1 = o1.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1");
            String timestamp2 = o2.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1");
            Date date1 = null;
            // The first pattern gets the untrimmed timestamp; only the fallback uses the trimmed
            // one. A failure on the first pattern is silent, while one on the second is logged.
            try {
                date1 = date_colon.parse(o1.timestamp);
            } catch (Exception ignored) {
            }
            if (date1 == null) {
                try {
                    date1 = date_no_colon.parse(timestamp1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Date date2 = null;
            try {
                date2 = date_colon.parse(o2.timestamp);
            } catch (Exception ignored) {
            }
            if (date2 == null) {
                try {
                    date2 = date_no_colon.parse(timestamp2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date1 != null && date2 != null) {
                // date2 is compared against date1, so the later date sorts first.
                return Long.compare(date2.getTime(), date1.getTime());
            }
            return Boolean.compare(date2 == null, date1 == null);
        });
    }

    @Override
    public void showPostDetail(final PostDetail post) {
        // Ignored when rootContainer is null. The post is reported as opened only when it comes
        // back unopened. setup runs before setPostDataList because the latter uses the audioHelper
        // that setup assigns.
        if (rootContainer != null) {
            this.post = post;
            rootContainer.setVisibility(View.VISIBLE);
            if (!post.opened) {
                channelPostDetailPresenter.postOpenStatus(mPostId);
            }
            setup(post);
            setPostDataList();
        }
    }

    @Override
    public void showUnPublished() {
    }


    @Override
    public void showMessageError() {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        // Restores the like icon to the post's state. post must already be loaded.
        updateLikeButtonState(post.liked && btnLike != null);
    }

    @Override
    public void showMessageErrorPaidPost() {
        Toast.makeText(this, R.string.message_error_paid_post, Toast.LENGTH_SHORT).show();
        // Paid posts can't be shown, so the screen closes and the stored post fields are cleared.
        finish();
        clearPostFromUserModel();
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showPostOpenStatusSuccess() {
        // Marks the post opened locally once the server accepts it.
        post.opened = true;
    }

    @Override
    public void showPostOpenStatusFail() {

    }

    @Override
    public void showRecommendSuccess(boolean isLike) {
        // A like raises the count by one. An unlike lowers it only while it is above zero, so it
        // never shows a negative number. The liked flag, the icon and the number are then set from
        // the result.
        if (post != null) {
            if (isLike) {
                post.like_count++;
                isLikeProcess = false;
            } else {
                if (post.like_count > 0) {
                    post.like_count--;
                    isUnlikeProcess = false;
                }
            }
            post.liked = isLike;
            updateLikeButtonState(post.liked && btnLike != null);
            tvLikedNumber.setText(String.valueOf(post.like_count));
        }
    }

    @Override
    public void showRecommendFail(boolean isLike) {
        if (isLike) {
            isLikeProcess = false;
        } else {
            if (post.like_count > 0) {
                isUnlikeProcess = false;
            }
        }
        // Counts stay untouched and the icon returns to match post.liked.
        updateLikeButtonState(post.liked && btnLike != null);
    }

    @Override
    public void goToChannels(String message, String title, String idPost) {

    }

    @Override
    public void reportFlagCommentSuccess() {
        if (channelPostDetailPresenter != null) {
            // Reloads the post so hideCommentChannelReportedByMe filters with fresh flags, then
            // shows a confirmation dialog whose buttons need no action.
            channelPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
            FlagContentListener flagListener = new FlagContentListener() {
                @Override
                public void onReportButtonListener(DialogInterface dialog) {

                }

                @Override
                public void onDeleteButtonListener(DialogInterface dialog) {

                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {

                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {

                }
            };
            DialogFactory.createReportContentSuccessDialog(getContext(), flagListener).show();
        }
    }

    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String id) {
        // Called from the delete confirmation dialog. It shows the progress bar and deletes the
        // comment with the given id. The answer arrives in deleteCommentSuccess or
        // deleteCommentFail, which both hide the bar.
        if (channelPostDetailPresenter != null && !StringUtil.isEmptyString(mPostId)) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            channelPostDetailPresenter.deleteComment(mPostId, id);
        }
    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        // Cancelling the delete dialog closes every open option panel.
        closeReportButton();
    }


    @Override
    public void deleteCommentSuccess() {
        Timber.d("Delete comment success");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (channelPostDetailPresenter != null) {
            // Reload failures, such as a non-numeric id, are swallowed here.
            try {
                channelPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void deleteCommentFail() {
        Timber.d("Delete comment fail");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (getContext() != null) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The keyboard is hidden for any result, but only RESULT_OK results are acted on.
        UIUtils.hideKeyboard(this, rootContainer);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == COMMENT_REQUEST) {
                // After a successful comment flow, the comment screen is opened with the overload
                // that takes no flag, and this screen finishes.
                Navigator.openChannelComment(this, mChannelId, mPostId);
                finish();
            } else if (requestCode == YOUTUBE_REQUEST) {
                // data must be non-null here, and an empty extras bundle is ignored. A completed
                // video marks its item complete through onVideoComplete; otherwise playback
                // resumes at the returned second. video_url must be present, since isEmpty is
                // called on it.
                if (data.getExtras() != null && !data.getExtras().isEmpty()) {
                    returnedFromFullScreen = true;
                    String videoUrl = data.getStringExtra("video_url");
                    boolean videoCompleted = data.getBooleanExtra("video_complete", false);
                    int currentSecond = data.getIntExtra("video_position",0);
                    if(videoCompleted && !videoUrl.isEmpty()) {
                        onVideoComplete(0, videoUrl);
                    }
                    else if (!videoUrl.isEmpty()) {
                            VideoHelper.getInstance(this).resumePlay(videoUrl,currentSecond,scrollView);
                    }
                }
            } else if (requestCode == SHARE_REQUEST) {
                // The share is recorded with a count of 1 before the picked share target is
                // started with the intent the chooser returned.
                channelPostDetailPresenter.setSharedContent(mPostId, 1);
                startActivity(data);
            }
        }
    }

    private void clearPostFromUserModel() {
        // Clears the channel and post fields stored on the user record, and saves it, only when a
        // post id is stored. The same field names appear as keys in the share metadata.
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && !TextUtils.isEmpty(userDBEntity.chanel_post_id)) {
            userDBEntity.chanel_channel_id = "";
            userDBEntity.chanel_post_id = "";
            userDBEntity.chanel_post_title = "";
            userDBEntity.save();
        }
    }

    private static Drawable getTintedDrawable(@NonNull Drawable drawable, @ColorInt int colorInt) {
        // DrawableCompat.wrap makes tinting work on older API levels. SRC_IN then keeps the
        // drawable's alpha shape and replaces its color with colorInt.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, colorInt);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
