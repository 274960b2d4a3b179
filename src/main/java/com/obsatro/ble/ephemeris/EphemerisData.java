/*
 * Keeps a locally stored ephemeris file current and schedules its downloads. A single process-wide
 * instance, created by init(Context), restores the valid-from date from secure preferences,
 * derives a three-day valid-to date and marks whether a download is due. start() arms a Timer that
 * calls checkForUpdate, which either asks the web service for data (when the network setting
 * allows it and ConfigFinishedEvent has arrived) or reschedules itself. The reply arrives as an
 * EphemerisResponseEvent: valid data is saved and the next check is set after the six-hour refresh
 * point plus a random spread, while failures back off with growing random delays. Outcomes are
 * posted on the default EventBus as EphemerisDataUpdateState values.
 */
package com.obsatro.ble.ephemeris;

import android.content.Context;
import android.util.Log;

import com.obsatro.ble.util.BleSharedPreferences;
import com.obsatro.ble.util.FileHandler;
import com.obsatro.util.DateHelper;
import com.obsatro.util.DiskUtils;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;
import com.obsatro.util.connectivity.NetworkState;
import com.obsatro.util.connectivity.NetworkUtil;
import com.obsatro.util.eventbus.EventBusHelper;
import com.obsatro.util.security.SecureSharedPreferences;
import com.obsatro.ws.MySportsWebService;
import com.obsatro.ws.ephemeris.EphemerisResponseEvent;
import com.obsatro.ws.mysports.event.ConfigFinishedEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.DateTime;

/**
 * This class maintains up-to-date ephemeris data on the GPS File System.
 *
 */
public class EphemerisData {

    private static final String TAG = "EphemerisData";

    public static final int DEFAULT_DAYS_OF_EPHEMERIS = 3;
    public static final int DEFAULT_MILLIS_THRESHOLD_FOR_WATCH_EPHEMERIS = 2 * 60 * 60 * 1000; // 2 hours
    private static final String GPS_FILE_NAME = "CurrentGps.ee";
    /**
     * The interval constants below are in seconds: ONE_HOUR is 3600, so EPHEMERIS_UPDATED_SECONDS
     * is 21600, DOWNLOAD_WINDOW_SECONDS 7200 and DOWNLOAD_SAFETY_MARGIN_SECONDS 900.
     */
    private static final int ONE_MINUTE = 60;
    private static final int ONE_HOUR = 60 * ONE_MINUTE;
    private static final int RETRY_INTERVAL = ONE_MINUTE;
    /**
     * Caps the backoff: after the 13th retry scheduleRetry arms no timer until a 200 response
     * resets mRetryCount or start(), a network change or ConfigFinishedEvent calls checkForUpdate
     * again.
     */
    private static final int MAXIMUM_RETRIES = 13;
    private static final int EPHEMERIS_UPDATED_SECONDS = ONE_HOUR * 6;
    private static final int DOWNLOAD_WINDOW_SECONDS = ONE_HOUR * 2;
    private static final int DOWNLOAD_MISSING_RETRY = ONE_HOUR;
    private static final int DOWNLOAD_SAFETY_MARGIN_SECONDS = 15 * ONE_MINUTE;
    /**
     * Seconds start() waits before the first check; startTimer multiplies by 1000 for the Timer.
     */
    private static final int STARTUP_TIMEOUT = 5;

    private Date mGpsValidFromDate;
    private Date mGpsValidToDate;
    /**
     * Sent with each request and passed to the start-date parser; the valid-to date uses
     * DEFAULT_DAYS_OF_EPHEMERIS instead.
     */
    private int mDaysOfEphemeris;
    private String mGpsFilePath;

    private Context mContext;
    private int mRetryCount;
    private boolean mGpsDownloadPending;
    private Date mNextDownloadAttempt;

    /**
     * At most one check is pending: startTimer and stopTimer are synchronized, and startTimer
     * cancels the previous Timer before arming a new one.
     */
    private Timer timer;

    private static EphemerisData sInstance;
    /**
     * Set only by ConfigFinishedEvent; until then isDownloadAllowed returns false whatever the
     * network state.
     */
    private boolean mIsConfigFinished;
    private static final String EPHEMERIS_DATA_VALID_FROM_DATE = "EPHEMERIS_DATA_VALID_FROM_DATE";

