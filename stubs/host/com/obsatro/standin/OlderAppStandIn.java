/*
 * Stand-in for the older sports app that hands its user and watch over to this one, which can't
 * be had: installed under its package, it answers the migration actions with a migration file
 * built from the data given to it (each value encrypted with the app's Crypto, as the app reads
 * it) and its end-of-migration service with the end-of-migration broadcast.
 */
package com.obsatro.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.obsatro.util.security.Crypto;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

public class OlderAppStandIn {

    public static final String PACKAGE = "com.obsatro.mysports";
    private static final String[] MIGRATION_ACTIONS = {"com.obsatro.mysports.MIGRATE_TO_FASTNET",
            "com.obsatro.mysports.MIGRATE_GOLF_TO_FASTNET"};
    private static final String END_OF_MIGRATION_SERVICE = "com.obsatro.mysports.EndOfMigrationService";
    private static final String ACTION_END_OF_MIGRATION = "com.obsatro.mysports.ACTION_END_OF_MIGRATION";

    private final Application mApplication;
    private final JSONObject mData;

    /**
     * The data to hand over, plain, under the keys of the migration file; an object value (the
     * device information) is written as its JSON text.
     */
    public OlderAppStandIn(Application application, JSONObject data) {
        mApplication = application;
        mData = data;
    }

    public OlderAppStandIn install() {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PACKAGE;
        shadowOf(mApplication.getPackageManager()).installPackage(packageInfo);
        ComponentName migration = new ComponentName(PACKAGE, PACKAGE + ".MigrationActivity");
        shadowOf(mApplication.getPackageManager()).addActivityIfNotPresent(migration);
        for (String action : MIGRATION_ACTIONS) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                filter.addDataType("text/plain");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(mApplication.getPackageManager()).addIntentFilterForActivity(migration, filter);
        }
        return this;
    }

    public boolean handles(Intent intent) {
        return PACKAGE.equals(intent.getPackage())
                || intent.getComponent() != null && PACKAGE.equals(intent.getComponent().getPackageName());
    }

    /**
     * The result of the migration activity: the migration file, written to the older app's folder
     * and shared by its Uri.
     */
    public Intent migrate() throws IOException, JSONException {
        JSONObject file = new JSONObject();
        for (Iterator<String> keys = mData.keys(); keys.hasNext(); ) {
            String key = keys.next();
            file.put(key, Crypto.encryptAesCbc(String.valueOf(mData.get(key))));
        }
        File migration = new File(mApplication.getExternalCacheDir(), "migration.json");
        migration.getParentFile().mkdirs();
        Files.write(migration.toPath(), file.toString().getBytes(StandardCharsets.UTF_8));
        return new Intent().setData(Uri.fromFile(migration));
    }

    /**
     * What its end-of-migration service does: it tells this app the migration is over.
     */
    public void onServiceStarted(Intent intent) {
        if (intent.getComponent() != null && END_OF_MIGRATION_SERVICE.equals(intent.getComponent().getClassName())) {
            mApplication.sendBroadcast(new Intent(ACTION_END_OF_MIGRATION).putExtra("isMigrationSuccessful", true));
        }
    }
}
