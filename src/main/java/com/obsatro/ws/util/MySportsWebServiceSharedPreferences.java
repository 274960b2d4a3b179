/*
 * Stores and loads MySports settings through the SecureSharedPreferences singleton, with every
 * value encrypted on write and decrypted on read. Each request type and the server state has a
 * set, get and remove trio sharing one key: setters save the object's string form and commit,
 * getters read it back with a null default and rebuild the object from that string, and removers
 * delete the key. The mobile client value is a plain string, read by two getters that differ only
 * in their fallback.
 */
package com.obsatro.ws.util;

import com.obsatro.util.security.SecureSharedPreferences;
import com.obsatro.ws.URLProvider;
import com.obsatro.ws.model.MySportsLoginRequest;
import com.obsatro.ws.model.MySportsPasswordChangeRequest;
import com.obsatro.ws.model.MySportsUserRegisterRequest;

/**
 * <h3>Purpose 
 * <p>
 * This class deals with storing mysports related settings in a secure way. 
 * 
 */
public class MySportsWebServiceSharedPreferences {
	private final static String TAG = MySportsWebServiceSharedPreferences.class.getSimpleName();
	/**
	 * Each key names one stored slot, and the setter, getter and remover for a type must all use
	 * the same key or reads will miss writes.
	 */
	private static final String MYSPORTS_LOGIN_REQUEST_KEY = "MySportsLoginRequest";
	private static final String MYSPORTS_PASSWORD_CHANGE_REQUEST_KEY = "MySportsPasswordChangeRequest";
	private static final String MYSPORTS_USER_REGISTER_REQUEST_KEY = "MySportsUserRegisterRequest";

	private static final String MYSPORTS_MOBILE_CLIENT_KEY = "MySportsMobileClient"; // mobile2 by default
	private static final String DEFAULT_MYSPORTS_MOBILE_CLIENT = "mobile2";
	/**
	 * Fallback for getGolfMobileClient, used only while nothing is stored under
	 * MYSPORTS_MOBILE_CLIENT_KEY.
	 */
	private static final String DEFAULT_GOLF_MOBILE_CLIENT = "golfer3";

	private static final String MYSPORTS_SERVER_STATE_KEY = "MySportsServerState";

	/**
	 * The private constructor keeps the class from being instantiated, so it is used only through
	 * its static methods.
	 */
	private MySportsWebServiceSharedPreferences() {
	};

	/*
	 * MySportsLoginRequest
	 */
	public static boolean setMySportsLoginRequest(MySportsLoginRequest userCredentisl) {
		// The object's toString output is what gets encrypted, so it must stay readable by
		// MySportsLoginRequest.fromString in the getter. A null argument throws
		// NullPointerException before anything is written. The returned boolean is whatever commit
		// reports.
		return SecureSharedPreferences.getInstance().edit().putEncryptedString(MYSPORTS_LOGIN_REQUEST_KEY, userCredentisl.toString())
				.commit();
	}

	public static MySportsLoginRequest getMySportsLoginRequest() {
		// Passing null as the default means fromString receives null when no login request has
		// been saved, so the result in that case depends on fromString.
		return MySportsLoginRequest.fromString(SecureSharedPreferences.getInstance().getDecryptedString(MYSPORTS_LOGIN_REQUEST_KEY, null));
	}

	/** This function removes the login request from the database. */
	public static boolean removeMySportsLoginRequest() {
		return SecureSharedPreferences.getInstance().edit().remove(MYSPORTS_LOGIN_REQUEST_KEY).commit();
	}

	/*
	 * MySportsPasswordChangeRequest
	 */
	public static boolean setMySportsPasswordChangeRequest(MySportsPasswordChangeRequest passwordChangerequest) {
		return SecureSharedPreferences.getInstance().edit()
				.putEncryptedString(MYSPORTS_PASSWORD_CHANGE_REQUEST_KEY, passwordChangerequest.toString()).commit();
	}

	public static MySportsPasswordChangeRequest getMySportsPasswordChangeRequest() {
		return MySportsPasswordChangeRequest.fromString(SecureSharedPreferences.getInstance().getDecryptedString(
				MYSPORTS_PASSWORD_CHANGE_REQUEST_KEY, null));
	}

	/** This function removes the password change request from the database. */
	public static boolean removeMySportsPasswordChangeRequest() {
		return SecureSharedPreferences.getInstance().edit().remove(MYSPORTS_PASSWORD_CHANGE_REQUEST_KEY).commit();
	}

	/*
	 * MySportsUserRegisterRequest
	 */
	public static boolean setMySportsUserRegisterRequest(MySportsUserRegisterRequest mySportsUserRegisterRequest) {
		return SecureSharedPreferences.getInstance().edit()
				.putEncryptedString(MYSPORTS_USER_REGISTER_REQUEST_KEY, mySportsUserRegisterRequest.toString()).commit();
	}

	public static MySportsUserRegisterRequest getMySportsUserRegisterRequest() {
		return MySportsUserRegisterRequest.fromString(SecureSharedPreferences.getInstance().getDecryptedString(
				MYSPORTS_USER_REGISTER_REQUEST_KEY, null));
	}

	/** This function removes the MySportsUserRegisterRequest from the database. */
	public static boolean removeMySportsUserRegisterRequest() {
		return SecureSharedPreferences.getInstance().edit().remove(MYSPORTS_USER_REGISTER_REQUEST_KEY).commit();
	}

	/*
	 * MySportsServerState
	 */
	public static boolean setServerState(URLProvider.ServerState serverState) {
		// The config URL is stored instead of the enum name, and getServerState maps it back with
		// fromConfigUrl, so each state needs a distinct config URL to survive the round trip.
		return SecureSharedPreferences.getInstance().edit().putEncryptedString(MYSPORTS_SERVER_STATE_KEY, serverState.getConfigUrl())
				.commit();
	}

	public static URLProvider.ServerState getServerState() {
		return URLProvider.ServerState.fromConfigUrl(SecureSharedPreferences.getInstance().getDecryptedString(MYSPORTS_SERVER_STATE_KEY,
				null));
	}

	/** This function removes the server state from the database */
	public static boolean removeServerState() {
		return SecureSharedPreferences.getInstance().edit().remove(MYSPORTS_SERVER_STATE_KEY).commit();
	}

	/*
	 * MySports Mobile Client
	 */
	public static boolean setMySportsMobileClient(String mobileClient) {
		return SecureSharedPreferences.getInstance().edit().putEncryptedString(MYSPORTS_MOBILE_CLIENT_KEY, mobileClient).commit();
	}

	/**
	 * This function returns the MYSPORTS_MOBILE_CLIENT. If not defined, this function defaults to "mobile2"
	 * 
	 */
	public static String getMySportsMobileClient() {
		return SecureSharedPreferences.getInstance().getDecryptedString(MYSPORTS_MOBILE_CLIENT_KEY, DEFAULT_MYSPORTS_MOBILE_CLIENT);
	}

    /**
     * @return the golf mobile client. If not defined, this function defaults to "golfer3"
     */
    public static String getGolfMobileClient() {
        // This reads the same key as getMySportsMobileClient, so a stored value overrides both
        // defaults. For example, after setMySportsMobileClient("x") this returns "x", not
        // "golfer3".
        return SecureSharedPreferences.getInstance().getDecryptedString(MYSPORTS_MOBILE_CLIENT_KEY, DEFAULT_GOLF_MOBILE_CLIENT);
    }
}
