/*
 * Bridges migration between JavaScript and MigrationManager. The three query methods resolve a
 * promise at once with the manager's boolean-style answer. startMigration, completeMigration and
 * skipMigration pass the current activity and a callback to the manager, and report the outcome
 * later as device events instead. Received MigrationData is turned into nested WritableMaps with
 * userData and deviceData entries, and each entry is null when its fields are incomplete. Failures
 * from both callback paths become short error strings sent under the same MigrationFailed event,
 * and one manager built in the constructor serves every call.
 */
package com.obsatro.react.modules.migrationModule;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.react.modules.migrationModule.model.FastnetErrorType;
import com.obsatro.react.modules.migrationModule.model.LundyErrorType;
import com.obsatro.react.modules.migrationModule.model.MigrationData;

/**
 * The annotation name and getName both return NAME, so JavaScript finds this module as
 * SportsMigrationModule.
 */
@ReactModule(name = MigrationModule.NAME)
public class MigrationModule extends ReactContextBaseJavaModule {
    /**
     * Package-private so the annotation and getName share one value.
     */
    static final String NAME = "SportsMigrationModule";
    private static final String TAG = "SportsMigrationModule";
    /**
     * Event names JavaScript listens for. Each action emits one of a success/failure pair, while
     * start has a data event and a failure event.
     */
    private static final String MIGRATION_DATA_RECEIVED_EVENT = "MigrationDataReceived";
    private static final String MIGRATION_FAILED_EVENT = "MigrationFailed";
    private static final String MIGRATION_COMPLETED_EVENT = "MigrationCompleted";
    private static final String MIGRATION_COMPLETION_FAILED_EVENT = "MigrationCompletionFailed";
    private static final String MIGRATION_SKIPPED_EVENT = "MigrationSkipped";
    private static final String MIGRATION_SKIPPING_FAILED_EVENT = "MigrationSkippingFailed";
    /**
     * Error strings emitted as the whole payload of MigrationFailed. JavaScript compares against
     * these exact literals, so changing one breaks its checks.
     */
    private static final String MIGRATION_ERROR_NO_INTERNET = "noInternet";
    private static final String MIGRATION_ERROR_FILE_NOT_CREATED = "dataFileNotCreated";
    private static final String MIGRATION_ERROR_FILE_NOT_SHARED = "fileNotShared";
    private static final String MIGRATION_ERROR_UNKNOWN_APP_STARTED = "unknownAppStartedMigration";
    private static final String MIGRATION_ERROR_USER_CANCELED = "userCanceledMigration";
    private static final String MIGRATION_ERROR_UPLOAD_TO_WEB_FAILED = "uploadToWeb_Failed";
    private static final String MIGRATION_ERROR_UNKNOWN = "unknownError";
    private static final String MIGRATION_ERROR_JSON_PARSING_FAILED = "dataParsingFailed";
    private static final String MIGRATION_ERROR_FILE_DOES_NOT_EXIST = "dataFileDoesNotExist";

    /**
     * Keys of the map sent with MigrationDataReceived: migrationData wraps userData and
     * deviceData.
     */
    private static final String MIGRATION_DATA_KEY = "migrationData";
    private static final String USER_DATA_KEY = "userData";
    private static final String USER_ID_KEY = "userId";
    private static final String USER_AUTH_TOKEN_KEY = "authToken";
    private static final String USER_AUTH_TOKEN_TYPE = "authTokenType";

    /**
     * Keys inside deviceData, with deviceInfo holding a further map built by createDeviceInfoMap.
     */
    private static final String DEVICE_DATA_KEY = "deviceData";
    private static final String DEVICE_ID_KEY = "deviceId";
    private static final String DEVICE_PIN_KEY = "devicePin";
    private static final String DEVICE_TYPE_KEY = "deviceType";
    /**
     * Only these three values are produced by getWatchTypeForFastnet, or null for a type it does
     * not list.
     */
    private static final String DEVICE_TYPE_WATCH = "watch";
    private static final String DEVICE_TYPE_GOLFER = "golfer";
    private static final String DEVICE_TYPE_BAND = "band";
    private static final String DEVICE_BLUETOOTH_TYPE_KEY = "deviceBluetoothType";
    private static final String DEVICE_INFO_KEY = "deviceInfo";
    private static final String DEVICE_INFO_SYSTEM_ID_KEY = "systemId";
    private static final String DEVICE_INFO_NAME_KEY = "name";
    private static final String DEVICE_INFO_MODEL_NUMBER_KEY = "modelNumber";
    private static final String DEVICE_INFO_SERIAL_NUMBER_KEY = "serialNumber";
    private static final String DEVICE_INFO_HARDWARE_REVISION_KEY = "hardwareRevision";
    private static final String DEVICE_INFO_SOFTWARE_REVISION_KEY = "softwareRevision";
    private static final String DEVICE_INFO_MANUFACTURER_NAME_KEY = "manufacturerName";

