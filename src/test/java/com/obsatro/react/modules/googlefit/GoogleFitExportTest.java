/*
 * Checks Google Fit authorisation and export through NativeActivityTrackingModule from the start
 * console. Authorisation fails while no matching account is present and succeeds once the console
 * adds one. The test then records fitness points, sets the token, user agent and two upload URLs
 * pointing at the local web server, and exports. The server folder's tracking and weight
 * subfolders receive the uploads, and a second export must add no files.
 */
package com.obsatro.react.modules.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

/**
 * Google Fit authorisation and export through NativeActivityTrackingModule, with the Play
 * services stand-in and the web server stand-in taking the uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitExportTest {

    private final Console mConsole = new Console(new PrintStream(OutputStream.nullOutputStream()));

    /**
     * Each call is followed by a 300 ms wait so that asynchronous promise answers are recorded
     * before the newest one is read.
     */
    private String answer(String line) {
        mConsole.handle(line);
        mConsole.handle("wait 300");
        return mConsole.last("{\"promise\":\"" + line.split(" ")[0]);
    }

    @Test
    public void authorisationThenExportUploadsTheNewDataOnce() throws Exception {
        mConsole.start();
        // Location and body-sensor permissions start denied, so the authorisation request below
        // has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BODY_SENSORS);
        assertTrue(answer("NativeActivityTrackingModule.isNativeActivityTrackingAvailable").endsWith("\"resolve\":true}"));

        mConsole.handle("NativeActivityTrackingModule.requestAuthorizationFor [\"user@example.org\"]");
        // After the grant, the module opens the Google API client activity, and without an account
        // the request resolves false.
        mConsole.handle("permissions grant");
        assertEquals("{\"activity\":\"GoogleApiClientBuilderActivity\"}", mConsole.last("{\"activity\""));
        assertTrue(mConsole.last("{\"promise\"").endsWith("\"resolve\":false}"));

        mConsole.handle("account user@example.org");
        // With the account present, the same request resolves true.
        assertTrue(answer("NativeActivityTrackingModule.requestAuthorizationFor [\"user@example.org\"]").endsWith("\"resolve\":true}"));

        // Points start one second after the later of midnight and thirty minutes ago. For example,
        // at 00:10 the start is 00:00:01, and at 15:00 it is 14:30:01.
        LocalDateTime start = Collections.max(List.of(LocalDate.now().atStartOfDay(), LocalDateTime.now().minusMinutes(30))).plusSeconds(1);
        for (String point : new String[]{"steps 1200", "distance 900.5", "calories 80", "activity 8", "weight 71.5"}) {
            // Each point is given as a kind, a value and the start time.
            mConsole.handle("fit " + point + " " + start);
        }
        String server = mConsole.getWebServer().getUrl();
        mConsole.handle("NativeActivityTrackingModule.setAuthToken [\"token\",\"Bearer\"]");
        mConsole.handle("NativeActivityTrackingModule.setUserAgent [\"agent\"]");
        mConsole.handle("NativeActivityTrackingModule.setUrls [\"" + server + "/tracking\",\"" + server + "/weight\"]");

        // The export resolves true at once; the completion event only follows after the uploads,
        // hence the wait.
        assertTrue(answer("NativeActivityTrackingModule.startNativeActivityExport [\"account\"]").endsWith("\"resolve\":true}"));
        mConsole.handle("wait 1500");
        assertEquals("{\"event\":\"NativeActivityTrackingUploadCompleteEvent\",\"data\":null}",
                mConsole.last("{\"event\":\"NativeActivityTrackingUploadCompleteEvent\""));
        File[] tracking = new File(mConsole.getWebServer().getFolder(), "tracking").listFiles();
        File[] weight = new File(mConsole.getWebServer().getFolder(), "weight").listFiles();
        // Four tracking uploads and one weight upload are expected from the points recorded above.
        assertEquals(4, tracking.length);
        assertEquals(1, weight.length);
        StringBuilder uploads = new StringBuilder();
        for (File upload : tracking) {
            uploads.append(new String(Files.readAllBytes(upload.toPath())));
        }
        // Together, the tracking uploads carry the step count and a file-tracking marker.
        assertTrue(uploads.toString(), uploads.toString().contains("1200") && uploads.toString().contains("file-tracking"));
        assertTrue(new String(Files.readAllBytes(weight[0].toPath())).contains("71.5"));

        // Repeating the export with no new points leaves the counts at four and one, so points
        // already sent are not uploaded again.
        answer("NativeActivityTrackingModule.startNativeActivityExport [\"account\"]");
        mConsole.handle("wait 1500");
        assertEquals(4, new File(mConsole.getWebServer().getFolder(), "tracking").listFiles().length);
        assertEquals(1, new File(mConsole.getWebServer().getFolder(), "weight").listFiles().length);
    }
}
