/*
 * Scans for Bluetooth LE devices through the older BluetoothAdapter.startLeScan callback API and
 * passes matching advertisements to the registered listener. Each raw scan record is parsed by
 * DaemonLibraryUtil into a ScanRecordResult. Only records that pass its device check are
 * forwarded, together with the watch type ordinal and the pairing flag.
 */
package com.obsatro.daemonlibrary.agents.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.obsatro.daemonlibrary.model.ScanRecordResult;
import com.obsatro.daemonlibrary.util.DaemonLibraryUtil;

public class DaemonBleDiscoveryKitKatAgent implements DaemonBleDiscovery {

    private DaemonBleDiscovery.OnDiscoveryBleDeviceListener mOnDiscoveryBleDeviceListener;
    private int mDeviceType;
    /**
     * A single callback instance is shared by start and stop, because stopLeScan only ends a scan
     * when it is given the same object that startLeScan received.
     */
    private BluetoothAdapter.LeScanCallback mBleScanCallback = new BluetoothAdapter.LeScanCallback(){
        @Override
        public void onLeScan(BluetoothDevice device, int i, byte[] scanRecord) {
            // Every advertisement is parsed, including those from unrelated devices. Results that
            // arrive while no listener is set are dropped.
            ScanRecordResult scanRecordResult = DaemonLibraryUtil.createScanRecordResult(scanRecord);
            if(scanRecordResult.isTomTomDevice() && mOnDiscoveryBleDeviceListener != null){
                // The device type is sent as the enum ordinal, so listeners depend on the
                // declaration order of the watch type enum.
                mOnDiscoveryBleDeviceListener.onDiscovered(device.getName(),device.getAddress(), scanRecordResult.getWatchDeviceType().ordinal(), scanRecordResult.isPairing());
            }
        }
    };

    @Override
    public void startDiscovery(@NonNull int deviceType,@NonNull BluetoothAdapter adapter, String deviceAddress , boolean isPairing) {
        mDeviceType = deviceType;
        if(adapter != null){
            adapter.startLeScan(mBleScanCallback);
        }
    }

    @Override
    public void stopDiscovery(@NonNull BluetoothAdapter adapter) {
        if(adapter != null && adapter.getState() == BluetoothAdapter.STATE_ON){
            adapter.stopLeScan(mBleScanCallback);
        }
    }

    @Override
    public void setOnDiscoveryBLEDeviceListener(@NonNull OnDiscoveryBleDeviceListener listener){
        mOnDiscoveryBleDeviceListener = listener;
    }
}
