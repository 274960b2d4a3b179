package com.obsatro.ble.device.event;

/**
 * request auth token from the user.
 */
public class AuthTokenRequest {
}
