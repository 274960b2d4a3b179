/*
 * Stand-in for the Google Fit API, which no registry serves: one reading over a time interval.
 */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource mDataSource;
    private final DataType mDataType;
    private final Map<Field, Value> mValues = new HashMap<>();
    private long mStartMillis;
    private long mEndMillis;

    private DataPoint(DataSource dataSource, DataType dataType) {
        mDataSource = dataSource;
        mDataType = dataType;
    }

    public static DataPoint create(DataSource dataSource) {
        return new DataPoint(dataSource, dataSource.getDataType());
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit unit) {
        mStartMillis = unit.toMillis(startTime);
        mEndMillis = unit.toMillis(endTime);
        return this;
    }

    public DataType getDataType() {
        return mDataType;
    }

    public DataSource getOriginalDataSource() {
        return mDataSource;
    }

    /**
     * Any field gets a holder here, even one outside the data type, where Google Fit's getValue
     * throws IllegalArgumentException.
     */
    public Value getValue(Field field) {
        Value value = mValues.get(field);
        if (value == null) {
            value = new Value();
            mValues.put(field, value);
        }
        return value;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(mEndMillis, TimeUnit.MILLISECONDS);
    }

    public long getTimestamp(TimeUnit unit) {
        return getEndTime(unit);
    }
}
