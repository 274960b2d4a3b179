/*
 * Enumerates the connection kinds that NetworkStateReceiver posts as sticky events.
 */
package com.obsatro.util.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;

import com.obsatro.util.Logger;

import de.greenrobot.event.EventBus;

/**
 * A BroadcastReceiver that listens for {@link ConnectivityManager#CONNECTIVITY_ACTION} changes 
 * in the network status.
 *
 */
public class NetworkStateReceiver extends BroadcastReceiver {

	private static final String TAG = "NetworkStateReceiver";

	/**
	 * Starts as CONNECTED so that a first broadcast with no active network still posts OFFLINE.
	 */
	private State mPreviousNetworkState = State.CONNECTED;
	/**
	 * The value -1 matches no real connection type, so the first broadcast with an active network
	 * never counts as a repeat.
	 */
	private int mPreviousConnectionType = -1;

    /**
     * Creates an Intent filter to send to {@link android.content.Context#registerReceiver(android.content.BroadcastReceiver, android.content.IntentFilter)}.
     * @return The Intent filter
     */
    public static IntentFilter getIntentFilter() {
        // onReceive ignores the intent action, so all three actions are handled the same way.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        return intentFilter;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean isFailOver = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_IS_FAILOVER, false);

		NetworkInfo info = connectivityManager.getActiveNetworkInfo();

		if (info != null) {

			State ns = info.getState();

			// Skips the broadcast only when state and type both match and it is not a failover.
			// For example, two CONNECTED Wi-Fi broadcasts in a row post once.
			if (ns == mPreviousNetworkState && !isFailOver && info.getType() == mPreviousConnectionType) {
				return; // no new event
			}

			// Intermediate states such as CONNECTING post nothing and keep the remembered state,
			// but the type is still recorded.
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				if (ns == State.CONNECTED) {
					mPreviousNetworkState = State.CONNECTED;
					EventBus.getDefault().postSticky(NetworkState.WIFI);
				} else if (ns == State.DISCONNECTED) {
					mPreviousNetworkState = State.DISCONNECTED;
					EventBus.getDefault().postSticky(NetworkState.OFFLINE);
				}

				mPreviousConnectionType = ConnectivityManager.TYPE_WIFI;
				Logger.info(TAG, "Connected to WiFi. Detailed state is " + ns.name());
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				if (ns == State.CONNECTED) {
					mPreviousNetworkState = State.CONNECTED;
					EventBus.getDefault().postSticky(NetworkState.MOBILE);
				} else if (ns == State.DISCONNECTED) {
					mPreviousNetworkState = State.DISCONNECTED;
					EventBus.getDefault().postSticky(NetworkState.OFFLINE);
				}

				mPreviousConnectionType = ConnectivityManager.TYPE_MOBILE;
				Logger.info(TAG, "Connected to Mobile. Detailed state is " + ns.name());
			} else { // bluetooth or ethernet
				Logger.warning(TAG, "Connected to " + info.getTypeName() + ". Detailed state is "
						+ info.getDetailedState());
			}
		} else {

			// With no active network, OFFLINE is posted once, and again only after a state other
			// than DISCONNECTED has been recorded.
			if (mPreviousNetworkState == State.DISCONNECTED) {
				return; // no new event
			}

			Logger.info(TAG, "-------- no network info   -------");
			mPreviousNetworkState = State.DISCONNECTED;
			// Resetting the type to -1 makes the next active network count as new even if its
			// state matches.
			mPreviousConnectionType = -1;

			EventBus.getDefault().postSticky(NetworkState.OFFLINE);
		}
	}
}
