package com.obsatro.restpackager.requests;

import com.obsatro.restpackager.EndpointManager;
import com.obsatro.restpackager.RequestPackager;
import com.obsatro.restpackager.exceptions.NoEndpointException;

/**
 * All these requests need to be done on the settings endpoint (endpoint type 6).
 */
abstract public class SettingsRequest extends RequestPackager {

    public SettingsRequest(int requestMethod, int messageTypeVersion) throws NoEndpointException {
        // Throws NoEndpointException until endpoint type 6 is known, so every settings request
        // fails at construction without it.
        super(requestMethod, messageTypeVersion, EndpointManager.INSTANCE.getEndpoint(6));
    }
}
