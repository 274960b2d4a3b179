/*
 * Holds a process-wide map from endpoint type number to endpoint string, filled from an Endpoint
 * array and read back by type. initialize discards the old map before filling it. update merges
 * into the existing map, creating it if needed, and clears the flag that markOutdated sets.
 */
package com.obsatro.restpackager;

import androidx.annotation.Nullable;

import com.obsatro.restpackager.exceptions.NoEndpointException;
import com.obsatro.restpackager.models.Endpoint;

import java.util.concurrent.ConcurrentHashMap;

public enum EndpointManager {
    INSTANCE;

    private static String TAG = "EndpointManager";

    private ConcurrentHashMap<Integer, String> mEndpointMap;
    private boolean mOutDated;

    public boolean isInitialized() {
        return mEndpointMap != null;
    }

    public void destroy() {
        if (mEndpointMap != null) {
            mEndpointMap.clear();
            mEndpointMap = null;
            mOutDated = false;
        }
    }

    public void initialize(Endpoint[] endpoints) {
        destroy();
        update(endpoints);
    }

    /**
     * Later entries overwrite earlier ones with the same type. A null endpoint string makes
     * ConcurrentHashMap.put throw NullPointerException.
     */
    public void update(Endpoint[] endpoints) {
        if (!isInitialized()) {
            mEndpointMap = new ConcurrentHashMap<Integer, String>(endpoints.length);
        }
        for (int i = 0; i < endpoints.length; i++) {
            mEndpointMap.put(endpoints[i].getType(), endpoints[i].getEndpoint());
        }
        mOutDated = false;
    }

    public boolean isOutDated() {
        return mOutDated;
    }

    public void markOutdated() {
        mOutDated = true;
    }

    @Nullable
    public String getEndpoint(int type) throws NoEndpointException {
        String endpoint = null;

        if (mEndpointMap == null) {
            throw new NoEndpointException();
        }
        endpoint = mEndpointMap.get(type);

        return endpoint;
    }
}
