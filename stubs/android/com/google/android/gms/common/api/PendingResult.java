/*
 * Stand-in for Google Play services' pending result, which no registry serves:
 * the result is known when it is made and is handed to the callback on the main looper.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R extends Result> {

    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(mResult));
    }

    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        // The time limit is ignored, unlike Play services, which can time out.
        setResultCallback(callback);
    }
}
