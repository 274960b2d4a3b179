/*
 * Stand-in for React Native's bridge (com.facebook.react), which needs native libraries that no
 * registry serves for a plain JVM. A node of the shadow tree: its react tag,
 * its children, and whether it changed since its update was last seen.
 */
package com.facebook.react.uimanager;

import java.util.ArrayList;
import java.util.List;

public class ReactShadowNode {

    private int mReactTag;
    private ReactShadowNode mParent;
    private final List<ReactShadowNode> mChildren = new ArrayList<>();
    private boolean mNodeUpdated = true;

    public int getReactTag() {
        return mReactTag;
    }

    public void setReactTag(int reactTag) {
        mReactTag = reactTag;
    }

    public boolean isVirtual() {
        return false;
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public ReactShadowNode getChildAt(int i) {
        return mChildren.get(i);
    }

    public void addChildAt(ReactShadowNode child, int i) {
        // Takes a child that already has a parent without the check React Native makes, and the
        // old parent still lists it.
        mChildren.add(i, child);
        child.mParent = this;
        markUpdated();
    }

    public ReactShadowNode getParent() {
        return mParent;
    }

    public void markUpdated() {
        mNodeUpdated = true;
        if (mParent != null) {
            mParent.markUpdated();
        }
    }

    public boolean hasUpdates() {
        return mNodeUpdated;
    }

    public void markUpdateSeen() {
        mNodeUpdated = false;
    }

    /**
     * Hands the native view data that the shadow tree computed.
     */
    public void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue) {
    }
}
