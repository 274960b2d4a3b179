/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. A map kept as a plain Java map; numbers
 * are kept as doubles, as JavaScript has them.
 */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps a map as a plain LinkedHashMap, wrapping nested values in from() through
 * JavaOnlyArray.wrap. Unlike React Native's, where toHashMap copies entries as they are, toHashMap
 * here unwraps nested maps and arrays. The boolean and number getters here throw
 * NoSuchKeyException for a missing key and UnexpectedNativeTypeException for a null value, where
 * React Native's read the entry directly.
 */
public class JavaOnlyMap implements WritableMap {

    private final Map<String, Object> mBacking = new LinkedHashMap<>();

    /**
     * Builds the map from plain Java values: maps, lists, strings, numbers, booleans and null.
     */
    @SuppressWarnings("unchecked")
    public static JavaOnlyMap from(Map<String, ?> values) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            map.mBacking.put(entry.getKey(), JavaOnlyArray.wrap(entry.getValue()));
        }
        return map;
    }

    @Override public boolean hasKey(String name) { return mBacking.containsKey(name); }
    @Override public boolean isNull(String name) { return mBacking.get(name) == null; }
    @Override public boolean getBoolean(String name) { return (Boolean) value(name); }
    @Override public double getDouble(String name) { return ((Number) value(name)).doubleValue(); }
    @Override public int getInt(String name) { return ((Number) value(name)).intValue(); }
    @Override public String getString(String name) { return (String) mBacking.get(name); }
    @Override public ReadableArray getArray(String name) { return (ReadableArray) mBacking.get(name); }
    @Override public ReadableMap getMap(String name) { return (ReadableMap) mBacking.get(name); }
    @Override public ReadableType getType(String name) { return JavaOnlyArray.typeOf(mBacking.get(name)); }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : mBacking.entrySet()) {
            map.put(entry.getKey(), JavaOnlyArray.unwrap(entry.getValue()));
        }
        return map;
    }

    @Override public void putNull(String key) { mBacking.put(key, null); }
    @Override public void putBoolean(String key, boolean value) { mBacking.put(key, value); }
    @Override public void putDouble(String key, double value) { mBacking.put(key, value); }
    @Override public void putInt(String key, int value) { mBacking.put(key, (double) value); }
    @Override public void putString(String key, String value) { mBacking.put(key, value); }
    @Override public void putArray(String key, WritableArray value) { mBacking.put(key, value); }
    @Override public void putMap(String key, WritableMap value) { mBacking.put(key, value); }

    private Object value(String name) {
        if (!mBacking.containsKey(name)) {
            throw new NoSuchKeyException(name);
        }
        Object value = mBacking.get(name);
        if (value == null) {
            throw new UnexpectedNativeTypeException("Value for " + name + " is null");
        }
        return value;
    }

    @Override
    public String toString() {
        return mBacking.toString();
    }
}
