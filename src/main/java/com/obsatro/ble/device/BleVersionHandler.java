/*
 * On API level 18 (JELLY_BEAN_MR2) and below, switches notifications between file transfer and
 * sync. It posts a ToggleSyncNotification event and enables or disables the service's transfer
 * notifications. On newer API levels both methods do nothing.
 */
package com.obsatro.ble.device;

import android.os.Build;

import com.obsatro.ble.device.event.ToggleSyncNotification;
import com.obsatro.ble.service.AbstractFileTransferGattService;

import de.greenrobot.event.EventBus;

public class BleVersionHandler
{

    public static void updateBleNotificationsForTransfer(AbstractFileTransferGattService service)
    {
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
            // The event is posted before transfer notifications are enabled, so subscribers turn
            // sync notifications off first.
            EventBus.getDefault().post(new ToggleSyncNotification(false));
			service.enableTransferNotifications();
		}
	}

    public static void updateBleNotificationsForSync(AbstractFileTransferGattService service)
    {
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
            EventBus.getDefault().post(new ToggleSyncNotification(true));
			service.disableTransferNotifications();
		}
	}

}
