/*
 * Carries a workouts response together with the URI it was fetched from and whether it answers the
 * first request. Both values are final and set in the constructor.
 */
package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

import java.net.URI;

/**
 * The get workouts event.
 *
 */

public class GetWorkoutsEvent extends HttpResponseEvent {

    private final URI mUri;
    private final boolean mFirstRequest;

    public GetWorkoutsEvent(boolean isFirstRequest, URI uri) {
        mUri = uri;
        mFirstRequest = isFirstRequest;
    }

    public boolean isFirstRequest() {
        return mFirstRequest;
    }

    public URI getUri() {
        return mUri;
    }
}
