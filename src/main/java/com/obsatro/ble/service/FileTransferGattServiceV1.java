package com.obsatro.ble.service;

import android.bluetooth.BluetoothGattService;

import com.obsatro.ble.BleDevice;
import com.obsatro.ble.service.callback.FileTransferServiceCallback;
import com.obsatro.ble.service.callback.SetTimeCommandCallback;

import java.util.UUID;

/**
 * Implementation of file transfer service version 1
 */
public class FileTransferGattServiceV1 extends AbstractFileTransferGattService {
	
	/** UUID of the file transfer service version 1 */
	public static final UUID UUID_SERVICE_FILE_TRANSFER_V1 = UUID.fromString("170d0d30-4213-11e3-aa6e-0800200c9a66");
	

	/**
	 * The constructor only forwards to the base class. This class differs from the version 2 class
	 * only in its UUID.
	 */
	public FileTransferGattServiceV1(BleDevice device,
			FileTransferServiceCallback callback,
			SetTimeCommandCallback setTimeCallback) {
		super(device, callback, setTimeCallback);
	}
	
	@Override
	protected UUID getServiceUuid() {
		return UUID_SERVICE_FILE_TRANSFER_V1;
	}

	/**
	 * Check if the service is my service
	 */
	public static boolean isFileTransferGattService(BluetoothGattService service) {
		// The match is by UUID value, so a service of the other version never matches here.
		// service must not be null.
		return service.getUuid().equals(UUID_SERVICE_FILE_TRANSFER_V1);
	}
	
	/**
	 * Return the UUID as String without dashes
	 */
	public static String uuidToString() {
		StringBuilder result = new StringBuilder();
		// "170d0d30-4213-11e3-aa6e-0800200c9a66" splits into five groups, which are rejoined as
		// "170d0d30421311e3aa6e0800200c9a66" (32 hex characters).
		String[] tempString = UUID_SERVICE_FILE_TRANSFER_V1.toString().split("-");
		for (int i = 0; i < tempString.length; i++) {
			result.append(tempString[i]);
		}
		return result.toString();
	}
}
