/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. Runs UI blocks on the main thread against
 * the views of the current activity, and takes the JavaScript side's view calls: nodes made by the
 * app's view managers, props set by their @ReactProp names, native views laid out at their width
 * and height under the root view.
 */
package com.facebook.react.uimanager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class UIManagerModule extends BaseJavaModule {

    private final ReactApplicationContext mReactContext;
    private final Map<Integer, ReactShadowNode> mNodes = new HashMap<>();
    private final Map<Integer, Integer> mRootTags = new HashMap<>();
    private final Map<Integer, int[]> mSizes = new HashMap<>();
    private final UIViewOperationQueue mOperations = new UIViewOperationQueue();

    public UIManagerModule(ReactApplicationContext reactContext) {
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    /**
     * Posts at once to the main looper, where React Native runs UI blocks after the next batch of
     * view operations.
     */
    public void addUIBlock(final UIBlock block) {
        new Handler(Looper.getMainLooper()).post(
                () -> block.execute(new NativeViewHierarchyManager(mReactContext.getCurrentActivity())));
    }

    @ReactMethod
    public void createView(int tag, String className, int rootTag, ReadableMap props) {
        ViewManager manager = null;
        // The last manager named className wins, and none gives a NullPointerException, where
        // React Native throws IllegalViewOperationException.
        for (ViewManager candidate : ((ReactApplication) mReactContext.getApplicationContext()).getReactNativeHost().getViewManagers()) {
            manager = candidate.getName().equals(className) ? candidate : manager;
        }
        ReactShadowNode node = manager.createShadowNodeInstance();
        node.setReactTag(tag);
        mNodes.put(tag, node);
        if (!node.isVirtual()) {
            mOperations.enqueueCreateView(new ThemedReactContext(mReactContext, mReactContext.getCurrentActivity()), tag, manager);
            mRootTags.put(tag, rootTag);
        }
        updateView(tag, className, props);
    }

    @ReactMethod
    public void updateView(int tag, String className, ReadableMap props) {
        for (String name : props.toHashMap().keySet()) {
            setProp(mNodes.get(tag), name, props);
        }
        if (props.hasKey("width") && props.hasKey("height")) {
            mSizes.put(tag, new int[]{props.getInt("width"), props.getInt("height")});
        }
        dispatchViewUpdates();
    }

    @ReactMethod
    public void setChildren(int tag, ReadableArray childTags) {
        ReactShadowNode node = mNodes.get(tag);
        for (int i = 0; i < childTags.size(); i++) {
            // Only shadow nodes are linked: unlike in React Native, native views never nest, and
            // each is added to its root view.
            node.addChildAt(mNodes.get(childTags.getInt(i)), node.getChildCount());
        }
        dispatchViewUpdates();
    }

    private static void setProp(ReactShadowNode node, String name, ReadableMap props) {
        for (Method method : node.getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop == null || !prop.name().equals(name)) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            Object value;
            if (type == int.class) {
                value = props.isNull(name) ? prop.defaultInt() : props.getInt(name);
            } else if (type == float.class) {
                value = props.isNull(name) ? prop.defaultFloat() : (float) props.getDouble(name);
            } else if (type == boolean.class) {
                value = props.isNull(name) ? prop.defaultBoolean() : props.getBoolean(name);
            } else if (type == ReadableArray.class) {
                value = props.getArray(name);
            } else if (type == ReadableMap.class) {
                value = props.getMap(name);
            } else {
                value = props.getString(name);
            }
            try {
                method.invoke(node, value);
            } catch (InvocationTargetException e) {
                throw (RuntimeException) e.getCause();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Hands what the shadow nodes computed to their views, and lays the views out.
     */
    private void dispatchViewUpdates() {
        for (ReactShadowNode node : mNodes.values()) {
            if (!node.isVirtual()) {
                node.onCollectExtraUpdates(mOperations);
            }
        }
        mOperations.dispatchViewUpdates();
        mRootTags.forEach((tag, rootTag) -> {
            View view = mOperations.resolveView(tag);
            // There is no Yoga layout as in React Native: a view takes its width and height props,
            // else 0 by 0, at the root's corner.
            int[] size = mSizes.getOrDefault(tag, new int[2]);
            if (view.getParent() == null) {
                ((ViewGroup) mReactContext.getCurrentActivity().findViewById(rootTag)).addView(view);
            }
            view.setLayoutParams(new FrameLayout.LayoutParams(size[0], size[1]));
            view.layout(0, 0, size[0], size[1]);
        });
    }
}
