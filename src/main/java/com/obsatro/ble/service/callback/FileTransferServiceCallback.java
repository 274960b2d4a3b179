package com.obsatro.ble.service.callback;

import com.google.common.primitives.UnsignedInteger;
import com.obsatro.ble.service.AbstractFileTransferGattService;
import com.obsatro.ble.service.model.FileListObject;
import com.obsatro.ble.service.model.FileTransferObject;

/**
 * Callback for notifying the file transfer progress
 */
public interface FileTransferServiceCallback {

	/**
	 * When initialising the FTP Service is complete the outcome is broadcasted using this call back.
	 */
    public void onFileTransferServiceInitialised(boolean success);
    
    /**
     * When fetching the list of files completed
     */
	public void onFileListComplete(FileListObject fileList);

	/**
	 * When deleting a file completed
	 */
	public void onFileDeleteComplete(FileTransferObject fileTransfer);
	
	/**
	 * Notifies other listeners to update it's timeline as ephemeris was updated
	 */
	public void onEphemerisUpdate();
	
	/**
	 * Call back for sending a file has been completed
	 */
	public void onFileSendComplete(FileTransferObject fileTransfer);
	
	/**
	 * Call back for receiving files has been completed
	 */
	public void onFileReceiveComplete(FileTransferObject fileTransfer);
	
	/**
	 * Notify other listeners progress percentage
	 */
	public void notifyProgress(UnsignedInteger fileSize, UnsignedInteger bytesTransferred, int percentage, int progress, AbstractFileTransferGattService.FileTransferProgressType type);
	
	 /**
     * Send to other listeners the speed of the transfer
     */
    public void notifyTransferSpeed(double speed);
    
   /**
    * Indicate when the canceling is complete
    */
    public void onCancelFileTransferComplete();
	
	
}
