/*
 * Keeps the drawing props of one ART shape node and turns them into an Android Path plus Paint
 * settings. Each prop setter converts its incoming ReadableArray or number through PropHelper,
 * prebuilds what it can (the Path, dash effect or gradient shader) and calls markUpdated.
 * Coordinates, radii and dash lengths are multiplied by mScale when the prop is set, so a later
 * change to mScale does not rescale them. draw multiplies the inherited opacity by the node's own,
 * sets up the canvas, strokes and then fills the cached path on a RedrawableCanvas with one shared
 * Paint, and restores the canvas.
 */
package com.obsatro.react.views.art;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import com.crashlytics.android.Crashlytics;
import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UnexpectedNativeTypeException;
import com.facebook.react.common.ReactConstants;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.obsatro.util.security.CrashlyticsSharedPreferences;

import javax.annotation.Nullable;

public class ARTShapeShadowNode extends ARTVirtualNode {

    /**
     * Codes received through the strokeJoin prop; setupStrokePaint maps each to a Paint.Join and
     * throws on any other value.
     */
    private static final int JOIN_BEVEL = 2;
    private static final int JOIN_MITER = 0;
    private static final int JOIN_ROUND = 1;

    /**
     * Codes received through the strokeCap prop; setupStrokePaint maps each to a Paint.Cap and
     * throws on any other value.
     */
    private static final int CAP_BUTT = 0;
    private static final int CAP_ROUND = 1;
    private static final int CAP_SQUARE = 2;

    /**
     * Instruction codes at the start of each command in the d prop; createPath reads 2 operands
     * after MOVETO or LINETO, none after CLOSE, 6 after CURVETO and 6 after ARC.
     */
    private static final int PATH_TYPE_MOVETO = 0;
    private static final int PATH_TYPE_CLOSE = 1;
    private static final int PATH_TYPE_LINETO = 2;
    private static final int PATH_TYPE_CURVETO = 3;
    private static final int PATH_TYPE_ARC = 4;

    /**
     * Value of the first element of the fill array; only the solid color and linear gradient cases
     * are handled in setupFillPaint.
     */
    private static final int COLOR_TYPE_SOLID_COLOR = 0;
    private static final int COLOR_TYPE_LINEAR_GRADIENT = 1;
    private static final int COLOR_TYPE_RADIAL_GRADIENT = 2;
    private static final int COLOR_TYPE_PATTERN = 3;

    // Gradient array layout:
    // 0: type {1: linear, 2: radial, 4: sweep}
    //
    // Linear gradient
    // 1-4: x1, y1, x2, y2; 5: nrColors
    // then nrColors * {r,g,b,a}, then nrColors offsets
    //
    // Radial gradient
    // 1-3: cx, cy, r; 4: nrColors
    // then nrColors * {r,g,b,a}, then nrColors offsets
    //
    // Sweep gradient
    // 1-3: cx, cy, rotation; 4: nrColors
    // then nrColors * {r,g,b,a}, then nrColors offsets
    private static final int RADIAL_GRADIENT_MIN_DATA_SIZE = 15;
    /**
     * Minimum sizes follow from two colors: linear needs 6 header values + 2 × 4 components + 2
     * offsets = 16, while radial and sweep have one header value less and need 15.
     */
    private static final int LINEAR_GRADIENT_MIN_DATA_SIZE = 16;
    private static final int RADIAL_GRADIENT = 2;
    private static final int LINEAR_GRADIENT = 1;
    private static final int SWEEP_GRADIENT_MIN_DATA_SIZE = 15;
    private static final int SWEEP_GRADIENT = 4;

