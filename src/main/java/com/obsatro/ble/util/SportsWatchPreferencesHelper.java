package com.obsatro.ble.util;

import android.webkit.URLUtil;

import com.obsatro.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class to retrieve individual values from the preferences returned by the watch.
 *
 */
public class SportsWatchPreferencesHelper
{

    private static final String TAG = "SportsWatchPreferenceHelper";

    private static final String MY_SPORTS_AUTH_TOKEN_START = "<MySportsAuthToken>";
    private static final String MY_SPORTS_AUTH_TOKEN_END = "</MySportsAuthToken>";
    private static final String MY_SPORTS_TOKEN_SECRET_START = "<MySportsTokenSecret>";
    private static final String MY_SPORTS_TOKEN_SECRET_END = "</MySportsTokenSecret>";
    private static final String MY_SPORTS_WATCH_NAME_START = "<watchName>";
    private static final String MY_SPORTS_WATCH_NAME_END = "</watchName>";
    private static final String MY_SPORTS_CONFIGURL_START = "<ConfigURL>";
    private static final String MY_SPORTS_CONFIGURL_END = "</ConfigURL>";

    private static final String MY_SPORTS_PREFERENCES_SECRET = "";

    private String mPrefsXml;
    private String mWatchSerial;

    /**
     * Constructs the SportsWatchPreferenceHelper object.
     * 
     * @param preferencesXml is the Sports Watch preference XML to parse.
     * @param serial is the serial number of the watch used to decrypt the MySports tokens.
     */
    public SportsWatchPreferencesHelper(String preferencesXml, String serial)
    {
        mPrefsXml = preferencesXml;
        mWatchSerial = serial;
    }

    /**
     * Get the watch ID or auth token from preference XML.
     */
    public String getAuthToken()
    {
        String result = getAuthTokenFromXml(mPrefsXml);
        if (result != null)
        {
            return decryptData(result);
        }
        return null;
    }

    /**
     * Get the watch ID or auth token from preference XML.
     */
    private static String getAuthTokenFromXml(String prefXml)
    {
        String watchIdRegex = "<MySportsAuthToken>(.+?)</MySportsAuthToken>";

        return getStringPatternValueFromXml(watchIdRegex, prefXml);
    }

    /**
     * Get the watch Secret token from preference XML.
     */
    public String getTokenSecret()
    {
        String result = getTokenSecretFromXml(mPrefsXml);
        if (result != null)
        {
            return decryptData(result);
        }
        return null;
    }

    /**
     * Get the watch Secret token from preference XML.
     */
    private static String getTokenSecretFromXml(String prefXml)
    {
        String secretRegex = "<MySportsTokenSecret>(.+?)</MySportsTokenSecret>";

        return getStringPatternValueFromXml(secretRegex, prefXml);
    }


    private static String getStringPatternValueFromXml(String pattern, String text)
    {
        String msg = null, id = null;
        Pattern content = Pattern.compile(pattern, Pattern.DOTALL);
        Matcher matcher = content.matcher(text);

        matcher.find();
        try
        {
            msg = matcher.group(1);
            id = msg;
        }
        catch (IllegalStateException illegalStateException)
        {
            // No match is found
            Logger.error(TAG, "Preference XML doesn't have value for pattern : " + pattern);
        }

        return id;
    }

    /**
     * Gets the name of the watch from the preferences xml.
     * 
     * @return the name of the watch.
     */
    public String getWatchName()
    {
        String watchRegex = "<watchName>(.+?)</watchName>";

        return getStringPatternValueFromXml(watchRegex, mPrefsXml);
    }

    /**
     * Gets the Config url from the preferences xml.
     * 
     * @return the configURl
     */
    public String getConfigUrl()
    {
        return getConfigUrl(mPrefsXml);
    }

    /**
     * Get the config url from preference XML.
     */
    private static String getConfigUrl(String prefXml)
    {
        String configURlRegex = "<ConfigURL>(.+?)</ConfigURL>";

        String result = getStringPatternValueFromXml(configURlRegex, prefXml);
        if (URLUtil.isValidUrl(result))
        {
            return result;
        }
        else
        {
            return null;
        }
    }

    /**
     * Check for config server url.
     */
    public static String getMySportsConfigUrl(String preferencesXml)
    {
        return getConfigUrl(preferencesXml);
    }

