package com.obsatro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.obsatro.daemonlibrary.event.NotificationClickedEvent;
import com.obsatro.sportsapp.MainActivity;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRegistersEveryModuleAndAnswersFromTheAppsCode() throws Exception {
        Console console = new Console(new PrintStream(java.io.OutputStream.nullOutputStream())).start();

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
        assertEquals("{\"promise\":\"SportsSecureStorage.getStringForKey\",\"resolve\":\"v\"}", lines.get(lines.size() - 1));

        console.handle("NativeAppInfoModule.getConstants");
        assertTrue(console.lines().get(console.lines().size() - 1).contains("\"APP_NAME\":\"Sports\""));
    }

    @Test
    public void notificationTapOpensMainActivity() throws Exception {
        new Console(new PrintStream(java.io.OutputStream.nullOutputStream())).start();

        EventBus.getDefault().post(new NotificationClickedEvent());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
