/*
 * Holds a map from config keys to URL templates loaded from JSON and builds concrete endpoint URLs
 * from it. init parses a remote config and a default config; a valid remote map is merged key by
 * key with the default, marks the provider as non-default and updates URLProvider's server state,
 * while an invalid map or any exception loads the default JSON instead. initFromAssets loads a map
 * only when none exists yet. Getters fetch a template through getUrl, which fills in the locale,
 * then replace further placeholders such as tokens or IDs and append query parameters through
 * Uri.Builder.
 */
package com.obsatro.ws;

import android.graphics.Color;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obsatro.util.Logger;
import com.obsatro.ws.mysports.MySportsUrl;
import com.obsatro.ws.mysports.Placeholder;
import com.obsatro.ws.util.MySportsWebServiceSharedPreferences;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UrlProvider2
{
    private static final String TAG = "UrlProvider2";

    /**
     * Percent-encoded '{' and '}', turned back into literal braces by appendTokenTypeAndToken
     * before its placeholders are replaced.
     */
    private static final String BRACES_OPEN_ENCODED = "%7B";

    private static final String BRACES_CLOSE_ENCODED = "%7D";

    public static final String INCLUDE_WEB_GOALS = "includeWebGoals";

    /**
     * Each append method rebuilds the URI and adds its parameter after any existing query, with
     * Uri.Builder encoding the value.
     */
    public static Uri appendMobileApp( final String urlString )
    {
        return Uri.parse( urlString ).buildUpon().appendQueryParameter( "mobileapp", "true" ).build();
    }

    public static Uri appendMobileClient( final String urlString )
    {
        // The client value is read from preferences on every call.
        return Uri.parse( urlString ).buildUpon().appendQueryParameter( "client", MySportsWebServiceSharedPreferences.getMySportsMobileClient() ).build();
    }

    public static Uri appendGolfClient( final String urlString )
    {
        return Uri.parse( urlString ).buildUpon().appendQueryParameter( "client", MySportsWebServiceSharedPreferences.getGolfMobileClient() ).build();
    }

    public static Uri appendTracking( final String urlString )
    {
        // Adds two parameters, tracking=true then trackingv=1.
        return Uri.parse( urlString ).buildUpon().appendQueryParameter( "tracking", "true" ).appendQueryParameter( "trackingv", "1" ).build();
    }

    public static Uri appendTrack( final Uri url )
    {
        return url.buildUpon().appendQueryParameter( "track", "true" ).build();
    }

    public static Uri appendOverlayImageParams( final Uri url, final int width, final int height, final int routeColor, final int strokeWidth )
    {
        // Color.red, green and blue extract the 8-bit channels and alpha is dropped, so 0xFF3366CC
        // becomes "3366CC".
        String colourHex = String.format( "%02X%02X%02X",
                                           Integer.valueOf( Color.red( routeColor ) ),
                                           Integer.valueOf( Color.green( routeColor ) ),
                                           Integer.valueOf( Color.blue( routeColor ) ) );

        return url.buildUpon()
                .appendQueryParameter( "width", Integer.toString( width ) )
                .appendQueryParameter( "height", Integer.toString( height ) )
                .appendQueryParameter( "colour", colourHex )
                .appendQueryParameter( "thickness", Integer.toString( strokeWidth ) )
                .build();
    }

    /**
     * Keyed by each URL enum constant's JSON attribute name; null until init or initFromAssets
     * stores a map.
     */
    private static Map<String, String> sUrlMap;

    /**
     * Returns null when no map is loaded or the key is absent; otherwise String.replace swaps
     * every locale placeholder for the default locale's toString, such as "en_US".
     */
    private static synchronized String getUrl( final MySportsUrl mySportsUrl )
    {
        if( sUrlMap == null )
        {
            return null;
        }
        String url = sUrlMap.get( mySportsUrl.jsonAttribute() );
        if( url == null )
        {
            return null;
        }
        return url.replace( Placeholder.LOCALE.string(), Locale.getDefault().toString() );
    }

    /**
     * Same lookup with a lowercased locale, such as "en_us"; used for release notes.
     */
    private static synchronized String getUrlWithLocaleLowerCase( final MySportsUrl mySportsUrl )
    {
        if( sUrlMap == null )
        {
            return null;
        }
        String url = sUrlMap.get( mySportsUrl.jsonAttribute() );
        return url.replace( Placeholder.LOCALE.string(), Locale.getDefault().toString().toLowerCase() );
    }

    /**
     * Days are written in decimal, so 7 becomes "7".
     */
    public static String getEphemerisUrl( int days )
    {
        String urlPattern = getUrl( MySportsUrl.EPHEMERIS );
        String urlWithDays = urlPattern.replace( Placeholder.EPHEMERIS_DAYS.string(), String.valueOf( days ) );
        return urlWithDays;
    }

    public static String getDoggerManifestUploadUrl()
    {
        return getUrl( MySportsUrl.MANIFEST_UPLOAD );
    }

    public static String getDoggerGolfManifestUploadUrl()
    {
        return getUrl( MySportsUrl.GOLF_MANIFEST_UPLOAD );
    }

    /**
     * mobileapp=true is appended first, then the refresh token fills TOKEN and the access token
     * fills TOKEN_TYPE; each fill is skipped when its token is null, leaving that placeholder text
     * in the URL.
     */
    public static String getMySportsAccountUrl( String accessToken, String refreshToken )
    {
        String accountUrl = getUrl( MySportsUrl.MYSPORTS_ACCOUNT );
        String urlPattern = ( accountUrl == null ) ? null : appendMobileApp( accountUrl ).toString();
        String url = urlPattern;
        if( url != null && refreshToken != null )
        {
            url = urlPattern.replace( Placeholder.TOKEN.string(), refreshToken );
        }

        if( url != null && accessToken != null )
        {
            url = url.replace( Placeholder.TOKEN_TYPE.string(), accessToken );
        }

        return url;
    }

    public static String getGoalSettingsUrl( String accessToken, String refreshToken )
    {
        String url = getUrl( MySportsUrl.EDIT_GOALS );
        // Tokens are filled only when both are present; otherwise the template is returned with
        // its placeholders intact.
        if( url != null && refreshToken != null && accessToken != null )
        {
            url = url.replace( Placeholder.TOKEN.string(), refreshToken );
            url = url.replace( Placeholder.TOKEN_TYPE.string(), accessToken );
        }

        return url;
    }

    /**
     * Works on any URI string rather than a map entry; refreshToken must be non-null because
     * String.replace throws on a null replacement, while a null accessToken just leaves TOKEN_TYPE
     * unfilled.
     */
    public static String appendTokenTypeAndToken( final String uri, final String accessToken, final String refreshToken )
    {
        String url = uri;
        if( url.contains( BRACES_OPEN_ENCODED ) || url.contains( BRACES_CLOSE_ENCODED ) )
        {
            // Both encoded forms are replaced even when only one was found.
            url = url.replace( BRACES_OPEN_ENCODED, "{" ).replace( BRACES_CLOSE_ENCODED, "}" );
        }

        url = url.replace( Placeholder.TOKEN.string(), refreshToken );
        if( url != null && accessToken != null )
        {
            url = url.replace( Placeholder.TOKEN_TYPE.string(), accessToken );
        }

        if( url != null )
        {
            url = url.replace( Placeholder.LOCALE.string(), Locale.getDefault().toString() );
        }

        return url;
    }

    public static String getUserPrefs()
    {
        return appendMobileApp( getUrl( MySportsUrl.USER_PREFS ) ).toString();
    }

    public static String getMySportsLoginUrl()
    {
        return getUrl( MySportsUrl.LOGIN );
    }

    public static String getMySportsAuthScopeUrl()
    {
        return getUrl( MySportsUrl.AUTH_SCOPE );
    }

    public static String getGoalIndex()
    {
        // The query ends up as mobileapp=true followed by includeWebGoals=true.
        return appendMobileApp( getUrl( MySportsUrl.GOAL_INDEX ) ).buildUpon().appendQueryParameter( INCLUDE_WEB_GOALS, Boolean.TRUE.toString() ).build().toString();
    }

    public static String getUserSelf()
    {
        return appendMobileApp( getUrl( MySportsUrl.USER_SELF ) ).toString();
    }

    public static String getMySportsAutoLoginUrl()
    {
        return getUrl( MySportsUrl.AUTO_LOGIN );
    }

    public static String getWorkoutListUrl()
    {
        // The string is parsed twice, giving tracking, trackingv, then mobileapp in that order.
        String url = appendTracking( getUrl( MySportsUrl.ACTIVITY_INDEX ) ).toString();
        return appendMobileApp( url ).toString();
    }

    public static String getDoggerUploadUrl()
    {
        return getUrl( MySportsUrl.ACTIVITY_UPLOAD );
    }

    public static String getCreateUserUrl()
    {
        return getUrl( MySportsUrl.CREATE_USER );
    }

    public static String getLogInUrl()
    {
        return getUrl( MySportsUrl.LOG_IN_USER );
    }

    public static String getResetPasswordUrl()
    {
        return getUrl( MySportsUrl.REQUEST_PASSWORD_RESET );
    }

    public static String getRegisterDeviceUrl()
    {
        return getUrl( MySportsUrl.REGISTER_DEVICE );
    }

    /**
     * The template's placeholders are filled first, then mobileapp is appended, then the access
     * token is put into the finished string; every string argument except accessToken must be
     * non-null for String.replace.
     */
    public static String getProgressWebPageUrl( int activityType, String goalType, String period, String date, String accessToken, String refreshToken, String muId )
    {
        String url = getUrl( MySportsUrl.PROGRESS_PAGE )
                .replace( Placeholder.ACTIVITY_TYPE.string(), String.valueOf( activityType ) )
                .replace( Placeholder.GOAL_TYPE.string(), goalType )
                .replace( Placeholder.PERIOD.string(), period )
                .replace( Placeholder.DATE.string(), date )
                .replace( Placeholder.TOKEN.string(), refreshToken )
                .replace( Placeholder.MUID.string(), muId );
        String urlWithMobileApp = appendMobileApp( url ).toString();
        if( urlWithMobileApp != null && accessToken != null )
        {
            urlWithMobileApp = urlWithMobileApp.replace( Placeholder.TOKEN_TYPE.string(), accessToken );
        }

        return urlWithMobileApp;
    }

    public static String getSettingSyncUrl( final String muId, long time )
    {
        String urlPattern = getUrl( MySportsUrl.SETTING_SYNC );
        String urlWithMuid = urlPattern.replace( Placeholder.MUID.string(), muId );
        // The device time is written as a decimal long, so 12345 becomes "12345".
        String urlWithDeviceRtcTime = urlWithMuid.replace( Placeholder.DEVICE_RTC.string(), String.valueOf( time ) );
        return urlWithDeviceRtcTime;
    }

    public static String getFirmwareUpdateUrl( final String productId )
    {
        String urlPattern = getUrl( MySportsUrl.FIRMWARE );
        String urlWithProductId = urlPattern.replace( Placeholder.PRODUCT_ID.string(), productId );
        return urlWithProductId;
    }

    public static String getReleaseNotesUrl( final String productId )
    {
        // Release notes use the lowercased locale variant.
        String urlPattern = getUrlWithLocaleLowerCase( MySportsUrl.RELEASE_NOTES );
        String urlWithProductId = urlPattern.replace( Placeholder.PRODUCT_ID.string(), productId );
        return urlWithProductId;
    }

    public static String getFastnetMigrationPercentage()
    {
        return getUrl( MySportsUrl.FASTNET_MIGRATION );
    }

    public static String getFastnetPackageName()
    {
        return getUrl( MySportsUrl.FASTNET_MIGRATION_PACKAGE_NAME );
    }

    public static String getDeviceTokenUrl()
    {
        return getUrl( MySportsUrl.DEVICE_TOKEN );
    }

    /**
     * True until init accepts a remote map, and set true again whenever init or initFromAssets
     * loads the default.
     */
    private static boolean defaultMode = true;

    public static boolean isDefaultMode()
    {
        return defaultMode;
    }

    /**
     * Gson returns null for null JSON, so a null json fails validation and takes the default
     * branch; an exception while reparsing the default inside the catch block is not caught.
     */
    public static synchronized void init( String json, String defaultConfigJson )
    {
        Logger.info( TAG, "debugLog: config json = " + json );
        // Newlines are stripped so the default config logs on one line.
        Logger.info( TAG, "debugLog: default config = " + ( ( defaultConfigJson == null ) ? "" : defaultConfigJson.replaceAll( "\n", "" ) ) );
        Gson gson = new GsonBuilder().create();
        try
        {
            Map<String, Object> map = gson.fromJson( json, new TypeToken<Map<String, Object>>()
            {
            }.getType() );

            Map<String, Object> defaultMap = gson.fromJson( defaultConfigJson, new TypeToken<Map<String, Object>>()
            {
            }.getType() );
            if( isMapValid( map ) )
            {
                Logger.info( TAG, "debugLog: map valid" );
                sUrlMap = getMapWithUrls( map, defaultMap );
                defaultMode = false;
                // This overload also persists the state, and a config URL matching none of the
                // known ones selects CUSTOM.
                URLProvider.setServerState( sUrlMap.get( MySportsUrl.CONFIG_URL.jsonAttribute() ) );
            }
            else
            {
                Logger.info( TAG, "debugLog: map invalid" );
                // The default JSON is used as parsed, without the key filtering or validation
                // applied to the remote map.
                sUrlMap = gson.fromJson( defaultConfigJson, new TypeToken<Map<String, Object>>()
                {
                }.getType() );
                defaultMode = true;
            }
        }
        catch( Exception e )
        {
            Logger.info( TAG, "debugLog: map exception" );
            sUrlMap = gson.fromJson( defaultConfigJson, new TypeToken<Map<String, Object>>()
            {
            }.getType() );
            defaultMode = true;
        }
    }

    /**
     * Does nothing once any map is loaded, so it never overwrites a map from init; a parse failure
     * is only logged and leaves sUrlMap null.
     */
    public static synchronized void initFromAssets( String json )
    {
        if( sUrlMap != null )
        {
            return;
        }

        Gson gson = new GsonBuilder().create();
        try
        {
            sUrlMap = gson.fromJson( json, new TypeToken<Map<String, Object>>() {}.getType() );
            defaultMode = true;
        }
        catch( Exception e )
        {
            Logger.exception( e );
        }
    }

    public static synchronized boolean isInitialised()
    {
        return sUrlMap != null;
    }

    /**
     * Valid means non-null, non-empty, and each known key that is present holds a String; absent
     * keys are allowed because getMapWithUrls fills them from the default, so a map with only
     * unrecognised keys also passes.
     */
    private static synchronized boolean isMapValid( final Map<String, Object> testMap )
    {
        if( testMap != null && testMap.size() > 0 )
        {
            for( MySportsUrl url : MySportsUrl.values() )
            {
                Logger.info( TAG, "URL map = " + testMap );
                if( testMap.containsKey( url.jsonAttribute() ) && !( testMap.get( url.jsonAttribute() ) instanceof String ) )
                {
                    Logger.error( TAG, "Map value " + url + " is not string" );
                    return false;
                }
            }
            return true;
        }

        Logger.error( TAG, "Map is null or size is 0" );
        return false;
    }

    /**
     * The result has an entry for every URL enum constant, taken from the remote map when present
     * and otherwise cast from the default map; a key missing from both maps ends up with a null
     * value.
     */
    private static synchronized Map<String, String> getMapWithUrls( final Map<String, Object> map, Map<String, Object> defaultMap )
    {
        Map<String, String> map1 = new HashMap<>();
        for( MySportsUrl url : MySportsUrl.values() )
        {
            if( map.containsKey( url.jsonAttribute() ) )
            {
                map1.put( url.jsonAttribute(), ( String )map.get( url.jsonAttribute() ) );
            }
            else
            {
                Logger.error( TAG, " url " + url.jsonAttribute() + " not found, using default one" );
                map1.put( url.jsonAttribute(), ( String )defaultMap.get( url.jsonAttribute() ) );
            }
        }
        return map1;
    }

    private static final String ACTIVITY_UNIQUE_TTBIN_SUFFIX = "?format=unique.ttbin";

    public static String getRawUniqueTtbinUrl()
    {
        // Turns the activity index template into a per-activity one: "base/activity?auth=true"
        // becomes "base/activity/" plus the ACTIVITY_ID placeholder, then the ttbin suffix is
        // added; without "?auth=true" the suffix is appended to the unchanged URL.
        String url = getUrl( MySportsUrl.ACTIVITY_INDEX ).replace( "?auth=true", "/" + Placeholder.ACTIVITY_ID.string() );
        return url + ACTIVITY_UNIQUE_TTBIN_SUFFIX;
    }

    public static String getPairingSupportUrl( String deviceForumID )
    {
        String urlPattern = getUrl( MySportsUrl.PAIRING_SUPPORT );
        // The forum ID replaces every FORUM_ID placeholder and must be non-null.
        String urlWithDeviceForum = urlPattern.replace( Placeholder.FORUM_ID.string(), deviceForumID );
        return urlWithDeviceForum;
    }

    public static String getLicenceAttributionsUrl()
    {
        return getUrl( MySportsUrl.LICENCE_ATTRIBUTIONS );
    }
}
