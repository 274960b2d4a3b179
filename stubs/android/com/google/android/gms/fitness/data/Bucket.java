/*
 * Stand-in for the Google Fit API, which no registry serves: the aggregated data of one time bucket.
 */
package com.google.android.gms.fitness.data;

import java.util.List;

/**
 * Keeps only a start time; Google Fit's Bucket also offers getEndTime.
 */
public final class Bucket {
    private final long mStartMillis;
    private final List<DataSet> mDataSets;

    public Bucket(long startMillis, List<DataSet> dataSets) {
        mStartMillis = startMillis;
        mDataSets = dataSets;
    }

    public long getStartTime(java.util.concurrent.TimeUnit unit) {
        return unit.convert(mStartMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public List<DataSet> getDataSets() {
        return mDataSets;
    }
}
