package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

/**
 * The ConfigFinished event.
 * 
 */
public class ConfigFinishedEvent extends HttpResponseEvent {

}