    /**
     * Creates the singleton once; later calls ignore their Context. It must run before
     * getInstance, which throws otherwise.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new EphemerisData(context);
        }
    }

    public static EphemerisData getInstance() {
        if (sInstance == null) {
            throw new RuntimeException("Get instance called before init");
        }
        return sInstance;
    }

    protected EphemerisData(Context context) {
        // Holds the application context rather than the caller's, then registers for events before
        // init() runs.
        mContext = context.getApplicationContext();
        EventBusHelper.registerStickySafe(this);
        init();
    }

    protected final void init() {
        setDaysOfEphemeris(DEFAULT_DAYS_OF_EPHEMERIS);
        setGpsFilePath(StringHelper.join(DiskUtils.getApplicationPath(mContext),
                File.separator, GPS_FILE_NAME));

        // Restores the persisted valid-from date; an absent or empty value leaves it null, which
        // marks a download as required below.
        String stringDate = SecureSharedPreferences.getInstance().getString(EPHEMERIS_DATA_VALID_FROM_DATE, null);
        if (stringDate != null && !stringDate.equals("")) {
            DateTime dateTime = null;
            try {
                // Tries the DateTime text that calculateGpsValidToDate writes first, then the
                // older pattern below; if both fail the date stays null.
                dateTime = new DateTime(stringDate);
            } catch (IllegalArgumentException e) {
                //Try to parse old default date format
                Log.w(TAG, e.getMessage());
                try {
                    dateTime = new DateTime(DateUtils.parseDateStrictly(stringDate, "EEE MMM dd HH:mm:ss Z yyyy"));
                } catch (ParseException e1) {
                    Logger.error(TAG, "Can't make Date from string : " + e1.getMessage());
                }
            }

            if (dateTime != null) {
                setGpsValidFromDate(dateTime.toDate());
            }
        }

        // This also rewrites the stored value, so a date read in the older pattern is saved back
        // in the DateTime form.
        calculateGpsValidToDate();
        if (isNewDownloadRequired()) {
            setGpsDownloadPending(true);
            Logger.info(TAG, "Download is required");
        } else {
            setGpsDownloadPending(false);
            Logger.info(TAG, "Download isn't required");
        }
    }

    /**
     * Start up the EphemerisData
     */
    public void start() {
        Logger.info(TAG, "Start downloading Ephemeris data");
        // The first check runs five seconds later on the Timer's own thread, not the caller's.
        startTimer(STARTUP_TIMEOUT);
    }

    /**
     * Stop the ephemeris data
     */
    public void stop() {
        Logger.info(TAG, "Stop downloading Ephemeris data");
        stopTimer();
    }

    /**
     * Marks the current GPS ephemeris as invalid so that a new download is required
     */
    public void removeCurrentGpsEphemeris() {
        // Clearing valid-from makes isNewDownloadRequired true, and calculateGpsValidToDate clears
        // valid-to and stores an empty value; no timer is armed here, so the download waits for a
        // scheduled check or a triggering event.
        setGpsValidFromDate(null);
        setGpsDownloadPending(true);
        calculateGpsValidToDate();
    }

    /**
     * Update the ephemeris valid-to/valid-from properties
     */
    private void calculateGpsValidToDate() {
        String stringDate = "";
        if (getGpsValidFromDate() == null) {
            setGpsValidToDate(null);
            Logger.info(TAG, "GPS ephemeris not valid");
        } else {
            // Valid-to is valid-from plus 3 × 86400 = 259200 seconds; for example, valid from noon
            // on one day gives noon three days later.
            setGpsValidToDate(DateHelper.dateByAddingSeconds(
                    getGpsValidFromDate(),
                    DEFAULT_DAYS_OF_EPHEMERIS * 24 * 60 * 60));
            Logger.info(TAG,
                    StringHelper.join("GPS ephemeris valid from ",
                            getGpsValidFromDate().toString(), " to ",
                            getGpsValidToDate().toString()));
            stringDate = new DateTime(getGpsValidFromDate()).toString();
        }

        // commit() writes synchronously; the empty string stored when there is no date is what
        // init treats as missing.
        SecureSharedPreferences.getInstance().edit().putString(EPHEMERIS_DATA_VALID_FROM_DATE, stringDate).commit();
    }

