/*
 * Splits a successful response body on colons into token, secret and auth values as soon as the
 * response is set, and downgrades the state to ERROR when fewer than three parts arrive.
 */
package com.obsatro.ws.mysports.event;

import com.squareup.okhttp.Response;
import com.obsatro.http.HttpResponseEvent;
import com.obsatro.util.Logger;

import java.util.StringTokenizer;

public class DeviceTokenEvent extends HttpResponseEvent {

    private static final String TAG = "DeviceTokenEvent";

    private static final String SEPARATOR = ":";

    /**
     * All three stay null unless a successful body held at least three parts.
     */
    private String mToken;
    private String mSecret;
    private String mAuth;

    @Override
    public void setResponse(Response response) {
        super.setResponse(response);

        if (getResponseState() == ResponseState.SUCCESS) {
            // StringTokenizer merges adjacent separators, so "a::b:c" gives the three tokens a, b
            // and c, and any tokens after the third are ignored.
            StringTokenizer tokenizer = new StringTokenizer(getBodyString(), SEPARATOR);

            if (tokenizer.countTokens() < 3) {
                Logger.error(TAG, "response is not in the expected format");
                setResponseState(ResponseState.ERROR);
            } else {
                mToken = tokenizer.nextToken();
                mSecret = tokenizer.nextToken();
                mAuth = tokenizer.nextToken();
            }
        }
    }

    /**
     * @return the mToken
     */
    public String getToken() {
        return mToken;
    }

    /**
     * @return the mSecret
     */
    public String getSecret() {
        return mSecret;
    }

    /**
     * @return the mAuth
     */
    public String getAuth() {
        return mAuth;
    }

}
