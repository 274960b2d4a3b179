package com.obsatro.ws.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class MySportsDeviceRegisterRequest {

	@SerializedName("auth") String mAuth;
	@SerializedName("device_id") String mDeviceId;
	@SerializedName("product_id") String mProductId;
	
	public MySportsDeviceRegisterRequest(String authToken, String deviceId, String productId) {
		mAuth = authToken;
		mDeviceId = deviceId;
		mProductId = productId;
	}

	@Override
	public String toString() {
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("yyyy-MM-dd").disableHtmlEscaping();
		return builder.create().toJson(this);
	}

	public static MySportsDeviceRegisterRequest fromString(String response) {
		GsonBuilder builder = new GsonBuilder();
		builder.setDateFormat("yyyy-MM-dd").disableHtmlEscaping();
	
		return builder.create().fromJson(response, MySportsDeviceRegisterRequest.class);
	}

}
