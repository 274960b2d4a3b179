/*
 * Checks that an export started before setUrls still ends with the completion event but uploads
 * nothing. It also checks that setting the URLs afterwards lets the next export upload.
 * Authorisation, a weight point, the token and the user agent are all set up first, so the missing
 * URLs are the only gap.
 */
package com.obsatro.react.modules.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsatro.start.Console;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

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
        // The start is the later of midnight and thirty minutes ago, plus one second, so the point
        // falls within today.
        console.handle("fit weight 71.5 " + Collections.max(List.of(LocalDate.now().atStartOfDay(), LocalDateTime.now().minusMinutes(30))).plusSeconds(1));
        console.handle("NativeActivityTrackingModule.setAuthToken [\"token\",\"Bearer\"]");
        console.handle("NativeActivityTrackingModule.setUserAgent [\"agent\"]");

        console.handle("NativeActivityTrackingModule.startNativeActivityExport [\"account\"]");
        console.handle("wait 1500");
        // The completion event still arrives with null data even though nothing could be sent.
        assertEquals(COMPLETE + ",\"data\":null}", console.last(COMPLETE));

        String server = console.getWebServer().getUrl();
        console.handle("NativeActivityTrackingModule.setUrls [\"" + server + "/tracking\",\"" + server + "/weight\"]");
        console.handle("NativeActivityTrackingModule.startNativeActivityExport [\"account\"]");
        console.handle("wait 1500");
        // A non-empty weight folder shows that the earlier export neither blocked this one nor
        // used up the point.
        assertTrue(new File(console.getWebServer().getFolder(), "weight").list().length > 0);
    }
}
