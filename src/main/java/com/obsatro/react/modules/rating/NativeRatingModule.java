/*
 * Answers the JavaScript rating API with fixed behaviour. isNativeRatingAvailable always resolves
 * its promise with false, and requestNativeRating only writes a debug log, so this module never
 * shows a rating prompt.
 */
package com.obsatro.react.modules.rating;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = NativeRatingModule.NAME)
public class NativeRatingModule extends ReactContextBaseJavaModule {
    static final String NAME = "NativeRatingModule";
    private static final String TAG = "NativeRatingModule";

    public NativeRatingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void isNativeRatingAvailable(Promise promise) {
        Log.d(TAG, "isNativeRatingAvailable always returns false");
        // Resolving rather than rejecting lets callers treat native rating as simply unavailable
        // instead of as an error.
        promise.resolve(false);
    }

    @ReactMethod
    public void requestNativeRating() {
        Log.d(TAG, "requestNativeRating has no effect!");
    }
}
