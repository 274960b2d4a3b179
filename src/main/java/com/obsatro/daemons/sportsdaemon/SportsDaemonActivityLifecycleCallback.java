/*
 * Keeps one resumed flag for the whole app, set from activity resume and pause callbacks, and
 * tells the single registered SportsDaemon each time it is set. The flag follows the latest
 * callback. Switching from activity A to B gives a pause (false) and then a resume (true), which
 * is two notifications. Only resume and pause matter; the other lifecycle callbacks are left
 * empty.
 */
package com.obsatro.daemons.sportsdaemon;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether an activity of the app is resumed and tells the registered SportsDaemon when
 * that changes.
 */
public class SportsDaemonActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until registerSportsDaemonInstance is called. Until then, resume and pause only update
     * mAppResumed and notify nobody.
     */
    private SportsDaemon mSportsDaemon;
    private boolean mAppResumed;

    /**
     * The latest instance registered is the one told.
     */
    public void registerSportsDaemonInstance(SportsDaemon sportsDaemon) {
        mSportsDaemon = sportsDaemon;
    }

    public boolean isAppResumed() {
        return mAppResumed;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppResumed = true;
        notifyStateChanged();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mAppResumed = false;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        if (mSportsDaemon != null) {
            mSportsDaemon.onAppStateChanged();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
