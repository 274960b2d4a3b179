/*
 * Maps each file kind to its numeric identifier. GOLF_SCORECARDS_FILE and REQUEST_PROTO_FILE share
 * 0, so a number alone does not identify its constant.
 */
package com.obsatro.ble.device;

import com.google.common.primitives.UnsignedInteger;

public enum FileTransferNumber {
	EPHEMERIS(0x100),
    MANIFEST_FILE(0x5),
	GOLF_MANIFEST_FILE(0x6),
	GOLF_SCORECARDS_FILE(0x00),
	REQUEST_PROTO_FILE(0x00),
	RESPONSE_PROTO_FILE(0x01);

	private final int number;

    private FileTransferNumber(int number) {
		this.number = number;
	}

	int intValue() {
		return number;
	}

	public UnsignedInteger uintValue() {
		// Every value is non-negative, so the unsigned value equals the int.
		return UnsignedInteger.fromIntBits(number);
	}
}
