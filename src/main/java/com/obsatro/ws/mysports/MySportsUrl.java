/*
 * Maps the attribute names of a service config JSON to enum constants, for example
 * "service:firmware" to FIRMWARE. A static map built from values() gives lookups from attribute to
 * constant, and equalsUrlName compares one constant with a name.
 */
package com.obsatro.ws.mysports;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum MySportsUrl {
    CONFIG_URL("self"),
    CONFIG_ENVIRONMENT("env"),
    WEBSHOP("service:webshop"),
    WEBSHOP_ACTIONSPORTS("service:webshop_actionsports"),
    PAIRING_SUPPORT("service:pairing_support"),
    EPHEMERIS("service:ephemeris"),
    EPHEMERIS_GLONASS("service:ephemeris_glonass"),
    ACTIVITY_INDEX("service:activity_index"),
    GOAL_INDEX("service:goal_index"),
    FIRMWARE("service:firmware"),
    MANIFEST_UPLOAD("service:manifest_upload"),
    GOLF_COURSE_INDEX("service:golf_course_index"),
    CREATE_USER("service:user_create"),
    LOG_IN_USER("service:auth_user"),
    AUTH_SCOPE("service:auth_scope"),
    REGISTER_DEVICE("service:register_device"),
    REQUEST_PASSWORD_RESET("service:start_password_reset"),
    REGISTER_USER("service:user_register"),
    ACTIVITY_UPLOAD("service:activity_upload"),
    GOLF_COURSE_FINDER("service:golf_course_finder"),
    USER_SELF("service:user_self"),
    USER_PREFS("service:user_prefs"),
    GOLF_COURSE_ISSUE("service:golf_course_issue"),
    LOGIN_PAGE("webapp:login_page"),
    PROGRESS_PAGE("webapp:progress_page"),
    AUTO_LOGIN("service:auto_login"),
    GOLF_MANIFEST_UPLOAD("service:golf_manifest_upload"),
    MYSPORTS_ACCOUNT("service:user_update"),
    RELEASE_NOTES("service:release_notes"),
    DEMO_DATA("download:demo_data"),
    SETTING_SYNC("service:setting_sync"),
    SETTING_GET("service:setting_get"),
    EDIT_GOALS("webapp:edit_goal_page"),
    /**
     * LOGIN shares "service:auth_user" with LOG_IN_USER. The map is filled in declaration order,
     * so LOGIN overwrites the earlier entry and getByJsonAttribute("service:auth_user") returns
     * LOGIN.
     */
    LOGIN("service:auth_user"),
    DEVICE_TOKEN("service:device_token"),
    LICENCE_ATTRIBUTIONS("webapp:license_attributions"),
    FASTNET_MIGRATION("mobile:fastnet_migration_percentage"),
    FASTNET_MIGRATION_PACKAGE_NAME("mobile:fastnet_app_store_url"),
    ;

    /**
     * Enum constants are built before static fields, so values() is already complete when this map
     * is filled; the wrapper makes the map read-only.
     */
    private static final Map<String, MySportsUrl> sMap = Collections.unmodifiableMap(initializeMapping());

    private final String mJsonAttribute;

    private MySportsUrl(String jsonAttribute) {
        mJsonAttribute = jsonAttribute;
    }

    /**
     * A null name returns false instead of throwing; otherwise the match is exact and
     * case-sensitive.
     */
    public boolean equalsUrlName(final String name) {
        return (name==null) ? false : mJsonAttribute.equals(name);
    }

    public String jsonAttribute() {
        return mJsonAttribute;
    }

    private static Map<String, MySportsUrl> initializeMapping() {
        Map<String, MySportsUrl> map = new HashMap<String, MySportsUrl>();
        for (MySportsUrl s : values()) {
            map.put(s.mJsonAttribute, s);
        }

        return map;
    }

    /**
     * Returns null for any attribute that no constant declares, and also for null.
     */
    public static MySportsUrl getByJsonAttribute(String jsonAttribute) {
        return sMap.get(jsonAttribute);
    }
}
