/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. The activity that shows the JavaScript
 * app: it sets itself as the current activity of the application's React context and hands
 * activity results and permission results on. Its root view carries the root tag.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.PermissionListener;

public abstract class ReactActivity extends Activity {

    public static final int ROOT_VIEW_TAG = 1;

    private PermissionListener mPermissionListener;

    protected abstract String getMainComponentName();

    public ReactApplicationContext getReactApplicationContext() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain FrameLayout takes the place of React Native's ReactRootView, which would start
        // the component named by getMainComponentName.
        FrameLayout rootView = new FrameLayout(this);
        rootView.setId(ROOT_VIEW_TAG);
        setContentView(rootView);
        getReactApplicationContext().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactApplicationContext().setCurrentActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getReactApplicationContext().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getReactApplicationContext().onNewIntent(intent);
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mPermissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The listener is asked at once here; React Native defers it until the activity next
        // resumes.
        if (mPermissionListener != null
                && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }
}
