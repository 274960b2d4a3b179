/*
 * Creates the ART surface's shadow node and its native view, and forwards the recording that the
 * shadow node enqueues to the view.
 */
package com.obsatro.react.views.art;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

/**
 * Manager of the ART surface, the view the ART nodes are drawn in.
 */
public class ARTSurfaceViewManager extends ViewManager<ARTSurfaceView, ARTSurfaceViewShadowNode> {

    protected static final String REACT_CLASS = "ARTSurfaceView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ARTSurfaceViewShadowNode createShadowNodeInstance() {
        return new ARTSurfaceViewShadowNode();
    }

    @Override
    protected ARTSurfaceView createViewInstance(ThemedReactContext reactContext) {
        return new ARTSurfaceView(reactContext);
    }

    @Override
    public void updateExtraData(ARTSurfaceView root, Object extraData) {
        // The extra data is the RedrawableCanvas enqueued by
        // ARTSurfaceViewShadowNode.onCollectExtraUpdates; any other type would fail this cast.
        root.setRedrawableCanvas((RedrawableCanvas) extraData);
    }
}
