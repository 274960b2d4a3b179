/*
 * Turns platform connectivity broadcasts into sticky EventBus posts of NetworkState WIFI, MOBILE
 * or OFFLINE. Each receiver instance remembers the last state and connection type it acted on, and
 * drops repeated broadcasts for the same network unless the broadcast is a failover.
 * getIntentFilter supplies the actions this receiver is meant to be registered with.
 */
package com.obsatro.daemonlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;

import com.obsatro.util.Logger;
import com.obsatro.util.connectivity.NetworkState;

import de.greenrobot.event.EventBus;

/**
 * Receiver used to detect network state changes
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkStateReceiver";
    /**
     * Starting at CONNECTED means a first broadcast with no active network still posts OFFLINE.
     */
    private State mPreviousNetworkState = State.CONNECTED;
    /**
     * -1 matches no real connection type, so the first broadcast that has network info always gets
     * past the duplicate check.
     */
    private int mPreviousConnectionType = -1;

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A failover bypasses the duplicate check, so subscribers get a fresh post even when state
        // and type look unchanged.
        boolean isFailOver = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {

            State state = networkInfo.getState();
            // Example: two WiFi CONNECTED broadcasts in a row; the second one returns here and
            // posts nothing.
            if (state == mPreviousNetworkState && !isFailOver
                    && networkInfo.getType() == mPreviousConnectionType) {
                return;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (state == State.CONNECTED) {
                    mPreviousNetworkState = State.CONNECTED;
                    // A sticky post lets subscribers that register later still receive the latest
                    // network state.
                    EventBus.getDefault().postSticky(NetworkState.WIFI);
                } else if (state == State
                        .DISCONNECTED) {
                    mPreviousNetworkState = State.DISCONNECTED;
                    EventBus.getDefault().postSticky(NetworkState.OFFLINE);
                }
                // The type is stored even for states such as CONNECTING, which post nothing and
                // leave the previous state as it was.
                mPreviousConnectionType = ConnectivityManager.TYPE_WIFI;
                Logger.info(TAG, "Connected to WiFi. Detailed state is " + state.name());
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (state == State.CONNECTED) {
                    mPreviousNetworkState = State.CONNECTED;
                    EventBus.getDefault().postSticky(NetworkState.MOBILE);
                } else if (state == State.DISCONNECTED) {
                    mPreviousNetworkState = State.DISCONNECTED;
                    EventBus.getDefault().postSticky(NetworkState.OFFLINE);
                }
                mPreviousConnectionType = ConnectivityManager.TYPE_MOBILE;
                Logger.info(TAG, "Connected to Mobile. Detailed state is " + state.name());
            } else {
                // Other network types post nothing and update neither field.
                Logger.warning(TAG, "Connected to " + networkInfo.getTypeName() +
                        ". Detailed state is " + networkInfo.getDetailedState());
            }

        } else {
            if (mPreviousNetworkState == State.DISCONNECTED) {
                return;
            }

            Logger.info(TAG, "-------- no network info   -------");
            mPreviousNetworkState = State.DISCONNECTED;
            // Resetting the type means the next connection of either type is not treated as a
            // duplicate.
            mPreviousConnectionType = -1;
            EventBus.getDefault().postSticky(NetworkState.OFFLINE);
        }
    }

    /**
     * Returns the intent filter to use for this receiver.
     * @return instance of this receiver's intent filter.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // These three actions can all fire for a single change, and the duplicate check absorbs
        // the repeats.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        return intentFilter;
    }

}
