package com.obsatro.ws.mysports.event;

/**
 * The check device belongs to user account event.
 *
 */

public class IsMyDeviceEvent extends ScopeEvent {
    
    /**
     * Ownership is simply the inherited success state of the scope response.
     */
    public boolean isMyDevice() {
        return isSuccessful();
    }
}
