/*
 * Drives the detail screen for one activity card. It loads the card either as a contest photo or
 * as a user activity, then loads its comments, and runs the card's actions: commenting, liking,
 * reporting, deleting, and checking linked channel or training posts. Every request uses the pair
 * cardUserId and cardActivityId; loading a card, a sticky ActivityItem event or a contest response
 * can overwrite that pair. bindView has to run before loadData, listenSocketEvent and the actions,
 * because each of them captures view() when called and drops its results if the view was null
 * then. Selfie upload progress reaches the view through RxBusPublish, and created items and
 * pending comments arrive as sticky EventBus events.
 */
package com.belredex.allysian.ui.card;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AvatarHighlightReponse;
import com.belredex.allysian.data.api.models.LikeActivityRequest;
import com.belredex.allysian.data.api.models.PostCommentRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.event_bus.broadcast.ListenerLockChat;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.event_bus.rxbus.events.CancelSelfiePostEvent;
import com.belredex.allysian.event_bus.rxbus.events.ErrorUploadSelfieEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieStateEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieUploadProgressEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieUploadingState;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.event_bus.socket.SocketManager;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.services.PostSelfieService;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.common.comment.CommentAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Owns two event channels at once: the greenrobot EventBus for the annotated subscribers, and
 * RxBusPublish for selfie upload events. It also keeps each network call in the inherited
 * subscriptions container.
 */
public class CardDetailsPresenter extends Presenter<CardDetailsPresenter.View> {

    /**
     * Static, so every instance shares these ids and the last writer wins. Each instance keeps its
     * own copy below; the socket callbacks read it when an event arrives, not when the listener
     * was set up.
     */
    @Nullable public static String activityId;
    @Nullable public static String userId;
    /**
     * Stays null or empty while a selfie is still uploading; postComment relies on that to send
     * the comment through PostSelfieService instead of the API.
     */
    @Nullable private String cardActivityId;
    @Nullable private String cardUserId;

    private ServerAPI serverAPI;
    private SocketManager socketManager;
    private UserActivitiesRepository userActivitiesRepository;
    private UserProfileRepository userProfileRepository;
    private ChannelRepository channelRepository;
    private TrainingRepository trainingRepository;
    private ContestsRepository contestsRepository;

    private RxBusPublish bus;
    /**
     * A non-empty selfieFilePath marks a screen opened for a selfie post. contest_id and photo_id
     * are set only by setDataFromContest and select the contest load path in loadData.
     */
    private String selfieFilePath, contest_id, photo_id;
    /**
     * Holds the last state value received in a SelfieStateEvent; the view gets the same value
     * through updateUploadState.
     */
    private int currentState;

    /**
     * Writes the ids both to the shared static fields and to this instance's copies. ServerAPI and
     * SocketManager come from Dependencies, not from the caller.
     */
    CardDetailsPresenter(String userId, String activityId, TrainingRepository trainingRepository, ContestsRepository contestsRepository, ChannelRepository channelRepository, UserActivitiesRepository userActivitiesRepository, UserProfileRepository userProfileRepository, String selfieFilePath) {
        CardDetailsPresenter.userId = userId;
        CardDetailsPresenter.activityId = activityId;
        this.cardUserId = userId;
        this.cardActivityId = activityId;
        this.selfieFilePath = selfieFilePath;
        this.serverAPI = Dependencies.getServerAPI();
        this.socketManager = Dependencies.getSocketManager();
        this.userActivitiesRepository = userActivitiesRepository;
        this.userProfileRepository = userProfileRepository;
        this.channelRepository = channelRepository;
        this.trainingRepository = trainingRepository;
        this.contestsRepository = contestsRepository;
        this.bus = RxBusPublish.getInstance();
    }

