/*
 * Models one entry of a JSON error payload: a field key paired with an error code, both mapped by
 * Gson. The nested adapter reads and writes an ErrorCode as its server code string (such as
 * "MAE400100") rather than the enum constant name. Any string it does not recognize reads back as
 * ERROR_UNKNOWN. MySportsErrorResponse uses the same adapter for its top-level code.
 */
package com.obsatro.ws.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ErrorDetail {

    @SerializedName(value = "key")
    private String mKey;

    @SerializedName(value = "code")
    @JsonAdapter(ErrorCodeTypeAdapted.class)
    private ErrorCode mErrorCode;

    public ErrorDetail(String key, ErrorCode errorCode) {
        mKey = key;
        mErrorCode = errorCode;
    }

    /**
     * Each constant carries the wire string that the adapter reads and writes, so two constants
     * must not share a code.
     */
    public enum ErrorCode {
        ERROR_INVALID_REQUEST("MAE400000"),
        ERROR_MISSING_FIELD("MAE400100"),
        ERROR_WRONG_PASSWORD("MAE400200"),
        ERROR_EMAIL_EXISTS("MAE400300"),
        ERROR_ALREADY_LOGGED_IN_TO_ANOTHER_ACCOUNT("MAE400400"),
        ERROR_UNKNOWN("UNKNOWN");

        private String mCode;

        ErrorCode(String code) {
            mCode = code;
        }

        public String getCode() {
            return mCode;
        }
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    public void setErrorCode(ErrorCode errorCode) {
        mErrorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return mErrorCode;
    }

    public class ErrorCodeTypeAdapted extends TypeAdapter<ErrorCode> {

        @Override
        public void write(JsonWriter out, ErrorCode value) throws IOException {
            if (value != null) {
                // Writes the code string, so ERROR_MISSING_FIELD is written as "MAE400100" and not
                // as its constant name.
                out.value(value.getCode());
            } else {
                out.nullValue();
            }
        }

        @Override
        public ErrorCode read(JsonReader in) throws IOException {
            final String errorCodeCandidate = in.nextString();
            // Scans the constants in declaration order and returns the first whose code equals the
            // string, so "MAE400200" reads as ERROR_WRONG_PASSWORD.
            for (ErrorCode errorCode : ErrorCode.values()) {
                if (errorCode.getCode().equals(errorCodeCandidate)) {
                    return errorCode;
                }
            }
            // Any string with no matching code, for example "MAE999999", reads as ERROR_UNKNOWN
            // instead of failing.
            return ErrorCode.ERROR_UNKNOWN;
        }
    }
}
