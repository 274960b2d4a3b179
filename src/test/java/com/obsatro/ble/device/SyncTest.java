/*
 * Runs one full sync with a large random workout, a small step-bucket file and an ephemeris for
 * today on the console's web server. It then checks the sync events, the activities refresh, the
 * watch's files and command log, the two uploads and the phone's record of the uploaded workout.
 * The battery level is fetched last, after the sync, and answers 100.
 */
package com.obsatro.ble.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * A sync of the watch stand-in from the start console: activities copied off the watch and
 * uploaded to the web server stand-in, QuickGPS sent to the watch, the battery level read.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private static final String SYNC = "{\"event\":\"SportsDaemonDeviceSyncEvent[" + Console.WATCH_ADDRESS + "]\"";

    /**
     * Builds a 64-byte ephemeris header dated today in the layout SyncRulesTest reads. Byte 2 is
     * the day count, bytes 6 and 7 hold the year with the high byte first, then come month and
     * day; for 2016, bytes 6 and 7 are 0x07 and 0xE0.
     */
    private static byte[] ephemeris() {
        Calendar today = Calendar.getInstance();
        byte[] file = new byte[64];
        file[2] = 7;
        file[6] = (byte) (today.get(Calendar.YEAR) >> 8);
        file[7] = (byte) today.get(Calendar.YEAR);
        // Calendar months start at 0, so March comes back as 2 and is stored as 3.
        file[8] = (byte) (today.get(Calendar.MONTH) + 1);
        file[9] = (byte) today.get(Calendar.DAY_OF_MONTH);
        return file;
    }

    @Test
    public void syncCopiesUploadsAndUpdatesTheWatch() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        byte[] workout = new byte[12000];
        // The fixed seed gives the same 12000 bytes on every run, so a failure can be repeated.
        new Random(1).nextBytes(workout);
        console.getWatch().putFile(FileTransferType.WORKOUT.intValue(), 1, workout);
        console.getWatch().putFile(FileTransferType.STEP_BUCKET.intValue(), 2, new byte[]{1, 2, 3, 4, 5});
        File server = console.getWebServer().getFolder();
        Files.write(new File(server, "ephemeris.bin").toPath(), ephemeris());
        console.pairWatch();
        console.startUserSession();

        console.syncWatch();

        List<String> lines = console.lines();
        assertTrue(lines.contains(SYNC + ",\"data\":{\"status\":\"sync-started\"}}"));
        // Passes when the last progress event mentions updating-quickGPS, or when a tidying-up
        // event at 100 was printed anywhere.
        assertTrue(console.last(SYNC + ",\"data\":{\"syncProgress\"").contains("updating-quickGPS")
                || lines.contains(SYNC + ",\"data\":{\"syncProgress\":100.0,\"status\":\"tidying-up\"}}"));
        assertEquals(SYNC + ",\"data\":{\"status\":\"sync-finished\"}}", console.last(SYNC));
        assertNotNull(console.last("{\"event\":\"SportsDaemonActivitiesRefreshEvent\""));
        assertEquals(null, console.getWatch().getFile(FileTransferType.WORKOUT.intValue(), 1));
        assertArrayEquals(ephemeris(), console.getWatch().getFile(FileTransferType.EPHEMERIS.intValue(), 0x100));
        assertTrue(console.getWatch().getCommands().stream().anyMatch(command -> command.startsWith("5 ")));

        // The workout and the step bucket make two uploads; listFiles gives no fixed order, so the
        // workout may be either file.
        File[] uploads = new File(server, "uploads").listFiles((dir, name) -> name.endsWith(".bin"));
        assertEquals(2, uploads.length);
        byte[] first = Files.readAllBytes(uploads[0].toPath());
        byte[] second = Files.readAllBytes(uploads[1].toPath());
        assertTrue(java.util.Arrays.equals(first, workout) || java.util.Arrays.equals(second, workout));

        // The uploaded-workout folder on the phone holds exactly one file after the sync.
        File uploaded = new File(com.obsatro.ble.util.PathUtil.getUploadedWorkoutPath(
                org.robolectric.RuntimeEnvironment.getApplication(), console.getWatch().getSerial()));
        assertEquals(1, uploaded.listFiles().length);

        console.handle("SportsDaemon.fetchBatteryLevel [\"" + Console.WATCH_ADDRESS + "\"]");
        assertEquals("{\"event\":\"SportsDaemonDeviceBatteryLevelEvent[" + Console.WATCH_ADDRESS + "]\",\"data\":{\"batteryLevel\":100.0}}",
                console.last("{\"event\":\"SportsDaemonDeviceBatteryLevelEvent"));
    }
}
