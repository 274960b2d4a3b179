package com.obsatro.daemonlibrary.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obsatro.daemonlibrary.event.NotificationClickedEvent;

import de.greenrobot.event.EventBus;

/**
 * Receives clicks on the ongoing notification and posts them on the event bus.
 */
public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Any broadcast that reaches this receiver counts as a click. The intent's contents are
     * ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NotificationClickedEvent());
    }
}