    /**
     * Fill data from the fill prop: the first element is a color type, and for a solid color
     * elements 1 to 3 are r, g, b in the range 0 to 1, with an optional alpha at 4.
     */
    @Nullable
    private float mBrushData[];
    /**
     * Stroke color as r, g, b in the range 0 to 1 with an optional alpha at index 3; null or empty
     * disables stroking.
     */
    @Nullable
    private float mStrokeColor[];
    /**
     * Built from mPathData with coordinates already scaled; when null, draw logs an error instead
     * of drawing.
     */
    @Nullable
    protected Path mPath;
    /**
     * Holds the dash intervals after scaling by mScale.
     */
    @Nullable
    private float mStrokeDash[];
    @Nullable
    private float mPathData[];
    private float mStrokeWidth = 1f;
    private int mStrokeCap = CAP_ROUND;
    private int mStrokeJoin = JOIN_ROUND;
    private DashPathEffect mDashEffect = null;
    @Nullable
    private float mGradientData[];
    /**
     * Set on the Paint for both the stroke and the fill when not null.
     */
    private Shader mGradientShader = null;
    /**
     * Only used to identify the shape in error messages from draw.
     */
    private String mShapeId = null;

    @ReactProp(name = "gradient")
    public void setGradient(@Nullable ReadableArray gradient) {
        // A null or empty array drops any gradient, so later paints get no shader from it.
        if (gradient == null || gradient.size() == 0) {
            mGradientShader = null;
        } else {
            // Reuses the previous array when the new one has the same length.
            mGradientData = PropHelper.toFloatArrayRecycle(gradient, mGradientData);

            // The first element, cast to int, picks the builder; for example 4.0 selects the sweep
            // gradient. An unknown type clears the shader and logs.
            switch ((int) mGradientData[0]) {
                case LINEAR_GRADIENT: {
                    mGradientShader = createLinearGradient(mGradientData);
                    markUpdated();
                    break;
                }

                case RADIAL_GRADIENT: {
                    mGradientShader = createRadialGradient(mGradientData);
                    markUpdated();
                    break;
                }

                case SWEEP_GRADIENT: {
                    mGradientShader = createSweepGradient(mGradientData);
                    markUpdated();
                    break;
                }

                default: {
                    mGradientShader = null;
                    FLog.e(ReactConstants.TAG, "Unknown gradient type: " + (int) mGradientData[0]);
                    break;
                }
            }
        }
    }

    /**
     * Builds a clamped LinearGradient from the layout above; returns null and logs when the data
     * is shorter than 16 values or holds fewer than 2 colors.
     */
    private Shader createLinearGradient(float[] gradientData) {
        Shader shader;
        if (gradientData.length < LINEAR_GRADIENT_MIN_DATA_SIZE) {
            FLog.e(ReactConstants.TAG, "LinearGradient gradientData too short (received " + gradientData.length + " elements)");
            shader = null;
        } else {
            // End points are scaled into device units; offsets and color components are not.
            float x1 = mScale * gradientData[1];
            float y1 = mScale * gradientData[2];
            float x2 = mScale * gradientData[3];
            float y2 = mScale * gradientData[4];

            int nrColors = (int) gradientData[5];
            if (nrColors < 2) {
                FLog.e(ReactConstants.TAG, "LinearGradient expecting at least 2 colors (received " + nrColors + ")");
                shader = null;
            } else {
                int gradientIndex = 6;
                float offsets[] = new float[nrColors];
                int colors[] = new int[nrColors];

                // Components arrive in the range 0 to 1 and are truncated to 0 to 255, so 0.5
                // becomes 127.
                for (int idx = 0; idx < nrColors; idx++) {
                    int r = (int) (255 * gradientData[gradientIndex++]);
                    int g = (int) (255 * gradientData[gradientIndex++]);
                    int b = (int) (255 * gradientData[gradientIndex++]);
                    int a = (int) (255 * gradientData[gradientIndex++]);
                    colors[idx] = Color.argb(a, r, g, b);
                }

                // Offsets follow all color components; with 2 colors, colors occupy indices 6 to
                // 13 and offsets 14 and 15.
                for (int idx = 0; idx < nrColors; idx++) {
                    offsets[idx] = gradientData[gradientIndex++];
                }

                // CLAMP repeats the end colors beyond the two end points.
                shader = new LinearGradient(x1, y1, x2, y2, colors, offsets, Shader.TileMode.CLAMP);
            }
        }

        return shader;
    }

