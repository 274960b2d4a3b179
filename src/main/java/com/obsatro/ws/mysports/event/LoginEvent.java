package com.obsatro.ws.mysports.event;

import android.util.Pair;

import com.obsatro.util.Logger;

public class LoginEvent extends HttpResponseJSONEvent {

    private static final String TAG = "LoginEvent";

    /**
     * Extracts and returns the bearer token from the response.
     */
    public String getBearerToken() {

        // The token is returned only for the "Bearer" scheme, compared ignoring case; any other or
        // missing scheme yields null.
        String authScheme = getString("token_type");
        if (authScheme != null && authScheme.equalsIgnoreCase("Bearer")) {
            return getString("token");
        } else {
            Logger.error(TAG, "No tokens found!");
            return null;
        }

    }

    /**
     * Extracts and returns the token and its scheme from the response.
     */
    public Pair<String, String> getAuthTokenAndScheme() {
        // Any non-empty scheme is accepted. The pair is (token, scheme), and its token may be null
        // when that field is absent.
        String authScheme = getString("token_type");
        if (authScheme != null && !authScheme.isEmpty()) {
            return new Pair<String, String>(getString("token"), authScheme);
        } else {
            return null;
        }

    }
}
