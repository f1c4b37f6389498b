/*
 * Receives an exploded-chat-room broadcast, unwraps its ChatRoomItem and, on the UI thread, fills
 * and shows the activity's exploded-chat banner, then schedules it to hide after 5 seconds.
 */
package com.belredex.allysian.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.utils.AWSUtils;

import org.parceler.Parcels;

class ExplodeChatRoomReceiver extends BroadcastReceiver {
    final BaseActivity baseActivity;

    ExplodeChatRoomReceiver(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ChatRoomItem explodedRoom = Parcels.unwrap(intent.getParcelableExtra(BaseActivity.EXPLOSE_CHAT_ROOM_MESSAGE));
        baseActivity.runOnUiThread(() -> {
            // Skipped when no user is stored, when the room has no acting user, or when the acting
            // user is the current user, so nobody is notified of their own action.
            if (baseActivity.currentUser != null && explodedRoom.action_user != null  && !baseActivity.currentUser.user_id.equals(explodedRoom.action_user.user_id)) {
                UserEntity userEntity = explodedRoom.user;
                // Uses the medium image name when present, otherwise the plain image name.
                String avatarUrl = AWSUtils.getUri(userEntity.image_path, userEntity.image_name_med == null ? userEntity.image_name : userEntity.image_name_med).toString();

                String name = userEntity.completeName();
                baseActivity.chatExplodedView.setData(baseActivity.getString(R.string.exploded_a_chat_thread), name, avatarUrl);
                baseActivity.chatExplodedView.showNotification();
                baseActivity.hideExplodeChatNotification();
            }

        });
    }
}
