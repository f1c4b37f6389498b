package com.belredex.allysian.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the "force-reload" broadcast and asks its listener to reload the wall. */
public class ReloadBroadcastReceiver extends BroadcastReceiver {

    private final ListenerReload listener;

    public ReloadBroadcastReceiver(ListenerReload listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.reloadHomeWall();
        }
    }
}
