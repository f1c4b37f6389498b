/*
 * Turns a notification's resource reference into a server fetch and sends the attached View to the
 * matching screen. Every method follows one pattern: build an RxJava 1 Observable from ServerAPI
 * (or, for selfies, from the injected ContestsRepository), subscribe on the io scheduler, deliver
 * on the Android main thread, and add the subscription to the inherited subscriptions. On success
 * one View method is called, usually with the loaded item. On failure most methods call
 * showMessageError, while the live-status, selfie and badge paths only print or ignore the error.
 * The selfie path also fills the shared VotingContestManager singleton before navigating.
 */
package com.belredex.allysian.ui.notification;

import android.util.Log;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChannelItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.ContactItem;
import com.belredex.allysian.data.entities.PostItem;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class ResourceNotificationPresenter extends Presenter<ResourceNotificationPresenter.View> {
    private ContestsRepository contestsRepository;
    /**
     * Taken from the Dependencies locator when the presenter is created, so only the contests
     * repository comes through the constructor.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();

    ResourceNotificationPresenter(ContestsRepository mContestsRepository) {
        contestsRepository = mContestsRepository;
    }


    /**
     * The request is keyed by userEnvId and acrossPlanet, and the response reaches the view as a
     * FetchLiveStreamResponse.
     */
    void getLiveVideo(String typeId, String resourceId, String message, String userEnvId, String acrossPlanet){
        // The view is read once, before the request starts, and the callbacks use this captured
        // reference, so the null checks only cover a view that was absent at call time, not one
        // detached while the request runs.
        View v = view();
        subscriptions.add(
                serverAPI.fetLiveStream(userEnvId, acrossPlanet).subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                        })
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    if(v != null){
                        v.goToViewLiveStream(response);
                    }
                }, error -> {
                    if(v != null){

                        // The error goes to the debug log under the "Error-->>" tag, then the view
                        // shows its generic error message.
                        Log.d("Error-->>", error.toString());
                        v.showMessageError();
                    }
                })
        );
    }

    void fetchLiveStatus(){
        View v = view();
        // The id for the live check is the ENV_ID saved in AppSharedPreferences, read on the
        // calling thread before subscribing.
        final String settingId = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID);
        // Only a successful response reaches the view, through liveStreamIsLive; the error
        // callback is empty, so a failed check leaves the view as it was.
        subscriptions.add(
                serverAPI.isChildLive(settingId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {

                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if(v != null){
                                v.liveStreamIsLive(response);
                            }
                        }, error -> {

                        })
        );
    }

    void getActivityResource(String type,String id){
        View v = view();
        subscriptions.add(
                serverAPI.getActivityResource(type, id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            if (v != null) {
                                v.goToActivityCardDetail(item);
                            }
                        }, throwable -> {
                            if (v != null) {
                                v.showMessageError();
                            }
                        })
        );
    }

    void getPostResource(String type, String id) {
        View v = view();
        subscriptions.add(
                serverAPI.getPostResource(type, id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            if (v != null) {
                                // The request id is passed alongside the item, so the post screen
                                // gets the resource id as well as the loaded PostItem.
                                v.goToPostDetail(item,id);
                            }
                        }, throwable -> {
                            if (v != null) {
                                v.showMessageError();
                            }
                        })
        );
    }

    void getChatResource(String type, String id) {
        View v = view();
        subscriptions.add(
                serverAPI.getChatResource(type, id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            if (v != null) {
                                v.goToChatDetail(item);
                               }
                        }, throwable -> {
                            if(v != null){
                                v.showMessageError();
                            }
                        })
        );
    }

    void getChannelResource(String type, String id) {
        View v = view();
        subscriptions.add(
                serverAPI.getChannelResource(type, id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            if (v != null) {
                                v.goToChannelDetail(item);
                            }
                        }, throwable -> {
                            // Channel failures are also logged through Timber with the throwable's
                            // message before the error is shown.
                            Timber.e("Error message: " + throwable.getMessage());
                            if (v != null) {
                                v.showMessageError();
                            }
                        })
        );
    }
    void getContactResource(String type, String id){
        View v = view();
        subscriptions.add(
                serverAPI.getContactResource(type,id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(contactItem -> {
                            if (v != null) {
                                v.gotoContactDetail(contactItem);
                            }
                        }, throwable -> {
                            // Contact failures print the stack trace before the generic error
                            // message is shown.
                            throwable.printStackTrace();
                            if (v != null) {
                                v.showMessageError();
                            }
                        })
        );
    }
    /**
     * Loads selfie contests through the contests repository; the request takes no arguments, so it
     * is the same whatever resource the notification names.
     */
    void getSelfieDatas(String resourceId){
        subscriptions.add(
                contestsRepository.getSelfieContests().map(data -> {
                    // Selfies are added only when the result has at least one entry; a null
                    // response, null results or an empty list skip the add but still pass through
                    // unchanged.
                    if (data != null && data.results != null && data.results.size() > 0) {
                        VotingContestManager.getsInstance().addSelfies(data);
                    }
                    return data;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // countDownSelfies runs on every successful load, including one where
                            // nothing was added above.
                            VotingContestManager.getsInstance().countDownSelfies();
                            // Unlike the fetch methods above, this path reads the view inside the
                            // callback, so it sees the view attached when the result arrives.
                            View v = view();
                            if (v != null) {
                                v.gotoSelfieContest();
                            }
                        }, throwable -> {
                            // A failure is only printed; the view is not told and no navigation
                            // happens.
                            throwable.printStackTrace();
                        })
        );
    }
    void getBadgeResource(String type, String id){
        subscriptions.add(
                serverAPI.getBadgeResource(type,id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(badgeEntity -> {
                            View v = view();
                            if (v != null) {
                                // The popup receives the inner badge field of the response, not
                                // the whole entity.
                                v.showPopupBadge(badgeEntity.badge);
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                        })
        );
    }

    /**
     * Contract the hosting screen implements; each of its methods is called on the main thread
     * from one of the subscriptions above.
     */
    public interface View extends MvpView {
        void gotoSelfieContest();
        void goToActivityCardDetail(ActivityItem activityItem);

        void goToViewLiveStream(FetchLiveStreamResponse liveStream);

        void goToPostDetail(PostItem postItem,String resourceId);

        void goToChatDetail(ChatRoomItem chatRoomItem);
        void goToChannelDetail(ChannelItem channelItem);

        void showMessageError();

        void liveStreamIsLive(LiveStreamAcrossResponse liveStreamAcrossResponse);

        void gotoContactDetail(ContactItem contactItem);

        void showPopupBadge(BadgeEntity badge);
    }

}
