/*
 * A WatchDevice subclass that reports a fixed address and name, exposes a fixed scan record, and
 * whose connect only sets the connection state to CONNECTING.
 */
package com.obsatro.ble.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.obsatro.ble.BleDevice;

public class SportWatchDeviceEmulator extends WatchDevice
{
    public final static String SPORTWATCH_EMULATOR_ADDRESS = "00:00:00:00:00";
    public final static String SPORTWATCH_EMULATOR_NAME = "WatchEmulator";

    /**
     * Fixed scan record exposed for code that needs advertisement bytes for this device. The
     * trailing bytes are all zero.
     */
    public final static byte [] SCAN_RECORD = {
            0x09, 0x09, 0x56, 0x42, 0x20, 0x57, 0x61, 0x74, 0x63, 0x68, 0x02, 0x01, 0x06,
            0x11, 0x06, 0x66, (byte) 0x9a, 0x0c, 0x20, 0x00, 0x08, (byte) 0xe2, (byte) 0x91,
            (byte) 0xe2, 0x11, (byte) 0x9c, (byte) 0xe8, 0x30, (byte) 0xdb, 0x36, 0x6d,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00 };


    public SportWatchDeviceEmulator(Context context, BluetoothDevice bluetoothDevice)
    {
        super(context, bluetoothDevice, BleDevice.WatchBluetoothType.V1, false);
    }

    /**
     * Does not call the superclass connect, so no connection is attempted. Both arguments are
     * ignored, and the state stays CONNECTING unless other code changes it.
     */
    @Override
    public void connect(Context context, boolean autoConnect)
    {
        mConnectionState = BleDevice.BleDeviceConnectionState.CONNECTING;
    }

    @Override
    public String getAddress()
    {
        return SPORTWATCH_EMULATOR_ADDRESS;
    }

    @Override
    public String getName()
    {
        return SPORTWATCH_EMULATOR_NAME;
    }
}
