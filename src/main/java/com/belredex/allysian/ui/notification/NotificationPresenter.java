/*
 * Drives the notification screen: it loads pages of notifications from ServerAPI, marks a tapped
 * notification as opened, and routes each tap to the view according to the notification's
 * action_object.type. Every request is an RxJava chain that subscribes on the io scheduler,
 * delivers on the Android main thread and is added to subscriptions. Detail fetches show a
 * progress dialog when they subscribe and hide it on both success and error. For the badge-winning
 * type, only the already-opened path also fetches a linked resource list, whose JSON entries
 * linkTo turns into navigation.
 */
package com.belredex.allysian.ui.notification;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.OpenNotificationRequest;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChannelItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.NotificationItem;
import com.belredex.allysian.data.entities.PostItem;
import com.belredex.allysian.data.enums.NotificationResourceType;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.utils.Navigator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Parameterised with the nested View contract; the bound view is read through view(), and running
 * requests are collected in subscriptions, both provided by Presenter.
 */
class NotificationPresenter extends Presenter<NotificationPresenter.View> {
    /**
     * Taken from Dependencies in the constructor rather than passed in, so every request in this
     * class goes through that shared ServerAPI.
     */
    private ServerAPI serverAPI;
    /**
     * Used only by getSelfieDatas to load selfie contests.
     */
    private ContestsRepository contestsRepository;

    NotificationPresenter(ContestsRepository contestsRepository) {
        this.serverAPI = Dependencies.getServerAPI();
        this.contestsRepository = contestsRepository;
    }

    /**
     * Returns a new list in the original order, keeping only items whose
     * message_structure.content_text exists and is non-empty; the input list is left unchanged.
     * For example, [a("Hi"), null, b("")] gives [a], and an empty input gives an empty list.
     */
    private List<NotificationItem> filterList(List<NotificationItem> notifications) {
        List<NotificationItem> newList = new ArrayList<>();
        for (NotificationItem item: notifications) {
            if (item  != null && item.message_structure != null && item.message_structure.content_text != null && !item.message_structure.content_text.isEmpty()) {
                newList.add(item);
            }
        }
        return newList;
    }

