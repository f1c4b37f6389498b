/*
 * Maps the device's active connection to a small strength code: Wi-Fi is graded by signal level
 * into 1 to 4, mobile data gets a fixed 6, and no connection or any other type gives 0.
 */
package com.belredex.allysian.live_stream;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

public class CheckNetworkStrength {

    /**
     * Check Network Strength is a method for calculate the network strength based on the network type
     * (1-4 for wifi levels, 6 for mobile data, 0 otherwise)
     */
    public static int checkNetworkStrength(Context mContext) {

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network
        if (connectivityManager.getActiveNetworkInfo() == null) {
            return 0;
        }

        // Connection types other than Wi-Fi and mobile, such as Ethernet or Bluetooth, go to
        // default.
        switch (connectivityManager.getActiveNetworkInfo().getType()) {

            case ConnectivityManager.TYPE_WIFI:

                WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                // linkSpeed holds the RSSI of the current Wi-Fi connection, in dBm.
                int linkSpeed = wifiManager.getConnectionInfo().getRssi();
                // Maps the RSSI to a level from 0 to 99; e.g. level 55 is not below 40 but is
                // below 60, so 2 is returned, while levels 80 to 99 give 4.
                int signalStrength = WifiManager.calculateSignalLevel(linkSpeed, 100);

                if (signalStrength < 40) {
                    return 1;
                }
                if (signalStrength < 60) {
                    return 2;
                }
                if (signalStrength < 80) {
                    return 3;
                }
                return 4;

            case ConnectivityManager.TYPE_MOBILE:
                return 6;
            default:
                return 0;
        }
    }
}
