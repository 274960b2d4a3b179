/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. Finds the native view that carries a
 * React tag (as its view id) in the current activity.
 */
package com.facebook.react.uimanager;

import android.app.Activity;
import android.view.View;

public class NativeViewHierarchyManager {

    private final Activity mActivity;

    public NativeViewHierarchyManager(Activity activity) {
        mActivity = activity;
    }

    public View resolveView(int tag) {
        // Searches the activity's views by id, where React Native looks in its own tag map.
        View view = mActivity == null ? null : mActivity.findViewById(tag);
        if (view == null) {
            throw new IllegalViewOperationException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }
}
