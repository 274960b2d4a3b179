/*
 * Builds the ongoing notification that shows whether a watch or band is connected, changing its
 * title, text and small icon by device type. Callers set the device type with setDeviceType and
 * then ask for the connected or the not-connected variant. Both variants go through
 * buildDeviceNotification, which creates one NotificationCompat.Builder on first use and reuses it
 * for every later call. On Android O and later it also creates the notification channel at that
 * point. All texts and icons are looked up by resource name at runtime in the context's package,
 * so those names must exist there.
 */
package com.obsatro.daemonlibrary.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.obsatro.ble.device.WatchDevice;

public class NotificationBuilder {
    private final static String ICON_NOTIFICATION_BAND_CONNECTED_NORMAL =
            "ic_notification_band_connected_normal";
    private final static String ICON_NOTIFICATION_BAND_DISCONNECTED_NORMAL =
            "ic_notification_band_disconnected_normal";
    private final static String ICON_NOTIFICATION_SETTINGS = "ic_settings";
    private final static String ICON_NOTIFICATION_WATCH_CONNECTED_NORMAL =
            "ic_notification_watch_connected_normal";
    private final static String ICON_NOTIFICATION_WATCH_DISCONNECTED_NORMAL =
            "ic_notification_watch_disconnected_normal";
    private final static String IDENTIFIER_TYPE_MIPMAP = "mipmap";
    private final static String IDENTIFIER_TYPE_STRING = "string";
    private static final int MINIMUM_PROGRESS = 0;
    public static final String NOTIFICATION_CHANNEL_ID = "com.obsatro.daemonlibrary.notification";
    private final static String NOTIFICATION_ALERT_SETTINGS_ACTION_URL =
            "comtomtomsports://devicesettings";
    private final static String STRING_NOTIFICATION_ALERT_SETTINGS =
            "notification_alert_settings";
    private final static String STRING_NOTIFICATION_CONNECTED = "notification_body_connected";
    private final static String STRING_NOTIFICATION_NOT_CONNECTED =
            "notification_body_ready_to_connect";
    private final static String STRING_NOTIFICATION_TITLE = "notification_title";
    private final static String STRING_NOTIFICATION_DEVICE_BAND =
            "notification_device_type_band";
    private final static String STRING_NOTIFICATION_DEVICE_WATCH =
            "notification_device_type_watch";

    private Context mContext;
    /**
     * Decides between the band and the watch icons and titles, so it must be set before a
     * notification is built.
     */
    private WatchDevice.WatchDeviceType mDeviceType;
    /**
     * Created on the first build and then reused, so each field set in buildDeviceNotification
     * must be set on every call, or a value from an earlier build would carry over.
     */
    private NotificationCompat.Builder mBuilder;

    public NotificationBuilder(Context context) {
        mContext = context;
    }

    private int getConnectedIconId() {
        return getIconId(getIconResourceId(ICON_NOTIFICATION_BAND_CONNECTED_NORMAL),
                getIconResourceId(ICON_NOTIFICATION_WATCH_CONNECTED_NORMAL));
    }

    /**
     * Returns the band variant when WatchDevice reports the current device type as a band, and the
     * watch variant in every other case.
     */
    private int getIconId(@DrawableRes int bandIconId, @DrawableRes int watchIconId) {
        return WatchDevice.isDeviceBand(mDeviceType) ? bandIconId : watchIconId;
    }

    public Notification buildNotConnectedNotification() {
        return buildDeviceNotification(getString(getStringResourceId(STRING_NOTIFICATION_NOT_CONNECTED)),
                getIconId(getIconResourceId(ICON_NOTIFICATION_BAND_DISCONNECTED_NORMAL),
                        getIconResourceId(ICON_NOTIFICATION_WATCH_DISCONNECTED_NORMAL)));
    }

    public Notification buildConnectedNotification() {
        return buildDeviceNotification(getString(getStringResourceId(STRING_NOTIFICATION_CONNECTED)),
                getConnectedIconId());
    }

