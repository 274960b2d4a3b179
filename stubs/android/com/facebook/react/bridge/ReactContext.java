/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. It holds the native modules, the current
 * activity and the JavaScript modules; calls into JavaScript go to the host's JSModuleHandler.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    /**
     * The JavaScript side: receives every call made on a JavaScript module.
     */
    public interface JSModuleHandler {
        void onJSModuleCall(String module, String method, Object[] args);
    }

    private static JSModuleHandler sJSModuleHandler;

    private final Map<Class<?>, NativeModule> mNativeModules = new LinkedHashMap<>();
    private final List<ActivityEventListener> mActivityEventListeners = new ArrayList<>();
    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);

    public ReactContext(Context base) {
        super(base);
    }

    public static void setJSModuleHandler(JSModuleHandler handler) {
        sJSModuleHandler = handler;
    }

    public void addNativeModule(NativeModule module) {
        mNativeModules.put(module.getClass(), module);
    }

    public java.util.Collection<NativeModule> getNativeModules() {
        return mNativeModules.values();
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : mNativeModules.values()) {
            if (moduleInterface.isInstance(module)) {
                return (T) module;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        // Each call makes a new proxy whose methods only pass names and arguments to the static
        // handler and return null, and are dropped when no handler is set, where React Native
        // queues them for the JavaScript engine.
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    if (sJSModuleHandler != null) {
                        sJSModuleHandler.onJSModuleCall(jsInterface.getSimpleName(), method.getName(), args);
                    }
                    return null;
                });
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityEventListeners.add(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : new ArrayList<>(mActivityEventListeners)) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityEventListener listener : new ArrayList<>(mActivityEventListeners)) {
            listener.onNewIntent(intent);
        }
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }
}
