/*
 * Builds a settings-endpoint request with method 1 and message type version 99, and writes it
 * through the shared simple proto file path under getAllSettings.bin.
 */
package com.obsatro.restpackager.requests;

import com.obsatro.restpackager.exceptions.NoEndpointException;

import java.io.File;
import java.io.IOException;

/**
 * The GetAllSettingsRequest is a get request over the settings endpoint.
 */
public class GetAllSettingsRequest extends SettingsRequest {
    public static final String PROTO_FILE_NAME = "getAllSettings.bin";

    public GetAllSettingsRequest() throws NoEndpointException {
        super(1, 99);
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
