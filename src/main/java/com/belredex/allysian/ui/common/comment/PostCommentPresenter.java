/*
 * Sends a new comment to the server and edits an existing one, then reports each outcome to the
 * bound View. Channel comments go through the server API, and training comments go through the
 * training repository. Each call reads the view once at its start and builds a request body. It
 * then adds an RxJava subscription to the inherited subscriptions set, so the network work runs on
 * the io scheduler and results arrive on the Android main thread. On success the post methods copy
 * the reply and its first user into a TComment.Comment before handing it to the view.
 */
package com.belredex.allysian.ui.common.comment;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CommentRequest;
import com.belredex.allysian.data.api.models.PostMyCommentRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostCommentPresenter extends Presenter<PostCommentPresenter.View> {
    /**
     * Taken from Dependencies in the constructor rather than injected, and used by
     * postChannelComment and editComment.
     */
    private ServerAPI serverAPI;
    /**
     * Only postTrainingComment goes through this repository.
     */
    private TrainingRepository trainingRepository;

    PostCommentPresenter(TrainingRepository repository) {
        trainingRepository = repository;
        serverAPI = Dependencies.getServerAPI();
    }

    /**
     * When no stored user exists, the method returns before any request or view callback, so the
     * UI gets neither a loading signal nor a failure signal.
     */
    void postChannelComment(String channelId, String itemId, String commentContent) {
        final View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();

        if (userDBEntity == null) {
            return;
        }

        // The stored user's id becomes the author in the body, and itemId is passed both in the
        // body and as a path argument beside channelId.
        PostMyCommentRequest postActivityRequest = new PostMyCommentRequest(userDBEntity.user_id, itemId, commentContent);
        // Added to the inherited subscriptions set, where every request of this presenter is
        // tracked.
        subscriptions.add(serverAPI.postMyComment(channelId, itemId, postActivityRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) {
                        view.showLoadingUI();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Results are dropped when no view was bound at the moment the call started,
                    // and a view bound later is never told.
                    if (view != null) {
                        TComment.Comment comment = new TComment.Comment();
                        comment.id = response.id;

                        TComment.User user = new TComment.User();
                        // Assumes the reply lists at least one user, and only the first is copied.
                        // Its id goes into user_id here, while postTrainingComment writes it to id
                        // and also copies gender, language, city and timezone.
                        MyComment.User responseUser = response.users.get(0);

                        user.user_id = responseUser.id;
                        user.bio = responseUser.bio;
                        user.block_invites = responseUser.block_invites;
                        user.first_name = responseUser.first_name;
                        user.last_name = responseUser.last_name;
                        user.location = responseUser.location;
                        user.image_name = responseUser.image_name;
                        user.image_name_large = responseUser.image_name_large;
                        user.image_name_med = responseUser.image_name_med;
                        user.image_name_small = responseUser.image_name_small;
                        user.image_path = responseUser.image_path;

                        comment.user = user;
                        comment.text = response.text;
                        comment.timestamp = response.timestamp;

                        // The comment is delivered before the spinner is hidden, whereas
                        // editComment hides the spinner first.
                        view.postCommentSuccess(comment);
                        view.hideLoadingUI();
                    }
                }, e -> {
                    if (view != null) {
                        // Only the throwable's message reaches the view, and it can be null for
                        // exceptions created without one.
                        view.postCommentFail(e.getMessage());
                        view.hideLoadingUI();
                    }
                }));
    }

    /**
     * Follows the same flow as postChannelComment but posts through the training repository with
     * module, page and challenge ids. pageId also serves as the item id in the request body.
     */
    void postTrainingComment(String moduleId, String pageId, String challengeId, String commentContent) {
        final View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();

        if (userDBEntity == null) {
            return;
        }

        PostMyCommentRequest postActivityRequest = new PostMyCommentRequest(userDBEntity.user_id, pageId, commentContent);
        subscriptions.add(trainingRepository.postMyTrainingComment(moduleId, pageId, challengeId, postActivityRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (view != null) {
                        view.showLoadingUI();
                    }
                })
                .subscribe(response -> {
                    if (view != null) {
                        TComment.Comment comment = new TComment.Comment();
                        comment.id = response.id;

                        TComment.User user = new TComment.User();
                        MyComment.User responseUser = response.users.get(0);

                        user.id = responseUser.id;
                        user.bio = responseUser.bio;
                        user.gender = responseUser.gender;
                        user.block_invites = responseUser.block_invites;
                        user.first_name = responseUser.first_name;
                        user.last_name = responseUser.last_name;
                        user.language = responseUser.language;
                        user.location = responseUser.location;
                        user.image_name = responseUser.image_name;
                        user.image_name_large = responseUser.image_name_large;
                        user.image_name_med = responseUser.image_name_med;
                        user.image_name_small = responseUser.image_name_small;
                        user.image_path = responseUser.image_path;
                        user.city = responseUser.city;
                        user.timezone = responseUser.timezone;

                        comment.user = user;
                        comment.text = response.text;
                        comment.timestamp = response.timestamp;

                        view.postCommentSuccess(comment);
                        view.hideLoadingUI();
                    }
                }, e -> {
                    if (view != null) {
                        view.postCommentFail(e.getMessage());
                        view.hideLoadingUI();
                    }
                }));
    }

    /**
     * Unlike the post methods, this needs no stored user and shows the loading UI right away
     * instead of on subscribe. type, itemId and commentId are passed straight to updateComment.
     */
    void editComment(String itemId, String commentId, String newComment, String type) {
        final View view = view();
        if (view != null) {
            view.showLoadingUI();
        }
        CommentRequest commentRequest = new CommentRequest(newComment);
        subscriptions.add(
                serverAPI.updateComment(type, itemId, commentId, commentRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (view != null) {
                                view.hideLoadingUI();
                                // The spinner is hidden before the result is reported.
                                view.editCommentSuccess();
                            }
                        }, e -> {
                            if (view != null) {
                                view.hideLoadingUI();
                                view.editCommentFail();
                            }
                        })
        );
    }

    /**
     * Result callbacks arrive on the main thread through observeOn, and postCommentSuccess
     * receives a TComment.Comment from both post methods.
     */
    public interface View extends MvpView {

        <T> void postCommentSuccess(T comment);

        void postCommentFail(String error);

        void showLoadingUI();

        void hideLoadingUI();

        void editCommentSuccess();

        void editCommentFail();
    }

    /**
     * Shape of a posted comment as the post methods read it: id, text, timestamp, and the users
     * list whose first entry supplies the author.
     */
    public class MyComment {
        public String id;
        public String text;
        public String user;
        public String timestamp;
        public List<User> users;
        public boolean active;

        /**
         * Author record; the post methods copy a subset into TComment.User and skip fields such as
         * phone, email, sign_ups and shares.
         */
        public class User {
            public String id;
            public String phone;
            public String email;
            public String image_name;
            public String image_name_small;
            public String image_name_med;
            public String image_name_large;
            public String first_name;
            public String last_name;
            public String location;
            public String generation;
            public String bio;
            public String state;
            public String language;
            public String timezone;
            public String country;
            public String user_id;
            public String image_path;
            public int sign_ups;
            public int ripples;
            public boolean block_invites;
            public String city;
            public int gender;
            public int shares;
        }
    }

}
