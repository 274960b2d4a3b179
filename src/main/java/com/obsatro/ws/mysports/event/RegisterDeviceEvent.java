package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

/**
 * The register device event.
 *
 */

public class RegisterDeviceEvent extends HttpResponseEvent {

}
