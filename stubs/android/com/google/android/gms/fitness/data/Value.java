/*
 * Stand-in for the Google Fit API, which no registry serves: the value of one field of a data point.
 */
package com.google.android.gms.fitness.data;

public final class Value {
    private float mValue;

    /**
     * Truncates any value; Google Fit's asInt throws IllegalStateException on a float value.
     */
    public int asInt() {
        return (int) mValue;
    }

    public float asFloat() {
        return mValue;
    }

    public void setInt(int value) {
        mValue = value;
    }

    public void setFloat(float value) {
        mValue = value;
    }
}
