package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

/**
 * The delete activity event.
 *
 */

public class DeletedActivityEvent extends HttpResponseEvent {

}
