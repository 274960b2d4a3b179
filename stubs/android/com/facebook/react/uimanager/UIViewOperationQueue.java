/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. Queues the view operations the shadow
 * tree asks for and runs them against the native views they name by tag.
 */
package com.facebook.react.uimanager;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIViewOperationQueue {

    private final Map<Integer, View> mViews = new HashMap<>();
    private final Map<Integer, ViewManager> mViewManagers = new HashMap<>();
    private final List<Runnable> mOperations = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void enqueueCreateView(final ThemedReactContext context, final int tag, final ViewManager viewManager) {
        mOperations.add(() -> {
            View view = viewManager.createView(context);
            view.setId(tag);
            mViews.put(tag, view);
            mViewManagers.put(tag, viewManager);
        });
    }

    @SuppressWarnings("unchecked")
    public void enqueueUpdateExtraData(final int tag, final Object extraData) {
        mOperations.add(() -> mViewManagers.get(tag).updateExtraData(mViews.get(tag), extraData));
    }

    /**
     * Runs the queue at once on the caller's thread, where React Native hands the batch to the UI
     * thread.
     */
    public void dispatchViewUpdates() {
        List<Runnable> operations = new ArrayList<>(mOperations);
        mOperations.clear();
        for (Runnable operation : operations) {
            operation.run();
        }
    }

    public View resolveView(int tag) {
        return mViews.get(tag);
    }
}
