/*
 * Holds one snapshot of an upload's progress: an activity id with transferred and total byte
 * counts, fixed at construction because no setters exist.
 */
package com.obsatro.ws.mysports.event;

/**
 * The upload activity progress class.
 */

public class ActivityUploadProgress {

	private String mActivityId;
	private long mTransferredBytes;
	private long mTotalBytes;

	/**
	 * No check relates transferredBytes to totalBytes, so a zero total is stored as given.
	 */
	public ActivityUploadProgress(String activityId, long transferredBytes, long totalBytes) {
		mActivityId = activityId;
		mTransferredBytes = transferredBytes;
		mTotalBytes = totalBytes;
	}

	public String getActivityId() {
		return mActivityId;
	}

	public long getTransferredBytes() {
		return mTransferredBytes;
	}

	public long getTotalBytes() {
		return mTotalBytes;
	}

}
