/*
 * Parses a protobuf nano REST response, given as raw bytes or as a whole file read into memory,
 * and exposes its ApiVersion extension as an Api model and a DeviceInformation model. The base
 * class parses the bytes into mResponse first. The constructor then pulls the extension from it
 * and builds both models once, so the getters only return them.
 */
package com.obsatro.restpackager.responses;

import com.google.common.io.Files;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.obsatro.fitspecs.protobuf.http.nano.Apiversion;
import com.obsatro.restpackager.GenericRestResponse;
import com.obsatro.restpackager.models.Api;
import com.obsatro.restpackager.models.DeviceInformation;

import java.io.File;
import java.io.IOException;

/**
 * Model for Api versions response rest message
 */

public class ApiVersionResponse extends GenericRestResponse {

    /** Link to Api model. */
    private Api mApi;

    /** DeviceInformation details. */
    private DeviceInformation mDeviceInformation;

    public ApiVersionResponse(File file) throws IOException {
        this(Files.toByteArray(file));
    }

    public ApiVersionResponse(byte[] data) throws InvalidProtocolBufferNanoException {
        super(data);

        // Throws when the parsed response carries no ApiVersion extension, so a constructed object
        // holds both models.
        Apiversion.ApiVersion fmt = mResponse.getExtension(Apiversion.ApiVersion.response);
        if(fmt == null) {
            throw new IllegalArgumentException("Data is not a complete ApiVersion response.");
        }

        mDeviceInformation = new DeviceInformation(fmt.deviceInfo);
        mApi = new Api(fmt.api);
    }

    public Api getApi() {
        return mApi;
    }

    public DeviceInformation getDeviceInformation() {
        return mDeviceInformation;
    }
}
