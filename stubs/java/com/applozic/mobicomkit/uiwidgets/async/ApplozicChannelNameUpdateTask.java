// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.uiwidgets.async;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;

public class ApplozicChannelNameUpdateTask {
    private final Context context;
    private final Integer channelKey;
    private final String name;
    private final ChannelNameUpdateListener listener;

    public ApplozicChannelNameUpdateTask(Context context, Integer channelKey, String name, ChannelNameUpdateListener listener) {
        this.context = context;
        this.channelKey = channelKey;
        this.name = name;
        this.listener = listener;
    }

    public void execute(Void... params) {
        if (ChatStore.get().updateChannel(channelKey, name, null)) {
            listener.onSuccess("success", context);
        } else {
            listener.onFailure("error", new IllegalArgumentException("no channel " + channelKey), context);
        }
    }

    public interface ChannelNameUpdateListener {
        void onSuccess(String response, Context context);

        void onFailure(String response, Exception e, Context context);
    }
}
