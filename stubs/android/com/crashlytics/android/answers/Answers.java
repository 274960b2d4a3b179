/*
 * Stand-in for Answers (com.crashlytics.android.answers), which no registry serves: events go to
 * the Android log instead of an analytics server.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers sInstance = new Answers();

    public static Answers getInstance() {
        return sInstance;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
