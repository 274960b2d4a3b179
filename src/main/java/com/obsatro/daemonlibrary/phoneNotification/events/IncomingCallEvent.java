package com.obsatro.daemonlibrary.phoneNotification.events;

/**
 * This event is fired when an incoming call is received
 */
public class IncomingCallEvent {
    private String mPhoneNumber;

    public IncomingCallEvent(final String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
