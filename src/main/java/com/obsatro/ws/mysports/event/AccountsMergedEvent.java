/*
 * Carries an HTTP response with no state beyond HttpResponseEvent.
 */
package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

public class AccountsMergedEvent extends HttpResponseEvent {

}
