package com.obsatro.daemons.util.killswitch;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.util.StringHelper;
import com.obsatro.util.security.SecureSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class KillSwitch {
	public enum UpgradeAction {
		NONE, UPDATE_SOON, UPDATE_NOW, UPDATE_INFO;
	}

	public final static String TAG = "KillSwitch";

	private static final String KEY_APP_UPGRADE = "info:app_upgrade";
	private static final String KEY_DEVICE_UPGRADE = "info:device_upgrade";
	private static final String KEY_PLATFORM_UPGRADE = "info:platform_upgrade";
	private static final String KEY_UPGRADE_REQUIRED = "upgrade_required";
	private static final String KEY_UPGRADE_ADVICE = "upgrade_advice";

	/**
	 * Days to wait before showing UPDATE_SOON again. Each save moves one step and then stays on
	 * the last one, so the waits are 1, 2 and 7 days, then every 14 days.
	 */
	private static final int[] RETRY_SCHEDULE = { 1, 2, 7, 14 };

	private static final long DAY = 1000L * 60 * 60 * 24;

	private KillSwitchCallback mCallback;

	private String mWatchAddress;

	private String mUpgradeURL;
	private String mKey;

	private UpgradeAction mUpgradeAction = UpgradeAction.NONE;
	private long mSaveTime = Long.MAX_VALUE;
	/**
	 * -1 means this switch was never saved. save() increments the index before storing, so a
	 * stored switch always holds at least 0 and can index RETRY_SCHEDULE.
	 */
	private int mCurrentSchedule = -1;

	public void setCallback(KillSwitchCallback callback) {
		mCallback = callback;
	}

	/**
	 * Sets up the kill switch by processing the config json string of the
	 * current watch.
	 * 
	 * @throws IllegalStateException
	 *             when json string is invalid.
	 */
	public void start() {

		mWatchAddress = BleSharedPreferences.getCurrentWatchAddress();
		String configUrlJson = BleSharedPreferences.getCurrentWatchConfigUrlJson();
		if (mWatchAddress == null || configUrlJson == null || configUrlJson.equals("")) {
			// A kill switch object cannot be created when there is no address
			// or config json string not available.
			// No action is performed as there is no connected device to
			// check against
			return;
		}

		JSONObject jo;
		try {
			jo = new JSONObject(configUrlJson);
		} catch (JSONException e) {
			DaemonLogger.logP(TAG, e.getLocalizedMessage());
			throw new IllegalStateException("Cannot create a kill switch object with an invalid json string.");
		}

		// The first key that yields a valid switch wins
		boolean canCreateSwitchWithKey = canCreateSwitchWithKey(KEY_APP_UPGRADE, jo);
		// Short-circuiting stops at the first key that works, so mUpgradeAction, mUpgradeURL and
		// mKey all come from that key.
		canCreateSwitchWithKey = canCreateSwitchWithKey || canCreateSwitchWithKey(KEY_DEVICE_UPGRADE, jo);
		canCreateSwitchWithKey = canCreateSwitchWithKey || canCreateSwitchWithKey(KEY_PLATFORM_UPGRADE, jo);
		if (canCreateSwitchWithKey) {
			triggerIfRequired();
		} else {
			DaemonLogger.logP(TAG, "No upgrade information found in config json");
		}
	}

	private boolean canCreateSwitchWithKey(String key, JSONObject jo) {
		JSONObject jsonObject;
		try {
			jsonObject = jo.getJSONObject(key);
		} catch (JSONException e) {
			DaemonLogger.logP(TAG, e.getLocalizedMessage());
			return false;
		}

		String actionString;
		try {
			actionString = jsonObject.getString(KEY_UPGRADE_REQUIRED);

			try {
				mUpgradeAction = UpgradeAction.valueOf(actionString);
			} catch (IllegalArgumentException e) {
				DaemonLogger.logP(TAG, StringHelper.join("Unknown upgrade action: ", actionString));
				mUpgradeAction = UpgradeAction.NONE;
				return false;
			}

		} catch (JSONException e) {
			DaemonLogger.logP(TAG, StringHelper.join("No mapping found for key: ", KEY_UPGRADE_REQUIRED));
			mUpgradeAction = UpgradeAction.NONE;
			return false;
		}

		try {
			mUpgradeURL = jsonObject.getString(KEY_UPGRADE_ADVICE);
		} catch (JSONException e) {
			DaemonLogger.logP(TAG, "Unable to get upgrade url");
			// A missing advice URL is tolerated only for a NONE action. That switch is still
			// created with mKey set.
			if (mUpgradeAction != UpgradeAction.NONE) {
				mUpgradeAction = UpgradeAction.NONE;
				return false;
			}
		}

		mKey = key;

		return true;
	}

	/**
	 * Triggers kill switch if required and prevents repeated notification of
	 * UPDATE_SOON within its retry interval.
	 * 
	 * Requirements: 1. Watch address need to match. 2. For UPDATE_SOON: it must
	 * have not been presented before or it must be presented for a while 3. For
	 * UPDATE_NOW, and UPDATE_INFO: it can be repeated.
	 */
	public void triggerIfRequired() {
		UpgradeAction action = mUpgradeAction;
		long time = System.currentTimeMillis();

		// check if already present in shared preference
		KillSwitch saved = getSavedSwitch();
		boolean shouldTrigger = true;
		// A saved switch only counts when it belongs to the same watch. Otherwise nothing is
		// presented.
		if (saved == null || saved.mWatchAddress.equals(mWatchAddress)) {
			if (action == UpgradeAction.UPDATE_NOW) {
				notifyShouldPresentKillSwitch();
			} else if (action == UpgradeAction.UPDATE_SOON) {
				// For example, saved at index 1 means it is shown again only after more than 2
				// days. Inheriting the saved index lets the next save() move on from there.
				if (saved == null || (time - saved.mSaveTime) > RETRY_SCHEDULE[saved.mCurrentSchedule] * DAY) {
					if (saved != null)
						mCurrentSchedule = saved.mCurrentSchedule;
					notifyShouldPresentKillSwitch();
				} else {
					shouldTrigger = false;
				}
			} else if (action == UpgradeAction.UPDATE_INFO) {
				notifyShouldPresentKillSwitch();
			} else {
				shouldTrigger = false;
			}
		} else {
			shouldTrigger = false;
		}

		// Remove the saved kill switch
		if (shouldTrigger && (action == UpgradeAction.UPDATE_SOON || action == UpgradeAction.UPDATE_NOW)) {
			unSave();
		}
	}

	public KillSwitch getSavedSwitch() {
		// Uses the same Gson setup as toString(), which produces the stored form.
		Gson gson = new GsonBuilder().serializeNulls().create();
		String saved = SecureSharedPreferences.getInstance().getString(getSaveKey(), null);
		if (saved != null) {
			return gson.fromJson(saved, KillSwitch.class);
		}

		return null;
	}

	public void save() {
		if (mUpgradeAction != UpgradeAction.UPDATE_SOON) {
			return;
		}

		mSaveTime = System.currentTimeMillis();
		if (mCurrentSchedule < RETRY_SCHEDULE.length - 1) {
			mCurrentSchedule++;
		}
		// apply() writes in the background, unlike the commit() used in Preferences.
		SecureSharedPreferences.getInstance().edit().putString(getSaveKey(), toString()).apply();
	}

	public void unSave() {
		SecureSharedPreferences.getInstance().edit().remove(getSaveKey()).apply();
	}

	private String getSaveKey() {
		// The key includes the watch address, so each watch keeps its own retry state.
		return StringHelper.join(TAG, "_", mWatchAddress);
	}

	private String getActionString() {
		switch (mUpgradeAction) {
		case UPDATE_NOW:
			return "UPDATE_NOW";
		case UPDATE_SOON:
			return "UPDATE_SOON";
		case UPDATE_INFO:
			return "UPDATE_INFO";
		default:
			// NONE is reported as an empty string.
			return "";
		}
	}

	@Override
	public String toString() {
		return new GsonBuilder().serializeNulls().create().toJson(this, KillSwitch.class);
	}

	private void notifyShouldPresentKillSwitch() {
		// setCallback must have been called before any trigger path gets here, because mCallback
		// is used without a null check.
		mCallback.onShouldPresentKillSwitch(mKey, getActionString());
	}

	public interface KillSwitchCallback {
		public void onShouldPresentKillSwitch(String upgradeType, String action);
	}
}
