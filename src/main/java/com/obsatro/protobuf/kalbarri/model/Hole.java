/*
 * Per-hole record within a round that gathers the hole change event, swing events keyed by swing
 * number and the latest score event. From these it derives score, putts, chips, GIR and tee-shot
 * distance. A score-event value of 100 means "not recorded": the has-methods treat it as absent
 * and the getters return -1. When the score is packed back into protobuf contents, negative values
 * are turned back into 100. The hole location is transient and written by writeObject/readObject
 * as a latitude/longitude pair; the events serialize through their own classes.
 */
package com.obsatro.protobuf.kalbarri.model;

import android.location.Location;

import com.obsatro.fitspecs.protobuf.golf.nano.Golfevent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

public class Hole implements Serializable {
    private static final long serialVersionUID = -1354863427727709704L;

    private int mRoundId;
    private int mHoleNumber;
    private int mPar;

    private boolean mIsGir;
    /**
     * Once setGir has been called, the stored flag overrides the value computed from score and
     * putts.
     */
    private boolean mIsGirManuallySet;

    private boolean mIsEdited;

    private transient Location mLocation;

    private HoleChangeEvent mHoleChangeEvent;
    /**
     * TreeMap keeps swings in ascending swing-number order, which the list builders and the
     * tee-shot lookup rely on.
     */
    private TreeMap<Integer, SwingEvent> mSwingEvents;
    private ScoreEvent mScoreEvent;

    private boolean mIsUltimateRoundHole;


    public Hole(int roundId, int holeNumber, int par, Location location) {
        mRoundId = roundId;
        mHoleNumber = holeNumber;
        mSwingEvents = new TreeMap<Integer, SwingEvent>();
        mPar = par;
        mLocation = location;
    }

    public int getRoundId() {
        return mRoundId;
    }

    public int getHoleNumber() {
        return mHoleNumber;
    }

    public int getPar() {
        return mPar;
    }

    public void setHoleChangeEvent(HoleChangeEvent event) {
        mHoleChangeEvent = event;
    }

    public HoleChangeEvent getHoleChangeEvent() {
        return mHoleChangeEvent;
    }

    public void addSwingEvent(SwingEvent event) {
        // Give the previous swing the location of this one as its next location
        SwingEvent lastSwing = mSwingEvents.get(event.getSwingNumber()-1);
        if (lastSwing != null) {
            lastSwing.setNextSwingLocation(event.getLocation());
            lastSwing.setNextCenterLineLocation(event.getCentreLineLocation());
        }

        mSwingEvents.put(event.getSwingNumber(), event);
    }

    public TreeMap<Integer, SwingEvent> getSwingEventMap() {
        return mSwingEvents;
    }

    public void setScoreEvent(ScoreEvent event) {
        // Store only the fresher score event
        if (mScoreEvent != null) {
            // Equal timestamps also replace the stored event, so among events with the same time
            // the last one to arrive wins.
            if (mScoreEvent.getUnixTime() <= event.getUnixTime()) {
                // Store the newer event
                mScoreEvent = event;
            }
        } else {
            mScoreEvent = event;
        }
    }

    public ScoreEvent getScoreEvent() {
        return mScoreEvent;
    }

    public float getTeeShotDistance() {
        if (!mSwingEvents.isEmpty()) {
            // The lowest swing number is taken as the tee shot; -1 below means the hole has no
            // swings.
            SwingEvent firstSwingEvent = mSwingEvents.firstEntry().getValue();
            return firstSwingEvent.getSwingDistance();
        }

        return -1;
    }

