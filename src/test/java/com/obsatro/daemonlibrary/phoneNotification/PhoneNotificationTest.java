/*
 * Drives the start console to check that an incoming call and text reach the paired watch only
 * after the phoneNotification device setting is switched on. The console is started, paired and
 * synced, and the watch's command count is then taken as a baseline. A call made before the
 * setting must add no commands. After the setting, the UIPROD 2 commands and the two stored files
 * must carry the caller and the message.
 */
package com.obsatro.daemonlibrary.phoneNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A call and a text coming in to the phone from the start console reach the watch stand-in once
 * phone notifications are on, and not before.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNotificationTest {

    @Test
    public void callsAndTextsAreShownOnTheWatch() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.pairWatch();
        console.syncWatch();
        // Baseline taken after pairing and sync, so commands sent by those steps are not counted
        // below.
        int commands = console.getWatch().getCommands().size();
        console.handle("call +31201234567");
        console.handle("wait 1000");
        // With the setting still off, the call must leave the command count unchanged.
        assertEquals(commands, console.getWatch().getCommands().size());

        console.handle("SportsDaemon.setDeviceSettings [\"" + Console.WATCH_ADDRESS + "\", {\"phoneNotification\":true,"
                + "\"heartRate\":true,\"glanceGesture\":false,\"wristPlacement\":1}]");
        // The waits let the asynchronous setting and notification work finish before the next step
        // reads the watch.
        console.handle("wait 2000");
        console.handle("call +31201234567");
        console.handle("wait 1500");
        console.handle("sms +31201234567 Running late");
        console.handle("wait 1500");
        List<String> sent = console.getWatch().getCommands();
        // Skips the baseline commands and keeps only UIPROD 2 ones, so one call then one text must
        // give exactly these two, in this order.
        assertEquals(List.of("UIPROD 2 a 0", "UIPROD 2 a 1"),
                sent.stream().skip(commands).filter(command -> command.startsWith("UIPROD 2")).collect(Collectors.toList()));
        String call = new String(console.getWatch().getFile(0x0A, 0), StandardCharsets.UTF_8);
        String text = new String(console.getWatch().getFile(0x0A, 1), StandardCharsets.UTF_8);
        assertTrue(call.contains("+31201234567"));
        assertTrue(text.contains("+31201234567") && text.contains("Running late"));
    }
}
