/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. A JavaScript function handed to a
 * native method.
 */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
