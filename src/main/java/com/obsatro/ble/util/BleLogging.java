/*
 * Keeps one shared record of the latest BLE connect action, pairing state, preferences state and
 * watch-transfer states, plus a timestamped text history. It reports them as exceptions through
 * Logger when a disconnect or an RSSI reading is logged. The setters for pairing, preferences and
 * transfer states each overwrite their field and append the new value to the history, while the
 * connect action is stored without being appended. clearAllStates resets everything, so the next
 * report starts from an empty history.
 */
package com.obsatro.ble.util;

import android.bluetooth.BluetoothDevice;

import com.obsatro.ble.device.GolfWatchHandler;
import com.obsatro.ble.device.SportsWatchHandler;
import com.obsatro.ble.device.SportsWatchHandler2;
import com.obsatro.ble.device.WatchDevice;
import com.obsatro.util.Logger;

import java.text.SimpleDateFormat;

/**
 * Helper class to log BLE related states
 */
public class BleLogging {
	public enum BlePairingState {
		BONDING, BONDED, NOT_BONDED, AUTH_PIN_PRESENTED, AUTH_PIN_CONFIRMED, AUTH_PIN_REJECTED, SERVICE_DISCOVERY_STARTED, SERVICES_DISCOVERED, CONNECTED;
	}

	public enum BlePreferencesState {
		DELETING_PREFERENCES, WRITING_PREFERENCES, PREFERENCES_WRITTEN, PREFERENCES_WRITE_FAILED, SKIPPING_WRITE_PREFERENCES;
	}

	public enum ConnectActionState {
		MANUAL_CONNECT, AUTO_CONNECT, MANUAL_DISCONNECT;
	}

	/**
	 * Created on the first getInstance call and shared by all callers, so a state set from one
	 * place appears in every later report.
	 */
	private static BleLogging sInstance = null;

	/**
	 * Holds comma-separated "timestamp - STATE" entries; it stays null until the first append or
	 * clearAllStates.
	 */
	private String mHistory;

	private ConnectActionState mConnectActionState = null;
	private BlePairingState mBlePairingState = null;
	private BlePreferencesState mBlePreferencesState = null;

	private WatchDevice.WatchDeviceTransferState mWatchDeviceTransferState = null;
	private SportsWatchHandler.SportsWatchTransferState mSportsWatchTransferState = null;
	private SportsWatchHandler2.SportsWatchTransferState2 mSportsWatchTransferState2 = null;
	private GolfWatchHandler.GolfWatchTransferState mGolfWatchTransferState = null;

	protected BleLogging() {
		// exist to defeat instantiation.
	}

	public static BleLogging getInstance() {
		if (sInstance == null) {
			sInstance = new BleLogging();
		}
		return sInstance;
	}

	public void clearAllStates() {
		mConnectActionState = null;
		mBlePairingState = null;
		mBlePreferencesState = null;
		mWatchDeviceTransferState = null;
		mSportsWatchTransferState = null;
		mSportsWatchTransferState2 = null;
		mGolfWatchTransferState = null;
		mHistory = "";
	}

	public void setConnectActionState(ConnectActionState connectActionState) {
		// A stored manual connect is not overwritten by an automatic one, so a later disconnect
		// report still shows MANUAL_CONNECT; MANUAL_DISCONNECT or null replaces either value.
		if ((mConnectActionState == ConnectActionState.MANUAL_CONNECT) && connectActionState == ConnectActionState.AUTO_CONNECT) {
			return;
		}
		mConnectActionState = connectActionState;
	}

	public void setBlePairingState(BlePairingState pairingState) {
		mBlePairingState = pairingState;
		appendHistory(mBlePairingState);
	}

	public void setBlePreferencesState(BlePreferencesState preferencesState) {
		mBlePreferencesState = preferencesState;
		appendHistory(mBlePreferencesState);
	}
	
