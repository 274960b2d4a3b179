/*
 * Decodes an SMS-received broadcast and posts its sender and body as an IncomingSMSEvent on the
 * default EventBus.
 */
package com.obsatro.daemonlibrary.phoneNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.daemonlibrary.phoneNotification.events.IncomingSMSEvent;

import de.greenrobot.event.EventBus;

/**
 * Receiver for incoming sms broadcasts from the android OS
 */

public class IncomingSMSReceiver extends BroadcastReceiver {

    private static final String TAG = "IncomingSMSReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        createSMSEvent(context, bundle);
    }

    private void createSMSEvent(Context ctx, Bundle bundle) {
        // A broadcast without extras is dropped silently.
        if (bundle != null) {
            try {
                Object[] pdus = (Object[]) bundle.get("pdus");
                // Only the first PDU is decoded, so for a message split over several PDUs the
                // event carries just the first part's body.
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[0]);
                String senderID = sms.getDisplayOriginatingAddress();
                String smsBody = sms.getDisplayMessageBody();
                // Only the body length is logged, not the sender or the text.
                DaemonLogger.logP(TAG, "Received sms of length :" + smsBody.length());
                EventBus.getDefault().post(new IncomingSMSEvent(senderID, smsBody));

            } catch (Exception ex) {
                DaemonLogger.logP(TAG, "Exception receiving sms " + ex.getMessage());
            }
        }
    }
}
