package com.obsatro.daemonlibrary.phoneNotification.events;

/**
 * This event is fired when an incoming SMS is received
 */
public class IncomingSMSEvent {
    private String mPhoneNumber;
    private String mTextMesage;

    public IncomingSMSEvent(final String phoneNumber, final String textMessage) {
        mPhoneNumber = phoneNumber;
        mTextMesage = textMessage;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getTextMessage() {
        return mTextMesage;
    }
}
