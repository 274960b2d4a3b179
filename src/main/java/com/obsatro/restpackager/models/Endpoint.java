package com.obsatro.restpackager.models;

/**
 * Every endpoint type has an endpoint, which is returned in a
 * {@link com.obsatro.restpackager.events.ApiVersionReceivedEvent}  or
 * from an {@link com.obsatro.restpackager.requests.ApiVersionRequest}
 *
 */
public class Endpoint {
    private int mType = -1;
    private String mEndpoint = "empty";

    /**
     * Stores both values as given; a null endpoint stays null.
     */
    public Endpoint(int endpointType, String endpoint) {
        this.mType = endpointType;
        this.mEndpoint = endpoint;
    }

    public int getType() {
        return mType;
    }

    public String getEndpoint() {
        return mEndpoint;
    }
}
