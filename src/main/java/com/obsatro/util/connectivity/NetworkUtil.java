/*
 * Answers connectivity questions by querying ConnectivityManager fresh on each call, with nothing
 * cached. It also defines the connection-requirement settings that isUsableConnection maps onto
 * the Wi-Fi and mobile checks. A missing manager or network info, or an exception while checking,
 * gives false.
 */
package com.obsatro.util.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.IntDef;

import com.obsatro.util.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetworkUtil {

	public final static String TAG = "NetworkUtil";

	/**
	 * Network connectivity check.
	 * 
	 * @param context
	 *            - The current state of the application.
	 * @return whether the active network is connected or connecting
	 */
	public static boolean checkConnectivity(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated as offline rather than thrown.
		if (connMgr == null) {
			return false;
		}
		NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
		if (activeNetworkInfo != null) {
			// Any exception from the state check is logged, and control falls through to return
			// false.
			try {
				boolean connectedOrConnecting = activeNetworkInfo.isConnectedOrConnecting();
				Logger.info(TAG, "isConnectedOrConnecting() is " + connectedOrConnecting);
				return connectedOrConnecting;
			} catch (Exception e) {
				Logger.exception(e);
			}
		} else {
			Logger.error(TAG, "ActiveNetworkInfo() is null.");
		}

		return false;
	}

	public static boolean isConnectedOnMobileData(Context context) {
		return isConnectedOn(context, ConnectivityManager.TYPE_MOBILE);
	}

	public static boolean isConnectedOnWifi(Context context) {
		return isConnectedOn(context, ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * Asks about the network of the given type, not the active one. It needs a full connection,
	 * where checkConnectivity also accepts connecting.
	 */
	private static boolean isConnectedOn(Context context, int type) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(type);

		if (networkInfo != null) {
			boolean connected = networkInfo.isConnected();
			Logger.info(TAG, "is connected" + connected);
			return connected;
		} else {
			Logger.error(TAG, "NetworkInfo() is null.");
			return false;
		}
	}

	/**
	 * requiredConnection should be one of the two NETWORK_ACTIVITY constants. Any other value,
	 * such as 0, returns false.
	 */
	public static boolean isUsableConnection(Context context, int requiredConnection) {
		switch(requiredConnection) {
			case NETWORK_ACTIVITY_WIFI_ONLY:
				return isConnectedOnWifi(context);
			case NETWORK_ACTIVITY_WIFI_OR_MOBILE_DATA:
				// Wi-Fi is checked first, and mobile data is queried only when Wi-Fi is not
				// connected.
				return isConnectedOnWifi(context) || isConnectedOnMobileData(context);
			default:
				return false;
		}

	}

	/**
	 * Source retention means this constraint is checked by lint at compile time only and does not
	 * exist at runtime.
	 */
	@IntDef({
			NETWORK_ACTIVITY_WIFI_OR_MOBILE_DATA,
			NETWORK_ACTIVITY_WIFI_ONLY,
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface ConnectionType {
	}

	// SETTINGS
	public static final int NETWORK_ACTIVITY_WIFI_OR_MOBILE_DATA = 1;
	public static final int NETWORK_ACTIVITY_WIFI_ONLY = 2;

	public static final String DATA_SETTINGS_UPDATE_QUICKGPSFIX = "UpdateQuickGPS";
	public static final String DATA_SETTING_UPLOAD_ACTIVITIES = "UploadActivities";
}
