package com.obsatro.ble.device.event.rounds;

import java.io.File;
import java.util.List;

/**
 * This event indicates that all the rounds have been retrieved from the watch.
 */
public class AllRoundsRetrievedEvent {

	private List<File> mLocalRoundFiles;
	private boolean mIsLocalRefresh;

	/**
	 * Constructor containing a list of Local Round Files
	 *
	 * @param localRoundFiles
	 * @param isLocalRefresh
	 */
	public AllRoundsRetrievedEvent(List<File> localRoundFiles, boolean isLocalRefresh) {
		mLocalRoundFiles = localRoundFiles;
		mIsLocalRefresh = isLocalRefresh;
	}

	/**
	 * Leaves isLocalRefresh false. The list is stored as given, not copied, so later changes by
	 * the sender show through to subscribers.
	 */
	public AllRoundsRetrievedEvent(List<File> localRoundFiles) {
		mLocalRoundFiles = localRoundFiles;
	}

	/**
	 * Get the list of round files that were stored on the medv file system.
	 *
	 * @return
	 */
	public List<File> getLocalRoundFiles() {
		return mLocalRoundFiles;
	}

	public boolean isLocalRefresh() {
		return mIsLocalRefresh;
	}
}
