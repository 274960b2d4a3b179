/*
 * Manages per-device files in app storage, keyed by BLE address. Settings live in a directory
 * joined from the files dir, SETTINGS_DIR and the address; the cached API version response lives
 * under API_VERSION_DIR. Each settings kind moves through three names: bytes go to a download
 * file, which is renamed to the ready file, then renamed to the upload file when a get method
 * hands it out, and finally removed by the matching delete method. Watch settings are wrapped by
 * wrapSettings before writing; web settings are written as given. initialize registers on the
 * default EventBus so an ApiVersionReceivedEvent refills EndpointManager; destroy unregisters and
 * clears it.
 */
package com.obsatro.restpackager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.io.Files;
import com.google.protobuf.nano.MessageNano;
import com.obsatro.fitspecs.protobuf.sport.nano.Basicmessage;
import com.obsatro.restpackager.events.ApiVersionReceivedEvent;
import com.obsatro.restpackager.exceptions.SettingsFileGetException;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * A helper for saving/retrieving the files required for
 * - Saving / Retrieving REST files
 * - Deleting the REST files
 * - Thread safe managing of REST files
 */
public enum RestHandler {
    INSTANCE;


    private final static String TAG = "RestHandler";

    private final static String SETTINGS_DIR = "settings";

    private final static String WATCH_SETTING_UPLOAD = "watchSetting.upload";
    private final static String WATCH_SETTING_READY = "watchSetting.ready";
    private final static String WATCH_SETTING_DOWNLOAD = "watchSetting.download";

    private final static String PATCH_WEB_SETTING_READY = "patch_webSetting.ready";
    private final static String PUT_WEB_SETTING_READY = "put_webSetting.ready";

    private final static String PUT_WEB_SETTING_UPLOAD = "put_webSetting.upload";
    private final static String PATCH_WEB_SETTING_UPLOAD = "patch_webSetting.upload";

    private final static String PUT_WEB_SETTING_DOWNLOAD = "put_webSetting.download";
    private final static String PATCH_WEB_SETTING_DOWNLOAD = "patch_webSetting.download";


    private final static String API_VERSION_DIR = "api_version";
    public final static String API_VERSION_FILE = "api.version";


    private EndpointManager mEndpointManager;

    RestHandler() {
        mEndpointManager = EndpointManager.INSTANCE;
    }



    //-----
    // Management
    //---

    public void initialize() {
        // The isRegistered check lets initialize be called repeatedly, since EventBus throws when
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mEndpointManager.destroy();
    }


    //-----
    // Event receivers
    //---

    @SuppressWarnings("unused")
    public void onEvent(ApiVersionReceivedEvent event) {
        // Each received API version replaces the whole endpoint map rather than merging, because
        // EndpointManager.initialize destroys the old map first.
        mEndpointManager.initialize(event.getApiVersionResponse().getApi().getEndpointList());
    }

    //-----
    // SaveWatchSettingsFile
    //---


    /**
     * Wraps the raw settings bytes in a basic message and saves them as the ready file.
     */
    public void saveWatchSettingsFile(Context c, byte[] data, @NonNull String bleAddress) {

        Logger.debug(TAG, "SettingSync: write watchsettings.ready");
        createSettingsMessageFile(c, data, bleAddress, WATCH_SETTING_DOWNLOAD, WATCH_SETTING_READY);
    }

    public void savePatchWebSettings(Context c, byte[] data, @NonNull String bleAddress) {
        createSettingsFileWithBytes(c, data, bleAddress, PATCH_WEB_SETTING_DOWNLOAD, PATCH_WEB_SETTING_READY);
    }

    public void savePutWebSettings(Context c, byte[] data, @NonNull String bleAddress) {
        createSettingsFileWithBytes(c, data, bleAddress, PUT_WEB_SETTING_DOWNLOAD, PUT_WEB_SETTING_READY);
    }

    public File getWatchSettings(Context context, String bleAddress) throws SettingsFileGetException {
        Logger.debug(TAG, "SettingSync: read watchsettings.ready");
        // Each call consumes the ready file, so a second call with no new save in between throws
        // SettingsFileGetException.
        return getSettingsFile(context, bleAddress, WATCH_SETTING_READY, WATCH_SETTING_UPLOAD);
    }