    /**
     * Same as the linear builder, but the header holds center and radius, so colors start at index
     * 5 and the minimum size is 15.
     */
    private Shader createRadialGradient(float[] gradientData) {
        Shader shader;
        if (gradientData.length < RADIAL_GRADIENT_MIN_DATA_SIZE) {
            FLog.e(ReactConstants.TAG, "RadialGradient gradientData too short (received " + gradientData.length + " elements)");
            shader = null;
        } else {
            float x1 = mScale * gradientData[1];
            float y1 = mScale * gradientData[2];
            float r = mScale * gradientData[3];
            int nrColors = (int) gradientData[4];
            if (nrColors < 2) {
                FLog.e(ReactConstants.TAG, "RadialGradient expecting at least 2 colors (received " + nrColors + ")");
                shader = null;
            } else {
                int gradientIndex = 5;
                float offsets[] = new float[nrColors];
                int colors[] = new int[nrColors];

                for (int idx = 0; idx < nrColors; idx++) {
                    int r2 = (int) (255 * gradientData[gradientIndex++]);
                    int g = (int) (255 * gradientData[gradientIndex++]);
                    int b = (int) (255 * gradientData[gradientIndex++]);
                    int a = (int) (255 * gradientData[gradientIndex++]);
                    colors[idx] = Color.argb(a, r2, g, b);
                }

                for (int idx = 0; idx < nrColors; idx++) {
                    offsets[idx] = gradientData[gradientIndex++];
                }

                shader = new RadialGradient(x1, y1, r, colors, offsets, Shader.TileMode.CLAMP);
            }
        }

        return shader;
    }

    /**
     * Same layout as the radial builder, with the third value being a rotation in degrees instead
     * of a radius.
     */
    private Shader createSweepGradient(float[] gradientData) {
        Shader shader;
        if (gradientData.length < SWEEP_GRADIENT_MIN_DATA_SIZE) {
            FLog.e(ReactConstants.TAG, "SweepGradient gradientData too short (received " + gradientData.length + " elements)");
            shader = null;
        } else {
            float cx = mScale * gradientData[1];
            float cy = mScale * gradientData[2];
            // Not scaled, because it is an angle rather than a length.
            float rotate = gradientData[3];
            int nrColors = (int) gradientData[4];

            if (nrColors < 2) {
                FLog.e(ReactConstants.TAG, "SweepGradient expecting at least 2 colors (received " + nrColors + ")");
                shader = null;
            } else {
                int gradientIndex = 5;
                float offsets[] = new float[nrColors];
                int colors[] = new int[nrColors];

                for (int idx = 0; idx < nrColors; idx++) {
                    int r = (int) (255 * gradientData[gradientIndex++]);
                    int g = (int) (255 * gradientData[gradientIndex++]);
                    int b = (int) (255 * gradientData[gradientIndex++]);
                    int a = (int) (255 * gradientData[gradientIndex++]);
                    colors[idx] = Color.argb(a, r, g, b);
                }

                for (int idx = 0; idx < nrColors; idx++) {
                    offsets[idx] = gradientData[gradientIndex++];
                }

                shader = new SweepGradient(cx, cy, colors, offsets);
                // The rotation is applied about the scaled center, so the sweep's start angle
                // turns around the gradient's own center.
                Matrix matrix = new Matrix();
                matrix.setRotate(rotate, cx, cy);
                shader.setLocalMatrix(matrix);
            }
        }

        return shader;
    }

    @ReactProp(name = "shapeId")
    public void setShapeId(@Nullable final String shapeId) {
        FLog.e(ReactConstants.TAG, "Setting shapeId to " + shapeId);
        mShapeId = shapeId;
        markUpdated();
    }

    /**
     * If reading the array fails with UnexpectedNativeTypeException, both the data and the path
     * are cleared, and draw then reports an invalid path.
     */
    @ReactProp(name = "d")
    public void setShapePath(@Nullable ReadableArray shapePath) {
        try {
            mPathData = PropHelper.toFloatArrayRecycle(shapePath, mPathData);
            mPath = createPath(mPathData);
        } catch (UnexpectedNativeTypeException ex) {
            mPathData = null;
            mPath = null;
        }
        markUpdated();
    }

