/*
 * Exposes the static PerformanceLogger to React Native JavaScript under the name
 * SportsPerformanceLogger. Each method forwards its tag unchanged, so PerformanceLogger's
 * start/stop pairing and tag rules apply to calls from JavaScript, and getConstants publishes the
 * native event names.
 */
package com.obsatro.react.modules.performancelogger;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = PerformanceLoggerModule.NAME)
public class PerformanceLoggerModule extends ReactContextBaseJavaModule {
    static final String NAME = "SportsPerformanceLogger";
    /**
     * Published as NATIVE_EVENTS.APP_STARTUP, and it fits the tag pattern PerformanceLogger
     * enforces: a letter, then letters, digits or underscores.
     */
    public static final String PERF_LOGGER_EVENT_APP_STARTUP = "AppStartup";

    public PerformanceLoggerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void startRecordDuration(final String tag) {
        PerformanceLogger.startRecordDuration(tag);
    }
    
    @ReactMethod
    public void stopRecordDuration(final String tag) {
        // Only a stop that has a pending start builds a measure, so only then is the tag validated
        // and an invalid one throws a RuntimeException.
        PerformanceLogger.stopRecordDuration(tag);
    }

    @ReactMethod
    public void captureRuntimeInfo(final String tag) {
        PerformanceLogger.captureRuntimeInfo(tag);
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constantsMap = new HashMap<>();

        final Map<String, Object> nativeEvents = new HashMap<>();
        nativeEvents.put("APP_STARTUP", PERF_LOGGER_EVENT_APP_STARTUP);

        constantsMap.put("NATIVE_EVENTS", nativeEvents);

        return constantsMap;
    }
}
