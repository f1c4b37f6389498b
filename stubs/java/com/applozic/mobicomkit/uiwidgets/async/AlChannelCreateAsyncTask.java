// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.uiwidgets.async;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.api.people.ChannelInfo;
import com.applozic.mobicomkit.feed.ChannelFeedApiResponse;
import com.applozic.mobicommons.people.channel.Channel;

/** Creates a channel in the store, with the logged-in user as admin. */
public class AlChannelCreateAsyncTask {
    private final Context context;
    private final ChannelInfo channelInfo;
    private final TaskListenerInterface listener;

    public AlChannelCreateAsyncTask(Context context, ChannelInfo channelInfo, TaskListenerInterface listener) {
        this.context = context;
        this.channelInfo = channelInfo;
        this.listener = listener;
    }

    public void execute(Void... params) {
        Channel channel = ChatStore.get().createChannel(channelInfo);
        if (channel != null) {
            listener.onSuccess(channel, context);
        } else {
            listener.onFailure(new ChannelFeedApiResponse("error: not logged in"), context);
        }
    }

    public interface TaskListenerInterface {
        void onSuccess(Channel channel, Context context);

        void onFailure(ChannelFeedApiResponse channelFeedApiResponse, Context context);
    }
}
