package com.obsatro.ble.callback;

/**
 * Result listener for a bonding request: either bonded, or another bonding operation is already
 * running.
 */
public interface InitiateBondingCallback {
	/**
	 * Called when the device is bonded.
	 */
	void onBonded();
	
	/**
	 * Called when a bonding operation is already in progress.
	 */
	void onBusyAlreadyBonding();
}
