/*
 * Pairs the watch, starts a session and syncs, and then asks for the settings again with
 * syncSettings. It checks the printed settings event and that the console's web server stored at
 * least one settings file. Finally it changes phoneNotification with setDeviceSettings and checks
 * that the next settings event shows the change.
 */
package com.obsatro.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Settings of the watch stand-in from the start console: read from the watch and posted to the
 * web server stand-in in a sync, then one changed from the app and written to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsSyncTest {

    private static final String SETTINGS = "{\"event\":\"SportsDaemonDeviceSettingsEvent[" + Console.WATCH_ADDRESS + "]\"";

    @Test
    public void settingsAreReadPostedAndChanged() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.pairWatch();
        console.startUserSession();

        // A sync reads the settings; later the watch is idle and syncs them on request.
        console.syncWatch();
        console.handle("SportsDaemon.syncSettings [\"" + Console.WATCH_ADDRESS + "\"]");
        console.handle("wait 2000");
        // Numbers come out in floating-point form, so wristPlacement reads 1.0 here, while the
        // later call sends it as 1.
        assertEquals(SETTINGS + ",\"data\":{\"phoneNotification\":false,\"alwaysOnConnection\":false,\"heartRate\":true,"
                + "\"wristPlacement\":1.0,\"glanceGesture\":false}}", console.last(SETTINGS));
        assertTrue(new File(console.getWebServer().getFolder(), "settings").list().length > 0);

        console.handle("SportsDaemon.setDeviceSettings [\"" + Console.WATCH_ADDRESS + "\", {\"phoneNotification\":true,"
                + "\"heartRate\":true,\"glanceGesture\":false,\"wristPlacement\":1}]");
        // Two seconds give the write time to reach the watch and a fresh settings event time to be
        // printed before last reads it.
        console.handle("wait 2000");
        assertTrue(console.last(SETTINGS).contains("\"phoneNotification\":true"));
    }
}
