/*
 * Bridges a persisted opt-in for anonymous usage data to Crashlytics crash reporting and exposes
 * it to React Native. At startup initFabric loads the stored flag into
 * CrashlyticsSharedPreferences and starts Fabric with the Crashlytics and NDK kits only when that
 * flag is on. The JavaScript side can read or change the flag later, and turning it on runs the
 * same start-up path. A second persisted flag records a reported crash: native code sets it
 * through setCrashForLastExecution, and JavaScript reads and clears it through
 * detectCrashForLastExecution.
 */
package com.obsatro.react.modules.fabric;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.obsatro.react.modules.securestorage.SportsSecureSharedPreferences;
import com.obsatro.util.security.CrashlyticsSharedPreferences;

import io.fabric.sdk.android.Fabric;

@ReactModule(name = FabricModule.NAME)
public class FabricModule extends ReactContextBaseJavaModule {

    /**
     * Key in SportsSecureSharedPreferences holding the user's opt-in; it is the persisted copy
     * that the CrashlyticsSharedPreferences flag is set from.
     */
    public static final String IS_ANONYMOUS_USAGE_DATA_ENABLED = "com.obsatro.sportsapp.user.enable-anonymous-usage-data";

    public static final String CRASH_REPORTED_FOR_LAST_EXECUTION = "CRASH_REPORTED_FOR_LAST_EXECUTION";

    static final String NAME = "NativeFabricModule";
    public static final String TAG = "FabricModule";
    String screenName = null;


    public FabricModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * This is the only place in this module that initialises SportsSecureSharedPreferences, so it
     * must run before any method here that calls getInstance. With nothing stored, the flag reads
     * as false and Crashlytics stays off.
     */
    public static void initFabric(Context applicationContext, final boolean isDebugBuild) {
        SportsSecureSharedPreferences.init(applicationContext);
        boolean enableAnonUsage = SportsSecureSharedPreferences.getInstance().getBoolean(IS_ANONYMOUS_USAGE_DATA_ENABLED, false);
        CrashlyticsSharedPreferences.setCrashlyticsEnabled(enableAnonUsage);
        initCrashlytics(applicationContext);
    }

    public static void initCrashlytics(Context applicationContext) {
        // Fabric is started at most once: if it is already initialised or the flag is off, nothing
        // happens. Turning the flag off later does not stop an already started Fabric here.
        if (CrashlyticsSharedPreferences.isCrashlyticsEnabled() && !Fabric.isInitialized()) {
            Log.d(TAG, "Initialising Fabric with Crashlytics");
            Crashlytics crashlyticsKit = new Crashlytics.Builder().build();
            Fabric.Builder fabricBuilder = new Fabric.Builder(applicationContext).kits(crashlyticsKit, new CrashlyticsNdk());
            Fabric.with(fabricBuilder.build());

        } else {
            Log.d(TAG, "Fabric is not initialised");
        }
    }

    @ReactMethod
    public void isCrashlyticsEnabled(Promise promise) {
        try {
            promise.resolve(CrashlyticsSharedPreferences.isCrashlyticsEnabled());
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setAnalyticsAndCrashlyticsEnabled(boolean isEnabled, Promise promise) {
        try {
            // The choice is persisted first and then mirrored into the in-memory flag, so
            // initCrashlytics below sees the new value. commit writes synchronously before the
            // promise resolves.
            SportsSecureSharedPreferences.getInstance().edit().putBoolean(IS_ANONYMOUS_USAGE_DATA_ENABLED, isEnabled).commit();
            CrashlyticsSharedPreferences.setCrashlyticsEnabled(isEnabled);
            initCrashlytics(getCurrentActivity().getApplicationContext());
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject(e);
        }

    }

    @ReactMethod
    public void isAnalyticsAndCrashlyticsEnabled(Promise promise) {
        try {
            // Resolves true when no value has been stored yet.
            boolean value = SportsSecureSharedPreferences.getInstance().getBoolean(IS_ANONYMOUS_USAGE_DATA_ENABLED, true);
            promise.resolve(value);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void detectCrashForLastExecution(Promise promise){
        try {
            // Read-and-clear: the first call after setCrashForLastExecution resolves true, and
            // every later call resolves false until the flag is set again.
            boolean value = SportsSecureSharedPreferences.getInstance().getBoolean(CRASH_REPORTED_FOR_LAST_EXECUTION, false);
            SportsSecureSharedPreferences.getInstance().edit().putBoolean(CRASH_REPORTED_FOR_LAST_EXECUTION, false).commit();
            promise.resolve(value);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    public static void setCrashForLastExecution() {
        SportsSecureSharedPreferences.getInstance().edit().putBoolean(CRASH_REPORTED_FOR_LAST_EXECUTION, true).commit();
    }

    @ReactMethod
    public void setCurrentScreen(String screen, Promise promise) {
        screenName = screen;
        promise.resolve(null);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
