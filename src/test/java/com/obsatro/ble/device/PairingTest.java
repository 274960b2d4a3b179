/*
 * Sends the JavaScript-facing daemon calls to the console as text commands. Each call is followed
 * by a wait, so asynchronous answers reach the output before last picks the newest matching line.
 * The first test goes through discovery, connection, a wrong pin and then the right one, a user
 * session, disconnect and unpair, and checks the stored current watch address along the way. The
 * second imports a watch record, first without its pin and then with it.
 */
package com.obsatro.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Pairing the watch stand-in from the start console, as JavaScript does it.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    /**
     * The address as a JSON string literal, ready to drop into call arguments and expected output.
     */
    private static final String WATCH = "\"" + Console.WATCH_ADDRESS + "\"";

    @Test
    public void discoverConnectPairAndUnpair() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.handle("SportsDaemon.initialise");

        console.handle("SportsDaemon.discover [\"0\"]");
        console.handle("wait 500");
        console.handle("SportsDaemon.stopDiscovery");
        assertEquals("{\"event\":\"SportsDaemonDeviceDiscoveredEvent\",\"data\":{\"devices\":[{\"name\":\"Sports Watch\","
                + "\"id\":" + WATCH + ",\"pairingMechanism\":\"v2\"}]}}", console.last("{\"event\":\"SportsDaemonDeviceDiscoveredEvent\""));

        console.handle("SportsDaemon.connect [" + WATCH + "]");
        console.handle("wait 2500");
        assertEquals("{\"callback\":\"SportsDaemon.connect#2\",\"args\":[{\"isPinRequired\":true}]}",
                console.last("{\"callback\":\"SportsDaemon.connect"));

        // The console's watch refuses 1111 with pinIsInvalid, and the right pin then works on the
        // same connection without a new connect call.
        console.handle("SportsDaemon.pair [" + WATCH + ", 1111]");
        console.handle("wait 300");
        assertEquals("{\"callback\":\"SportsDaemon.pair#3\",\"args\":[{\"errorType\":\"pinIsInvalid\"}]}",
                console.last("{\"callback\":\"SportsDaemon.pair"));

        console.handle("SportsDaemon.pair [" + WATCH + ", " + Console.WATCH_PIN + "]");
        console.handle("wait 500");
        assertEquals("{\"event\":\"SportsDaemonDeviceConnectionEvent[" + Console.WATCH_ADDRESS + "]\",\"data\":{\"status\":\"connected\"}}",
                console.last("{\"event\":\"SportsDaemonDeviceConnectionEvent"));
        console.startUserSession();
        // The successful pair answers through callback #2 with the watch's information, which is
        // read only after the user session has started.
        String paired = console.last("{\"callback\":\"SportsDaemon.pair#2\"");
        assertTrue(paired, paired.contains("\"serialNumber\":\"HA1234567890\"") && paired.contains("\"softwareRevision\":\"1.8.46\"")
                && paired.contains("\"hardwareRevision\":\"2017\"") && paired.contains("\"id\":" + WATCH));
        // Pairing stores this address as the current watch; the final check shows that unpair
        // clears it, while disconnect comes before that.
        assertEquals(Console.WATCH_ADDRESS, BleSharedPreferences.getCurrentWatchAddress());

        console.handle("SportsDaemon.disconnect [" + WATCH + "]");
        console.handle("wait 300");
        assertEquals("{\"event\":\"SportsDaemonDeviceConnectionEvent[" + Console.WATCH_ADDRESS + "]\",\"data\":{\"status\":\"disconnected\"}}",
                console.last("{\"event\":\"SportsDaemonDeviceConnectionEvent"));
        console.handle("SportsDaemon.unpair [" + WATCH + "]");
        assertNull(BleSharedPreferences.getCurrentWatchAddress());
    }

    @Test
    public void importedWatchNeedsItsPin() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.handle("SportsDaemon.initialise");
        // Left unclosed so that each import call appends either just the closing braces or the
        // devicePin field followed by the braces.
        String data = "{\"deviceData\":{\"deviceInfo\":{\"hardwareRevision\":\"2017\",\"name\":\"Sports Watch\",\"serialNumber\":\"HA1234567890\"},"
                + "\"deviceBluetoothType\":\"v2\",\"deviceId\":" + WATCH;
        console.handle("SportsDaemon.importDevice [" + data + "}}]");
        // Import answers on a promise line carrying either reject or resolve, not on a numbered
        // callback.
        assertEquals("{\"promise\":\"SportsDaemon.importDevice\",\"reject\":{\"code\":\"deviceImportError\",\"message\":\"Missing device pin\"}}",
                console.last("{\"promise\":\"SportsDaemon.importDevice\""));

        console.handle("SportsDaemon.importDevice [" + data + ",\"devicePin\":" + Console.WATCH_PIN + "}}]");
        assertEquals("{\"promise\":\"SportsDaemon.importDevice\",\"resolve\":null}", console.last("{\"promise\":\"SportsDaemon.importDevice\""));
        assertEquals(Console.WATCH_ADDRESS, BleSharedPreferences.getCurrentWatchAddress());
    }
}
