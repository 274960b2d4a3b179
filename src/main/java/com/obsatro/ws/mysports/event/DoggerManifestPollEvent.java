package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

/**
 * The Dogger polling event.
 *
 */

public class DoggerManifestPollEvent extends HttpResponseEvent {

}
