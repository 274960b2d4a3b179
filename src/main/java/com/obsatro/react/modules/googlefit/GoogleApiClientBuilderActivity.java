/*
 * Hosts a short-lived GoogleApiClient connection whose only outcome is to tell GoogleFitHandler
 * whether authorization succeeded. onResume builds the client from GoogleFitHandler's builder with
 * enableAutoManage, which ties connecting to this activity's lifecycle. onConnected reports
 * success and onConnectionFailed reports failure, and either one finishes the activity. onDestroy
 * releases the auto-managed client.
 */
package com.obsatro.react.modules.googlefit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.obsatro.daemonlibrary.logger.DaemonLogger;

/**
 * Empty activity used to create a GoogleApiClient
 */

public class GoogleApiClientBuilderActivity extends AppCompatActivity {

    private static final String TAG = "GoogleFitApiClientBA";

    private GoogleApiClient mGoogleApiClient;

    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle connectionHint) {
            DaemonLogger.logP(TAG, "Connected to Google API");

            GoogleFitHandler.notifySuccessfulAuthorization();
            finish();
        }

        @Override
        public void onConnectionSuspended(int cause) {
            DaemonLogger.logP(TAG, "Connection to Google API suspended");
        }
    };

    private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult result) {
            DaemonLogger.logP(TAG, "Connection failed. Cause: " + result.toString());
            // Clearing the client here means onDestroy later finds it null and only logs.
            mGoogleApiClient = null;
            GoogleFitHandler.notifyFailedAuthorization();
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run more than once, for example after returning from a resolution dialog.
        // Enabling auto-manage a second time for the same activity throws, so the existing client
        // is kept.
        if (null != mGoogleApiClient) {
            DaemonLogger.logD(TAG, "Google API client already created");
            return;
        }
        DaemonLogger.logD(TAG, "Build Google API client");
        mGoogleApiClient = GoogleFitHandler.getGoogleApiClientBuilder(this)
                .addConnectionCallbacks(connectionCallbacks).enableAutoManage(this, connectionFailedListener).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAutoManage();
    }

    private void stopAutoManage() {
        DaemonLogger.logD(TAG, "Stop auto manage");
        if (null == mGoogleApiClient) {
            DaemonLogger.logP(TAG, "Can't stop auto manage, Google API client is null");
            return;
        }
        // Releases the lifecycle binding made by enableAutoManage, and the field is cleared so
        // nothing reuses the client.
        mGoogleApiClient.stopAutoManage(this);
        mGoogleApiClient = null;
        DaemonLogger.logD(TAG, "Auto manage stopped");
    }

}
