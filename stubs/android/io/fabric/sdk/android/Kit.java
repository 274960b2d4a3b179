/*
 * Stand-in for Fabric's SDK (io.fabric.sdk.android), which no registry serves: a kit is only
 * something handed to Fabric.with.
 */
package io.fabric.sdk.android;

/**
 * Empty here; Fabric's own Kit declares getIdentifier and getVersion.
 */
public abstract class Kit {
}
