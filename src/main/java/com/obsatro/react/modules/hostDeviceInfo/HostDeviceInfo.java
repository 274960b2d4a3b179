/*
 * Reports whether the Play Store app and Google Play services are present, as constants computed
 * when getConstants runs. checkGooglePlayServices asks GoogleApiAvailability for a status code
 * and, when the error is one the user can resolve, shows Google's error dialog. Dismissing that
 * dialog finishes the current activity, which ends the app's foreground screen.
 */
package com.obsatro.react.modules.hostDeviceInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = HostDeviceInfo.NAME)
public class HostDeviceInfo extends ReactContextBaseJavaModule {
    static final String NAME = "HostDeviceInfo";
    public static final String TAG = NAME;
    /**
     * Request code handed to the error dialog, so a result from it can be told apart from other
     * activity results.
     */
    private static final int PLAY_SERVICES_DIALOG_REQUEST_CODE = 1;

    public HostDeviceInfo(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();

        // Both values reflect the device state at the moment getConstants runs; an install or
        // update made later is not reflected in them.
        constants.put("PLAY_STORE_INSTALLED", isGooglePlayStoreInstalled());
        constants.put("PLAY_SERVICES_AVAILABLE", isGooglePlayServicesAvailable());

        return constants;
    }

    @ReactMethod
    public void checkGooglePlayServices() {
        // A ConnectionResult code; only SUCCESS means the services are usable.
        int availablity = googlePlayServicesAvailablity();

        if (availablity != ConnectionResult.SUCCESS) {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            // Errors the user cannot resolve show no dialog, and the method returns without
            // telling JavaScript anything.
            if (apiAvailability.isUserResolvableError(availablity)) {
                Dialog errorDialog = apiAvailability.getErrorDialog(getCurrentActivity(), availablity, PLAY_SERVICES_DIALOG_REQUEST_CODE);
                // Any dismissal, whether by a button, back press or tapping outside, ends in
                // finish().
                errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The activity is fetched again at dismissal time, not the one used to
                        // build the dialog.
                        Activity currentActivity = getCurrentActivity();
                        currentActivity.finish();
                        Log.d(TAG, "Application terminated because of Google Play services error.");
                    }
                });
                errorDialog.show();
            }
        }
    }

    private boolean isGooglePlayServicesAvailable() {
        return googlePlayServicesAvailablity() == ConnectionResult.SUCCESS ? true : false;
    }

    /**
     * Detects the store by looking up the package "com.android.vending"; NameNotFoundException
     * means it is absent and leaves the result false.
     */
    private boolean isGooglePlayStoreInstalled() {
        boolean storeAvailable = false;

        try {
            PackageManager pm = getReactApplicationContext().getPackageManager();
            pm.getPackageInfo("com.android.vending", 0);

            storeAvailable = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        Log.d("TAG", "Google Play Store present: " + storeAvailable);
        return storeAvailable;
    }

    private int googlePlayServicesAvailablity() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Checked against the application context, so no activity is needed.
        int availability = googleApiAvailability.isGooglePlayServicesAvailable(getReactApplicationContext());

        Log.d("TAG", "Google Play Services availablity: " + availability);

        return availability;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
