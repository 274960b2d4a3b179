/*
 * Event holding one local round File, fixed at construction and returned unchanged by its getter.
 */
package com.obsatro.ble.device.event.rounds;

import java.io.File;

public class GolfRoundFilesReadyForCloudEvent {

	private File mLocalRoundFile;

	public GolfRoundFilesReadyForCloudEvent(File localRoundFile) {
		mLocalRoundFile = localRoundFile;
	}

	public File getLocalRoundFile() {
		return mLocalRoundFile;
	}

}
