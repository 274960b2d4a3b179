/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. Makes the native views and shadow nodes
 * of one JavaScript component.
 */
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> {

    public abstract String getName();

    public abstract C createShadowNodeInstance();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public final T createView(ThemedReactContext reactContext) {
        // Skips the event emitters and initial props that React Native's createView adds.
        return createViewInstance(reactContext);
    }

    public abstract void updateExtraData(T root, Object extraData);
}
