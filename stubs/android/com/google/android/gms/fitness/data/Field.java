/*
 * Stand-in for the Google Fit API, which no registry serves: a field of a data type.
 */
package com.google.android.gms.fitness.data;

/**
 * No format here, unlike Google Fit's Field.getFormat, so Value cannot tell int from float.
 */
public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_DISTANCE = new Field("distance");
    public static final Field FIELD_CALORIES = new Field("calories");
    public static final Field FIELD_ACTIVITY = new Field("activity");
    public static final Field FIELD_DURATION = new Field("duration");
    public static final Field FIELD_NUM_SEGMENTS = new Field("num_segments");
    public static final Field FIELD_WEIGHT = new Field("weight");

    private final String mName;

    private Field(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
