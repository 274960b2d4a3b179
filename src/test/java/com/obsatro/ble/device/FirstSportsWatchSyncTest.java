/*
 * Runs a full sync from the start console against a watch built with hardware revision 1001 and
 * checks three outcomes: the sync ends finished, the workout file is gone from the watch, and the
 * console's web server holds the same bytes. The workout is put on the watch first, and then come
 * pairing, a user session and syncWatch, in that order.
 */
package com.obsatro.ble.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

/**
 * A sync of a first-generation sports watch stand-in (its own handler) from the start console:
 * its activity is copied off the watch, deleted there and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstSportsWatchSyncTest {

    /**
     * The string stops before the event's data and closing brace, so it works as a prefix that
     * matches any sync event for the watch's address.
     */
    private static final String SYNC = "{\"event\":\"SportsDaemonDeviceSyncEvent[" + Console.WATCH_ADDRESS + "]\"";

    @Test
    public void activitiesAreCopiedOffAndUploaded() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream()), "1001").start();
        byte[] workout = {1, 2, 3, 4, 5, 6};
        console.getWatch().putFile(FileTransferType.WORKOUT.intValue(), 1, workout);
        console.pairWatch();
        console.startUserSession();

        console.syncWatch();

        assertEquals(SYNC + ",\"data\":{\"status\":\"sync-finished\"}}", console.last(SYNC));
        assertNull(console.getWatch().getFile(FileTransferType.WORKOUT.intValue(), 1));
        assertArrayEquals(workout, Files.readAllBytes(new File(console.getWebServer().getFolder(), "uploads/1.bin").toPath()));
    }
}
