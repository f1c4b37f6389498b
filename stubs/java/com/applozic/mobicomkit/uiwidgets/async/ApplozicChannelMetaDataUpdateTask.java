// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.uiwidgets.async;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;

import java.util.Map;

/** Merges the given metadata into the channel's. */
public class ApplozicChannelMetaDataUpdateTask {
    private final Context context;
    private final Integer channelKey;
    private final Map<String, String> metadata;
    private final ChannelMetaDataUpdateListener listener;

    public ApplozicChannelMetaDataUpdateTask(Context context, Integer channelKey, Map<String, String> metadata,
                                             ChannelMetaDataUpdateListener listener) {
        this.context = context;
        this.channelKey = channelKey;
        this.metadata = metadata;
        this.listener = listener;
    }

    public void execute(Void... params) {
        if (ChatStore.get().updateChannel(channelKey, null, metadata)) {
            listener.onUpdateSuccess("success", context);
        } else {
            listener.onFailure("error", new IllegalArgumentException("no channel " + channelKey), context);
        }
    }

    public interface ChannelMetaDataUpdateListener {
        void onUpdateSuccess(String response, Context context);

        void onFailure(String response, Exception e, Context context);
    }
}
