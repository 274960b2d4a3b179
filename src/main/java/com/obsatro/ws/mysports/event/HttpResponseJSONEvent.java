/*
 * Parses the response body into a JSON object on the first lookup and caches it, so later
 * getString and getArray calls reuse it. Each lookup returns null on a null body or on a JSON
 * error, and errors are also logged.
 */
package com.obsatro.ws.mysports.event;

import com.obsatro.http.HttpResponseEvent;
import com.obsatro.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseJSONEvent extends HttpResponseEvent {

    private static final String TAG = "HttpResponseJSONEvent";

    private JSONObject json;

    /**
     * A null body is not cached, so every call checks the body again. A malformed body throws on
     * every call, because json stays null.
     */
    private JSONObject decode() throws JSONException {
        if (json == null) {
            String body = getBodyString();
            if (body == null) {
                return null;
            }
            json = new JSONObject(body);
        }
        return json;

    }

    /**
     * Package-private, so only subclasses and classes in this package can read fields, as
     * LoginEvent does.
     */
    String getString(String name) {
        try {
            if (decode() == null) {
                return null;
            }
            return json.getString(name);
        } catch (JSONException e) {
            Logger.error(TAG, "failed to getString " + name + " from " + json);
            Logger.exception(e);
            return null;
        }
    }

    JSONArray getArray(String name) {
        try {
            if (decode() == null) {
                return null;
            }
            return json.getJSONArray(name);
        } catch (JSONException e) {
            Logger.error(TAG, "failed to getString " + name + " from " + json);
            Logger.exception(e);
            return null;
        }
    }
}
