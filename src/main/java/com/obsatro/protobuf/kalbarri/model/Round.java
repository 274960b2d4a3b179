package com.obsatro.protobuf.kalbarri.model;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.obsatro.fitspecs.protobuf.golf.nano.Golfevent;
import com.obsatro.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

/**
 * A golf round replayed from event packets: the course, a hole map keyed by hole number, and
 * scores computed on demand. Score caches use -1 for "not computed yet"; clearCachedData resets
 * them, but the date strings and city name stay cached for the object's life.
 */
public class Round implements Serializable {

    /**
     * Changing this value stops rounds serialized with the current one from being read back.
     */
    private static final long serialVersionUID = -4706827958964113280L;

    public static final String TAG = "Round";

    public static final int IN_HOLES_COUNT = 9;
    public static final int OUT_HOLES_COUNT = 9;

    private static final String DATE_FORMAT_THREE_LETTER_DAY = "ccc";
    private static final String DATE_FORMAT_FULL_DAY_NAME = "EEEE";
    private static final String DATE_FORMAT_DAY_NUMBER_WITHOUT_ZERO = "d";
    private static final String DATE_FORMAT_FULL_DATE = "d MMMM, yyyy";

    private int mRoundId;

    private ArrayList<GolfEventWrapper> mEventWrappers = new ArrayList<GolfEventWrapper>();

    private Course mCourse;
    /**
     * Transient because writeObject and readObject store the location by hand as two doubles.
     */
    private transient Location mRoundLocation;
    private Date mStartRoundDate;

    /**
     * Keyed by hole number from 1; the TreeMap keeps iteration in hole order.
     */
    private TreeMap<Integer, Hole> mHoles;

    // Cache data
    private int mRoundScore = -1;
    private int mOutScore = -1;
    private int mInScore = -1;
    private float mLongestShotDistance = -1;
    private int mTotalHolesInGir = -1;

    // Stores three-letter day name in lower case (sun, mon, tue...)
    private String mDayNameThreeLetters;

    // Stores month day number (5, 12, 25...)
    private String mDayNumber;

    // Stores full day name (Monday, Tuesday...)
    private String mFullDayName;

    private String mFullDate;

    private int mDurationSec;
    private int mDistanceMeters;
    private int mCaloriesKcal;
    private String mLocationCityName;
    private boolean mIsRoundEdited;

    /**
     * Static, so every Round with the same round id works on the same hole map until
     * removeRoundData drops it.
     */
    private static Hashtable<Integer, TreeMap<Integer, Hole>> mRoundHoles;

    /**
     * Constructor
     * 
     * @param pMsg the golf message holding the round events
     */
    public Round(Golfevent.GolfMsg pMsg) {
        // Only packets that carry a golf event and pass isOk are kept; the rest are dropped
        // without logging. Events keep packet order, which rationalize depends on.
        for (int i = 0; i < pMsg.wrapper.length; i++) {
            Golfevent.GolfMsg.PacketWrapper wrapper = pMsg.wrapper[i];
            if (wrapper.hasGolfeventpacket()) {
                Golfevent.GolfMsg.GolfEventPacket event = wrapper.getGolfeventpacket();
                GolfEventWrapper golfWrapper = new GolfEventWrapper(event);
                if (golfWrapper.isOk()) {
                    mEventWrappers.add(golfWrapper);
                }
            }
        }
        rationalize();
    }

    /**
     * Constructor
     * 
     * @param pRound the round to copy
     */
    public Round(Round pRound) {
        // Copies only these five fields: the event list starts empty and all caches are unset. The
        // hole map is the same instance, so changes to its holes show in both rounds.
        mRoundId = pRound.getRoundId();
        mCourse = pRound.getCourse();
        mRoundLocation = pRound.getLocation();
        mStartRoundDate = pRound.getStartRoundDate();
        mHoles = pRound.getHoleMap();
    }

