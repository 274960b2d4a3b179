package com.obsatro.ws.mysports.event;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The request object used for the scope call.
 *
 */
public class ScopeRequest {
    
    /**
     * JSON keys come from the annotations, "scheme" and "credential", not from the field names.
     */
    @SerializedName("scheme")
    private final String mScheme;

   
    @SerializedName("credential")
    private final String mCredential;

    public ScopeRequest(String scheme, String credential) {
        mScheme = scheme;
        mCredential = credential;
        
    }
    
    public String getCredential() {
        return mCredential;
    }

    public String getScheme() {
        return mScheme;
    }
    
    
    /**
     * Builds and returns a JSON object from this instance.
     */
    public String toJson() {
        // A fresh Gson per call; null fields are left out, as Gson omits nulls by default.
        Gson gson = new Gson();
        return  gson.toJson(this);

    }
}
