/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. Raised for a bad value from JavaScript.
 */
package com.facebook.react.bridge;

/**
 * React Native's extends JSApplicationCausedNativeException instead.
 */
public class JSApplicationIllegalArgumentException extends RuntimeException {
    public JSApplicationIllegalArgumentException(String message) {
        super(message);
    }
}