    /**
     * Constructor - used when loading rounds from file.
     * 
     * @param pFile the round file
     */
    public Round(File pFile) {
        FileInputStream fin = null;
        // On an IOException the error is logged and the round keeps its defaults: id 0, no course,
        // null hole map, empty event list.
        try {
            fin = new FileInputStream(pFile);
            byte fileContent[] = new byte[fin.available()];
            fin.read(fileContent);
            Golfevent.GolfMsg msg = Golfevent.GolfMsg.parseFrom(fileContent);
            for (int i = 0; i < msg.wrapper.length; i++) {
                Golfevent.GolfMsg.PacketWrapper wrapper = msg.wrapper[i];
                if (wrapper.hasGolfeventpacket()) {
                    Golfevent.GolfMsg.GolfEventPacket event = wrapper.getGolfeventpacket();
                    GolfEventWrapper golfWrapper = new GolfEventWrapper(event);
                    if (golfWrapper.isOk()) {
                        mEventWrappers.add(golfWrapper);
                    }
                }
            }
            rationalize();
        } catch (IOException e) {
            Logger.error(TAG, "Exception while reading round file: " + pFile.getName() + ", exc: " + e.toString());
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    Logger.exception(e);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (GolfEventWrapper wrapper : mEventWrappers) {
            sb.append(wrapper.toString());
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Rationalizes the round
     */
    private void rationalize() {
        // Replays events in order. The round id is taken from every event, so the last event's id
        // wins, and the hole map is looked up under that id in the shared table.
        int holeNumber;

        for (GolfEventWrapper wrapper : mEventWrappers) {
            mRoundId = wrapper.getEvent().getRoundId();

            if (mRoundHoles == null) {
                mRoundHoles = new Hashtable<Integer, TreeMap<Integer, Hole>>();
            }

            if (wrapper.isStartRoundEvent()) {
                StartRoundEvent roundEvent = (StartRoundEvent) wrapper.getEvent();
                mCourse = roundEvent.getCourse();

                // A start event writes holes 1 to N from the course with their par and location.
                // Hole objects already stored under those numbers are replaced; holes above N
                // remain.
                mHoles = mRoundHoles.get(mRoundId);
                if (mHoles == null) {
                    mHoles = new TreeMap<Integer, Hole>();
                    mRoundHoles.put(mRoundId, mHoles);
                }
                for (int i = 0; i < mCourse.getNumberOfHoles(); i++) {
                    holeNumber = i + 1;
                    mHoles.put(holeNumber,
                            new Hole(mRoundId, holeNumber, mCourse.getHolePar(holeNumber),
                                    mCourse.getHoleLocation(holeNumber)));
                }
                mStartRoundDate = roundEvent.getDate();
                mRoundLocation = roundEvent.getLocation();
            } else if (wrapper.isHoleChangeEvent()) {
                HoleChangeEvent holeChangeEvent = (HoleChangeEvent) wrapper.getEvent();

                mHoles = mRoundHoles.get(mRoundId);
                if (mHoles == null) {
                    mHoles = new TreeMap<Integer, Hole>();
                    mRoundHoles.put(mRoundId, mHoles);
                }

                // A hole change for a number the course did not list gets a new Hole with par -1.
                Hole hole = mHoles.get(holeChangeEvent.getHoleNumber());
                if (hole != null) {
                    hole.setHoleChangeEvent(holeChangeEvent);
                }
                else {
                    hole = new Hole(mRoundId, holeChangeEvent.getHoleNumber(), -1, holeChangeEvent.getHoleLocation());
                    mHoles.put(holeChangeEvent.getHoleNumber(), hole);
                }
            } else if (wrapper.isSwingEvent()) {
                SwingEvent swingEvent = (SwingEvent) wrapper.getEvent();
                // Swing and score events need a hole created earlier by a start or hole change
                // event; if none exists the event is logged and skipped.
                Hole hole = mHoles == null ? null : mHoles.get(swingEvent.getHoleNumber());
                if (hole == null) {
                    Logger.error(TAG, "Protobuf: Hole is null. Skipping swing event.");
                    continue;
                }
                hole.addSwingEvent(swingEvent);
            } else if (wrapper.isScoreEvent()) {
                ScoreEvent score = (ScoreEvent) wrapper.getEvent();
                Hole hole = mHoles == null ? null : mHoles.get(score.getHoleNumber());
                if (hole == null) {
                    Logger.error(TAG, "Protobuf: Hole is null. Skipping score event.");
                    continue;
                }
                hole.setScoreEvent(score);
                // Each applied score event overwrites these three, so the round keeps the values
                // from the last score in event order.
                mDurationSec = score.getDurationSeconds();
                mCaloriesKcal = score.getCaloriesKcal();
                mDistanceMeters = score.getDistanceMeters();
            }
        }

    }

    /**
     * @return the event wrappers
     */
    public ArrayList<GolfEventWrapper> getEventWrappers() {
        return mEventWrappers;
    }

    /**
     * Merges data from the new round into the current round.
     * 
     * @param pNewRound New round data to be added into an existing round
     */
    public void mergeRound(Round pNewRound) {
        // Only hole change, swing and score events are merged; start events are ignored, so
        // course, date and location stay unchanged. Every hole number these events use must
        // already be in mHoles.
        for (GolfEventWrapper wrapper : pNewRound.getEventWrappers()) {
            if (wrapper.isHoleChangeEvent()) {
                HoleChangeEvent holeChangeEvent = (HoleChangeEvent) wrapper.getEvent();
                mHoles.get(holeChangeEvent.getHoleNumber()).setHoleChangeEvent(holeChangeEvent);
            } else if (wrapper.isSwingEvent()) {
                SwingEvent swingEvent = (SwingEvent) wrapper.getEvent();
                mHoles.get(swingEvent.getHoleNumber()).addSwingEvent(swingEvent);
            } else if (wrapper.isScoreEvent()) {
                ScoreEvent score = (ScoreEvent) wrapper.getEvent();
                mHoles.get(score.getHoleNumber()).setScoreEvent(score);
            }
        }
        clearCachedData();// clear all cached data so it is recalculated when needed
    }

    public int getRoundId() {
        return mRoundId;
    }

    public Course getCourse() {
        return mCourse;
    }

    public Date getStartRoundDate() {
        return mStartRoundDate;
    }

    public int getRoundScore() {
        // IMPORTANT. Don't change these "if" rows before assuring that the score will never
        // be zero, otherwise every time we call the method it will be recalculated!
        if (mRoundScore > -1) {
            return mRoundScore;
        }

        // A null hole map gives -1 without caching, so the next call checks again.
        if (mHoles == null) {
            return -1;
        }

        mRoundScore = 0;
        // Holes with a negative score are left out; a round with no scored holes totals 0.
        for (Hole hole : mHoles.values()) {
            if (hole.getScore() > -1) {
                mRoundScore += hole.getScore();
            }
        }
        return mRoundScore;
    }

    /** @return < 0 - under par, 0 - even par, > 0 - above par */
    public int getParResult() {
        // Example: a score of 78 on a par-72 course gives 6.
        return getRoundScore() - mCourse.getPar();
    }

    public boolean areAllHolesScored() {
        boolean verifyAllHolesWereScored = true;
        // If the map size differs from the course hole count, for instance because a hole change
        // added an extra hole, the round counts as not fully scored.
        if (mHoles.size() == mCourse.getNumberOfHoles()) {
            for (Hole hole : mHoles.values()) {
                verifyAllHolesWereScored &= hole.hasScore();
            }
        }
        else {
            verifyAllHolesWereScored = false;
        }
        return verifyAllHolesWereScored;
    }

    /** @return true if round is 9 or 18 holes */
    public boolean hasOutHoles() {
        // Any other hole count, such as 12, yields -1 for both the out and in scores.
        return (mHoles.size() == 9 || mHoles.size() == 18);
    }

    /** @return true if round is 18 holes */
    public boolean hasInHoles() {
        return (mHoles.size() == 18);
    }

    public int getOutScore() {
        // IMPORTANT. Don't change these "if" rows before assuring that the score will never
        // be zero, otherwise every time we call the method it will be recalculated!
        if (mOutScore > -1) {
            return mOutScore;
        }

        if (hasOutHoles()) {
            mOutScore = 0;
            // Assumes keys 1 to 9 are present whenever the map holds 9 or 18 holes.
            for (int i = 1; i <= OUT_HOLES_COUNT; i++) {
                int holeScore = mHoles.get(i).getScore();
                if (holeScore != -1) {
                    mOutScore += holeScore;
                }
            }
            return mOutScore;
        }
        else {
            return -1;
        }
    }

    public int getInScore() {
        // IMPORTANT. Don't change these "if" rows before assuring that the score will never
        // be zero, otherwise every time we call the method it will be recalculated!
        if (mInScore > -1) {
            return mInScore;
        }

        if (hasInHoles()) {
            mInScore = 0;
            // Sums holes 10 to 18; with 9 and 9 the loop covers keys 10 through 18, which must be
            // present when the map holds 18 holes.
            for (int i = OUT_HOLES_COUNT + 1; i <= (OUT_HOLES_COUNT + IN_HOLES_COUNT); i++) {
                int holeScore = mHoles.get(i).getScore();
                if (holeScore != -1) {
                    mInScore += holeScore;
                }
            }
            return mInScore;
        }
        else {
            return -1;
        }
    }

    public TreeMap<Integer, Hole> getHoleMap() {
        return mHoles;
    }

    /**
     * Replaces the existing holes map and its data with the given one.
     * 
     * @param pHoles The new holes map to replace the existing.
     */
    public void setHoleMap(TreeMap<Integer, Hole> pHoles) {
        mHoles = pHoles;
    }

    /**
     * @return the location of the round
     */
    public Location getLocation() {
        return mRoundLocation;
    }

    /**
     * Returns the location city name or null if round location parameter is null or if any of the reverse geocoding API parts
     * fails.
     * 
     * @param pContext context used for geocoding
     * @return the city name of the round location
     */
    public String getLocationCityName(Context pContext) {
        // Is the round location provided?
        if (StringUtils.isEmpty(mLocationCityName) && mRoundLocation != null) {
            // The city name is cached only once found. A geocoding IOException or an address
            // without a locality leaves it empty, so the next call asks the geocoder again.
            Geocoder geocoder = new Geocoder(pContext, Locale.getDefault());
            List<Address> addresses;
            try {
                addresses = geocoder.getFromLocation(mRoundLocation.getLatitude(), mRoundLocation.getLongitude(), 1);
            } catch (IOException e) {
                Logger.exception(new Throwable("Unable to get address for requested location:"
                        + mRoundLocation.getLatitude() + ", "
                        + mRoundLocation.getLongitude()));
                return null;
            }
            // Only the first result is used, matching the request for at most one address.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                mLocationCityName = address.getLocality();
            }
        }
        return mLocationCityName;
    }

    public float getLongestShotDistance() {
        if (mLongestShotDistance > -1) {
            return mLongestShotDistance;
        }

        // Starts from -1, so if no hole reports a tee shot above -1 the result stays -1 and is
        // recomputed on every call.
        if (mHoles != null && !mHoles.isEmpty()) {
            for (Hole hole : mHoles.values()) {
                if (hole.getTeeShotDistance() > mLongestShotDistance) {
                    mLongestShotDistance = hole.getTeeShotDistance();
                }
            }
        }
        return mLongestShotDistance;
    }

    public int getGirHolesCount() {
        if (mTotalHolesInGir > -1) {
            return mTotalHolesInGir;
        }

        // A null or empty hole map returns 0 without caching it.
        int totalHolesInGir = 0;
        if (mHoles != null && !mHoles.isEmpty()) {
            for (Hole hole : mHoles.values()) {
                if (hole.isGir()) {
                    totalHolesInGir++;
                }
            }
            mTotalHolesInGir = totalHolesInGir;
        }
        return totalHolesInGir;
    }

    /**
     * Returns the round name of the day when the round was started.
     * 
     * @return String day name, "n/a" if none is available in format (tue, mon...)
     */
    public String getDayNameThreeLetters() {
        if (mStartRoundDate == null) {
            return "n/a";
        }

        if (mDayNameThreeLetters != null) {
            return mDayNameThreeLetters;
        }

        // Uses the device locale and time zone at the first call; the cached string does not
        // follow later changes.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_THREE_LETTER_DAY, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        mDayNameThreeLetters = sdf.format(mStartRoundDate);
        mDayNameThreeLetters = mDayNameThreeLetters.toLowerCase(Locale.getDefault());
        return mDayNameThreeLetters;
    }

    /**
     * Returns the full day name of the day when the round was started.
     * 
     * @return String day name, "n/a" if round date is null in format (Monday, Tuesday...)
     */
    public String getFullDayName() {
        if (mStartRoundDate == null) {
            return "n/a";
        }

        if (mFullDayName != null) {
            return mFullDayName;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_FULL_DAY_NAME, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        mFullDayName = sdf.format(mStartRoundDate);

        return mFullDayName;
    }

    /**
     * Returns the round day number in the month of the round start date.
     * 
     * @return String day number (5, 12, 25...) or "n/a" if round start date is null.
     */
    public String getDayNumber() {
        if (mStartRoundDate == null) {
            return "n/a";
        }

        if (mDayNumber != null) {
            return mDayNumber;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_DAY_NUMBER_WITHOUT_ZERO, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        mDayNumber = sdf.format(mStartRoundDate);
        return mDayNumber;
    }

    /**
     * Returns the full date when the round started (day, month and year).
     * 
     * @return String date or "n/a" if round start date is null.
     */
    public String getFullDate() {
        if (mStartRoundDate == null) {
            return "n/a";
        }

        if (mFullDate != null) {
            return mFullDate;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_FULL_DATE, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        mFullDate = sdf.format(mStartRoundDate);

        return mFullDate;
    }

    public int getDurationSec() {
        return mDurationSec;
    }

    public int getDistanceMeters() {
        return mDistanceMeters;
    }

    public int getCaloriesKcal() {
        return mCaloriesKcal;
    }

    /**
     * Clears all local data in cache.
     */
    public void clearCachedData() {
        // The date strings and city name are not reset here.
        mRoundScore = -1;
        mOutScore = -1;
        mInScore = -1;
        mLongestShotDistance = -1;
        mTotalHolesInGir = -1;
    }

    /**
     * Clears the "Ultimate round" flag of all holes.
     */
    public void clearUltimateFlag() {
        for (Hole hole : mHoles.values()) {
            hole.setIsUltimateRoundHole(false);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The two doubles must follow the default fields, latitude first, in the order readObject
        // reads them.
        out.defaultWriteObject();
        // Write/save additional fields
        if (mRoundLocation != null) {
            out.writeDouble(mRoundLocation.getLatitude());
            out.writeDouble(mRoundLocation.getLongitude());
        } else {
            // A missing location is written as 0/0.
            out.writeDouble(0.0);
            out.writeDouble(0.0);
        }
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        in.defaultReadObject();

        // Read/initialize additional fields
        double lat = in.readDouble();
        double lng = in.readDouble();
        // A latitude or longitude of exactly 0 reads back as no location, matching the 0/0 written
        // for a null one; any real point with a zero coordinate reads back as null as well.
        if (lat != 0 && lng != 0) {
            // The provider name is empty because it is not stored.
            mRoundLocation = new Location("");
            mRoundLocation.setLatitude(lat);
            mRoundLocation.setLongitude(lng);
        }
    }

    public void setRoundEdited(boolean pIsRoundEdited) {
        mIsRoundEdited = pIsRoundEdited;
    }

    public boolean isRoundEdited() {
        return mIsRoundEdited;
    }

    /**
     * Removes round from in-memory storage
     * 
     * @param pRound the round to remove
     */
    public static void removeRoundData(Round pRound) {
        // Remove round hole information for this round
        if (mRoundHoles.containsKey(pRound.getRoundId())) {
            // The next start or hole change event for this id then builds a fresh hole map.
            mRoundHoles.remove(pRound.getRoundId());
        }
    }

    public static class RoundsReverseDateComparator implements Comparator<Round> {
        @Override
        public int compare(Round pRound1, Round pRound2) {
            // Newest start date first. A null round or null date compares equal to anything, so
            // such rounds keep no fixed place in a sort.
            if (pRound1 == null || pRound2 == null) {
                return 0;
            }
            if (pRound1.getStartRoundDate() == null || pRound2.getStartRoundDate() == null) {
                return 0;
            }
            if (pRound1.getStartRoundDate().equals(pRound2.getStartRoundDate())) {
                return 0;
            }
            // Example: a round started Tuesday sorts before one started the Monday before.
            return (pRound1.getStartRoundDate().after(pRound2.getStartRoundDate()) ? -1 : 1);
        }
    }
}
