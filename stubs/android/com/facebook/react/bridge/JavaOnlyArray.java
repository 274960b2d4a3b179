/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. An array kept as a plain Java list;
 * numbers are kept as doubles, as JavaScript has them.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps an array as a plain list: from() and pushInt store numbers as doubles, from() turns nested
 * maps and lists into JavaOnlyMap and JavaOnlyArray, and toArrayList turns them back into HashMap
 * and ArrayList. React Native's JavaOnlyArray.from keeps the given list as it is, and its
 * toArrayList copies the values without unwrapping them.
 */
public class JavaOnlyArray implements WritableArray {

    private final List<Object> mBacking = new ArrayList<>();

    public static JavaOnlyArray from(List<?> values) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (Object value : values) {
            array.mBacking.add(wrap(value));
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    static Object wrap(Object value) {
        if (value instanceof Map) {
            return JavaOnlyMap.from((Map<String, ?>) value);
        } else if (value instanceof List) {
            return from((List<?>) value);
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    static Object unwrap(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        } else if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        return ReadableType.Array;
    }

    @Override public int size() { return mBacking.size(); }
    @Override public boolean isNull(int index) { return mBacking.get(index) == null; }
    @Override public boolean getBoolean(int index) { return (Boolean) mBacking.get(index); }
    @Override public double getDouble(int index) { return ((Number) mBacking.get(index)).doubleValue(); }
    @Override public int getInt(int index) { return ((Number) mBacking.get(index)).intValue(); }
    @Override public String getString(int index) { return (String) mBacking.get(index); }
    @Override public ReadableArray getArray(int index) { return (ReadableArray) mBacking.get(index); }
    @Override public ReadableMap getMap(int index) { return (ReadableMap) mBacking.get(index); }
    @Override public ReadableType getType(int index) { return typeOf(mBacking.get(index)); }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : mBacking) {
            list.add(unwrap(value));
        }
        return list;
    }

    @Override public void pushNull() { mBacking.add(null); }
    @Override public void pushBoolean(boolean value) { mBacking.add(value); }
    @Override public void pushDouble(double value) { mBacking.add(value); }
    @Override public void pushInt(int value) { mBacking.add((double) value); }
    @Override public void pushString(String value) { mBacking.add(value); }
    @Override public void pushArray(WritableArray array) { mBacking.add(array); }
    @Override public void pushMap(WritableMap map) { mBacking.add(map); }

    @Override
    public String toString() {
        return mBacking.toString();
    }
}
