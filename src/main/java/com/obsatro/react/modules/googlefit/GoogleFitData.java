/*
 * Collects Google Fit data points for one time range and turns them into map-based JSON objects. A
 * caller sets mStart, the source fields and the UUID, then calls createBuckets to lay out time
 * slots as second offsets from mStart. It then feeds each DataPoint with its bucket offset to
 * addDataPointFields. Steps, distance, calories and active time add into GoogleFitDataBucket
 * totals, while weights are kept apart as value-timestamp pairs. With no weights, getJSONObject
 * yields a single tracking record of per-bucket arrays; once any weight is present, it yields one
 * user-metrics record per weight and the bucket totals are not emitted.
 */
package com.obsatro.react.modules.googlefit;

import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class GoogleFitData {
    public static final String JSON_KEY_DATA = "data";
    public static final String JSON_KEY_DISTANCE = "distance";
    public static final String JSON_KEY_DURATION = "active_time";
    public static final String JSON_KEY_ENERGY = "metabolic_energy";
    public static final String JSON_KEY_FULL_TYPE = "full_type";
    public static final String JSON_KEY_SOURCE_APPLICATION = "application";
    public static final String JSON_KEY_SOURCE_APPLICATION_ID = "id";
    public static final String JSON_KEY_SOURCE_APPLICATION_NAME = "name";
    public static final String JSON_KEY_SOURCE_DEVICE = "device";
    public static final String JSON_KEY_SOURCE_DEVICE_MANUFACTURER = "manufacturer";
    public static final String JSON_KEY_SOURCE_DEVICE_MODEL = "model";
    public static final String JSON_KEY_SOURCE_DEVICE_NAME = "manufacturer";
    public static final String JSON_KEY_SOURCE = "source";
    public static final String JSON_KEY_SOURCE_NAME = "name";
    public static final String JSON_KEY_SOURCE_VERSION = "version";
    public static final String JSON_KEY_SOURCE_VERSION_MAJOR = "major";
    public static final String JSON_KEY_SOURCE_VERSION_MINOR = "minor";
    public static final String JSON_KEY_SOURCE_VERSION_PATCH = "patch";
    public static final String JSON_KEY_SOURCE_UUID = "id";
    public static final String JSON_KEY_START_USER = "start_datetime_user";
    public static final String JSON_KEY_STEPS = "steps";
    public static final String JSON_KEY_TIME = "time";
    public static final String JSON_KEY_TRACKING_DETAIL = "tracking_detail";
    public static final String JSON_KEY_UPDATE_USER = "update_datetime_user";
    public static final String JSON_KEY_WEIGHT = "weight_kg";
    public static final String JSON_KEY_WRAPPER_VERSION = "wrapper_version";
    public static final String JSON_KEY_USER_METRICS = "user_metrics";
    public static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    /**
     * Activity codes in this group mark time that does not count as active;
     * getValueFromActivityField compares against them.
     */
    private static final int IN_VEHICLE_ACTIVITY_TYPE = 0;
    private static final int SLEEPING_ACTIVITY_TYPE = 72;
    private static final int STILL_NOT_MOVING_ACTIVITY_TYPE = 3;
    private static final int UNKNOWN_ACTIVITY_TYPE = 4;
    private static final int LIGHT_SLEEP_ACTIVITY_TYPE = 109;
    private static final int DEEP_SLEEP_ACTIVITY_TYPE = 110;
    private static final int REM_SLEEP_ACTIVITY_TYPE = 111;
    private static final int AWAKE_DURING_SLEEP_CYCLE_ACTIVITY_TYPE = 112;
    private static final String SOURCE_NAME = "Google Fit";

    private static final int WRAPPER_VERSION = 1;
    private static final String FULL_TYPE = "TRACKING";

    /**
     * Bounds applied to every weight before it is output.
     */
    private static final int MIN_WEIGHT_KG = 10;
    private static final int MAX_WEIGHT_KG = 200;

    private Date mStart;
    private Date mEnd;
    private String mSourceApplicationName;
    private String mSourceApplicationId;
    private String mDeviceName;
    private String mDeviceManufacturer;
    private String mDeviceModel;
    private String mVersion;
    /**
     * Maps each data type to the end date of the last sample read; getLastSampleEndDates hands out
     * this live map, not a copy.
     */
    private HashMap<DataType, Date> mLastSampleEndDates = new HashMap<>(0);
    private UUID mUuid;
    /**
     * Keyed by bucket start in seconds from mStart; a TreeMap is used so getTrackingDetail lists
     * buckets in ascending time order.
     */
    private TreeMap<Long, GoogleFitDataBucket> mBuckets = new TreeMap<>();
    private Format mDateFormatter = new SimpleDateFormat(ISO_FORMAT);
    /**
     * Each pair is (weight in kg, sample time in epoch milliseconds); insertion order is kept and
     * getJSONObject indexes into it.
     */
    private ArrayList<Pair<Float, Long>> mWeights = new ArrayList<>(0);

    protected String getSourceApplicationName() {
        return mSourceApplicationName;
    }

    protected void setSourceApplicationName(String name) {
        mSourceApplicationName = name;
    }

    protected String getSourceApplicationId() {
        return mSourceApplicationId;
    }

    protected void setSourceApplicationId(String id) {
        mSourceApplicationId = id;
    }

    protected String getDeviceName() {
        return mDeviceName;
    }

    protected void setDeviceName(String name) {
        mDeviceName = name;
    }

    protected String getDeviceManufacturer() {
        return mDeviceManufacturer;
    }

    protected void setDeviceManufacturer(String manufacturer) {
        mDeviceManufacturer = manufacturer;
    }

    protected String getDeviceModel() {
        return mDeviceModel;
    }

    protected void setDeviceModel(String model) {
        mDeviceModel = model;
    }

    protected String getVersion() {
        return mVersion;
    }

    protected void setVersion(String version) {
        mVersion = version;
    }

    protected Date getStart() {
        return mStart;
    }

    protected void setStart(Date start) {
        mStart = start;
    }

    protected Date getEnd() {
        return mEnd;
    }

    protected void setEnd(Date end) {
        mEnd = end;
    }

    public HashMap<DataType, Date> getLastSampleEndDates() {
        return mLastSampleEndDates;
    }

    public Date getLastSampleEndDate(DataType dataType) {
        return mLastSampleEndDates.get(dataType);
    }

    public void setLastSampleEndDate(DataType dataType, Date endDate) {
        mLastSampleEndDates.put(dataType, endDate);
    }

    public UUID getUuid() {
        return mUuid;
    }

    public void setUuid(UUID uuid) {
        mUuid = uuid;
    }

    /**
     * Requires mStart to be set, and keys are negative if firstDate is earlier than mStart.
     * Example: with mStart and firstDate both at midnight, 3 buckets of 3600 s give keys 0, 3600
     * and 7200. A repeated call with overlapping keys replaces those buckets with empty ones.
     */
    protected void createBuckets(int numberOfBuckets, int bucketWidthSeconds, Date firstDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDate);

        for (long bucketIndex = 0; bucketIndex < numberOfBuckets; bucketIndex++) {
            long valueMilliseconds = calendar.getTimeInMillis() - mStart.getTime();
            mBuckets.put(TimeUnit.MILLISECONDS.toSeconds(valueMilliseconds), new GoogleFitDataBucket());

            calendar.add(Calendar.SECOND, bucketWidthSeconds);
        }
    }

    /**
     * bucketNumber must equal a key made by createBuckets; values for any other number are dropped
     * without error. Weights ignore bucketNumber and use the point's own timestamp. Data types not
     * listed here are ignored.
     */
    protected void addDataPointFields(DataPoint dataPoint, long bucketNumber) {
        DataType dataType = dataPoint.getDataType();
        if (dataType.equals(DataType.TYPE_STEP_COUNT_DELTA)) {
            int value = getValueFromFieldAsInt(dataPoint);
            addStepCount(value, bucketNumber);
        } else if (dataType.equals(DataType.TYPE_DISTANCE_DELTA)) {
            float value = getValueFromFieldAsFloat(dataPoint);
            addDistance(value, bucketNumber);
        } else if (dataType.equals(DataType.TYPE_CALORIES_EXPENDED)) {
            float value = getValueFromFieldAsFloat(dataPoint);
            // Calories are rounded to whole units before being added; for example, 12.6 adds 13.
            addEnergyBurned(Math.round(value), bucketNumber);
        } else if (dataType.equals(DataType.AGGREGATE_ACTIVITY_SUMMARY)) {
            int value = getValueFromActivityField(dataPoint);
            // The summary duration is treated as milliseconds, and converting truncates, so 1999
            // ms counts as 1 s.
            int valueSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(value);
            addDuration(valueSeconds, bucketNumber);
        } else if (dataType.equals(DataType.TYPE_WEIGHT)) {
            long time = dataPoint.getTimestamp(TimeUnit.MILLISECONDS);
            float value = getValueFromFieldAsFloat(dataPoint);
            addWeight(value, time);
        }
    }

    /**
     * Adds up every field of the point's type as an int; for a single-field type such as step
     * count, this is just that field's value.
     */
    private int getValueFromFieldAsInt(DataPoint dataPoint) {
        DataType dataType = dataPoint.getDataType();

        int value = 0;
        for (Field field : dataType.getFields()) {
            value += dataPoint.getValue(field).asInt();
        }
        return value;
    }

    private float getValueFromFieldAsFloat(DataPoint dataPoint) {
        DataType dataType = dataPoint.getDataType();

        float value = 0;
        for (Field field : dataType.getFields()) {
            value += dataPoint.getValue(field).asFloat();
        }
        return value;
    }

    /**
     * Returns 0 as soon as the activity field holds one of the inactive codes, even if a duration
     * field was already added before it. Otherwise it returns the summed duration field. Example:
     * an activity code outside the list with duration 90000 yields 90000, while code 3 with the
     * same duration yields 0.
     */
    private int getValueFromActivityField(DataPoint dataPoint) {
        DataType dataType = dataPoint.getDataType();

        int value = 0;
        for (Field field : dataType.getFields()) {
            if (field.getName().equals(Field.FIELD_ACTIVITY.getName())) {
                int activityType = dataPoint.getValue(field).asInt();
                // Inactive activity types contribute no active time
                switch (activityType) {
                    case IN_VEHICLE_ACTIVITY_TYPE:
                    case SLEEPING_ACTIVITY_TYPE:
                    case STILL_NOT_MOVING_ACTIVITY_TYPE:
                    case UNKNOWN_ACTIVITY_TYPE:
                    case LIGHT_SLEEP_ACTIVITY_TYPE:
                    case DEEP_SLEEP_ACTIVITY_TYPE:
                    case REM_SLEEP_ACTIVITY_TYPE:
                    case AWAKE_DURING_SLEEP_CYCLE_ACTIVITY_TYPE:
                        return 0;
                    default:
                        break;
                }
            } else if (field.getName().equals(Field.FIELD_DURATION.getName())) {
                value += dataPoint.getValue(field).asInt();
            }
        }
        return value;
    }

    /**
     * Sizes the caller's loop over getJSONObject: one tracking record, or one record per weight.
     */
    public int getJSONObjectCount() {
        if (hasWeights()) {
            return mWeights.size();
        }

        return 1;
    }

    /**
     * index is used only in weight mode, where it must be below getJSONObjectCount; in tracking
     * mode it is ignored and each call rebuilds the same record. Tracking mode needs mUuid and
     * mStart set, because getSource and the formatter read them.
     */
    public HashMap<String, Object> getJSONObject(int index) {
        HashMap<String, Object> json = new HashMap<>();

        if (!hasWeights()) {
            json.put(JSON_KEY_SOURCE, getSource());
            json.put(JSON_KEY_WRAPPER_VERSION, WRAPPER_VERSION);
            json.put(JSON_KEY_FULL_TYPE, FULL_TYPE);
            json.put(JSON_KEY_START_USER, mDateFormatter.format(mStart));

            HashMap<String, Object> data = new HashMap<>();
            data.put(JSON_KEY_TRACKING_DETAIL, getTrackingDetail());
            json.put(JSON_KEY_DATA, data);
        } else {
            Pair<Float, Long> weightData = mWeights.get(index);

            // DateFormat.format accepts a Number as epoch milliseconds, so the stored Long
            // timestamp formats directly.
            json.put(JSON_KEY_UPDATE_USER, mDateFormatter.format(weightData.second));

            HashMap<String, Object> userData = new HashMap<>();
            // Clamps to the range 10 to 200: 250 becomes 200.0 and 5 becomes 10.0, while values in
            // range pass through unchanged.
            float weight = Math.max(MIN_WEIGHT_KG, Math.min(MAX_WEIGHT_KG, weightData.first));
            userData.put(JSON_KEY_WEIGHT, weight);
            json.put(JSON_KEY_USER_METRICS, userData);
        }

        return json;
    }

    private void addStepCount(int stepCount, long bucketNumber) {
        if (!mBuckets.containsKey(bucketNumber)) {
            return;
        }

        mBuckets.get(bucketNumber).addStepCount(stepCount);
    }

    private void addDistance(double distance, long bucketNumber) {
        if (!mBuckets.containsKey(bucketNumber)) {
            return;
        }

        mBuckets.get(bucketNumber).addDistance(distance);
    }

    private void addEnergyBurned(double energy, long bucketNumber) {
        if (!mBuckets.containsKey(bucketNumber)) {
            return;
        }

        mBuckets.get(bucketNumber).addEnergyBurned(energy);
    }

    private void addDuration(int durationSeconds, long bucketNumber) {
        if (!mBuckets.containsKey(bucketNumber)) {
            return;
        }

        mBuckets.get(bucketNumber).addDuration(durationSeconds);
    }

    private void addWeight(float weight, long timestamp) {
        mWeights.add(new Pair<>(weight, timestamp));
    }

    public boolean hasWeights() {
        return !mWeights.isEmpty();
    }

    private HashMap<String, Object> getSource() {
        HashMap<String, Object> json = new HashMap<>();
        json.put(JSON_KEY_SOURCE_NAME, SOURCE_NAME);
        // Dashes are removed, so the id is the 32 hex digits of the UUID.
        json.put(JSON_KEY_SOURCE_UUID, mUuid.toString().replace("-", ""));

        HashMap<String, Object> version = new HashMap<>();
        // The reported source version is fixed at 0.1.0.
        version.put(JSON_KEY_SOURCE_VERSION_MAJOR, 0);
        version.put(JSON_KEY_SOURCE_VERSION_MINOR, 1);
        version.put(JSON_KEY_SOURCE_VERSION_PATCH, 0);
        json.put(JSON_KEY_SOURCE_VERSION, version);

        HashMap<String, Object> application = new HashMap<>();
        application.put(JSON_KEY_SOURCE_APPLICATION_NAME, mSourceApplicationName);
        application.put(JSON_KEY_SOURCE_APPLICATION_ID, mSourceApplicationId);
        json.put(JSON_KEY_SOURCE_APPLICATION, application);

        HashMap<String, Object> device = new HashMap<>();
        // Only non-empty values are added, and the device entry is left out entirely when none
        // are.
        if (!TextUtils.isEmpty(mDeviceName)) {
            device.put(JSON_KEY_SOURCE_DEVICE_MANUFACTURER, mDeviceName);
        }
        if (!TextUtils.isEmpty(mDeviceManufacturer)) {
            device.put(JSON_KEY_SOURCE_DEVICE_MANUFACTURER, mDeviceManufacturer);
        }
        if (!TextUtils.isEmpty(mDeviceModel)) {
            device.put(JSON_KEY_SOURCE_DEVICE_MODEL, mDeviceModel);
        }
        if (device.size() > 0) {
            json.put(JSON_KEY_SOURCE_DEVICE, device);
        }

        return json;
    }

    private HashMap<String, Object> getTrackingDetail() {
        HashMap<String, Object> json = new HashMap<>();

        ArrayList<Long> models = new ArrayList<>();
        ArrayList<Integer> stepCounts = new ArrayList<>();
        ArrayList<Double> distances = new ArrayList<>();
        ArrayList<Double> energies = new ArrayList<>();
        ArrayList<Integer> durations = new ArrayList<>();

        // Fills five lists in one pass, so index i in each list refers to the same bucket, in
        // ascending offset order.
        for (Map.Entry<Long, GoogleFitDataBucket> entry : mBuckets.entrySet()) {
            models.add(entry.getKey());
            GoogleFitDataBucket bucket = entry.getValue();

            stepCounts.add(bucket.getStepCount());
            distances.add(bucket.getDistance());
            energies.add(bucket.getEnergyBurned());
            durations.add(bucket.getDuration());
        }

        // time holds the bucket offsets in seconds from mStart; the other four lists hold each
        // bucket's totals.
        json.put(JSON_KEY_TIME, models);
        json.put(JSON_KEY_STEPS, stepCounts);
        json.put(JSON_KEY_DISTANCE, distances);
        json.put(JSON_KEY_ENERGY, energies);
        json.put(JSON_KEY_DURATION, durations);

        return json;
    }
}
