package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

/**
 * The polling activity event. It carries the id of the polled activity.
 *
 */

public class ActivityPollEvent extends HttpResponseEvent {

	private String mActivityId;

	/**
	 * Stores the polled activity id as given; null is not rejected.
	 */
	public ActivityPollEvent(final String activityId) {
		mActivityId = activityId;
	}

	public String getActivityId() {
		return mActivityId;
	}

}
