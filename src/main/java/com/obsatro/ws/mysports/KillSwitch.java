/*
 * Reads upgrade advice from a config JSON and decides whether to show an upgrade prompt for one
 * watch address. The constructor checks the app, device and platform entries in that order and
 * keeps the fields set by the first entry that parses. triggerIfRequired opens the view through
 * the callback. For UPDATE_SOON, a dismissal calls save, which stores this object as JSON in
 * SecureSharedPreferences, and a backoff schedule in days limits how often the prompt returns.
 * getSavedSwitch and unSave read and clear that stored record under the same per-watch key.
 */
package com.obsatro.ws.mysports;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;
import com.obsatro.util.security.SecureSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class KillSwitch {
    public final static String TAG = "KillSwitch";

    public enum UpgradeAction {
        NONE, UPDATE_SOON, UPDATE_NOW, UPDATE_INFO
    }

    private static final String KEY_DEVICE_UPGRADE = "info:device_upgrade";
    private static final String KEY_APP_UPGRADE = "info:app_upgrade";
    private static final String KEY_PLATFORM_UPGRADE = "info:platform_upgrade";
    private static final String KEY_UPGRADE_ADVICE = "upgrade_advice";
    private static final String KEY_UPGRADE_REQUIRED = "upgrade_required";
    /**
     * The waits in days before an UPDATE_SOON prompt may show again. mCurrentSchedule indexes this
     * array.
     */
    private static final int[] RETRY_SCHEDULE = { 1, 2, 7, 14 };
    private static final long DAY = 24 * 60 * 60 * 1000;

    private UpgradeAction mUpgradeAction = UpgradeAction.NONE;
    private String mUpgradeURL = null;
    private boolean mShowDismissButton = false;
    /**
     * The value -1 in mCurrentSchedule means the switch has never been saved; save raises it to 0
     * before the first write, so a stored switch always holds a valid index.
     */
    private long mSaveTime = Long.MAX_VALUE;
    private int mCurrentSchedule = -1;
    private String mWatchAddress;

    public interface TriggerCallback {
        void openKillView(KillSwitch killSwitch);
    }

    public KillSwitch(String config, String watchAddress) {
        mWatchAddress = watchAddress;
        try {
            JSONObject json = new JSONObject(config);

            // The first key that yields a valid switch wins
            boolean found = canCreateSwitchWithKey(KEY_APP_UPGRADE, json)
                || canCreateSwitchWithKey(KEY_DEVICE_UPGRADE, json)
                || canCreateSwitchWithKey(KEY_PLATFORM_UPGRADE, json);
            if (!found) {
                Logger.error(TAG, "No upgrade information found in config json");
            }
        } catch (JSONException error) {
            Logger.exception(error);
            throw new IllegalStateException(
                "Cannot create a kill switch object with an invalid json string.");
        }
    }

    /**
     * Sets fields as a side effect even when it returns false. Cases: a missing key returns false;
     * an unknown or missing "upgrade_required" resets the action to NONE and returns false; a
     * missing URL with an action other than NONE also resets and returns false; NONE with no URL
     * still returns true.
     */
    private boolean canCreateSwitchWithKey(String key, JSONObject json) {
        JSONObject infoData;
        try {
            infoData = json.getJSONObject(key);
        } catch (JSONException error) {
            Logger.exception(error);
            return false;
        }

        try {
            String action = infoData.getString(KEY_UPGRADE_REQUIRED);
            try {
                mUpgradeAction = UpgradeAction.valueOf(action);
            } catch (IllegalArgumentException error) {
                Logger.error(TAG, StringHelper.join("Unknown upgrade action: ", action));
                mUpgradeAction = UpgradeAction.NONE;
                return false;
            }
        } catch (JSONException error) {
            Logger.error(TAG, StringHelper.join("No mapping found for key: ", KEY_UPGRADE_REQUIRED));
            mUpgradeAction = UpgradeAction.NONE;
            return false;
        }


        try {
            mUpgradeURL = infoData.getString(KEY_UPGRADE_ADVICE);
        } catch (JSONException error) {
            // An upgrade cannot be offered without a URL
            Logger.error(TAG, "Unable to get upgrade url");
            if (mUpgradeAction != UpgradeAction.NONE) {
                mUpgradeAction = UpgradeAction.NONE;
                return false;
            }
        }

        // Dismissal is allowed only for UPDATE_SOON and UPDATE_INFO; UPDATE_NOW forces the view to
        // stay open.
        mShowDismissButton =
            mUpgradeAction != UpgradeAction.UPDATE_NOW && mUpgradeAction != UpgradeAction.NONE;
        return true;
    }

    public boolean triggerIfRequired(Dialog dialog, TriggerCallback callback) {
        long currentTime = System.currentTimeMillis();

        // Because the dialog is not cancelable, the back key does not fire onCancel; save runs
        // only when code calls cancel on the dialog.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                save();
            }
        });

        boolean didTrigger = false;

        // Example backoff: the first dismissal saves index 0, so the prompt returns after more
        // than 1 day. Later triggers copy the saved index and each dismissal moves it up by one,
        // giving 2, 7 and then 14 days. After that it stays at 14.
        KillSwitch saved = getSavedSwitch();
        if (saved == null || saved.mWatchAddress.equals(mWatchAddress)) {
            if (mUpgradeAction == UpgradeAction.UPDATE_NOW) {
                didTrigger = true;
                callback.openKillView(this);
            } else if (mUpgradeAction == UpgradeAction.UPDATE_SOON) {
                if ((saved == null) ||
                    (currentTime - saved.mSaveTime >
                        RETRY_SCHEDULE[saved.mCurrentSchedule] * DAY)) {
                    if (saved != null) {
                        mCurrentSchedule = saved.mCurrentSchedule;
                    }
                    didTrigger = true;
                    callback.openKillView(this);
                }
            } else if (mUpgradeAction == UpgradeAction.UPDATE_INFO) {
                didTrigger = true;
                callback.openKillView(this);
            }
        }

        // The stored record is removed when the prompt shows, so the schedule index survives only
        // in this object. A later cancel writes it back one step higher; without a cancel the
        // backoff starts over.
        if (didTrigger &&
            (mUpgradeAction == UpgradeAction.UPDATE_SOON ||
                mUpgradeAction == UpgradeAction.UPDATE_NOW)) {
            unSave();
        }
        return didTrigger;
    }

    public boolean isCancelable() {
        return mShowDismissButton;
    }

    public String getUpgradeURL() {
        return mUpgradeURL;
    }

    /**
     * Gson rebuilds the saved object by reflection, including its watch address and schedule
     * fields. It returns null when nothing is stored for this watch.
     */
    public KillSwitch getSavedSwitch() {

        Gson ks = new GsonBuilder().serializeNulls().create();
        SecureSharedPreferences prefs = SecureSharedPreferences.getInstance();
        String saved = prefs.getString(getSaveKey(), null);
        if (saved != null) {
            return ks.fromJson(saved, KillSwitch.class);
        }
        return null;
    }

    /**
     * Only UPDATE_SOON prompts are stored. The index stops at RETRY_SCHEDULE.length - 1, which is
     * 3, so later waits stay at 14 days.
     */
    public void save() {
        if (mUpgradeAction != UpgradeAction.UPDATE_SOON) {
            return;
        }

        mSaveTime = System.currentTimeMillis();
        // scaling
        if (mCurrentSchedule < RETRY_SCHEDULE.length - 1) {
            ++mCurrentSchedule;
        }

        SecureSharedPreferences prefs = SecureSharedPreferences.getInstance();
        prefs.edit().putString(getSaveKey(), toString()).commit();
    }

    public void unSave() {
        SecureSharedPreferences prefs = SecureSharedPreferences.getInstance();
        prefs.edit().remove(getSaveKey()).commit();
    }

    /**
     * The key includes the watch address, so each watch keeps its own backoff state.
     */
    private String getSaveKey() {
        return StringHelper.join(TAG, "_", mWatchAddress);
    }

    /**
     * serializeNulls keeps null fields, such as a missing URL, as explicit nulls in the saved
     * JSON.
     */
    @Override
    public String toString() {
        Gson ks = new GsonBuilder().serializeNulls().create();
        return ks.toJson(this, KillSwitch.class);
    }
}
