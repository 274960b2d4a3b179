/*
 * Exposes JavaScript-callable methods that share content through the platform send chooser, and
 * settles a promise when the chooser activity returns. share snapshots a React view into a PNG in
 * a DCIM share folder, has the file media-scanned, and sends the scanned content URI. shareLink
 * posts four partner-specific share URLs one after another, collects a text for each partner
 * group, and builds a chooser whose per-app intents each carry the matching text. Each flow keeps
 * the calling activity and its promise in fields; onActivityResult resolves the promise by request
 * code, and every failure path rejects and clears it. Helpers also fetch the newest image from the
 * media store and open this app's system settings screen.
 */
package com.obsatro.react.modules.socialsharemodule;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.daemonlibrary.util.MySportsSharedPreferences;
import com.obsatro.http.TomTomHttpClient;
import com.obsatro.react.modules.util.SportsShareHelper;
import com.obsatro.react.modules.viewsnapshotter.ViewSnapshotterModule;
import com.obsatro.util.DiskUtils;
import com.obsatro.util.ShareHelper;
import com.obsatro.util.StringHelper;
import com.obsatro.ws.MySportsWebService;
import com.obsatro.ws.UrlProvider2;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.List;

@ReactModule(name = SocialShareModule.NAME)
public class SocialShareModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    static final String NAME = "SocialShareModule";

    /**
     * Folder where view snapshots are written before they are scanned. share calls mkdirs on it
     * every time, so the folder does not have to exist beforehand.
     */
    private static final String TOMTOM_EXTERNAL_SHARE_PATH =
            StringHelper.join(DiskUtils.getDcimFolderPath(), "/TomTom/Share/");

    private static final String TAG = "SocialShareModule";
    private static final String ANDROID_INTENT_EXTRA_SUBJECT = "android.intent.extra.SUBJECT";
    private static final String ANDROID_INTENT_EXTRA_TITLE = "android.intent.extra.TITLE";
    private static final String ANDROID_INTENT_EXTRA_STREAM = "android.intent.extra.STREAM";
    private static final String ANDROID_INTENT_ACTION_SEND = "android.intent.action.SEND";
    private static final String BASE_FILE_PATH = "file://";
    private static final String IMAGE_DESCENDING_ORDER_QUERY = " DESC";
    private static final String IMAGE_FILE_EXTENSION_PNG = ".png";

    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to decide which
     * pending promise to resolve.
     */
    private static final int SHARING_REQUEST = 12345;
    private static final int SHARING_URL_REQUEST = 12346;

    private static final int ANDROID_INTENT_FLAG = 0x00080000;

    /**
     * Code 1 is used for every snapshot failure in share. Code 2 covers every request failure, and
     * the case of no matching apps, in shareLink.
     */
    private static final String REJECT_CODE_IMAGE_CREATION_FAILED = "1";
    private static final String REJECT_MESSAGE_IMAGE_CREATION_FAILED = "Cant make image from tag";

    private static final String REJECT_CODE_URL_CREATION_FAILED = "2";
    private static final String REJECT_MESSAGE_URL_CREATION_FAILED = "Cant make url for sharing";

    /**
     * Partner values substituted for {PARTNER} in the link template, giving one share URL per
     * target group.
     */
    private static final String SHARE_INTENT_FACEBOOK = "facebook";
    private static final String SHARE_INTENT_TWITTER = "twitter";
    private static final String SHARE_INTENT_EMAIL = "email";
    private static final String SHARE_INTENT_OTHER = "other";

    /**
     * Activity captured when a share call starts. The chooser is launched from it later, after
     * asynchronous work has finished.
     */
    private Activity mCurrentActivity;
    /**
     * Promises pending for share and shareLink. A newer call of the same kind replaces the stored
     * promise.
     */
    private Promise mSharePromise;
    private Promise mShareUrlPromise;

    /**
     * Texts for each partner group. The chained requests in shareUrl fill them in order, and they
     * are read when the per-app intents are built.
     */
    private String mFbShareText;
    private String mTwiterShareText;
    private String mEmailShareText;
    private String mOtherShareText;

    public SocialShareModule(final ReactApplicationContext reactContext) {
        super(reactContext);
        // Rebuilds the URL provider from the stored watch config once the config response arrives.
        // It is also built immediately below, from whatever config is already stored.
        MySportsWebService.getInstance().initConfig(reactContext, new TomTomHttpClient.HttpResponseListener() {
            @Override
            public void onResponseReceived() {
                MySportsWebService.getInstance().initUrlProvider(BleSharedPreferences.getCurrentWatchConfigUrlJson());
            }
        });
        MySportsWebService.getInstance().initUrlProvider(BleSharedPreferences.getCurrentWatchConfigUrlJson());
        // Registration is needed so that chooser results reach onActivityResult.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void share(final int reactTag, final String subject, final String title, final String text,
                      final String link, final Promise promise) {
        // Stored because shareImage launches the chooser from a media-scan callback, not from this
        // call.
        mCurrentActivity = getCurrentActivity();
        mSharePromise = promise;

        final ViewSnapshotterModule viewSnapshotterModule =
                getReactApplicationContext().getNativeModule(ViewSnapshotterModule.class);
        viewSnapshotterModule.createImageFromReactView(reactTag,
                new ViewSnapshotterModule.ViewSnapshotterCallback() {

                    @Override
                    public void onImageCreated(final Bitmap bitmap) {
                        if (bitmap != null) {
                            File file = new File(TOMTOM_EXTERNAL_SHARE_PATH);
                            file.mkdirs();

                            // The file name is the current time in milliseconds plus .png. For
                            // example, a time of 123456789 gives 123456789.png inside the share
                            // folder.
                            final String path = StringHelper.join(TOMTOM_EXTERNAL_SHARE_PATH,
                                    String.valueOf(System.currentTimeMillis()), IMAGE_FILE_EXTENSION_PNG);

                            // The bitmap must be on disk before shareImage runs, because the media
                            // scan reads the file at this path.
                            viewSnapshotterModule.saveBitmapToPath(bitmap, path);
                            shareImage(path);
                        } else {
                            if (mSharePromise != null) {
                                mSharePromise.reject(REJECT_CODE_IMAGE_CREATION_FAILED,
                                        REJECT_MESSAGE_IMAGE_CREATION_FAILED);
                                // Clearing the field stops a later activity result from also
                                // settling the rejected promise.
                                mSharePromise = null;
                            }
                        }
                    }

                    @Override
                    public void onImageCreationFailed() {
                        if (mSharePromise != null) {
                            mSharePromise.reject(REJECT_CODE_IMAGE_CREATION_FAILED,
                                    REJECT_MESSAGE_IMAGE_CREATION_FAILED);
                            mSharePromise = null;
                        }
                    }
                });
    }

    /**
     * Resolves with true when the chooser returns under SHARING_URL_REQUEST. Rejects with code 2
     * if any of the four partner requests fails, or if no app accepts plain-text sends.
     */
    @ReactMethod
    public void shareLink(final String url, final String text,
                          final String devKey, final String clientToken, final Promise promise) {
        mCurrentActivity = getCurrentActivity();
        mShareUrlPromise = promise;
        shareUrl(url, clientToken, text, devKey);
    }

    /**
     * Scanning gives the saved file a content URI. That URI is then sent as the stream extra, with
     * the MIME type derived from the scanned path.
     */
    private void shareImage(final String path) {
        SportsShareHelper.shareFromPublicPath(getReactApplicationContext(), path,
                new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String s, Uri uri) {
                final Intent intent = new Intent(ANDROID_INTENT_ACTION_SEND);
                intent.setType(ShareHelper.getMimeType(s));
                intent.putExtra(ANDROID_INTENT_EXTRA_SUBJECT, "");
                intent.putExtra(ANDROID_INTENT_EXTRA_TITLE, "");
                intent.putExtra(ANDROID_INTENT_EXTRA_STREAM, uri);
                intent.addFlags(ANDROID_INTENT_FLAG);
                // SHARING_REQUEST ties the result of this chooser back to mSharePromise.
                mCurrentActivity.startActivityForResult(Intent.createChooser(intent, ""), SHARING_REQUEST);
            }
        });
    }

    protected static String fixupUri(final URI base, final String href) {
        final URI resolved = base.resolve(href);
        if (resolved == null) {
            return null;
        }
        return UrlProvider2.appendMobileApp(resolved.toASCIIString()).toString();
    }

    private void shareUrl(final String url, final String clientToken, final String text,
                          final String devKey) {

        // Falls back to an empty base when UrlProvider2 is not initialised. In that case only an
        // absolute link template resolves to a full URL.
        String baseUrl = null;
        if (UrlProvider2.isInitialised()) {
            baseUrl = UrlProvider2.getWorkoutListUrl();
        } else {
            baseUrl = "";
        }
        // Configures the shared HTTP client before the share requests go out through it. It sets
        // the developer key, and also the user token and scheme when they are stored.
        TomTomHttpClient.init(devKey);
        final String userAuthorizationToken = MySportsSharedPreferences.getUserAuthorizationToken();
        if (userAuthorizationToken != null) {
            TomTomHttpClient.getAuthorizationInterceptor().setUserToken(
                    new TomTomHttpClient.UserToken(UrlProvider2.getLogInUrl(), userAuthorizationToken));
        }
        final String userAuthorizationScheme = MySportsSharedPreferences.getUserAuthorizationScheme();
        if (userAuthorizationScheme != null) {
            TomTomHttpClient.getAuthorizationInterceptor().setUserScheme(userAuthorizationScheme);
        }

        // Template intent. It is queried below to list the apps that accept plain-text sends, and
        // copied once for each of them.
        final Intent sendIntent = new Intent(ANDROID_INTENT_ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(ANDROID_INTENT_EXTRA_SUBJECT, "");
        sendIntent.putExtra(ANDROID_INTENT_EXTRA_TITLE, "");

        // Builds one URL per partner from the same template, with {PARTNER} replaced each time.
        final URI shareURI = getShareURI(url, baseUrl, SHARE_INTENT_FACEBOOK);
        final URI shareURITwitter = getShareURI(url, baseUrl, SHARE_INTENT_TWITTER);
        final URI shareURIMail = getShareURI(url, baseUrl, SHARE_INTENT_EMAIL);
        final URI shareURIOther = getShareURI(url, baseUrl, SHARE_INTENT_OTHER);

        // The four requests run one after another, each started from the previous response. The
        // chooser is therefore built only after all four texts are set. Any failure rejects the
        // promise and ends the chain.
        shareRequest(text, shareURI, false, new ShareRequestListener() {
            @Override
            public void onResponse(final String shareText) {
                mFbShareText = shareText;

                shareRequest(text, shareURITwitter, true, new ShareRequestListener() {
                    @Override
                    public void onResponse(final String shareText) {
                        mTwiterShareText = shareText;

                        shareRequest(text, shareURIMail, false, new ShareRequestListener() {
                            @Override
                            public void onResponse(final String shareText) {
                                mEmailShareText = shareText;

                                shareRequest(text, shareURIOther, false, new ShareRequestListener() {
                                    @Override
                                    public void onResponse(final String shareText) {
                                        mOtherShareText = shareText;

                                        final List<ResolveInfo> resInfo = getReactApplicationContext()
                                                .getApplicationContext().getPackageManager()
                                                .queryIntentActivities(sendIntent, 0);
                                        // Holds one intent per resolved activity, and is filled in
                                        // the same order that the query returned them.
                                        final Intent[] intents = new Intent[resInfo.size()];
                                        int i = 0;
                                        for (final ResolveInfo resolveInfo : resInfo) {
                                            final Intent intent = new Intent(sendIntent);

                                            // Text is chosen by activity class name. Two prefix
                                            // checks come first, for the first two partner groups;
                                            // names containing mail or android.gm get the email
                                            // text; every other name gets the other text. The
                                            // first match wins, so the order of the checks
                                            // matters.
                                            if (resolveInfo.activityInfo.name.startsWith("com.facebook")) {
                                                intent.putExtra(Intent.EXTRA_TEXT, mFbShareText);
                                            } else if (resolveInfo.activityInfo.name.startsWith("com.twitter")) {
                                                intent.putExtra(Intent.EXTRA_TEXT, mTwiterShareText);
                                            } else if (resolveInfo.activityInfo.name.contains("mail")
                                                    || resolveInfo.activityInfo.name.contains("android.gm")) {
                                                intent.putExtra(Intent.EXTRA_TEXT, mEmailShareText);
                                            } else {
                                                intent.putExtra(Intent.EXTRA_TEXT, mOtherShareText);
                                            }

                                            final String packageName = resolveInfo.activityInfo.packageName;
                                            // Binding each copy to an explicit component makes the
                                            // chooser offer exactly these activities, each with
                                            // its own text.
                                            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,
                                                    resolveInfo.activityInfo.name));
                                            intent.setPackage(packageName);
                                            intents[i] = intent;
                                            i++;
                                        }

                                        // With no matching activities there is nothing to offer,
                                        // and intents[0] below would not exist, so the promise is
                                        // rejected instead.
                                        if (intents.length == 0) {
                                            if (mShareUrlPromise != null) {
                                                mShareUrlPromise.reject(REJECT_CODE_URL_CREATION_FAILED,
                                                        REJECT_MESSAGE_URL_CREATION_FAILED);
                                                mShareUrlPromise = null;
                                            }
                                            return;
                                        }
                                        // The first intent becomes the chooser target and the rest
                                        // are passed as initial intents. With three apps,
                                        // intents[0] is the target and intents[1] and intents[2]
                                        // are copied into a two-element array.
                                        final Intent chooser = Intent.createChooser(intents[0], "");
                                        final Intent[] initilaIntent = new Intent[intents.length - 1];
                                        System.arraycopy(intents, 1, initilaIntent, 0, initilaIntent.length);
                                        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initilaIntent);
                                        mCurrentActivity.startActivityForResult(chooser, SHARING_URL_REQUEST);
                                    }

                                    @Override
                                    public void onFailure() {
                                        DaemonLogger.logP(TAG, "failed to get response for share url");
                                        if (mShareUrlPromise != null) {
                                            mShareUrlPromise.reject(REJECT_CODE_URL_CREATION_FAILED,
                                                    REJECT_MESSAGE_URL_CREATION_FAILED);
                                            mShareUrlPromise = null;
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure() {
                                DaemonLogger.logP(TAG, "failed to get response for share url");
                                if (mShareUrlPromise != null) {
                                    mShareUrlPromise.reject(REJECT_CODE_URL_CREATION_FAILED,
                                            REJECT_MESSAGE_URL_CREATION_FAILED);
                                    mShareUrlPromise = null;
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        DaemonLogger.logP(TAG, "failed to get response for share url");
                        if (mShareUrlPromise != null) {
                            mShareUrlPromise.reject(REJECT_CODE_URL_CREATION_FAILED,
                                    REJECT_MESSAGE_URL_CREATION_FAILED);
                            mShareUrlPromise = null;
                        }
                    }
                });

            }

            @Override
            public void onFailure() {
                DaemonLogger.logP(TAG, "failed to get response for share url");
                if (mShareUrlPromise != null) {
                    mShareUrlPromise.reject(REJECT_CODE_URL_CREATION_FAILED,
                            REJECT_MESSAGE_URL_CREATION_FAILED);
                    mShareUrlPromise = null;
                }
            }
        });
    }

    /**
     * POSTs an empty form body to the share URL. When isTwitterShare is set, the body is parsed as
     * JSON to get url and hashtags; otherwise the link comes from the Location header. The
     * listener receives text followed by ", " and the link, or text alone when no link was found.
     */
    private void shareRequest(final String text, final URI shareURI, final boolean isTwitterShare,
                              final ShareRequestListener shareRequestListener) {

        final RequestBody body = new FormEncodingBuilder().build();

        final Request request = TomTomHttpClient.getBuilder()
                .post(body)
                .url(shareURI.toASCIIString()).build();

        TomTomHttpClient.asyncRequest(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                shareRequestListener.onFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String hashTags = null;
                String shareText = null;

                if (isTwitterShare) {
                    ResponseBody responseBody = null;
                    try {
                        responseBody = response.body();
                        SocialShareUrlResponse shareResponse =
                                SocialShareUrlResponse.fromString(new String(responseBody.bytes()));
                        if (shareResponse != null) {
                            hashTags = shareResponse.getHashTags();
                            shareText = shareResponse.getUrlTags();
                        }
                    } finally {
                        // Runs in finally so that the response body is released even when reading
                        // or parsing throws.
                        if (responseBody != null) {
                            responseBody.close();
                        }
                    }
                    // Each comma-separated hashtag is appended as " #tag". For example, url u with
                    // hashtags a,b becomes "u #a #b".
                    if (hashTags != null) {
                        final String[] suffixes = hashTags.split(",");
                        for (final String suffix : suffixes) {
                            shareText = shareText.concat(" #") + suffix;
                        }
                    }
                } else {
                    shareText = response.header("Location");
                }
                // For example, text Run with link L gives "Run, L"; with no link the result is
                // just "Run".
                shareRequestListener.onResponse(text + (shareText != null ? ", " + shareText : ""));
            }
        });
    }

    /**
     * Replaces every {PARTNER} in the template, resolves the result against baseUrl through
     * fixupUri, and parses it back into a URI. URI.create throws IllegalArgumentException for a
     * string that is not a valid URI.
     */
    private URI getShareURI(final String url, final String baseUrl, final String partner) {
        return URI.create(fixupUri(URI.create(baseUrl), url.replace("{PARTNER}", partner)));
    }

    @SuppressWarnings("unused")
    @ReactMethod
    public void fetchLastSavedImage(final Promise promise) {
        boolean isExternalStorageReadPermissionGranted = isExternalStoragePermissionGranted();
        if (isExternalStorageReadPermissionGranted) {
            String[] projection = new String[]{MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.MIME_TYPE};
            final Cursor cursor = getReactApplicationContext().getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                            MediaStore.Images.ImageColumns.DATE_TAKEN + IMAGE_DESCENDING_ORDER_QUERY);
            // moveToFirst returns false when the query finds no images, which leads to the "No
            // images." rejection.
            if (cursor.moveToFirst()) {
                promise.resolve(BASE_FILE_PATH + cursor.getString(1));
            } else {
                promise.reject("fetchLastSavedImageError", "No images.");
            }
            cursor.close();
        } else {
            promise.reject("fetchLastSavedImageError", "External storage permissions not granted");
        }
    }

    /**
     * Opens the system details screen for this app, addressed by a package-scheme URI built from
     * the application's package name.
     */
    @ReactMethod
    public void openSettings() {
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package",
                getReactApplicationContext().getApplicationContext().getPackageName(), null));
        getCurrentActivity().startActivity(i);

    }

    /**
     * Returns false when no activity is attached, and in that case skips the permission check
     * entirely.
     */
    private boolean isExternalStoragePermissionGranted() {
        return (getCurrentActivity() != null) && ContextCompat.checkSelfPermission(getCurrentActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Resolves with true for either request code whatever resultCode is, so cancelling the chooser
     * also resolves true.
     */
    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode,
                                 final Intent data) {
        if (requestCode == SHARING_REQUEST) {
            if (mSharePromise != null) {
                mSharePromise.resolve(true);
                mSharePromise = null;
            }
        } else if (requestCode == SHARING_URL_REQUEST) {
            if (mShareUrlPromise != null) {
                mShareUrlPromise.resolve(true);
                mShareUrlPromise = null;
            }
        }

    }

    @Override
    public void onNewIntent(final Intent intent) {
    }

    /**
     * Callback for one share-link request. onResponse receives the composed text, and onFailure is
     * called when the HTTP request fails.
     */
    interface ShareRequestListener {
        void onResponse(String shareText);

        void onFailure();
    }

}
