/*
 * Reports whether the device has a connected active network, using the ConnectivityManager of
 * App's application context; it answers false when that context is missing.
 */
package com.ixvirel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dw.chopsticksdoctor.App;

/**
 * Describe: network state of the application context.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        Context context = App.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service and no active network both leave info null, so the result is
        // false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
