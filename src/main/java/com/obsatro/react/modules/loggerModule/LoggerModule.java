/*
 * Lets JavaScript write to the native debug and production logs and ask for a log file path, all
 * through the SportsDaemon native module. Each call looks the daemon up again; log calls are
 * dropped silently when it is absent, while getLogPath rejects its promise. The constants expose
 * the two method names as flags: D maps to false and P to true.
 */
package com.obsatro.react.modules.loggerModule;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.obsatro.daemons.sportsdaemon.SportsDaemon;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = LoggerModule.NAME)
public class LoggerModule extends ReactContextBaseJavaModule {
    static final String NAME = "LoggerModule";
    private static final String DEBUG_PREFIX = "D";
    private static final String PRODUCTION_PREFIX = "P";

    private static final String TAG = NAME;

    public LoggerModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // JavaScript reads these as LoggerModule.D and LoggerModule.P; only the boolean values
        // differ.
        constants.put(DEBUG_PREFIX, false);
        constants.put(PRODUCTION_PREFIX, true);
        return constants;
    }

    @ReactMethod
    public void d(String message, String channel) {
        // Looked up on every call, so a daemon that is not registered drops the message without
        // error.
        SportsDaemon sportsDaemon = getReactApplicationContext().getNativeModule(SportsDaemon.class);
        if (sportsDaemon != null) {
            // The daemon takes the channel first, while the bridge signature takes the message
            // first.
            sportsDaemon.logDebug(channel, message);
        }
    }

    @ReactMethod
    public void p(String message, String channel) {
        SportsDaemon sportsDaemon = getReactApplicationContext().getNativeModule(SportsDaemon.class);
        if (sportsDaemon != null) {
            sportsDaemon.logProduction(channel, message);
        }
    }

    @ReactMethod
    public void getLogPath(String logName, Promise promise) {
        SportsDaemon sportsDaemon = getReactApplicationContext().getNativeModule(SportsDaemon.class);
        if (sportsDaemon != null) {
            String path = sportsDaemon.getLogPath(logName);
            // Null and empty paths both reject with the code "logPathError"; any other string
            // resolves.
            if(path != null && !path.equals("")){
                promise.resolve(path);
            }else{
                promise.reject("logPathError", "Log path is empty");
            }
        }else{
            // Uses the same error code as an empty path, so JavaScript separates the two cases
            // only by message text.
            promise.reject("logPathError", "Sport Daemon not available");
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}
