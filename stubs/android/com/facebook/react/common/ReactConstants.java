/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. Its log tag.
 */
package com.facebook.react.common;

public class ReactConstants {
    public static final String TAG = "ReactNative";
}
