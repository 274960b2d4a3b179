package com.obsatro.ws.mysports.event;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The request object used to login a user.
 *
 */
public class LoginRequest {
    
    /**
     * Gson writes these fields under the annotated names, so renaming a Java field leaves the JSON
     * unchanged, while editing an annotation changes the request body.
     */
    @SerializedName("email")
    private final String mUsername;

    @SerializedName("password")
    private final String mPassword;
    
    /**
     * Serialized as the boolean token_request; true asks for a bearer token in the login reply.
     */
    @SerializedName("token_request")
    private final boolean mRequestToken;

    /**
     * Instantiates a new login request object.
     *
     * @param username the user name
     * @param password the password
     * @param requestToken control if a bearer token in the result is required
     */
    public LoginRequest(String username, String password, boolean requestToken) {
        mUsername = username;
        mPassword = password;
        mRequestToken = requestToken;
    }

    /**
     * Gets the username.
     *
     * @return the username
     */
    public String getUsername() {
        return mUsername;
    }

    /**
     * Gets the password.
     *
     * @return the password
     */
    public String getPassword() {
        return mPassword;
    }

    /**
     * getter for mRequestToken
     *
     * @return mRequestToken
     */
    public boolean isTokenRequested() {
            return mRequestToken;
    }
    /**
     * Builds and returns a JSON object from this instance.
     */
    public String toJson() {
        // Serializes all three fields, so the output includes the password.
        Gson gson = new Gson();
        return  gson.toJson(this);

    }
}
