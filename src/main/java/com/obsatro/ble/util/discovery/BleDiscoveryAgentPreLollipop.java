/*
 * Scans for BLE devices through the legacy adapter callback used before Lollipop, wrapped by
 * BleManager and BleAdapter. Each advertisement that passes the decoder's device check and the
 * pairing rule goes to the listener as a BleScanResult. The constructor builds the manager and
 * adapter wrappers and only logs if either is unavailable. startDiscovery and stopDiscovery hand
 * the same mBleScanCallback to the adapter, so the stop request matches the scan that was started.
 */
package com.obsatro.ble.util.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.obsatro.ble.BleAdapter;
import com.obsatro.ble.BleManager;
import com.obsatro.ble.BleScanResult;
import com.obsatro.ble.util.ScanRecordDecoder;
import com.obsatro.util.Logger;

public class BleDiscoveryAgentPreLollipop implements BleDiscoveryAgent {

    /**
     * Tag for logging purposes.
     */
    private static final String TAG = "BleDiscoveryAgentPreLollipop";

    /**
     * Application context.
     */
    private Context mContext;

    /**
     * Listener for scan result handling.
     */
    private OnDeviceDiscoveredListener mOnDeviceDiscoveredListener;

    /**
     * A reference to the local Bluetooth manager.
     */
    private BleManager mBleManager;

    /**
     * A reference to the local Bluetooth adapter.
     */
    private BleAdapter mBleAdapter;

    /**
     * Current scanning state.
     */
    private boolean mIsScanning;

    /**
     * Instantiates a new BleDiscoveryAgentPreLollipop.
     *
     * @param context Application context.
     * @param onDeviceDiscoveredListener Listener for scan result handling.
     */
    public BleDiscoveryAgentPreLollipop(Context context,
        OnDeviceDiscoveredListener onDeviceDiscoveredListener) {
        mContext = context;
        mOnDeviceDiscoveredListener = onDeviceDiscoveredListener;

        // Fields start unset in a new instance, so this block builds the manager wrapper on each
        // construction; a missing manager is only logged, and execution continues.
        if (mBleManager == null || !mBleManager.exists()) {
            BluetoothManager bluetoothManager =
                (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            mBleManager = new BleManager(bluetoothManager);
            if (!mBleManager.exists()) {
                Logger.error(TAG, "Unable to initialize BluetoothManager.");
            }
        }

        mBleAdapter = mBleManager.getAdapter();
        // A failure to obtain an adapter is only logged; construction still completes, and the
        // field keeps whatever getAdapter returned.
        if (mBleAdapter == null || !mBleAdapter.exists()) {
            Logger.error(TAG, "Unable to obtain a BluetoothAdapter.");
        }
    }

    /**
     * Callback for new BLE devices found during the scan.
     */
    public BluetoothAdapter.LeScanCallback mBleScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // scanRecord is the raw advertisement payload; the decoder and filter rules are the
            // same as in the newer agent, so both APIs report the same devices in the same form.
            ScanRecordDecoder decoder = new ScanRecordDecoder(scanRecord);
            if (decoder.isTomTomDevice() && BleDiscoveryUtil.isPairingBasedOnVersion(decoder)) {
                String watchName = device.getName();
                // A null name is reported as an exception for diagnostics, then replaced with a
                // fixed display name so the result is still delivered.
                if (watchName == null) {
                    Logger.exception(new Exception("Watch name from scan result is null!"));

                    // Fallback name when the device reports none.
                    watchName = "TomTom SportsWatch";
                }
                BleScanResult result = new BleScanResult(
                    watchName,
                    device.getAddress(),
                    true,
                    decoder.getTomTomDeviceBluetoothType());

                if (mOnDeviceDiscoveredListener != null) {
                    mOnDeviceDiscoveredListener.discovered(result);
                }
            }
        }
    };

    @Override
    public boolean isScanning() {
        return mIsScanning;
    }

    @Override
    public void startDiscovery() {
        // The flag is set before the scan is requested, so isScanning reflects the last call
        // rather than confirmed radio state.
        mIsScanning = true;

        mBleAdapter.startLeScan(mBleScanCallback);
    }

    @Override
    public void stopDiscovery() {
        mIsScanning = false;

        mBleAdapter.stopLeScan(mBleScanCallback);
    }
}
