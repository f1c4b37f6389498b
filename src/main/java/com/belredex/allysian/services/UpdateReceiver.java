package com.belredex.allysian.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity receiver (Wi-Fi state and connectivity changes): reports 1 when a network is
 * connected, 0 when none is.
 */
public abstract class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        handleConnection(info != null && info.isConnected() ? 1 : 0);
    }

    public abstract void handleConnection(int state);
}
