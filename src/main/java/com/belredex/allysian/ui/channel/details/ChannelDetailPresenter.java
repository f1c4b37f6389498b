/*
 * Drives the channel detail screen: it reads a channel id from the hosting Activity's intent,
 * loads the channel and its posts through ChannelRepository on an IO thread, and reports results
 * to the bound View on the main thread. The loaded channel and the filtered post list are kept in
 * fields that the follow, unsubscribe and open-post handlers read and change in place.
 * getIntentData must run before the network calls, and onFollowClicked and openChannelPostDetail
 * assume a detail load has already stored channel. A follow that the server reports as active also
 * records a followChannel activity through TaskRepository.
 */
package com.belredex.allysian.ui.channel.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.TaskRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
class ChannelDetailPresenter extends Presenter<ChannelDetailPresenter.View> {

    /**
     * Set only from the intent extra "channelid"; getChannelDetail parses it as an integer, and
     * the other requests return early when it is empty.
     */
    private String channelId;
    /**
     * Last successful detail result; the follow handlers flip its followed and subscribed flags
     * and follower_count in place and pass the same object back to the View.
     */
    private ChannelDetail channel;
    /**
     * Published posts from the last post load, indexed by list position in openChannelPostDetail;
     * replaced by an empty list after unsubscribing.
     */
    private List<Post2> chanelPosts;

    private TaskRepository taskRepository;
    private ChannelRepository channelRepository;

    ChannelDetailPresenter(TaskRepository taskRepository, ChannelRepository channelRepository) {
        this.taskRepository = taskRepository;
        this.channelRepository = channelRepository;
    }