    public boolean hasGirAvailable() {
        if (mIsGirManuallySet) {
            return true;
        }

        // getPutts above 0 requires putts to be recorded and non-zero, so a hole with 0 putts gets
        // no computed GIR.
        if (getPutts() > 0 && getScore() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isGir() {
        boolean isGir = false;

        if (hasGirAvailable()) {
            // We have a manually set GIR value
            if (mIsGirManuallySet) {
                isGir = mIsGir;
            } else {
                // With strokes and putts both present this equals strokes: par 4, 2 strokes and 2
                // putts gives 2 shots, and 2 <= 4-2, so it counts as GIR; with 3 strokes it does
                // not.
                int shotsToReachGreen = getScore() - getPutts();
                isGir = shotsToReachGreen <= (mPar - 2);
            }
        }

        return isGir;
    }

    public void setGir(boolean isGir) {
        mIsGirManuallySet = true;
        mIsGir = isGir;
    }

    public boolean hasStrokes() {
        return mScoreEvent != null && mScoreEvent.getStrokes() != 100;
    }

    public int getStrokes() {
        return hasStrokes() ? mScoreEvent.getStrokes() : -1;
    }

    public boolean hasPutts() {
        return mScoreEvent != null && mScoreEvent.getPutts() != 100;
    }

    public int getPutts() {
        return hasPutts() ? mScoreEvent.getPutts() : -1;
    }

    public boolean hasChips() {
        return mScoreEvent != null && mScoreEvent.getChips() != 100;
    }

    public int getChips() {
        return hasChips() ? mScoreEvent.getChips() : -1;
    }

    /**
     * Chips are not added. If only strokes exist, e.g. 3 strokes with putts at 100, the score is
     * 3.
     */
    public int getScore() {
        if ( !(hasStrokes() || hasPutts())) {
            // There is no SCORE event
            return -1;
        }

        int score = 0;

        if (hasStrokes()) {
            score += getStrokes();
        }

        if (hasPutts()) {
            score += getPutts();
        }

        return score;
    }

    public Location getLocation() {
        return mLocation;
    }

    public boolean hasScore() {
        return getScore() != -1;
    }

    /**
     * Null until a score event has been stored.
     */
    public Date getHolePlayedDate() {
        return mScoreEvent != null ? mScoreEvent.getDate() : null;
    }

    public void setIsUltimateRoundHole(boolean isUltimateRoundHole) {
        mIsUltimateRoundHole = isUltimateRoundHole;
    }

    public boolean isUltimateRoundHole() {
        return mIsUltimateRoundHole;
    }

    public ArrayList<SwingEvent> getStrokeSwingsList() {
        ArrayList<SwingEvent> swings = new ArrayList<SwingEvent>();

        if (!mSwingEvents.isEmpty()) {
            for(SwingEvent swingEvent: mSwingEvents.values()) {
                // 9 is a putt, 5 is a chip
                if (swingEvent.getShot() != 9 && swingEvent.getShot() != 5) {
                    swings.add(swingEvent);
                }
            }
        }

        return swings;
    }

    public ArrayList<SwingEvent> getPuttSwingList() {
        ArrayList<SwingEvent> puttSwings = new ArrayList<SwingEvent>();

        if (!mSwingEvents.isEmpty()) {
            for(SwingEvent swingEvent: mSwingEvents.values()) {
                if (swingEvent.getShot() == 9) {
                    puttSwings.add(swingEvent);
                }
            }
        }

        return puttSwings;
    }

    public ArrayList<SwingEvent> getChipSwingList() {
        ArrayList<SwingEvent> chipSwings = new ArrayList<SwingEvent>();

        if (!mSwingEvents.isEmpty()) {
            for(SwingEvent swingEvent: mSwingEvents.values()) {
                if (swingEvent.getShot() == 5) {
                    chipSwings.add(swingEvent);
                }
            }
        }

        return chipSwings;
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();

        // Same 0/0 encoding as BaseGolfEvent.serializeLocation, written after the default fields;
        // readObject must read the two doubles in the same order.
        if (mLocation != null) {
            out.writeDouble(mLocation.getLatitude());
            out.writeDouble(mLocation.getLongitude());
        } else {
            out.writeDouble(0.0D);
            out.writeDouble(0.0D);
        }
    }

    private void readObject(final ObjectInputStream in) throws ClassNotFoundException, IOException {
        in.defaultReadObject();

        double latitude = in.readDouble();
        double longitude = in.readDouble();

        // A zero coordinate leaves mLocation null, so a hole saved without a location restores
        // without one.
        if (latitude != 0D && longitude != 0D) {
            mLocation = new Location("");
            mLocation.setLatitude(latitude);
            mLocation.setLongitude(longitude);
        }
    }

    /**
     * Returns null until a score event exists. Timing and sequence come from that event and the
     * round id from this hole.
     */
    public Golfevent.GolfMsg.GolfEventContents getGolfEventPacketContents() {
        if (mScoreEvent == null) {
            return null;
        }

        Golfevent.GolfMsg.GolfEventContents contents = new Golfevent.GolfMsg.GolfEventContents();
        contents.unixtime = mScoreEvent.getUnixTime();
        contents.watchOffsetSeconds = mScoreEvent.getWatchOffsetSeconds();
        contents.roundId = mRoundId;
        contents.sequenceNum = mScoreEvent.getSequenceNumber();
        contents.setScore(getScoreRecord());
        return contents;
    }

    /**
     * Called only after mScoreEvent has been checked non-null. Each count goes through
     * normalizeValue so absent values are sent as 100 rather than -1.
     */
    private Golfevent.GolfMsg.ScoreRecord getScoreRecord() {
        Golfevent.GolfMsg.ScoreRecord scoreRecord = new Golfevent.GolfMsg.ScoreRecord();
        scoreRecord.hole = getHoleNumber();
        scoreRecord.chips = normalizeValue(getChips());
        scoreRecord.putts = normalizeValue(getPutts());
        scoreRecord.strokes = normalizeValue(getStrokes());
        scoreRecord.distanceMetres = mScoreEvent.getDistanceMeters();
        scoreRecord.durationSeconds = mScoreEvent.getDurationSeconds();
        scoreRecord.caloriesAllKcals = mScoreEvent.getCaloriesKcal();

        return scoreRecord;
    }

    public boolean getIsEdited() {
        return mIsEdited;
    }

    public void setIsEdited(boolean isEdited) {
        mIsEdited = isEdited;
    }

    /**
     * Maps the -1 "absent" result of the getters back to 0x64, i.e. 100, the value the has-methods
     * treat as missing; other values pass unchanged.
     */
    private int normalizeValue(int value) {
        if (value < 0) {
            value = 0x64;
        }
        return value;
    }
}
