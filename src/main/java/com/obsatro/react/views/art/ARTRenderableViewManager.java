/*
 * One manager class serves the three ART node kinds that draw into a surface. The factories fix
 * the class name, and getName reports it to React Native. createShadowNodeInstance picks the
 * matching shadow node from that name. Because those nodes are virtual, any call that would create
 * or update a native view throws.
 */
package com.obsatro.react.views.art;

import android.view.View;

import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

/**
 * Manager of the ART nodes that have no native view of their own: they are drawn by the surface
 * that holds them.
 */
public class ARTRenderableViewManager extends ViewManager<View, ReactShadowNode> {

    public static final String CLASS_GROUP = "ARTGroup";
    public static final String CLASS_SHAPE = "ARTShape";
    public static final String CLASS_TEXT = "ARTText";

    /**
     * Must be one of the CLASS_ constants; any other name fails in createShadowNodeInstance.
     */
    private final String mClassName;

    public static ARTRenderableViewManager createARTGroupViewManager() {
        return new ARTGroupViewManager();
    }

    public static ARTRenderableViewManager createARTShapeViewManager() {
        return new ARTShapeViewManager();
    }

    public static ARTRenderableViewManager createARTTextViewManager() {
        return new ARTTextViewManager();
    }

    /**
     * Package-private, so managers are obtained through the factories or the subclasses they
     * return.
     */
    ARTRenderableViewManager(String className) {
        mClassName = className;
    }

    @Override
    public String getName() {
        return mClassName;
    }

    @Override
    public ReactShadowNode createShadowNodeInstance() {
        switch (mClassName) {
            case CLASS_GROUP:
                return new ARTGroupShadowNode();
            case CLASS_SHAPE:
                return new ARTShapeShadowNode();
            case CLASS_TEXT:
                return new ARTTextShadowNode();
            default:
                throw new IllegalStateException("Unexpected type " + mClassName);
        }
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        // Throws so that a node of this kind can never silently receive an empty view.
        throw new IllegalStateException(mClassName + " does not map into a native view");
    }

    @Override
    public void updateExtraData(View root, Object extraData) {
        throw new IllegalStateException(mClassName + " does not map into a native view");
    }
}
