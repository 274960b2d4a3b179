/*
 * Turns the system phone-state broadcast into an IncomingCallEvent on the default EventBus,
 * carrying the incoming number from the intent.
 */
package com.obsatro.daemonlibrary.phoneNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.daemonlibrary.phoneNotification.events.IncomingCallEvent;

import de.greenrobot.event.EventBus;

/**
 * Receiver for incoming call intent. Broadcasted by the OS
 */
public class IncomingCallReceiver extends BroadcastReceiver {

    private static final String TAG = "IncomingCallReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        createCallEvent(context, intent);
    }

    private void createCallEvent(Context ctx, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Only the ringing state produces an event; idle, off-hook or missing states are ignored.
        // The number is whatever EXTRA_INCOMING_NUMBER holds, and it is null when the intent lacks
        // that extra.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            DaemonLogger.logP(TAG, "Received incoming call");
            EventBus.getDefault().post(new IncomingCallEvent(phoneNumber));
        }
    }

}
