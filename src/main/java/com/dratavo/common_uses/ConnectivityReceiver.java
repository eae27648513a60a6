/*
 * Register an instance with getIntentFilter; onReceive then runs the stored Runnable once per
 * connectivity broadcast, passing no data, on the thread the system delivers broadcasts to. The
 * caller both registers and unregisters it.
 */
package com.dratavo.common_uses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Receives the system's connectivity broadcasts and tells its listener on each one; the listener
 * reads the current network state itself.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private final Runnable listener;

    public ConnectivityReceiver(Runnable listener) {
        this.listener = listener;
    }

    /**
     * The filter to register this receiver with: connectivity changes only.
     */
    @SuppressWarnings("deprecation")
    public static IntentFilter getIntentFilter() {
        // Since Android 7 this broadcast reaches only receivers registered at runtime, not
        // receivers declared in the manifest.
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, even when the receiver is registered with a wider filter than
        // getIntentFilter.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            listener.run();
        }
    }
}