    @Override
    public void bindView(@NonNull View view) {
        super.bindView(view);
        // Registering can deliver a pending sticky ActivityItem or Comment straight away, so
        // super.bindView must already have run for view() to return this view inside those
        // handlers.
        EventBus.getDefault().register(this);

        // Dispatches on the event's runtime type. Only upload progress, upload error and upload
        // state events are handled; any other bus event falls through and is ignored.
        subscriptions.add(bus.toObservable().subscribe(event -> {
                    if (event instanceof SelfieUploadProgressEvent) {
                        int percent = ((SelfieUploadProgressEvent) event).getPercent();
                        Timber.d("--------> SelfieProgress --- " + percent);
                        view.updateUploadProgress(percent);
                    } else if (event instanceof ErrorUploadSelfieEvent) {
                        Timber.e("--------> ErrorUploadSelfieEvent <------- ");
                        // Publishes a reset to UNDEFINED_STATE on the same bus before the error is
                        // shown, so state listeners drop the in-progress state.
                        bus.send(new SelfieStateEvent(SelfieUploadingState.UNDEFINED_STATE.getValue()));
                        view.showErrorSelfieUpload();
                    } else if (event instanceof SelfieStateEvent) {
                        currentState = ((SelfieStateEvent) event).getState();
                        Timber.e("--------> SelfieStateEvent <------- " + ((SelfieStateEvent) event).getState());
                        view.updateUploadState(currentState);
                    }
                },
                throwable -> {
                    throwable.printStackTrace();
                }));
    }

