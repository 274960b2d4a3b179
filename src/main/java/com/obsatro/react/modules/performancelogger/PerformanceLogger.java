package com.obsatro.react.modules.performancelogger;

import android.os.Debug;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Used for recording specific events.
 *
 * This class provides a generic way of recording information.
 */
public final class PerformanceLogger {

    private static final String PERF_LOGGER_LOG_TAG = "PerformanceLogger";

    /** Stores the starting timestamp for each recorded duration. */
    private static final Map<String, Long> mRecordedDurations =
            new ConcurrentHashMap<String, Long>();

    /**
     * Records the start of an event to later measure its duration.
     *
     * @param tag
     *            is the event to record the starting time for
     */
    public static void startRecordDuration(final String tag) {
        // put returns the earlier start time. A second start before a stop overwrites it, so the
        // later start is the one measured and the imbalance is only logged.
        final Long existingDuration = mRecordedDurations.put(tag, SystemClock.uptimeMillis());

        if (existingDuration != null) {
            Log.d(PERF_LOGGER_LOG_TAG, "Unbalanced calls start/end for tag: " + tag);
        }
    }

    /**
     * Records the ending timestamp of an event to be able to measure its duration.
     *
     * @param tag
     *            is the event to calculate the duration.
     */
    public static void stopRecordDuration(final String tag) {
        // remove lets each start be used by one stop only. A repeated stop for the same tag finds
        // nothing and logs the imbalance.
        final Long startingTime = mRecordedDurations.remove(tag);
        final long endTime = SystemClock.uptimeMillis();

        if (startingTime != null) {
            // Both ends use uptimeMillis, which pauses in deep sleep. For example, a start at 1000
            // and a stop at 1250 log "250" ms.
            final long duration = endTime - startingTime;
            final String measure = createMeasure(tag, "DURATION", String.valueOf(duration),
                    "ms", System.currentTimeMillis(), SystemClock.uptimeMillis());
            Log.d(PERF_LOGGER_LOG_TAG, measure);
        } else {
            Log.d(PERF_LOGGER_LOG_TAG, "Unbalanced calls start/end for tag: " + tag);
        }
    }

    /**
     * Retrieves different run-time information from the underlying framework and logs it.
     *
     * @param tag
     *            is the event for which this information should be measured.
     */
    public static void captureRuntimeInfo(final String tag) {
        logTotalMemory(tag);
        logHeapSize(tag);
    }

    private static void logTotalMemory(final String tag) {
        final String measure = createMeasure(tag, "TOTAL_MEMORY_SIZE",
                String.valueOf(Runtime.getRuntime().totalMemory()), "byte",
                System.currentTimeMillis(), SystemClock.uptimeMillis());

        Log.d(PERF_LOGGER_LOG_TAG, measure);
    }

    private static void logHeapSize(final String tag) {
        // This is the native heap, separate from the Java heap reported by totalMemory.
        final String measure = createMeasure(tag, "HEAP_SIZE",
                String.valueOf(Debug.getNativeHeapAllocatedSize()), "byte",
                System.currentTimeMillis(), SystemClock.uptimeMillis());

        Log.d(PERF_LOGGER_LOG_TAG, measure);
    }

    private static String createMeasure(final String tag, final String type, final String value,
                                        final String unit, final long utc, final long monotonic) {
        // Tags are checked only when a measure is built, so startRecordDuration accepts any tag.
        // An invalid tag throws later, at stop or capture, after stop has already removed its
        // entry.
        validateTag(tag);
        validateType(type);

        final Map<String, String> map = new HashMap<String, String>();
        map.put("tag", tag);
        map.put("type", type);
        map.put("value", value);
        map.put("unit", unit);
        map.put("utc", String.valueOf(utc));
        map.put("monotonic", String.valueOf(monotonic));

        // Every value is put as a string, so numbers appear quoted in the JSON. Key order follows
        // the HashMap and is not fixed.
        final JSONObject measureAsJson = new JSONObject(map);
        return measureAsJson.toString();
    }

    private static void validateTag(final String tag) {
        // The tag must start with a letter. "AppStartup" passes; "1st" and "app-start" throw.
        final String str = "^[a-zA-Z][a-zA-Z0-9_]*$";

        if (!Pattern.matches(str, tag)) {
            throw new RuntimeException(
                "Invalid tag: " + tag + ".Tag can only contain mixed case identifiers");
        }
    }

    private static void validateType(final String type) {
        // Only upper case letters and underscores are allowed. "HEAP_SIZE" passes; "HEAP2" throws.
        final String str = "^[A-Z][A-Z_]*$";

        if (!Pattern.matches(str, type)) {
            throw new RuntimeException(
                    "Invalid type: " + type
                    + ".Type can only contain upper case characters and underscores");
        }
    }
}
