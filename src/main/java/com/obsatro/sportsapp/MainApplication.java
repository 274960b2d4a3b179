/*
 * Sets up the Android application process that hosts the React Native app. It installs a crash
 * handler, gives the React Native host its package list and entry module, and at startup
 * initializes native loading, the event bus, secure preferences, crash reporting and daemon
 * logging. Uncaught exceptions are logged and flagged for the next launch, then passed to the
 * handler that was installed before. Registering with EventBus in onCreate is what lets onEvent
 * receive notification clicks, each of which opens MainActivity.
 */
package com.obsatro.sportsapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.obsatro.daemonlibrary.event.NotificationClickedEvent;
import com.obsatro.daemonlibrary.logger.DaemonLogger;
import com.obsatro.daemons.DaemonsPackage;
import com.obsatro.daemons.sportsdaemon.SportsDaemon;
import com.obsatro.react.modules.ModulesPackage;
import com.obsatro.react.modules.fabric.FabricModule;
import com.obsatro.react.modules.performancelogger.PerformanceLogger;
import com.obsatro.react.views.ViewsPackage;
import com.obsatro.util.Logger;
import com.obsatro.util.security.SecureSharedPreferences;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    // Handler that was installed before this application replaced it
    private Thread.UncaughtExceptionHandler mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Field initializers and the instance block run in source order, so mDefaultUEH is captured
     * before this handler is installed; moving the block above that field would make this handler
     * delegate to itself.
     */
    private Thread.UncaughtExceptionHandler unCaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Logger.exception(e);
            FabricModule.setCrashForLastExecution();
            mDefaultUEH.uncaughtException(t, e);
        }
    };

    {
        // Setup handler default for uncaught exception
        Thread.setDefaultUncaughtExceptionHandler(unCaughtExceptionHandler);
    }

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Starts from the autolinked package list and appends the app's own daemon, view and
            // module packages.
            List<ReactPackage> javaLibraryPackages = new PackageList(this).getPackages();

            // Register Native module described in ModulesPackage.
            javaLibraryPackages.add(new DaemonsPackage());
            javaLibraryPackages.add(new ViewsPackage());
            javaLibraryPackages.add(new ModulesPackage());

            return javaLibraryPackages;
        }

        @Override
        protected String getJSMainModuleName() {
            // Entry module of the React Native bundle
            return "Apps/SportsApp/index";
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Started before super.onCreate so the AppStartup duration covers all of the
        // initialization below.
        PerformanceLogger.startRecordDuration("AppStartup");
        super.onCreate();

        SoLoader.init(this, false);
        EventBus.getDefault().register(this);
        SecureSharedPreferences.init(this.getApplicationContext());

        FabricModule.initFabric(this, true);

        DaemonLogger.init(getApplicationContext());
        SportsDaemon.registerApplicationInstance(this);
    }

    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // The flag is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void onEvent(NotificationClickedEvent event) {
        startMainActivity();
    }
}
