/*
 * A process-wide singleton that builds HTTP requests for the sports web service and hands them to
 * TomTomHttpClient. initConfig must run first: it stores the application context that
 * readDefaultConfig needs and saves the fetched config. initUrlProvider then turns that config
 * into URLs through UrlProvider2. Most calls pass an HttpResponseEvent as the callback, while
 * uploadSettings takes the caller's own Callback. Workout uploads and activity polls carry
 * DOGGER_TAG, so cancelDoggerRequests can stop them together.
 */
package com.obsatro.ws;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.http.HttpResponseEvent;
import com.obsatro.http.TomTomHttpClient;
import com.obsatro.util.Logger;
import com.obsatro.ws.ephemeris.EphemerisResponseEvent;
import com.obsatro.ws.mysports.ActivityPollObject;
import com.obsatro.ws.mysports.ActivityUploadObject;
import com.obsatro.ws.mysports.ActivityUploadRequestBody;
import com.obsatro.ws.mysports.event.ActivityPollEvent;
import com.obsatro.ws.mysports.event.ActivityUploadedEvent;
import com.obsatro.ws.mysports.event.DeviceTokenEvent;
import com.obsatro.ws.mysports.event.DoggerManifestEvent;
import com.obsatro.ws.mysports.event.DoggerManifestPollEvent;
import com.obsatro.ws.mysports.event.GetUpdateVersionInfoEvent;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The client of the web service: the config, the URLs it names, and the calls made to them.
 * Results are posted on the EventBus as the events of ws.mysports.event.
 */
public class MySportsWebService {

    private static final String TAG = "MySportsWebService";
    private static final String DOGGER_TAG = "DoggerRequest";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * Created lazily under the class lock by getInstance, and never replaced after that.
     */
    private static MySportsWebService sInstance;

    /**
     * The application context, set by initConfig; null before that call.
     */
    private Context mContext;

    public static synchronized MySportsWebService getInstance() {
        if (sInstance == null) {
            sInstance = new MySportsWebService();
        }
        return sInstance;
    }

