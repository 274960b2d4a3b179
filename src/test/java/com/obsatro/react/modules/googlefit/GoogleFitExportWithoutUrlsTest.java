package com.obsatro.react.modules.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.obsatro.start.Console;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * An export started before the upload URLs are set ends without sending, and does not keep later
 * exports from sending.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitExportWithoutUrlsTest {

    private static final String COMPLETE = "{\"event\":\"NativeActivityTrackingUploadCompleteEvent\"";

    @Test
    public void anExportWithoutUrlsEndsAndALaterOneSends() throws Exception {
        Console console = new Console(new PrintStream(OutputStream.nullOutputStream())).start();
        console.handle("account user@example.org");
        console.handle("NativeActivityTrackingModule.requestAuthorizationFor [\"user@example.org\"]");
        console.handle("permissions grant");
        long start = Math.max(new DateTime().withTimeAtStartOfDay().getMillis(), System.currentTimeMillis() - 30 * 60 * 1000L);
        GoogleFitExportTest.insert(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, 71.5f, start, start);
        console.handle("NativeActivityTrackingModule.setAuthToken [\"token\",\"Bearer\"]");
        console.handle("NativeActivityTrackingModule.setUserAgent [\"agent\"]");

        console.handle("NativeActivityTrackingModule.startNativeActivityExport [\"account\"]");
        console.handle("wait 1500");
        assertEquals(COMPLETE + ",\"data\":null}", console.last(COMPLETE));

        String server = console.getWebServer().getUrl();
        console.handle("NativeActivityTrackingModule.setUrls [\"" + server + "/tracking\",\"" + server + "/weight\"]");
        console.handle("NativeActivityTrackingModule.startNativeActivityExport [\"account\"]");
        console.handle("wait 1500");
        assertTrue(new File(console.getWebServer().getFolder(), "weight").list().length > 0);
    }
}
