/*
 * React Native module that hands a fixed map of app and device facts to JavaScript as constants.
 * getConstants gathers the package's id, version, app name and device build details. It adds a
 * server URL only when the current activity's launch intent carries one.
 */
package com.obsatro.react.modules.appinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

public class AppInfo extends ReactContextBaseJavaModule {
    private static final String TAG = "NativeAppInfoModule";
    private static final String IDENTIFIER_TYPE_STRING = "string";
    private static final String STRING_NOTIFICATION_APP_NAME = "app_name";
    public AppInfo(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * React Native reads this map when the module is set up and exposes it to JavaScript. The
     * values are not refreshed later.
     */
    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constant = new HashMap<>();
        // Always 0, and put before the try block, so it is present even when the package lookup
        // fails.
        constant.put("USE_TEST_IDS", 0);
        Activity activity = getReactApplicationContext().getCurrentActivity();
        Intent intent = null;
        // With no current activity the intent stays null and FITWS_SERVER_URL is left out of the
        // map.
        if (activity != null) {
            intent = activity.getIntent();
        }

        try {
            String packageName = getReactApplicationContext().getPackageName();
            // Throws before any later put runs, so on failure the map holds only USE_TEST_IDS.
            PackageInfo pInfo = getReactApplicationContext().getPackageManager().getPackageInfo(packageName, 0);

            constant.put("APP_ID", packageName);
            constant.put("VERSION_NAME", pInfo.versionName);
            constant.put("VERSION_CODE", pInfo.versionCode);
            constant.put("DEVICE_INFO_MODEL", Build.MODEL);
            constant.put("DEVICE_INFO_SYSTEM_NAME", "Android");
            constant.put("DEVICE_INFO_SYSTEM_VERSION", Build.VERSION.RELEASE);
            constant.put("DEVICE_INFO_BRAND", Build.BRAND);
            constant.put("DEVICE_INFO_MANUFACTURER", Build.MANUFACTURER);
            constant.put("DEVICE_INFO_IS_TABLET", isTablet());
            constant.put("APP_NAME", getAppName());
            if (intent != null && intent.hasExtra("FITWS_SERVER_URL")){
                constant.put("FITWS_SERVER_URL", intent.getStringExtra("FITWS_SERVER_URL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Error accessing package info:" + e.getMessage() );
        }

        return constant;
    }

    private Boolean isTablet() {
        return AppInfo.isTablet(getReactApplicationContext());
    }

    /**
     * Counts a device as a tablet when its screen size bucket is LARGE or XLARGE. NORMAL and SMALL
     * give false.
     */
    public static Boolean isTablet(Context context) {
        return ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE || (context
                .getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * Looks up the "app_name" string resource by name in this app's own package.
     */
    private String getAppName() {
        return getReactApplicationContext().getString(getReactApplicationContext().getResources().
                getIdentifier(STRING_NOTIFICATION_APP_NAME, IDENTIFIER_TYPE_STRING, getReactApplicationContext().getPackageName()));
    }

    /**
     * Also the name JavaScript uses to reach the module.
     */
    @Override
    public String getName() {
        return TAG;
    }
}
