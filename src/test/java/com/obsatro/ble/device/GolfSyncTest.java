/*
 * Follows the same path as the first-generation sync but for a golf watch. The round file goes
 * onto the watch, golf connections are switched on through a daemon call, and then come pairing, a
 * user session and syncWatch. The checks cover the finished sync event, the round's removal from
 * the watch and its bytes reaching the console's web server.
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
 * A sync of a golf watch stand-in from the start console: once golf watches may connect, its
 * round is copied off the watch, deleted there and uploaded to the web server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GolfSyncTest {

    private static final String SYNC = "{\"event\":\"SportsDaemonDeviceSyncEvent[" + Console.WATCH_ADDRESS + "]\"";

    @Test
    public void roundsAreCopiedOffAndUploaded() throws Exception {
        // Hardware revision 2022 is a golf watch of the second generation; rounds are numbered
        // from 0x10.
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream()), "2022").start();
        byte[] round = {5, 6, 7, 8, 9};
        console.getWatch().putFile(FileTransferType.GOLF_ROUNDS.intValue(), 0x10, round);
        // Sent before pairWatch, so the switch is already on when the golf watch connects.
        console.handle("SportsDaemon.setGolfWatchesConnectionEnabled [true]");
        console.pairWatch();
        console.startUserSession();

        console.syncWatch();

        assertEquals(SYNC + ",\"data\":{\"status\":\"sync-finished\"}}", console.last(SYNC));
        assertNull(console.getWatch().getFile(FileTransferType.GOLF_ROUNDS.intValue(), 0x10));
        // The round is stored under the same uploads/1.bin name that an activity gets in the
        // first-generation sync.
        assertArrayEquals(round, Files.readAllBytes(new File(console.getWebServer().getFolder(), "uploads/1.bin").toPath()));
    }
}