    /**
     * String concatenation records a null state as the text null.
     */
    private void appendHistory(Object newState) {
    	if (mHistory == null) {
    		mHistory = "";
    	}
    	
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.ms");
    	String date = sdf.format(System.currentTimeMillis());
    	
    	// The first entry gets no leading separator; for example, two appends give "t1 - BONDING,
    	// t2 - BONDED".
    	if (mHistory.equals("")) {
    		mHistory += date + " - " + newState;
    	} else {
    		mHistory += ", " + date + " - " + newState;
    	}
    }

	/**
	 * Maps the platform bond constants to the enum; any other int stores null and appends "null"
	 * to the history.
	 */
	public void setBlePairingState(int bondState) {
		switch (bondState) {
		case (BluetoothDevice.BOND_BONDED):
			mBlePairingState = BlePairingState.BONDED;
			break;
		case (BluetoothDevice.BOND_BONDING):
			mBlePairingState = BlePairingState.BONDING;
			break;
		case (BluetoothDevice.BOND_NONE):
			mBlePairingState = BlePairingState.NOT_BONDED;
			break;
		default:
			mBlePairingState = null;
			break;
		}
		appendHistory(mBlePairingState);
	}

	public void setWatchDeviceTransferState(WatchDevice.WatchDeviceTransferState watchDeviceTransferState) {
		mWatchDeviceTransferState = watchDeviceTransferState;
		appendHistory(mWatchDeviceTransferState);
	}

	public void setSportsWatchTransferState(SportsWatchHandler.SportsWatchTransferState sportsWatchTransferState) {
		mSportsWatchTransferState = sportsWatchTransferState;
		appendHistory(mSportsWatchTransferState);
	}

	public void setSportsWatchTransferState2(SportsWatchHandler2.SportsWatchTransferState2 sportsWatchTransferState2) {
		mSportsWatchTransferState2 = sportsWatchTransferState2;
		appendHistory(mSportsWatchTransferState2);
	}

	public void setGolfWatchTransferState(GolfWatchHandler.GolfWatchTransferState golfWatchTransferState) {
		mGolfWatchTransferState = golfWatchTransferState;
		appendHistory(mGolfWatchTransferState);
	}

	public void logStatesOnDisconnected(int status) {
		String message = "Watch disconnected on connect action " + mConnectActionState + ", pairing state " + mBlePairingState + ", watch state "
				+ mWatchDeviceTransferState;
		// Only the first non-null handler state is added to the message, checked in the order
		// sports, sports 2, then golf.
		if (mSportsWatchTransferState != null) {
			message += ", sports watch handler state " + mSportsWatchTransferState;
		} else if (mSportsWatchTransferState2 != null) {
			message += ", sports watch handler state 2 " + mSportsWatchTransferState2;
		} else if (mGolfWatchTransferState != null) {
			message += ", golf watch handler state " + mGolfWatchTransferState;
		}
		message += " disconnect status = " + status;
		message += " history = " + mHistory;

		// Adds an "Expected on IDLE" prefix to the report when any handler state is IDLE, so these
		// disconnects can be told apart from the rest.
		if ((mGolfWatchTransferState == GolfWatchHandler.GolfWatchTransferState.IDLE) || (mSportsWatchTransferState == SportsWatchHandler.SportsWatchTransferState.IDLE)
				|| (mSportsWatchTransferState2 == SportsWatchHandler2.SportsWatchTransferState2.IDLE)) {
			Logger.exception(new Exception("Expected on IDLE " + message));
		} else {
			Logger.exception(new Exception(message));
		}
	}

	/**
	 * Reports only the status, the RSSI and the history, not the individual states, but applies
	 * the same IDLE prefix rule as logStatesOnDisconnected.
	 */
	public void logStatesOnRssi(int status, int rssi) {
		String message = "Log on rssi received - status " + status + " rssi " + rssi;
		message += " history = " + mHistory;

		if ((mGolfWatchTransferState == GolfWatchHandler.GolfWatchTransferState.IDLE) || (mSportsWatchTransferState == SportsWatchHandler.SportsWatchTransferState.IDLE)
				|| (mSportsWatchTransferState2 == SportsWatchHandler2.SportsWatchTransferState2.IDLE)) {
			Logger.exception(new Exception("Expected on IDLE " + message));
		} else {
			Logger.exception(new Exception(message));
		}
	}
}
