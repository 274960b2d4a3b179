/*
 * Checks that calls made on SportsDaemon through the start console, as JavaScript would make them,
 * reach the daemon's BLE service and come back as promise answers or Android side effects. Each
 * test starts the shared console, feeds it command lines, and reads back the newest recorded line
 * with a given prefix to compare the promise, notification, activity or log output. Preferences
 * and the notification setting round-trip through setter and getter pairs. Logger lines and an
 * app-state change land in the log file, and settings screens, location state and BLE discovery
 * reach Android's shadows.
 */
package com.obsatro.daemonlibrary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.provider.Settings;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The daemon jobs through JS → SportsDaemon → Daemon → IDaemonBleService → DaemonBleService.
 */
@RunWith(RobolectricTestRunner.class)
public class DaemonBleServiceTest {

    /**
     * Console output goes to a null stream; the tests read recorded lines back through last
     * instead.
     */
    private final Console mConsole = new Console(new PrintStream(OutputStream.nullOutputStream()));

    /**
     * Sends a line and returns the newest promise line for the line's first word. For example,
     * "SportsDaemon.isWifiOnlyNetworkPreferencesEnabled" gives the prefix
     * {"promise":"SportsDaemon.isWifiOnlyNetworkPreferencesEnabled.
     */
    private String answer(String line) {
        mConsole.handle(line);
        return mConsole.last("{\"promise\":\"" + line.split(" ")[0]);
    }

    @Test
    public void preferencesAndNotificationSettingReachTheService() throws Exception {
        mConsole.start();
        assertEquals("{\"promise\":\"SportsDaemon.initialise\",\"resolve\":null}", answer("SportsDaemon.initialise"));

        // Each setter is followed by its getter, so both true and false must be stored and read
        // back rather than a fixed default.
        mConsole.handle("SportsDaemon.setWifiOnlyNetworkPreferencesEnabled [true]");
        assertTrue(answer("SportsDaemon.isWifiOnlyNetworkPreferencesEnabled").endsWith("\"resolve\":true}"));
        mConsole.handle("SportsDaemon.setWifiOnlyNetworkPreferencesEnabled [false]");
        assertTrue(answer("SportsDaemon.isWifiOnlyNetworkPreferencesEnabled").endsWith("\"resolve\":false}"));

        mConsole.handle("SportsDaemon.saveAndroidNotificationSetting [true]");
        // The notification command asks the console for the notification now shown; with the
        // setting on, it is the disconnected watch notification with a Settings action.
        mConsole.handle("notification");
        assertEquals("{\"notification\":\"Watch\",\"text\":\"Ready to connect\",\"icon\":\"ic_notification_watch_disconnected_normal\","
                + "\"actions\":[\"Settings\"]}", mConsole.last("{\"notification\""));
        assertTrue(answer("SportsDaemon.isAndroidNotificationSettingOn").endsWith("\"resolve\":true}"));

        mConsole.handle("SportsDaemon.saveAndroidNotificationSetting [false]");
        mConsole.handle("notification");
        // With the setting off, no notification is shown, and the console reports that as an error
        // line.
        assertEquals("{\"error\":\"no notification shown\"}", mConsole.last("{\"error\""));
        assertTrue(answer("SportsDaemon.isAndroidNotificationSettingOn").endsWith("\"resolve\":false}"));
    }

    @Test
    public void loggerLinesAndAppStateReachTheLogFile() throws Exception {
        mConsole.start();
        mConsole.handle("SportsDaemon.initialise");
        mConsole.handle("LoggerModule.p [\"hello production\",\"chan\"]");
        // Pausing the activity moves the app to the background; the short settle lets that change
        // be logged before the log file is read.
        mConsole.getActivityController().pause();
        mConsole.settle(java.time.Duration.ofMillis(100));

        // The regex keeps only the resolved string, which is the path of the daemon log file.
        String path = answer("LoggerModule.getLogPath [\"daemon\"]").replaceAll(".*\"resolve\":\"(.*)\"}", "$1");
        String log = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        // The log line carries the channel before the message.
        assertTrue(log, log.contains(" chan hello production"));
        assertTrue(log, log.contains("AutoConnect priority changed to foreground ? : false"));
    }

    @Test
    public void settingsScreensLocationAndDiscoveryReachAndroid() throws Exception {
        mConsole.start();
        mConsole.handle("SportsDaemon.initialise");

        mConsole.handle("SportsDaemon.openBluetoothSettings");
        assertTrue(mConsole.last("{\"activity\"").startsWith("{\"activity\":\"" + Settings.ACTION_BLUETOOTH_SETTINGS + "\""));

        // With location off, the service asks for location services and opens the location
        // settings screen; that open promise only resolves true once location is switched back on.
        mConsole.handle("location off");
        assertTrue(answer("SportsDaemon.shouldEnableLocationServices").endsWith("\"resolve\":true}"));
        mConsole.handle("SportsDaemon.openLocationSettings");
        assertTrue(mConsole.last("{\"activity\"").startsWith("{\"activity\":\"" + Settings.ACTION_LOCATION_SOURCE_SETTINGS + "\""));
        mConsole.handle("location on");
        assertTrue(mConsole.last("{\"promise\":\"SportsDaemon.openLocationSettings\"").endsWith("\"resolve\":true}"));
        assertTrue(answer("SportsDaemon.shouldEnableLocationServices").endsWith("\"resolve\":false}"));

        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // Discovery registers exactly one scan callback on the shadow BLE scanner, and stopping
        // discovery removes it again.
        mConsole.handle("SportsDaemon.discover [\"0\"]");
        assertEquals(1, shadowOf(scanner).getScanCallbacks().size());
        mConsole.handle("SportsDaemon.stopDiscovery");
        assertTrue(shadowOf(scanner).getScanCallbacks().isEmpty());
    }
}
