/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. Holds the application's packages.
 */
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public abstract class ReactNativeHost {

    private final Application mApplication;
    private ReactApplicationContext mReactContext;
    private final List<ViewManager> mViewManagers = new ArrayList<>();

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    protected final Application getApplication() {
        return mApplication;
    }

    /**
     * The context with the native modules of every package, made on the first call.
     */
    public ReactApplicationContext getReactApplicationContext() {
        // Modules are made synchronously on the first call here; React Native builds its context
        // through a ReactInstanceManager while loading the JavaScript bundle.
        if (mReactContext == null) {
            mReactContext = new ReactApplicationContext(mApplication);
            for (ReactPackage reactPackage : getPackages()) {
                reactPackage.createNativeModules(mReactContext).forEach(mReactContext::addNativeModule);
                mViewManagers.addAll(reactPackage.createViewManagers(mReactContext));
            }
        }
        return mReactContext;
    }

    public List<ViewManager> getViewManagers() {
        getReactApplicationContext();
        return mViewManagers;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    protected String getJSMainModuleName() {
        return "index.android";
    }
}
