/*
 * Each constant holds its type code, and intValue and uintValue return that same code as an int or
 * as a Guava UnsignedInteger, the two forms the file-transfer calls accept.
 */
package com.obsatro.ble.device;

import com.google.common.primitives.UnsignedInteger;

/**
 * The one-byte type of a file on the watch.
 */
public enum FileTransferType {
    BRIDGEHEAD(0x00),
    WORKOUT(0x91),
    STEP_BUCKET(0xB1),
    EPHEMERIS(0x71),
    MANIFEST(0x85),
    GOLF_MANIFEST(0x86),
    GOLF_SCORECARDS(0x93),
    GOLF_ROUNDS(0x94),
    NOTIFICATION(0x0A),
    FIRMWARE_CHUNK(0xFD);

    private final int type;

    FileTransferType(int type) {
        this.type = type;
    }

    public int intValue() {
        return type;
    }

    public UnsignedInteger uintValue() {
        return UnsignedInteger.fromIntBits(type);
    }
}
