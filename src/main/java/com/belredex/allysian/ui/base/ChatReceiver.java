package com.belredex.allysian.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belredex.allysian.data.enums.NotificationResourceType;
import com.belredex.allysian.event_bus.models.EventPushNotification;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;
import com.belredex.allysian.ui.main.MainActivity;

import org.parceler.Parcels;

class ChatReceiver extends BroadcastReceiver {
    final BaseActivity baseActivity;

    ChatReceiver(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventPushNotification eventPushNotification = Parcels.unwrap(intent.getParcelableExtra(BaseActivity.PUSH_NOTIFICATION_IN_APP));
        
        if(baseActivity.getParent() != null && baseActivity.getParent() instanceof MainActivity){
            baseActivity.runOnUiThread(() -> {
                if (eventPushNotification.user != null && eventPushNotification.user.user_id != null && baseActivity.currentUser != null &&
                        eventPushNotification.user.user_id.equals(baseActivity.currentUser.user_id)) {
                    return;
                }
                showDefaultNotification(eventPushNotification);

            });
        }else{
            if (baseActivity.currentUser != null &&  eventPushNotification.user_id.equals(baseActivity.currentUser.user_id) && eventPushNotification.type != NotificationResourceType.SELFIE_WIN_HAS_BADGE.getValue()) {
                return;
            }
            if (baseActivity instanceof ConversationActivitySkylab && !TextUtils.isEmpty(eventPushNotification.room_id)) {
                ConversationActivitySkylab activity = (ConversationActivitySkylab) baseActivity;
                if (eventPushNotification.room_id.equals(activity.getRoomId())){
                    return;
                }
            }
            showDefaultNotification(eventPushNotification);
        }

    }
    
    private void showDefaultNotification(EventPushNotification eventPushNotification){
        baseActivity.runOnUiThread(() -> {
            baseActivity.chatNoficationView.setNewChatMessageEvent(eventPushNotification);
            baseActivity.chatNoficationView.showChatNotification();
            baseActivity.chatNoficationView.setChangeFocusListener(baseActivity);
            baseActivity.hideChatNotification();
        });
    }
}
