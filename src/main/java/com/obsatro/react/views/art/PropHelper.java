/*
 * Static helpers that copy a ReadableArray of numbers into a float array and return null for null
 * input. The recycling variant reuses the caller's array when its length matches, avoiding an
 * allocation on each prop update.
 */
package com.obsatro.react.views.art;

import com.facebook.react.bridge.ReadableArray;

import javax.annotation.Nullable;

class PropHelper {

    @Nullable
    static float[] toFloatArray(@Nullable ReadableArray inArray) {
        float[] result = null;
        if (inArray != null) {
            result = new float[inArray.size()];
            toFloatArray(inArray, result);
        }
        return result;
    }

    @Nullable
    static float[] toFloatArrayRecycle(@Nullable ReadableArray inArray, float oldArray[]) {
        float[] result = null;
        if (inArray != null) {
            // For example, a 4-element input with a 4-element old array overwrites the old array,
            // while a 5-element input allocates a new one.
            if (oldArray != null && inArray.size() == oldArray.length) {
                result = oldArray;
            } else {
                result = new float[inArray.size()];
            }
            toFloatArray(inArray, result);
        }
        return result;
    }

    /**
     * Copies at most result.length values, but returns the source size, which can exceed what was
     * copied.
     */
    static int toFloatArray(ReadableArray inArray, float[] result) {
        int len = inArray.size();
        len = len > result.length ? result.length : len;
        for (int i = 0; i < len; i++) {
            result[i] = (float) inArray.getDouble(i);
        }
        return inArray.size();
    }
}
