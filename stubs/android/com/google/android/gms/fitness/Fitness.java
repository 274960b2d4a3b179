/*
 * Stand-in for the Google Fit API, which no registry serves: its history is a store of the data points put
 * into it with insertData, and readData answers from them, bucketed and aggregated as the request
 * asks. Recording subscriptions always succeed.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class Fitness {
    public static final Api HISTORY_API = new Api("Fitness.HISTORY_API");
    public static final Api RECORDING_API = new Api("Fitness.RECORDING_API");
    public static final HistoryApi HistoryApi = new HistoryApi();
    public static final RecordingApi RecordingApi = new RecordingApi();

    private Fitness() {
    }

    public static final class RecordingApi {
        public PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType) {
            // Nothing is ever recorded, where in Google Fit a subscription makes the platform
            // collect data of that type in the background.
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    }

    public static final class HistoryApi {
        /**
         * Points live only in this object's memory and are shared by every client, which is
         * ignored, where Google Fit keeps them in the user's fitness history.
         */
        private final List<DataPoint> mStore = new ArrayList<>();

        public synchronized PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet) {
            mStore.addAll(dataSet.getDataPoints());
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }

        public synchronized PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
            long start = request.getStartTime(TimeUnit.MILLISECONDS);
            long end = request.getEndTime(TimeUnit.MILLISECONDS);
            long bucketLength = request.getBucketDuration(TimeUnit.MILLISECONDS);
            List<Bucket> buckets = new ArrayList<>();
            List<DataSet> dataSets = new ArrayList<>();
            if (bucketLength > 0) {
                for (long bucketStart = start; bucketStart < end; bucketStart += bucketLength) {
                    long bucketEnd = Math.min(bucketStart + bucketLength, end);
                    List<DataSet> bucketSets = new ArrayList<>();
                    for (DataReadRequest.Read read : request.getReads()) {
                        bucketSets.add(aggregate(read, bucketStart, bucketEnd));
                    }
                    buckets.add(new Bucket(bucketStart, bucketSets));
                }
            } else {
                for (DataReadRequest.Read read : request.getReads()) {
                    DataSet dataSet = DataSet.create(read.dataSource != null ? read.dataSource
                            : new DataSource.Builder().setDataType(read.dataType).build());
                    for (DataPoint point : pointsOf(read, start, end, true)) {
                        dataSet.add(point);
                    }
                    dataSets.add(dataSet);
                }
            }
            return new PendingResult<>(new DataReadResult(buckets, dataSets, Status.RESULT_SUCCESS));
        }

        /**
         * The points of the read in the range: raw points that end after its start and begin before
         * its end; for a bucket, the points that begin in it.
         */
        private List<DataPoint> pointsOf(DataReadRequest.Read read, long start, long end, boolean raw) {
            List<DataPoint> points = new ArrayList<>();
            for (DataPoint point : mStore) {
                DataSource source = point.getOriginalDataSource();
                long pointStart = point.getStartTime(TimeUnit.MILLISECONDS);
                boolean inRange = raw ? point.getEndTime(TimeUnit.MILLISECONDS) > start && pointStart < end
                        : pointStart >= start && pointStart < end;
                if (point.getDataType() == read.dataType && inRange
                        && (read.dataSource == null
                        || (Objects.equals(read.dataSource.getAppPackageName(), source.getAppPackageName())
                        && Objects.equals(read.dataSource.getStreamName(), source.getStreamName())))) {
                    points.add(point);
                }
            }
            return points;
        }

        /**
         * Sums each source's points of the bucket into one point of the output type; an activity
         * summary has one point a source and activity, its duration the activities' time in ms.
         */
        private DataSet aggregate(DataReadRequest.Read read, long start, long end) {
            DataSet dataSet = DataSet.create(new DataSource.Builder().setDataType(read.outputType).build());
            Map<List<Object>, DataPoint> sums = new LinkedHashMap<>();
            for (DataPoint point : pointsOf(read, start, end, false)) {
                boolean summary = read.outputType == DataType.AGGREGATE_ACTIVITY_SUMMARY;
                int activity = summary ? point.getValue(Field.FIELD_ACTIVITY).asInt() : 0;
                List<Object> key = List.of(point.getOriginalDataSource(), activity);
                DataPoint sum = sums.get(key);
                if (sum == null) {
                    DataSource source = point.getOriginalDataSource();
                    sum = DataPoint.create(new DataSource.Builder().setDataType(read.outputType)
                            .setAppPackageName(source.getAppPackageName()).setStreamName(source.getStreamName())
                            .setName(source.getName()).setDevice(source.getDevice()).setType(source.getType()).build())
                            .setTimeInterval(start, end, TimeUnit.MILLISECONDS);
                    sums.put(key, sum);
                    dataSet.add(sum);
                }
                if (summary) {
                    sum.getValue(Field.FIELD_ACTIVITY).setInt(activity);
                    sum.getValue(Field.FIELD_DURATION).setInt(sum.getValue(Field.FIELD_DURATION).asInt()
                            + (int) (point.getEndTime(TimeUnit.MILLISECONDS) - point.getStartTime(TimeUnit.MILLISECONDS)));
                    sum.getValue(Field.FIELD_NUM_SEGMENTS).setInt(sum.getValue(Field.FIELD_NUM_SEGMENTS).asInt() + 1);
                } else {
                    for (Field field : read.outputType.getFields()) {
                        // Each output field is the sum of the same field of the points, which fits
                        // counts such as steps but not the averages, maxima and minima Google Fit
                        // gives for summary types.
                        sum.getValue(field).setFloat(sum.getValue(field).asFloat() + point.getValue(field).asFloat());
                    }
                }
            }
            return dataSet;
        }
    }
}
