package com.obsatro.react.modules.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.obsatro.start.Console;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Google Fit authorisation and export through NativeActivityTrackingModule, with the Play
 * services stand-in and the web server stand-in taking the uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitExportTest {

    private final Console mConsole = new Console(new PrintStream(OutputStream.nullOutputStream()));

    static void insert(DataType type, Field field, float value, long start, long end) {
        DataSource source = new DataSource.Builder().setDataType(type).setAppPackageName("com.google.android.gms")
                .setStreamName("estimated_steps").setType(DataSource.TYPE_DERIVED).build();
        DataPoint point = DataPoint.create(source).setTimeInterval(start, end, TimeUnit.MILLISECONDS);
        point.getValue(field).setFloat(value);
        DataSet dataSet = DataSet.create(source);
        dataSet.add(point);
        Fitness.HistoryApi.insertData(null, dataSet);
    }

    private String answer(String line) {
        mConsole.handle(line);
        mConsole.handle("wait 300");
        return mConsole.last("{\"promise\":\"" + line.split(" ")[0]);
    }

    @Test
    public void authorisationThenExportUploadsTheNewDataOnce() throws Exception {
        mConsole.start();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BODY_SENSORS);
        assertTrue(answer("NativeActivityTrackingModule.isNativeActivityTrackingAvailable").endsWith("\"resolve\":true}"));

        mConsole.handle("NativeActivityTrackingModule.requestAuthorizationFor [\"user@example.org\"]");
        mConsole.handle("permissions grant");
        assertEquals("{\"activity\":\"GoogleApiClientBuilderActivity\"}", mConsole.last("{\"activity\""));
        assertTrue(mConsole.last("{\"promise\"").endsWith("\"resolve\":false}"));

        mConsole.handle("account user@example.org");
        assertTrue(answer("NativeActivityTrackingModule.requestAuthorizationFor [\"user@example.org\"]").endsWith("\"resolve\":true}"));

        long now = System.currentTimeMillis();
        long start = Math.max(new DateTime().withTimeAtStartOfDay().getMillis(), now - 30 * 60 * 1000L);
        insert(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, 1200, start, start + 60_000);
        insert(DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE, 900.5f, start, start + 60_000);
        insert(DataType.TYPE_CALORIES_EXPENDED, Field.FIELD_CALORIES, 80, start, start + 60_000);
        insert(DataType.TYPE_ACTIVITY_SEGMENT, Field.FIELD_ACTIVITY, 8, start, start + 60_000);
        insert(DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, 71.5f, start, start);
        String server = mConsole.getWebServer().getUrl();
        mConsole.handle("NativeActivityTrackingModule.setAuthToken [\"token\",\"Bearer\"]");
        mConsole.handle("NativeActivityTrackingModule.setUserAgent [\"agent\"]");
        mConsole.handle("NativeActivityTrackingModule.setUrls [\"" + server + "/tracking\",\"" + server + "/weight\"]");

        assertTrue(answer("NativeActivityTrackingModule.startNativeActivityExport [\"account\"]").endsWith("\"resolve\":true}"));
        mConsole.handle("wait 1500");
        assertEquals("{\"event\":\"NativeActivityTrackingUploadCompleteEvent\",\"data\":null}",
                mConsole.last("{\"event\":\"NativeActivityTrackingUploadCompleteEvent\""));
        File[] tracking = new File(mConsole.getWebServer().getFolder(), "tracking").listFiles();
        File[] weight = new File(mConsole.getWebServer().getFolder(), "weight").listFiles();
        assertEquals(4, tracking.length);
        assertEquals(1, weight.length);
        StringBuilder uploads = new StringBuilder();
        for (File upload : tracking) {
            uploads.append(new String(Files.readAllBytes(upload.toPath())));
        }
        assertTrue(uploads.toString(), uploads.toString().contains("1200") && uploads.toString().contains("file-tracking"));
        assertTrue(new String(Files.readAllBytes(weight[0].toPath())).contains("71.5"));

        answer("NativeActivityTrackingModule.startNativeActivityExport [\"account\"]");
        mConsole.handle("wait 1500");
        assertEquals(4, new File(mConsole.getWebServer().getFolder(), "tracking").listFiles().length);
        assertEquals(1, new File(mConsole.getWebServer().getFolder(), "weight").listFiles().length);
    }
}
