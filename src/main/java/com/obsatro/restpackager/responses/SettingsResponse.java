/*
 * Parses a settings REST response into two views of the same SettingsV1 extension: the decoded
 * message from the base class's mResponse, and its raw bytes from a second parse of the whole
 * input as HttpMessageContentsAsBytes. The byte form is taken from the packet in the second
 * wrapper entry, so the input has to carry at least two wrappers.
 */
package com.obsatro.restpackager.responses;

import com.google.common.io.Files;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.obsatro.fitness.protobuf.http.settings.nano.Settingsprotobufs;
import com.obsatro.fitspecs.protobuf.http.nano.Httpmessage;
import com.obsatro.restpackager.GenericRestResponse;

import java.io.File;
import java.io.IOException;

public class SettingsResponse extends GenericRestResponse{
    private Settingsprotobufs.SettingsV1 mSettingsV1;
    private byte[] settingData;

    public SettingsResponse(File file) throws IOException{
        this(Files.toByteArray(file));
    }

    public SettingsResponse(byte[] data) throws InvalidProtocolBufferNanoException {
        super(data);
        mSettingsV1 = mResponse.getExtension(Settingsprotobufs.SettingsV1.response);
        Httpmessage.HttpMessageContentsAsBytes message = Httpmessage.HttpMessageContentsAsBytes.parseFrom(data);
        byte[] settingData = message.wrapper[1].getPacket().contents.getResponse()
                .getExtension(Settingsprotobufs.SettingsV1ContentsAsBytes.response);
        this.settingData = settingData;
        // This check runs only after both parses, so a parse error or a missing second wrapper
        // surfaces before this message does.
        if(mSettingsV1 == null) {
            throw new IllegalArgumentException("Data is not a complete Setting response.");
        }
    }

    public Settingsprotobufs.SettingsV1 getSettings(){
        return mSettingsV1;
    }

    public byte[] getSettingData(){return settingData;}

}
