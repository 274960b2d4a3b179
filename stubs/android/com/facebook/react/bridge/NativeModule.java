/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. A module native code implements.
 */
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
