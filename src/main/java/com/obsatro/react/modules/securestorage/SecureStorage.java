/*
 * Bridges JavaScript string storage to SportsSecureSharedPreferences, reading values through
 * getDecryptedString and writing them through the SecuredEditor's putEncryptedString. Each method
 * settles its promise once: it resolves with the result, or rejects with any exception thrown on
 * the way. The constructor runs init with the React context, so later getInstance calls have
 * storage behind them.
 */
package com.obsatro.react.modules.securestorage;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = SecureStorage.NAME)
public class SecureStorage extends ReactContextBaseJavaModule {
    public static final String TAG = "SportsSecureStorage";
    static final String NAME = "SportsSecureStorage";

    public SecureStorage(final ReactApplicationContext reactContext) {
        super(reactContext);
        // Without this init, every accessor used below throws the not-initialized
        // RuntimeException, which the methods would turn into rejected promises.
        SportsSecureSharedPreferences.init(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void getStringForKey(final String key, final Promise promise) {
        try {
            // A null default means a missing key resolves the promise with null rather than
            // rejecting it.
            final String value = SportsSecureSharedPreferences.getInstance()
                    .getDecryptedString(key, null);
            if (value != null) {
                Log.d(TAG, "Got secure string for key: " + key);
            } else {
                Log.d(TAG, "Can't find secure string for key: " + key);
            }
            promise.resolve(value);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void setStringForKey(final String key, final String value, final Promise promise) {
        try {
            SportsSecureSharedPreferences.getInstance()
                    .edit()
                    .putEncryptedString(key, value)
                    .commit();
            Log.d(TAG, "Set secure string for key: " + key);
            // Resolves with null once commit has returned without throwing.
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void removeStringForKey(final String key, final Promise promise) {
        try {
            // Removes the entry by its plain key, without going through putEncryptedString.
            SportsSecureSharedPreferences.getInstance().edit().remove(key).commit();
            Log.d(TAG, "Remove secure string for key: " + key);
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject(e);
        }
    }
}
