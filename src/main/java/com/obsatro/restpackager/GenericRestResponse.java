/*
 * Parses a serialized HttpMessage and keeps the response from its second wrapper, together with
 * that response's status code. Parse errors surface as InvalidProtocolBufferNanoException. A
 * message that parses but lacks exactly two wrappers, a packet, contents or a response is rejected
 * with IllegalArgumentException, so a constructed object holds a non-null response.
 */
package com.obsatro.restpackager;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.obsatro.fitspecs.protobuf.http.nano.Httpmessage;

public class GenericRestResponse {
    protected final Httpmessage.HttpMessage.Response mResponse;
    protected int mResponseCode;

    public GenericRestResponse(byte[] payload) throws InvalidProtocolBufferNanoException {
        mResponseCode = -1;

        Httpmessage.HttpMessage httpWrapper = Httpmessage.HttpMessage.parseFrom(payload);
        if (httpWrapper.wrapper == null || httpWrapper.wrapper.length != 2 || httpWrapper.wrapper[1].getPacket() == null || httpWrapper.wrapper[1].getPacket().contents == null || httpWrapper.wrapper[1].getPacket().contents.getResponse() == null) {
            throw new IllegalArgumentException("Data is not a complete REST response.");
        }

        mResponse = httpWrapper.wrapper[1].getPacket().contents.getResponse();
        mResponseCode = mResponse.status;
    }

    public Httpmessage.HttpMessage.Response getResponse() {
        return mResponse;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
