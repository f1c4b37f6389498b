// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.api.notification;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;

/** Mutes a one-to-one chat until the given time (a past time unmutes it). */
public class MuteUserNotificationAsync {
    private final TaskListener listener;
    private final long notificationAfterTime;
    private final String userId;
    private final Context context;

    public MuteUserNotificationAsync(TaskListener listener, long notificationAfterTime, String userId, Context context) {
        this.listener = listener;
        this.notificationAfterTime = notificationAfterTime;
        this.userId = userId;
        this.context = context;
    }

    public void execute(Void... params) {
        ChatStore.get().muteUser(userId, notificationAfterTime);
        listener.onSuccess("success", context);
    }

    public interface TaskListener {
        void onSuccess(String message, Context context);

        void onFailure(String message, Context context);
    }
}