    /**
     * Fetches the config of the current server and stores it for the current watch. The listener
     * hears of it either way; without a stored config the default URLs apply.
     */
    public void initConfig(Context context, final TomTomHttpClient.HttpResponseListener listener) {
        // The application context is kept rather than the caller's, so the singleton does not hold
        // on to an activity.
        mContext = context.getApplicationContext();
        Request request = TomTomHttpClient.getBuilder().url(URLProvider.getConfigURL()).get().build();
        TomTomHttpClient.asyncRequest(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Logger.error(TAG, "Config request failed: " + e.getMessage());
                // The listener is called on failure as well, so whoever waits on the config always
                // goes on; the stored config is left as it was.
                listener.onResponseReceived();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // A non-2xx answer stores nothing, leaving any previously stored config in place.
                if (response.isSuccessful()) {
                    BleSharedPreferences.setCurrentWatchConfigUrlJson(response.body().string());
                } else {
                    Logger.error(TAG, "Config request answered " + response.code());
                }
                listener.onResponseReceived();
            }
        });
    }

    /**
     * Builds the URLs from the config, falling back to the default config of the server.
     */
    public void initUrlProvider(String configJson) {
        // The default config is null when initConfig has not yet set the context or when the asset
        // cannot be read.
        UrlProvider2.init(configJson, readDefaultConfig());
    }

    private String readDefaultConfig() {
        if (mContext == null) {
            return null;
        }
        // The asset name comes from the current server state's location, so each server has its
        // own default config file.
        try (InputStream input = mContext.getAssets().open(URLProvider.getServerState().getServerLocation())) {
            // A single read of available() bytes. Math.max turns the -1 returned for an empty
            // asset into an empty string instead of a negative length.
            byte[] buffer = new byte[input.available()];
            int read = input.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.exception(e);
            return null;
        }
    }

    public void loggedIn(String token, String scheme) {
        TomTomHttpClient.AuthorizationInterceptor interceptor = TomTomHttpClient.getAuthorizationInterceptor();
        // The token is tied to the login URL given by UrlProvider2, and the scheme is set
        // separately.
        interceptor.setUserToken(new TomTomHttpClient.UserToken(UrlProvider2.getLogInUrl(), token));
        interceptor.setUserScheme(scheme);
    }

    public void loggedOut() {
        // Clears the token and the scheme that loggedIn set.
        TomTomHttpClient.getAuthorizationInterceptor().clearAll();
    }

    public void getEphemeris(int days) {
        get(UrlProvider2.getEphemerisUrl(days), new EphemerisResponseEvent(), null);
    }

    public void getUpdateVersionInfo(String productId) {
        get(UrlProvider2.getFirmwareUpdateUrl(productId), new GetUpdateVersionInfoEvent(), null);
    }

    public void getDeviceToken() {
        get(UrlProvider2.getDeviceTokenUrl(), new DeviceTokenEvent(), null);
    }

    /**
     * The manifest file is read when the request is sent, so it must still exist until then.
     */
    public void uploadGolferManifest(File manifest, Location location) {
        post(withLocation(UrlProvider2.getDoggerGolfManifestUploadUrl(), location),
                RequestBody.create(OCTET_STREAM, manifest), new DoggerManifestEvent());
    }

    public void uploadSportsManifest(File manifest, Location location) {
        post(withLocation(UrlProvider2.getDoggerManifestUploadUrl(), location),
                RequestBody.create(OCTET_STREAM, manifest), new DoggerManifestEvent());
    }

    /**
     * The location string is used as the complete URL to poll. It carries no tag, so
     * cancelDoggerRequests does not stop it.
     */
    public void pollManifest(String location) {
        get(location, new DoggerManifestPollEvent(), null);
    }

    public void uploadWorkout(ActivityUploadObject upload) {
        // Uri.Builder encodes each value, so a timezone such as Europe/Amsterdam arrives intact in
        // the query.
        String url = Uri.parse(UrlProvider2.getDoggerUploadUrl()).buildUpon()
                .appendQueryParameter("type", String.valueOf(upload.getUploadType().intValue()))
                .appendQueryParameter("serial", upload.getWatchSerial())
                .appendQueryParameter("hardware", upload.getHardwareRevision())
                .appendQueryParameter("software", upload.getSoftwareRevision())
                .appendQueryParameter("product", upload.getProductId())
                .appendQueryParameter("app", upload.getAppVersion())
                .appendQueryParameter("timezone", upload.getActivityTimezone())
                .build().toString();
        Request request = TomTomHttpClient.getBuilder().url(url).tag(DOGGER_TAG)
                .post(new ActivityUploadRequestBody(upload.getActivityId(), new File(upload.getWorkoutPath()))).build();
        // The event is built with the activity id, so each answer is tied to its own upload.
        TomTomHttpClient.asyncRequest(request, new ActivityUploadedEvent(upload.getActivityId()));
    }

    public void pollForActivityStatus(ActivityPollObject poll) {
        get(poll.getPollUrl(), new ActivityPollEvent(poll.getActivityId()), DOGGER_TAG);
    }

    public void cancelDoggerRequests() {
        TomTomHttpClient.cancelRequest(DOGGER_TAG);
    }

    /**
     * Unlike the other calls, the answer goes to the caller's callback, and the request has no
     * tag.
     */
    public void uploadSettings(File settings, Callback callback, String muid, long deviceRtc) {
        Request request = TomTomHttpClient.getBuilder().url(UrlProvider2.getSettingSyncUrl(muid, deviceRtc))
                .post(RequestBody.create(OCTET_STREAM, settings)).build();
        TomTomHttpClient.asyncRequest(request, callback);
    }

    private static String withLocation(String url, Location location) {
        // Without a location, the URL is returned unchanged. Otherwise lat and lon are appended as
        // decimal strings, for example lat=52.37&lon=4.89.
        if (location == null) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("lat", String.valueOf(location.getLatitude()))
                .appendQueryParameter("lon", String.valueOf(location.getLongitude()))
                .build().toString();
    }

    private static void get(String url, HttpResponseEvent event, Object tag) {
        Request.Builder builder = TomTomHttpClient.getBuilder().url(url).get();
        // Only tagged requests can be cancelled by tag; among the GET calls, that is only the
        // activity poll.
        if (tag != null) {
            builder.tag(tag);
        }
        TomTomHttpClient.asyncRequest(builder.build(), event);
    }

    private static void post(String url, RequestBody body, HttpResponseEvent event) {
        // Posts carry no tag, so manifest uploads are outside the reach of cancelDoggerRequests.
        TomTomHttpClient.asyncRequest(TomTomHttpClient.getBuilder().url(url).post(body).build(), event);
    }
}
