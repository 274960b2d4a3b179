/*
 * Base class of every ART node drawn into a surface. It holds the opacity and affine transform
 * props and turns the transform from points into a pixel matrix. It also gives subclasses the
 * save, transform and restore steps they wrap around their drawing. The nodes are virtual, so they
 * never get native views.
 */
package com.obsatro.react.views.art;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nullable;

/**
 * Base of the ART shadow nodes that draw into the surface: opacity and an affine transform.
 */
public abstract class ARTVirtualNode extends ReactShadowNode {

    /**
     * Nodes whose accumulated opacity is at or below this are skipped, so near-invisible subtrees
     * cost no drawing.
     */
    protected static final float MIN_OPACITY_FOR_DRAW = 0.01f;

    /**
     * Scratch buffers shared by all nodes. setTransform fills them and copies them straight into
     * mMatrix, so they keep no values that matter between calls.
     */
    private static final float[] sMatrixData = new float[9];
    private static final float[] sRawMatrix = new float[9];

    protected float mOpacity = 1f;
    @Nullable
    private Matrix mMatrix = new Matrix();

    /**
     * The display density taken from the system resources, used to turn points into pixels.
     */
    protected final float mScale;

    public ARTVirtualNode() {
        mScale = Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public boolean isVirtual() {
        return true;
    }

    public abstract void draw(RedrawableCanvas canvas, Paint paint, float opacity);

    /**
     * Saves the canvas and applies this node's transform; restoreCanvas undoes both.
     */
    protected final void saveAndSetupCanvas(RedrawableCanvas canvas) {
        canvas.save();
        if (mMatrix != null) {
            canvas.concat(mMatrix);
        }
    }

    protected void restoreCanvas(RedrawableCanvas canvas) {
        canvas.restore();
    }

    @ReactProp(name = "opacity", defaultFloat = 1f)
    public void setOpacity(float opacity) {
        mOpacity = opacity;
        markUpdated();
    }

    /**
     * The affine transform [xx, yx, xy, yy, x0, y0]; the translation is in points.
     */
    @ReactProp(name = "transform")
    public void setTransform(@Nullable ReadableArray transformArray) {
        // A null transform clears the matrix, so saveAndSetupCanvas then applies no transform.
        if (transformArray != null) {
            int matrixSize = PropHelper.toFloatArray(transformArray, sMatrixData);
            if (matrixSize == 6) {
                setupMatrix();
            } else {
                throw new JSApplicationIllegalArgumentException("Transform matrices must be of size 6");
            }
        } else {
            mMatrix = null;
        }
        markUpdated();
    }

    private void setupMatrix() {
        // Reorders [xx, yx, xy, yy, x0, y0] into the row-major 3x3 layout that Matrix.setValues
        // takes, scaling only the translation. For example, [1, 0, 0, 1, 10, 20] at density 2
        // moves by 20 and 40 pixels.
        sRawMatrix[0] = sMatrixData[0];
        sRawMatrix[1] = sMatrixData[2];
        sRawMatrix[2] = sMatrixData[4] * mScale;
        sRawMatrix[3] = sMatrixData[1];
        sRawMatrix[4] = sMatrixData[3];
        sRawMatrix[5] = sMatrixData[5] * mScale;
        sRawMatrix[6] = 0;
        sRawMatrix[7] = 0;
        sRawMatrix[8] = 1;
        if (mMatrix == null) {
            mMatrix = new Matrix();
        }
        mMatrix.setValues(sRawMatrix);
    }
}
