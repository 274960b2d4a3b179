/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. The context native views are made with.
 */
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        // Drops the application context, which React Native's version keeps and delegates to.
        super(base);
    }
}
