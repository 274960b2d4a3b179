package com.obsatro.ble.service;

import com.obsatro.ble.service.model.UIProdMessage;

import java.util.Random;

/**
 * Class to create new UIProd messages
 */
public class UIProdMessageCreator {
	/** Current device sequence id */
	@SuppressWarnings("unused")
	private short mDeviceSequenceId;
	/** Used for tracking message; Unique number to identify the source command */
	private short mSourceSequenceId;
	/**
	 * Used for tracking message; the DeviceSequenceId of the message that was
	 * used to create the reference response
	 */
	@SuppressWarnings("unused")
	private short mPrevRefResponseDeviceSequenceId;
	/**
	 * Used for tracking message; the SourceSequenceId of the message that was
	 * used to create the reference response
	 */
	@SuppressWarnings("unused")
	private short mPrevRefResponseSourceSequenceId;
	
	
	/**
	 * Create the message requesting to show a phone notification
	 * @param fileIndex the index of the file in de filelist
	 * @param fileType the type of the file
	 * @return UIProdMessage the message
	 */
	public UIProdMessage createRequestToShowNotification(short fileIndex, short fileType) {
		UIProdMessage remoteMessage = new UIProdMessage();
		remoteMessage.setCommandId(UIProdMessage.UIProdCommand.UIPROD_COMMAND_PHONE_NOTIFICATIONS);
		
		// Notifications set all three processing fields to unknown. The REST request does not set
		// them, so it keeps the UIProdMessage defaults.
		remoteMessage.setProcessType(UIProdMessage.UIProdProcessType.UIPROD_COMMAND_PROCESSING_TYPE_UNKNOWN);
        remoteMessage.setProcessState(UIProdMessage.UIProdProcessState.UIPROD_COMMAND_PROCESSING_STATE_UNKNOWN);
        remoteMessage.setCreateCacheFiles(UIProdMessage.UIProdCache.UIPROD_COMMAND_PROCESSING_CREATE_EXPORT_FILES_UNKNOWN);
        
        remoteMessage.setFileNumber(fileIndex);
        remoteMessage.setFileType(fileType);

		//create a random source sequence id to identify it
		mSourceSequenceId = getRandomSequenceNumber();
		// The id is also kept in mSourceSequenceId. Each create call overwrites it, so only the
		// most recent request's id is remembered.
		remoteMessage.setSourceSequenceId(mSourceSequenceId);
		
		return remoteMessage;
	}

	/**
	 * Create the REST API process message
	 * @param fileIndex the index of the file in de filelist
	 * @param fileType the type of the file
	 * @return UIProdMessage the message
	 */
	public UIProdMessage createProcessRestRequest(short fileIndex, short fileType) {
		UIProdMessage remoteMessage = new UIProdMessage();
		remoteMessage.setCommandId(UIProdMessage.UIProdCommand.UIPROD_COMMAND_REST_API);
        
        remoteMessage.setFileNumber(fileIndex);
        remoteMessage.setFileType(fileType);

		//create a random source sequence id to identify it		
		mSourceSequenceId = getRandomSequenceNumber();
		// This overwrites any id kept from an earlier notification request.
		remoteMessage.setSourceSequenceId(mSourceSequenceId);
		
		return remoteMessage;
	}
	
	/**
	 * Create a random non-negative sequence number
	 */
	public short getRandomSequenceNumber() {
		// A new Random is built on every call rather than shared.
		Random random = new Random();
		// nextInt(0x8000) returns 0..32767, which always fits a short without going negative. Ids
		// are random, not unique, so two requests can get the same one.
		return (short)random.nextInt(0x8000);
	}
}
