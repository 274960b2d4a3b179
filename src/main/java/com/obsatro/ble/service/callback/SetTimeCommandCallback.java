/*
 * Declares the single callback that reports whether a set-time command succeeded.
 */
package com.obsatro.ble.service.callback;

public interface SetTimeCommandCallback {
	public void onTimeSetCommandCompleted(boolean status);
}