    public File getPatchWebSettings(Context context, String bleAddress) throws SettingsFileGetException {
        return getSettingsFile(context, bleAddress, PATCH_WEB_SETTING_READY, PATCH_WEB_SETTING_UPLOAD);
    }

    public File getPutWebSettings(Context context, String bleAddress) throws SettingsFileGetException {
        return getSettingsFile(context, bleAddress, PUT_WEB_SETTING_READY, PUT_WEB_SETTING_UPLOAD);
    }

    /**
     * Synchronized methods lock the enum instance, the same monitor as the synchronized(INSTANCE)
     * blocks. Only the upload file is deleted; a pending ready file is kept.
     */
    public synchronized boolean deleteWatchSettingsFile(Context c, String bleAddress) {
        return deleteSettingsFile(c, bleAddress, WATCH_SETTING_UPLOAD);
    }

    synchronized public boolean deletePatchWebSettingsFile(Context c, String bleAddress) {
        return deleteSettingsFile(c, bleAddress, PATCH_WEB_SETTING_UPLOAD);
    }

    synchronized public boolean deletePutWebSettingsFile(Context c, String bleAddress) {
        return deleteSettingsFile(c, bleAddress, PUT_WEB_SETTING_UPLOAD);
    }

//-----
    // ApiVersion
    //---

    synchronized public void saveApiVersionResponseFile(Context c, String bleAddress, File responseFile) throws IOException {
        String directoryPath = StringHelper.join(c.getFilesDir().getPath(), File.separator, API_VERSION_DIR, File.separator, bleAddress);

        File directory = new File(directoryPath);
        if (!directory.exists()) {
            // Checking exists first keeps mkdirs from returning false for a directory that is
            // already there.
            if (!directory.mkdirs()) {
                throw new IOException("Cannot create directory = " + directoryPath);
            }
        }

        File apiVersionFile = new File(directory, API_VERSION_FILE);
        Logger.debug(TAG, "ApiVersion: saving api version to path = " + apiVersionFile.getAbsolutePath());
        // A failed delete is only logged; Files.write below overwrites the file's contents either
        // way.
        if (apiVersionFile.exists()) {
            Logger.debug(TAG, "ApiVersion: deleting existing api version");
            boolean deleteResult = apiVersionFile.delete();
            if (deleteResult) {
                Logger.debug(TAG, "ApiVersion: deleted existing api version");
            } else {
                Logger.debug(TAG, "ApiVersion: unable to delete existing api version");
            }
        } else {
            Logger.debug(TAG, "ApiVersion: no previous api version found for " + bleAddress);
        }

        Files.touch(apiVersionFile);
        // The whole response file is read into memory and copied. An unreadable responseFile
        // throws IOException to the caller.
        byte[] bytes = Files.toByteArray(responseFile);

        Files.write(bytes, apiVersionFile);
        Logger.debug(TAG, "ApiVersion: saved api version to path = " + apiVersionFile.getAbsolutePath());
    }

    synchronized public File getCachedApiVersionResponseFile(Context c, String bleAddress) {
        String directoryPath = StringHelper.join(c.getFilesDir().getPath(), File.separator, API_VERSION_DIR, File.separator, bleAddress);

        File directory = new File(directoryPath);
        File apiVersionFile = new File(directory, API_VERSION_FILE);

        // Returns null when nothing has been cached for that address.
        if (apiVersionFile.exists()) {
            return apiVersionFile;
        } else {
            return null;
        }

    }

    //-----
    // Private helpers
    //---

    private File getSettingsFile(Context context, String bleAddress, String readyFileName, String uploadFileName) throws SettingsFileGetException {
        String directoryPath = StringHelper.join(context.getFilesDir().getPath(), File.separator, SETTINGS_DIR, File.separator, bleAddress);

        File directory = new File(directoryPath);
        File readyFile = new File(directory, readyFileName);
        File uploadFile = new File(directory, uploadFileName);

        // Any leftover upload file from an earlier get is removed first, so the rename below does
        // not meet an existing target.
        if (uploadFile.exists()) {
            uploadFile.delete();
        }

        // The existence check and rename use the same lock as the writers, so a ready file is not
        // renamed while a save is replacing it.
        synchronized (INSTANCE) {
            if (readyFile.exists()) {
                // Renaming rather than copying hands the file over. The ready name is then free
                // for the next save, and the upload file stays until a delete method removes it.
                boolean fileRenamed = readyFile.renameTo(uploadFile);
                if (!fileRenamed) {
                    throw new SettingsFileGetException();
                }
                return uploadFile;
            } else {
                Logger.debug(TAG, "SettingSync: getSettingsFile file " + readyFileName + " does not exist");
                throw new SettingsFileGetException();
            }
        }
    }