    /**
     * Check if we need to schedule a new ephemeris download by mezuring
     * how long ago we had had a successful update.
     */
    private boolean isNewDownloadRequired() {
        if (getGpsValidFromDate() == null) {
            return true;
        }

        long secondsSinceNow = DateHelper
                .timeIntervalSinceNow(getGpsValidFromDate());

        // With past dates giving a negative interval, this is true once valid-from is 21600
        // seconds or more in the past; for example, -30000 needs a download and -3600 does not.
        return secondsSinceNow <= -EPHEMERIS_UPDATED_SECONDS;
    }

    /**
     * Schedule a new ephemeris download in the provided interval (in seconds)
     */
    private synchronized void startTimer(int timeInSeconds) {
        // Cancel first so only the newest schedule survives; Timer.cancel also ends that Timer's
        // background thread.
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                checkForUpdate();
            }
        }, timeInSeconds * 1000);
    }

    private synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Check if update is required and download if we're allowed to.
     */
    private void checkForUpdate() {
        // Cancels any armed timer, whether this runs from the timer's own task or from an event,
        // so an older schedule cannot fire alongside this check.
        stopTimer();
        Logger.info(TAG, "Check for update");
        if (isNewDownloadRequired()) {
            if (isDownloadAllowed()) {
                // No timer is armed here; the next check is scheduled once the
                // EphemerisResponseEvent is handled.
                downloadEphemerisFile();
            } else {
                scheduleNextDownload(EphemerisDataUpdateState.NOT_UPDATED, "We are not allowed to download ephemeris file");
            }
        } else {
            scheduleNextDownload(EphemerisDataUpdateState.UP_TO_DATE, "Ephemeris data is up to date");
        }

    }

    private void scheduleNextDownload(EphemerisDataUpdateState state, String message) {
        Logger.info(TAG, message);
        broadcast(state);
        scheduleNextDownload();
    }

    private boolean isDownloadAllowed() {
        // The stored setting tells NetworkUtil which connection types count as usable for this
        // download.
        int networkSettings = BleSharedPreferences.getEphemerisDataNetworkSettings();
        return NetworkUtil.isUsableConnection(mContext, networkSettings)
                && mIsConfigFinished;
    }

    private void downloadEphemerisFile() {
        setGpsDownloadPending(true);
        // The reply is handled by onEvent(EphemerisResponseEvent), which saves the data or
        // schedules a retry.
        MySportsWebService.getInstance().getEphemeris(mDaysOfEphemeris);
    }

    /**
     * Process ephemeris data response from the server
     *
     * @param event contains the data received from the server
     */
    public void onEvent(EphemerisResponseEvent event) {
        switch (event.getResponseState()) {
            case SUCCESS:
                // Only HTTP 200 counts as success; any other code inside a SUCCESS response is
                // retried like a failure. The retry count is reset before the body is examined.
                if (event.getResponseCode() == 200) {
                    Logger.debug(TAG,
                            "Got epehemeris data from user HTTP request");
                    mRetryCount = 0;
                    byte[] responseBytes = event.getBodyBytes();
                    if (responseBytes == null) {
                        Logger.error(TAG, "Error reading ephemeris response body.");
                    } else {
                        processEphemerisData(responseBytes);
                    }
                } else {
                    Logger.warning(TAG, "Got ephemeris data Error: \n" + event.getResponseCode() + "\n" + event.getResponseMessage());
                    scheduleRetry();
                    broadcast(EphemerisDataUpdateState.NOT_UPDATED);
                }
                break;
            // FAILED has no break and falls through to default, so it is logged and then retried
            // like any unexpected state.
            case FAILED:
                Logger.warning(TAG, "Ephemeris request failed.");
            default:
                // Schedule retry for unexpected responses and failures:
                Logger.debug(TAG, "Scheduling retry...");
                scheduleRetry();
                broadcast(EphemerisDataUpdateState.NOT_UPDATED);
                break;
        }
    }

    /**
     * Process the ephemeris data retrieved from the server.
     *
     * @param rawData the content received from the server.
     */
    public void processEphemerisData(byte[] rawData) {
        // Invalid data is neither saved nor broadcast, but scheduleNextDownload still runs from
        // the previous valid-from date, if there is one.
        if (validateEphemerisData(rawData)) {
            saveEphemerisData(rawData);
            broadcast(EphemerisDataUpdateState.UPDATED);
        }
        scheduleNextDownload();
    }

    /**
     * Validate the ephemeris data response from the server and update validity dates.
     *
     * @param ephemerisData the ephemeris data received from a server response.
     */
    private boolean validateEphemerisData(byte[] ephemerisData) {
        // The start date is read from the first 20 bytes only; Arrays.copyOfRange pads with zeros
        // when the response is shorter than that.
        Date ephemerisStartDate = EphemerisDataHelper.getStartDate(Arrays.copyOfRange(ephemerisData, 0, 20), this.getDaysOfEphemeris());
        if (ephemerisStartDate == null) {
            Logger.error(TAG, "Ephemeris start date isn't valid");
            return false;
        }

        // The dates and preferences are updated here, before processEphemerisData writes the bytes
        // to disk.
        setGpsValidFromDate(ephemerisStartDate);
        calculateGpsValidToDate();
        return true;
    }

    /**
     * Schedules the next download attempt
     */
    private void scheduleNextDownload() {
        Date nextUpdateDate;
        Date gpsValidFromDate = getGpsValidFromDate();
        // Without a valid-from date nothing is scheduled and the pending flag keeps its value.
        if (gpsValidFromDate != null) {
            setGpsDownloadPending(false);
            int random = getRandom(DOWNLOAD_WINDOW_SECONDS);
            // The target is valid-from + 21600 + 900 seconds; for example, valid from two hours
            // ago gives 15300 seconds from now, plus a random 0 to 7199 seconds that spreads the
            // load.
            nextUpdateDate = DateHelper.dateByAddingSeconds(
                    DateHelper.dateByAddingSeconds(gpsValidFromDate,
                            EPHEMERIS_UPDATED_SECONDS),
                    DOWNLOAD_SAFETY_MARGIN_SECONDS);
            long timeIntervalSinceNow = DateHelper
                    .timeIntervalSinceNow(nextUpdateDate);
            // A target that has passed or is under 10 seconds away means the server has no newer
            // data yet, so the wait becomes 3600 seconds plus the random spread.
            if (timeIntervalSinceNow < 10) {
                Logger.info(TAG,
                        "There is no current update on the server - retry in a bit");
                timeIntervalSinceNow = DOWNLOAD_MISSING_RETRY;
            }
            long totalIntervalSinceNow = timeIntervalSinceNow + random;
            Logger.info(TAG,
                    StringHelper.join("Check for next update at ",
                            nextUpdateDate.toString(), " + ",
                            Integer.toString(random),
                            " seconds of demand smoothing = ",
                            Long.toString(totalIntervalSinceNow),
                            " seconds from now"));
            setNextAttemptDate((int) totalIntervalSinceNow);
        }
    }

    /**
     * Since we've had a fail, we need to schedule another attempt.
     * Attempt on a staggered schedule, incrementing attempt interval with each failure
     */
    private void scheduleRetry() {
        // Each retry doubles the random ceiling: retry 1 waits 60 or 120 seconds (factor 1 to 2),
        // retry 3 between 60 and 480 seconds, and retry 13 up to 8192 minutes.
        if (mRetryCount < MAXIMUM_RETRIES) {
            mRetryCount++;
            int intervalFactor = getRandom((int) Math.pow(2.0, mRetryCount)) + 1;
            int interval = RETRY_INTERVAL * intervalFactor;
            Logger.error(TAG, StringHelper.join("Schedule retry ",
                    Integer.toString(mRetryCount), " in ",
                    Integer.toString(interval),
                    " seconds, random factor of ",
                    Integer.toString(intervalFactor)));
            setNextAttemptDate(interval);
        }
    }

    /**
     * Set the time for the next ephemeris data download attempt.
     */
    private void setNextAttemptDate(int inSeconds) {
        // Records when the attempt will run, for getNextDownloadAttempt, then arms the timer for
        // the same delay.
        setNextDownloadAttempt(DateHelper.dateByAddingSeconds(new Date(),
                inSeconds));
        startTimer(inSeconds);
    }

    /**
     * Save the ephemeris data to the FS.
     *
     * @param data the data received from the server
     */
    private void saveEphemerisData(byte[] data) {
        Logger.info(TAG, "Saving downloaded ephemeris file");
        // Writes to the same directory and name that getGpsFilePath points to; finish() runs
        // whether or not the write succeeded.
        FileHandler saver = FileHandler.createFileWriter(
                DiskUtils.getApplicationPath(mContext), GPS_FILE_NAME);
        try {
            saver.writeData(data);
        } catch (IOException e) {
            Logger.error(TAG, "Error Saving downloaded ephemeris file");
            Logger.exception(e);
        } finally {
            saver.finish();
        }
    }

    /**
     * Return the local ephemeris file.
     */
    public File getEphemerisDataFile() {
        return new File(getGpsFilePath());
    }

    /**
     * Get a seeded random value
     */
    protected int getRandom(int maxRandomNumber) {
        // Seed the Random function using 2 different methods:
        long now = System.nanoTime();
        // Seeds from nanoTime plus the identity hash and returns 0 to maxRandomNumber - 1; nextInt
        // throws for a bound of zero or less, and callers here pass at least 2.
        long key = now + System.identityHashCode(this);

        Random random = new Random(key);
        return random.nextInt(maxRandomNumber);
    }

    private void broadcast(EphemerisDataUpdateState state) {
        // Posts on the default EventBus; subscribers receive the enum value itself.
        EventBus.getDefault().post(state);
    }

    /* GETTERS AND SETTERS */

    public Date getGpsValidFromDate() {
        return mGpsValidFromDate;
    }

    protected void setGpsValidFromDate(Date date) {
        Logger.debug(TAG, "Setting valid from to: " + date);
        this.mGpsValidFromDate = date;
    }

    public Date getGpsValidToDate() {
        return mGpsValidToDate;
    }

    private void setGpsValidToDate(Date date) {
        this.mGpsValidToDate = date;
    }

    public String getGpsFilePath() {
        return mGpsFilePath;
    }

    private void setGpsFilePath(String path) {
        mGpsFilePath = path;
    }

    public Date getNextDownloadAttempt() {
        return mNextDownloadAttempt;
    }

    private void setNextDownloadAttempt(Date mNextDownloadAttempt) {
        this.mNextDownloadAttempt = mNextDownloadAttempt;
    }

    public int getDaysOfEphemeris() {
        return mDaysOfEphemeris;
    }

    public void setDaysOfEphemeris(int daysOfEphemeris) {
        mDaysOfEphemeris = daysOfEphemeris;
    }

    public boolean isGpsDownloadPending() {
        return mGpsDownloadPending;
    }

    private void setGpsDownloadPending(boolean mGpsDownloadPending) {
        this.mGpsDownloadPending = mGpsDownloadPending;
    }

    /**
     * Returns whether the given watch ephemeris date lies less than the default
     * ephemeris validity period away from the local valid-from date.
     */
    public boolean isWatchGpsValid(Date from) {
        // Without a local valid-from date, watch data is never accepted.
        if (mGpsValidFromDate == null) {
            return false;
        }
        int oldestAllowedDate = DEFAULT_DAYS_OF_EPHEMERIS * 24 * 60 * 60;
        // The watch data counts as valid while the value from getSecondsBetweenDates stays under
        // 259200 seconds (three days).
        int secondsBetween = DateHelper.getSecondsBetweenDates(from, mGpsValidFromDate);
        Logger.error(TAG, "Delta between watch and gps date is " + secondsBetween);
        return secondsBetween < oldestAllowedDate;
    }

    /**
     * Related events implementations
     * =============================================================================================
     */

    public void onEvent(NetworkState state) {
        switch (state) {
            case OFFLINE:
                // Going offline only logs; an armed timer keeps running, and isDownloadAllowed
                // refuses the download if it fires while offline.
                Logger.info(TAG, "Network disconnected");
                break;
            case MOBILE:
            case WIFI:
                Logger.info(TAG, "Network state changed to " + state.name());
                // Regaining a connection checks at once, which also cancels and replaces any armed
                // timer.
                checkForUpdate();
                break;
        }
    }

    public void onEvent(ConfigFinishedEvent event) {
        // Lifts the config condition in isDownloadAllowed and checks at once rather than waiting
        // for the timer.
        mIsConfigFinished = true;
        checkForUpdate();
    }

    /**
     * UPDATED follows saved new data, UP_TO_DATE a check that needed no download, and NOT_UPDATED
     * a check with downloads not allowed or a failed request.
     */
    public enum EphemerisDataUpdateState {
        UPDATED, NOT_UPDATED, UP_TO_DATE
    }
}