    private String decryptData(String sourceEncrypted)
    {

        // Step 1: Clean up the encoded value.
        sourceEncrypted = sourceEncrypted.replaceAll("", "");
        sourceEncrypted = sourceEncrypted.replace("", "");
        sourceEncrypted = sourceEncrypted.replace("", "");
        sourceEncrypted = sourceEncrypted.replace("&quot;", "");

        // Step 2: Convert encrypted ID to a byte array.
        byte[] source = sourceEncrypted.getBytes();

        // Step 3: Convert encrypted Id to a byte array.
        byte[] decryptedData = sourceEncrypted.getBytes();

        // Step 4: Build key from serial number.
        String key = mWatchSerial + "";
        while (key.getBytes().length < decryptedData.length)
        {
            key += "";
        }
        byte keybytes[] = key.substring(0, decryptedData.length).getBytes();

        // Step 5: Perform bitwise xor.
        for (int index = 0; index < decryptedData.length; ++index)
        {
            byte rawByte = source[index];
            decryptedData[index] = (byte) (rawByte ^ keybytes[index]);
        }

        String decryptedId = null;

        // Step 6: Convert decrypted byte array to a string.
        try
        {
            decryptedId = new String(decryptedData, "US-ASCII");
        }
        catch (UnsupportedEncodingException exception)
        {
            Logger.error(TAG, "decryptData failed : " + exception.getMessage());
        }

        return decryptedId;
    }

    /**
     * Encrypt given data with provided key.
     * 
     * @param plainData - Data to encrypt.
     * @param key - Secret key to use in encryption.
     * @return Returns a string with encrypted data.
     */
    public static String encryptData(String plainData, String key)
    {
        byte encryptedData[] = plainData.getBytes();
        byte raw[] = plainData.getBytes();
        String keyNew = key + "";
        while (keyNew.getBytes().length < encryptedData.length)
        {
            keyNew += "";
        }
        byte keybytes[] = keyNew.substring(0, encryptedData.length).getBytes();

        for (int i = 0; i < encryptedData.length; i++)
        {
            byte rawByte = raw[i];
            encryptedData[i] = (byte) (rawByte ^ keybytes[i]);
        }

        String encryptedDataString = null;
        try
        {
            encryptedDataString = new String(encryptedData, "US-ASCII");
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.error(TAG, "encryptData failed : " + e.getMessage());
        }

        if (encryptedDataString != null)
        {
            encryptedDataString = encryptedDataString.replaceAll("", "");
            encryptedDataString = encryptedDataString.replace("", "");
            encryptedDataString = encryptedDataString.replace("", "");
            encryptedDataString = encryptedDataString.replace("", "&quot;");
        }

        return encryptedDataString;
    }

    /**
     * Check if the preference string contains my sports credentials.
     */
    public static boolean containsMySportsCredentials(String preferencesXml)
    {
        if (preferencesXml == null)
            return false;
        String preferenceAuthToken = getAuthTokenFromXml(preferencesXml);
        String preferenceTokenSecret = getTokenSecretFromXml(preferencesXml);
        return preferenceAuthToken != null && preferenceTokenSecret != null;
    }

    public static String getPatchedPreferencesWithNewTokens(String preferencesXml, String authToken,
        String secret, String serial)
    {
        String newAuthToken = encryptData(authToken, serial);
        String newTokenSecret = encryptData(secret, serial);
        String patchedPreferencesXml = null;
        try
        {
            String fullAuthToken = MY_SPORTS_AUTH_TOKEN_START + newAuthToken +
                MY_SPORTS_AUTH_TOKEN_END;
            String fullTokenSecret = MY_SPORTS_TOKEN_SECRET_START + newTokenSecret +
                MY_SPORTS_TOKEN_SECRET_END;

            String oldAuthToken = preferencesXml.substring(
                preferencesXml.indexOf(MY_SPORTS_AUTH_TOKEN_START),
                preferencesXml.indexOf(MY_SPORTS_AUTH_TOKEN_END) + MY_SPORTS_AUTH_TOKEN_END.length());
            String oldTokenSecret = preferencesXml.substring(
                preferencesXml.indexOf(MY_SPORTS_TOKEN_SECRET_START),
                preferencesXml.indexOf(MY_SPORTS_TOKEN_SECRET_END) + MY_SPORTS_TOKEN_SECRET_END.length());

            String authPatchedXml = preferencesXml.replace(oldAuthToken, fullAuthToken);
            if (authPatchedXml.equals(preferencesXml))
            {
                Logger.error(TAG, "No valid MySportsAuthToken found in the preference xml returning null!");
                return null;
            }

            String secretPatchedXml = authPatchedXml.replace(oldTokenSecret, fullTokenSecret);
            if (secretPatchedXml.equals(authPatchedXml))
            {
                Logger.error(TAG, "No valid MySportsTokenSecret found in the preference xml returning null!");
                return null;
            }
            patchedPreferencesXml = secretPatchedXml;
        }
        catch (Exception e)
        {
            Logger.exception(e);
            Logger.error(TAG, "Unable to patch the preference xml!");
        }
        return patchedPreferencesXml;
    }
}
