/*
 * Stand-in for Google Play services' result callback, which no registry serves.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
