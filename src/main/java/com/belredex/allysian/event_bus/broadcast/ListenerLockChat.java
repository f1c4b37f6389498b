package com.belredex.allysian.event_bus.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the lock-chat broadcast and tells the screen that a chat was locked.
 */
public class ListenerLockChat extends BroadcastReceiver {
    private final ListenerLock listener;

    public ListenerLockChat(ListenerLock listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onListener();
        }
    }

    public interface ListenerLock {
        void onListener();
    }
}
