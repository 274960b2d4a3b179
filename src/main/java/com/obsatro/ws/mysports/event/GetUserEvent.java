package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

/**
 * The Get User information event.
 *
 */

public class GetUserEvent extends HttpResponseEvent {

}
