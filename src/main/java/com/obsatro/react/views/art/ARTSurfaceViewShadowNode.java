/*
 * Records the drawing of its ART children as extra data on the UI queue. A pass records again only
 * when it finds pending updates. Each recording is a full redraw from scratch, not a patch.
 */
package com.obsatro.react.views.art;

import android.graphics.Paint;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.UIViewOperationQueue;

/**
 * Shadow node of an ART surface: when its tree changed, it records its children into a new
 * RedrawableCanvas and hands that to the view.
 */
public class ARTSurfaceViewShadowNode extends LayoutShadowNode {

    @Override
    public void onCollectExtraUpdates(UIViewOperationQueue uiUpdater) {
        super.onCollectExtraUpdates(uiUpdater);
        if (hasUpdates()) {
            uiUpdater.enqueueUpdateExtraData(getReactTag(), drawOutput());
            // Clearing the flag keeps the next pass from re-recording an unchanged tree.
            markUpdateSeen();
        }
    }

    private RedrawableCanvas drawOutput() {
        RedrawableCanvas canvas = new RedrawableCanvas();
        // One Paint is shared by every child in a pass, so settings one child leaves on it carry
        // over to later siblings.
        Paint paint = new Paint();
        for (int i = 0; i < getChildCount(); i++) {
            ARTVirtualNode child = (ARTVirtualNode) getChildAt(i);
            child.draw(canvas, paint, 1f);
            child.markUpdateSeen();
        }
        return canvas;
    }
}
