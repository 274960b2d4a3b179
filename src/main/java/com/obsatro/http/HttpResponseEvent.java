package com.obsatro.http;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Response;
import com.obsatro.util.Logger;

import java.io.IOException;

/**
 * Base event class populated by the HttpCallback and raised on the EventBus
 * when the HTTP response is received.
 *
 */
public abstract class HttpResponseEvent {

    /**
     * This stays null until setResponse runs. getResponseCode and getResponseMessage fall back to
     * -1 and "", but getHeaders dereferences it without a check.
     */
    private Response mResponse;
    private byte[] mBody;
    private ResponseState mResponseState;

    /**
     * @return whether the message was successfully received.
     */
    public ResponseState getResponseState() {
        return mResponseState;
    }

    /**
     * Sets the response state on the object.
     */
    public void setResponseState(ResponseState responseState) {
        mResponseState = responseState;
    }

    /**
     * @return the http headers in a Headers object.
     */
    public Headers getHeaders() {
        return mResponse.headers();
    }

    /**
     * Additionally populates the HttpEvent object with the response information.
     *
     * @param response
     *            Response received from the server.
     */
    public void setResponse(Response response) {
        mResponse = response;
        try {
            // The whole body is read into memory here. If the read fails, mBody stays null and
            // the state is set to FAILED.
            mBody = response.body().bytes();
        } catch (IOException e) {
            Logger.error(this.getClass().getSimpleName(), "Couldn't get body bytes from response");
            Logger.exception(e);
            mBody = null;
            mResponseState = ResponseState.FAILED;
        }
    }

    /**
     * @return the body from the Response object as a string, or null if there is no body.
     */
    public String getBodyString() {
        if (mBody != null) {
            // Decodes with the platform default charset, not the charset named in Content-Type.
            return new String(mBody);
        } else {
            return null;
        }
    }

    /**
     * @return the body from the Response object, in form of a byte array.
     */
    public byte[] getBodyBytes() {
        return mBody;
    }

    /**
     * @return the Http response code
     */
    public int getResponseCode() {
        return mResponse != null ? mResponse.code() : -1;
    }

    /**
     * @return the Http response message.
     */
    public String getResponseMessage() {
        return (mResponse != null && mResponse.message() != null ? mResponse.message() : "");
    }

    @Override
    public String toString() {

        String ret = this.getClass().getSimpleName() + "(";

        ret += "state=" + getResponseState();
        if (mResponse != null) {
            ret += "code=" + getResponseCode() + ",msg=" + getResponseMessage();
        }

        ret += (mBody != null ? "bodySize=" + mBody.length : "noBody");
        ret += ")";

        return ret;
    }

    public boolean isSuccessful() {
        // Returns false for ERROR, for FAILED, and for a state that was never set.
        return mResponseState == ResponseState.SUCCESS;
    }

    /**
     * SUCCESS is reported for a successful HTTP response, ERROR for an HTTP response that is not
     * successful, and FAILED for technical errors (server is down, connection failed, etc.)
     * where no response was received.
     */
    public enum ResponseState {
        SUCCESS, ERROR, FAILED
    }
}
