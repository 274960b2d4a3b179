/*
 * Immutable bundle of an auth token, a token secret, a watch name and an optional config URL. It
 * is built only through buildObject, which returns null instead of an object when any of the first
 * three values is null.
 */
package com.obsatro.ble.service.model;

public class PreferencesObject {

    private String mMySportsAuthToken;
    private String mMySportsTokenSecret;
    private String mWatchName;
    private String mConfigUrl;

    /**
     * Private, so no object can be created without the null check in buildObject.
     */
    private PreferencesObject(final String pMySportsAuthToken, final String pMySportsTokenSecret, final String pWatchName, final String pConfigUrl) {
        mMySportsAuthToken = pMySportsAuthToken;
        mMySportsTokenSecret = pMySportsTokenSecret;
        mWatchName = pWatchName;
        mConfigUrl = pConfigUrl;
    }

    /**
     * The three-argument form leaves the config URL null. Neither form checks the config URL, so
     * it may be null either way.
     */
    public static PreferencesObject buildObject(final String pMySportsAuthToken, final String pMySportsTokenSecret, final String pWatchName) {
        return (pMySportsAuthToken == null || pMySportsTokenSecret == null || pWatchName == null)
                ? null : new PreferencesObject(pMySportsAuthToken, pMySportsTokenSecret, pWatchName, null);
    }

    public static PreferencesObject buildObject(final String pMySportsAuthToken, final String pMySportsTokenSecret, final String pWatchName, final String pConfigUrl) {
        return (pMySportsAuthToken == null || pMySportsTokenSecret == null || pWatchName == null)
                ? null : new PreferencesObject(pMySportsAuthToken, pMySportsTokenSecret, pWatchName, pConfigUrl);
    }

    public String getWatchName() {
        return mWatchName;
    }

    public String getMySportsAuthToken() {
        return mMySportsAuthToken;
    }

    public String getMySportsTokenSecret() {
        return mMySportsTokenSecret;
    }

    public String getConfigUrl() {
        return mConfigUrl;
    }
}
