/*
 * Holds the JSON reply to a share-link request, whose url and hashtags keys Gson maps onto two
 * string fields, and parses that reply from a string.
 */
package com.obsatro.react.modules.socialsharemodule;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.obsatro.daemonlibrary.logger.DaemonLogger;

public class SocialShareUrlResponse {

    private static final String TAG = "SocialShareUrlResponse";

    /**
     * Gson maps these JSON keys onto fields whose Java names differ from the keys.
     */
    @SerializedName("hashtags")
    private String mHashTags;
    @SerializedName("url")
    private String mUrlTags;

    public String getHashTags() {
        return mHashTags;
    }

    public String getUrlTags() {
        return mUrlTags;
    }

    public void setHashTags(final String pHashtag) {
        mHashTags = pHashtag;
    }

    public void setUrlTags(final String pUrlTag) {
        mUrlTags = pUrlTag;
    }

    /**
     * Logs the error and returns null when the JSON is malformed. Gson also returns null for empty
     * input, so callers must check the result for null.
     */
    public static SocialShareUrlResponse fromString(final String inputString) {
        final Gson gson = new GsonBuilder().create();
        SocialShareUrlResponse response = null;
        try {
            response = gson.fromJson(inputString, SocialShareUrlResponse.class);
        } catch (JsonSyntaxException e) {
            DaemonLogger.logP(TAG, "failed to parse json " + inputString + " from web " + e.getMessage());
        }
        return response;
    }

}
