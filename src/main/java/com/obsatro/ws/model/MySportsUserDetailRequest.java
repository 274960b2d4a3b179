/*
 * Request pairing a User with a signed URL under "user" and "signed_url". toString and fromString
 * share settings: any Date field reached is written as "yyyy-MM-dd", dropping the time. HTML
 * escaping is off, so '&' and '=' in the URL stay literal.
 */
package com.obsatro.ws.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class MySportsUserDetailRequest {

	@SerializedName("signed_url")
    String mSignedUrl;
    
	@SerializedName("user")
	User mUser;
    
	public MySportsUserDetailRequest(User user, String signedUrl) {
    	mUser = user;
    	mSignedUrl = signedUrl;
    }
	
	@Override
	public String toString() {
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("yyyy-MM-dd").disableHtmlEscaping();
		return builder.create().toJson(this);
	}
	
	public static MySportsUserDetailRequest fromString(String response) {
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("yyyy-MM-dd").disableHtmlEscaping();
	
		return builder.create().fromJson(response, MySportsUserDetailRequest.class);
	}


	
}
