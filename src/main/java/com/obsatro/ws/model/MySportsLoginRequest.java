/*
 * Login request body with email, password, token_request and remember_me keys. The constructor
 * takes rememberMe before requestToken, the reverse of the field order, so callers must pass them
 * in that order. toString disables HTML escaping so a password containing '=' or '&' is sent
 * literally. fromString reads with default Gson settings.
 */
package com.obsatro.ws.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class MySportsLoginRequest {

    @SerializedName("email")
    private String mEmail;

    @SerializedName("password")
    private String mPassword;

    @SerializedName("token_request")
    private boolean mRequestToken;

    @SerializedName("remember_me")
    private boolean mRememberMe;

    public MySportsLoginRequest(String email, String password, boolean rememberMe, boolean requestToken) {
        mEmail = email;
        mPassword = password;
        mRememberMe = rememberMe;
        mRequestToken = requestToken;
    }

    public String toString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        return gsonBuilder.create().toJson(this);
    }

    public static MySportsLoginRequest fromString(String response) {
        final Gson gson = new Gson();
        return gson.fromJson(response, MySportsLoginRequest.class);
    }
}
