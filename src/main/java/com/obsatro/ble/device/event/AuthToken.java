package com.obsatro.ble.device.event;

/**
 * Event to respond given auth token.
 */
public class AuthToken {

    int mPinCode;

    /**
     * The pin is kept as a plain int; no range is checked.
     */
    public AuthToken(int pinCode) {
        mPinCode = pinCode;
    }

    public int getPin() {
        return mPinCode;
    }
}
