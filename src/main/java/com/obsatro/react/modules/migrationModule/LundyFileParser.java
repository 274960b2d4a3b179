/*
 * Turns the result of the migration activity into a MigrationData object. On a RESULT_OK result it
 * reads the returned content URI as text, parses it as JSON, passes each known key's value through
 * Crypto.decryptAesCbc and stores it on MigrationData. Any read or parse problem is reported by
 * setting a FastnetErrorType instead of throwing. A non-OK result becomes a LundyErrorType taken
 * from an int extra. Callers tell these outcomes apart by checking which error type is non-null.
 */
package com.obsatro.react.modules.migrationModule;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obsatro.ble.BleDevice;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.ble.service.model.DeviceInformationObject;
import com.obsatro.react.modules.migrationModule.model.FastnetErrorType;
import com.obsatro.react.modules.migrationModule.model.LundyErrorType;
import com.obsatro.react.modules.migrationModule.model.LundyJsonCode;
import com.obsatro.react.modules.migrationModule.model.MigrationData;
import com.obsatro.util.Logger;
import com.obsatro.util.security.Crypto;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class LundyFileParser {

    private static final String TAG = "LundyFileParser";
    /**
     * Key of the int extra that carries a Lundy-side error code when the activity does not return
     * RESULT_OK.
     */
    private static final String MIGRATION_EXTRA_BUNDLE = "com.obsatro.mysports.migrationExtra";

    /**
     * Always returns a MigrationData and never throws for the exceptions caught below; a failure
     * shows only as a non-null error type. When resultCode is not RESULT_OK and result is null,
     * neither error type is set.
     */
    public MigrationData parseIntent(int resultCode, Intent result, Context context) {

        MigrationData migrationData = new MigrationData();

        if (resultCode == Activity.RESULT_OK) {
            Uri fileUri = result.getData();
            Logger.debug(TAG, "fileUri = " + fileUri);


            try {
                // readFile returns "" rather than null when the resolver gives no stream, so an
                // unreadable URI reaches the empty check below.
                String json = readFile(context, fileUri);

                // The error type is set here but the method carries on; new JSONObject on empty
                // text then throws JSONException, which sets the same type.
                if (null == json || json.equals("")) {
                    Logger.error(TAG, "JSON is empty.");
                    migrationData.setFastnetErrorType(FastnetErrorType.JSON_PARSING_FAILED);
                }

                JSONObject jsonObject = new JSONObject(json);

                // Every key is optional: a missing key leaves the matching MigrationData field
                // untouched, and only the keys present are decrypted.
                if (jsonObject.has(LundyJsonCode.USER_AUTH_TOKEN.getCode())) {
                    String token = Crypto.decryptAesCbc(jsonObject.getString(LundyJsonCode.USER_AUTH_TOKEN.getCode()));
                    migrationData.setToken(token);
                }

                if (jsonObject.has(LundyJsonCode.USER_EMAIL.getCode())) {
                    String userEmail = Crypto.decryptAesCbc(jsonObject.getString(LundyJsonCode.USER_EMAIL.getCode()));
                    migrationData.setUserEmail(userEmail);
                }

                if (jsonObject.has(LundyJsonCode.USER_AUTH_SCHEME.getCode())) {
                    String scheme = Crypto.decryptAesCbc(jsonObject.getString(LundyJsonCode.USER_AUTH_SCHEME.getCode()));
                    migrationData.setScheme(scheme);
                }

                if (jsonObject.has(LundyJsonCode.WATCH_ADDRESS.getCode())) {
                    String watchAddress = Crypto.decryptAesCbc(jsonObject.getString(LundyJsonCode.WATCH_ADDRESS.getCode()));
                    migrationData.setWatchAdress(watchAddress);
                }

                if (jsonObject.has(LundyJsonCode.WATCH_AUTH_TOKEN.getCode())) {
                    // A decrypted value that is not an integer throws NumberFormatException, a
                    // subclass of IllegalArgumentException, so it ends in JSON_PARSING_FAILED.
                    int watchPin = Integer.parseInt(Crypto.decryptAesCbc(jsonObject.getString(LundyJsonCode.WATCH_AUTH_TOKEN.getCode())));
                    migrationData.setWatchPin(watchPin);
                }

                if (jsonObject.has(LundyJsonCode.DEVICE_BLUETOOTH_TYPE.getCode())) {
                    // valueOf needs the exact constant name; an unknown name throws
                    // IllegalArgumentException and the whole parse fails with JSON_PARSING_FAILED.
                    BleDevice.WatchBluetoothType bluetoothDeviceType = BleDevice.WatchBluetoothType.valueOf(Crypto.decryptAesCbc(jsonObject.getString(LundyJsonCode.DEVICE_BLUETOOTH_TYPE.getCode())));
                    migrationData.setBluetoothDeviceType(bluetoothDeviceType);
                }

                // The serial number is read before the device info so that it can overwrite the
                // serial number inside the parsed object. If DEVICE_INFO is absent, this value is
                // dropped.
                String deviceSerialNumber = null;
                if (jsonObject.has(LundyJsonCode.DEVICE_SN.getCode())) {
                    deviceSerialNumber = Crypto.decryptAesCbc(jsonObject.getString(LundyJsonCode.DEVICE_SN.getCode()));
                }

                if (jsonObject.has(LundyJsonCode.DEVICE_INFO.getCode())) {
                    DeviceInformationObject deviceInformationObject = DeviceInformationObject.fromJson(Crypto.decryptAesCbc(jsonObject.getString(LundyJsonCode.DEVICE_INFO.getCode())));
                    if (null != deviceInformationObject) {
                        if (null != deviceSerialNumber) {
                            deviceInformationObject.setSerialNumber(deviceSerialNumber);
                        }
                    }
                    // This is stored even when fromJson returned null, so the field can be set yet
                    // null.
                    migrationData.setDeviceInformationObject(deviceInformationObject);
                }

                if (jsonObject.has(LundyJsonCode.IS_GOLF_USER.getCode())) {
                    boolean isGolfUser = Boolean.parseBoolean(Crypto.decryptAesCbc(jsonObject.getString(LundyJsonCode.IS_GOLF_USER.getCode())));
                    migrationData.setGolfUser(isGolfUser);
                }

                // Derived only from the watch type in the device info, so it does not depend on
                // the IS_GOLF_USER value read above.
                if (null != migrationData.getDeviceInformationObject()) {
                    migrationData.setIsCurrentlyConnectedToGolf(
                            migrationData.getDeviceInformationObject().getWatchDeviceType() == WatchDevice.WatchDeviceType.GOLF_WATCH ||
                                    migrationData.getDeviceInformationObject().getWatchDeviceType() == WatchDevice.WatchDeviceType.GOLF_WATCH_2);
                }

            } catch (FileNotFoundException e) {
                // Must stay before the IOException handler, since FileNotFoundException is a
                // subclass and would otherwise be caught as a plain read error.
                migrationData.setFastnetErrorType(FastnetErrorType.MIGRATION_FILE_DOES_NOT_EXIST);
            } catch (IOException e) {
                migrationData.setFastnetErrorType(FastnetErrorType.JSON_PARSING_FAILED);
            } catch (JSONException e) {
                Logger.error(TAG, "JSON Exception." + e.getMessage());
                migrationData.setFastnetErrorType(FastnetErrorType.JSON_PARSING_FAILED);
            } catch (IllegalArgumentException e) {
                // Catches both unknown enum names and non-numeric pins raised during decoding of
                // the values.
                Logger.error(TAG, "Invalid value." + e.getMessage());
                migrationData.setFastnetErrorType(FastnetErrorType.JSON_PARSING_FAILED);
            }
        } else {
            if (null != result) {
                // A missing extra yields -1, which is passed on to findByCode unchanged.
                int errorType = result.getIntExtra(MIGRATION_EXTRA_BUNDLE, -1);
                migrationData.setLundyErrorType(LundyErrorType.findByCode(errorType));
            }
            Logger.info(TAG, "result canceled");
        }

        return migrationData;
    }

    /**
     * Reads the whole content behind the URI through the ContentResolver, appending lines without
     * separators, which is harmless for JSON. It logs and rethrows read errors so that parseIntent
     * can map them to error types.
     */
    private String readFile(Context context, Uri fileUri) throws FileNotFoundException, IOException {
        InputStream istream = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            istream = contentResolver.openInputStream(fileUri);
            // openInputStream may return null; that case skips reading and falls through to the
            // empty-string return.
            if (null != istream) {
                InputStreamReader is = new InputStreamReader(istream);
                BufferedReader reader = new BufferedReader(is);
                StringBuilder sb = new StringBuilder();

                String nextLine;
                while ((nextLine = reader.readLine()) != null) {
                    sb.append(nextLine);
                }
                return sb.toString();
            }

        } catch (FileNotFoundException e) {
            Logger.error(TAG, "File " + fileUri + " not found: " + e.getMessage());
            throw e;
        } catch (IOException e) {
            Logger.error(TAG, "Can not read file " + fileUri + ": " + e.getMessage());
            throw e;
        } finally {
            // The finally block closes the stream on every path. A failure to close is only
            // logged, so it never replaces a result or an exception already in flight.
            try {
                if (istream != null) {
                    istream.close();
                }
            } catch (IOException e) {
                Logger.error(TAG, "Can not close file: " + fileUri + ": " + e.getMessage());
            }
        }

        // Reached only when no stream was opened.
        return "";
    }
}