    /**
     * Built once in the constructor with the React context and used by every bridge method.
     */
    private MigrationManager mMigrationManager;

    public MigrationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mMigrationManager = new MigrationManager(reactContext);
    }

    /**
     * Resolves with the manager's result directly and never rejects.
     */
    @ReactMethod
    public void isLundyInstalled(Promise promise) {
        promise.resolve(mMigrationManager.isLundyInstalled());
    }

    @ReactMethod
    public void doesLundySupportMigration(Promise promise) {
        promise.resolve(mMigrationManager.doesLundySupportMigration());
    }

    @ReactMethod
    public void doesLundySupportGolferMigration(Promise promise) {
        promise.resolve(mMigrationManager.doesLundySupportGolferMigration());
    }

    /**
     * Returns nothing to JavaScript directly, so callers must subscribe to MigrationDataReceived
     * and MigrationFailed before calling.
     */
    @ReactMethod
    public void startMigration() {
        mMigrationManager.startMigration(getCurrentActivity(), new MigrationManager.MigrationDataReceivedCallback() {
            @Override
            public void onSuccess(MigrationData migrationData) {
                // The payload nests the converted data, so JavaScript reads
                // event.migrationData.userData and event.migrationData.deviceData.
                WritableMap map = Arguments.createMap();
                map.putMap(MIGRATION_DATA_KEY, createMigrationDataMap(migrationData));
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(MIGRATION_DATA_RECEIVED_EVENT, map);
            }

            @Override
            public void onFailureInLundy(LundyErrorType lundyErrorType) {
                String migrationError;
                // Maps each listed LundyErrorType to its string. UNKNOWN_ERROR and any value not
                // listed become unknownError, for example MIGRATION_BACK_PRESS_CANCEL_ERROR gives
                // userCanceledMigration.
                switch(lundyErrorType) {
                    case NO_INTERNET_ERROR:
                        migrationError = MIGRATION_ERROR_NO_INTERNET;
                        break;
                    case UNKNOWN_APP_STARTED_MIGRATION_ERROR:
                        migrationError = MIGRATION_ERROR_UNKNOWN_APP_STARTED;
                        break;
                    case MIGRATION_FILE_NOT_CREATED_ERROR:
                        migrationError = MIGRATION_ERROR_FILE_NOT_CREATED;
                        break;
                    case MIGRATION_FILE_NOT_SHARED_ERROR:
                        migrationError = MIGRATION_ERROR_FILE_NOT_SHARED;
                        break;
                    case MIGRATION_BACK_PRESS_CANCEL_ERROR:
                        migrationError = MIGRATION_ERROR_USER_CANCELED;
                        break;
                    case UPLOAD_TO_WEB_FAILED_ERROR:
                        migrationError = MIGRATION_ERROR_UPLOAD_TO_WEB_FAILED;
                        break;
                    default:
                        migrationError = MIGRATION_ERROR_UNKNOWN;
                        break;
                }
                WritableMap map = Arguments.createMap();
                // The error string itself is the event payload, not a map.
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(MIGRATION_FAILED_EVENT, migrationError);
            }

            @Override
            public void onFailureInFastnet(FastnetErrorType fastnetErrorType) {
                String migrationError;
                // Only two values have their own string. CODE_ERROR falls to the default and is
                // sent as unknownError, under the same event name as the other failure path.
                switch(fastnetErrorType) {
                    case JSON_PARSING_FAILED:
                        migrationError = MIGRATION_ERROR_JSON_PARSING_FAILED;
                        break;
                    case MIGRATION_FILE_DOES_NOT_EXIST:
                        migrationError = MIGRATION_ERROR_FILE_DOES_NOT_EXIST;
                        break;
                    default:
                        migrationError = MIGRATION_ERROR_UNKNOWN;
                        break;
                }
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(MIGRATION_FAILED_EVENT, migrationError);
            }
        });
    }

    /**
     * The result always holds both userData and deviceData keys, so JavaScript can test each for
     * null.
     */
    @NonNull
    private WritableMap createMigrationDataMap(MigrationData migrationData) {
        WritableMap map = Arguments.createMap();
        // Without migration data both entries are sent as null
        if (null == migrationData) {
            map.putMap(USER_DATA_KEY, null);
            map.putMap(DEVICE_DATA_KEY, null);
            return map;
        }

        // Token and scheme are both required, but the email is not checked. A token and scheme
        // with a null email still yield userData, with userId null.
        if (null != migrationData.getToken() && null != migrationData.getScheme()) {
            WritableMap userDataMap = Arguments.createMap();
            userDataMap.putString(USER_AUTH_TOKEN_KEY, migrationData.getToken());
            userDataMap.putString(USER_ID_KEY, migrationData.getUserEmail());
            userDataMap.putString(USER_AUTH_TOKEN_TYPE, migrationData.getScheme());
            map.putMap(USER_DATA_KEY, userDataMap);
        } else {
            map.putMap(USER_DATA_KEY, null);
        }

        // Device data is only sent when address, pin, bluetooth type and device info are all present
        if (null != migrationData.getWatchAdress() && migrationData.getWatchPin() > 0 && null != migrationData.getBluetoothDeviceType() && null != migrationData.getDeviceInformationObject()) {
            WritableMap deviceDataMap = Arguments.createMap();
            deviceDataMap.putString(DEVICE_ID_KEY, migrationData.getWatchAdress());
            deviceDataMap.putInt(DEVICE_PIN_KEY, migrationData.getWatchPin());
            // deviceType comes from the device information's watch type, not from the Bluetooth
            // type.
            deviceDataMap.putString(DEVICE_TYPE_KEY, getWatchTypeForFastnet(migrationData.getDeviceInformationObject().getWatchDeviceType()));
            // The Bluetooth type is sent as its code string rather than its enum name.
            deviceDataMap.putString(DEVICE_BLUETOOTH_TYPE_KEY, migrationData.getBluetoothDeviceType().getCode());
            deviceDataMap.putMap(DEVICE_INFO_KEY, createDeviceInfoMap(migrationData.getDeviceInformationObject()));
            map.putMap(DEVICE_DATA_KEY, deviceDataMap);
        } else {
            map.putMap(DEVICE_DATA_KEY, null);
        }

        return map;
    }

    /**
     * Copies seven string fields under the DEVICE_INFO_* keys. The name entry comes from
     * getWatchName, and the caller has already checked that the object is not null.
     */
    private WritableMap createDeviceInfoMap(DeviceInformationObject deviceInformationObject) {
        WritableMap deviceInformationMap = Arguments.createMap();
        deviceInformationMap.putString(DEVICE_INFO_NAME_KEY, deviceInformationObject.getWatchName());
        deviceInformationMap.putString(DEVICE_INFO_SYSTEM_ID_KEY, deviceInformationObject.getSystemId());
        deviceInformationMap.putString(DEVICE_INFO_MODEL_NUMBER_KEY, deviceInformationObject.getModelNumber());
        deviceInformationMap.putString(DEVICE_INFO_SERIAL_NUMBER_KEY, deviceInformationObject.getSerialNumber());
        deviceInformationMap.putString(DEVICE_INFO_HARDWARE_REVISION_KEY, deviceInformationObject.getHardwareRevision());
        deviceInformationMap.putString(DEVICE_INFO_SOFTWARE_REVISION_KEY, deviceInformationObject.getSoftwareRevision());
        deviceInformationMap.putString(DEVICE_INFO_MANUFACTURER_NAME_KEY, deviceInformationObject.getManufacturerName());

        return deviceInformationMap;
    }

    /**
     * Reduces the detailed watch types to three strings. NONE is grouped with the sports watches
     * and gives watch, and GOLF_WATCH_2 gives golfer.
     */
    private String getWatchTypeForFastnet(WatchDevice.WatchDeviceType watchDeviceType) {
        switch (watchDeviceType) {
            case SPORTS_WATCH:
            case SPORTS_WATCH_2:
            case SPORTS_WATCH_3:
            case SPORTS_WATCH_4:
            case NONE:
                return DEVICE_TYPE_WATCH;
            case ACTIVITY_BAND:
            case ACTIVITY_BAND_2:
                return DEVICE_TYPE_BAND;
            case GOLF_WATCH:
            case GOLF_WATCH_2:
                return DEVICE_TYPE_GOLFER;
        }
        // Reached for any type not listed above, and deviceType is then sent as null.
        return null;
    }

    /**
     * Emits MigrationCompleted or MigrationCompletionFailed, both with a null payload.
     */
    @ReactMethod
    public void completeMigration() {
        mMigrationManager.completeMigration(getCurrentActivity(), new MigrationManager.MigrationCompletedCallback() {
            @Override
            public void onSuccess() {
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(MIGRATION_COMPLETED_EVENT, null);
            }

            @Override
            public void onFailure() {
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(MIGRATION_COMPLETION_FAILED_EVENT, null);
            }
        });
    }

    /**
     * Uses the same pattern as completeMigration, emitting MigrationSkipped or
     * MigrationSkippingFailed with a null payload.
     */
    @ReactMethod
    public void skipMigration() {
        mMigrationManager.skipMigration(getCurrentActivity(), new MigrationManager.MigrationSkippedCallback() {
            @Override
            public void onSuccess() {
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(MIGRATION_SKIPPED_EVENT, null);
            }

            @Override
            public void onFailure() {
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(MIGRATION_SKIPPING_FAILED_EVENT, null);
            }
        });
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
