package com.belredex.allysian.event_bus.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.belredex.allysian.delete.activity" and tells the open activity card to close.
 */
public class DeleteActivityBroadcastReceiver extends BroadcastReceiver {
    private final ListenerLockChat.ListenerLock listener;

    public DeleteActivityBroadcastReceiver(ListenerLockChat.ListenerLock listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onListener();
        }
    }
}
