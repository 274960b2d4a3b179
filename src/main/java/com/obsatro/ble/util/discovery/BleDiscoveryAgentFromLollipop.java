/*
 * Scans for BLE devices with the LE scanner API added in Lollipop, and turns each advertisement
 * that passes the decoder's device check and the pairing rule into a BleScanResult for the
 * listener. The constructor resolves the adapter once. startDiscovery and stopDiscovery must pass
 * the same mScanCallback instance, because the scanner identifies the scan to stop by that
 * callback. The mIsScanning flag mirrors these calls and is what isScanning reports.
 */
package com.obsatro.ble.util.discovery;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

import com.obsatro.ble.BleScanResult;
import com.obsatro.ble.util.ScanRecordDecoder;
import com.obsatro.util.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleDiscoveryAgentFromLollipop implements BleDiscoveryAgent {

    /**
     * Tag for logging purposes.
     */
    private static final String TAG = "BleDiscoveryAgentFromLollipop";

    /**
     * Application context.
     */
    private Context mContext;

    /**
     * Listener for scan result handling.
     */
    private OnDeviceDiscoveredListener mOnDeviceDiscoveredListener;

    /**
     * A reference to the local Bluetooth adapter.
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Current scanning state.
     */
    private boolean mIsScanning;

    /**
     * Instantiates a new BleDiscoveryAgentFromLollipop.
     *
     * @param context Application context.
     * @param onDeviceDiscoveredListener Listener for scan result handling.
     */
    public BleDiscoveryAgentFromLollipop(Context context,
        OnDeviceDiscoveredListener onDeviceDiscoveredListener) {
        mContext = context;
        mOnDeviceDiscoveredListener = onDeviceDiscoveredListener;
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context
            .BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        mBluetoothAdapter = bluetoothAdapter;
    }

    /**
     * Callback for new BLE devices found during the scan.
     */
    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Each callback builds a decoder from the raw advertisement bytes. A result is
            // forwarded only if the decoder's device check passes and BleDiscoveryUtil allows
            // pairing: a V2 watch whose decoder reports it is not pairing is dropped, while V1 and
            // UNKNOWN types pass.
            ScanRecordDecoder decoder = new ScanRecordDecoder(result.getScanRecord().getBytes());
            if (decoder.isTomTomDevice() && BleDiscoveryUtil.isPairingBasedOnVersion(decoder)) {
                String watchName = result.getDevice().getName();
                // A missing name is logged as an exception but does not drop the device; a fixed
                // display name is used instead.
                if (watchName == null) {
                    Logger.exception(new Exception("Watch name from scan result is null!"));

                    // Fallback name when the device reports none.
                    watchName = "TomTom SportsWatch";
                }
                // The address comes from the scan result, and the bluetooth type from the same
                // decoder that passed the checks above.
                BleScanResult bleScanResult = new BleScanResult(
                    watchName,
                    result.getDevice().getAddress(),
                    true,
                    decoder.getTomTomDeviceBluetoothType());

                if (mOnDeviceDiscoveredListener != null) {
                    mOnDeviceDiscoveredListener.discovered(bleScanResult);
                }
            }
        }
    };

    @Override
    public void startDiscovery() {
        mIsScanning = true;

        // getBluetoothLeScanner returns null while Bluetooth is off; then no scan starts, yet the
        // flag above stays true.
        if (mBluetoothAdapter.getBluetoothLeScanner() != null) {
            ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
            scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            // A report delay of zero delivers each result at once through onScanResult instead of
            // in batches.
            scanSettingsBuilder.setReportDelay(0);

            // A null filter list lets every advertisement reach the callback, so all filtering
            // happens in onScanResult.
            mBluetoothAdapter.getBluetoothLeScanner().startScan(
                null,
                scanSettingsBuilder.build(),
                mScanCallback);
        }
    }

    @Override
    public void stopDiscovery() {
        mIsScanning = false;

        if (mBluetoothAdapter.getBluetoothLeScanner() != null) {
            mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
        }
    }

    @Override
    public boolean isScanning() {
        return mIsScanning;
    }
}