    @ReactProp(name = "stroke")
    public void setStroke(@Nullable ReadableArray stroke) {
        mStrokeColor = PropHelper.toFloatArrayRecycle(stroke, mStrokeColor);
        markUpdated();
    }

    @ReactProp(name = "strokeDash")
    public void setStrokeDash(@Nullable ReadableArray strokeDash) {
        mStrokeDash = PropHelper.toFloatArray(strokeDash);
        mStrokeDash = PropHelper.toFloatArrayRecycle(strokeDash, mStrokeDash);
        // A null or empty dash list removes the dash effect, giving a solid stroke.
        if (mStrokeDash != null && mStrokeDash.length > 0) {
            for (int i = 0; i < mStrokeDash.length; i++) {
                // Scaled in place, so the stored array holds device units; for example [4, 2] with
                // mScale 2 becomes [8, 4].
                mStrokeDash[i] = mStrokeDash[i] * mScale;
            }
            mDashEffect = new DashPathEffect(mStrokeDash, 0);
        } else {
            mDashEffect = null;
        }
        markUpdated();
    }

    @ReactProp(name = "fill")
    public void setFill(@Nullable ReadableArray fill) {
        // Allocates a new array on every call instead of recycling mBrushData.
        mBrushData = PropHelper.toFloatArray(fill);
        markUpdated();
    }

