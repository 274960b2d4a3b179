package com.obsatro.ble.device.event;

/**
 * App response state to be returned back to service to make next action.
 */
public enum AuthTokenResponse {
    /**
     * Auth token is valid.
     */
    AUTH_TOKEN_VALID,
    /**
     * Auth token is invalid.
     */
    AUTH_TOKEN_INVALID,
    /**
     * A third possible reply, alongside the valid and invalid outcomes above.
     */
    AUTH_TOKEN_RECONNECT
};
