/*
 * Calls several small native modules from the start console the way JavaScript would, and checks
 * their promise or callback answers. The modules cover font measuring, asset reading,
 * crash-reporting consent and crash detection, performance logging, the list picker dialog, view
 * snapshots and Play services checks. Every step reads the newest matching line back, so the order
 * of calls in the single test matters, notably the two crash-detection calls and the three picker
 * dialogs. Native graphics mode is used so that measured widths and the decoded snapshot have real
 * sizes.
 */
package com.obsatro.react.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.obsatro.react.modules.performancelogger.PerformanceLogger;
import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's smaller native modules, called from the start console as JavaScript calls them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModulesTest {

    private final Console mConsole = new Console(new PrintStream(OutputStream.nullOutputStream()));

    /**
     * Sends a line and returns the newest promise for its first word. If the module answers by
     * callback rather than promise, it falls back to the newest callback for that name.
     */
    private String answer(String line) {
        mConsole.handle(line);
        String name = line.split(" ")[0];
        String promise = mConsole.last("{\"promise\":\"" + name + "\"");
        return promise != null ? promise : mConsole.last("{\"callback\":\"" + name);
    }

    @Test
    public void modulesAnswerFromTheAppsCode() throws Exception {
        mConsole.start();

        String widths = answer("FontModule.measureTextWidth [[\"Hello\",\"Hi\"],[\"sans-serif\",\"sans-serif\"],[14,14]]");
        // Keeps the text inside the bracketed list of widths and splits it in call order; Hello
        // must measure wider than Hi, and both must be above zero.
        String[] values = widths.replaceAll(".*\\[(.*)\\].*", "$1").split(",");
        assertTrue(widths, Double.parseDouble(values[0]) > Double.parseDouble(values[1]) && Double.parseDouble(values[1]) > 0);
        // Bounds must be two numbers that each start with a non-zero digit, so neither dimension
        // is zero.
        assertTrue(answer("FontModule.measureTextBounds [\"Hello\",\"sans-serif\",14]").matches(".*\\[[1-9][0-9.]*,[1-9][0-9.]*\\].*"));

        // The file comes back Base64-encoded inside the callback args; after decoding, it must
        // hold a self key.
        String asset = answer("AssetsFile.readTextFile [\"defaultConfigUrlFilenameProd.json\"]").replaceAll(".*\"args\":\\[\"(.*)\"\\].*", "$1");
        assertTrue(new String(Base64.decode(asset, Base64.DEFAULT), StandardCharsets.UTF_8).contains("\"self\""));
        // A missing asset answers through the same callback with an error object naming the file.
        assertEquals("{\"callback\":\"AssetsFile.readTextFile#1\",\"args\":[{\"error\":\"missing.json\"}]}",
                answer("AssetsFile.readTextFile [\"missing.json\"]"));

        mConsole.handle("NativeFabricModule.setAnalyticsAndCrashlyticsEnabled [true]");
        // Giving consent starts Fabric, which the crash checks below depend on.
        assertTrue("consent starts Crashlytics", io.fabric.sdk.android.Fabric.isInitialized());
        assertTrue(answer("NativeFabricModule.isAnalyticsAndCrashlyticsEnabled").endsWith("\"resolve\":true}"));
        assertTrue(answer("NativeFabricModule.isCrashlyticsEnabled").endsWith("\"resolve\":true}"));
        // An uncaught exception on another thread is recorded as a crash. The first detection call
        // reports it and the second reports false, so reading it also resets it.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crashing.start();
        crashing.join();
        assertTrue(answer("NativeFabricModule.detectCrashForLastExecution").endsWith("\"resolve\":true}"));
        assertTrue(answer("NativeFabricModule.detectCrashForLastExecution").endsWith("\"resolve\":false}"));
        assertTrue(answer("NativeFabricModule.setCurrentScreen [\"Home\"]").endsWith("\"resolve\":null}"));
        assertTrue(answer("NativeRatingModule.isNativeRatingAvailable").endsWith("\"resolve\":false}"));

        mConsole.handle("SportsPerformanceLogger.stopRecordDuration [\"AppStartup\"]");
        // Stopping a duration writes a JSON line carrying the duration's tag under the
        // PerformanceLogger log tag.
        assertTrue(ShadowLog.getLogsForTag("PerformanceLogger").get(0).msg.contains("\"tag\":\"AppStartup\""));
        // A tag containing a space is refused with a RuntimeException from the start or stop call.
        assertThrows(RuntimeException.class, () -> {
            PerformanceLogger.startRecordDuration("bad tag");
            PerformanceLogger.stopRecordDuration("bad tag");
        });

        String items = "[{\"label\":\"A\",\"value\":\"a\"},{\"label\":\"B\",\"value\":2}]";
        // The first picker preselects value 2, so confirming with the positive button answers 2.
        mConsole.handle("SportsListPickerModule.show [\"Pick\",\"OK\",\"Cancel\"," + items + ",{\"selectedValue\":2}]");
        mConsole.handle("button positive");
        assertEquals("{\"callback\":\"SportsListPickerModule.show#5\",\"args\":[2]}", mConsole.last("{\"callback\""));
        // With no positive button, tapping the item at index 1 answers at once with that item's
        // value, 2, under the same callback name.
        mConsole.handle("SportsListPickerModule.show [\"Pick\",null,\"Cancel\"," + items + ",{\"selectedValue\":\"a\"}]");
        mConsole.handle("tap 1");
        assertEquals("{\"callback\":\"SportsListPickerModule.show#5\",\"args\":[2]}", mConsole.last("{\"callback\""));
        mConsole.handle("SportsListPickerModule.show [\"Pick\",\"OK\",\"Cancel\"," + items + ",{\"selectedValue\":\"a\"}]");
        // Cancelling answers with empty args under a different callback suffix.
        mConsole.handle("button negative");
        assertEquals("{\"callback\":\"SportsListPickerModule.show#6\",\"args\":[]}", mConsole.last("{\"callback\""));

        File png = File.createTempFile("snapshot", ".png");
        // View 1 is snapshotted to a temp PNG whose decoded width must equal the view's width; an
        // unknown view id of 99 rejects the promise instead.
        assertTrue(answer("SportsViewSnapshotter.saveSnapshotToPath [1,\"" + png.getPath() + "\"]").endsWith("\"resolve\":true}"));
        byte[] bytes = java.nio.file.Files.readAllBytes(png.toPath());
        Bitmap snapshot = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(mConsole.getActivity().findViewById(1).getWidth(), snapshot.getWidth());
        assertTrue(answer("SportsViewSnapshotter.saveSnapshotToPath [99,\"" + png.getPath() + "\"]").contains("\"reject\""));

        // getConstants is a synchronous call, recorded as a call line with a result rather than a
        // promise; both flags are true while the Play services package is still installed.
        mConsole.handle("HostDeviceInfo.getConstants");
        assertEquals("{\"call\":\"HostDeviceInfo.getConstants\",\"result\":{\"PLAY_SERVICES_AVAILABLE\":true,\"PLAY_STORE_INSTALLED\":true}}",
                mConsole.last("{\"call\""));
        // Without Play services the user is told, and closing that ends the app's screen.
        org.robolectric.Shadows.shadowOf(mConsole.getActivity().getPackageManager()).removePackage("com.google.android.gms");
        mConsole.handle("HostDeviceInfo.checkGooglePlayServices");
        mConsole.handle("button positive");
        assertTrue(mConsole.getActivity().isFinishing());
    }
}
