/*
 * Runs two ownership cases through the start console. In the first, the watch gets extra
 * capabilities, a manifest file and a file waiting on the server; after pairing and a session,
 * takeDeviceOwnership writes the token into file 0xF3, and a sync uploads the manifest and sends
 * the server's file to the watch. In the second, file 0xF3 holds preferences without token fields,
 * and ownership ends with registrationFailed.
 */
package com.obsatro.ble.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Taking ownership of the watch stand-in writes the server's device token into its preferences;
 * a sync then uploads the watch's manifest and sends the files the server answers with. A watch
 * whose preferences have no token fields fails the registration.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestSyncTest {

    @Test
    public void ownedWatchGetsTheManifestableFiles() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.getWatch().setCapabilities(0, 1, 2, 4, 5, 6, 12, 14, 18);
        byte[] manifest = {9, 8, 7};
        console.getWatch().putFile(FileTransferType.MANIFEST.intValue(), FileTransferNumber.MANIFEST_FILE.intValue(), manifest);
        byte[] course = {1, 2, 3, 4};
        File server = console.getWebServer().getFolder();
        Files.createDirectories(new File(server, "manifest").toPath());
        // The name is 0x830001 written in decimal, 8585217; the file is read back on the watch
        // below as type 0x83, number 1.
        Files.write(new File(server, "manifest/" + 0x830001 + ".bin").toPath(), course);
        console.pairWatch();
        console.startUserSession();

        console.handle("SportsDaemon.takeDeviceOwnership [\"" + Console.WATCH_ADDRESS + "\"]");
        // The ownership call answers asynchronously, and the wait gives its callback time to reach
        // the output before last reads it.
        console.handle("wait 1000");
        String owned = console.last("{\"callback\":\"SportsDaemon.takeDeviceOwnership");
        assertTrue(owned, owned.contains("\"serialNumber\":\"HA1234567890\""));
        String preferences = new String(console.getWatch().getFile(0xF3, 0), StandardCharsets.UTF_8);
        // &quot; is the XML escape of a double quote, so the token text in the element starts with
        // a quote.
        assertTrue(preferences, preferences.contains("<MySportsAuthToken>&quot;"));

        console.syncWatch();

        assertArrayEquals(manifest, Files.readAllBytes(new File(server, "manifests").listFiles()[0].toPath()));
        assertArrayEquals(course, console.getWatch().getFile(0x83, 1));
        String sync = "{\"event\":\"SportsDaemonDeviceSyncEvent[" + Console.WATCH_ADDRESS + "]\",\"data\":";
        // The manifest step reports 95 percent progress before the finished event.
        assertTrue(console.lines().contains(sync + "{\"syncProgress\":95.0,\"status\":\"manifestable-files\"}}"));
        assertEquals(sync + "{\"status\":\"sync-finished\"}}", console.last(sync));
    }

    @Test
    public void watchWithoutTokenFieldsFailsRegistration() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        // Written before pairing, so the ownership step finds a preferences file but no token
        // element to fill.
        console.getWatch().putFile(0xF3, 0, "<preferences><watchName>Run</watchName></preferences>".getBytes(StandardCharsets.UTF_8));
        console.pairWatch();
        console.startUserSession();

        console.handle("SportsDaemon.takeDeviceOwnership [\"" + Console.WATCH_ADDRESS + "\"]");
        console.handle("wait 1000");
        assertEquals("{\"callback\":\"SportsDaemon.takeDeviceOwnership#2\",\"args\":[{\"errorType\":\"registrationFailed\"}]}",
                console.last("{\"callback\":\"SportsDaemon.takeDeviceOwnership"));
    }
}
