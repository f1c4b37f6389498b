package com.belredex.allysian.ui.channel.post;

import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.GetVimeoVideoConfigResponse;
import com.belredex.allysian.data.api.models.PostCompleteContentRequest;
import com.belredex.allysian.data.api.models.RecommendPostRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.enums.PostContentType;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.TaskRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.training.post.ScrollPositionObserver;
import com.belredex.allysian.utils.CommonUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one channel post (Vimeo links resolved to direct files), and sends likes, opens,
 * completion, shares, reports and comment deletions for it.
 */
class ChannelPostDetailPresenter extends Presenter<ChannelPostDetailPresenter.View> {

    private final ServerAPI serverAPI;
    private final TaskRepository taskRepository;
    private final ChannelRepository channelRepository;
    private final ViralityStatsRepository viralityStatsRepository;

    ChannelPostDetailPresenter(TaskRepository taskRepository, ChannelRepository channelRepository) {
        this.serverAPI = Dependencies.getServerAPI();
        this.taskRepository = taskRepository;
        this.channelRepository = channelRepository;
        this.viralityStatsRepository = new ViralityStatsRepository(serverAPI);
    }

    /**
     * A locked post, or a 404 from the server, is a paid post the user has no access to.
     */
    void getChannelPostDetail(int channelId, int postId) {
        final View view = view();
        if (view == null) return;
        view.showProgressBar();
        subscriptions.add(channelRepository.getChannelPostDetails(channelId, postId)
                .flatMap(post -> resolveVimeoLinks(post).toList().map(ignored -> post))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(post -> {
                    view.hideProgressBar();
                    if (post.locked) {
                        view.showMessageErrorPaidPost();
                    } else {
                        view.showPostDetail(post);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    view.hideProgressBar();
                    if (throwable.getMessage() != null && throwable.getMessage().contains("404")) {
                        view.showMessageErrorPaidPost();
                    } else {
                        Toast.makeText(view.getContext(), R.string.message_error_occur, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Replaces the id of every unresolved Vimeo content with the URL of its highest progressive
     * file, and its path with the thumbnail base. A failed lookup leaves the content as it was.
     */
    private Observable<PostDetail.Content> resolveVimeoLinks(PostDetail post) {
        if (post.contents == null) return Observable.empty();
        return Observable.from(post.contents)
                .filter(content -> PostContentType.VIMEO.toString().equals(content.content_type_id)
                        && content.file_name != null && !content.file_name.contains(".mp4"))
                .concatMap(content -> channelRepository.getVimeoVideoConfig(content.file_name)
                        .map(config -> applyVimeoConfig(content, config))
                        .onErrorResumeNext(Observable.just(content)));
    }

    private PostDetail.Content applyVimeoConfig(PostDetail.Content content, GetVimeoVideoConfigResponse config) {
        int height = 0;
        for (int i = 0; i < config.request.files.progressive.size(); i++) {
            if (config.request.files.progressive.get(i).height > height) {
                height = config.request.files.progressive.get(i).height;
                content.file_name = config.request.files.progressive.get(i).url;
            }
        }
        content.file_path = config.video.thumbs.thumbBase;
        return content;
    }

    void postRecommend(RecommendPostRequest request, final boolean isLike) {
        final View view = view();
        if (view == null) return;
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
            view.showRecommendFail(isLike);
            return;
        }
        subscriptions.add(serverAPI.postRecommend(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        view.showRecommendSuccess(isLike);
                    } else {
                        view.showRecommendFail(isLike);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    view.showRecommendFail(isLike);
                    view.showMessageError();
                }));
    }

    void postOpenStatus(String postId) {
        final View view = view();
        if (view == null) return;
        subscriptions.add(serverAPI.postOpenStatus(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        view.showPostOpenStatusSuccess();
                    } else {
                        view.showPostOpenStatusFail();
                    }
                }, throwable -> view.showPostOpenStatusFail()));
    }

    void updateCompletionContent(PostCompleteContentRequest request) {
        subscriptions.add(serverAPI.updateCompletionContent(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace));
    }

    /**
     * Does nothing if no user is stored. The response is ignored.
     */
    void createActivity(List<String> verbs, CreateActivityRequest.Data data) {
        UserDBEntity user = UserDBEntity.get();
        if (user == null) return;
        subscriptions.add(taskRepository.createActivity(user.user_id, new CreateActivityRequest(verbs, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, Throwable::printStackTrace));
    }

    void reportActivityPost(String type, String postId, String reason) {
        final View view = view();
        subscriptions.add(serverAPI.reportActivityPost(type, postId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if (view != null) view.reportFlagCommentSuccess();
                }, throwable -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    void deleteComment(String postId, String commentId) {
        final View view = view();
        subscriptions.add(serverAPI.deleteComment("post", postId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if (view != null) view.deleteCommentSuccess();
                }, throwable -> {
                    if (view != null) view.deleteCommentFail();
                }));
    }

    /**
     * Increments the share count for postId. The result is ignored.
     */
    void setSharedContent(String postId, int shareType) {
        subscriptions.add(viralityStatsRepository.increaseSharePostCount(shareType, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace));
    }

    interface View extends MvpView, ScrollPositionObserver.OnScrolledToEndListener,
            android.view.View.OnClickListener,
            ul.media.youtube.helpers.OnCompleteListener, ul.media.video.helpers.OnCompleteListener {

        void showPostDetail(PostDetail post);

        void showUnPublished();

        void showMessageError();

        void showMessageErrorPaidPost();

        void showProgressBar();

        void hideProgressBar();

        void showPostOpenStatusSuccess();

        void showPostOpenStatusFail();

        void showRecommendSuccess(boolean isLike);

        void showRecommendFail(boolean isLike);

        void goToChannels(String message, String title, String idPost);

        void reportFlagCommentSuccess();

        void deleteCommentSuccess();

        void deleteCommentFail();
    }
}
