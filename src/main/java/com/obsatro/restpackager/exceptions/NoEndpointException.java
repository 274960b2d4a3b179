package com.obsatro.restpackager.exceptions;

/**
 * This is thrown when we try to do a request to the RequestServer but there is
 * no endpoint available in the EndpointManager, which itself should be retrieved via the
 * {@link com.obsatro.restpackager.requests.ApiVersionRequest} or through a {@link com.obsatro.restpackager.events.ApiVersionReceivedEvent}
 */
public class NoEndpointException extends Exception {
    /**
     * Requests that look up their endpoint throw this; ApiVersionRequest uses a fixed path
     * instead.
     */
    public NoEndpointException() {
        super("The endpoint for the request cannot be null or empty.");
    }
}
