package com.obsatro.ble.device;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;

/**
 * Per watch type callbacks for transfer results and device events, plus outgoing requests.
 * EmptyHandler implements every method as a no-op.
 */
public interface GenericWatchHandler
{
    /**
     *
     * @return the WatchDeviceType of the GenericWatchHandler for further distinctions between different Watch Devices
     */
    WatchDevice.WatchDeviceType getWatchDeviceType();

    /**
     * Called after the device information is received
     */
    void onDeviceInformationReceived();

    /**
     * Notifies about the progress of a file transfer.
     */
    void notifyProgress(UnsignedInteger bytesSent, UnsignedInteger totalBytes, int percentage, int operation, AbstractFileTransferGattService.FileTransferProgressType fileTransferProgressType);

    /**
     * Called when receiving a file is complete.
     */
    void onFileReceiveComplete(FileTransferObject fileTransferObject);

    /**
     * Called when sending a file is complete.
     */
    void onFileSendComplete(FileTransferObject fileTransferObject);

    /**
     * Handle device disconnected
     */
    void onDisconnected();

    /**
     * Sends a notification to the device
     */
    void sendNotification(NotificationWrapper receivedNotification);

    /**
     * Sends a mock workout file to the device
     */
    void sendMockWorkout(String filePath);

    /**
     * Called when listing files is complete.
     */
    void onFileListComplete(FileListObject fileListObject);

    void onSetTimeCommandCompleted(boolean result);

    void onFileDeleteComplete(FileTransferObject fileTransferObject);

    void onCancelFileTransferComplete();

    void onEphemerisUpdate();

    void doWork(boolean isVolatileDataAvailable);
}
