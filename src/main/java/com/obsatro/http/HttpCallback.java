/*
 * Bridges OkHttp's asynchronous callbacks to EventBus by filling the given HttpResponseEvent and
 * posting it to the default bus. A transport failure marks it FAILED with no response, and an
 * unsuccessful HTTP status marks it ERROR. With a null event nothing is posted.
 */
package com.obsatro.http;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.obsatro.util.Logger;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * Callback for HTTP client to populate a HttpEvent with the content from the HTTP response.
 */
public class HttpCallback implements Callback {

    public static final String TAG = "HttpCallback";

    private final HttpResponseEvent mEvent;

    public HttpCallback(HttpResponseEvent event) {
        mEvent = event;
    }

    @Override
    public void onFailure(Request request, IOException throwable) {
        Logger.debug(TAG, "onFailure");
        Logger.exception(throwable);

        if (mEvent != null) {
            mEvent.setResponseState(HttpResponseEvent.ResponseState.FAILED);

            // No response is attached here, so the event's getResponseCode returns -1.
            EventBus.getDefault().post(mEvent);
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (mEvent != null) {
            if (response.isSuccessful()) {
                Logger.debug(TAG, "onResponse with success.");
                mEvent.setResponseState(HttpResponseEvent.ResponseState.SUCCESS);
            } else {
                Logger.debug(TAG, "onResponse with !success.");
                mEvent.setResponseState(HttpResponseEvent.ResponseState.ERROR);
            }

            // setResponse reads the whole body and can downgrade the state to FAILED, so it must
            // follow the state assignment and precede posting.
            mEvent.setResponse(response);

            EventBus.getDefault().post(mEvent);

        } else {
            Logger.debug(TAG, "onResponse with no event.");
        }
    }
}
