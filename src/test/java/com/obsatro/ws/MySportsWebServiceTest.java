package com.obsatro.ws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsatro.ble.ephemeris.EphemerisData;
import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.start.Console;
import com.obsatro.ws.mysports.event.ConfigFinishedEvent;
import com.obsatro.ws.mysports.event.DoggerManifestEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The web client against the web server stand-in, pointed at it by the app's custom-server
 * setting: the config, the QuickGPS ephemeris, the kill switch, the share links and the manifest
 * upload.
 */
@RunWith(RobolectricTestRunner.class)
public class MySportsWebServiceTest {

    /**
     * Counts ConfigFinishedEvent deliveries; only a count above zero is required, so repeated
     * configs still pass.
     */
    private final AtomicInteger mConfigsFinished = new AtomicInteger();

    private final List<DoggerManifestEvent> mManifestAnswers = new CopyOnWriteArrayList<>();

    public void onEvent(ConfigFinishedEvent event) {
        mConfigsFinished.incrementAndGet();
    }

    public void onEvent(DoggerManifestEvent event) {
        mManifestAnswers.add(event);
    }

    /**
     * Builds a 64-byte file that is zero apart from byte 2, set to 7, and today's local date: the
     * year big-endian in bytes 6 and 7, the month counted from 1 in byte 8 (Calendar counts from
     * 0), and the day in byte 9.
     */
    private static byte[] ephemeris() {
        Calendar today = Calendar.getInstance(TimeZone.getDefault());
        byte[] file = new byte[64];
        file[2] = 7;
        file[6] = (byte) (today.get(Calendar.YEAR) >> 8);
        file[7] = (byte) today.get(Calendar.YEAR);
        file[8] = (byte) (today.get(Calendar.MONTH) + 1);
        file[9] = (byte) today.get(Calendar.DAY_OF_MONTH);
        return file;
    }

    @Test
    public void configEphemerisKillSwitchAndShareLinkComeFromTheServer() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        // Registered after start but before startUserSession, whose config completion is counted.
        EventBus.getDefault().register(this);
        File folder = console.getWebServer().getFolder();
        // These bytes must come back unchanged in the app's ephemeris file once the session has
        // started.
        Files.write(new File(folder, "ephemeris.bin").toPath(), ephemeris());
        // Sets the info:app_upgrade entry that the kill-switch event below must name.
        console.handle("config info:app_upgrade {\"upgrade_required\":\"UPDATE_NOW\",\"upgrade_advice\":\"" + console.getWebServer().getUrl() + "/upgrade\"}");
        console.pairWatch();

        console.startUserSession();
        // Checked at once, so startUserSession must return only after a config has finished.
        assertTrue(mConfigsFinished.get() > 0);
        assertTrue(BleSharedPreferences.getCurrentWatchConfigUrlJson().contains(console.getWebServer().getUrl() + "/service/ephemeris"));
        assertArrayEquals(ephemeris(), Files.readAllBytes(EphemerisData.getInstance().getEphemerisDataFile().toPath()));

        console.handle("SportsDaemon.initiateKillSwitch");
        String killSwitch = console.last("{\"event\":\"SportsDaemonKillSwitchEvent\"");
        assertTrue(killSwitch, killSwitch.contains("\"name\":\"info:app_upgrade\""));

        console.handle("SocialShareModule.shareLink [\"activity/7/share/{PARTNER}\",\"My run\",\"key\",\"client\"]");
        console.handle("wait 500");
        String chooser = java.net.URLDecoder.decode(console.last("{\"activity\":\"android.intent.action.CHOOSER\""), "UTF-8");
        // Expects the title, a comma and a link under the server's /shared/ path, such as "My run,
        // <url>/shared/42/other;".
        assertTrue(chooser, chooser.matches(".*My run, " + console.getWebServer().getUrl() + "/shared/[0-9]+/other;.*"));
        console.handle("result ok");
        assertTrue(console.last("{\"promise\":\"SocialShareModule.shareLink\"") != null);

        // A manifest upload is answered with the files the server holds for the watch.
        Files.createDirectories(new File(folder, "manifest").toPath());
        // The file name 7 is the fileIdentifier expected in the answer; the uploaded manifest is a
        // fresh, empty temp file.
        Files.write(new File(folder, "manifest/7.bin").toPath(), new byte[]{1, 2});
        MySportsWebService.getInstance().uploadSportsManifest(File.createTempFile("manifest", ".bin"), null);
        console.handle("wait 500");
        assertEquals(200, mManifestAnswers.get(0).getResponseCode());
        assertTrue(mManifestAnswers.get(0).getBodyString().contains("{\"fileIdentifier\":7,\"action\":\"DOWNLOAD\""));
    }
}
