/*
 * Gson model of the device-registration reply, holding an access token and secret, error, status
 * and device id. fromString parses the server JSON, and any key missing from it leaves that field
 * null. toString serializes the object again with the same settings, with HTML escaping off so
 * token characters such as '=' stay literal. The setters let callers build or change a response by
 * hand.
 */
package com.obsatro.ws.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class MySportsDeviceRegisteredResponse {

	@SerializedName("access_token")
	String mAccessToken;
	@SerializedName("access_secret")
	String mAccessSecret;
	@SerializedName("error")
	String mError;
	@SerializedName("status")
	String mStatus;
	@SerializedName("device_id")
	String mDeviceId;
	
	@Override
	public String toString() {
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("yyyy-MM-dd").disableHtmlEscaping();
		return builder.create().toJson(this);
	}
	
	/**
	 * Gson returns null for an empty input string, so callers can receive null rather than an
	 * object.
	 */
	public static MySportsDeviceRegisteredResponse fromString(String response) {
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("yyyy-MM-dd").disableHtmlEscaping();
	
		return builder.create().fromJson(response, MySportsDeviceRegisteredResponse.class);
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}

	public String getAccessSecret() {
		return mAccessSecret;
	}

	public void setAccessSecret(String accessSecret) {
		mAccessSecret = accessSecret;
	}

	public String getError() {
		return mError;
	}

	public void setError(String error) {
		mError = error;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String status) {
		mStatus = status;
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public void setDeviceId(String deviceId) {
		mDeviceId = deviceId;
	}
	
}
