package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

/**
 * The dogger manifest event.
 */

public class DoggerManifestEvent extends HttpResponseEvent {

}
