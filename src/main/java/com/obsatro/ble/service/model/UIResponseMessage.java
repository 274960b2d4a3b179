/*
 * Decodes a fixed-layout BLE indication payload into a response record. parse reads a code byte, a
 * version byte, a command byte, a state byte and four big-endian 16-bit sequence ids from fixed
 * offsets, and the getters then return the decoded values. The command and state bytes are mapped
 * to enums, which yield null when no constant matches the byte. parse must run before the getters
 * or isCodeForUIProd return anything but default values.
 */
package com.obsatro.ble.service.model;

public class UIResponseMessage {

	public static final String TAG = "UIResponseMessage";
	
	// Define offset of data in the BLE indication received 
	private static final int CODE_POSITION = 0x00;
	private static final int VERSION_POSITION = 0x01;
	/**
	 * Each sequence id spans a START/END pair, with START holding the high byte; the whole layout
	 * needs at least 12 bytes, offsets 0x00 to 0x0b.
	 */
	private static final int SOURCE_SEQUENCE_START_POSITION = 0x02;
	private static final int SOURCE_SEQUENCE_END_POSITION = 0x03;
	private static final int DEVICE_SEQUENCE_START_POSITION = 0x04;
	private static final int DEVICE_SEQUENCE_END_POSITION = 0x05;
	private static final int COMMAND_POSITION = 0x06;
	private static final int STATE_POSITION = 0x07;
	private static final int REF_SOURCE_SEQUENCE_START_POSITION = 0x08;
	private static final int REF_SOURCE_SEQUENCE_END_POSITION = 0x09;
	private static final int REF_DEVICE_SEQUENCE_START_POSITION = 0x0a;
	private static final int REF_DEVICE_SEQUENCE_END_POSITION = 0x0b;

	private byte mCode;
	private byte mVersion;
	private short mSourceSequenceId;
	private short mDeviceSequenceId;
	private UIProdMessage.UIProdCommand mCommandId;
	private UIResponseState mState;
	private short mRefSourceSequenceId;
	private short mRefDeviceSequenceId;

	public static enum UIResponseState {
		UIRESPONSE_STATUS_COMPLETED(0x04),
		UIRESPONSE_STATUS_PENDING(0x01),
		UIRESPONSE_STATUS_FAILED(0x05),
		UIRESPONSE_STATUS_STARTED(0x02),
		UIRESPONSE_STATUS_IN_PROGRESS(0x03),
		UIRESPONSE_STATUS_BUSY(0x06),
		UIRESPONSE_STATUS_UNKNOWN(0x00),
		UIRESPONSE_STATUS_NOT_HANDLED(0x07);
		
		private byte mValue;
		
		private UIResponseState(int value) {
			mValue = (byte) value;
		}
		
		public byte getValue(){
			return mValue;
		}
		
		/**
		 * Scans every constant in turn and returns null for a byte that no constant carries, such
		 * as 0x08, so callers of getState must handle null.
		 */
		public static UIResponseState getByValue(byte value) {
			for (UIResponseState responseState : UIResponseState.values()) {
				if (responseState.getValue() == value) {
					return responseState;
				}
			}
			return null;
		}
	}

	public byte getVersion() {
		return mVersion;
	}

	public short getSourceSequenceId() {
		return mSourceSequenceId;
	}

	public short getDeviceSequenceId() {
		return mDeviceSequenceId;
	}

	public UIProdMessage.UIProdCommand getCommandId() {
		return mCommandId;
	}

	public UIResponseState getState() {
		return mState;
	}

	public short getRefSourceSequenceId() {
		return mRefSourceSequenceId;
	}

	public short getRefDeviceSequenceId() {
		return mRefDeviceSequenceId;
	}

	/**
	 * Every field is read by absolute offset, so data shorter than 12 bytes throws
	 * ArrayIndexOutOfBoundsException partway through, leaving the earlier fields overwritten and
	 * mCode unchanged.
	 */
	public void parse(byte[] data) {
		mVersion = data[VERSION_POSITION];
		
		byte[] tempDeviceSequenceId = {
				data[SOURCE_SEQUENCE_START_POSITION],
				data[SOURCE_SEQUENCE_END_POSITION]
		};
		// The shift sign-extends the high byte, but the cast to short drops the extra bits, and
		// the 0xFF mask stops a negative low byte from setting the upper bits; for example,
		// 0x01,0x2C gives 300 and 0xFF,0xFE gives -2.
		mSourceSequenceId = (short) (tempDeviceSequenceId[0] << 8 | (tempDeviceSequenceId[1] & 0xFF));
		
		byte[] tempDeviceSequenceIdDevice = {
				data[DEVICE_SEQUENCE_START_POSITION],
				data[DEVICE_SEQUENCE_END_POSITION]
		};
		mDeviceSequenceId = (short) (tempDeviceSequenceIdDevice[0] << 8 | (tempDeviceSequenceIdDevice[1] & 0xFF));
		
		mCommandId = UIProdMessage.UIProdCommand.getByValue(data[COMMAND_POSITION]);
		
		mState = UIResponseState.getByValue(data[STATE_POSITION]);
		
		byte[] tempRefSourceSequenceId = {
				data[REF_SOURCE_SEQUENCE_START_POSITION],
				data[REF_SOURCE_SEQUENCE_END_POSITION]
		};
		mRefSourceSequenceId = (short) (tempRefSourceSequenceId[0] << 8 | (tempRefSourceSequenceId[1] & 0xFF));
		
		byte[] tempRefDeviceSequenceId = {
				data[REF_DEVICE_SEQUENCE_START_POSITION],
				data[REF_DEVICE_SEQUENCE_END_POSITION]
		};
		mRefDeviceSequenceId = (short) (tempRefDeviceSequenceId[0] << 8 | (tempRefDeviceSequenceId[1] & 0xFF));
		
		mCode = data[CODE_POSITION];
	}

	/**
	 * Compares the code byte stored by the last parse; before any parse, mCode is 0.
	 */
	public boolean isCodeForUIProd() {
		return mCode == UIProdMessage.CODE;
	}
}
