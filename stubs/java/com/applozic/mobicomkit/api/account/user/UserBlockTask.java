// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.feed.ApiResponse;

/** Blocks (block true) or unblocks a user: messages from a blocked user are dropped. */
public class UserBlockTask {
    private final TaskListener listener;
    private final String userId;
    private final boolean block;

    public UserBlockTask(Context context, TaskListener listener, String userId, boolean block) {
        this.listener = listener;
        this.userId = userId;
        this.block = block;
    }

    public void execute(Void... params) {
        ChatStore.get().block(userId, block);
        listener.onSuccess(new ApiResponse("success"));
        listener.onCompletion();
    }

    public interface TaskListener {
        void onSuccess(ApiResponse apiResponse);

        void onFailure(ApiResponse apiResponse, Exception exception);

        void onCompletion();
    }
}
