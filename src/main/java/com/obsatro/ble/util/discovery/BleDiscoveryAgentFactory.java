/*
 * Chooses the scan implementation by the running Android API level, passing the context and
 * listener unchanged to whichever agent it builds.
 */
package com.obsatro.ble.util.discovery;

import android.content.Context;
import android.os.Build;

public class BleDiscoveryAgentFactory {

    public BleDiscoveryAgent getDiscoveryAgent(Context context,
        BleDiscoveryAgent.OnDeviceDiscoveredListener onDeviceDiscoveredListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new BleDiscoveryAgentFromLollipop(context, onDeviceDiscoveredListener);
        } else {
            return new BleDiscoveryAgentPreLollipop(context, onDeviceDiscoveredListener);
        }
    }

}
