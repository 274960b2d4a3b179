package com.obsatro.http;

import android.util.Base64;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.obsatro.util.Logger;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * TomTom HTTP client class.
 */
public class TomTomHttpClient {

    /**
     * Compared case-insensitively with each request's scheme. Only requests using this scheme can
     * receive the Authorization header.
     */
    public static final String AUTHORIZATION_DATA_PROTOCOL = "https";

    public static final String CONTENT_TYPE = "Content-Type";
    public static final String JSON_ENCODED_CONTENT_TYPE = "application/json";
    public static final String URL_ENCODED_CONTENT_TYPE = "application/x-www-form-urlencoded";

    /**
     * Secret fills the first placeholder and token the second.
     */
    public static final String ROW_DATA = "access_token_secret=%s&access_token=%s";

    private static final String TAG = "TomTomHttpClient";

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;
    private static final String CACHE_SUBDIR_NAME = TAG;
    /**
     * One client is shared by the whole process. Every static setter below changes it for all
     * later calls.
     */
    private static final OkHttpClient sHttpClient = new OkHttpClient();
    private static final AuthorizationInterceptor sAuthorizationInterceptor = new AuthorizationInterceptor();
    private static UserAgentInterceptor sUserAgentInterceptor;

    /** default HTTP connection timeout period in seconds */
    public static final int DEFAULT_CONNECTION_TIMEOUT = 120;
    /** default HTTP read timeout period in seconds */
    public static final int DEFAULT_READ_TIMEOUT = 50;
    /** default HTTP write timeout period in seconds */
    public static final int DEFAULT_WRITE_TIMEOUT = 50;

    /**
     * HTTP header name for user-agent
     */
    public static final String USER_AGENT = "User-Agent";

    static {
        // These defaults apply once, when the class loads. setConnectTimeout and
        // setTransferTimeout override them later.
        sHttpClient.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT, TimeUnit.SECONDS);
        sHttpClient.setReadTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        sHttpClient.setWriteTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * Token contains a token retrieved from a server that has been assigned to the client and the
     * URL for the server
     *
     */
    public static class Token {
        protected String mToken;
        protected URI mUrlDomain;

        /**
         * A null, empty or unparseable URL leaves mUrlDomain null. AuthorizationInterceptor then
         * adds no header for this token.
         */
        public Token(String urlDomain) {
            mUrlDomain = null;
            if (urlDomain != null && !urlDomain.isEmpty()) {
                try {
                    mUrlDomain = new URI(urlDomain);
                } catch (URISyntaxException e) {
                    Logger.exception(e);
                }
            }
        }

        public String getToken() {
            return mToken;
        }

        public URI getUrlDomain() {
            return mUrlDomain;
        }
    }

    /**
     * Converts two part string token to the base64-encoded token.
     *
     * @param secret is the first part of the token string
     * @param token is the second part of the token string
     */
    public static String encodeTwoPartToken(String secret, String token) {
        // For secret "s" and token "t" this encodes "D:s:t". getBytes uses the platform default
        // charset, and NO_WRAP keeps the result on one line.
        final String formatToRegister = "D:" + secret + ":" + token;
        return Base64.encodeToString(formatToRegister.getBytes(),
                Base64.NO_WRAP);
    }

    /**
     * All network interceptors are cleared first, so repeated calls never stack duplicates.
     * Afterwards the user-agent interceptor runs first and the authorization interceptor second.
     * Before init, requests get neither.
     */
    public static void init(String userAgent) {
        if (sHttpClient.networkInterceptors().size() > 0) {
            Logger.info(TAG, "Cleared existing interceptors before adding more.");
            sHttpClient.networkInterceptors().clear();
        } else {
            Logger.info(TAG, "No interceptors were found before adding more.");
        }

        sUserAgentInterceptor = new UserAgentInterceptor(userAgent);
        sHttpClient.networkInterceptors().add(sUserAgentInterceptor);
        sHttpClient.networkInterceptors().add(sAuthorizationInterceptor);
    }

    /**
     * Returns the Authorization Interceptor that can be used to add
     * tokens, and schemes to outgoing HTTP requests.
     */
    public static AuthorizationInterceptor getAuthorizationInterceptor() {
        return sAuthorizationInterceptor;
    }

    /**
     * Sets the connection timeout of the http client, in seconds.
     */
    public static void setConnectTimeout(int connectTimeoutSeconds) {
        sHttpClient.setConnectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
    }

