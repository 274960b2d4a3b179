/*
 * Checks the firmware update check that a user session starts. The local web server's latest.xml
 * for the watch's product yields an update-available event, while a failed request yields no event
 * and no subscriber exception. The test writes the XML into the server folder before pairing so
 * the first session sees it, then stops the server and starts a second session. A Thrown
 * subscriber registered on the default EventBus collects exceptions thrown by other subscribers.
 */
package com.obsatro.daemonlibrary.util;

import static org.junit.Assert.assertEquals;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

/**
 * The firmware check from the start console: the web server stand-in's firmware information for
 * the watch's product offers a newer version to the app; a check that fails offers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {

    /**
     * Prefix of the update-available event line for the paired watch address.
     */
    private static final String AVAILABLE = "{\"event\":\"SportsDaemonDeviceFirmwareUpdateAvailableEvent[" + Console.WATCH_ADDRESS + "]\"";

    public static class Thrown {
        final List<Throwable> throwables = new ArrayList<>();

        /**
         * EventBus posts a SubscriberExceptionEvent when another subscriber's handler throws; each
         * throwable is kept for the final check.
         */
        public void onEvent(SubscriberExceptionEvent event) {
            throwables.add(event.throwable);
        }
    }

    @Test
    public void newerFirmwareIsOfferedAndAFailedCheckOffersNothing() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        // Hardware revision 2017 is product 0x7E1, written least significant byte first.
        File latest = new File(console.getWebServer().getFolder(), "firmware/E1070000/latest.xml");
        latest.getParentFile().mkdirs();
        // Major 1, minor 8 and build 52 come back joined as the updateVersion 1.8.52.
        Files.write(latest.toPath(), ("<FirmwareVersion><latestVersion><Major>1</Major><Minor>8</Minor><Build>52</Build>"
                + "</latestVersion><URL>system.bin</URL></FirmwareVersion>").getBytes(StandardCharsets.UTF_8));
        console.pairWatch();
        console.startUserSession();
        console.handle("wait 500");
        Thrown thrown = new Thrown();
        // Registered after the first check, so only failures from the second, server-less check
        // are collected.
        EventBus.getDefault().register(thrown);
        assertEquals(AVAILABLE + ",\"data\":{\"otaUpdateSupported\":false,\"updateVersion\":\"1.8.52\"}}", console.last(AVAILABLE));

        // Without the server the request fails; nothing is offered and nothing throws.
        console.getWebServer().stop();
        console.startUserSession();
        console.handle("wait 500");
        assertEquals(List.of(), thrown.throwables);
        // Exactly one offer line across the whole run means the failed check added none.
        assertEquals(1, console.lines().stream().filter(line -> line.startsWith(AVAILABLE)).count());
    }
}
