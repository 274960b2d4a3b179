/*
 * Packages a request for endpoint type 10 whose URL carries the
 * generateActivityTrackingBuckets=true query, and saves it under a fixed file name through the
 * shared simple proto file path.
 */
package com.obsatro.restpackager.requests;

import com.obsatro.restpackager.EndpointManager;
import com.obsatro.restpackager.RequestPackager;
import com.obsatro.restpackager.exceptions.NoEndpointException;
import com.obsatro.util.StringHelper;

import java.io.File;
import java.io.IOException;

/**
 * The ActivityTrackingRequest relies on the endpoint type 10.
 */
public class ActivityTrackingRequest extends RequestPackager {
    public static final String PROTO_FILE_NAME = "activityTracking.bin";
    public static final String GENERATE_FILES_QUERY = "?generateActivityTrackingBuckets=true";

    public ActivityTrackingRequest() throws NoEndpointException {
        // Endpoint type 10 is looked up at construction time, so this request can only be built
        // once endpoints are available.
        super(1, 1006, EndpointManager.INSTANCE.getEndpoint(10));

        // Runs after super(), so the query extends the URL the superclass stored rather than being
        // overwritten by it.
        mRequestUrl = StringHelper.join(mRequestUrl, GENERATE_FILES_QUERY);
    }

    @Override
    public File getProtoFile(String locationToSaveFile) throws IOException {
        return super.getSimpleProtoFile(locationToSaveFile);
    }

    @Override
    public String getFileName() {
        return PROTO_FILE_NAME;
    }
}
