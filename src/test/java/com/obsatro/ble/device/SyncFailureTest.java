/*
 * Puts a workout on the watch, pairs it, makes its transfers fail and calls the daemon's sync
 * directly without a user session. It then checks that a sync-failed event was printed and that
 * the workout is still on the watch.
 */
package com.obsatro.ble.device;

import static org.junit.Assert.assertNotNull;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A watch whose activity doesn't come across intact: the sync ends as failed, and the activity
 * stays on the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncFailureTest {

    private static final String SYNC = "{\"event\":\"SportsDaemonDeviceSyncEvent[" + Console.WATCH_ADDRESS + "]\"";

    @Test
    public void aFailedTransferFailsTheSync() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.getWatch().putFile(FileTransferType.WORKOUT.intValue(), 1, new byte[]{1, 2, 3, 4, 5, 6});
        console.pairWatch();
        console.getWatch().setFailTransfers(true);

        console.handle("SportsDaemon.sync [\"" + Console.WATCH_ADDRESS + "\"]");
        console.handle("wait 3000");

        // All lines are searched rather than only the last one, so the check passes wherever the
        // failed event falls among later sync events.
        assertNotNull(console.lines().stream().filter(line -> line.equals(SYNC + ",\"data\":{\"status\":\"sync-failed\"}}"))
                .findFirst().orElse(null));
        assertNotNull(console.getWatch().getFile(FileTransferType.WORKOUT.intValue(), 1));
    }
}
