/*
 * A group node of the ART tree. It multiplies its own opacity into the one it inherits, applies
 * its transform and optional clip rectangle, then draws each child into the shared
 * RedrawableCanvas under that state.
 */
package com.obsatro.react.views.art;

import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nullable;

/**
 * Draws its children with its opacity and transform, optionally clipped.
 */
public class ARTGroupShadowNode extends ARTVirtualNode {

    @Nullable
    protected RectF mClipping;

    /**
     * [x, y, width, height] in points.
     */
    @ReactProp(name = "clipping")
    public void setClipping(@Nullable ReadableArray clippingDims) {
        // When PropHelper gives back no array, the previous clipping stays and no update is
        // marked.
        float[] clippingData = PropHelper.toFloatArray(clippingDims);
        if (clippingData != null) {
            if (clippingData.length != 4) {
                throw new JSApplicationIllegalArgumentException("Clipping should be array of length 4 (e.g. [x, y, width, height])");
            }
            // Width and height become right and bottom. For example, [10, 20, 30, 40] gives the
            // rect (10, 20, 40, 60) in points.
            mClipping = new RectF(clippingData[0], clippingData[1], clippingData[0] + clippingData[2],
                    clippingData[1] + clippingData[3]);
            markUpdated();
        }
    }

    @Override
    public void draw(RedrawableCanvas canvas, Paint paint, float opacity) {
        // Opacity compounds down the tree. A parent passing 0.5 to a group of opacity 0.5 gives
        // its children 0.25. At or below MIN_OPACITY_FOR_DRAW, the whole subtree is skipped.
        opacity *= mOpacity;
        if (opacity > MIN_OPACITY_FOR_DRAW) {
            saveAndSetupCanvas(canvas);
            if (mClipping != null) {
                // The clip is set after the transform, so it lies in the group's own space. Its
                // points are scaled by mScale into pixels.
                canvas.clipRect(mClipping.left * mScale, mClipping.top * mScale, mClipping.right * mScale,
                        mClipping.bottom * mScale, Region.Op.INTERSECT);
            }
            for (int i = 0; i < getChildCount(); i++) {
                ARTVirtualNode child = (ARTVirtualNode) getChildAt(i);
                child.draw(canvas, paint, opacity);
                child.markUpdateSeen();
            }
            restoreCanvas(canvas);
        }
    }
}
