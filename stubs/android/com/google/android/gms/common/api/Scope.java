/*
 * Stand-in for Google Play services' OAuth scope, which no registry serves.
 */
package com.google.android.gms.common.api;

public final class Scope {
    /**
     * The URI is dropped, so unlike Play services' Scope this object carries nothing.
     */
    public Scope(String scopeUri) {
    }
}
