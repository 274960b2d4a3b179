/*
 * Walks SportsMockDaemon through discovery, connect, pairing, sync, settings and battery level
 * from the start console, with no real device. Timed steps are moved along with wait, or with
 * advance where longer spans are covered. Each step's callback or event is then read from the
 * console's recorded lines.
 */
package com.obsatro.daemons.mockdaemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * The simulated device flow of SportsMockDaemon, from the start console.
 */
@RunWith(RobolectricTestRunner.class)
public class MockDaemonTest {

    @Test
    public void simulatedDeviceDiscoversPairsSyncsAndReports() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        // Seven string arguments open a user session; their values are not checked.
        console.handle("SportsMockDaemon.startUserSession [\"u\",\"t\",\"a\",\"h\",\"c\",\"s\",\"o\"]");
        console.handle("SportsMockDaemon.discover [\"0\"]");
        // The 2200 ms waits give the mock's timed responses room to arrive before the console is
        // read.
        console.handle("wait 2200");
        console.handle("SportsMockDaemon.stopDiscovery");
        assertTrue(console.last("{\"event\":\"MockDaemonDeviceDiscoveredEvent\"").contains("\"id\":\"watch-0\""));

        console.handle("SportsMockDaemon.connect [\"watch-0\"]");
        console.handle("wait 2200");
        assertEquals("{\"callback\":\"SportsMockDaemon.connect#2\",\"args\":[{\"isPinRequired\":true}]}", console.last("{\"callback\""));
        // A PIN of 0 is answered with pinIsInvalid under the #3 callback, and 1234 then pairs
        // under #2 with an answer starting with a systemId, so the suffix tells the two outcomes
        // apart.
        console.handle("SportsMockDaemon.pair [\"watch-0\",0]");
        console.handle("wait 2200");
        assertEquals("{\"callback\":\"SportsMockDaemon.pair#3\",\"args\":[{\"errorType\":\"pinIsInvalid\"}]}", console.last("{\"callback\""));
        console.handle("SportsMockDaemon.pair [\"watch-0\",1234]");
        console.handle("wait 2200");
        assertTrue(console.last("{\"callback\"").startsWith("{\"callback\":\"SportsMockDaemon.pair#2\",\"args\":[{\"systemId\""));

        console.handle("SportsMockDaemon.sync [\"watch-0\"]");
        // Advancing 25 seconds lets the simulated sync run to 100 percent, followed by the quick
        // GPS update.
        console.handle("advance 25000");
        assertTrue(console.lines().contains(
                "{\"event\":\"MockDaemonDeviceSyncEvent[watch-0]\",\"data\":{\"syncProgress\":100.0,\"status\":\"synced\"}}"));
        assertEquals("{\"event\":\"MockDaemonDeviceQuickGPSEvent[watch-0]\",\"data\":{\"status\":\"updated\"}}",
                console.last("{\"event\":\"MockDaemonDeviceQuickGPSEvent"));

        console.handle("SportsMockDaemon.setDeviceSettings [\"watch-0\",{\"phoneNotification\":true}]");
        // Only phoneNotification was sent, yet the settings event also reports heartRate as false.
        assertEquals("{\"event\":\"MockDaemonDeviceSettingsEvent[watch-0]\",\"data\":{\"phoneNotification\":true,\"heartRate\":false}}",
                console.last("{\"event\":\"MockDaemonDeviceSettingsEvent"));
        console.handle("SportsMockDaemon.fetchBatteryLevel [\"watch-0\"]");
        console.handle("advance 3000");
        // Only the presence of a battery event is checked, not its value.
        assertTrue(console.last("{\"event\":\"MockDaemonDeviceBatteryLevelEvent[watch-0]\"") != null);
    }
}
