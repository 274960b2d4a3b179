/*
 * Checks under Robolectric that a started Console registers exactly the expected native modules
 * and answers module calls from the app's code. It also checks that tapping the connected-watch
 * notification and pressing its Settings action each open MainActivity. Output goes to a null
 * stream, so the assertions read the Console's recorded lines.
 */
package com.obsatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRegistersEveryModuleAndAnswersFromTheAppsCode() throws Exception {
        Console console = new Console(new PrintStream(java.io.OutputStream.nullOutputStream())).start();

        // A sorted set: the comparison ignores registration order, and a module registered twice
        // would count once.
        Set<String> names = new TreeSet<>();
        for (NativeModule module : console.getReactContext().getNativeModules()) {
            names.add(module.getName());
        }
        assertEquals(Set.of("UIManager", "SportsDaemon", "SportsMockDaemon", "SportsListPickerModule", "NativeAppInfoModule",
                "AssetsFile", "NativeFabricModule", "FontModule", "HostDeviceInfo", "SportsLocaleModule", "LoggerModule",
                "SportsMigrationModule", "NativeActivityTrackingModule", "NativeRatingModule", "SportsPerformanceLogger",
                "SportsSecureStorage", "SocialShareModule", "SportsViewSnapshotter"), names);

        console.handle("SportsSecureStorage.setStringForKey [\"k\",\"v\"]");
        console.handle("SportsSecureStorage.getStringForKey [\"k\"]");
        List<String> lines = console.lines();
        // Only the newest line is checked, so the get's promise line must be the last output, and
        // it must carry the value the set stored.
        assertEquals("{\"promise\":\"SportsSecureStorage.getStringForKey\",\"resolve\":\"v\"}", lines.get(lines.size() - 1));

        console.handle("NativeAppInfoModule.getConstants");
        assertTrue(console.lines().get(console.lines().size() - 1).contains("\"APP_NAME\":\"Sports\""));
    }

    @Test
    public void notificationTapAndSettingsActionOpenMainActivity() throws Exception {
        Console console = new Console(new PrintStream(java.io.OutputStream.nullOutputStream())).start();
        // The watch is paired first; the expected notification reads Connected.
        console.pairWatch();

        console.handle("notification");
        assertEquals("{\"notification\":\"Watch\",\"text\":\"Connected\",\"icon\":\"ic_notification_watch_connected_normal\","
                + "\"actions\":[\"Settings\"]}", console.last("{\"notification\""));
        console.handle("notification tap");
        console.handle("notification action 0");
        // Two matching lines are expected: one from the tap and one from action 0, which is the
        // only action, Settings.
        assertEquals(2, console.lines().stream().filter("{\"activity\":\"MainActivity\"}"::equals).count());
    }
}
