/*
 * Exposes the response body as a MySportsGoalsResponse, decoding it again on each getter call
 * rather than when the response arrives.
 */
package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;
import com.obsatro.ws.model.MySportsGoalsResponse;

/**
 * Get user's Goals.
 * 
 */

public class GetGoalsEvent extends HttpResponseEvent {

    public GetGoalsEvent() {
    }

    public MySportsGoalsResponse getMySportsGoalsResponse() {
        return MySportsGoalsResponse.fromString(getBodyString());
    }

}
