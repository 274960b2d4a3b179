/*
 * Stand-in for the Google Fit API, which no registry serves: the answer to a history read.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

import java.util.List;

public final class DataReadResult implements Result {
    private final List<Bucket> mBuckets;
    private final List<DataSet> mDataSets;
    private final Status mStatus;

    public DataReadResult(List<Bucket> buckets, List<DataSet> dataSets, Status status) {
        mBuckets = buckets;
        mDataSets = dataSets;
        mStatus = status;
    }

    public List<Bucket> getBuckets() {
        return mBuckets;
    }

    /**
     * @return the raw data of that type, or null when it was not read.
     */
    public DataSet getDataSet(DataType dataType) {
        for (DataSet dataSet : mDataSets) {
            // Compares with ==, so only the very DataType object matches, and the first such set
            // wins.
            if (dataSet.getDataSource().getDataType() == dataType) {
                return dataSet;
            }
        }
        return null;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }
}
