/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. Runs UI blocks on the main thread against
 * the views of the current activity.
 */
package com.facebook.react.uimanager;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReactApplicationContext;

public class UIManagerModule extends BaseJavaModule {

    private final ReactApplicationContext mReactContext;

    public UIManagerModule(ReactApplicationContext reactContext) {
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public void addUIBlock(final UIBlock block) {
        new Handler(Looper.getMainLooper()).post(
                () -> block.execute(new NativeViewHierarchyManager(mReactContext.getCurrentActivity())));
    }
}
