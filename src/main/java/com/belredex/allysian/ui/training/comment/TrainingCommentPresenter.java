/*
 * Loads, reports and deletes training comments for one screen. Each call runs on the io scheduler
 * and delivers its result on the Android main thread. Every method reads the current view once,
 * adds its subscription to the inherited subscriptions collection, and reports loading, success or
 * failure through the View interface. The View doubles as the adapter's Listener, so row actions
 * reach the screen, which then calls these methods.
 */
package com.belredex.allysian.ui.training.comment;

import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TrainingCommentPresenter extends Presenter<TrainingCommentPresenter.View> {
    private ServerAPI serverAPI;
    private TrainingRepository trainingRepository;

    /**
     * One object serves both as this presenter's view and as the listener for row actions in the
     * comment adapter.
     */
    public interface View extends MvpView, TrainingCommentAdapter.Listener {
        void showLoadingUI();

        void showCommentUI(List<TComment.Comment> results);

        void hideLoadingUI();

        void showErrorMessage();

        void showFlagContentSuccess();

        void deleteCommentSuccess();

        void deleteCommentFail();
    }

    TrainingCommentPresenter(TrainingRepository trainingRepository) {
        this.trainingRepository = trainingRepository;
        // The server API comes from the global Dependencies, while the repository is passed in by
        // the caller.
        this.serverAPI = Dependencies.getServerAPI();
    }

    void getTrainingComment(String lessonId, String id, String commentType) {
        // The view is read once per call; every callback checks that snapshot for null instead of
        // asking again. Without a view (the screen is gone) nothing is requested.
        final View view = view();
        if (view == null) return;

        subscriptions.add(trainingRepository.getTrainingComment(lessonId, id, commentType)
                .doOnSubscribe(() -> {
                    if (view != null) {
                        view.showLoadingUI();
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<TComment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showErrorMessage();
                            view.hideLoadingUI();
                        }
                    }

                    @Override
                    public void onNext(TComment tComment) {
                        if (view != null) {
                            // Shows the results list of each emitted TComment and then hides the
                            // loading UI. onError hides it as well, after showing the error
                            // message.
                            view.showCommentUI(tComment.results);
                            view.hideLoadingUI();
                        }
                    }
                }));
    }

    void reportActivityPost(String postType, String postId, String reason) {
        // Shows no loading UI here. Success goes to a view callback, while a failure is shown
        // directly as a short Toast built from the view's context.
        final View view = view();
        subscriptions.add(serverAPI.reportActivityPost(postType, postId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    if (view != null) {
                        view.showFlagContentSuccess();
                    }
                }, t -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    public void deleteComment(String lessonId, String id) {
        // The loading UI is shown right away, before subscribing. Both the success and failure
        // paths hide it after calling their matching callback.
        final View view = view();
        if (view != null) {
            view.showLoadingUI();
        }

        subscriptions.add(
                serverAPI.deleteComment("lesson", lessonId, id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(v -> {
                            if (view != null) {
                                view.deleteCommentSuccess();
                                view.hideLoadingUI();
                            }
                        }, e -> {
                            if (view != null) {
                                view.deleteCommentFail();
                                view.hideLoadingUI();
                            }
                        })
        );
    }
}
