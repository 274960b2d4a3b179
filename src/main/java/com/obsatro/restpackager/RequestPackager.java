/*
 * Abstract base for building REST requests as HttpMessage protocol buffers. A subclass picks a
 * method code, a request type code and a URL, and supplies the file name and file producer.
 * getHttpMessage assembles a two-wrapper message: a resync packet first, then the request packet,
 * the layout GenericRestResponse expects for responses. getSimpleProtoFile serializes that
 * message, without headers, into an existing file.
 */
package com.obsatro.restpackager;

import com.google.common.io.Files;
import com.google.protobuf.nano.MessageNano;
import com.obsatro.fitspecs.protobuf.http.nano.Httpmessage;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;
import com.obsatro.restpackager.exceptions.NoEndpointException;

import java.io.File;
import java.io.IOException;

public abstract class RequestPackager {
    public static String TAG = "RequestPackager";

    //---
    public static final int REQUEST_TYPE_UNKNOWN = 0;
    public static final int REQUEST_TYPE_API_VERSION = 150;
    public static final int REQUEST_TYPE_V1_FIRMWARE = 1000;
    public static final int REQUEST_TYPE_V1_LICENSE = 1001;
    public static final int REQUEST_TYPE_V1_SETTINGS = 1002;
    public static final int REQUEST_TYPE_V1_STEPCOUNTING = 1003;
    public static final int REQUEST_TYPE_V1_LIFEQ = 1004;
    public static final int REQUEST_TYPE_V1_PREFERENCES = 1005;
    public static final int REQUEST_TYPE_V1_ACTIVITYTRACKING = 1006;

    public static final int REQUEST_TYPE_EMPTY = 99;

    public static final int REQUEST_METHOD_UNKNOWN = 0;
    public static final int REQUEST_METHOD_GET = 0x01;
    public static final int REQUEST_METHOD_PUT = 0x10;
    public static final int REQUEST_METHOD_POST = 0x20;
    public static final int REQUEST_METHOD_PATCH = 0x30;
    //---

    protected int mRequestMethod = REQUEST_METHOD_UNKNOWN;
    protected int mRequestType = REQUEST_TYPE_UNKNOWN;
    protected String mRequestUrl;

    /**
     * The URL comes from getRequestUrl(), which a subclass may override. Unlike the public
     * constructor, this path makes no null or empty check.
     */
    protected RequestPackager(int requestMethod, int requestType) {
        mRequestMethod = requestMethod;
        mRequestType = requestType;
        mRequestUrl = getRequestUrl();
    }

    /**
     * A null or empty URL fails with NoEndpointException, so no instance is created with a missing
     * URL.
     */
    public RequestPackager(int requestMethod, int requestType, String requestUrl) throws NoEndpointException {
        mRequestMethod = requestMethod;
        mRequestType = requestType;
        if (requestUrl == null || requestUrl.isEmpty()) {
            throw new NoEndpointException();
        }
        mRequestUrl = requestUrl;
    }


    public int getRequestMethod() {
        return mRequestMethod;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }


    abstract public String getFileName();

    abstract public File getProtoFile(String path) throws IOException;


    protected Httpmessage.HttpMessage getHttpMessage(Httpmessage.HttpMessage.RequestHeaderField[] requestHeaderFields) {
        Httpmessage.HttpMessage httpMessage = new Httpmessage.HttpMessage();

        // Index 0 holds the resync packet and index 1 the request packet; GenericRestResponse
        // reads the response from index 1.
        httpMessage.wrapper = new Httpmessage.HttpMessage.PacketWrapper[2];

        Basicmessage.BasicMessage.ReSyncPacket reSyncPacket = new Basicmessage.BasicMessage.ReSyncPacket();
        reSyncPacket.reSyncWord = 305453803;
        // Version 2.1 packs to 131328; see getMessageTypeVersion.
        reSyncPacket.messageTypeVersion = getMessageTypeVersion(2, 1);

        httpMessage.wrapper[0] = new Httpmessage.HttpMessage.PacketWrapper();
        httpMessage.wrapper[0].setReSyncPacket(reSyncPacket);

        httpMessage.wrapper[1] = new Httpmessage.HttpMessage.PacketWrapper();

        Httpmessage.HttpMessage.Packet packet = new Httpmessage.HttpMessage.Packet();
        packet.contents = new Httpmessage.HttpMessage.Contents();

        Httpmessage.HttpMessage.Request request = new Httpmessage.HttpMessage.Request();
        request.method = mRequestMethod;
        request.url = mRequestUrl;
        request.type = mRequestType;
        // A null or empty header array leaves headerField at its generated default rather than
        // setting an empty array.
        if (requestHeaderFields != null && requestHeaderFields.length > 0) {
            request.headerField = requestHeaderFields;
        }

        packet.contents.setRequest(request);

        httpMessage.wrapper[1].setPacket(packet);

        return httpMessage;
    }

    protected File getSimpleProtoFile(String path) throws IOException {
        byte[] output = MessageNano.toByteArray(getHttpMessage(null));

        File file = new File(path);
        // The file must already exist, and its contents are overwritten. A missing path or a
        // directory throws IOException instead.
        if (file.exists() && file.isFile()) {
            Files.write(output, file);
            return file;
        }

        throw new IOException("Given path is not a filepath or the file doesn't exist.");
    }


    /**
     * Packs major into bits 16 and up and minor into bits 8 to 15, leaving the low byte zero. For
     * (2, 1) this gives 131072 + 256 = 131328. A minor of 256 or more carries into the major bits.
     */
    public static int getMessageTypeVersion(int major, int minor) {
        return (major << 16) + (minor << 8);
    }
}
