/*
 * Keeps the process-wide choice of backend environment and turns it into a configuration URL. Each
 * ServerState constant pairs a default config filename with a config URL, and fromConfigUrl maps a
 * URL back to a constant, with unknown URLs stored in CUSTOM. The static initializer loads the
 * saved state from the preferences helper when the class is first used, falling back to
 * PRODUCTION. setServerState(String) derives a state and persists it, setServerState(ServerState)
 * changes only memory, and getConfigURL reads whichever state is current.
 */
package com.obsatro.ws;

import com.obsatro.ws.util.MySportsWebServiceSharedPreferences;

/**
 * This class is responsible for providing MySports web service URL.
 */
public class URLProvider
{
    private static final String TAG = "MySportsURLProvider";

    /**
     * Shared current state, set by the static initializer; it becomes null only if a caller stores
     * null, for example setServerState with a null URL.
     */
    private static ServerState sServerState;

    public static final String CONFIG_URL_PROD = "https://app.example/service/config/config.json";
    public static final String CONFIG_URL_BETA_1 = "https://app.example/beta1/service/config/config.json";
    public static final String CONFIG_URL_PRE_PROD = "https://app-preprod.example/service/config/config.json";
    public static final String CONFIG_URL_TEST = "https://app-test.example/service/config/config.json";

    public enum ServerState
    {
        /**
         * CUSTOM starts with the production filename and URL; it is one shared instance, so a URL
         * set on it is seen by every holder of CUSTOM.
         */
        CUSTOM("defaultConfigUrlFilenameProd.json", CONFIG_URL_PROD)
        {
            // Only CUSTOM overrides this, so it alone can replace its URL while every other
            // constant throws.
            @Override
            public void setConfigUrl( final String configUrl )
            {
                CUSTOM.mConfigUrl = configUrl;
            }
        },
        TEST("defaultConfigUrlFilenameTest.json", CONFIG_URL_TEST),
        PRE_PRODUCTION("defaultConfigUrlFilenamePreProd.json", CONFIG_URL_PRE_PROD),
        BETA_1("defaultConfigUrlFilenameBeta1.json", CONFIG_URL_BETA_1),
        PRODUCTION("defaultConfigUrlFilenameProd.json", CONFIG_URL_PROD);

        private String mServerLocation;
        private String mConfigUrl;

        private ServerState( String serverLocation, String configUrl )
        {
            mServerLocation = serverLocation;
            mConfigUrl = configUrl;
        }

        public String getServerLocation()
        {
            return mServerLocation;
        }

        public String getConfigUrl()
        {
            return mConfigUrl;
        }

        public void setConfigUrl( String configUrl )
        {
            throw new UnsupportedOperationException( "Only CUSTOM can set the server location." );
        }

        /**
         * Returns null for null; the four known URLs map to their constants by exact,
         * case-sensitive string equality, and any other string is stored in CUSTOM, so the
         * production URL with a trailing slash added yields CUSTOM rather than PRODUCTION.
         */
        public static ServerState fromConfigUrl( final String configUrl )
        {
            if( configUrl == null )
            {
                return null;
            }

            switch( configUrl )
            {
                case CONFIG_URL_PROD :
                {
                    return PRODUCTION;
                }
                case CONFIG_URL_BETA_1 :
                {
                    return BETA_1;
                }
                case CONFIG_URL_PRE_PROD :
                {
                    return PRE_PRODUCTION;
                }
                case CONFIG_URL_TEST :
                {
                    return TEST;
                }

                default :
                    CUSTOM.setConfigUrl( configUrl );
                    return CUSTOM;
            }
        }
    }

    /**
     * Returns current server state.
     * 
     * @return Current server state.
     */
    public static ServerState getServerState()
    {
        return sServerState;
    }

    /**
     * Sets new server state.
     * 
     * Just sets new server state. Does not make changes to SharedPreferences.
     * 
     * @param serverState
     *            New server state.
     */
    public static void setServerState( final ServerState serverState )
    {
        sServerState = serverState;
    }

    /**
     * Sets new server state with configUrl.
     * 
     * Saves new server state in SharedPreferences.
     * 
     * @param configUrl
     *            Config url the new server state is derived from.
     */
    public static void setServerState( final String configUrl )
    {
        // A null URL gives a null state, which is stored here and also handed to the preferences
        // helper.
        sServerState = ServerState.fromConfigUrl( configUrl );
        MySportsWebServiceSharedPreferences.setServerState( sServerState );
    }

    /**
     * Runs once on first use of the class, so a state saved in an earlier run wins over the
     * PRODUCTION default.
     */
    static
    {
        sServerState = MySportsWebServiceSharedPreferences.getServerState();
        if( sServerState == null )
        {
            sServerState = ServerState.PRODUCTION;
        }
    }

    /**
     * Returns config url basing on current server state.
     * 
     * @return Config url depending on current server state.
     */
    public static String getConfigURL()
    {
        // Switching on a null enum throws NullPointerException, so this needs a non-null state.
        switch( sServerState )
        {
            case PRODUCTION :
            // Grouped with PRODUCTION so any constant without its own case falls back to the
            // production URL.
            default :
            {
                return CONFIG_URL_PROD;
            }
            case BETA_1 :
            {
                return CONFIG_URL_BETA_1;
            }
            case PRE_PRODUCTION :
            {
                return CONFIG_URL_PRE_PROD;
            }
            case TEST :
            {
                return CONFIG_URL_TEST;
            }
            case CUSTOM :
            {
                // Whatever URL fromConfigUrl last stored in CUSTOM.
                return ServerState.CUSTOM.getConfigUrl();
            }
        }
    }
}
