/*
 * Exposes Google Fit activity tracking to JavaScript by forwarding each bridge call to one
 * GoogleFitHandler that is created on first use. Every method posts its work to the main looper,
 * so the handler is created and used only on the main thread, and calls posted in order run in
 * that order. Each posted runnable first runs initGoogleFitHandler, so any method can come first.
 * Methods that take a Promise resolve it with the boolean the handler reports, and finished
 * uploads reach JavaScript as a device event.
 */
package com.obsatro.react.modules.googlefit;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.obsatro.util.Logger;

@ReactModule(name = NativeActivityTrackingModule.NAME)
public class NativeActivityTrackingModule extends ReactContextBaseJavaModule {
    static final String NAME = "NativeActivityTrackingModule";
    private static final String TAG = "NativeActivityTracking";

    /**
     * Event name that JavaScript listeners must subscribe to; it is emitted with a null payload
     * each time the handler reports a finished upload.
     */
    private static final String NATIVE_ACTIVITY_TRACKING_UPLOAD_COMPLETE_EVENT = "NativeActivityTrackingUploadCompleteEvent";

    /**
     * Posting every call through this main-looper handler keeps mGoogleFitHandler on one thread,
     * so the lazy null check in initGoogleFitHandler cannot race.
     */
    private final Handler mMainLooperHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays null until the first posted runnable runs, then is reused for the module's lifetime.
     */
    private GoogleFitHandler mGoogleFitHandler;

    public NativeActivityTrackingModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void isNativeActivityTrackingAvailable(final Promise promise) {
        // Resolves with the handler's availability check once the handler exists.
        mMainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeActivityTrackingModule.this.initGoogleFitHandler();
                promise.resolve(NativeActivityTrackingModule.this.mGoogleFitHandler.isGoogleFitAvailable());
            }
        });
    }

    @ReactMethod
    public void requestAuthorizationFor(final String emailAddress, final Promise promise) {
        mMainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeActivityTrackingModule.this.initGoogleFitHandler();

                // The promise settles only when the handler calls onResult, so a request that
                // never calls back leaves the JavaScript promise pending.
                GoogleFitHandler.RequestCallback authCallback = new GoogleFitHandler.RequestCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            Logger.info(TAG, "Google Fit authorized");
                        } else {
                            Logger.info(TAG, "Google Fit not authorized");
                        }

                        promise.resolve(result);
                    }
                };
                NativeActivityTrackingModule.this.mGoogleFitHandler.requestAuthorizationFor(emailAddress, authCallback);
            }
        });
    }

    @ReactMethod
    public void setAuthToken(final String authToken, final String authTokenType) {
        // No promise: the token is stored asynchronously, and a later posted call such as
        // startNativeActivityExport sees it because posts run in order.
        mMainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeActivityTrackingModule.this.initGoogleFitHandler();
                NativeActivityTrackingModule.this.mGoogleFitHandler.setAuthToken(authToken, authTokenType);
            }
        });
    }

    @ReactMethod
    public void setUserAgent(final String userAgent) {
        mMainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeActivityTrackingModule.this.initGoogleFitHandler();
                NativeActivityTrackingModule.this.mGoogleFitHandler.setUserAgent(userAgent);
            }
        });
    }

    @ReactMethod
    public void setUrls(final String uploadTrackingUrl, final String uploadWeightUrl) {
        mMainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeActivityTrackingModule.this.initGoogleFitHandler();
                NativeActivityTrackingModule.this.mGoogleFitHandler.setUploadingUrls(uploadTrackingUrl, uploadWeightUrl);
            }
        });
    }

    @ReactMethod
    public void startNativeActivityExport(final String accountId, final Promise promise) {
        mMainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                initGoogleFitHandler();

                // Resolves the JavaScript promise with the export outcome the handler reports.
                GoogleFitHandler.RequestCallback exportCallback = new GoogleFitHandler.RequestCallback() {
                    @Override
                    public void onResult(boolean result) {
                        promise.resolve(result);
                    }
                };
                mGoogleFitHandler.startExport(accountId, exportCallback);
            }
        });
    }

    /**
     * Builds the handler only on the first call, using the activity current at that moment; later
     * calls reuse that instance and do not pick up a newer activity.
     */
    private void initGoogleFitHandler() {
        if (mGoogleFitHandler == null) {
            mGoogleFitHandler = new GoogleFitHandler(getReactApplicationContext(), getCurrentActivity());

            mGoogleFitHandler.setCallbacks(new GoogleFitHandler.GoogleFitHandlerCallbacks() {
                @Override
                public void onUploadComplete() {
                    // Forwards the handler's upload-complete callback to JavaScript through the
                    // device event emitter.
                    getReactApplicationContext()
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit(NATIVE_ACTIVITY_TRACKING_UPLOAD_COMPLETE_EVENT, null);
                }
            });
        }
    }
}
