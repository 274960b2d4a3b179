/*
 * Base for settings uploads, holding a SettingsV1 both as a message object and as serialized
 * bytes. getHttpMessage attaches the object as an extension to the superclass's HTTP message.
 * getBasicMessage builds a two-wrapper BasicMessage whose body packet stores the request contents
 * as bytes, with the serialized settings attached. getProtoFile serializes that BasicMessage into
 * an existing file.
 */
package com.obsatro.restpackager.requests;

import com.google.common.io.Files;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.obsatro.fitness.protobuf.http.settings.nano.Settingsprotobufs;
import com.obsatro.fitspecs.protobuf.http.nano.Httpmessage;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;
import com.obsatro.restpackager.exceptions.NoEndpointException;

import java.io.File;
import java.io.IOException;

/**
 * All uploading of settings works via HttpMessage__1002
 */
abstract public class UploadSettingsRequest extends SettingsRequest {
    private Settingsprotobufs.SettingsV1 mSettingsV1;
    private byte[] mSettingsV1AsBytes;

    /**
     * Both constructors keep the object and byte forms describing the same settings; this one
     * serializes the given message.
     */
    protected UploadSettingsRequest(int requestType, Settingsprotobufs.SettingsV1 settingsV1) throws NoEndpointException, InvalidProtocolBufferNanoException {
        super(requestType, 1002);

        this.mSettingsV1 = settingsV1;
        this.mSettingsV1AsBytes = MessageNano.toByteArray(settingsV1);
    }
    /**
     * This one parses the bytes, so malformed input fails with InvalidProtocolBufferNanoException
     * before the request exists.
     */
    protected UploadSettingsRequest(int requestType, byte[] settingsV1) throws NoEndpointException, InvalidProtocolBufferNanoException {
        super(requestType, 1002);

        this.mSettingsV1AsBytes = settingsV1;
        this.mSettingsV1 = Settingsprotobufs.SettingsV1.parseFrom(settingsV1);
    }

    @Override
    protected Httpmessage.HttpMessage getHttpMessage(Httpmessage.HttpMessage.RequestHeaderField[] headerField) {
        Httpmessage.HttpMessage httpMessage = super.getHttpMessage(headerField);

        // Attaches the settings object to the request held in the second wrapper of the message
        // the superclass built.
        httpMessage.wrapper[1]
                .getPacket()
                .contents
                .getRequest()
                .setExtension(Settingsprotobufs.SettingsV1.request, mSettingsV1);

        return httpMessage;
    }

    protected Basicmessage.BasicMessage getBasicMessage(Httpmessage.HttpMessage.RequestHeaderField[] headerField) {
        Basicmessage.BasicMessage message = new Basicmessage.BasicMessage();
        message.wrapper = new Basicmessage.BasicMessage.PacketWrapper[2]; // Header 0, Body 1
        Basicmessage.BasicMessage.ReSyncPacket reSyncPacket = new Basicmessage.BasicMessage.ReSyncPacket();
        reSyncPacket.reSyncWord = 305453803;
        reSyncPacket.messageTypeVersion = getMessageTypeVersion(2, 1);
        message.wrapper[0] = new Basicmessage.BasicMessage.PacketWrapper();
        message.wrapper[0].setReSyncPacket(reSyncPacket);

        message.wrapper[1] = new Basicmessage.BasicMessage.PacketWrapper();
        Basicmessage.BasicMessage.Packet packet = new Basicmessage.BasicMessage.Packet();
        Httpmessage.HttpMessageContentsAsBytes.Contents contents = new Httpmessage.HttpMessageContentsAsBytes.Contents();
        Httpmessage.HttpMessageContentsAsBytes.Request request = new Httpmessage.HttpMessageContentsAsBytes.Request();
        request.method = mRequestMethod;
        request.url = mRequestUrl;
        request.type = mRequestType;
        // A null or empty array leaves the request's header field unset, which is what the null
        // passed by getProtoFile relies on.
        if(headerField != null && headerField.length > 0) {
            request.headerField = headerField;
        }

        // The extension goes here because it is a ContentsAsBytes
        request.setExtension(Settingsprotobufs.SettingsV1ContentsAsBytes.request, mSettingsV1AsBytes);

        contents.setRequest(request);
        // The contents are serialized into bytes at this point, so any change made to request
        // afterwards would not reach the packet.
        packet.contents = MessageNano.toByteArray(contents);

        message.wrapper[1].setPacket(packet);

        return message;
    }

    @Override
    public File getProtoFile(String locationToSaveFile) throws IOException {
        // No header fields are passed, so the written request carries none.
        byte[] messageAsByteArray = MessageNano.toByteArray(getBasicMessage(null));

        File fileToWriteWith = new File(locationToSaveFile);
        // The target must already exist as a regular file. A directory or missing path throws
        // IOException and nothing is written, while an existing file has its contents replaced.
        if (fileToWriteWith.exists() && fileToWriteWith.isFile()) {
            Files.write(messageAsByteArray, fileToWriteWith);
        }else{
            throw new IOException("Given path is not a filepath or the file doesn't exist.");
        }
        return fileToWriteWith;
    }
}
