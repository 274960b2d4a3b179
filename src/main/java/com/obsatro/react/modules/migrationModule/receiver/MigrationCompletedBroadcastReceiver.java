/*
 * Turns a migration-completed broadcast into a callback. onReceive reads the boolean extra named
 * by IS_MIGRATION_SUCCESSFUL_PARAM and calls onSuccess when it is true, or onFailure otherwise.
 */
package com.obsatro.react.modules.migrationModule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A class to listen to the completed migration.
 */
public class MigrationCompletedBroadcastReceiver extends BroadcastReceiver {
    private String IS_MIGRATION_SUCCESSFUL_PARAM = "isMigrationSuccessful";

    MigrationCompletedCallback mMigrationCompletedCallback;

    public interface MigrationCompletedCallback {
        void onSuccess();
        void onFailure();
    }

    public MigrationCompletedBroadcastReceiver(final MigrationCompletedCallback migrationCompletedCallback){
        mMigrationCompletedCallback = migrationCompletedCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to false, so a broadcast without it is reported as a failure.
        boolean isSuccessful = intent.getBooleanExtra(IS_MIGRATION_SUCCESSFUL_PARAM, false);
        // With a null callback the broadcast is still read, but nothing is called.
        if (mMigrationCompletedCallback != null) {
            if (isSuccessful) {
                mMigrationCompletedCallback.onSuccess();
            } else {
                mMigrationCompletedCallback.onFailure();
            }
        }
    }
}
