/*
 * Reads Google Fit samples for a set of data types through a pluggable DataProvider and groups
 * them into GoogleFitData items by source app, device and type. exportFrom stores the start date
 * for each type and an end of now, then exportSamples starts one asynchronous read per configured
 * type. Each read result is spread into the shared mExportedData map, and every finished or
 * abandoned read bumps a shared counter. When the counter reaches the number of types, the
 * collected items are filtered and handed to onExportComplete. The types, provider, bucket length
 * and UUID must be set before exportFrom.
 */
package com.obsatro.react.modules.googlefit;

import android.os.Build;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Device;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.obsatro.daemonlibrary.logger.DaemonLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class GoogleFitExportHandler {

    /**
     * A failing read is tried again while its retry number is at most this value, so a type gets
     * up to five attempts, retry 0 through 4.
     */
    private static final int MAX_READ_DATA_RETRIES = 3;

    private static final String TAG = "GoogleFitExportHandler";
    public interface DataProviderCallback {
        public void onDataReadResult(DataProviderReadResult result);
    }

    /**
     * getBuckets is used when it holds at least one bucket; otherwise getDataSet for the requested
     * type is used.
     */
    public interface DataProviderReadResult {
        boolean isSuccess();
        DataSet getDataSet(DataType type);
        List<List<DataSet>> getBuckets();
    }

    /**
     * Runs the request after the given delay and passes the outcome to the callback; a null or
     * unsuccessful result makes the handler retry.
     */
    public interface DataProvider {
        void read(DataReadRequest dataReadRequest, DataProviderCallback callback, long execDelayMs);
    }

    public interface ExportCallbacks {
        public void onExportComplete(ArrayList<GoogleFitData> exportedData);
    }

    private interface ExportSamplesCallback {
        void onExportSamplesComplete();
    }

    private UUID mUuid;
    private int mBucketLengthInSeconds;
    private ExportCallbacks mExportCallbacks;
    /**
     * Keys are the types to export, and its size is the number of completions an export waits for.
     */
    private HashMap<DataType, GoogleFitDataSourceAggregateType> mExportSources = new HashMap<>(0);
    private DataProvider mDataProvider;
    private HashMap<String, HashMap<String, GoogleFitData>> mExportedData = new HashMap<>(0); //Map< Application package, Map< device name_data type, data> >
    private Date mCurrentEndDate;
    /**
     * Start of each type's window; exportSamplesForDataType may move an entry forward to cap the
     * window, and the new value is then used for the request, the item start and the bucket count.
     * It is the same map object that was passed to exportFrom, so the caller sees those changes.
     */
    private HashMap<DataType, Date> mCurrentStartDates;
    /**
     * Types whose read finished or was abandoned in the current export.
     */
    private int mNumCompleteExports;
    private static final String GOOGLE_FIT_DATA_SOURCE_PACKAGE_NAME = "com.google.android.gms";
    private static final String GOOGLE_FIT_UNKNOWN_DEVICE_NAME = "Unknown";

    public void setExportCallbacks(ExportCallbacks callbacks){
        mExportCallbacks = callbacks;
    }

    public void setBucketLengthInSeconds(int bucketLengthInSeconds) {
        mBucketLengthInSeconds = bucketLengthInSeconds;
    }

    public void setExportTypes(HashMap<DataType, GoogleFitDataSourceAggregateType> exportSources) {
        mExportSources = exportSources;
    }

    public UUID getUuid() {
        return mUuid;
    }

    public void setUuid(UUID uuid) {
        mUuid = uuid;
    }

    public DataProvider getDataProvider() {
        return mDataProvider;
    }

    public void setDataProvider(DataProvider dataProvider) {
        mDataProvider = dataProvider;
    }

    public void exportFrom(HashMap<DataType, Date> startDates) {
        DaemonLogger.logP(TAG, "Export samples from " + startDates.values().toString());
        Date now = new Date();

        mCurrentStartDates = startDates;
        // The end is fixed once here, so every type in this export shares it.
        mCurrentEndDate = now;
        mExportedData = new HashMap<>();

        exportSamples();
    }

    private boolean shouldExport(GoogleFitData data) {
        // Weights are always exported, other data only when it comes from Google Fit or from this device
        return (data.hasWeights() || (data.getSourceApplicationId() == null || GOOGLE_FIT_DATA_SOURCE_PACKAGE_NAME.equals(data.getSourceApplicationId()))
                && (data.getDeviceModel() == null || Build.MODEL.equals(data.getDeviceModel())));
    }

    private void exportSamples() {
        DaemonLogger.logD(TAG, "Export samples up to " + mCurrentEndDate.toString());
        // Shared by all types of one export; only the call that brings the counter up to the
        // number of types builds and sends the result.
        ExportSamplesCallback callback = new ExportSamplesCallback() {
            @Override
            public void onExportSamplesComplete() {
                mNumCompleteExports++;
                if (mNumCompleteExports < mExportSources.size()) {
                    // Some types have not finished
                    return;
                }

                // Notify the outside
                ArrayList<GoogleFitData> exportedDataList = new ArrayList<>();
                Iterator it = mExportedData.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    HashMap<String, GoogleFitData> dataList = (HashMap<String, GoogleFitData>) pair.getValue();

                    for(GoogleFitData gfd : dataList.values()){
                        if (shouldExport(gfd)) {
                            exportedDataList.add(gfd);
                        }
                    }
                    // Clearing empties the per-device maps in mExportedData, while the items
                    // themselves stay referenced from the list just built.
                    dataList.clear();
                }

                DaemonLogger.logP(TAG, "Finished exporting samples up to " + mCurrentEndDate.toString());

                if(mExportCallbacks != null){
                    mExportCallbacks.onExportComplete(exportedDataList);
                }
            }
        };

        // Reset so the count of a previous export does not carry over.
        mNumCompleteExports = 0;

        Iterator<DataType> it = mExportSources.keySet().iterator();
        while (it.hasNext()) {
            DataType type = it.next();
            exportSamplesForDataType(type, callback);
        }
    }

    /**
     * Builds the read request for one type over its window and starts the read; a start after the
     * end completes the type at once with nothing read.
     */
    private void exportSamplesForDataType(DataType type, ExportSamplesCallback callback) {
        Date startDate = mCurrentStartDates.get(type);

        if (startDate.after(mCurrentEndDate)) {
            // No need to export anything, we are exporting the future
            callback.onExportSamplesComplete();
            return;
        }

        // Export at most one month of data.
        DateTime endDate = new DateTime(mCurrentEndDate.getTime());
		// Caps the window at one calendar month before the end: a start three months back is moved
		// to one month before the end, while a start two weeks back stays as it is.
		if (endDate.minusMonths(1).getMillis() > startDate.getTime()) {
	    	mCurrentStartDates.put(type, endDate.minusMonths(1).toDate());
		}

        // enableServerQueries lets the read include data held on the Google Fit servers, not only
        // data on the device.
        DataReadRequest.Builder builder = new DataReadRequest.Builder()
                .setTimeRange(mCurrentStartDates.get(type).getTime(), mCurrentEndDate.getTime(),
                        TimeUnit.MILLISECONDS).enableServerQueries();
        GoogleFitDataSourceAggregateType gfdsat = mExportSources.get(type);


        // Without an aggregate type, raw data points of the type or source are read; with one,
        // points are aggregated into buckets of mBucketLengthInSeconds.
        if (gfdsat.aggregateType == null) {
            if (gfdsat.dataSource == null) {
                builder.read(type);
            } else {
                builder.read(gfdsat.dataSource);
            }
        } else {
            builder.bucketByTime(mBucketLengthInSeconds, TimeUnit.SECONDS);
            if (gfdsat.dataSource == null) {
                builder.aggregate(type, gfdsat.aggregateType);
            } else {
                builder.aggregate(gfdsat.dataSource, gfdsat.aggregateType);
            }
        }

        readData(builder, type, callback, 0);
    }

    /**
     * Passes a delay of (retry + 1) * 10, so 10 for the first attempt and 50 for the last, and
     * retries on a null or failed result; a type that gives up still counts as complete, so the
     * export finishes with whatever the other types returned.
     */
    private void readData(final DataReadRequest.Builder builder, final DataType type, final ExportSamplesCallback callback, final int retry) {
        // Read the data through the data provider and process the result
        DataProviderCallback customCallback = new DataProviderCallback() {
            @Override
            public void onDataReadResult(DataProviderReadResult readResult) {

                if (readResult == null || !readResult.isSuccess()) {
                    if (retry <= MAX_READ_DATA_RETRIES) {
                        DaemonLogger.logP(TAG, "Retrying after timeout for type: " + type.getName());
                        // Read again, with a bigger delay
                        readData(builder, type, callback, retry + 1);
                    } else {
                        DaemonLogger.logP(TAG, "Import failed for type: " + type.getName());
                        callback.onExportSamplesComplete();
                    }
                    return;
                }

                List<List<DataSet>> buckets = readResult.getBuckets();
                long timeOffsetSeconds = 0;

                // Buckets are handled in order, and each one's points get an offset that grows by
                // the bucket length, e.g. with 3600-second buckets the third bucket is processed
                // with an offset of 7200 seconds.
                if (buckets != null && buckets.size() > 0) {
                    Iterator<List<DataSet>> bucketsIt = buckets.iterator();
                    while (bucketsIt.hasNext()) {
                        List<DataSet> dataSetList = bucketsIt.next();
                        Iterator<DataSet> it = dataSetList.iterator();
                        while (it.hasNext()) {
                            DataSet dataSet = it.next();
                            processDataSet(dataSet, type, timeOffsetSeconds);
                        }
                        timeOffsetSeconds += mBucketLengthInSeconds;
                    }
                } else {
                    // No buckets, process the whole data set
                    DataSet dataSet = readResult.getDataSet(type);
                    processDataSet(dataSet, type, 0L);
                }

                DaemonLogger.logD(TAG, "Export samples from " + mCurrentStartDates.get(type).getTime() + " for " + type.getName() + " finished");
                callback.onExportSamplesComplete();
            }
        };

        mDataProvider.read(builder.build(), customCallback, (retry + 1) * 10);
    }

    /**
     * Files each point under its original source's app package, then under an item for its device
     * and the requested type, adds its fields with the bucket offset, and moves that item's last
     * sample end date forward to the latest point end seen.
     */
    private void processDataSet(DataSet dataSet, DataType type, long timeOffsetSeconds) {
        if (dataSet == null) {
            return;
        }

        Iterator<DataPoint> it = dataSet.getDataPoints().iterator();
        while (it.hasNext()) {
            DataPoint point = it.next();
            DataSource ds = point.getOriginalDataSource();
            DataType dt =point.getDataType();

            HashMap<String, GoogleFitData> dataList = mExportedData.get(ds.getAppPackageName());
            if (dataList == null) {
                dataList = new HashMap<>();
                mExportedData.put(ds.getAppPackageName(), dataList);
            }
            GoogleFitData gfd = getDataObjectFor(point.getOriginalDataSource(), dataList, type);
            gfd.addDataPointFields(point, timeOffsetSeconds);
            if (point.getEndTime(TimeUnit.MILLISECONDS) > gfd.getLastSampleEndDate(type).getTime()) {
                gfd.setLastSampleEndDate(type, new Date(point.getEndTime(TimeUnit.MILLISECONDS)));
            }
        }
    }

    /**
     * Finds or creates the item for a device and the requested type; the key is the device name,
     * an underscore and the type's string form, so points from different sources of one app on the
     * same device share an item. A new item starts with its last sample end date at the window
     * start and gets buckets covering the whole window.
     */
    private GoogleFitData getDataObjectFor(DataSource dataSource, HashMap<String, GoogleFitData> dataList, DataType dataType) {
        String deviceName = getDeviceNameFor(dataSource);
        Device dev = dataSource.getDevice();

        GoogleFitData gfd = dataList.get(deviceName + "_" + dataType);
        if (gfd == null) {
            // Create a FitnessData object for this device
            gfd = new GoogleFitData();
            gfd.setStart(mCurrentStartDates.get(dataType));
            gfd.setEnd(mCurrentEndDate);
            gfd.setLastSampleEndDate(dataType, mCurrentStartDates.get(dataType)); // Default to start
            gfd.setSourceApplicationName(dataSource.getName());
            gfd.setSourceApplicationId(dataSource.getAppPackageName());
            gfd.setUuid(mUuid);
            gfd.setDeviceName(deviceName);
            if (dev != null) {
                gfd.setDeviceManufacturer(dev.getManufacturer());
                gfd.setDeviceModel(dev.getModel());
            }

            // Create the buckets
            gfd.createBuckets(getNumberOfBuckets(dataType), mBucketLengthInSeconds, mCurrentStartDates.get(dataType));
            dataList.put(deviceName + "_" + dataType, gfd);
        }

        return gfd;
    }

    /**
     * Uses the device model when the source names a device; sources from the Google Fit package
     * without a device are taken as this phone, and anything else becomes Unknown.
     */
    private String getDeviceNameFor(DataSource dataSource) {
        Device dev = dataSource.getDevice();
        String deviceName;
        if (dev != null) {
            deviceName = dev.getModel();
        } else {
            if (GOOGLE_FIT_DATA_SOURCE_PACKAGE_NAME.equals(dataSource.getAppPackageName())) {
                deviceName = Build.MODEL;
            } else {
                deviceName = GOOGLE_FIT_UNKNOWN_DEVICE_NAME;
            }
        }
        return deviceName;
    }

    /**
     * Divides the window length by the bucket length and rounds up, e.g. a 90-minute window with
     * 3600-second buckets gives 1.5 and so 2 buckets, while an exact multiple is not rounded up.
     */
    private int getNumberOfBuckets(DataType dataType) {
        double range = mCurrentEndDate.getTime() - mCurrentStartDates.get(dataType).getTime();
        double bucketSizeInMs = TimeUnit.SECONDS.toMillis(mBucketLengthInSeconds);
        double num = range / bucketSizeInMs;
        int intNum = (int) num;
        if (num > intNum) {
            intNum++;
        }
        return intNum;
    }
}
