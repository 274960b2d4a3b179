/*
 * Stand-in for the Google Fit API, which no registry serves: where data comes from.
 */
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType mDataType;
    private final String mAppPackageName;
    private final String mStreamName;
    private final String mName;
    private final Device mDevice;
    private final int mType;

    private DataSource(Builder builder) {
        mDataType = builder.mDataType;
        mAppPackageName = builder.mAppPackageName;
        mStreamName = builder.mStreamName;
        mName = builder.mName;
        mDevice = builder.mDevice;
        mType = builder.mType;
    }

    public DataType getDataType() {
        return mDataType;
    }

    public String getAppPackageName() {
        return mAppPackageName;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getName() {
        return mName;
    }

    public Device getDevice() {
        return mDevice;
    }

    public int getType() {
        return mType;
    }

    public static final class Builder {
        private DataType mDataType;
        private String mAppPackageName;
        private String mStreamName = "";
        private String mName;
        private Device mDevice;
        private int mType = TYPE_RAW;

        public Builder setDataType(DataType dataType) {
            mDataType = dataType;
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            mAppPackageName = appPackageName;
            return this;
        }

        public Builder setStreamName(String streamName) {
            mStreamName = streamName;
            return this;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setDevice(Device device) {
            mDevice = device;
            return this;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        /**
         * Checks nothing here: with no data type set it builds a source whose type is null, where
         * Google Fit's build throws IllegalStateException.
         */
        public DataSource build() {
            return new DataSource(this);
        }
    }
}
