/*
 * Sets up the console's web server to offer firmware 1.8.52, newer than the 1.8.46 the watch
 * reports when paired. The test then pairs, syncs and starts a second session, which sends the
 * firmware and brings the available event. After that, updateFirmware runs with progress events
 * until success, the test waits for the watch to reconnect, and a last session shows the new
 * software revision. Waits are loops that poll once a second up to a limit, since the transfer and
 * the restart take varying time.
 */
package com.obsatro.ble.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Over-the-air update of a watch with the capability: the firmware the web server stand-in offers
 * is sent to the watch in chunks, the update is ready, and updateFirmware sends the bridgehead
 * with its progress; the watch restarts into the new firmware.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaFirmwareUpdateTest {

    private static final String EVENT = "{\"event\":\"SportsDaemonDeviceFirmwareUpdate";

    @Test
    public void newerFirmwareIsSentAndTheWatchRestartsIntoIt() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream()));
        console.getWatch().setCapabilities(0, 1, 2, 4, 5, 6, 9, 12, 14);
        console.start();
        File folder = new File(console.getWebServer().getFolder(), "firmware/E1070000");
        folder.mkdirs();
        // The URLs list the firmware file first and the bridgehead second, both as names inside
        // this folder.
        Files.write(new File(folder, "latest.xml").toPath(), ("<FirmwareVersion><latestVersion><Major>1</Major><Minor>8</Minor>"
                + "<Build>52</Build></latestVersion><URL>F0.bin</URL><URL>bridgehead.bin</URL></FirmwareVersion>").getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream firmware = new ByteArrayOutputStream();
        // F0.bin is the 7-byte version line followed by a full chunk of zeros, so it is 7 bytes
        // longer than one chunk.
        firmware.writeBytes("1.8.52\n".getBytes(StandardCharsets.US_ASCII));
        firmware.writeBytes(new byte[FileBreaker.CHUNK_SIZE_BYTES]);
        Files.write(new File(folder, "F0.bin").toPath(), firmware.toByteArray());
        Files.write(new File(folder, "bridgehead.bin").toPath(), new byte[300]);

        console.pairWatch();
        console.startUserSession();
        // The first sync clears what an earlier update left; the next firmware check sends it.
        console.syncWatch();
        console.startUserSession();
        String ready = EVENT + "AvailableEvent[" + Console.WATCH_ADDRESS + "]\",\"data\":{\"otaUpdateSupported\":true}}";
        for (int second = 0; second < 60 && !console.lines().contains(ready); second++) {
            console.handle("wait 1000");
        }
        assertTrue(console.lines().contains(ready));

        console.handle("SportsDaemon.updateFirmware [\"" + Console.WATCH_ADDRESS + "\"]");
        console.handle("wait 3000");
        String update = EVENT + "Event[" + Console.WATCH_ADDRESS + "]\",\"data\":";
        assertTrue(console.lines().contains(update + "{\"updateProgress\":67.0,\"status\":\"firmware-update-in-progress\"}}"));
        assertEquals(update + "{\"status\":\"firmware-update-success\"}}", console.last(update));

        String connection = "{\"event\":\"SportsDaemonDeviceConnectionEvent[" + Console.WATCH_ADDRESS + "]\",\"data\":";
        // Polls for up to 30 seconds until the last connection event reads connected again after
        // the restart.
        for (int second = 0; second < 30 && !console.last(connection).endsWith("\"connected\"}}"); second++) {
            console.handle("wait 1000");
        }
        console.startUserSession();
        assertTrue(console.last("{\"event\":\"SportsDaemonDeviceInitialised\"").contains("\"softwareRevision\":\"1.8.52\""));
    }
}
