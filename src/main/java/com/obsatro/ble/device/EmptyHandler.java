/*
 * Implements GenericWatchHandler as a handler that does nothing. It reports NONE as the device
 * type, and all of its other methods have empty bodies. It can stand in when no real watch handler
 * applies, so callers need no null checks.
 */
package com.obsatro.ble.device;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;

public class EmptyHandler implements GenericWatchHandler
{
    @Override
    public WatchDevice.WatchDeviceType getWatchDeviceType()
    {
        // NONE is the only value that tells this handler apart from real device handlers.
        return WatchDevice.WatchDeviceType.NONE;
    }

    @Override
    public void onDeviceInformationReceived()
    {

    }

    /**
     * Progress updates are dropped, and nothing is kept about the transfer.
     */
    @Override
    public void notifyProgress(UnsignedInteger bytesSent, UnsignedInteger totalBytes, int percentage, int operation, AbstractFileTransferGattService.FileTransferProgressType fileTransferProgressType)
    {

    }

    @Override
    public void onFileReceiveComplete(FileTransferObject fileTransferObject)
    {

    }

    @Override
    public void onFileSendComplete(FileTransferObject fileTransferObject)
    {

    }

    @Override
    public void onDisconnected()
    {

    }

    @Override
    public void sendNotification(NotificationWrapper receivedNotification)
    {

    }

    /**
     * No file is read or sent, and no completion callback follows.
     */
    @Override
    public void sendMockWorkout(String filePath)
    {

    }

    @Override
    public void onFileListComplete(FileListObject fileListObject)
    {

    }

    @Override
    public void onSetTimeCommandCompleted(boolean result)
    {

    }

    @Override
    public void onFileDeleteComplete(FileTransferObject fileTransferObject)
    {

    }

    @Override
    public void onCancelFileTransferComplete()
    {

    }

    @Override
    public void onEphemerisUpdate()
    {

    }

    /**
     * Does no work, whether or not volatile data is available.
     */
    @Override
    public void doWork(boolean isVolatileDataAvailable)
    {

    }
}
