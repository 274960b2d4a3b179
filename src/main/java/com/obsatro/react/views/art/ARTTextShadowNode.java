/*
 * Text node of the ART tree. It keeps the frame prop that holds the lines and the font, joins the
 * lines with newlines, and draws them with the stroke and fill paint set up by its shape parent
 * class. The text goes either at the node's origin or along the inherited path. Alignment and font
 * are applied to the paint just before each draw, after the stroke or fill setup.
 */
package com.obsatro.react.views.art;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nullable;

/**
 * Draws lines of text, along the shape's path when it has one.
 */
public class ARTTextShadowNode extends ARTShapeShadowNode {

    private static final String PROP_LINES = "lines";
    private static final String PROP_FONT = "font";
    private static final String PROP_FONT_FAMILY = "fontFamily";
    private static final String PROP_FONT_SIZE = "fontSize";
    private static final String PROP_FONT_STYLE = "fontStyle";
    private static final String PROP_FONT_WEIGHT = "fontWeight";

    private static final int DEFAULT_FONT_SIZE = 12;

    private static final int TEXT_ALIGNMENT_LEFT = 0;
    private static final int TEXT_ALIGNMENT_RIGHT = 1;
    private static final int TEXT_ALIGNMENT_CENTER = 2;

    /**
     * Kept as given; every draw reads the lines and the font from it again.
     */
    @Nullable
    private ReadableMap mFrame;
    private int mTextAlignment = TEXT_ALIGNMENT_LEFT;

    /**
     * {lines: [..], font: {fontFamily, fontSize, fontStyle, fontWeight}}
     */
    @ReactProp(name = "frame")
    public void setFrame(@Nullable ReadableMap frame) {
        mFrame = frame;
        markUpdated();
    }

    /**
     * 0 is left, 1 right and 2 center; any other number draws left-aligned.
     */
    @ReactProp(name = "alignment", defaultInt = TEXT_ALIGNMENT_LEFT)
    public void setAlignment(int alignment) {
        mTextAlignment = alignment;
        markUpdated();
    }

    @Override
    public void draw(RedrawableCanvas canvas, Paint paint, float opacity) {
        // With no frame, or no lines key, nothing is drawn, and the canvas is untouched because
        // the save happens later.
        if (mFrame == null || !mFrame.hasKey(PROP_LINES)) {
            return;
        }
        opacity *= mOpacity;
        ReadableArray linesProp = mFrame.getArray(PROP_LINES);
        if (opacity <= MIN_OPACITY_FOR_DRAW || linesProp == null || linesProp.size() == 0) {
            return;
        }
        String[] lines = new String[linesProp.size()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = linesProp.getString(i);
        }
        String text = TextUtils.join("\n", lines);
        saveAndSetupCanvas(canvas);
        // Stroke is drawn first and fill second, so the fill paints over the stroke where they
        // overlap. Each pass runs only when its setup returns true.
        if (setupStrokePaint(paint, opacity)) {
            drawText(canvas, text, paint);
        }
        if (setupFillPaint(paint, opacity)) {
            drawText(canvas, text, paint);
        }
        restoreCanvas(canvas);
        markUpdateSeen();
    }

    private void drawText(RedrawableCanvas canvas, String text, Paint paint) {
        applyTextPropertiesToPaint(paint);
        if (mPath == null) {
            // Without a path, the baseline sits at minus the ascent, which is negative, so the top
            // of the text meets the node's origin. An ascent of -11 puts the baseline at y 11.
            canvas.drawText(text, 0, -paint.ascent(), paint);
        } else {
            canvas.drawTextOnPath(text, mPath, 0, 0, paint);
        }
    }

    private void applyTextPropertiesToPaint(Paint paint) {
        switch (mTextAlignment) {
            case TEXT_ALIGNMENT_RIGHT:
                paint.setTextAlign(Paint.Align.RIGHT);
                break;
            case TEXT_ALIGNMENT_CENTER:
                paint.setTextAlign(Paint.Align.CENTER);
                break;
            default:
                paint.setTextAlign(Paint.Align.LEFT);
                break;
        }
        // Without a font map, the paint keeps whatever size and typeface it already held.
        ReadableMap font = mFrame.hasKey(PROP_FONT) ? mFrame.getMap(PROP_FONT) : null;
        if (font != null) {
            // Sizes are in points: the default of 12 at a density of 3 becomes 36 pixels.
            float fontSize = font.hasKey(PROP_FONT_SIZE) ? (float) font.getDouble(PROP_FONT_SIZE) : DEFAULT_FONT_SIZE;
            paint.setTextSize(fontSize * mScale);
            // Only the exact strings bold and italic count, so a weight such as 700 stays normal.
            boolean isBold = font.hasKey(PROP_FONT_WEIGHT) && "bold".equals(font.getString(PROP_FONT_WEIGHT));
            boolean isItalic = font.hasKey(PROP_FONT_STYLE) && "italic".equals(font.getString(PROP_FONT_STYLE));
            int fontStyle = isBold && isItalic ? Typeface.BOLD_ITALIC
                    : isBold ? Typeface.BOLD : isItalic ? Typeface.ITALIC : Typeface.NORMAL;
            String family = font.hasKey(PROP_FONT_FAMILY) ? font.getString(PROP_FONT_FAMILY) : null;
            // A null family makes Typeface.create use the default family with the chosen style.
            paint.setTypeface(Typeface.create(family, fontStyle));
        }
    }
}
