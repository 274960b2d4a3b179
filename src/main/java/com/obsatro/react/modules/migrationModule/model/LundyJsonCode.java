/*
 * Gives each migration field the JSON key string returned by getCode. Any reader must match these
 * strings exactly as written, since no other spelling is accepted.
 */
package com.obsatro.react.modules.migrationModule.model;

public enum LundyJsonCode {
    USER_AUTH_TOKEN("user_authorisation_token"),
    USER_EMAIL("user_email"),
    USER_AUTH_SCHEME("user_authorisation_scheme"),

    WATCH_ADDRESS("watch_adress"),
    WATCH_AUTH_TOKEN("watch_authorisation_token"),
    DEVICE_BLUETOOTH_TYPE("device_bluetooth_type"),
    DEVICE_SN("device_sn"),
    DEVICE_INFO("device_info"),
    IS_GOLF_USER("golf_user");

    private String mCode;


    LundyJsonCode(String code) {
        mCode = code;
    }


    public String getCode() {
        return mCode;
    }


}
