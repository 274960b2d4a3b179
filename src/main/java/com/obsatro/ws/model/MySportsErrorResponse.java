/*
 * Top-level error payload: one overall error code plus a list of per-field ErrorDetail entries.
 * The code goes through ErrorDetail's adapter, so a server string such as "MAE400300" becomes
 * ERROR_EMAIL_EXISTS and unknown strings become ERROR_UNKNOWN.
 */
package com.obsatro.ws.model;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MySportsErrorResponse {

    @SerializedName("code")
    @JsonAdapter(ErrorDetail.ErrorCodeTypeAdapted.class)
    ErrorDetail.ErrorCode mErrorCode;

    @SerializedName("details")
    List<ErrorDetail> mDetails;

    public MySportsErrorResponse(ErrorDetail.ErrorCode errorCode, List<ErrorDetail> details) {
        mErrorCode = errorCode;
        mDetails = details;
    }

    public void setErrorCode(ErrorDetail.ErrorCode errorCode) {
        mErrorCode = errorCode;
    }

    public ErrorDetail.ErrorCode getErrorCode() {
        return mErrorCode;
    }

    public void setDetails(List<ErrorDetail> details) {
        mDetails = details;
    }

    public List<ErrorDetail> getDetails() {
        return mDetails;
    }

    /**
     * Uses a default Gson, so unlike the request classes HTML escaping stays on, and null fields
     * are left out of the output.
     */
    public String toString() {
        final Gson gson = new Gson();
        return gson.toJson(this);
    }
}
