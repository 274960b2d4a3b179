/*
 * Receives Bluetooth adapter state broadcasts, logs the reported state, and forwards every change
 * to a callback. It forwards transitional states such as turning on or off as well. Use
 * getIntentFilter when registering so that only adapter state changes are delivered.
 */
package com.obsatro.ble.device;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obsatro.ble.device.callback.BluetoothStateReceiverCallback;
import com.obsatro.util.Logger;

public class BluetoothStateReceiver extends BroadcastReceiver {
	
	private static final String TAG = "BluetoothStateReceiver";
	
	/**
	 * It is set once in the constructor and called without a null check, so it must be non-null.
	 */
	private BluetoothStateReceiverCallback mBluetoothStateReceiverCallback;
	
	public BluetoothStateReceiver(BluetoothStateReceiverCallback callback) {
		mBluetoothStateReceiverCallback = callback;
	}
	
	 /**
     * Receives broadcast messages and handles Bluetooth adapter state changes
     */
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.info(TAG, "Received broadcast: " + intent.getAction());
		if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            handleBluetoothStateChanged(intent);
		}
	}

    /**
     * Logs the new Bluetooth state.
     * Callback is executed to forward the new status of the Bluetooth
     * @param intent Notification message to handle, matching ACTION_STATE_CHANGED
     */
	private void handleBluetoothStateChanged(Intent intent) {
		// Logs the adapter's current isEnabled value, which can differ from the state carried in
		// the intent during a transition.
		Logger.info(TAG, "Bluetooth state changed: " + BluetoothAdapter.getDefaultAdapter().isEnabled());
		if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
			// If the intent has no state extra, the value is ERROR and is logged as a raw number
			// by the default branch.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
			
			switch(state) {
			    case BluetoothAdapter.STATE_ON:
			    	Logger.info(TAG, "Bluetooth on");
			    	break;
			    case BluetoothAdapter.STATE_TURNING_ON:
			    	Logger.info(TAG, "Turning Bluetooth on...");
			    	break;
			    case BluetoothAdapter.STATE_TURNING_OFF:
			    	Logger.info(TAG, "Turning Bluetooth off...");
			    	break;
			    case BluetoothAdapter.STATE_OFF:
			        Logger.info(TAG, "Bluetooth off");
			        break;
			    default:
			    	Logger.info(TAG, "Bluetooth state changed to : " + state); 
			}
			
		}
		
		// Runs for every state, including the turning-on and turning-off steps, so the callback
		// must check the adapter itself.
		mBluetoothStateReceiverCallback.onBluetoothStateChanged();
	}
	
	public static IntentFilter getIntentFilter() {
		IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

		return filter;
	}
}