    private boolean deleteSettingsFile(Context c, String bleAddress, String uploadFileName) {
        try {
            String directoryPath = StringHelper.join(c.getFilesDir().getPath(), File.separator, SETTINGS_DIR, File.separator, bleAddress);
            File directory = new File(directoryPath);
            File uploadFile = new File(directory, uploadFileName);
            // Returns false when the file is absent or cannot be deleted.
            return uploadFile.delete();
        } catch (NullPointerException e) {
            Logger.error(TAG, "Caught NPE while trying to delete settings file :" + uploadFileName);
        }
        return false;
    }

    private void createSettingsFileWithBytes(Context c, byte[] data, String bleAddress, String downloadFileName, String readyFileName) {
        String directoryPath = StringHelper.join(c.getFilesDir().getPath(), File.separator, SETTINGS_DIR, File.separator, bleAddress);
        File directory = new File(directoryPath);
        // The mkdirs result is ignored. If the directory is still missing, touch below throws
        // IOException, which is handled by deleting the download file.
        directory.mkdirs();
        File downloadFile = new File(directory, downloadFileName);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        try {
            synchronized (INSTANCE) {
                // Writing under the download name first means the ready name only appears through
                // the rename, never as a partly written file.
                Files.touch(downloadFile);
                Files.write(data, downloadFile);

                File readyFile = new File(directory, readyFileName);
                // An older ready file not yet taken by a get is discarded, so only the latest
                // settings wait to be uploaded.
                if (readyFile.exists()) {
                    readyFile.delete();
                }
                // If the rename fails, the download file is removed and no ready file remains,
                // since the old one was already deleted.
                if (!downloadFile.renameTo(readyFile)) {
                    downloadFile.delete();
                }
            }
        } catch (IOException e) {
            downloadFile.delete();
        }
    }

    private void createSettingsMessageFile(Context c, byte[] data, String bleAddress, String downloadFileName, String readyFileName) {
        String directoryPath = StringHelper.join(c.getFilesDir().getPath(), File.separator, SETTINGS_DIR, File.separator, bleAddress);
        File directory = new File(directoryPath);
        directory.mkdirs();
        File downloadFile = new File(directory, downloadFileName);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        try {
            synchronized (INSTANCE) {
                Files.touch(downloadFile);
                //TODO Don't make a basic message..
                byte[] output = MessageNano.toByteArray(wrapSettings(data));
                Files.write(output, downloadFile);

                File readyFile = new File(directory, readyFileName);
                if (readyFile.exists()) {
                    readyFile.delete();
                }
                if (!downloadFile.renameTo(readyFile)) {
                    downloadFile.delete();
                }
            }
        } catch (IOException e) {
            downloadFile.delete();
        }
    }

    /**
     * Builds the same two-wrapper layout as RequestPackager.getHttpMessage, with the same resync
     * word and version 2.1. The second packet carries the given bytes unchanged.
     */
    public static Basicmessage.BasicMessage wrapSettings(byte[] contents) {
        Basicmessage.BasicMessage basicMessage = new Basicmessage.BasicMessage();

        basicMessage.wrapper = new Basicmessage.BasicMessage.PacketWrapper[2];

        basicMessage.wrapper[0] = new Basicmessage.BasicMessage.PacketWrapper();
        basicMessage.wrapper[1] = new Basicmessage.BasicMessage.PacketWrapper();

        Basicmessage.BasicMessage.ReSyncPacket reSyncPacket = new Basicmessage.BasicMessage.ReSyncPacket();
        reSyncPacket.reSyncWord = 305453803;
        reSyncPacket.messageTypeVersion = RequestPackager.getMessageTypeVersion(2, 1);
        basicMessage.wrapper[0].setReSyncPacket(reSyncPacket);

        Basicmessage.BasicMessage.Packet packet = new Basicmessage.BasicMessage.Packet();
        packet.contents = contents;
        basicMessage.wrapper[1].setPacket(packet);
        return basicMessage;
    }
}
