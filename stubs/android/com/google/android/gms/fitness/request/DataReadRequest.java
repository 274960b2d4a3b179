/*
 * Stand-in for the Google Fit API, which no registry serves: what to read from the history, raw or
 * aggregated into time buckets.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {

    /**
     * Data of one type, from any source (source null) or from one source; aggregated into
     * outputType when that is set.
     */
    public static final class Read {
        public final DataType dataType;
        public final DataSource dataSource;
        public final DataType outputType;

        Read(DataType dataType, DataSource dataSource, DataType outputType) {
            this.dataType = dataType;
            this.dataSource = dataSource;
            this.outputType = outputType;
        }
    }

    private final long mStartMillis;
    private final long mEndMillis;
    private final long mBucketMillis;
    private final List<Read> mReads;

    private DataReadRequest(Builder builder) {
        mStartMillis = builder.mStartMillis;
        mEndMillis = builder.mEndMillis;
        mBucketMillis = builder.mBucketMillis;
        // This is the builder's own list, so reads added after build also show in this request.
        mReads = builder.mReads;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(mEndMillis, TimeUnit.MILLISECONDS);
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(mBucketMillis, TimeUnit.MILLISECONDS);
    }

    public List<Read> getReads() {
        return mReads;
    }

    public static final class Builder {
        private long mStartMillis;
        private long mEndMillis;
        private long mBucketMillis;
        private final List<Read> mReads = new ArrayList<>();

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            mStartMillis = unit.toMillis(start);
            mEndMillis = unit.toMillis(end);
            return this;
        }

        /**
         * Does nothing here; in Google Fit this makes the read also query the server.
         */
        public Builder enableServerQueries() {
            return this;
        }

        public Builder read(DataType dataType) {
            mReads.add(new Read(dataType, null, null));
            return this;
        }

        public Builder read(DataSource dataSource) {
            mReads.add(new Read(dataSource.getDataType(), dataSource, null));
            return this;
        }

        public Builder aggregate(DataType inputType, DataType outputType) {
            mReads.add(new Read(inputType, null, outputType));
            return this;
        }

        public Builder aggregate(DataSource dataSource, DataType outputType) {
            mReads.add(new Read(dataSource.getDataType(), dataSource, outputType));
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            mBucketMillis = unit.toMillis(duration);
            return this;
        }

        /**
         * No check here: the time range, and a bucket for aggregates, may be left unset, where
         * Google Fit's build throws IllegalStateException.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
