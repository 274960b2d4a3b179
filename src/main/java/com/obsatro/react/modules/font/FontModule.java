/*
 * Measures text for the JavaScript side using Android's Paint with a named font family in its
 * normal style. measureTextWidth measures a batch and returns one advance width per string.
 * measureTextBounds returns the pixel width and height of the ink bounds of a single string.
 */
package com.obsatro.react.modules.font;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.module.annotations.ReactModule;

/**
 * Module for font measuring
 */
@ReactModule(name = FontModule.NAME)
public class FontModule extends ReactContextBaseJavaModule {

    static final String NAME = "FontModule";
    private ReactApplicationContext mContext;



    public FontModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @ReactMethod
    public void measureTextWidth(ReadableArray stringsToMeasure,
                                 ReadableArray fontFamilies,
                                 ReadableArray fontSizes,
                                 Promise promise) {
        // The three arrays are read at the same index, so fontFamilies and fontSizes need at least
        // as many entries as stringsToMeasure, and results keep that order. One Paint is reused
        // because its typeface and size are reset on every iteration.
        WritableArray results = Arguments.createArray();
        Paint paint = new Paint();
        for (int i = 0; i < stringsToMeasure.size(); i++) {
            String fontFamily = fontFamilies.getString(i);
            Typeface typeface = Typeface.create(fontFamily, Typeface.NORMAL);
            paint.setTypeface(typeface);
            // Sizes go to Paint as given, without the display density scaling that
            // measureTextBounds applies.
            float textSize = (float) fontSizes.getDouble(i);
            paint.setTextSize(textSize);
            String stringToMeasure = stringsToMeasure.getString(i);
            double length = paint.measureText(stringToMeasure);
            results.pushDouble(length);
        }

        promise.resolve(results);
    }

    @ReactMethod
    public void measureTextBounds(String stringToMeasure,
                                 String fontFamily,
                                 float fontSize,
                                 Promise promise) {

        Paint paint = new Paint();
        Typeface typeface = Typeface.create(fontFamily, Typeface.NORMAL);
        paint.setTypeface(typeface);
        // Converts density-independent units to pixels; for example, 16 at density 2.0 becomes 32.
        fontSize = fontSize * mContext.getResources().getDisplayMetrics().density;
        paint.setTextSize(fontSize);
        Rect bounds = new Rect();
        paint.getTextBounds(stringToMeasure, 0, stringToMeasure.length(), bounds);
        // Bounds are relative to the baseline, so top is negative for glyphs that rise above it.
        // The differences give sizes, which resolve as [width, height] in whole pixels.
        int stringWidth = bounds.right - bounds.left;
        int stringHeight = bounds.bottom - bounds.top;
        WritableArray results = Arguments.createArray();
        results.pushInt(stringWidth);
        results.pushInt(stringHeight);

        promise.resolve(results);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