    /**
     * getListNotification: get all notification of User
     */
    void getListNotification(int currentPage, int filter) {
        // The callbacks below use this snapshot of the view rather than calling view() again when
        // the response arrives.
        View view = view();
        // The page number is sent as text, and the filter is mapped to a type list: filter 0 asks
        // for "0,1", and any other value, such as 1, asks for "2".
        subscriptions.add(serverAPI.getListNotification(String.valueOf(currentPage), filter == 0 ? "0,1" : "2")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Only the first page shows the full loading view; later pages load without
                    // it.
                    if (view != null && currentPage == 1) {
                        view.showLoadingView();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // When notifications is null the list is not updated, but the page-1
                            // completion call still runs.
                            if (view != null) {
                                if (response.notifications != null) {
                                    // is_next is passed through so the view can tell whether a
                                    // further page may be requested.
                                    view.showNotificationList(filterList(response.notifications), response.is_next);
                                }
                                if (currentPage == 1) {
                                    view.showCompleteView();
                                }
                            }
                        },
                        error -> {
                            if (view != null) {
                                view.showMessageError();
                                // On a failed first page the loading view is still completed, so
                                // it does not stay on screen after the error message.
                                if (currentPage == 1) {
                                    view.showCompleteView();
                                }
                            }
                        }
                )
        );

    }

    /**
     * A status of 0 means the notification is still unopened: the item's user_notification_ids are
     * posted first, and the view is routed only if the server reports success. Any other status
     * routes at once. In both branches item.action_object and its type must be non-null. A type
     * that matches no branch does nothing.
     */
    void updateNotification(NotificationItem item, int status) {
        View view = view();

        if (status == 0) {
            OpenNotificationRequest openNotificationRequest = new OpenNotificationRequest();
            openNotificationRequest.user_notification_ids = item.user_notification_ids;

            subscriptions.add(serverAPI.updateOpenNotification(openNotificationRequest)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        if (view != null) view.showProgressDialog();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(openNotificationResponse -> {
                                // Without a view the dialog is not hidden and no routing happens.
                                if (view == null) return;
                                view.hideProgressDialog();
                                // When success is false, the dialog is hidden but the tap leads
                                // nowhere.
                                if (openNotificationResponse.success) {

                                    if (item.action_object.type.equals(NotificationResourceType.ACTIVITY.getString())) {
                                        view.tapedOnActivityNotification(item);
                                    } else if (item.action_object.type.equals(NotificationResourceType.CHANNEL.getString())) {
                                        view.tapedOnChannelNotification(item);
                                    } else if (item.action_object.type.equals(NotificationResourceType.POST.getString())) {
                                        view.tapedOnPostNotification(item);
                                    } else if (item.action_object.type.equals(NotificationResourceType.CHAT.getString())) {
                                        view.tapedOnChatNotification(item);
                                    } else if (item.action_object.type.equals(NotificationResourceType.CONTACT.getString())) {
                                        view.tapedOnContactNotification(item);
                                    } else if (item.action_object.type.equals(NotificationResourceType.SCHEDULE.getString())) {
                                        // A schedule notification has no target screen, so its
                                        // content_text is shown in a simple information dialog.
                                        DialogFactory.showSimpleDialog(view.getContext(), view.getContext().getString(R.string.title_information), item.message_structure.content_text);
                                    } else if (item.action_object.type.equals(NotificationResourceType.SELFIE_VOTE.getString())) {
                                        // The numeric action_object id is turned into text because
                                        // goToSelfieContest takes a string id.
                                        view.goToSelfieContest(String.valueOf(item.action_object.id));
                                    } else if (item.action_object.type.equals(NotificationResourceType.SELFIE_WIN_HAS_BADGE.getString())) {
                                        view.tapedWinBadge(item);
                                    }
                                }
                            },
                            throwable -> {
                                // A failed open request only hides the dialog; no error is shown
                                // and no routing happens.
                                if (view != null) view.hideProgressDialog();
                            }
                    ));
        } else {
            if (view == null) return;

            if (item.action_object.type.equals(NotificationResourceType.ACTIVITY.getString())) {
                view.tapedOnActivityNotification(item);
            } else if (item.action_object.type.equals(NotificationResourceType.CHANNEL.getString())) {
                view.tapedOnChannelNotification(item);
            } else if (item.action_object.type.equals(NotificationResourceType.POST.getString())) {
                view.tapedOnPostNotification(item);
            } else if (item.action_object.type.equals(NotificationResourceType.CHAT.getString())) {
                view.tapedOnChatNotification(item);
            } else if (item.action_object.type.equals(NotificationResourceType.CONTACT.getString())) {
                view.tapedOnContactNotification(item);
            } else if (item.action_object.type.equals(NotificationResourceType.SCHEDULE.getString())) {
                DialogFactory.showSimpleDialog(view.getContext(), view.getContext().getString(R.string.title_information), item.message_structure.content_text);
            } else if (item.action_object.type.equals(NotificationResourceType.SELFIE_VOTE.getString())) {
                view.goToSelfieContest(String.valueOf(item.action_object.id));
            } else if (item.action_object.type.equals(NotificationResourceType.SELFIE_WIN_HAS_BADGE.getString())) {
                // Unlike the unopened path, an opened badge notification shows a progress dialog,
                // notifies the view, and then loads the linked resources through getResource,
                // whose callbacks hide the dialog.
                view.showProgressDialog();
                view.tapedWinBadge(item);
                getResource(item);
            }
        }

    }

    /**
     * Inside map, on the io thread, the contests response is added to VotingContestManager's
     * cache. On the main thread, countDownSelfies is called and the view is sent to the given
     * selfie id. Navigation happens even when the response had no results. Errors are only
     * printed.
     */
    void getSelfieDatas (String idSelfieOfWinner) {
        subscriptions.add(
                contestsRepository.getSelfieContests().map(selfieContestsResponse -> {
                    // A null or empty response is not cached but is still passed downstream, so
                    // the success callback still runs.
                    if(selfieContestsResponse != null && selfieContestsResponse.results != null && selfieContestsResponse.results.size() > 0)
                        VotingContestManager.getsInstance().addSelfies(selfieContestsResponse);

                    return selfieContestsResponse;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(selfieContestsResponse -> {
                            VotingContestManager.getsInstance().countDownSelfies();
                            // Unlike the other requests, the view is read when the response
                            // arrives, not when the request starts.
                            View view = view();
                            if (view != null) {
                                view.goToSelfieContest(idSelfieOfWinner);
                            }

                        }, throwable -> {
                            throwable.printStackTrace();
                        })
        );
    }

    /**
     * Loads the activity by the notification's type and id, then opens its card detail with both
     * the fetched item and the original notification.
     */
    void getActivityResource(@NonNull NotificationItem item) {
        View view = view();
        subscriptions.add(
                serverAPI.getActivityResource(item.action_object.type, Integer.toString(item.action_object.id))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                view.showProgressDialog();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(activityItem -> {
                            if (view != null) {
                                view.hideProgressDialog();
                                view.goToActivityCardDetail(activityItem, item);
                            }
                        }, throwable -> {
                            if (view != null) view.hideProgressDialog();
                        })
        );

    }

    /**
     * No doOnSubscribe step shows a dialog here; this method only hides one, so a caller that
     * wants a spinner must show it first.
     */
    void getBadgeResource(String type, String id) {
        View view = view();

        subscriptions.add(
                serverAPI.getBadgeResource(type, id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(badgeResponse -> {
                                    if (view != null) {
                                        view.hideProgressDialog();
                                        // Only the badge part of the response reaches the view.
                                        view.showPopupBadge(badgeResponse.badge);
                                    }
                                }, error -> {
                                    if (view != null) {
                                        view.hideProgressDialog();
                                    }
                                }
                        ));
    }

    /**
     * Same flow as getActivityResource, but it ends in the post detail screen.
     */
    void getPostResource(@NonNull NotificationItem item) {
        View view = view();
        subscriptions.add(
                serverAPI.getPostResource(item.action_object.type, Integer.toString(item.action_object.id))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                view.showProgressDialog();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(postItem -> {
                            if (view != null) {
                                view.hideProgressDialog();
                                view.goToPostDetail(postItem, item);
                            }
                        }, throwable -> {
                            if (view != null)
                                view.hideProgressDialog();
                        })
        );
    }

    /**
     * Unlike the activity, post and channel fetches, a failure here also shows the error message.
     */
    void getChatResource(NotificationItem item) {
        View view = view();
        subscriptions.add(
                serverAPI.getChatResource(item.action_object.type, Integer.toString(item.action_object.id))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                view.showProgressDialog();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(chatRoomItem -> {
                            if (view != null) {
                                view.hideProgressDialog();
                                view.goToChatDetail(chatRoomItem, item);
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.hideProgressDialog();
                                view.showMessageError();
                            }
                        })
        );
    }

    /**
     * Uses the general resource endpoint and reads the raw body as a JSON array. Each element is
     * passed in order to linkTo, so an array with two entries can start two navigations.
     */
    private void getResource(NotificationItem item) {
        View view = view();
        subscriptions.add(
                serverAPI.getPostResourceGeneral(item.action_object.type, Integer.toString(item.action_object.id))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                view.showProgressDialog();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseBody -> {
                            if (view != null) {
                                view.hideProgressDialog();
                            }
                            try {
                                // The body is read once as a string; an IOException here is
                                // printed and nothing is opened.
                                String fullString = responseBody.string();
                                // A body that is not a JSON array throws JSONException, which is
                                // printed; the dialog has already been hidden above.
                                JSONArray jsonArray = new JSONArray(fullString);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    linkTo(jsonArray.getJSONObject(i), item);
                                }

                                jsonArray.get(0);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, throwable -> {
                            if (view != null) {
                                view.hideProgressDialog();
                                view.showMessageError();
                            }
                        })
        );
    }

    /**
     * will go to detail screen
     *
     */
    private void linkTo(@NonNull JSONObject object, NotificationItem item) {
        // The type_scheduler field selects the target. A missing field becomes "", which matches
        // no branch, so nothing opens.
        String typeScheduler = object.optString("type_scheduler", "");
        String stringFromJson = object.toString();
        Gson gson = new Gson();

        View view = view();
        // With no bound view nothing is opened for this entry.
        if (view == null) return;

        // Both "post" and "lesson" entries are parsed in full into PostItem by Gson and open the
        // same post detail screen.
        if ("post".equals(typeScheduler)) {
            PostItem postItem = gson.fromJson(stringFromJson, PostItem.class);
            view.goToPostDetail(postItem, item);
        } else if ("lesson".equals(typeScheduler)) {
            PostItem videoPostItem = gson.fromJson(stringFromJson, PostItem.class);
            view.goToPostDetail(videoPostItem, item);
        } else if ("channel".equals(typeScheduler)) {
            // optString returns the id as text even when the JSON holds a number, so 42 becomes
            // "42".
            String channelId = object.optString("id");
            if (channelId != null) {
                Navigator.openChannelDetail(view.getContext(), channelId);
            }
        } else if ("course".equals(typeScheduler)) {
            String level = object.optString("level");
            String hashkey = object.optString("hashkey");

            if (level != null && hashkey != null) {
                // Navigator takes hashkey before level, the reverse of the order in which they are
                // read.
                Navigator.openTrainingDetailsActivity(view.getContext(), hashkey, level);
            }
        }
    }

    /**
     * Same flow as getActivityResource, but it ends in the channel detail screen; on failure it
     * only hides the dialog.
     */
    void getChannelResource(NotificationItem item) {
        View view = view();
        subscriptions.add(
                serverAPI.getChannelResource(item.action_object.type, Integer.toString(item.action_object.id))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            if (view != null)
                                view.showProgressDialog();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(channelItem -> {
                                    if (view != null) {
                                        view.hideProgressDialog();
                                        view.goToChannelDetail(channelItem, item);
                                    }
                                }, throwable -> {
                                    if (view != null) view.hideProgressDialog();
                                }
                        ));
    }

    /**
     * Besides the callbacks this presenter makes, the view also has to act as the swipe-refresh,
     * load-more and deep-link listener.
     */
    public interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, NotificationAdapter.DeepLinkListener {
        void showProgressDialog();

        void hideProgressDialog();

        void goToActivityCardDetail(ActivityItem activityItem, NotificationItem item);

        void showMessageError();

        void showNotificationList(List<NotificationItem> notifications, boolean isNext);

        void showEmptyNotifications(boolean show);

        void goToSelfieContest(String id);

        void tapedOnActivityNotification(NotificationItem item);

        void tapedOnChannelNotification(NotificationItem item);

        void tapedOnPostNotification(NotificationItem item);

        void tapedOnChatNotification(NotificationItem item);

        void tapedOnContactNotification(NotificationItem item);

        void showLoadingView();

        void showCompleteView();

        void showPopupBadge(BadgeEntity badge);

        void goToPostDetail(PostItem item, NotificationItem notify);

        void goToChatDetail(ChatRoomItem item, NotificationItem notify);

        void goToChannelDetail(ChannelItem item, NotificationItem notify);

        /**
         * Called on both the unopened and the opened path for badge-winning notifications.
         */
        void tapedWinBadge(NotificationItem item);
    }
}
