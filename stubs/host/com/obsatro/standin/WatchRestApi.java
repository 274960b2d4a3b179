/*
 * Stand-in for the REST API a watch serves over its proto files (part of the watch stand-in): the
 * API version with its endpoints, the settings it keeps (GET, PUT and PATCH), and the generation
 * of activity-tracking files. Requests and responses are the app's own protobuf-nano messages.
 */
package com.obsatro.standin;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.obsatro.fitness.protobuf.http.settings.nano.Settingsprotobufs;
import com.obsatro.fitspecs.protobuf.http.nano.Apiversion;
import com.obsatro.fitspecs.protobuf.http.nano.Httpmessage;
import com.obsatro.fitspecs.protobuf.http.nano.Httptypes;
import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

public class WatchRestApi implements WatchStandIn.RestResponder {

    private static final int TYPE_API_VERSION = 150;
    private static final String SETTINGS = "/settings";
    private static final String ACTIVITY_TRACKING = "/activitytracking";
    private static final int METHOD_GET = 0x01;
    private static final int METHOD_PUT = 0x10;
    private static final int METHOD_PATCH = 0x30;

    private Settingsprotobufs.SettingsV1 mSettings = new Settingsprotobufs.SettingsV1();

    /**
     * Starts with the watch's system settings: notifications off, all-day heart rate on, gesture
     * detection off, worn on the left wrist.
     */
    public WatchRestApi() {
        mSettings.system = new Settingsprotobufs.SettingsV1.System();
        mSettings.system.hasPhoneNotificationsEnabled = true;
        mSettings.system.allDayHrEnabled = true;
        mSettings.system.hasAllDayHrEnabled = true;
        mSettings.system.hasGestureDetectionEnabled = true;
        mSettings.system.wristSide = Settingsprotobufs.SettingsV1.WRIST_SIDE_TYPE_LEFT;
        mSettings.system.hasWristSide = true;
    }

    public synchronized Settingsprotobufs.SettingsV1 getSettings() {
        return mSettings;
    }

    @Override
    public synchronized byte[] respond(WatchStandIn watch, byte[] requestFile) {
        Httpmessage.HttpMessage.Request request;
        try {
            request = Httpmessage.HttpMessage.parseFrom(requestFile).wrapper[1].getPacket().contents.getRequest();
        } catch (InvalidProtocolBufferNanoException | RuntimeException e) {
            return response(400, null);
        }
        Httpmessage.HttpMessage.Response response = new Httpmessage.HttpMessage.Response();
        if (request.type == TYPE_API_VERSION) {
            response.setExtension(Apiversion.ApiVersion.response, apiVersion(watch));
            return response(200, response);
        }
        // Other requests are routed by the path of the endpoint they name, as a web server would.
        String path = request.url == null ? "" : request.url.split("\\?")[0];
        switch (path) {
            case SETTINGS:
                if (request.method == METHOD_PUT) {
                    mSettings = request.getExtension(Settingsprotobufs.SettingsV1.request);
                } else if (request.method == METHOD_PATCH) {
                    try {
                        mSettings = Settingsprotobufs.SettingsV1.parseFrom(concat(MessageNano.toByteArray(mSettings),
                                MessageNano.toByteArray(request.getExtension(Settingsprotobufs.SettingsV1.request))));
                    } catch (InvalidProtocolBufferNanoException e) {
                        return response(400, null);
                    }
                } else if (request.method != METHOD_GET) {
                    return response(405, null);
                }
                response.setExtension(Settingsprotobufs.SettingsV1.response, mSettings);
                return response(200, response);
            case ACTIVITY_TRACKING:
                return response(200, response);
            default:
                return response(404, response);
        }
    }

    private static Apiversion.ApiVersion apiVersion(WatchStandIn watch) {
        Apiversion.ApiVersion apiVersion = new Apiversion.ApiVersion();
        apiVersion.deviceInfo = new Sportcommon.DeviceInfo();
        apiVersion.deviceInfo.serialNumber = watch.getSerial();
        apiVersion.deviceInfo.hasSerialNumber = true;
        apiVersion.deviceInfo.firmwareVer = new Sportcommon.FirmwareVer();
        apiVersion.deviceInfo.firmwareVer.build = new Sportcommon.FirmwareBuild();
        apiVersion.api = new Apiversion.ApiVersion.Api();
        apiVersion.api.version = 1;
        apiVersion.api.hasVersion = true;
        apiVersion.api.endpoints = new Httptypes.HttpTypes.Endpoint[]{endpoint(6, SETTINGS), endpoint(10, ACTIVITY_TRACKING)};
        return apiVersion;
    }

    private static Httptypes.HttpTypes.Endpoint endpoint(int type, String path) {
        Httptypes.HttpTypes.Endpoint endpoint = new Httptypes.HttpTypes.Endpoint();
        endpoint.endpointType = type;
        endpoint.hasEndpointType = true;
        endpoint.endpoint = path;
        endpoint.hasEndpoint = true;
        return endpoint;
    }

    private static byte[] response(int status, Httpmessage.HttpMessage.Response response) {
        if (response == null) {
            response = new Httpmessage.HttpMessage.Response();
        }
        response.status = status;
        response.hasStatus = true;
        Httpmessage.HttpMessage message = new Httpmessage.HttpMessage();
        message.wrapper = new Httpmessage.HttpMessage.PacketWrapper[2];
        message.wrapper[0] = new Httpmessage.HttpMessage.PacketWrapper();
        message.wrapper[0].setReSyncPacket(new com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage.BasicMessage.ReSyncPacket());
        message.wrapper[1] = new Httpmessage.HttpMessage.PacketWrapper();
        Httpmessage.HttpMessage.Packet packet = new Httpmessage.HttpMessage.Packet();
        packet.contents = new Httpmessage.HttpMessage.Contents();
        packet.contents.setResponse(response);
        message.wrapper[1].setPacket(packet);
        return MessageNano.toByteArray(message);
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] both = new byte[first.length + second.length];
        java.lang.System.arraycopy(first, 0, both, 0, first.length);
        java.lang.System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }
}
