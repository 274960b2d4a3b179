/*
 * Pairs an HTTP response event with an activity id that is set once in the constructor and only
 * read afterwards.
 */
package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

/**
 * The upload workout event.
 *
 */

public class ActivityUploadedEvent extends HttpResponseEvent {

	private String mActivityId;

	public ActivityUploadedEvent(String activityId) {
		mActivityId = activityId;
	}

	public String getActivityId() {
		return mActivityId;
	}

}