    /**
     * The default of 1 applies when the prop is not set; the width is multiplied by mScale only
     * when the stroke paint is set up.
     */
    @ReactProp(defaultFloat = 1f, name = "strokeWidth")
    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        markUpdated();
    }

    @ReactProp(defaultInt = CAP_ROUND, name = "strokeCap")
    public void setStrokeCap(int strokeCap) {
        mStrokeCap = strokeCap;
        markUpdated();
    }

    @ReactProp(defaultInt = JOIN_ROUND, name = "strokeJoin")
    public void setStrokeJoin(int strokeJoin) {
        mStrokeJoin = strokeJoin;
        markUpdated();
    }

    /**
     * The same Paint is reset and reconfigured for the stroke and then for the fill, and
     * RedrawableCanvas copies it at each drawPath call.
     */
    @Override
    public void draw(RedrawableCanvas canvas, Paint paint, float opacity) {
        // Opacity accumulates down the node tree; for example a group at 0.5 and a shape at 0.5
        // draw at 0.25.
        opacity *= mOpacity;

        // At 0.01 or below, nothing is drawn and the canvas is not saved, so no restore is needed.
        if (opacity > 0.01f) {
            saveAndSetupCanvas(canvas);

            if (mPath != null) {
                // The stroke is drawn first, so the fill paints over the inner half of the stroke.
                if (setupStrokePaint(paint, opacity)) {
                    canvas.drawPath(mPath, paint);
                }

                if (setupFillPaint(paint, opacity)) {
                    canvas.drawPath(mPath, paint);
                }
            } else {
                // The id is quoted when present so an empty id still shows up in the message.
                String shapeIdForLog = mShapeId == null ? "<undefined>" : "'" + mShapeId + "'";
                FLog.e(ReactConstants.TAG, "Invalid path found for Shape with shapeId = " + shapeIdForLog);
                if (CrashlyticsSharedPreferences.isCrashlyticsEnabled()) {
                    Crashlytics.log("Invalid path found for Shape with shapeId = " + shapeIdForLog);
                    Crashlytics.logException(new Exception("Invalid ART Path exception on shapeId = " + shapeIdForLog));
                }
            }

            restoreCanvas(canvas);
        }

        // Runs even when nothing was drawn.
        markUpdateSeen();
    }

    /**
     * Returns false, drawing no stroke, when the width is 0 or there is no stroke color; otherwise
     * it fully rebuilds the paint after a reset.
     */
    protected boolean setupStrokePaint(Paint paint, float opacity) {
        if (mStrokeWidth == 0 || mStrokeColor == null || mStrokeColor.length == 0) {
            return false;
        }

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);

        if (mGradientShader != null) {
            paint.setShader(mGradientShader);
        }

        switch (mStrokeCap) {
            case CAP_BUTT:
                paint.setStrokeCap(Paint.Cap.BUTT);
                break;

            case CAP_ROUND:
                paint.setStrokeCap(Paint.Cap.ROUND);
                break;

            case CAP_SQUARE:
                paint.setStrokeCap(Paint.Cap.SQUARE);
                break;

            default:
                throw new JSApplicationIllegalArgumentException("strokeCap " + mStrokeCap + " unrecognized");
        }

        switch (mStrokeJoin) {
            case JOIN_BEVEL:
                paint.setStrokeJoin(Paint.Join.BEVEL);
                break;

            case JOIN_MITER:
                paint.setStrokeJoin(Paint.Join.MITER);
                break;

            case JOIN_ROUND:
                paint.setStrokeJoin(Paint.Join.ROUND);
                break;

            default:
                throw new JSApplicationIllegalArgumentException("strokeJoin " + mStrokeJoin + " unrecognized");
        }

        paint.setStrokeWidth(mStrokeWidth * mScale);
        // Alpha combines the accumulated opacity with the color's own; for example opacity 0.5 and
        // alpha 0.8 give (int) 102.0 = 102, and without an alpha the result is opacity × 255.
        int alpha = mStrokeColor.length > 3 ? (int) (opacity * mStrokeColor[3] * 255) : (int) (opacity * 255);
        paint.setARGB(alpha,
                (int) (255 * mStrokeColor[0]),
                (int) (255 * mStrokeColor[1]),
                (int) (255 * mStrokeColor[2]));

        if (mDashEffect != null) {
            paint.setPathEffect(mDashEffect);
        }

        return true;
    }

    /**
     * Returns false, drawing no fill, when there is no fill data; otherwise it resets the paint
     * and configures it by the type in the first element.
     */
    protected boolean setupFillPaint(Paint paint, float opacity) {
        if (mBrushData == null || mBrushData.length <= 0) {
            return false;
        }

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        if (mGradientShader != null) {
            paint.setShader(mGradientShader);
        }

        int alpha;

        switch ((int) mBrushData[0]) {
            case COLOR_TYPE_SOLID_COLOR:
                // Alpha sits at index 4 because index 0 holds the color type; when it is absent,
                // only the opacity sets the alpha.
                alpha = mBrushData.length > 4 ? (int) (opacity * mBrushData[4] * 255) : (int) (opacity * 255);

                paint.setARGB(alpha,
                        (int) (255 * mBrushData[1]),
                        (int) (255 * mBrushData[2]),
                        (int) (255 * mBrushData[3]));
                break;

            case COLOR_TYPE_LINEAR_GRADIENT:
                // A linear fill needs the type plus the two end points, which is 5 values.
                if (mBrushData.length < 5) {
                    FLog.w(ReactConstants.TAG, "[ARTShapeShadowNode setupFillPaint] expects 5 elements, received " + mBrushData.length);

                    return false;
                }

                float x1 = mScale * mBrushData[1];
                float y1 = mScale * mBrushData[2];
                float x2 = mScale * mBrushData[3];
                float y2 = mScale * mBrushData[4];

                // Each stop takes 4 color components plus 1 position; for example 15 values give
                // (15 − 5) / 5 = 2 stops.
                int nrStops = (mBrushData.length - 5) / 5;

                int[] colors = null;
                float[] positions = null;

                if (nrStops > 0) {
                    colors = new int[nrStops];
                    positions = new float[nrStops];
                    for (int stop = 0; stop < nrStops; ++stop) {
                        // Positions come after all color components; with 2 stops the colors
                        // occupy indices 5 to 12 and the positions 13 and 14.
                        positions[stop] = mBrushData[(nrStops * 4) + 5 + stop];

                        int componentStartIndex = 5 + (stop * 4);

                        int red = (int) (mBrushData[componentStartIndex + 0] * 255);
                        int green = (int) (mBrushData[componentStartIndex + 1] * 255);
                        int blue = (int) (mBrushData[componentStartIndex + 2] * 255);
                        int opac = (int) (mBrushData[componentStartIndex + 3] * 255);

                        colors[stop] = Color.argb(opac, red, green, blue);
                    }
                }
                // Replaces any shader taken from mGradientShader above.
                paint.setShader(new LinearGradient(x1, y1, x2, y2, colors, positions, Shader.TileMode.CLAMP));
                break;

            // Still returns true, so the path is filled with the reset paint plus any gradient
            // shader already set.
            default:
                FLog.w(ReactConstants.TAG, "ART: Color type " + (int) mBrushData[0] + " not supported!");
        }

        return true;
    }

    /**
     * Reads the flat instruction list in order, each code followed by its operands, scaling every
     * coordinate and radius by mScale.
     */
    private Path createPath(float[] shapePathData) {
        Path path = new Path();
        // Starting at the origin gives a first lineTo or arc a defined start point.
        path.moveTo(0, 0);
        int i = 0;
        while (i < shapePathData.length) {
            int type = (int) shapePathData[i++];
            switch (type) {
                case PATH_TYPE_MOVETO:
                    path.moveTo(shapePathData[i++] * mScale, shapePathData[i++] * mScale);
                    break;

                case PATH_TYPE_CLOSE:
                    path.close();
                    break;

                case PATH_TYPE_LINETO:
                    path.lineTo(shapePathData[i++] * mScale, shapePathData[i++] * mScale);
                    break;

                case PATH_TYPE_CURVETO:
                    float x1 = shapePathData[i++] * mScale;
                    float y1 = shapePathData[i++] * mScale;
                    float x2 = shapePathData[i++] * mScale;
                    float y2 = shapePathData[i++] * mScale;
                    float x = shapePathData[i++] * mScale;
                    float y = shapePathData[i++] * mScale;
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    break;

                case PATH_TYPE_ARC:
                    float cx = shapePathData[i++] * mScale;
                    float cy = shapePathData[i++] * mScale;
                    float r = shapePathData[i++] * mScale;
                    // Arc angles arrive in radians, while Path.arcTo expects degrees.
                    float sa = (float) Math.toDegrees(shapePathData[i++]);
                    float ea = (float) Math.toDegrees(shapePathData[i++]);
                    // a flag of 1 means clockwise
                    boolean anticlockwise = shapePathData[i++] != 1;
                    // For example, a start of 0 and an end of π/2 give a sweep of 90.
                    float sweep = ea - sa;

                    // A span of a full turn or more becomes a closed circle in the chosen
                    // direction rather than an arc.
                    if (Math.abs(sweep) >= 360) {
                        path.addCircle(cx, cy, r, anticlockwise ? Path.Direction.CCW : Path.Direction.CW);
                    } else {
                        // Normalizes into the range 0 to 360; for example −90 becomes 270.
                        sweep = modulus(sweep, 360);

                        if (anticlockwise && sweep < 360) {
                            // Turns the clockwise angle into the matching counterclockwise one;
                            // for example a sweep of 90 becomes −270.
                            sweep = (360 - sweep) * -1;
                        }

                        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
                        // Path.arcTo joins the current point to the arc's start with a line before
                        // adding the arc.
                        path.arcTo(oval, sa, sweep);
                    }
                    break;

                default:
                    // Any other instruction code aborts the whole path build.
                    throw new JSApplicationIllegalArgumentException("Unrecognized drawing instruction " + type);
            }
        }
        return path;
    }

    /**
     * Unlike the % operator, the result is never negative for positive n: −90 % 360 is −90, and
     * adding 360 gives 270.
     */
    private float modulus(float x, float n) {
        float mod = x % n;
        return mod < 0 ? mod + n : mod;
    }
}
