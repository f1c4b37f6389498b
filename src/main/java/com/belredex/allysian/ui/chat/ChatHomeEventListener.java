package com.belredex.allysian.ui.chat;

import android.content.Intent;
import android.view.View;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.LockChat;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.event_bus.models.ChatReadRoomEvent;
import com.belredex.allysian.event_bus.models.ParticipantRoomEvent;
import com.belredex.allysian.event_bus.socket.listener.ChatEventListener;

import org.parceler.Parcels;

/**
 * Socket event handler for the chat home screen. Most events update the presenter's room list and
 * then ask for a reload.
 */
class ChatHomeEventListener implements ChatEventListener {
    final ChatHomeActivity activity;

    ChatHomeEventListener(ChatHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeaveEvent(UserEntity userEntity, ChatRoomItem roomMessage) {
        // Every handler returns early once onDestroy has nulled the presenter.
        if(activity.chatHomePresenter==null) return;
        // The reload asks for as many rooms as are shown now, so a list paged to 35 rooms stays at
        // 35 after the refresh.
        if(activity.roomList!=null &&activity.roomList.size()>0)
        activity.chatHomePresenter.getChatRoomsWithEmptyState(activity.showLoading,true,activity.roomList.size());
        else
            activity.chatHomePresenter.getChatRoomsWithEmptyState(activity.showLoading,true);
     }

    @Override
    public void onCreateRoomEvent(ChatRoomItem roomMessage) {
        if(activity.chatHomePresenter==null) return;
        if (roomMessage != null && !activity.chatHomePresenter.chatRoomItemList.contains(roomMessage)) {
            activity.chatHomePresenter.chatRoomItemList.add(roomMessage);
        }
        activity.chatHomePresenter.getUnReadCount();
        if (activity.roomList != null && activity.roomList.size()>0)
            activity.chatHomePresenter.getChatRoomsNotEmptyState(activity.showLoading, true, activity.roomList.size());
        else
        activity.chatHomePresenter.getChatRoomsNotEmptyState(activity.showLoading, true);
    }

    @Override
    public void onNewChatRoomEvent(String roomStatus) {

        if(activity.chatHomePresenter==null) return;

        // For a "message" status, the normal list layout is shown first if the presenter holds no
        // rooms, so an arriving message replaces the empty screen.
        if("message".equals(roomStatus)) {
            if (activity.chatHomePresenter.chatRoomItemList.isEmpty()){
            activity.runOnUiThread(()->{
                activity.showEmptyUI("normal");
            });
            }
            activity.chatHomePresenter.getChatRoomsNotEmptyState(activity.showLoading);
        }
        else {
                activity.chatHomePresenter.getChatRoomsWithEmptyState(activity.showLoading, true,ChatHomePresenter.LIMIT);
        }
        activity.chatHomePresenter.getUnReadCount();
        // Snooze events cause no extra work beyond the reload and unread count above.
        if (roomStatus.equals("snooze") && activity.selectedFilterId == R.id.layoutSnoozed) {
            //do nothing
            return;
        } else if (roomStatus.equals("snooze")) {
        } else {
        }
    }


    @Override
    public void onReadRoomEvent(ChatReadRoomEvent chatReadRoomEvent) {
        if(activity.chatHomePresenter==null) return;
        // Runs on the UI thread because it calls adapter.notifyDataSetChanged directly.
        activity.runOnUiThread(()->{
            activity.chatHomePresenter.getUnReadCount();
            activity.chatHomePresenter.getChatRoomsNotEmptyState(activity.showLoading,true,activity.roomList.size());
            activity.adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onLockChat(LockChat event) {
    }

    @Override
    public void onUnLockChat(LockChat event) {
    }

    @Override
    public void onAddParticipantEvent(ParticipantRoomEvent roomEvent) {
        if(activity.chatHomePresenter==null) return;
        if(roomEvent!=null && roomEvent.room!= null&&!activity.chatHomePresenter.chatRoomItemList.contains(roomEvent.room)) {
                activity.chatHomePresenter.chatRoomItemList.add(roomEvent.room);
        }
        activity.chatHomePresenter.getUnReadCount();
        if(activity.roomList!=null && activity.roomList.size()>0)
        activity.chatHomePresenter.getChatRoomsWithEmptyState(activity.showLoading,true,ChatHomePresenter.LIMIT);
        else
            activity.chatHomePresenter.getChatRoomsWithEmptyState(activity.showLoading,true);
    }

    @Override
    public void onRemoveParticipantEvent(ParticipantRoomEvent member_info) {
        if(activity.chatHomePresenter==null) return;

        if(member_info!=null && member_info.room!= null)
            activity.chatHomePresenter.chatRoomItemList.remove(member_info.room);

        // When no rooms remain, the local list is cleared and the empty screen shown without
        // asking the server.
        if (activity.chatHomePresenter.chatRoomItemList.isEmpty()){
            activity.runOnUiThread(()->{
                activity.roomList.clear();
                activity.adapter.notifyDataSetChanged();
                activity.showEmptyUI("no-conversation");
            });
        }else {
            activity.chatHomePresenter.getUnReadCount();
            activity.chatHomePresenter.getChatRoomsWithEmptyState(activity.showLoading);
        }


    }

    @Override
    public void onDeleteRoomEvent(ChatRoomItem roomMessage) {
        if(activity.chatHomePresenter==null) return;
        if(roomMessage!=null) {
            activity.chatHomePresenter.chatRoomItemList.remove(roomMessage);

        if (activity.chatHomePresenter.chatRoomItemList.isEmpty()){
            activity.runOnUiThread(()->{
                activity.roomList.clear();
                activity.adapter.setDataSource(activity.roomList);
                activity.adapter.notifyDataSetChanged();
                activity.showEmptyUI("no-conversation");
            });
        }else {
            activity.chatHomePresenter.getUnReadCount();
            activity.chatHomePresenter.getChatRoomsWithEmptyState(activity.showLoading);
        }
    }
        // This broadcast is sent whether or not roomMessage was null.
        Intent it = new Intent();
        it.putExtra("explose_chat_room_message", Parcels.wrap(roomMessage));
        it.setAction("EXPLOSE_ROOM_CHAT");
        activity.sendBroadcast(it);
    }

    @Override
    public void onClearHistoryEvent(String userId, ChatRoomItem roomMessage, int unReadCount) {
        if(activity.chatHomePresenter==null) return;
        activity.runOnUiThread(()->{
            // The blue dot follows the count carried by the event: shown when above 0, hidden
            // otherwise.
            if(activity.imvBlueDot!=null)
                activity.imvBlueDot.setVisibility(unReadCount>0?View.VISIBLE:View.GONE);

        });
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null) {
            String uId = userDBEntity.user_id;
            if (uId == null)
                return;
            // Messages are cleared locally only when the history was cleared by this device's own
            // user. A room left with no messages then sorts toward the end.
            if (roomMessage != null && userId!=null && userId.equals(uId)) {
                ChatRoomItem roomItem = activity.findRoomItem(roomMessage.room_id);
                if (roomItem != null && roomItem.last_messages != null && roomItem.last_messages.size()>0) {
                    roomItem.last_messages.clear();
                    activity.sortChatRoomItems();
                    activity.runOnUiThread(()->{
                        activity.adapter.setDataSource(activity.roomList);
                    });
                    activity.chatHomePresenter.getChatRoomsWithEmptyState(activity.showLoading);
                }
            }
        }
    }

}
