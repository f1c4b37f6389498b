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
    private ServerAPI serverAPI = Dependencies.getServerAPI();

    ResourceNotificationPresenter(ContestsRepository mContestsRepository) {
        contestsRepository = mContestsRepository;
    }


    void getLiveVideo(String streamName, String contentCreatorId, String networkId, String subscriberId, String creatorId){
        View v = view();
        subscriptions.add(
                serverAPI.fetLiveStream(subscriberId, creatorId).subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                        })
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    if(v != null){
                        v.goToViewLiveStream(response);
                    }
                }, er -> {
                    if(v != null){

                        Log.d("Error-->>", er.toString());
                        v.showMessageError();
                    }
                })
        );
    }

    void fetchLiveStatus(){
        View v = view();
        final String settingId = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID);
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
                        }, er -> {

                        })
        );
    }

    void getActivityResource(String snId,String aId){
        View v = view();
        subscriptions.add(
                serverAPI.getActivityResource(snId, aId).subscribeOn(Schedulers.io())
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

    void getPostResource(String id, String type) {
        View v = view();
        subscriptions.add(
                serverAPI.getPostResource(id, type).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            if (v != null) {
                                v.goToPostDetail(item,type);
                            }
                        }, throwable -> {
                            if (v != null) {
                                v.showMessageError();
                            }
                        })
        );
    }

    void getChatResource(String id, String type) {
        View v = view();
        subscriptions.add(
                serverAPI.getChatResource(id, type).subscribeOn(Schedulers.io())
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

    void getChannelResource(String id, String type) {
        View v = view();
        subscriptions.add(
                serverAPI.getChannelResource(id, type).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(item -> {
                            if (v != null) {
                                v.goToChannelDetail(item);
                            }
                        }, throwable -> {
                            Timber.e("Error message: " + throwable.getMessage());
                            if (v != null) {
                                v.showMessageError();
                            }
                        })
        );
    }
    void getContactResource(String id, String type){
        View v = view();
        subscriptions.add(
                serverAPI.getContactResource(id,type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(contactItem -> {
                            if (v != null) {
                                v.gotoContactDetail(contactItem);
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            if (v != null) {
                                v.showMessageError();
                            }
                        })
        );
    }
    void getSelfieDatas(String type){
        subscriptions.add(
                contestsRepository.getSelfieContests().map(data -> {
                    if (data != null && data.results != null && data.results.size() > 0) {
                        VotingContestManager.getsInstance().addSelfies(data);
                    }
                    return data;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            VotingContestManager.getsInstance().countDownSelfies();
                            View v = view();
                            if (v != null) {
                                v.gotoSelfieContest();
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                        })
        );
    }
    void getBadgeResource(String id, String type){
        subscriptions.add(
                serverAPI.getBadgeResource(id,type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(badgeEntity -> {
                            View v = view();
                            if (v != null) {
                                v.showPopupBadge(badgeEntity.badge);
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                        })
        );
    }

    public interface View extends MvpView {
        void gotoSelfieContest();
        void goToActivityCardDetail(ActivityItem activityItem);

        void goToViewLiveStream(FetchLiveStreamResponse liveStream);

        void goToPostDetail(PostItem postItem,String type);

        void goToChatDetail(ChatRoomItem chatRoomItem);
        void goToChannelDetail(ChannelItem channelItem);

        void showMessageError();

        void liveStreamIsLive(LiveStreamAcrossResponse liveStreamAcrossResponse);

        void gotoContactDetail(ContactItem contactItem);

        void showPopupBadge(BadgeEntity badge);
    }

}
