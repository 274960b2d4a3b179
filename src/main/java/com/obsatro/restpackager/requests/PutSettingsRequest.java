package com.obsatro.restpackager.requests;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.obsatro.restpackager.exceptions.NoEndpointException;

/**
 * When you PUT some settings, then you will pass in an entire settings file.
 *
 */
public class PutSettingsRequest extends UploadSettingsRequest {
    public static final String PROTO_FILE_NAME = "putFtuSettings.bin";

    /**
     * Only a byte form exists; the bytes must parse as SettingsV1 or this throws.
     */
    public PutSettingsRequest(byte[] settings) throws NoEndpointException, InvalidProtocolBufferNanoException {
        super(16, settings);
    }

    @Override
    public String getFileName() {
        return PROTO_FILE_NAME;
    }
}
