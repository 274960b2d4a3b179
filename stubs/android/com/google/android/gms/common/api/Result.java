/*
 * Stand-in for Google Play services' call results, which no registry serves.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