    /**
     * Sets new User Agent in the http client used for the requests.
     *
     * @param userAgent - string representing user agent that will be set
     */
    public static void setUserAgent(String userAgent) {
        if (sUserAgentInterceptor != null) {
            // Only the previous user-agent interceptor is removed. The new one is appended at the
            // end, so after this call it runs after the authorization interceptor.
            sHttpClient.networkInterceptors().remove(sUserAgentInterceptor);
        }

        sUserAgentInterceptor = new UserAgentInterceptor(userAgent);
        sHttpClient.networkInterceptors().add(sUserAgentInterceptor);
    }

    /**
     * Sets the read and write timeouts of the http client, in seconds.
     */
    public static void setTransferTimeout(int transferTimeoutSeconds) {
        sHttpClient.setReadTimeout(transferTimeoutSeconds, TimeUnit.SECONDS);
        sHttpClient.setWriteTimeout(transferTimeoutSeconds, TimeUnit.SECONDS);
    }

    /**
     * Sends an asynchronous request to a server containing information specified in the request.
     */
    public static void asyncRequest(Request request, HttpResponseEvent event) {
        // A null event is allowed; HttpCallback then posts nothing.
        asyncRequest(request, new HttpCallback(event));
    }

    public static void asyncRequest(Request request, Callback callback) {
        sHttpClient.newCall(request).enqueue(callback);
    }

    public static Request.Builder getBuilder() {
        return new Request.Builder();
    }

    /**
     * Sends a synchronous request to a server containing information specified in the request.
     * Returns null if the request fails.
     */
    public static Response request(Request requestToSend) {

        // Any IOException leaves this null, and nothing is logged.
        Response synchronizedResponse = null;
        try {
            synchronizedResponse = sHttpClient.newCall(requestToSend).execute();
        } catch (IOException e) {
        }

        return synchronizedResponse;
    }

    /**
     * @param endPoint The endpoint which we want response
     *
     * @return Response as string or null if request fails at any point.
     */
    public static String getStringResponse(String endPoint) throws IOException {

        Response response;
        String strResponse = null;

        if (endPoint == null) {
            return null;
        }

        Request requestToSend = TomTomHttpClient.getBuilder().url(endPoint).get().build();
        response = TomTomHttpClient.request(requestToSend);

        if (response != null) {
            if (response.isSuccessful()) {
                // string() reads the whole body. A non-successful response and a failed call both
                // return null, so callers cannot tell them apart.
                strResponse = response.body().string();
            } else {
                response.body().close();
            }
        }

        return strResponse;
    }

    /**
     * Cancels the group of requests marked with the given tag.
     *
     * @param tag an Object which indicate the group of requests that are to be cancelled
     */
    public static void cancelRequest(Object tag) {
        sHttpClient.cancel(tag);
    }

    private static File getCacheSubDir(File cacheParentDir) {
        // For "/data/x" this gives "/data/x/TomTomHttpClient/".
        String path = cacheParentDir.getPath() + File.separator + CACHE_SUBDIR_NAME + File.separator;
        return new File(path);
    }

    public static void initCache(File tomTomDir) {

        File folder = getCacheSubDir(tomTomDir);
        // Creates only the last directory level, so tomTomDir must already exist. The result is
        // not checked.
        folder.mkdir();
        // Replaces any cache set earlier on the shared client.
        sHttpClient.setCache(new Cache(getCacheSubDir(tomTomDir), CACHE_SIZE));
    }

