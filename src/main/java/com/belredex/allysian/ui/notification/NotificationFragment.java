/*
 * Shows a paged, pull-to-refresh list of notifications for one of two segments (0 or 1) and routes
 * taps on them to profile, activity, channel, post, chat, selfie-contest or badge screens. A
 * NotificationPresenter built in onViewCreated does the fetching and calls back into the View
 * methods here, which update a NotificationAdapter wrapped by an EndlessRecyclerViewAdapter.
 * mSegmentState, mCurrentPage and isNext are shared state: each reload starts again at page 1, and
 * later pages are requested only while the last response reported more. The list reloads on
 * resume, on swipe, on a "notification.reload" broadcast and, for segment 0, on a socket
 * notification event. Taps first look in MemoryCache by the action object's id and ask the
 * presenter only when nothing is cached.
 */
package com.belredex.allysian.ui.notification;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChannelItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.NotificationItem;
import com.belredex.allysian.data.entities.PostItem;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.event_bus.socket.NewNotificationEvent;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.utils.MemoryCache;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationFragment extends BaseFragment implements NotificationPresenter.View {
    /**
     * Bundle key under which getInstance stores the segment and onViewCreated reads it back.
     */
    private static final String SEGMENT_STATE = "NotificationFragment.SEGMENT_STATE";
    private static final String TAG = "NotificationFragment";
    /**
     * Segment being shown; the code branches on 0 and 1. It is set from the arguments and later
     * overwritten by the reload broadcast.
     */
    int mSegmentState;
    @BindView(R.id.recyclerNotification)
    RecyclerView recyclerNotification;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    private NotificationAdapter mAdapter;
    private EndlessRecyclerViewAdapter mEndlessRecyclerViewAdapter;
    private ProgressDialog progressDialog;
    /**
     * Page last requested: set to 1 on each reload and incremented by onLoadMoreRequested.
     * showNotificationList uses it to choose between replacing (page 1) and appending (page above
     * 1).
     */
    private int mCurrentPage;
    /**
     * hasNext from the latest response. It gates onLoadMoreRequested, and refreshNotificationList
     * clears it so no further page is requested before the new first page arrives.
     */
    private boolean isNext;
    private NotificationPresenter notificationPresenter;
    /**
     * Fragment-side copy of the shown items, kept in the same order as the adapter so that indexOf
     * here gives the adapter position to remove.
     */
    private List<NotificationItem> notificationItems = new ArrayList<>();
    /**
     * Handles "notification.reload" broadcasts while resumed. The "position" extra replaces
     * mSegmentState, and a missing extra gives 0; for example, position 1 switches to segment 1
     * and loads its page 1. Any other value is stored but starts no fetch.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mSegmentState = intent.getIntExtra("position", 0);
            if (mSegmentState == 0) {
                mCurrentPage = 1;
                notificationPresenter.getListNotification(mCurrentPage, 0);
            } else if (mSegmentState == 1) {
                mCurrentPage = 1;
                notificationPresenter.getListNotification(mCurrentPage, 1);
            }
        }
    };
    /**
     * Socket callback; only segment 0 reloads on a new notification. The list refresh is posted to
     * the activity's UI thread because it touches views.
     */
    private SimpleListener listener = new SimpleListener() {

        @Override
        public void onNewNotification(NewNotificationEvent event) {
            runOnUiThreadIfFragmentAlive(() -> {
                if (mSegmentState == 0) {
                    getActivity().runOnUiThread(()-> refreshNotificationList());
                }
            });
        }
    };

    /**
     * Passes the segment through the fragment arguments, so it is still available when the
     * framework recreates the fragment.
     */
    public static NotificationFragment getInstance(int segmentState) {
        Bundle bundle = new Bundle();
        bundle.putInt(SEGMENT_STATE, segmentState);
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContestsDataRepository contestRepository = new ContestsDataRepository(serverAPI);
        // The presenter is created and bound here, before onResume issues the first fetch through
        // it.
        notificationPresenter = new NotificationPresenter(contestRepository);
        notificationPresenter.bindView(this);
        mAdapter = new NotificationAdapter(getActivity().getLayoutInflater(), this);
        // Without arguments, mSegmentState keeps its default of 0.
        if (getArguments() != null) {
            mSegmentState = getArguments().getInt(SEGMENT_STATE);
        }

        swipeContainer.setOnRefreshListener(this);
        // The endless adapter wraps mAdapter. Later code reaches the inner adapter through
        // getWrappedAdapter and casts it back to NotificationAdapter.
        mEndlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), mAdapter, this);

        // A single dialog, reused by showProgressDialog and hideProgressDialog; touching outside
        // it does not dismiss it.
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTransparentDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager and the wrapping adapter are attached once onViewCreated has built
        // the adapters.
        recyclerNotification.setLayoutManager(new LinearLayoutManager(recyclerNotification.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerNotification.setAdapter(mEndlessRecyclerViewAdapter);

        // Registers listener with the socket manager so that new-notification events reach this
        // fragment.
        Dependencies.getSocketManager().connect(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while resumed; onPause unregisters it, so each resume
        // registers it again.
        IntentFilter intentFilter = new IntentFilter("notification.reload");
        if(getContext() != null) {
            getContext().registerReceiver(mReceiver, intentFilter);
        }

        // Each resume reloads page 1 of the current segment, so returning from a detail screen
        // shows fresh data. Segments other than 0 or 1 load nothing.
        if (mSegmentState == 0) {
            mCurrentPage = 1;
            notificationPresenter.getListNotification(mCurrentPage, 0);
        } else if (mSegmentState == 1) {
            mCurrentPage = 1;
            notificationPresenter.getListNotification(mCurrentPage, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume and stops broadcasts while paused.
        if(getContext() != null) {
            getContext().unregisterReceiver(mReceiver);
        }
        // Stops the refresh spinner and hides the progress dialog so that neither stays visible
        // after leaving the screen.
        if(swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.destroyDrawingCache();
            swipeContainer.clearAnimation();
        }
        hideProgressDialog();
    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "onRefresh");
        refreshNotificationList();
    }

    @Override
    public void onLoadMoreRequested() {
        if (isNext) {
            mCurrentPage += 1;
            if (mSegmentState == 0) {
                notificationPresenter.getListNotification(mCurrentPage, 0);
            } else {
                notificationPresenter.getListNotification(mCurrentPage, 1);
            }
        }
    }

    @Override
    public void goToUserProfile(NotificationItem notificationItem) {
        runOnUiThreadIfFragmentAlive(() -> Navigator.openUserProfile(getActivity(), notificationItem.getUser().user_id));
    }

    @Override
    public void getServerResource(NotificationItem notificationItem) {
        notificationPresenter.updateNotification(notificationItem, mSegmentState);
    }

    /**
     * Resets paging before the fetch. isNext is set to false so that load-more stays blocked until
     * the new page 1 response sets it again.
     */
    final void refreshNotificationList() {
        mEndlessRecyclerViewAdapter.onDataReady(true);

        mCurrentPage = 1;
        isNext = false;
        if (mSegmentState == 0) {
            notificationPresenter.getListNotification(mCurrentPage, 0);
        } else {
            notificationPresenter.getListNotification(mCurrentPage, 1);
        }
    }

    @Override
    public void showProgressDialog() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void hideProgressDialog() {
        try {
            progressDialog.hide();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void showLoadingView() {
        runOnUiThreadIfFragmentAlive(() -> {
            if (swipeContainer != null) {
                swipeContainer.post(() -> {
                    if (swipeContainer != null) {
                        swipeContainer.setRefreshing(true);
                    }
                });
            }
        });

    }

    @Override
    public void showCompleteView() {
        runOnUiThreadIfFragmentAlive(() -> {
            if (swipeContainer != null) {
                swipeContainer.post(() -> {
                    if (swipeContainer != null) {
                        swipeContainer.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    public void showNotificationList(List<NotificationItem> items, boolean hasNext) {
        runOnUiThreadIfFragmentAlive(()-> {
            if (items.size() > 0) {
                ((NotificationActivity) getActivity()).countNotify++;
            }

            isNext = hasNext;
            if (mCurrentPage > 1) {
                notificationItems.addAll(items);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).appendItems(items);
            } else {
                notificationItems.clear();
                notificationItems.addAll(items);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).setDataSource(items);
            }
            mEndlessRecyclerViewAdapter.onDataReady(hasNext);
        });

        // The empty state comes from the activity's countNotify, where zero means no non-empty
        // page has been counted. Like the other casts here, it requires the host to be a
        // NotificationActivity.
        showEmptyNotifications(((NotificationActivity) getActivity()).countNotify == 0);
    }

    @Override
    public void showMessageError() {
          runOnUiThreadIfFragmentAlive(()-> Toast.makeText(getContext(), R.string.message_error_occur, Toast.LENGTH_SHORT).show());
    }

    /**
     * Delegates the empty-state view to the host NotificationActivity.
     */
    @Override
    public void showEmptyNotifications(boolean isVisible) {
        ((NotificationActivity) getActivity()).setupEmptyNotifications(isVisible);
    }

    @Override
    public void tapedOnActivityNotification(NotificationItem item) {
        ActivityItem activityItem = (ActivityItem) MemoryCache.getInstance().getValueFromMemCache(Integer.toString(item.action_object.id));
        if (activityItem != null) {
            Navigator.openActivityCardDetail(getActivity(), activityItem);
        } else {
            notificationPresenter.getActivityResource(item);
        }
    }

    @Override
    public void tapedOnChannelNotification(NotificationItem item) {
        ChannelItem channelItem = (ChannelItem) MemoryCache.getInstance().getValueFromMemCache(Integer.toString(item.action_object.id));
        if (channelItem != null) {
            Navigator.openChannelDetail(getContext(), channelItem.channel_id);
        } else {
            notificationPresenter.getChannelResource(item);
        }
    }

    @Override
    public void tapedOnPostNotification(NotificationItem item) {
        PostItem postItem = (PostItem) MemoryCache.getInstance().getValueFromMemCache(Integer.toString(item.action_object.id));
        if (postItem != null) {
            if (postItem.channelId != null) {
                Navigator.openChannelPostDetail(getContext(), postItem.channelId, Integer.toString(item.action_object.id), postItem.channelTitle);
            } else {
                Navigator.openTrainingPostDetail(getContext(), postItem.levelId, postItem.tierId, postItem.tierTitle, Integer.toString(item.action_object.id));
            }
        } else {
            notificationPresenter.getPostResource(item);
        }
    }

    @Override
    public void tapedOnChatNotification(NotificationItem item) {
        ChatRoomItem chatRoomItem = (ChatRoomItem) MemoryCache.getInstance().getValueFromMemCache(String.valueOf(item.action_object.id));
        if (chatRoomItem != null) {
            Navigator.openConversation(getActivity(), chatRoomItem);
        } else {
            notificationPresenter.getChatResource(item);
        }
    }

    @Override
    public void tapedOnContactNotification(NotificationItem notificationItem) {
        if (mSegmentState == 0) {
            NotificationActivity notificationActivity = (NotificationActivity) getContext();
            if (notificationActivity != null) {
                notificationActivity.isNeedToRefreshUnOpenNotification = true;
            }

            int atPosition = notificationItems.indexOf(notificationItem);
            notificationItems.remove(notificationItem);
            ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).removeAtPosition(atPosition);
        }

        ChatRoomItem chatRoomItem = ChatRoomItem.createRoomWith(notificationItem.action_users.get(0), RoomMode.ONE_TO_ONE.getValue(), "");
        Navigator.openConversation(getActivity(), chatRoomItem);
    }

    @Override
    public void goToActivityCardDetail(ActivityItem activityItem, NotificationItem notificationItem) {
        runOnUiThreadIfFragmentAlive(()-> {
            MemoryCache.getInstance().addValueToMemoryCache(Integer.toString(notificationItem.action_object.id), activityItem);

            if (mSegmentState == 0) {
                NotificationActivity notificationActivity = (NotificationActivity) getContext();
                if (notificationActivity != null) {
                    notificationActivity.isNeedToRefreshUnOpenNotification = true;
                }

                int atPosition = notificationItems.indexOf(notificationItem);
                notificationItems.remove(notificationItem);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).removeAtPosition(atPosition);
            }
            Navigator.openActivityCardDetail(getActivity(), activityItem);
        });
    }

    @Override
    public void goToPostDetail(PostItem postItem, NotificationItem notificationItem) {
        runOnUiThreadIfFragmentAlive(()-> {
            if (mSegmentState == 0) {
                NotificationActivity notificationActivity = (NotificationActivity) getActivity();
                if (notificationActivity != null) {
                    notificationActivity.isNeedToRefreshUnOpenNotification = true;
                }

                // Here the tapped item is removed from notificationItems itself, and from the
                // adapter at its former index.
                int atPosition = notificationItems.indexOf(notificationItem);
                notificationItems.remove(notificationItem);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).removeAtPosition(atPosition);
            }

            MemoryCache.getInstance().addValueToMemoryCache(Integer.toString(notificationItem.action_object.id), postItem);

            if (postItem.channelId != null) {
                Navigator.openChannelPostDetail(getContext(), postItem.channelId, Integer.toString(notificationItem.action_object.id), postItem.channelTitle);
            } else {
                Navigator.openTrainingPostDetail(getContext(), postItem.levelId, postItem.tierId, postItem.tierTitle, Integer.toString(notificationItem.action_object.id));
            }
        });
    }

    @Override
    public void goToChatDetail(ChatRoomItem chatRoomItem, NotificationItem notificationItem) {
        runOnUiThreadIfFragmentAlive(()-> {
            if (mSegmentState == 0) {
                NotificationActivity notificationActivity = (NotificationActivity) getActivity();
                if (notificationActivity != null) {
                    notificationActivity.isNeedToRefreshUnOpenNotification = true;
                }

                int atPosition = notificationItems.indexOf(notificationItem);
                notificationItems.remove(notificationItem);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).removeAtPosition(atPosition);
            }

            MemoryCache.getInstance().addValueToMemoryCache(Integer.toString(notificationItem.action_object.id), chatRoomItem);
            // find succeeds whenever content_text contains "deleted" anywhere, case-sensitively.
            // For example, "room was deleted" shows the error dialog instead of opening the room.
            // The room is cached before this check either way.
            Pattern pattern = Pattern.compile("(.*)(deleted)(.*)");
            Matcher matcher = pattern.matcher(notificationItem.message_structure.content_text);
            if (!matcher.find()) {
                Navigator.openConversation(getActivity(), chatRoomItem);
            } else {
                DialogFactory.showSimpleDialog(getContext(), getString(R.string.error_notification_goto_chat_room));
            }
        });
    }

    @Override
    public void goToChannelDetail(ChannelItem channelItem, NotificationItem notificationItem) {
        runOnUiThreadIfFragmentAlive(()-> {
            if (mSegmentState == 0) {
                NotificationActivity notificationActivity = (NotificationActivity) getActivity();
                if (notificationActivity != null) {
                    notificationActivity.isNeedToRefreshUnOpenNotification = true;
                }

                int atPosition = notificationItems.indexOf(notificationItem);
                notificationItems.remove(notificationItem);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).removeAtPosition(atPosition);
            }

            MemoryCache.getInstance().addValueToMemoryCache(Integer.toString(notificationItem.action_object.id), channelItem);
            // The cache write above happens even when channelItem is null; only the navigation is
            // skipped.
            if (channelItem != null) {
                Navigator.openChannelDetail(getContext(), channelItem.channel_id);
            }
        });
    }

    @Override
    public void goToSelfieContest(String selfie_id) {
        if (VotingContestManager.getsInstance().getSelfie(selfie_id) != null) {
            Navigator.openSelfieContestActivity(getActivity(), 2, selfie_id);
        } else {
            notificationPresenter.getSelfieDatas(selfie_id);
        }
    }

    @Override
    public void tapedWinBadge(NotificationItem notificationItem) {
        notificationPresenter.getBadgeResource(notificationItem.action_object.type, Integer.toString(notificationItem.action_object.id));
    }

    @Override
    public void showPopupBadge(BadgeEntity badgeEntity) {
        DialogFactory.showBadgeDetailDialog(badgeEntity.id, getActivity().getSupportFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }
}
