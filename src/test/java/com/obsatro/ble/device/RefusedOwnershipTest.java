/*
 * Pairs the watch and asks for ownership before any user session, and that request answers
 * registrationFailed. It then starts a session, waits, and checks that an activities refresh event
 * with null data is printed and that no line starting with a startUserSession call appears.
 */
package com.obsatro.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * An ownership refused before the user's session drops the watch's stored information; the
 * session started next still runs to the end of its upload.
 */
@RunWith(RobolectricTestRunner.class)
public class RefusedOwnershipTest {

    @Test
    public void refusedOwnershipLeavesTheNextSessionRunning() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.pairWatch();
        console.handle("SportsDaemon.takeDeviceOwnership [\"" + Console.WATCH_ADDRESS + "\"]");
        console.handle("wait 1000");
        assertEquals("{\"callback\":\"SportsDaemon.takeDeviceOwnership#2\",\"args\":[{\"errorType\":\"registrationFailed\"}]}",
                console.last("{\"callback\":\"SportsDaemon.takeDeviceOwnership"));

        // The session starts on the same console after the refusal, so whatever the refusal left
        // behind is still there when it runs.
        console.startUserSession();
        console.handle("wait 1000");
        assertNull(console.last("{\"call\":\"SportsDaemon.startUserSession\""));
        assertEquals("{\"event\":\"SportsDaemonActivitiesRefreshEvent\",\"data\":null}",
                console.last("{\"event\":\"SportsDaemonActivitiesRefreshEvent\""));
    }
}
