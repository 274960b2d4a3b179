package com.obsatro.restpackager.requests;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.obsatro.fitness.protobuf.http.settings.nano.Settingsprotobufs;
import com.obsatro.restpackager.exceptions.NoEndpointException;

/**
 * A PatchSettingsRequest will have parts of settings in them. So that we do not have to put
 * the whole settings and only patch what is relevant.
 */
public class PatchSettingsRequest extends UploadSettingsRequest {
    public static final String PROTO_FILE_NAME = "patchFtuSettings.bin";

    /**
     * The message is serialised once at construction, so later changes to it alter the extension
     * from getHttpMessage but not the bytes getProtoFile writes.
     */
    public PatchSettingsRequest(Settingsprotobufs.SettingsV1 settings) throws NoEndpointException, InvalidProtocolBufferNanoException {
        super(48, settings);
    }

    public PatchSettingsRequest(byte[] settingsV1) throws NoEndpointException, InvalidProtocolBufferNanoException {
        super(48, settingsV1);
    }

    @Override
    public String getFileName() {
        return PROTO_FILE_NAME;
    }
}
