/*
 * Stand-in for the vendor's web server, which can't be had: a small HTTP server on 127.0.0.1 that
 * does the work the app asks of it. Its config lists its own URLs; it serves the ephemeris and
 * firmware files held in its folder, stores uploaded activities and answers their processing poll
 * from what it stored, answers manifest uploads with the files it holds in manifest/, merges the
 * settings posted to it and answers with them, issues device tokens, and answers share-link
 * requests with links to what it stored. It also
 * takes the activity-tracking and weight uploads of the Google Fit export (/tracking, /weight).
 */
package com.obsatro.standin;

import com.google.gson.Gson;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;
import com.obsatro.restpackager.RestHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SportsWebServer {

    private static final Map<String, String> PATHS = new LinkedHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        PATHS.put("self", "/service/config/config.json");
        PATHS.put("service:ephemeris", "/service/ephemeris?days={DAYS}");
        PATHS.put("service:activity_index", "/service/activity?auth=true");
        PATHS.put("service:firmware", "/service/firmware/{PRODUCT_ID}/latest.xml");
        PATHS.put("service:manifest_upload", "/service/manifest");
        PATHS.put("service:golf_manifest_upload", "/service/golf_manifest");
        PATHS.put("service:auth_user", "/service/auth/user");
        PATHS.put("service:activity_upload", "/service/activity/upload");
        PATHS.put("service:setting_sync", "/service/settings/{MUID}?rtc={DEVICE_RTC}");
        PATHS.put("service:device_token", "/service/device_token");
    }

    private final File mFolder;
    private final HttpServer mServer;
    private final Map<String, Object> mConfigEntries = new LinkedHashMap<>();
    private int mUploads;

    /**
     * Serves the files of the folder (ephemeris.bin, firmware/<product>/latest.xml,
     * manifest/<identifier>.bin)
     * and keeps what is posted to it in the folder.
     */
    public SportsWebServer(File folder) throws IOException {
        mFolder = folder;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public String getConfigUrl() {
        return getUrl() + PATHS.get("self");
    }

    /**
     * An entry the config holds beside the URLs, such as "info:app_upgrade".
     */
    public void putConfigEntry(String key, Object value) {
        mConfigEntries.put(key, value);
    }

    public File getFolder() {
        return mFolder;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (path.equals(PATHS.get("self"))) {
                Map<String, Object> config = new LinkedHashMap<>();
                PATHS.forEach((key, value) -> config.put(key, getUrl() + value));
                config.putAll(mConfigEntries);
                send(exchange, 200, new Gson().toJson(config).getBytes(StandardCharsets.UTF_8), null);
            } else if (method.equals("POST") && path.equals("/service/activity/upload")) {
                String id;
                synchronized (this) {
                    id = Integer.toString(++mUploads);
                }
                File upload = new File(mFolder, "uploads/" + id + ".bin");
                store(exchange, upload);
                Files.write(new File(mFolder, "uploads/" + id + ".query").toPath(),
                        String.valueOf(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
                exchange.getResponseHeaders().add("Location", getUrl() + "/service/activity/status/" + id);
                send(exchange, 201, new byte[0], null);
            } else if (path.startsWith("/service/activity/status/")) {
                File upload = new File(mFolder, "uploads/" + path.substring(path.lastIndexOf('/') + 1) + ".bin");
                if (upload.isFile()) {
                    send(exchange, 200, "{\"activityProcessingState\":\"FINISHED\",\"activityProcessingStatus\":\"SUCCESS\"}"
                            .getBytes(StandardCharsets.UTF_8), null);
                } else {
                    send(exchange, 404, new byte[0], null);
                }
            } else if (method.equals("POST") && path.startsWith("/service/settings/")) {
                // The settings posted are merged into those kept for the user (protobuf fields
                // merge when their encodings are joined) and the merged settings are answered.
                File settings = new File(mFolder, "settings/" + path.substring(path.lastIndexOf('/') + 1) + ".bin");
                byte[] posted;
                try {
                    posted = Basicmessage.BasicMessage.parseFrom(exchange.getRequestBody().readAllBytes()).wrapper[1].getPacket().contents;
                } catch (InvalidProtocolBufferNanoException | RuntimeException e) {
                    send(exchange, 400, new byte[0], null);
                    return;
                }
                settings.getParentFile().mkdirs();
                ByteArrayOutputStream merged = new ByteArrayOutputStream();
                if (settings.isFile()) {
                    merged.write(Files.readAllBytes(settings.toPath()));
                }
                merged.write(posted);
                Files.write(settings.toPath(), merged.toByteArray());
                send(exchange, 200, MessageNano.toByteArray(RestHandler.wrapSettings(merged.toByteArray())), null);
            } else if (method.equals("POST") && (path.equals(PATHS.get("service:manifest_upload"))
                    || path.equals(PATHS.get("service:golf_manifest_upload")))) {
                // The manifest is kept; the answer lists each file held in manifest/ (named by its
                // identifier) for the app to download.
                String id;
                synchronized (this) {
                    id = Integer.toString(++mUploads);
                }
                store(exchange, new File(mFolder, "manifests/" + id + ".bin"));
                List<Map<String, Object>> files = new ArrayList<>();
                File[] held = new File(mFolder, "manifest").listFiles();
                for (File file : held == null ? new File[0] : held) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("fileIdentifier", Integer.parseInt(file.getName().replaceFirst("\\..*", "")));
                    entry.put("action", "DOWNLOAD");
                    entry.put("url", getUrl() + "/service/manifest/" + file.getName());
                    files.add(entry);
                }
                send(exchange, 200, new Gson().toJson(Map.of("files", files)).getBytes(StandardCharsets.UTF_8), "application/json");
            } else if (method.equals("POST") && path.contains("/share/")) {
                String id;
                synchronized (this) {
                    id = Integer.toString(++mUploads);
                }
                String link = getUrl() + "/shared/" + id + path.substring(path.lastIndexOf('/'));
                store(exchange, new File(mFolder, "shared/" + id + ".link"));
                exchange.getResponseHeaders().add("Location", link);
                Map<String, String> answer = new LinkedHashMap<>();
                answer.put("url", link);
                answer.put("hashtags", "sports");
                send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json");
            } else if (method.equals("POST") && (path.equals("/tracking") || path.equals("/weight"))) {
                String id;
                synchronized (this) {
                    id = Integer.toString(++mUploads);
                }
                store(exchange, new File(mFolder, path.substring(1) + "/" + id + ".bin"));
                send(exchange, 200, new byte[0], null);
            } else if (path.equals(PATHS.get("service:device_token"))) {
                // A new token, secret and authorisation for the device, as "token:secret:auth".
                // They are 8 characters: the app ciphers them with the watch's serial number as key.
                String[] parts = new String[3];
                for (int i = 0; i < parts.length; i++) {
                    parts[i] = String.format("%08x", RANDOM.nextInt());
                }
                send(exchange, 200, String.join(":", parts).getBytes(StandardCharsets.UTF_8), null);
            } else if (method.equals("GET") && path.equals("/service/ephemeris")) {
                sendFile(exchange, new File(mFolder, "ephemeris.bin"));
            } else if (method.equals("GET") && path.startsWith("/service/")) {
                sendFile(exchange, new File(mFolder, path.substring("/service/".length())));
            } else {
                send(exchange, 404, new byte[0], null);
            }
        } finally {
            exchange.close();
        }
    }

    private static void store(HttpExchange exchange, File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), exchange.getRequestBody().readAllBytes());
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()), null);
        } else {
            send(exchange, 404, new byte[0], null);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String contentType) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().add("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
