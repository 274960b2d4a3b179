package com.obsatro.restpackager.events;

import com.obsatro.restpackager.responses.ApiVersionResponse;

import java.io.File;
import java.io.IOException;

/**
 * This is fired when the app receives its API Version .bin file.
 */
public class ApiVersionReceivedEvent {
    private ApiVersionResponse mApiVersionResponse;

    /**
     * Constructor which tries to build the api version response from the bin file.
     *
     * @param file File object with the bin we requested from the device.
     */
    public ApiVersionReceivedEvent(File file) throws IOException {
        this.mApiVersionResponse = new ApiVersionResponse(file);
    }

    public ApiVersionResponse getApiVersionResponse() {
        return mApiVersionResponse;
    }
}
