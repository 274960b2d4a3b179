/*
 * Runs three upload failures in order on one console and one watch serial, restarting the
 * DoggerUpload singleton each time so it picks up what the folders hold. First come an empty
 * workout and an empty golf round, with any uncaught exception collected. Next, a file's stored
 * copy is deleted from the web server once it appears. Last, a file is sent while the web server
 * is stopped, with advance commands between tries; because the server stays stopped from then on,
 * this step has to come last.
 */
package com.obsatro.daemonlibrary.dogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obsatro.ble.util.PathUtil;
import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads that can't be made: an activity file with nothing in it ends in the failed folder, a
 * golf round that fails stays in the golf folder without stopping the app, an upload the server
 * doesn't know when polled fails, and an activity the server can't be reached for ends in the
 * failed folder after its retries.
 */
@RunWith(RobolectricTestRunner.class)
public class DoggerUploadTest {

    @Test
    public void uploadsThatCantBeMadeEndInTheFailedFolder() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        // Collects exceptions that no thread caught, so the check after the wait can show that
        // none escaped.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> uncaught.add(throwable));
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.pairWatch();
        Context context = RuntimeEnvironment.getApplication();
        String serial = console.getWatch().getSerial();
        File workout = new File(PathUtil.getWorkoutPath(context, serial), "workout.ttbin");
        File round = new File(PathUtil.getGolferRoundPath(serial), "round.dat");
        workout.getParentFile().mkdirs();
        round.getParentFile().mkdirs();
        // createNewFile leaves both files empty, giving the activity with nothing in it and the
        // golf round that fails.
        assertTrue(workout.createNewFile() && round.createNewFile());

        console.startUserSession();
        DoggerUpload.getInstance().restart(null);
        console.handle("wait 2500");

        assertEquals(List.of(), uncaught);
        assertTrue(new File(PathUtil.getFailedUploadWorkoutPath(context, serial), "workout.ttbin").isFile());
        assertTrue(round.isFile());

        // An upload the server no longer knows when it is polled fails.
        File forgotten = new File(PathUtil.getWorkoutPath(context, serial), "forgotten.ttbin");
        Files.write(forgotten.toPath(), new byte[]{4, 5, 6});
        DoggerUpload.getInstance().restart(null);
        File stored = new File(console.getWebServer().getFolder(), "uploads/1.bin");
        // Polls in 20 ms steps for at most 100 rounds, about 2 seconds, until the web server has
        // stored the upload as uploads/1.bin.
        for (int wait = 0; wait < 100 && !stored.isFile(); wait++) {
            console.handle("wait 20");
        }
        // Deleting the stored copy is what leaves the server not knowing the upload when it is
        // polled.
        assertTrue(stored.delete());
        console.handle("wait 4000");
        assertTrue(new File(PathUtil.getFailedUploadWorkoutPath(context, serial), "forgotten.ttbin").isFile());

        // With the server out of reach an activity is tried again, and fails only after the last
        // retry.
        console.getWebServer().stop();
        File unsent = new File(PathUtil.getWorkoutPath(context, serial), "unsent.ttbin");
        Files.write(unsent.toPath(), new byte[]{1, 2, 3});
        DoggerUpload.getInstance().restart(null);
        console.handle("wait 1500");
        assertTrue(unsent.isFile());
        // Each round sends advance 300000000 and waits 300, for at most 20 rounds, and ends early
        // once unsent has left the workout folder.
        for (int retry = 0; retry < 20 && unsent.exists(); retry++) {
            console.handle("advance 300000000");
            console.handle("wait 300");
        }
        console.handle("wait 1500");
        assertTrue(new File(PathUtil.getFailedUploadWorkoutPath(context, serial), "unsent.ttbin").isFile());
    }
}
