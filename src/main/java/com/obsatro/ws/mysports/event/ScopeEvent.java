package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

/**
 * The response event of a scope call; its success state is the answer.
 */
public class ScopeEvent extends HttpResponseEvent {
}
