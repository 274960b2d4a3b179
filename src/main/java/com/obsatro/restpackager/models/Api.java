/*
 * Copies a decoded Apiversion.ApiVersion.Api message into a version number and its endpoints. The
 * endpoints are kept twice: as an array of every entry in message order, and as a map from
 * endpoint type to URL for lookups.
 */
package com.obsatro.restpackager.models;

import com.obsatro.fitspecs.protobuf.http.nano.Apiversion;

import java.util.HashMap;

/**
 * The Api gets its information from an Apiversion.ApiVersion.
 */
public class Api {

    private int mVersion;
    private HashMap<Integer, String> mEndpointMap;
    private Endpoint[] mEndpointList;

    public Api(
            Apiversion.ApiVersion.Api api)
    {
        // A message without a version yields -1.
        mVersion = (api.hasVersion) ? api.version : -1;
        mEndpointMap = new HashMap<>(api.endpoints.length);
        mEndpointList = new Endpoint[api.endpoints.length];
        for(int i = 0; i < api.endpoints.length; i++) {
            mEndpointList[i] = new Endpoint(api.endpoints[i].endpointType, api.endpoints[i].endpoint);
            // Entries without a type stay only in the array. A repeated type keeps its last URL in
            // the map, and getEndpointForType returns null for any type that was never mapped.
            if(api.endpoints[i].hasEndpointType) {
                mEndpointMap.put(api.endpoints[i].endpointType, api.endpoints[i].endpoint);
            }
        }
    }

    public int getVersion() {
        return mVersion;
    }

    public String getEndpointForType(int endpointType) {
        return mEndpointMap.get(endpointType);
    }

    public Endpoint[] getEndpointList() {
        return mEndpointList;
    }
}
