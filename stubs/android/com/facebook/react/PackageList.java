/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. Autolinking's list of packages: here
 * only the core package, which gives the UIManager module.
 */
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageList {

    /**
     * The host is ignored here; React Native's generated list keeps it for packages that need the
     * application.
     */
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public ArrayList<ReactPackage> getPackages() {
        ArrayList<ReactPackage> packages = new ArrayList<>();
        packages.add(new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                return Collections.singletonList(new UIManagerModule(reactContext));
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                return Collections.emptyList();
            }
        });
        return packages;
    }
}
