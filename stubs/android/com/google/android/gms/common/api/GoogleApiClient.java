/*
 * Stand-in for Google Play services' API client, which no registry serves. It
 * is a sign-in service: a client connects once the user is signed in, else it fails with
 * SIGN_IN_REQUIRED; an auto-managed client (the sign-in screen) signs in the account the device
 * has (the setting setDeviceAccount, which the host makes), or fails when it has none.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private static String sDeviceAccount;
    private static boolean sSignedIn;

    private final List<ConnectionCallbacks> mConnectionCallbacks;
    private final List<OnConnectionFailedListener> mFailedListeners;
    private boolean mConnected;

    private final boolean mAutoManage;

    private GoogleApiClient(Builder builder) {
        mConnectionCallbacks = builder.mConnectionCallbacks;
        mFailedListeners = builder.mFailedListeners;
        mAutoManage = builder.mAutoManage;
    }

    /**
     * The Google account the device holds, or null.
     */
    public static void setDeviceAccount(String account) {
        sDeviceAccount = account;
        sSignedIn = false;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            sSignedIn |= mAutoManage && sDeviceAccount != null;
            if (sSignedIn) {
                mConnected = true;
                for (ConnectionCallbacks callbacks : mConnectionCallbacks) {
                    callbacks.onConnected(null);
                }
            } else {
                for (OnConnectionFailedListener listener : mFailedListeners) {
                    listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                }
            }
        });
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void stopAutoManage(FragmentActivity activity) {
        // Only clears the flag, ignoring the activity and calling no listener, where Play services
        // also disconnect the client.
        mConnected = false;
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> mConnectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();
        private boolean mAutoManage;

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mConnectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            mAutoManage = true;
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(this);
            if (mAutoManage) {
                // Connects as soon as it is built, where Play services' auto-managed client
                // connects when the activity starts.
                client.connect();
            }
            return client;
        }
    }
}
