package com.obsatro.restpackager.requests;

import com.obsatro.restpackager.RequestPackager;

import java.io.File;
import java.io.IOException;

/**
 * If you want to get your endpoints you've received from the RequestServer then you
 * will need to make an Api Version Request, which gives you an {@link com.obsatro.restpackager.events.ApiVersionReceivedEvent}.
 */
public class ApiVersionRequest extends RequestPackager {
    public static final String PROTO_FILE_NAME = "apiver.bin";
    public static final String END_POINT = "/api/version";
    private static final int MESSAGE_TYPE_VERSION = 150;

    public ApiVersionRequest() {
        // No endpoint is looked up, so this request works before any endpoints are known and never
        // throws NoEndpointException.
        super(1, MESSAGE_TYPE_VERSION);
    }

    @Override
    public File getProtoFile(String locationToSaveFile) throws IOException {
        return super.getSimpleProtoFile(locationToSaveFile);
    }

    @Override
    public String getFileName() {
        return PROTO_FILE_NAME;
    }

    /**
     * Fixed path, because this request is how the endpoints are fetched.
     */
    @Override
    public String getRequestUrl() {
        return END_POINT;
    }
}
