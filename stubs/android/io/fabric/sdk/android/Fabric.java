/*
 * Stand-in for Fabric's SDK (io.fabric.sdk.android), which no registry serves: it records that
 * it was started with its kits and reports nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private static Fabric sInstance;

    private final Kit[] mKits;

    private Fabric(Kit[] kits) {
        mKits = kits;
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }

    /**
     * Starts no kit here; it only records the instance and logs the kit count, and a later call
     * replaces it.
     */
    public static Fabric with(Fabric fabric) {
        sInstance = fabric;
        Log.i("Fabric", "Initialized with " + fabric.mKits.length + " kits");
        return fabric;
    }

    public static class Builder {
        private Kit[] mKits = new Kit[0];

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            mKits = kits;
            return this;
        }

        public Fabric build() {
            return new Fabric(mKits);
        }
    }
}
