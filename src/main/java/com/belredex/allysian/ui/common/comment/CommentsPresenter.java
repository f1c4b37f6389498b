/*
 * Drives the activity-comments screen: it loads comments for a user and activity pair, posts,
 * reports and deletes comments, and pushes live comment events from a socket to the view. Each
 * network call runs on the io scheduler, delivers on the main thread, and its subscription is
 * added to the inherited subscriptions collection. loadComments stores userId and activityId from
 * the bundle, and postComment, reportActivity and the socket filter read them, so loadComments
 * must run first or those calls use null ids. Every action returns without work when no view is
 * bound.
 */
package com.belredex.allysian.ui.common.comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.PostCommentRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.SocketManager;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DateUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class CommentsPresenter extends Presenter<CommentsPresenter.View> {

    /**
     * Set only by loadComments when both bundle keys are present; shared with post, report and the
     * socket event filter.
     */
    private String userId;
    private String activityId;

    /**
     * The view also acts as CommentAdapter.Listener and pull-to-refresh listener, so one object
     * handles list item actions and refreshes.
     */
    public interface View extends MvpView, CommentAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {
        void showLoadingCommentUi();

        void showErrorCommentUi(@NonNull Throwable error);

        void showComments(@NonNull List<Comment> comments);

        void showLoadingPostComment(boolean isLoading);

        void addNewComment(Comment comment, boolean disappearAfterSeconds);

        void deleteCommentSuccess();

        void deleteCommentFail();
    }

    private ServerAPI serverAPI;
    private UserActivitiesRepository userActivitiesRepository;
    private SocketManager socketManager;

    /**
     * Only the repository is passed in; the server API and socket manager come from Dependencies.
     */
    CommentsPresenter(UserActivitiesRepository repository) {
        serverAPI = Dependencies.getServerAPI();
        socketManager = Dependencies.getSocketManager();
        userActivitiesRepository = repository;
    }

    void loadComments(Bundle bundle) {
        CommentsPresenter.View view = view();
        if (view != null) {
            view.showLoadingCommentUi();
            // Both keys are required; if either is missing no request is made and the view gets an
            // error with an empty message.
            if (bundle.containsKey("arg_user_id")
                    && bundle.containsKey("arg_activity_id")) {

                userId = bundle.getString("arg_user_id");
                activityId = bundle.getString("arg_activity_id");

                subscriptions.add(userActivitiesRepository.getActivityComments(userId, activityId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(response -> {
                            // Newest comments first
                            Collections.sort(response.comments, (c1, c2) -> {
                                // Because map follows observeOn, this sort runs on the main
                                // thread.
                                Date date = DateUtils.dateFromString(c1.timestamp, DateUtils.DATE_TIME_SERVER_FORMAT_2);
                                Date date2 = DateUtils.dateFromString(c2.timestamp, DateUtils.DATE_TIME_SERVER_FORMAT_2);

                                // Comparing date2 to date reverses the natural order, so a comment
                                // at 10:05 sorts before one at 09:00; if either timestamp fails to
                                // parse, the pair is treated as equal.
                                return (date2 == null || date == null) ? 0 : date2.compareTo(date);
                            });
                            // The response's own list is returned, sorted in place.
                            return response.comments;
                        })
                        .subscribe(view::showComments, view::showErrorCommentUi));
            } else {
                view.showErrorCommentUi(new Throwable(""));
            }
        }
    }

    void postComment(String commentContent) {
        CommentsPresenter.View view = view();
        if (view != null) {
            view.showLoadingPostComment(true);
            PostCommentRequest postCommentRequest = new PostCommentRequest();
            postCommentRequest.text = commentContent;
            postCommentRequest.activity_id = activityId;

            // The request's user_id comes from the locally stored user, not from the userId path
            // argument; it is an empty string when no user is stored.
            UserDBEntity userDBEntity = UserDBEntity.get();
            if (userDBEntity == null) {
                postCommentRequest.user_id = "";
            } else {
                postCommentRequest.user_id = userDBEntity.user_id;
            }

            subscriptions.add(userActivitiesRepository.postCommentActivity(userId, activityId, postCommentRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((comment) -> view.addNewComment(comment, false), (e) -> {
                        view.showLoadingPostComment(false);
                        Toast.makeText(view.getContext(), R.string.error_post_comment, Toast.LENGTH_SHORT).show();
                    }));
        }
    }

    public void reportActivity(int reportType) {
        View view = view();
        if (view == null) return;

        // The outcome is shown only as a toast either way; the view's state is not changed.
        subscriptions.add(userActivitiesRepository.reportActivity(userId, activityId, reportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (body) -> Toast.makeText(view.getContext(), R.string.report_activity, Toast.LENGTH_SHORT).show(),
                        (e) -> Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show()
                ));
    }

    public void deleteComment(String itemId, String commentId) {
        View view = view();
        if (view == null) return;

        // Calls the server API directly with parent type "activity", using the caller's itemId
        // instead of the stored activityId.
        subscriptions.add(serverAPI.deleteComment("activity", itemId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (body) -> view.deleteCommentSuccess(),
                        (e) -> view.deleteCommentFail()
                ));
    }

    void listenSocketEvent() {
        View view = view();
        if (view == null) return;

        // Only events for the current activityId that isMyEvent does not flag reach the view.
        SimpleListener listener = new SimpleListener() {
            @Override
            public void onCommentEvent(CommentEvent commentEvent) {
                if (commentEvent.isCommentActivity(activityId)
                        && !commentEvent.isMyEvent()) {
                    // Socket comments are added with disappearAfterSeconds true, unlike comments
                    // posted from this screen.
                    view.addNewComment(commentEvent.data, true);
                }
            }
        };
        // The listener captures the view bound at this call, so it keeps delivering to that view
        // object.
        socketManager.connect(listener);
    }
}
