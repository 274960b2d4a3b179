/*
 * Converts the request to and from JSON with Gson; toString leaves characters such as < and &
 * unescaped, while fromString uses Gson's default settings.
 */
package com.obsatro.ws.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MySportsPasswordChangeRequest {

    public String toString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        return gsonBuilder.create().toJson(this);
    }

    public static MySportsPasswordChangeRequest fromString(String response) {
        final Gson gson = new Gson();
        return gson.fromJson(response, MySportsPasswordChangeRequest.class);
    }
}