    /**
     * Deletes the files of the http cache.
     */
    public static void clearCache(File tomTomDirPath) {
        File parentDir = getCacheSubDir(tomTomDirPath);
        File[] files = parentDir.listFiles();
        // the cache directory may not exist yet
        if (files == null) {
            return;
        }
        // Deletes only direct children. A subdirectory that still has content is not removed.
        for (int i = 0; i <files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * Pass-through interceptor that proceeds with the request unchanged.
     */
    static class LoggingInterceptor implements Interceptor {
        @Override public Response intercept(Chain chain) throws IOException {

           // init does not register this interceptor.
           return chain.proceed(chain.request());
        }

    }

    /**
     * User Agent Interceptor is used to change User Agent on the request that is sent using
     * the http client. Note: remove necessary before adding because we do not want to append
     * the default user agent to ours.
     *
     */
    static class UserAgentInterceptor implements Interceptor {

        private final String mUserAgent;

        public UserAgentInterceptor(String userAgent) {
            mUserAgent = userAgent;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Removing before adding leaves exactly one User-Agent header. This replaces the
            // caller's value and OkHttp's default.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .removeHeader(USER_AGENT)
                    .addHeader(USER_AGENT, mUserAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }

    /**
     * User Token contains the Auth token of the user
     *
     */
    public static class UserToken extends Token {
        public UserToken(String urlDomain, String token) {
            super(urlDomain);
            mToken = token;
        }
    }

    /** Listener called after response is received */
    public interface HttpResponseListener {
        public void onResponseReceived();
    }

    /**
     * The Authorization Interceptor is responsible for adding the authorization
     * types to the network interceptor. We use a priority based system since
     * there are different levels to how this should be defined.
     * This means, that the authorization interceptor uses only one authorization.
     */
    public static final class AuthorizationInterceptor implements Interceptor {
        public static final String SCHEME = "Bearer";

        /**
         * EnumMap iterates in declaration order, so firstToken and firstTokensUrlDomain return the
         * token of the earliest declared priority that is present. With only USER, that is the
         * user token.
         */
        private enum Priority {
            USER,
        }

        private String mScheme;
        private final EnumMap<Priority, Token> mTokens = new EnumMap<>(Priority.class);

        /**
         * Construction is private, so sAuthorizationInterceptor is the only instance.
         */
        private AuthorizationInterceptor() {
            super();
        }

        /**
         * Synchronized because the setters run on caller threads while intercept runs on OkHttp
         * threads.
         */
        private synchronized String firstToken() {
            for (Token value : mTokens.values()) {
                if (value != null) {
                    return value.getToken();
                }
            }
            return null;
        }

        private synchronized URI firstTokensUrlDomain() {
            for (Token value : mTokens.values()) {
                if (value != null) {
                    return value.getUrlDomain();
                }
            }
            return null;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            String token = firstToken();
            URI urlString = firstTokensUrlDomain();

            Request request = chain.request();
            URI currUrl = request.uri();

            // Without a token, a parsed domain and a request URI, the request continues unchanged.
            if (token != null && urlString != null && currUrl != null ) {
                String currentProtocol = currUrl.getScheme();
                String currentHost = currUrl.getHost();
                String currentPort = String.valueOf(currUrl.getPort());

                // only add the header for https requests to the token's host and port
                if (currentProtocol.equalsIgnoreCase(AUTHORIZATION_DATA_PROTOCOL)
                        && currentHost.equalsIgnoreCase(urlString.getHost())
                        && currentPort.equalsIgnoreCase(String.valueOf(urlString.getPort()))) {
                    // The prefix comes only from setUserScheme; SCHEME is not applied
                    // automatically. With scheme "Bearer" and token "abc", the value is "Bearer
                    // abc". addHeader appends rather than replaces.
                    request = request.newBuilder().addHeader("Authorization", mScheme + " " + token).build();
                    Logger.warning(TAG, "adding Authorization Bearer");
                }
            }

            return chain.proceed(request);
        }

        /** Saves the user token to the network interceptor */
        public synchronized void setUserToken(UserToken token) {
            mTokens.put(Priority.USER, token);
            Logger.warning(TAG, "setUserToken: " + sAuthorizationInterceptor);
        }

        /** gets the user token from the network interceptor */
        public synchronized String getUserToken() {
            // Returns "" rather than null when no user token is stored.
            UserToken userToken = (UserToken) mTokens.get(Priority.USER);
            return (userToken != null ? userToken.getToken() : "");
        }

        /** Sets the scheme used in the Authorization header */
        public synchronized void setUserScheme(String scheme) {
            mScheme = scheme;
            Logger.debug(TAG, "setUserScheme: " + sAuthorizationInterceptor);
        }

        public synchronized String getUserScheme() {
            Logger.debug(TAG, "getUserScheme: " + sAuthorizationInterceptor);
            return mScheme;
        }

        /**
         * Removes every token but keeps the scheme.
         */
        public synchronized void clearAll() {
            mTokens.clear();
            Logger.warning(TAG, "clearAll: " + sAuthorizationInterceptor);
        }

        public synchronized String toString() {
            return this.getClass().getSimpleName() + ":  " + mTokens.toString();
        }
    }

}