    /**
     * Must run after bindView, because it reaches the launching intent by casting the View's
     * context to an Activity; with no view bound it does nothing.
     */
    public void getIntentData() {
        final View view = view();
        if (view == null) {
            return;
        }
        Intent intent = ((Activity) view.getContext()).getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("channelid")) {
            channelId = bundle.getString("channelid");
        }
    }

    void getChannelDetail() {
        final View view = view();
        // When offline it only shows a toast and returns, so channel keeps its previous value;
        // with no view bound, the request is still sent.
        if(view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(),
                    view.getContext().getString(R.string.errors_connection),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The callbacks use the view captured above, so a result that arrives after unbinding
        // still goes to that view.
        channelRepository.getChannelDetails(Integer.valueOf(channelId)).doOnSubscribe(() -> {
            if (view != null) {
                view.showLoadingContentUi();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            this.channel = result;
            if (view != null) {
                view.showContentUi(result);
            }
        }, throwable -> {
            if (view != null) {
                view.showChannelDetailFail();
            }
        });
    }

    /**
     * Picks the action from price and state. Price "4.99" and not followed shows the paid
     * confirmation dialog; "4.99", followed and subscribed unsubscribes; followed but not
     * subscribed toggles the follow; an empty price or "0" toggles the follow directly. A price
     * that is not a number makes parseFloat throw.
     */
    void onFollowClicked() {
        if (!TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) != 0) {
            if (!channel.followed) {
                final View view = view();
                if (view != null) {
                    view.showDialogConfirmWithPriceUi(channel);
                }
            } else {
                if (!channel.subscribed) {
                    callUserFollowsPost();
                } else {
                    channelUnsubscribed();
                }
            }
        } else {
            callUserFollowsPost();
        }
    }

    /**
     * Needs the user environment id from the static presenter on WhiteLabelSettingActivity; if
     * that presenter, its environment or the id is missing, it returns without showing the loading
     * UI.
     */
    private void channelUnsubscribed() {
        final View view = view();
        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter == null ||
                WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv() == null) {
            return;
        }
        String userEnvId = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv().user_env_id;
        if (TextUtils.isEmpty(userEnvId)) {
            return;
        }
        if (view != null) {
            view.showLoadingHeaderChannelFollowUi();
        }

        // No schedulers are set here, so the callbacks run on whatever thread the repository's
        // observable emits on; on success the result value is not inspected.
        channelRepository.channelUnsubscribed(channel.id,
                channel.id, userEnvId)
                .subscribe(result
                                -> {
                            ChannelDetailPresenter.this.channel.subscribed = false;
                            ChannelDetailPresenter.this.chanelPosts = new ArrayList<>();

                            if (view != null) {
                                view.showHeaderChannelFollowUi(channel);
                            }
                        },
                        error -> {
                            if (view != null) {
                                view.showErrorHeaderChannelFollowUi();
                            }
                        });
    }

    /**
     * The server toggles the follow. result.following decides whether a followChannel activity is
     * recorded, even with no view bound, and result.success decides whether the cached channel is
     * updated.
     */
    void callUserFollowsPost() {
        final View view = view();
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (view != null) {
            view.showLoadingHeaderChannelFollowUi();
        }

        channelRepository.callUserFollowsPost(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.following) {
                        createActivities(String.valueOf(channel.id));
                    }
                    if (view != null) {
                        if (result != null && result.success) {
                            // The count is changed locally instead of being fetched again: 10
                            // followers with following true becomes 11, and with following false
                            // becomes 9.
                            channel.followed = result.following;
                            if (channel.followed) {
                                channel.follower_count++;
                            } else {
                                channel.follower_count--;
                            }
                            view.showHeaderChannelFollowUi(channel);
                        }
                    }
                }, error -> {
                    if (view != null) {
                        Toast.makeText(view.getContext(),
                                R.string.message_error_channel_follow,
                                Toast.LENGTH_SHORT).show();
                        view.showErrorHeaderChannelFollowUi();
                    }
                });
    }

    /**
     * Called on every onResume. The spinner appears only when the cached channel has no posts, so
     * a return visit with posts refreshes the list without it.
     */
    void callGetChannelPost() {
        final View view = view();
        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        if (channel == null || channel.posts == null || channel.posts.size() == 0) {
            if (view != null) {
                view.showLoadingChannelPostUi();
            }
        }

        channelRepository.callChannelPost(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Unpublished posts are dropped. The View then sorts this same list in place,
                    // so indexes into it follow the order that is displayed.
                    chanelPosts = getPublishedPosts(result);
                    if (view != null) {
                        view.showChannelPostUi(chanelPosts);
                    }
                }, error -> {
                    if (view != null) {
                        view.showErrorChannelPostUi();
                    }
                });
    }

    /**
     * Sends nothing until a detail load has stored channel; both the result and any error are
     * ignored.
     */
    void updateOpenStatusChannel(){
        if(channel == null || TextUtils.isEmpty(channelId)){
            return;
        }
        channelRepository.updateOpenStatusChannel(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {}, error -> {});
    }

    /**
     * Sends the single task name followChannel with the channel id as target for the locally
     * stored user. With no stored user it does nothing, and failures are only printed.
     */
    private void createActivities(String targetId) {
        List<String> task = new ArrayList<>();
        task.add("followChannel");

        CreateActivityRequest.Data data = new CreateActivityRequest.Data();
        data.channelId = targetId;

        UserDBEntity user = UserDBEntity.get();
        if (user == null) return;

        taskRepository.createActivity(
                user.user_id,
                new CreateActivityRequest(task, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                }, Throwable::printStackTrace);
    }

    /**
     * Throws if no view is bound. Paid and not followed shows a confirmation whose subscribe
     * button follows the channel. Paid and followed opens the post only if postPos lies within
     * chanelPosts. Free ("0") opens the post for any non-negative position. An empty price matches
     * no branch.
     */
    void openChannelPostDetail(int postPos) {
        Context context = Objects.requireNonNull(view()).getContext();

        if (!TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) > 0 && !channel.followed) {
            Dialog dialog = DialogFactory.createConfirmDialog(context,
                    context.getString(R.string.confirmSubmission),
                    context.getString(R.string.confirm_subscribe),
                    context.getString(R.string.cancel), context.getString(R.string.subscribe));
            dialog.show();
            dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                dialog.dismiss();
                callUserFollowsPost();
            });
        } else if (channel.followed
                && !TextUtils.isEmpty(channel.price)
                && Float.parseFloat(channel.price) > 0) {
            if (chanelPosts != null && postPos >= 0 && postPos < chanelPosts.size()) {
                Navigator.openChannelPostDetail(context, String.valueOf(channel.id), chanelPosts.get(postPos).id, channel.title);
            }
        } else if (!TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) == 0) {
            if (postPos >= 0) {
                Navigator.openChannelPostDetail(context, String.valueOf(channel.id), chanelPosts.get(postPos).id, channel.title);
            }
        }
    }

    /**
     * Returns a new list in input order that holds only posts with is_published set; it is empty
     * for null or empty input.
     */
    private List<Post2> getPublishedPosts(List<Post2> posts) {

        List<Post2> publishedPosts = new ArrayList<>();

        if (posts != null && posts.size() > 0) {
            for (Post2 post : posts) {
                if (post.is_published) {
                    publishedPosts.add(post);
                }
            }
        }

        return publishedPosts;
    }

    interface View extends MvpView {
        void showLoadingContentUi();

        void showContentUi(@NonNull ChannelDetail channel);

        void showChannelDetailFail();

        void showHeaderChannelFollowUi(@NonNull ChannelDetail channel);
        void showLoadingHeaderChannelFollowUi();
        void showErrorHeaderChannelFollowUi();

        void showLoadingChannelPostUi();
        void showChannelPostUi(@NonNull List<Post2> chanelPosts);
        void showErrorChannelPostUi();

        void showDialogConfirmWithPriceUi(@NonNull ChannelDetail channel);
    }

}