    /**
     * Both public builders share this path; only contentText and drawableId differ between the
     * connected and not-connected notifications.
     */
    private Notification buildDeviceNotification(String contentText, int drawableId) {
        if (mBuilder == null) {
            // The channel is registered only once, together with the builder, at IMPORTANCE_NONE,
            // the lowest importance level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android O and later require a notification channel
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "SportsApp Notification Background Service", NotificationManager.IMPORTANCE_NONE);
                channel.setLightColor(Color.BLUE);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager) mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);

                mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
            } else {
                mBuilder = new NotificationCompat.Builder(mContext);
            }
        }
        // Because it is ongoing and not auto-cancelled, a tap does not dismiss the notification
        // and the user cannot swipe it away.
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(true);
        // From Android M the title names the device type (band or watch); older versions get one
        // generic title string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBuilder.setContentTitle(getString(getDeviceTypeStringResourceId()));
        } else {
            mBuilder.setContentTitle(getString(getStringResourceId(STRING_NOTIFICATION_TITLE)));
        }
        mBuilder.setContentText(contentText);
        mBuilder.setShowWhen(false);
        mBuilder.setSmallIcon(drawableId);
        // A max and progress of 0 with indeterminate false hide any progress bar on the shared
        // builder.
        mBuilder.setProgress(MINIMUM_PROGRESS, MINIMUM_PROGRESS, false);

        // The lowest priority keeps the notification unobtrusive, and secret visibility hides it
        // on the lock screen.
        mBuilder.setPriority(Notification.PRIORITY_MIN);
        mBuilder.setVisibility(Notification.VISIBILITY_SECRET);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(NOTIFICATION_ALERT_SETTINGS_ACTION_URL));
        // Request code 0 with FLAG_UPDATE_CURRENT makes each build reuse and update the same
        // PendingIntent.
        PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final Intent i2 = new Intent(mContext, NotificationReceiver.class);
        // Tapping the notification body sends a broadcast to NotificationReceiver.
        final PendingIntent pi2 = PendingIntent.getBroadcast(mContext, 0, i2, PendingIntent.FLAG_UPDATE_CURRENT);
        // Clearing the action list first stops the settings action from being added again on each
        // rebuild; without it, the notification would gain one extra button per call.
        mBuilder.mActions.clear();
        mBuilder.setContentIntent(pi2)
                .addAction(getIconResourceId(ICON_NOTIFICATION_SETTINGS),
                        getString(getStringResourceId(STRING_NOTIFICATION_ALERT_SETTINGS)), pi);

        Notification notification = mBuilder.build();
        // FLAG_ONGOING_EVENT is also set on the built Notification itself, in addition to
        // setOngoing.
        notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * getIdentifier returns 0 when no string resource has this name, and getString(0) then throws
     * Resources.NotFoundException.
     */
    private int getStringResourceId(final String resourceIdentifier) {
        return mContext.getResources().getIdentifier(resourceIdentifier, IDENTIFIER_TYPE_STRING, mContext.getPackageName());
    }

    /**
     * Icons are looked up among mipmap resources, not drawables.
     */
    private int getIconResourceId(final String resourceIdentifier) {
        return mContext.getResources().getIdentifier(resourceIdentifier, IDENTIFIER_TYPE_MIPMAP, mContext.getPackageName());
    }

    private String getString(final int resourceId) {
        return mContext.getResources().getString(resourceId);
    }

    public void setDeviceType(WatchDevice.WatchDeviceType deviceType) {
        this.mDeviceType = deviceType;
    }

    /**
     * Resolves the band or watch title by name, using the same band test as getIconId.
     */
    @StringRes
    private int getDeviceTypeStringResourceId() {
        return getStringResourceId(WatchDevice.isDeviceBand(mDeviceType) ?
                STRING_NOTIFICATION_DEVICE_BAND :
                STRING_NOTIFICATION_DEVICE_WATCH);
    }
}
