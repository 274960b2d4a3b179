/*
 * Sends a file as an "application/octet-stream" upload body. Each progress callback from the base
 * class is turned into an ActivityUploadProgress event on the default EventBus, tagged with the
 * activity id.
 */
package com.obsatro.ws.mysports;

import com.squareup.okhttp.MediaType;
import com.obsatro.http.AbstractFileUploadRequestBody;
import com.obsatro.ws.mysports.event.ActivityUploadProgress;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ActivityUploadRequestBody extends AbstractFileUploadRequestBody {
    private final String mActivityId;

    public ActivityUploadRequestBody(String activityId, File file) {
        super(MediaType.parse("application/octet-stream"), file);
        mActivityId = activityId;
    }

    /**
     * This posts a new event for every callback, so subscribers can tell concurrent uploads apart
     * by the activity id.
     */
    @Override
    public void onProgress(long bytesWritten, long bytesTotal) {
        ActivityUploadProgress progress = new ActivityUploadProgress(mActivityId,
            bytesWritten,
            bytesTotal);
        EventBus bus = EventBus.getDefault();
        bus.post(progress);
    }
}
