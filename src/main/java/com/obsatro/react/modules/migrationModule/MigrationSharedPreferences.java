/*
 * Keeps two boolean flags, finished and skipped, in SportsSecureSharedPreferences. The constructor
 * initialises that store with the context, so an instance must exist before the singleton is used.
 * Setters commit synchronously, and getters return false until a flag is set.
 */
package com.obsatro.react.modules.migrationModule;

import android.content.Context;

import com.obsatro.react.modules.securestorage.SportsSecureSharedPreferences;

public class MigrationSharedPreferences {
    /**
     * The keys are independent, so a migration can be marked both finished and skipped.
     */
    public static final String MIGRATION_FINISHED = "com.obsatro.sportsapp.migration.finished";
    public static final String MIGRATION_SKIPPED = "com.obsatro.sportsapp.migration.skipped";

    public MigrationSharedPreferences(Context context) {
        SportsSecureSharedPreferences.init(context);
    }

    /**
     * commit blocks until written, so a following read sees true.
     */
    public void setMigrationIsFinished() {
        SportsSecureSharedPreferences.getInstance().edit().putBoolean(MIGRATION_FINISHED, true).commit();
    }

    public boolean isMigrationFinished() {
        return SportsSecureSharedPreferences.getInstance().getBoolean(MIGRATION_FINISHED, false);
    }

    public void setMigrationIsSkipped() {
        SportsSecureSharedPreferences.getInstance().edit().putBoolean(MIGRATION_SKIPPED, true).commit();
    }

    public boolean isMigrationSkipped() {
        return SportsSecureSharedPreferences.getInstance().getBoolean(MIGRATION_SKIPPED, false);
    }
}
