package com.obsatro.util.location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.obsatro.util.Logger;

public class LocationUtils {
	private static final String TAG = "LocationUtils";

	/**
	 * Returns the last known network location in Android. The location might
	 * be out of date and/or not very accurate.
	 * 
	 * @param context
	 *            - should be passed in from an Activity or Service.
	 * @return the last known network location, or null if there is none
	 */
	public static Location getLastKnownLocation(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// Only the network provider is asked, so no GPS fix is returned here. The result is null
		// when that provider has no fix.
		Location location = locationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location != null) {
			Logger.info(TAG, "Latitude: " + location.getLatitude()
					+ ", Longitude: " + location.getLongitude());
		} else {
			Logger.warning(TAG, "Last known location is null.");
		}

		return location;
	}

	/**
	 * Returns if the Location service is enabled by the user.
	 * 
	 * @param context
	 *            - should be passed in from an Activity or Service.
	 * @return true if the GPS or the network provider is enabled
	 */
	public static boolean isLocationServiceEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// Either provider being enabled counts; the GPS provider is checked first and
		// short-circuits the second.
		return locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * Starts the location source settings screen.
	 */
	public static void startLocationSettings(Context context) {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Call this with an Activity context, because the intent has no FLAG_ACTIVITY_NEW_TASK.
		context.startActivity(gpsOptionsIntent);
	}

	/**
	 * Shows a message dialog where the user can start the location settings, or
	 * cancel the dialog.
	 */
	public static void showStartLocationServiceDialog(final Context context,
			String message, final String positiveButton,
			final String negativeButton,
			final DialogInterface.OnClickListener pButtonListener) {

		// This needs an Activity context, because show() requires a window token.
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);

		// The positive button always opens location settings; pButtonListener handles only the
		// negative button.
		builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startLocationSettings(context);
			}
		});
		// A null listener just dismisses the dialog.
		builder.setNegativeButton(negativeButton, pButtonListener);
		builder.show();
	}
}
