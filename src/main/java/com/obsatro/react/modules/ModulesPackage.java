/*
 * Supplies React Native with the app's native modules and no view managers. createNativeModules
 * builds a new instance of every module on each call, all sharing the given context, so modules
 * made for one React context are never reused by the next. JavaScript reaches each module through
 * the name that module reports, not through its place in this list. Adding or removing a module
 * therefore only means adding or removing its line here.
 */
package com.obsatro.react.modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.obsatro.react.modules.appinfo.AppInfo;
import com.obsatro.react.modules.assets.AssetsModule;
import com.obsatro.react.modules.fabric.FabricModule;
import com.obsatro.react.modules.font.FontModule;
import com.obsatro.react.modules.googlefit.NativeActivityTrackingModule;
import com.obsatro.react.modules.hostDeviceInfo.HostDeviceInfo;
import com.obsatro.react.modules.locale.LocaleModule;
import com.obsatro.react.modules.loggerModule.LoggerModule;
import com.obsatro.react.modules.migrationModule.MigrationModule;
import com.obsatro.react.modules.performancelogger.PerformanceLoggerModule;
import com.obsatro.react.modules.rating.NativeRatingModule;
import com.obsatro.react.modules.securestorage.SecureStorage;
import com.obsatro.react.modules.socialsharemodule.SocialShareModule;
import com.obsatro.react.modules.viewsnapshotter.ViewSnapshotterModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's native modules.
 */
public class ModulesPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The order of the additions has no effect on how JavaScript finds a module. What matters
        // is that each module appears once, since each adds its own name to the bridge.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new AppInfo(reactContext));
        modules.add(new AssetsModule(reactContext));
        modules.add(new FabricModule(reactContext));
        modules.add(new FontModule(reactContext));
        modules.add(new HostDeviceInfo(reactContext));
        modules.add(new LocaleModule(reactContext));
        modules.add(new LoggerModule(reactContext));
        modules.add(new MigrationModule(reactContext));
        modules.add(new NativeActivityTrackingModule(reactContext));
        modules.add(new NativeRatingModule(reactContext));
        modules.add(new PerformanceLoggerModule(reactContext));
        modules.add(new SecureStorage(reactContext));
        modules.add(new SocialShareModule(reactContext));
        modules.add(new ViewSnapshotterModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Returns an empty, immutable list, because this package adds no views of its own.
        return Collections.emptyList();
    }
}
