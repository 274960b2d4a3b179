/*
 * Runs the app under Robolectric as one long test serving standard input: a Console writing to
 * standard output is set up from system properties, started, and then handed each input line in
 * order until the input ends.
 */
package com.obsatro.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The started app serving the lines typed on standard input (see Console). Not a test: Start
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    @Test
    public void serve() throws IOException {
        // Start options: the watch stand-in's hardware revision and capability bits.
        Console console = new Console(System.out, System.getProperty("watch.hardware", "2017"));
        String capabilities = System.getProperty("watch.capabilities");
        if (capabilities != null) {
            // A value such as "3,17" becomes {3, 17}; a part that is not an integer throws
            // NumberFormatException, which ends the run before start.
            console.getWatch().setCapabilities(Arrays.stream(capabilities.split(",")).mapToInt(Integer::parseInt).toArray());
        }
        console.start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null) {
            console.handle(line);
        }
    }
}
