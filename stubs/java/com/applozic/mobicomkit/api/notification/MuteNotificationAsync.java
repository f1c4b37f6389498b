// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.api.notification;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.feed.ApiResponse;

/** Mutes a channel until the request's time (a past time unmutes it). */
public class MuteNotificationAsync {
    private final TaskListener listener;
    private final MuteNotificationRequest request;

    public MuteNotificationAsync(Context context, TaskListener listener, MuteNotificationRequest request) {
        this.listener = listener;
        this.request = request;
    }

    public void execute(Void... params) {
        if (ChatStore.get().muteChannel(request.getId(), request.getNotificationAfterTime())) {
            listener.onSuccess(new ApiResponse("success"));
        } else {
            listener.onFailure(new ApiResponse("error"), new IllegalArgumentException("no channel " + request.getId()));
        }
        listener.onCompletion();
    }

    public interface TaskListener {
        void onSuccess(ApiResponse apiResponse);

        void onFailure(ApiResponse apiResponse, Exception e);

        void onCompletion();
    }
}
