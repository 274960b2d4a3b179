/*
 * Registers the two daemon native modules with React Native, and no view managers. Each call to
 * createNativeModules builds new SportsDaemon and MockDaemon instances bound to the given context,
 * so every React context gets its own pair.
 */
package com.obsatro.daemons;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.obsatro.daemons.mockdaemon.MockDaemon;
import com.obsatro.daemons.sportsdaemon.SportsDaemon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The watch daemons: the real one and the simulated one.
 */
public class DaemonsPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Both daemons receive the same context. The bridge looks modules up by the names they
        // report, so their order in this list does not matter.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new SportsDaemon(reactContext));
        modules.add(new MockDaemon(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