    @Override
    public void unbindView(@NonNull View view) {
        super.unbindView(view);
        // Stops EventBus delivery for this presenter; the handlers annotated with Subscribe no
        // longer fire after this.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unregisters from EventBus but leaves the view bound, so the RxBus subscription and network
     * callbacks still reach the view.
     */
    public void unSubscribeEvents(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must be called before loadData for the contest path to be taken; both ids must be non-empty
     * for loadData to use them.
     */
    void setDataFromContest(String contest_id, String photo_id){
        this.contest_id = contest_id;
        this.photo_id = photo_id;
    }
    
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onActivityItemCreated(ActivityItem item) {
        // Removing the sticky event stops it from being delivered again on a later register, for
        // example to a presenter created after a configuration change.
        EventBus.getDefault().removeStickyEvent(item);
        // Chained assignment updates this instance and the static copy together. The owner id
        // comes from the first entry of users, so an empty list would make get(0) throw.
        cardActivityId = activityId = item.activityId;
        cardUserId = userId = item.users.get(0).user_id;
        // Runs before the view check, so the comment request always uses the new ids; only the UI
        // calls depend on a bound view.
        loadComments();
        View view = view();
        if (view != null) {
            view.showActivityContentUi(item);
            view.postComplited();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPendingCommendSent(Comment postComment) {
        // Consumes the sticky comment so it is handled once, then reloads the whole list with the
        // loading indicator shown.
        EventBus.getDefault().removeStickyEvent(postComment);
        loadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfiePostServiceError(PostSelfieService.Error error) {
        View view = view();
        if (view != null) {
            view.showErrorCommentUi(error.text);
        }
    }

    void loadData() {
        // TextUtils.isEmpty treats null and "" alike. For example, contest_id "7" with photo_id
        // null takes the activity-details path.
        if(!TextUtils.isEmpty(contest_id) && !TextUtils.isEmpty(photo_id)){
            getActivitySelfie(contest_id, photo_id);
        } else {
            loadActivityDetails();
        }
    }

    private void loadActivityDetails() {
        // The view is captured once. If it is null here, the request still runs but every result
        // below is discarded.
        final View view = view();
        if (view != null) {
            view.showLoadingProgressBarUI();
        }

        subscriptions.add(userActivitiesRepository
                .getActivityDetails(cardUserId, cardActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // Only the activity id is refreshed from the response; cardUserId keeps the
                    // value the screen was opened with.
                    cardActivityId = activityId = item.activityId;
                    if (view != null) {
                        view.hideLoadingProgressBarUI();
                        view.showActivityContentUi(item);
                        // Comments are requested only while a view was captured, and only after
                        // the card has loaded successfully.
                        loadComments();
                    }
                    }, e -> {
                    if (view != null) {
                        view.hideLoadingProgressBarUI();
                        view.showErrorCommentUi(e);
                    }
                })
        );
    }

    private void getActivitySelfie(String contest_id, String photo_id){
        final View view = view();
        // The offline check needs a view for its Context. When offline it shows a dialog and
        // returns before any progress bar is shown.
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            DialogFactory.createInfo(view.getContext(), view.getContext().getString(R.string.errors_connection)).show();
            return;
        }
        if (view != null) {
            view.showLoadingProgressBarUI();
        }
        subscriptions.add(contestsRepository.getActivityVoting(contest_id, photo_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selfiesResponse -> {
                    if (view != null) {
                        view.hideLoadingProgressBarUI();
                        view.showActivityContentUi(selfiesResponse.result);
                        // The ids are taken from the contest response only inside the view check,
                        // so with no captured view they keep their previous values.
                        cardActivityId = activityId = selfiesResponse.result.activityId;
                        cardUserId = userId = selfiesResponse.result.users.get(0).user_id;
                        loadComments();
                    }
                }, e -> {
                    if (view != null) {
                        view.hideLoadingProgressBarUI();
                        view.showErrorCommentUi(e);
                    }
                }));
    }

    public void loadComments() {
        loadComments(true);
    }

    /**
     * isShow false refreshes the list without the loading state. The no-argument overload always
     * passes true.
     */
    public void loadComments(boolean isShow) {
        final View view = view();
        if (view != null && isShow) {
            view.showLoadingCommentUi();
        }

        // Reads the ids when called, so a reload after a card loads uses that card's ids.
        subscriptions.add(userActivitiesRepository.getActivityComments(cardUserId, cardActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // newest comments first
                    Collections.sort(response.comments, (comment, otherComment) -> {
                        // The map step comes after observeOn, so parsing and sorting run on the
                        // main thread. Both timestamps are parsed with DATE_TIME_SERVER_FORMAT_2.
                        Date dateFrom = DateUtils.dateFromString(comment.timestamp, DateUtils.DATE_TIME_SERVER_FORMAT_2);
                        Date dateTo = DateUtils.dateFromString(otherComment.timestamp, DateUtils.DATE_TIME_SERVER_FORMAT_2);
                        if (dateTo != null && dateFrom != null) {
                            // Comparing dateTo against dateFrom reverses the order. For example,
                            // 10:00 against 11:00 gives a positive result, so the 11:00 comment is
                            // placed first.
                            return dateTo.compareTo(dateFrom);
                        }
                        // If either timestamp fails to parse, the pair compares as equal instead
                        // of throwing.
                        return 0;
                    });
                    // The list is sorted in place, and that same list is what the view receives.
                    return response.comments;
                })
                .subscribe(comments -> {
                    if (view != null) {
                        view.showComments(comments);
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorCommentUi(e);
                    }
                })
        );
    }

    void postComment(String text) {
        final View view = view();
        // Takes the service path only when three things hold: the view is a Context that can start
        // the service, a selfie file exists, and no activity id has come back yet.
        if (view instanceof Context &&
                !TextUtils.isEmpty(selfieFilePath) &&
                TextUtils.isEmpty(cardActivityId)) {
            // selfie not posted yet: let the upload service attach the comment
            Intent intent = new Intent((Context) view, PostSelfieService.class);
            intent.setAction("add_comment");
            intent.putExtra("text", text);
            ((Context) view).startService(intent);
        } else {
            if (view != null) {
                view.showLoadingPostComment(true);
            }
            PostCommentRequest request = new PostCommentRequest();
            request.text = text;
            request.activity_id = cardActivityId;
            UserDBEntity userDBEntity = UserDBEntity.get();
            // With no locally stored user, the request is sent with an empty user_id instead of
            // failing.
            request.user_id = userDBEntity == null ? "" : userDBEntity.user_id;

            subscriptions.add(userActivitiesRepository.postCommentActivity(cardUserId, cardActivityId, request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(comment -> {
                        if (view != null) {
                            // isLive false marks a comment the user just posted; comments pushed
                            // through the socket pass true.
                            view.addNewComment(comment, false);
                        }
                    }, e -> {
                        if (view != null) {
                            view.showLoadingPostComment(false);
                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_comment), Toast.LENGTH_SHORT).show();
                        }
                    })
            );
        }
    }

    /**
     * Shows no loading indicator; the view learns the outcome only through updateLikeUi or
     * errorLike.
     */
    void likeActivity() {
        final View view = view();
        LikeActivityRequest request = new LikeActivityRequest();
        request.activity_id = cardActivityId;
        UserDBEntity userDBEntity = UserDBEntity.get();
        request.user_id = userDBEntity == null ? "" : userDBEntity.user_id;

        subscriptions.add(userActivitiesRepository.likeActivity(cardUserId, cardActivityId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        // isInit true marks the server's own like response; socket updates pass
                        // false.
                        view.updateLikeUi(true, response.likes, response.userLiked);
                    }
                }, e -> {
                    if (view != null) {
                        view.errorLike(e);
                    }
                })
        );
    }

    public void reportActivity() {
        final View view = view();
        subscriptions.add(userActivitiesRepository.reportActivity(cardUserId, cardActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (view != null) {
                        view.showFlagContentSuccess();
                    }
                }, e -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    void reportComment(int commentId) {
        final View view = view();
        // Uses the three-argument overload of reportActivity to report one comment of the current
        // card. Its failure message is the same one the activity report uses.
        subscriptions.add(userActivitiesRepository.reportActivity(cardUserId, cardActivityId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (view != null) {
                        view.showReportCommentSuccess();
                    }
                }, e -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    void reportUserHighlightActivity(){
        final View view = view();
        UserDBEntity me = UserDBEntity.get();
        // Without a locally stored user there is no reporter id, so the call returns without any
        // feedback.
        if(me == null){
            return;
        }
        // Reports the card owner's image upload on behalf of the local user and passes the full
        // response to the view.
        subscriptions.add(userProfileRepository.reportUserImageUpload(me.user_id, cardUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (view != null) {
                        view.showFlagContentSuccessAvatarHighlight(success);
                    }
                }, e -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }


    void openLikerActivity() {
        final View view = view();
        if (view != null) {
            // Opens the likers screen with the ids current at the time of the call.
            Navigator.openLikerActivity(view.getContext(), cardUserId, cardActivityId);
        }
    }

    void openCommentsActivity() {
        final View view = view();
        if (view != null) {
            Navigator.openCommentsActivity(view.getContext(), cardUserId, cardActivityId);
        }
    }

    void listenSocketEvent() {
        final View view = view();
        // The view is captured when connect is called. Each callback checks cardActivityId when
        // its event arrives, so events for other activities are ignored.
        socketManager.connect(new SimpleListener() {
            @Override
            public void onLikeEvent(LikeEvent event) {
                // Only events for this card's activityId that come from other users update
                // the like count.
                if (view != null && event.isLikActivity(cardActivityId) && !event.isMyEvent()) {
                    view.updateLikeUi(false, event.data.count, event.data.like);
                }
            }

            @Override
            public void onCommentEvent(CommentEvent event) {
                if (view != null && event.isCommentActivity(cardActivityId)) {
                    // Comments pushed through the socket are added as live, including ones the
                    // user wrote, since no isMyEvent check is made here.
                    view.addNewComment(event.data, true);
                }
            }
        });
    }

    public void deleteActivity() {
        final View view = view();
        // Deletes the card itself. Success and failure go to the view, but the ids are left
        // unchanged.
        subscriptions.add(userActivitiesRepository.deleteActivity(cardUserId, cardActivityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.showDeleteContentSuccess();
                    }
                }, e -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_delete_activity), Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    public void deleteComment(String activity_id, String comment_id) {
        final View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        // Uses the activity_id argument, not cardActivityId, with the fixed type "activity". The
        // progress bar is hidden on both success and failure.
        subscriptions.add(serverAPI.deleteComment("activity", activity_id, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.deleteCommentSuccess();
                        view.hideProgressBar();
                    }
                }, e -> {
                    if (view != null) {
                        view.deleteCommentFail();
                        view.hideProgressBar();
                    }
                })
        );
    }

    void checkChannelsPublished(String channel_id, String channel_name, String post_id) {
        final View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        // Integer.parseInt runs before the request is subscribed, so a non-numeric id throws
        // NumberFormatException to the caller after the progress bar is already shown.
        subscriptions.add(channelRepository.getChannelPostDetails(Integer.parseInt(channel_id), Integer.parseInt(post_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postDetail -> {
                    if (view != null) {
                        // Navigation needs both the post and its channel to be published; if
                        // either flag is false the post is reported as unpublished.
                        if (postDetail.is_published && postDetail.channel.is_published) {
                            view.goToChannels(channel_id, channel_name, post_id);
                        } else {
                            view.showUnPublished();
                        }
                        view.hideProgressBar();
                    }
                }, e -> {
                    if (view != null) {
                        // A failure whose message contains "404" is treated as an unpublished
                        // post. Any other failure, or one with a null message, shows the generic
                        // error.
                        if (e.getMessage() != null && e.getMessage().contains("404")) {
                            view.showUnPublished();

                        } else {
                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();

                        }
                        view.hideProgressBar();

                    }
                })
        );
    }

    void checkTrainingPublished(String levelId, String tierId, String tierName, String postId) {
        final View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        // tierName is not sent to the server; it is only passed on to navigation.
        subscriptions.add(trainingRepository.getTrainingPostDetail(levelId, tierId, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postDetail -> {
                    if (view != null) {
                        // Only the first element of the response is checked. If any one of four
                        // conditions holds, the training is locked: the post is unpublished, the
                        // post is locked, its level is unpublished, or its tier is unpublished.
                        if (!postDetail.get(0).is_published || postDetail.get(0).locked || !postDetail.get(0).level.is_published ||
                                !postDetail.get(0).tier.is_published) {
                            view.lockedTraining();
                        } else {
                            view.goToTraining(levelId, tierId, tierName, postId);
                        }
                        view.hideProgressBar();
                    }
                }, e -> {
                    if (view != null) {
                        view.hideProgressBar();
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    public void cancelPost() {
        // Publishes the cancel request on RxBusPublish; this presenter changes no state of its own
        // here.
        bus.send(new CancelSelfiePostEvent());
    }

    /**
     * Lists the callbacks this presenter drives; it also takes on the comment adapter and
     * lock-chat listener contracts.
     */
    public interface View extends MvpView, CommentAdapter.Listener, ListenerLockChat.ListenerLock {

        void showLoadingActivityUi();

        void showActivityContentUi(ActivityItem activityItem);

        void showErrorActivityUi(@NonNull Throwable e);


        void showLoadingCommentUi();

        void showCommentUI();

        void showComments(@NonNull List<Comment> comments);

        void showErrorCommentUi(@NonNull String error);

        void showErrorCommentUi(@NonNull Throwable e);


        void showLoadingProgressBarUI();

        void hideLoadingProgressBarUI();


        void showFlagContentSuccess();

        void showReportCommentSuccess();

        void showFlagContentSuccessAvatarHighlight(@NonNull AvatarHighlightReponse response);


        void showLoadingPostComment(boolean show);

        /**
         * isLive separates comments pushed through the socket (true) from ones the user has just
         * posted (false).
         */
        void addNewComment(Comment comment, boolean isLive);

        void postComplited();

        /**
         * isInit is true for the server's like response and false for socket updates; likes
         * arrives as a String and liked as an int.
         */
        void updateLikeUi(boolean isInit, String likes, int liked);

        void errorLike(@NonNull Throwable throwable);

        void showDeleteContentSuccess();

        void deleteCommentSuccess();

        void deleteCommentFail();

        void hideProgressBar();

        void showProgressBar();

        void showUnPublished();

        void goToChannels(String channelId, String channelName, String postId);

        void goToTraining(String levelId, String tierId, String tierName, String postId);

        void lockedTraining();

        /**
         * Receives the raw int values carried by SelfieStateEvent, including UNDEFINED_STATE after
         * an upload error.
         */
        void updateUploadState(int state);

        void updateUploadProgress(int progress);

        void showErrorSelfieUpload();

    }
}
