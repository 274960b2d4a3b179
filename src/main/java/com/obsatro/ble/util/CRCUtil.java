/*
 * Computes the checksum bit by bit, most significant bit first and with no final XOR; toByteArray
 * then orders its two bytes.
 */
package com.obsatro.ble.util;

/**
 * CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF) over the data of a file-transfer block.
 */
public final class CRCUtil {

    private CRCUtil() {
    }

    public static int calculateCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // The shifts carry crc past 16 bits in an int, so the mask keeps the low 16. For the ASCII
        // digits 1 to 9 the result is 0x29B1, which toByteArray gives as B1 29.
        return crc & 0xFFFF;
    }

    /**
     * @return the CRC as two bytes, the low byte first.
     */
    public static byte[] toByteArray(int crc) {
        return new byte[]{(byte) (crc & 0xFF), (byte) ((crc >> 8) & 0xFF)};
    }
}
