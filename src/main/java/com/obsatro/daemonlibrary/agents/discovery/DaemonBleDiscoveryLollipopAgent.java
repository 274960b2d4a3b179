/*
 * Scans for Bluetooth LE devices with BluetoothLeScanner and reports those whose advertisement
 * carries manufacturer data under ID 256. startDiscovery builds the scan settings and starts an
 * unfiltered scan, but only when both Bluetooth permissions are granted and the adapter is on.
 * stopDiscovery stops the same callback under matching checks. For each result, the callback takes
 * the device type from the advertised service UUIDs and the pairing state from one manufacturer
 * byte, then calls the listener.
 */
package com.obsatro.daemonlibrary.agents.discovery;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obsatro.ble.BleDevice;
import com.obsatro.ble.service.FileTransferGattServiceV1;
import com.obsatro.ble.service.FileTransferGattServiceV2;
import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.util.Logger;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DaemonBleDiscoveryLollipopAgent implements DaemonBleDiscovery {

    private static final String TAG = "DaemonBleDiscLolAgent";
    /**
     * This is the key used to look up the record's manufacturer-specific data. Advertisements with
     * no data under this ID are ignored entirely.
     */
    private static final int TOMTOM_MANUFACTURER_ID = 256;
    /**
     * This is the zero-based index of the pairing flag, so the payload needs at least four bytes
     * to hold it.
     */
    private static final int MANUFACTURER_PAIRING_BYTE_NUMBER = 3;
    private static final int MANUFACTURER_PAIRING_BYTE_IS_PAIRING_VALUE = 1;
    /**
     * A delay of 0 makes the scanner deliver each result immediately through onScanResult instead
     * of batching results.
     */
    private static final int DEFAULT_REPORT_DELAY_MILLIS = 0;
    private DaemonBleDiscovery.OnDiscoveryBleDeviceListener mOnDiscoveryBleDeviceListener;
    private int mDeviceType;
    private Context mContext;
    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            // When a result has no scan record, nothing is reported.
            ScanRecord scanRecord = result.getScanRecord();
            if (scanRecord != null) {

                byte[] manufacturerData = null;
                if(scanRecord.getManufacturerSpecificData() != null) {
                    manufacturerData =  scanRecord.getManufacturerSpecificData(TOMTOM_MANUFACTURER_ID);
                }


                if(manufacturerData != null) {
                    // The type stays UNKNOWN unless one of the two file-transfer service UUIDs is
                    // advertised.
                    BleDevice.WatchBluetoothType deviceType = BleDevice.WatchBluetoothType.UNKNOWN;
                    boolean isPairing = false;
                    List<ParcelUuid>  services = scanRecord.getServiceUuids();
                    if(services != null){
                        // The loop checks every UUID without breaking, so if both are advertised
                        // the later one wins. For example, the list [V2, V1] yields V1.
                        for(ParcelUuid uuid: services){
                            if(uuid.getUuid().compareTo(FileTransferGattServiceV1.UUID_SERVICE_FILE_TRANSFER_V1) == 0){
                                deviceType = BleDevice.WatchBluetoothType.V1;
                            }else if(uuid.getUuid().compareTo(FileTransferGattServiceV2.UUID_SERVICE_FILE_TRANSFER_V2) == 0){
                                deviceType = BleDevice.WatchBluetoothType.V2;
                            }
                        }
                    }
                    // A 3-byte payload only has indexes 0 to 2, so it is logged as invalid and
                    // isPairing stays false, yet the device is still reported. A 4-byte payload
                    // whose byte 3 equals 1 marks the device as pairing.
                    if(manufacturerData.length <= MANUFACTURER_PAIRING_BYTE_NUMBER){
                        Logger.error(TAG, "Manufacturer data isn't valid, length :" + manufacturerData.length);
                    }else if(manufacturerData[MANUFACTURER_PAIRING_BYTE_NUMBER] == MANUFACTURER_PAIRING_BYTE_IS_PAIRING_VALUE){
                        isPairing = true;
                    }

                    Logger.verbose(TAG, "Found a TomTom device :" + scanRecord.getDeviceName());
                    Logger.verbose(TAG, "Device Type :" + deviceType);
                    Logger.verbose(TAG , "Is pairing :" + isPairing);

                    if(mOnDiscoveryBleDeviceListener != null){
                        // The type is passed as its enum ordinal, for example UNKNOWN, V1 or V2 in
                        // declaration order.
                        mOnDiscoveryBleDeviceListener.onDiscovered(result.getDevice().getName(), result.getDevice().getAddress() , deviceType.ordinal() , isPairing);
                    }
                }
            }
        }
    };

    /**
     * The context is kept only for the permission checks in startDiscovery and stopDiscovery.
     */
    public DaemonBleDiscoveryLollipopAgent(Context context){
        mContext = context;
    }

    @Override
    public void startDiscovery(@NonNull int deviceType,@NonNull BluetoothAdapter adapter, String deviceAddress , boolean isPairing) {
        mDeviceType = deviceType;
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // When pairing, the scan uses low power. Otherwise it uses low latency, so isPairing false
        // selects SCAN_MODE_LOW_LATENCY.
        int scanMode = ScanSettings.SCAN_MODE_LOW_POWER;
        if(!isPairing){
            scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
        }
        builder.setScanMode(scanMode);
        builder.setReportDelay(DEFAULT_REPORT_DELAY_MILLIS);
        // If either permission is missing, no scan starts and the caller gets no error or signal.
        int bluetoothPermissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.BLUETOOTH);
        int bluetoothAdminPermissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.BLUETOOTH_ADMIN);
        final boolean hasBluetoothPermission =
                (bluetoothPermissionCheck == PackageManager.PERMISSION_GRANTED) &&
                        (bluetoothAdminPermissionCheck == PackageManager.PERMISSION_GRANTED);
        // getBluetoothLeScanner can return null when Bluetooth is off, so it is checked before
        // use.
        if(hasBluetoothPermission && adapter.isEnabled() && adapter.getState() == BluetoothAdapter.STATE_ON && adapter.getBluetoothLeScanner() != null){
            // A null filter list delivers every advertisement, and the selection by manufacturer
            // ID happens in the callback.
            adapter.getBluetoothLeScanner().startScan(null ,builder.build(), mScanCallback);
            DaemonLogger.logP(TAG, " Start discovery scan mode " + scanMode + " address " + deviceAddress);
        }
    }

    @Override
    public void stopDiscovery(@NonNull BluetoothAdapter adapter) {

        int bluetoothPermissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.BLUETOOTH);
        int bluetoothAdminPermissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.BLUETOOTH_ADMIN);
        final boolean hasBluetoothPermission =
                (bluetoothPermissionCheck == PackageManager.PERMISSION_GRANTED) &&
                        (bluetoothAdminPermissionCheck == PackageManager.PERMISSION_GRANTED);
        // These checks mirror the start conditions except isEnabled, and the scan is stopped with
        // the same callback object it was started with.
        if(hasBluetoothPermission && adapter.getBluetoothLeScanner() != null && adapter.getState() == BluetoothAdapter.STATE_ON ) {
            adapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }
    }

    @Override
    public void setOnDiscoveryBLEDeviceListener(@NonNull OnDiscoveryBleDeviceListener listener){
        mOnDiscoveryBleDeviceListener = listener;
    }

    private ScanFilter getScanFilter(String deviceAddress) {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setDeviceAddress(deviceAddress);
        return builder.build();
    }

    private ScanSettings getScanSettings(int scanMode, long reportDelayMillis) {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(scanMode);
        builder.setReportDelay(reportDelayMillis);
        return builder.build();
    }
}
