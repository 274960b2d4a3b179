/*
 * Drives a data migration from an installed MySports-family app ("Lundy") into this React Native
 * app. It finds which package variant is installed, launches that app's migration activity for a
 * result, and hands the parsed MigrationData to a MigrationDataReceivedCallback. Afterwards,
 * completeMigration or skipMigration registers a broadcast receiver and starts the other app's
 * end-of-migration service. The receiver's callback then unregisters itself, records the outcome
 * in MigrationSharedPreferences and notifies the stored completed or skipped callback. The order
 * the code needs is startMigration, then onActivityResult, then completeMigration or
 * skipMigration, then onSuccess or onFailure.
 */
package com.obsatro.react.modules.migrationModule;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.obsatro.react.modules.migrationModule.model.FastnetErrorType;
import com.obsatro.react.modules.migrationModule.model.LundyErrorType;
import com.obsatro.react.modules.migrationModule.model.MigrationData;
import com.obsatro.react.modules.migrationModule.receiver.MigrationCompletedBroadcastReceiver;
import com.obsatro.util.Logger;

// mMysportsPackage field may be null
// if Lundy was for some reason uninstalled during user session,
// then method isLundyInstalled() was already called
@SuppressWarnings("ConstantConditions")
public class MigrationManager implements ActivityEventListener,
        MigrationCompletedBroadcastReceiver.MigrationCompletedCallback {

    /**
     * Request code that lets onActivityResult ignore results belonging to other activities.
     */
    private static final int LUNDY_MIGRATION_FILE_REQUEST = 100;

    private static final String TAG = "MigrationManager";
    /**
     * Searched in this order and the first installed one wins; with both the release and debug
     * packages present, the release package is used.
     */
    private static final String[] MYSPORTS_PACKAGE_VALUES = {"com.obsatro.mysports",
            "com.obsatro.mysports.debug", "com.obsatro.mysports.internal",
            "com.obsatro.mysports.androidMigration"};
    private static final String MIGRATE_TO_FASTNET_ACTION = "com.obsatro.mysports.MIGRATE_TO_FASTNET";
    private static final String ACTION_BROADCAST_MIGRATION_COMPLETED = "com.obsatro.mysports.ACTION_END_OF_MIGRATION";
    private static final String MYSPORTS_END_OF_MIGRATION_SERVICE = "com.obsatro.mysports.EndOfMigrationService";
    private static final String MIGRATE_GOLF_TO_FASTNET_ACTION = "com.obsatro.mysports.MIGRATE_GOLF_TO_FASTNET";

    /**
     * Each callback is kept in a field until a later activity result or broadcast arrives, and is
     * never cleared.
     */
    private MigrationDataReceivedCallback mMigrationDataReceivedCallback;
    private MigrationCompletedCallback mMigrationCompletedCallback;
    private MigrationSkippedCallback mMigrationSkippedCallback;
    private Context mContext;
    private MigrationSharedPreferences mMigrationSharedPreferences;
    private MigrationCompletedBroadcastReceiver mMigrationCompletedBroadcastReceiver;
    /**
     * Null when no listed package is installed. Every public query that calls isLundyInstalled
     * refreshes it.
     */
    private String mMysportsPackage;

    /**
     * Registers for activity results and builds the receiver with this object as its callback, so
     * broadcast results come back to onSuccess and onFailure here.
     */
    public MigrationManager(ReactApplicationContext reactContext) {

        reactContext.addActivityEventListener(this);
        mContext = reactContext.getApplicationContext();
        mMigrationSharedPreferences = new MigrationSharedPreferences(mContext);
        mMigrationCompletedBroadcastReceiver = new MigrationCompletedBroadcastReceiver(this);
        setMySportsPackageNameIfInstalled();
    }

    public boolean doesLundySupportMigration() {
        if(!isLundyInstalled()) {
            Logger.info(TAG,"Lundy not installed, can't migrate");
            return false;
        }
        final PackageManager packageManager = mContext.getPackageManager();

        Intent intent = getLundyIntentForMigration(mMysportsPackage);

        // The package is installed but supports migration only if an activity resolves the action
        // with the text/plain type.
        return (intent != null && intent.resolveActivity(packageManager) != null);
    }

    public boolean doesLundySupportGolferMigration() {
        if(!isLundyInstalled()) {
            Logger.info(TAG,"Lundy not installed, can't migrate golf");
            return false;
        }
        final PackageManager packageManager = mContext.getPackageManager();

        Intent intent = getLundyIntentForGolfMigration(mMysportsPackage);

        return (intent != null && intent.resolveActivity(packageManager) != null);
    }

    /**
     * Calling this re-scans the package list as a side effect, so the result reflects installs or
     * removals made since construction.
     */
    public boolean isLundyInstalled() {
        setMySportsPackageNameIfInstalled();
        return mMysportsPackage != null;
    }

    public void startMigration(Activity activity,
                               MigrationDataReceivedCallback migrationDataReceivedCallback) {

        Logger.info(TAG,"startMigration");
        // Starts if either the normal or the golf migration activity resolves. Each support check
        // re-scans the installed packages.
        if (null != activity && (doesLundySupportMigration() || doesLundySupportGolferMigration())) {
            mMigrationDataReceivedCallback = migrationDataReceivedCallback;

            Intent intent = getLundyIntentForMigration(mMysportsPackage);

            // The normal migration is preferred and the golf action is used only when it does not
            // resolve; for example, if only MIGRATE_GOLF_TO_FASTNET resolves, the golf intent is
            // launched.
            if (null == intent || intent.resolveActivity(mContext.getPackageManager()) == null) {
                Logger.info(TAG, "lundy migration not found, looking for golf migration");
                intent = getLundyIntentForGolfMigration(mMysportsPackage);
            }
            activity.startActivityForResult(intent, LUNDY_MIGRATION_FILE_REQUEST);
        } else {
            if (null == activity) {
                Logger.error(TAG, "lundy does not support migration");
            }
            if (!doesLundySupportMigration()) {
                Logger.error(TAG, "trying to start migration but lundy does not support migration");
            }
            if (!doesLundySupportGolferMigration()) {
                Logger.error(TAG, "trying to start migration but lundy does not support golf migration");
            }
            // Failure to start is reported as a Fastnet CODE_ERROR, without any Lundy error code.
            if (null != migrationDataReceivedCallback) {
                migrationDataReceivedCallback.onFailureInFastnet(FastnetErrorType.CODE_ERROR);
            }
        }
    }

    private void setMySportsPackageNameIfInstalled() {
        // Reset first so that an app removed since the last scan leaves the field null instead of
        // keeping the old name.
        mMysportsPackage = null;
        final PackageManager packageManager = mContext.getPackageManager();

        for (String mysportsPackageValue : MYSPORTS_PACKAGE_VALUES) {
            if (isPackageInstalled(mysportsPackageValue, packageManager)) {
                mMysportsPackage = mysportsPackageValue;
                break;
            }
        }
    }

    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Used only as an existence check: NameNotFoundException means not installed, and the
            // returned info is ignored.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
    }

    private Intent getLundyIntentForMigration(String package_name) {
        return getIntent(MIGRATE_TO_FASTNET_ACTION, package_name);
    }

    private Intent getLundyIntentForGolfMigration(String package_name) {
        return getIntent(MIGRATE_GOLF_TO_FASTNET_ACTION, package_name);
    }

    /**
     * Targets the chosen package explicitly, so only that app can handle the action.
     */
    private Intent getIntent(String action, String package_name) {
        final Intent intent = new Intent();
        intent.setAction(action);
        intent.setType("text/plain");
        intent.setPackage(package_name);
        return intent;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent result) {
        // The outcome is reported through exactly one callback method, with Fastnet errors taking
        // precedence over Lundy errors, and success only when neither is set.
        if (requestCode == LUNDY_MIGRATION_FILE_REQUEST) {
            LundyFileParser lundyFileParser = new LundyFileParser();
            MigrationData migrationData = lundyFileParser.parseIntent(resultCode, result, activity.getApplicationContext());
            if (migrationData.getFastnetErrorType() != null) {
                if (null != mMigrationDataReceivedCallback) {
                    mMigrationDataReceivedCallback.onFailureInFastnet(migrationData.getFastnetErrorType());
                }
            } else if (migrationData.getLundyErrorType() != null) {
                if (null != mMigrationDataReceivedCallback) {
                    mMigrationDataReceivedCallback.onFailureInLundy(migrationData.getLundyErrorType());
                }
            } else {
                if (null != mMigrationDataReceivedCallback) {
                    mMigrationDataReceivedCallback.onSuccess(migrationData);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * If Bluetooth is off it only starts the system enable request and does not wait for it, so
     * the end-of-migration service is started at once either way.
     */
    public void completeMigration(Activity activity,
                                  MigrationCompletedCallback migrationCompletedCallback) {

        mMigrationCompletedCallback = migrationCompletedCallback;

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            turnOnBluetooth(activity);
        }
        sendEndOfMigrationToLundy(activity);
    }

    private void turnOnBluetooth(Activity activity) {
        final Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivity(enableBtIntent);
    }

    /**
     * The receiver is registered before the service starts so the completion broadcast cannot
     * arrive unheard. onSuccess or onFailure unregisters it, so each call here must be matched by
     * one broadcast.
     */
    private void sendEndOfMigrationToLundy(Activity activity) {

        mContext.registerReceiver(mMigrationCompletedBroadcastReceiver,
                new IntentFilter(ACTION_BROADCAST_MIGRATION_COMPLETED));

        if (null != activity) {
            Intent intent = new Intent();
            // Uses the package name found by the last scan; the service class name is fixed and
            // the same for every package variant.
            intent.setComponent(new ComponentName(mMysportsPackage,
                    MYSPORTS_END_OF_MIGRATION_SERVICE));
            intent.setPackage(mMysportsPackage);
            activity.startService(intent);

        } else {
            Logger.error(TAG, "activity is null");
        }
    }

    /**
     * Uses the same end-of-migration service as completion; only the stored callback differs, and
     * that decides whether the outcome is recorded as skipped or finished.
     */
    public void skipMigration(Activity activity, MigrationSkippedCallback migrationSkippedCallback) {

        mMigrationSkippedCallback = migrationSkippedCallback;

        sendEndOfMigrationToLundy(activity);
    }

    /**
     * Called by the receiver when the other app reports completion. Any stored completed callback
     * records the migration as finished and any stored skipped callback records it as skipped; if
     * both are set, both run.
     */
    @Override
    public void onSuccess() {
        // Unregistering first pairs with the registration in sendEndOfMigrationToLundy; a second
        // broadcast without a new registration would make this throw.
        mContext.unregisterReceiver(mMigrationCompletedBroadcastReceiver);

        if (null != mMigrationCompletedCallback) {
            mMigrationSharedPreferences.setMigrationIsFinished();

            mMigrationCompletedCallback.onSuccess();
        }

        if (null != mMigrationSkippedCallback) {
            mMigrationSharedPreferences.setMigrationIsSkipped();

            mMigrationSkippedCallback.onSuccess();
        }
    }

    /**
     * Unregisters the receiver as onSuccess does, but writes nothing to preferences, so a later
     * attempt starts from the same stored state.
     */
    @Override
    public void onFailure() {
        mContext.unregisterReceiver(mMigrationCompletedBroadcastReceiver);

        if (null != mMigrationCompletedCallback) {
            mMigrationCompletedCallback.onFailure();
        }

        if (null != mMigrationSkippedCallback) {
            mMigrationSkippedCallback.onFailure();
        }
    }

    /**
     * Receives the outcome of the migration activity: parsed data on success, or the error type
     * from the side that failed.
     */
    public interface MigrationDataReceivedCallback {
        void onSuccess(MigrationData migrationData);
        void onFailureInLundy(LundyErrorType lundyErrorType);
        void onFailureInFastnet(FastnetErrorType fastnetErrorType);
    }

    public interface MigrationCompletedCallback {
        void onSuccess();
        void onFailure();
    }

    public interface MigrationSkippedCallback {
        void onSuccess();
        void onFailure();
    }

}
