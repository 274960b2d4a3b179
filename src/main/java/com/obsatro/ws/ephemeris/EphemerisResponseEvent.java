/*
 * Empty subclass of HttpResponseEvent that adds no fields or behavior.
 */
package com.obsatro.ws.ephemeris;

import com.obsatro.http.HttpResponseEvent;

public class EphemerisResponseEvent extends HttpResponseEvent {

}
