package com.obsatro.ble.callback;

/**
 * Listener for bond state changes; the new state arrives as a plain int.
 */
public interface BondStateChangedCallback {
	/**
	 * Called when the bond state changed
	 *
	 * @param state
	 *            the new bond state
	 */
	void onBondStateChanged(final int state);
}
