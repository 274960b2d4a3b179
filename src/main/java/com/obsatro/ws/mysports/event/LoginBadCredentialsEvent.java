package com.obsatro.ws.mysports.event;

/**
 * The event issued upon a failed login attempt.
 *
 */
public class LoginBadCredentialsEvent {
}
