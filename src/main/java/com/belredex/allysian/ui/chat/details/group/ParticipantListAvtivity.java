/*
 * Screen listing a group's participants, paged from a presenter and shown through
 * ParticipantAdapterNew. onCreate reads the room id and numeric group id from the Intent, then
 * asks the presenter for channel info and for page 1. setChannelInfo creates the adapter.
 * updateParticipantList fills it, drops the signed-in user and advances currentPage when more
 * pages exist. The adapter's callbacks come back here to open a profile, start a one-to-one chat,
 * remove a member or fetch the next page, and an OK result from a child screen reloads from page
 * 1.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.applozic.mobicommons.people.channel.Channel;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.event_bus.broadcast.ListenerLockChat;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ParticipantListAvtivity extends BaseActivity implements ParticipantListPresenter.View {
    @Inject
    public ParticipantListPresenter participantListPresenter;
    @BindView(R.id.rvParts)
    RecyclerView rvParts;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView( R.id.txtNumOfParticipant)
    TextView txtNumOfParticipant;

    private WhiteLabelRepository wlRepository;
    private ParticipantAdapterNew adapter;
    private String clientGroupId;
    private Integer groupId;
    private Channel channel;
    /**
     * Next page to request. Starts at 1, is reset to 1 on reload, and advances only after a page
     * reports more data.
     */
    private int currentPage = 1;
    private boolean isInvEditUser;
    private ListenerLockChat broadCast;
    /**
     * Participants shown so far, excluding the signed-in user. This list is also passed to the
     * edit screen.
     */
    private List<UserEntity> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so participantListPresenter is set before bindView and the loads
        // below.
        SkylabApplication.getAppComponent().getParticipantListComponent().inject(this);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        registerBroadcast();
        setContentView(R.layout.activity_list_participant);
        wlRepository = new WhiteLabelDataRepository(this);
        // Reads tvEdit and ivBackArrow, so it must run after setContentView.
        settingWhiteLabel();
        participantListPresenter.bindView(this);
        clientGroupId = getIntent().getStringExtra("roomid");
        groupId = getIntent().getIntExtra("groupId", 0);
        // Channel info is requested before the list because the adapter that updateParticipantList
        // fills is created only in setChannelInfo.
        participantListPresenter.getChannelInfo(groupId);
        // A missing extra counts as true, which leaves the edit action visible.
        isInvEditUser = getIntent().getExtras().getBoolean("inv_edit_user", true);
        participantListPresenter.getListParticipant(clientGroupId, currentPage);
        if (!isInvEditUser) {
            tvEdit.setVisibility(android.view.View.GONE);
        }
    }

    private void registerBroadcast() {
        // Only one receiver instance is created. unregisterBroadcast in onDestroy releases it and
        // nulls the field.
        IntentFilter filter = new IntentFilter("com.belredex.allysian" + ".update.lockchat");

        if (broadCast == null) {
            broadCast = new ListenerLockChat(this);
        }
        getContext().registerReceiver(broadCast, filter);
    }

    private void unregisterBroadcast() {
        if (broadCast != null) {
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    private void settingWhiteLabel() {
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            String colorMain = whiteLabelSettingPresenter.colorMain();
            if (colorMain != null) {
                tvEdit.setTextColor(Color.parseColor(colorMain));
                ivBackArrow.setColorFilter(Color.parseColor(colorMain));
            }
        }
    }


    @OnClick(R.id.tvEdit)
    public void onEditClick() {
        // Editing needs the admin key from the channel, so taps before setChannelInfo are ignored.
        if (channel == null) {
            return;
        }
        ChatRoomItem room = new ChatRoomItem();
        room.room_id = clientGroupId;
        room.owner = channel.getAdminKey();
        Navigator.openEditParticipant(this, room, users);
    }

    @OnClick(R.id.ivBackArrow)
    public void onBackClick() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showLoadingProgress() {
        // Runs on the UI thread whichever thread calls it. The inner null check covers the view
        // being unbound before the posted action runs.
        runOnUiThread(()-> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        });

    }

    @Override
    public void hideLoadingProgress() {
        runOnUiThread(()-> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void showLoadingContactsError(Throwable throwable) {
        runOnUiThread(()-> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void updateParticipantList(List<UserEntity> list_parts, boolean isLoadMore, int totalPart) {
        // The count shown leaves out one entry, matching the signed-in user dropped below. A total
        // of 5 shows "4 participants".
        txtNumOfParticipant.setText((totalPart-1) + " " + getString(R.string.txt_participants));
        List<UserEntity> listParticipant  = new ArrayList<UserEntity>();
        UserDBEntity dbCurrentUser = UserDBEntity.get();
        for ( UserEntity user : list_parts) {
            // A row is kept only when a current user is stored and the ids differ, so with no
            // stored user the page adds nothing.
            if ( dbCurrentUser != null && !user.user_id.equals(dbCurrentUser.user_id)){
                listParticipant.add(user);
            }
        }
        // Page 1 replaces the list. Later pages are appended to users and the whole list is
        // resubmitted, which setDataSource sorts in place.
        if (currentPage == 1) {
            users = listParticipant;
            adapter.setDataSource(listParticipant);

        } else {
            users.addAll(listParticipant);
            adapter.setDataSource(users);
        }
        // Arms the adapter so binding the new last row calls onLoadMore. That call requests
        // currentPage, which the increment below has moved to the next page.
        adapter.onDataReady(isLoadMore);
        if (isLoadMore) {
            currentPage++;
        }
    }

    @Override
    public void openChatRoom(ChatRoomItem item) {
        if (item != null) {
            Navigator.openConversation(this, item);
        }
    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setChannelInfo(Channel channelInfo) {
        channel = channelInfo;
        // Creates the adapter only once the channel is loaded. The activity serves as both
        // Listener and ContactListener.
        adapter = new ParticipantAdapterNew(getLayoutInflater(), this, this, channelInfo, wlRepository.callingFeatureAvailable());
        rvParts.setAdapter(adapter);
        rvParts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onChatIconClick(UserEntity user) {
        // Asks the presenter for a one-to-one room containing just this user.
        participantListPresenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(user));
    }

    @Override
    public void onRemoveParticipant(UserEntity userId) {
        participantListPresenter.removeUserFromGroup(userId , groupId , clientGroupId);
    }

    @Override
    public void onLoadMore() {
        participantListPresenter.getListParticipant(clientGroupId, currentPage);
    }

    @Override
    public void onClickAvatar(Context context, UserEntity user) {
        Navigator.openUserProfile(this,user.user_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK triggers a full reload, whatever the request code.
        if (resultCode == RESULT_OK) {
            currentPage = 1;
            participantListPresenter.getListParticipant(clientGroupId, currentPage);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the spinner on leaving, so it is not still spinning when the screen returns.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
    }

    @Override
    public void onListener() {
        // Removes the edit action, and nothing in this class shows it again.
        tvEdit.setVisibility(android.view.View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
