/*
 * Binds one activity feed entry to a home-list card: text, likes, a comment preview fetched from
 * the server, and a media area that holds a cover image, a muted embedded video or a badge
 * background. bindData is the entry point. It stores the item in activityItem, and every click
 * handler and video method reads that field, so they act on whatever item was bound last. Comment
 * fetches and like requests run off the main thread and report back on it, and a comment reply is
 * dropped if the holder has since been rebound. The public playvideo and pauseVideo methods and
 * the scroll hook autoPlayPause set up the players again, while the mute icon and the playerStatus
 * flag track the sound state. Navigation, reporting, deletion and badge display go to Navigator,
 * DialogFactory and the HomeAdapter.Listener.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.LikeActivityRequest;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.live_stream.ytPlayer.JLog;
import com.belredex.allysian.live_stream.ytPlayer.YoutubePlayerView;
import com.belredex.allysian.live_stream.ytPlayer.model.PlaybackQuality;
import com.belredex.allysian.live_stream.ytPlayer.model.YTParams;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.HomeAdapter;
import com.belredex.allysian.ui.home.LikeActivity;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.downloadimage.Utils;
import com.belredex.allysian.utils.listener.FlagContentListener;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityViewHolder extends BaseHolder<ActivityItem> {
    @BindView(R.id.activity_card_avatar_image_view)
    ImageView avatarImageView;
    @Nullable
    @BindView(R.id.badge_activity_card_layout)
    BadgeActivityCardBackgroundLayout badgeActivityCardBackgroundLayout;
    @BindView(R.id.card_comment_layout)
    LinearLayout cardCommentLayout;
    @BindView(R.id.cbxLikeCount)
    AppCompatCheckBox cbxLikeCount;
    @BindView(R.id.commentCaptionLast)
    TextView commentCaptionLast;
    @BindView(R.id.commentCaptionText)
    TextView commentCaptionText;
    @BindView(R.id.commentCaptionTextLast)
    TextView commentCaptionTextLast;
    @BindView(R.id.commentCaptionTitle)
    TextView commentCaptionTitle;
    @BindView(R.id.commentCounter)
    TextView commentCounter;
    @BindView(R.id.activity_card_cta_text_view)
    AutoResizeTextView ctaButton;
    @BindView(R.id.ivBackgroundCover)
    ImageView ivActionCover;
    @Nullable
    @BindView(R.id.ivReportButton)
    ImageView ivReportButton;
    @Nullable
    @BindView(R.id.card_detail_iv_summary)
    ImageView ivSummaryIcon;
    @BindView(R.id.loadComments)
    TextView loadComments;
    @BindView(R.id.activity_card_name_text_view)
    TextView nameTextView;
    @BindView(R.id.rel_bg)
    RelativeLayout rel_bg;
    @BindView(R.id.rel_youtube_parent)
    RelativeLayout rel_youtube_parent;
    @BindView(R.id.txtCommentCount)
    TextView txtCommentCount;
    @BindView(R.id.activity_card_summary_text_view)
    TextView txtDescription;
    @Nullable
    @BindView(R.id.txtLikesCount)
    TextView txtLikesCount;
    @BindView(R.id.ivMinMax)
    ImageView youtubeMinMax;
    @BindView(R.id.ivMuteUnmute)
    ImageView youtubeMuteUnmute;
    @BindView(R.id.youtube_player_list)
    YoutubePlayerView youtube_player_list;

    private Context context;
    /**
     * Item from the latest bindData call. It is public so videoIdOf can read the video id of any
     * visible card through that card's holder.
     */
    public ActivityItem activityItem;
    /**
     * Read once at construction from UserDBEntity.get(). The like and report handlers dereference
     * it without a null check, so they need a stored user.
     */
    private UserDBEntity currentUser;
    private HomeAdapter.Listener listener;
    private RecyclerView recyclerView;
    private final ServerAPI serverAPI;
    /**
     * Holds only the summary-formatting subscription started in bindData. Each bind replaces it,
     * and clearSubscription cancels it.
     */
    private Subscription subscription;
    private View view;
    private Lifecycle lifecycle;
    /**
     * Sound state of the embedded player: false means muted and true means unmuted. Both the mute
     * icon and the container click flip it, and playvideo resets it to false because its player
     * starts muted.
     */
    private boolean playerStatus;
    /**
     * White-label accent colour. It keeps the value from earlier binds when the presenter or its
     * colour is missing, and it is passed to Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private String valueColorWLS;

    /**
     * Caches the listener, list, context, stored user and API client once per holder, while
     * bindData runs again for each item the holder shows.
     */
    public ActivityViewHolder(View itemView, HomeAdapter.Listener listener, RecyclerView recyclerView) {
        super(itemView);
        this.listener = listener;
        this.context = itemView.getContext();
        this.currentUser = UserDBEntity.get();
        this.serverAPI = Dependencies.getServerAPI();
        this.recyclerView = recyclerView;
        view = itemView;

        // The item view's context must be a BaseActivity, because this cast throws otherwise;
        // later code casts it again for runOnUiThread and for saving images.
        lifecycle = ((BaseActivity) context).getLifecycle();
        Drawable commentIcon = AppCompatResources.getDrawable(context, R.drawable.ic_comment);
        // The comment icon is drawn to the left of the count. AppCompatResources loads it so that
        // vector drawables also work on older platform versions.
        if (txtCommentCount != null)
            txtCommentCount.setCompoundDrawablesWithIntrinsicBounds(commentIcon, null, null, null);
    }

    /**
     * Cancels the pending HTML formatting of the summary, so a late result cannot write into this
     * card once it is released or rebound.
     */
    public void clearSubscription() {
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    public void baseactivitydata(List<ActivityItem> activityItemArrayList){
        super.baseactivitydata(activityItemArrayList);
        Log.e("activity",""+activityItemArrayList.size());

    }

    @Override
    public void bindData(ActivityItem item) {

        this.activityItem = item;
        // The accent colour is read fresh on each bind from the static presenter, but it
        // overwrites valueColorWLS only when one is available.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String tempColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
            if (tempColor != null) {
                valueColorWLS = tempColor;
            }
        }

        // The listener is called with the item first, before the likes, summary and comment
        // preview are filled in.
        listener.showLoadingCommentUi(activityItem);
        setupIfTheUserLikeThisActivity(item.userLiked);
        setupNumberLikes(item.likes);

        txtCommentCount.setText(String.valueOf(activityItem.commentCount));
        if (txtDescription != null) {
            // Summary and time go into one HTML string: the summary in dark grey, a space, then
            // the text from DateUtils.getDisplayTime in smaller light grey.
            String tempSummary = "<font color=#333333>" + this.activityItem.summary + "</font> " +
                    "<font color=#9b9b9b><small>" + DateUtils.getDisplayTime(context,
                    this.activityItem.timestamp, DateUtils.DATE_TIME_SERVER_FORMAT_2) + "</small></font>";


            // Html.fromHtml runs on the io scheduler, because subscribeOn applies to the callable
            // wherever it sits in the chain. observeOn then delivers the Spanned on the main
            // thread for setText.
            subscription = Observable
                    .fromCallable(() -> Html.fromHtml(tempSummary))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(ss -> txtDescription.setText(ss), Throwable::printStackTrace);
        }

        showOptionIcon();
        // A comment count equal to the string "0" hides the preview. Any other value shows the
        // counter and fetches the comments, keyed on the first attached user and the activity id,
        // so users must not be empty here.
        if (commentCounter != null && !"0".equals(this.activityItem.commentCount)) {
            commentCounter.setVisibility(View.VISIBLE);
            commentCounter.setText(this.activityItem.commentCount);

            serverAPI.getActivityComments(this.activityItem.users.get(0).user_id, this.activityItem.activityId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                // The holder may have been rebound to another item while the request was in
                // flight. Comparing references drops such a stale reply so it cannot fill this
                // card with another activity's comments.
                if (activityItem != item) return;
                if (!response.comments.isEmpty()) {
                    cardCommentLayout.setVisibility(View.VISIBLE);
                    // Preview rules by count: one comment shows only the first pair; two show the
                    // first and the last; more than two also show loadComments with the total.
                    // With five comments, comment 0 fills the title pair, comment 4 fills the last
                    // pair, and loadComments gets 5.
                    if (response.comments.size() == 1) {
                        commentCaptionLast.setVisibility(View.GONE);
                        commentCaptionTextLast.setVisibility(View.GONE);
                        loadComments.setVisibility(View.GONE);

                        // Name and text are set only when the comment has text. The author shown
                        // is the first user attached to that comment.
                        if (!TextUtils.isEmpty(response.comments.get(0).text)) {
                            String fullName = String.format("%s %s", response.comments.get(0).users.get(0).first_name, response.comments.get(0).users.get(0).last_name);
                            commentCaptionTitle.setText(fullName);
                            commentCaptionText.setText(response.comments.get(0).text);
                        }

                    } else if (response.comments.size() == 2) {
                        loadComments.setVisibility(View.GONE);
                        commentCaptionLast.setVisibility(View.VISIBLE);
                        commentCaptionTextLast.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(response.comments.get(0).text)) {
                            String fullName = String.format("%s %s", response.comments.get(0).users.get(0).first_name, response.comments.get(0).users.get(0).last_name);
                            commentCaptionTitle.setText(fullName);
                            commentCaptionText.setText(response.comments.get(0).text);
                        }

                        // With exactly two comments, size() - 1 is 1, so this is the second
                        // comment.
                        if (!TextUtils.isEmpty(response.comments.get(response.comments.size() - 1).text)) {
                            String fullName = String.format("%s %s", response.comments.get(response.comments.size() - 1).users.get(0).first_name, response.comments.get(response.comments.size() - 1).users.get(0).last_name);
                            commentCaptionLast.setText(fullName);
                            commentCaptionTextLast.setText(response.comments.get(response.comments.size() - 1).text);
                        }
                    } else if (response.comments.size() > 2) {
                        loadComments.setVisibility(View.VISIBLE);
                        commentCaptionLast.setVisibility(View.VISIBLE);
                        commentCaptionTextLast.setVisibility(View.VISIBLE);
                        // The string resource receives the total number of comments returned, for
                        // example 3 when three come back.
                        loadComments.setText(context.getString(R.string.view_count_comments, response.comments.size()));

                        if (!TextUtils.isEmpty(response.comments.get(0).text)) {
                            String fullName = String.format("%s %s", response.comments.get(0).users.get(0).first_name, response.comments.get(0).users.get(0).last_name);
                            commentCaptionTitle.setText(fullName);
                            commentCaptionText.setText(response.comments.get(0).text);
                        }

                        if (!TextUtils.isEmpty(response.comments.get(response.comments.size() - 1).text)) {
                            String fullName = String.format("%s %s", response.comments.get(response.comments.size() - 1).users.get(0).first_name, response.comments.get(response.comments.size() - 1).users.get(0).last_name);
                            commentCaptionLast.setText(fullName);
                            commentCaptionTextLast.setText(response.comments.get(response.comments.size() - 1).text);
                        }
                    }
                }
            }, Throwable::printStackTrace);
        } else {
            // With no comments, the counter and the whole preview block are hidden so the card
            // does not keep another item's preview.
            if (commentCounter != null) {
                commentCounter.setVisibility(View.GONE);
            }
            cardCommentLayout.setVisibility(View.GONE);

        }

        // The call-to-action is hidden first and shown again only when the link has a title, so it
        // never carries over from a previous bind.
        ctaButton.setVisibility(View.GONE);
        if (this.activityItem.linkto != null && !TextUtils.isEmpty(this.activityItem.linkto.title)) {
            setupCTAButton();
        }

        if (nameTextView != null && activityItem.user != null && activityItem.users.size() > 0) {
            UserEntity info = activityItem.users.get(0);
            // The name is the first attached user's first and last name, tinted with the accent
            // colour when one is known.
            nameTextView.setText(String.format("%s %s", info.first_name, info.last_name));
            if (valueColorWLS != null) {
                nameTextView.setTextColor(Color.parseColor(valueColorWLS));
            }
        }
        if (ivSummaryIcon != null) {
            // The icon is shown only when the item names one. It is loaded through AWSUtils by
            // path and name, then tinted with the colour read again from the presenter.
            if (!TextUtils.isEmpty(item.summary_icon_name)) {
                ivSummaryIcon.setVisibility(View.VISIBLE);
                AWSUtils.displayImage(context, ivSummaryIcon, this.activityItem.summaryIconPath, this.activityItem.summary_icon_name);
                if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                    String tempColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
                    if (tempColor != null) {
                        ivSummaryIcon.setColorFilter(Color.parseColor(tempColor));
                    }
                }
            } else {
                ivSummaryIcon.setVisibility(View.GONE);
            }
        }

        // Media area choice: a badge-type related object shows only the badge background. With no
        // related object, an empty video_id shows the cover image and any other value shows the
        // embedded video.
        if (activityItem.related_object != null) {
            if (activityItem.related_object.isBadgeType()) {
                ivActionCover.setVisibility(View.GONE);
                youtube_player_list.setVisibility(View.GONE);
                rel_bg.setVisibility(View.GONE);
                youtubeMinMax.setVisibility(View.GONE);
                youtubeMuteUnmute.setVisibility(View.GONE);
                rel_youtube_parent.setVisibility(View.GONE);
                if (badgeActivityCardBackgroundLayout != null) {
                    badgeActivityCardBackgroundLayout.setVisibility(View.VISIBLE);
                    // The badge layout renders the related object's data itself.
                    badgeActivityCardBackgroundLayout.bind(activityItem.related_object.object_data);
                }
            }
        } else {
            if (TextUtils.isEmpty(this.activityItem.video_id)) {
                loadMainImage();
            } else if (!TextUtils.isEmpty(this.activityItem.video_id)) {
                loadVideo();
            }
        }

        // Avatar loading is left to the listener, which receives the target view and the bound
        // item.
        listener.loadAvatar(avatarImageView, this.activityItem);
    }

    /**
     * Card views tracked across scroll events by autoPlayPause: the card whose player was set up
     * most recently, and the one before it.
     */
    View currentFocusedLayout, oldFocusedLayout;

    /**
     * Adds a scroll listener to the given list; each call adds another one. When scrolling
     * settles, it finds the first completely visible position; -1 means none and skips everything.
     * It sets up the previously focused card's player again with that card's own video from second
     * 0, then sets up the newly focused card's player with its video.
     */
    public void autoPlayPause(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The list's layout manager must be a LinearLayoutManager, or this cast throws
                    // ClassCastException.
                    int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    Log.i("VISISBLE", index + "");
                    if (index >= 0) {
                        if (oldFocusedLayout != null) {
                            final YouTubePlayerView youTubePlayerView = oldFocusedLayout.findViewById(R.id.youtube_player_list);
                            if (youTubePlayerView != null) {
                                final String oldVideoId = videoIdOf(recyclerView, oldFocusedLayout);
                                // loadVideo is deferred to onReady, so the video id reaches the
                                // player only once it can accept it.
                                youTubePlayerView.initialize(initializedYouTubePlayer -> initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                                    @Override
                                    public void onReady() {
                                        initializedYouTubePlayer.loadVideo(oldVideoId, 0f);
                                    }
                                }), true);
                            }
                        }
                        currentFocusedLayout = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(index);
                        final YouTubePlayerView mYouTubePlayerView = currentFocusedLayout.findViewById(R.id.youtube_player_list);
                        if (mYouTubePlayerView != null) {
                            final String videoId = videoIdOf(recyclerView, currentFocusedLayout);
                            mYouTubePlayerView.initialize(initializedYouTubePlayer -> initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                                @Override
                                public void onReady() {
                                    initializedYouTubePlayer.loadVideo(videoId, 0f);
                                }
                            }), true);

                            // Only a card that contains a player becomes the remembered focus. A
                            // card without one leaves the earlier focus in place.
                            oldFocusedLayout = currentFocusedLayout;
                        }
                    }
                }
            }

        });

    }

    /**
     * Maps a child view back to its holder. Returns null when the holder is of another type or has
     * not been bound yet.
     */
    private static String videoIdOf(RecyclerView recyclerView, View layout) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(layout);
        if (holder instanceof ActivityViewHolder && ((ActivityViewHolder) holder).activityItem != null) {
            return ((ActivityViewHolder) holder).activityItem.video_id;
        }
        return null;
    }

    int percentFirst = 0;

    private int getFocusedItem(RecyclerView recyclerView) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Rect rectRecycleview = new Rect();
                    recyclerView.getGlobalVisibleRect(rectRecycleview);
                    int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    for (int visiblechild = firstVisible; visiblechild <= lastVisible; visiblechild++) {
                        Rect rectItem = new Rect();
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(visiblechild).getGlobalVisibleRect(rectItem);
                        if (rectItem.bottom >= rectRecycleview.bottom) {
                            int visibleHeight = rectRecycleview.bottom - rectItem.top;
                            percentFirst = visibleHeight * 100 / ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(visiblechild).getHeight();
                        } else {
                            int visibleHeight = rectItem.bottom - rectRecycleview.top;
                            percentFirst = visibleHeight * 100 / ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(visiblechild).getHeight();

                        }
                        if (percentFirst > 100) {
                            Log.e("percentFirst", "" + percentFirst);
                        } else {

                            Log.e("Pause", "" + percentFirst);


                        }
                    }
                }
            });
        }
        return percentFirst;
    }

    /**
     * Shows the video area in place of the cover and badge, then sets up the embedded player for
     * the bound item's video_id. It also wires the min/max icon to the detail screen, and both the
     * mute icon and the container tap to toggle sound.
     */
    public void loadVideo() {
        rel_youtube_parent.setVisibility(View.VISIBLE);
        ivActionCover.setVisibility(View.GONE);
        youtube_player_list.setVisibility(View.VISIBLE);
        if (badgeActivityCardBackgroundLayout != null) {
            badgeActivityCardBackgroundLayout.setVisibility(View.GONE);
        }
        youtubeMinMax.setVisibility(View.VISIBLE);
        youtubeMuteUnmute.setVisibility(View.VISIBLE);

        YTParams ytParams = new YTParams();
        // No autoplay, muted, no controls and small quality. Volume 100 is set so that unmuting
        // plays at full level.
        ytParams.setAutoplay(0);
        ytParams.setAutohide(0);
        ytParams.setVolume(100);
        ytParams.setMute(1);
        ytParams.setControls(0);
        ytParams.setPlaybackQuality(PlaybackQuality.small);
        youtube_player_list.setAutoPlayerHeight(context);
        // The callbacks of this player only log or do nothing. No player event changes the card's
        // views.
        youtube_player_list.initializeWithUrl(activityItem.video_id, ytParams, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                JLog.i("onReady()");
            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {
                JLog.i("onStateChange(" + state + ")");
            }

            @Override
            public void onPlaybackQualityChange(String s) {
            }

            @Override
            public void onPlaybackRateChange(String s) {
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onApiChange(String s) {
            }

            @Override
            public void onCurrentSecond(double v) {
                Log.e("second", "second");
            }

            @Override
            public void onDuration(double duration) {
                JLog.i("onDuration(" + duration + ")");
            }

            @Override
            public void logs(String s) {
                JLog.d(s);
            }

            @Override
            public void isMuteState(String muteState) {

            }
        });

        // The min/max icon opens the card detail at its comments, the same target as the comment
        // count.
        youtubeMinMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openActivityCardDetailToComment(itemView.getContext(), activityItem);
            }
        });

        // Flips playerStatus. From false (muted) it unmutes and shows the unmute drawable; from
        // true it mutes and shows the mute drawable. The container listener below does the same,
        // so either target keeps the icon and the player in step.
        youtubeMuteUnmute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerStatus == false) {
                    youtubeMuteUnmute.setImageResource(R.drawable.unmute);
                    youtube_player_list.unmuteVideo();
                    playerStatus = true;
                } else if (playerStatus == true) {
                    youtubeMuteUnmute.setImageResource(R.drawable.mute);
                    youtube_player_list.muteVideo();
                    playerStatus = false;
                }
            }
        });
        rel_youtube_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerStatus == false) {
                    youtubeMuteUnmute.setImageResource(R.drawable.unmute);
                    youtube_player_list.unmuteVideo();
                    playerStatus = true;
                } else if (playerStatus == true) {
                    youtubeMuteUnmute.setImageResource(R.drawable.mute);
                    youtube_player_list.muteVideo();
                    playerStatus = false;
                }
            }
        });
    }

    /**
     * Sets up the player again for the given item with autoplay on and muted, then pauses it as
     * soon as it is ready, leaving the video loaded but stopped. The mute icon is reset to the
     * muted drawable.
     */
    public void pauseVideo(ActivityItem item) {
        YTParams ytParams = new YTParams();
        ytParams.setAutoplay(1);
        ytParams.setAutohide(0);
        ytParams.setVolume(100);
        ytParams.setMute(1);
        ytParams.setControls(0);
        ytParams.setPlaybackQuality(PlaybackQuality.small);
        youtube_player_list.setAutoPlayerHeight(context);
        youtubeMuteUnmute.setImageResource(R.drawable.mute);
        youtube_player_list.initializeWithUrl(item.video_id, ytParams, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                JLog.i("onReady()");
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        youtube_player_list.pause();

                    }
                });

            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {
                JLog.i("onStateChange(" + state + ")");
            }

            @Override
            public void onPlaybackQualityChange(String s) {
            }

            @Override
            public void onPlaybackRateChange(String s) {
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onApiChange(String s) {
            }

            @Override
            public void onCurrentSecond(double v) {
                Log.e("second", "second");
            }

            @Override
            public void onDuration(double duration) {
                JLog.i("onDuration(" + duration + ")");
            }

            @Override
            public void logs(String s) {
                JLog.d(s);
            }

            @Override
            public void isMuteState(String muteState) {

            }
        });
    }

    private void showOptionIcon() {
        // && binds tighter than ||, so the button shows for a BE admin, for a "user" highlight not
        // flagged by me, or when photo_verify is 1.
        if (currentUser != null && currentUser.isBEadmin ||
                ("user".equals(activityItem.highlight) && !activityItem.bad_flagged_by_me) ||
                activityItem.photo_verify == 1) {
            if (ivReportButton != null) ivReportButton.setVisibility(View.VISIBLE);

        } else {
            if (ivReportButton != null) ivReportButton.setVisibility(View.GONE);

        }
        // A source_model of "badges" overrides the rule above and hides the button.
        if (!StringUtil.isEmptyString(activityItem.source_model)) {
            if ("badges".equals(activityItem.source_model) && ivReportButton != null) {
                ivReportButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counterpart of loadVideo: shows the cover and the avatar, hides every video control and the
     * badge layout, then loads the item's image URL into the cover.
     */
    private void loadMainImage() {
        rel_bg.setVisibility(View.VISIBLE);
        rel_youtube_parent.setVisibility(View.GONE);
        youtube_player_list.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);
        avatarImageView.setVisibility(View.VISIBLE);
        youtubeMinMax.setVisibility(View.GONE);
        youtubeMuteUnmute.setVisibility(View.GONE);
        if (badgeActivityCardBackgroundLayout != null) {
            badgeActivityCardBackgroundLayout.setVisibility(View.GONE);
        }
        AWSUtils.displayImage(context, ivActionCover, activityItem.getImageUrl());
    }

    /**
     * The checked state and the heart icon both follow userLiked. Any value above 0 counts as
     * liked, so 1 and 2 both show the filled heart.
     */
    private void setupIfTheUserLikeThisActivity(int userLiked) {
        cbxLikeCount.setChecked(userLiked > 0);
        if (userLiked > 0) {
            cbxLikeCount.setButtonDrawable(context.getResources().getDrawable(R.drawable.icn_big_heart));
        } else {
            cbxLikeCount.setButtonDrawable(context.getResources().getDrawable(R.drawable.icn_big_heart_empty));
        }
    }

    /**
     * Shows the call-to-action with the link title, letting auto-resizing shrink the text no lower
     * than 12. With an accent colour, the text takes that colour and the background becomes a
     * white rounded rectangle outlined in it. Without one, the button keeps its current styling.
     */
    private void setupCTAButton() {
        ctaButton.setMinTextSize(12);
        ctaButton.setVisibility(View.VISIBLE);
        ctaButton.setText(activityItem.linkto.title);

        if (valueColorWLS != null) {
            ctaButton.setTextColor(Color.parseColor(valueColorWLS));


            GradientDrawable gradientDrawable = new GradientDrawable();

            //Sets the shape of the gradientDrawable
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);

            // Putting the radius to the gradientDrawable
            gradientDrawable.setCornerRadius(7);

            // Setting the color of the gradientDrawable
            gradientDrawable.setColor(Color.WHITE);

            // Stroke color of the drawable element
            gradientDrawable.setStroke(2, Color.parseColor(valueColorWLS));

            ctaButton.setBackgroundDrawable(gradientDrawable);
        }

    }

    @Override
    public void bindEvent() {
        // A tap anywhere on the card opens the detail screen for the item bound at tap time,
        // because the lambda reads activityItem when it runs.
        itemView.setOnClickListener(view -> Navigator.openActivityCardDetail(itemView.getContext(), activityItem)
        );
    }

    @OnClick({2131363378, R.id.cbxLikeCount})
    void onLikeButtonClick() {
        if (listener != null && activityItem != null) {
            String userID = currentUser.user_id;
            // The checkbox has already toggled itself; the icon follows at once for feedback. When
            // the server replies, onNext sets the checked state and icon again from its answer.
            // currentUser must be non-null here.
            setupIfTheUserLikeThisActivity(cbxLikeCount.isChecked() ? 1 : 0);
            // likeActivity either undoes the optimistic icon at once when offline, or sends the
            // request.
            likeActivity(userID, activityItem.activityId);
        }
    }

    @Optional
    @OnClick({2131362702, 2131363938})
    void onAvatarUserClick() {
        if (listener != null && activityItem != null) {
            UserEntity info = activityItem.users.get(0);
            listener.onUserAvatarClick(info);
        }
    }

    @OnClick(R.id.txtCommentCount)
    void onCommentButtonClick() {
        Navigator.openActivityCardDetailToComment(itemView.getContext(), activityItem);
    }

    /**
     * The liker list is keyed on the first attached user's id together with the activity id.
     * Without users, the tap does nothing.
     */
    @OnClick(R.id.txtLikesCount)
    void onLikesCountClick() {
        if (activityItem.users != null && !activityItem.users.isEmpty()) {
            String userID = activityItem.users.get(0).user_id;
            Navigator.openLikerActivity(itemView.getContext(), userID, activityItem.activityId);
        }
    }


    private class GestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            ((BaseActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    youtube_player_list.pause();

                }
            });
            if (youtube_player_list.isMuted()) {
                youtubeMuteUnmute.setImageResource(R.drawable.unmute);
                youtube_player_list.unmuteVideo();
            } else {
                youtubeMuteUnmute.setImageResource(R.drawable.mute);
                youtube_player_list.muteVideo();
            }
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            if (youtube_player_list.isMuted()) {
                youtubeMuteUnmute.setImageResource(R.drawable.unmute);
                youtube_player_list.unmuteVideo();
            } else {
                youtubeMuteUnmute.setImageResource(R.drawable.mute);
                youtube_player_list.muteVideo();

            }
            return false;
        }
    }

    @OnClick(R.id.ivReportButton)
    void onReportButtonClick() {
        // The owner id is taken only when exactly one user is attached.
        String user_id = "";
        if (activityItem.users != null && activityItem.users.size() == 1) {
            user_id = activityItem.users.get(0).user_id;
        }
        // Delete is offered to a BE admin or to the card's owner. The third dialog argument tells
        // whether the card holds a video.
        boolean isEnableDeleteOption = currentUser.isBEadmin || currentUser.user_id.equals(user_id);
        // Each dialog action is forwarded: report and delete go to the listener, save goes to
        // Utils, and cancel does nothing.
        DialogFactory.createContentFlaggingDialog(context, isEnableDeleteOption, !TextUtils.isEmpty(activityItem.video_id), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                listener.reportActivity(activityItem);
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                listener.deleteActivity(activityItem);
            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                // Saving needs the holder's context to be an Activity.
                Utils.saveImageToLocal((Activity) context, activityItem);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }
        }).show();
    }


    /**
     * Sends the like toggle through a LikeActivity use case built on a new repository, a
     * JobExecutor and the UI thread. When offline, it shows a connection toast and undoes the
     * optimistic icon. For example, if the box is now checked, the call passes 0, which unchecks
     * it and shows the empty heart.
     */
    private void likeActivity(String userID, String activityId) {
        if (!CommonUtils.isNetworkOnline(itemView.getContext())) {
            Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            setupIfTheUserLikeThisActivity(cbxLikeCount.isChecked() ? 0 : 1);
            return;
        }
        LikeActivityRequest likeActivityRequest = new LikeActivityRequest();
        likeActivityRequest.activity_id = activityId;
        likeActivityRequest.user_id = currentUser.user_id;
        UserActivitiesDataRepository userActivitiesDataRepository = new UserActivitiesDataRepository(Dependencies.getServerAPI());
        LikeActivity likeActivity = new LikeActivity(userActivitiesDataRepository,
                new JobExecutor(), new UIThread());
        likeActivity.setParams(userID, activityId, likeActivityRequest);
        likeActivity.execute(new DefaultSubscriber<ActivityItem>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request undoes the optimistic change the same way the offline path
                // does.
                setupIfTheUserLikeThisActivity(cbxLikeCount.isChecked() ? 0 : 1);
            }

            @Override
            public void onNext(ActivityItem activityItem) {
                super.onNext(activityItem);
                setupIfTheUserLikeThisActivity(activityItem.userLiked);
                setupNumberLikes(activityItem.likes);
            }
        });

    }

    /**
     * likes is inserted as a string into the formatted resource text, so the server's value
     * appears as sent.
     */
    private void setupNumberLikes(String likes) {
        if (txtLikesCount != null) {
            txtLikesCount.setText(itemView.getResources()
                    .getString(R.string.recognition_wall_activity_card_number_of_likes, likes));
        }
    }

    /**
     * Builds a badge from the related object's data when it exists. Otherwise an entity with no
     * data is still passed to listener.showBadge.
     */
    @Optional
    @OnClick(R.id.badge_activity_card_layout)
    void badgeViewClicked() {
        BadgeEntity badgeEntity = new BadgeEntity();
        if (activityItem != null) {
            if (activityItem.related_object != null && activityItem.related_object.object_data != null) {
                badgeEntity.data = activityItem.related_object.object_data;
            }
        }
        listener.showBadge(new Badge(badgeEntity));
    }

    /**
     * Two routes. With a related object carrying data, it opens the badge dashboard tab for that
     * badge type. Otherwise it follows linkto, checked in order: external URL, internal web view,
     * channel post, lesson, then channel detail. The first match wins.
     */
    @OnClick(R.id.activity_card_cta_text_view)
    void onCTAButtonClick() {
        if (activityItem.related_object != null) {
            if (activityItem.related_object.object_data != null) {
                UserDBEntity userDBEntity = UserDBEntity.get();
                if (userDBEntity != null) {
                    // badge type 0 opens the first tab, type 2 the second, any other type the third
                    int badgeType = activityItem.related_object.object_data.badge_type;
                    int tab = 2;
                    if (badgeType == 0) {
                        tab = 0;
                    } else if (badgeType == 2) {
                        tab = 1;
                    }
                    // The dashboard opens for the stored user's id, not for the card's author.
                    Navigator.navigateToBadgeDashboard(context, tab, userDBEntity.user_id);
                }
            }
        } else {
            ActivityItem.ObjectID object_id = activityItem.object_id;
            ActivityItem.LinkTo linkto = activityItem.linkto;
            if (linkto != null) {
                if (linkto.isExternalLink()) {
                    Navigator.openWebExternalURL(context, activityItem.linkto.url);
                } else if (linkto.isInternalLink()) {
                    Navigator.openSkyLabWebView(context, activityItem.linkto.url);
                } else if (linkto.isChannel() && object_id.isChannelPost()) {
                    listener.onCTAChannelPublished(object_id.channel_id, object_id.channel_title, object_id.post_id);
                } else if (linkto.isPostLesson()) {
                    listener.onCTATrainingPublished(linkto.level_id, linkto.tier_id, linkto.tier_title, linkto.post_id);
                } else if ("channel".equals(linkto.value) && object_id.isChannel()) {
                    Navigator.openChannelDetail(itemView.getContext(), object_id.channel_id);
                }
            }
        }


    }

    /**
     * Routes by object_id kind: a channel opens its detail; a training post goes to the listener
     * with the lesson fields from linkto; a channel post goes to the listener with its channel and
     * post. Other kinds and a missing object_id do nothing.
     */
    @OnClick(2131361832)
    void onSummaryClick() {
        ActivityItem.ObjectID object_id = activityItem.object_id;
        ActivityItem.LinkTo linkto = activityItem.linkto;
        if (object_id != null) {
            if (object_id.isChannel()) {
                Navigator.openChannelDetail(context, object_id.channel_id);
            } else if (object_id.isTrainingPost()) {
                listener.onCTATrainingPublished(linkto.level_id, linkto.tier_id, linkto.tier_title, linkto.post_id);
            } else if (object_id.isChannelPost()) {
                listener.onCTAChannelPublished(object_id.channel_id, object_id.channel_title, object_id.post_id);
            }
        }
    }

    /**
     * Sets up the player again for the given item with autoplay, muted and without controls, then
     * calls play once it is ready. The mute icon is reset here.
     */
    public void playvideo(ActivityItem item) {
        YTParams ytParams = new YTParams();
        ytParams.setAutoplay(1);
        ytParams.setAutohide(0);
        ytParams.setVolume(100);
        ytParams.setMute(1);
        ytParams.setControls(0);
        ytParams.setPlaybackQuality(PlaybackQuality.small);
        youtube_player_list.setAutoPlayerHeight(context);
        youtubeMuteUnmute.setImageResource(R.drawable.mute);

        youtube_player_list.initializeWithUrl(item.video_id, ytParams, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                JLog.i("onReady()");
                // Matches setMute(1) above, so the next tap on the icon or the container unmutes.
                playerStatus = false;
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        youtube_player_list.play();
                    }
                });
            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {
                JLog.i("onStateChange(" + state + ")");
            }

            @Override
            public void onPlaybackQualityChange(String s) {
            }

            @Override
            public void onPlaybackRateChange(String s) {
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onApiChange(String s) {
            }

            @Override
            public void onCurrentSecond(double v) {
                Log.e("second", "second");
            }

            @Override
            public void onDuration(double duration) {
                JLog.i("onDuration(" + duration + ")");
            }

            @Override
            public void logs(String s) {
                JLog.d(s);
            }

            @Override
            public void isMuteState(String muteState) {
                JLog.i(muteState);
            }
        });
    }

}
