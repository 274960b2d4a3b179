/*
 * Pairs an activity id with the URL to poll for that activity; both values are set only in the
 * constructor.
 */
package com.obsatro.ws.mysports;

public class ActivityPollObject {
    private String mActivityId;
    private String mPollUrl;

    public ActivityPollObject(String activityId, String pollUrl) {
        this.mActivityId = activityId;
        this.mPollUrl = pollUrl;
    }

    public String getActivityId() {
        return mActivityId;
    }

    public String getPollUrl() {
        return mPollUrl;
    }
}
