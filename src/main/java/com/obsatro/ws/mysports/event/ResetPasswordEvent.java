package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;

/**
 * The reset password event.
 *
 */

public class ResetPasswordEvent extends HttpResponseEvent {
    
}
