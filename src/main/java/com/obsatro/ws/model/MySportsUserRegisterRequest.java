package com.obsatro.ws.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * Request to register a user
 */
public class MySportsUserRegisterRequest {

    /**
     * User to register
     */
	@SerializedName("user")
	User mUser;
    
    /**
     * password
     */
	@SerializedName("password")
	String mPassword;
    
    /**
     * Signed Url
     */
	@SerializedName("signed_url")
    String mSignedUrl;
    
    
    /**
     * Constructor
     */
    public MySportsUserRegisterRequest(User user, String password, String signedUrl) {
    	mUser = user;
    	mPassword = password;
    	mSignedUrl = signedUrl;
    }
	
	@Override
	public String toString() {
		GsonBuilder builder = new GsonBuilder();
		// Same settings as MySportsUserDetailRequest. Dates inside User become yyyy-MM-dd without
		// time, and escaping is off, so the password is written as typed.
		builder.setDateFormat("yyyy-MM-dd").disableHtmlEscaping();
		return builder.create().toJson(this);
	}
	
	public static MySportsUserRegisterRequest fromString(String response) {
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("yyyy-MM-dd").disableHtmlEscaping();
	
		return builder.create().fromJson(response, MySportsUserRegisterRequest.class);
	}


	
}
