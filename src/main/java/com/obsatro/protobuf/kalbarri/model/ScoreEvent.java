/*
 * Turns one protobuf score record into a per-hole score: the hole number, chip, putt and stroke
 * counts, plus duration, distance and calorie figures. When Round replays its events, it looks up
 * the hole by getHoleNumber and hands this event to it. It then copies this event's duration,
 * calorie and distance values into the round's own totals, so the last score event replayed sets
 * those totals.
 */
package com.obsatro.protobuf.kalbarri.model;

import com.obsatro.fitspecs.protobuf.golf.nano.Golfevent;

public class ScoreEvent extends BaseGolfEvent {

    private static final long serialVersionUID = -5414093855133271059L;

    /**
     * Only the protobuf constructor sets this to true. An event built with the no-argument
     * constructor reports false from isOk, and none of the setters change it.
     */
    private boolean mIsOk = false;

    private int mHoleNumber;
    private int mChips;
    private int mPutts;
    private int mStrokes;
    private int mDurationSeconds;
    private int mDistanceMeters;
    private int mCaloriesKcal;

    /**
     * Constructor
     */
    public ScoreEvent() {
        // Leaves the hole number and every count at zero, so callers fill the fields through the
        // setters.
        super();
    }

    /**
     * Constructor
     * 
     * @param pContents The {@link Golfevent.GolfMsg.GolfEventContents} holding the score record.
     */
    public ScoreEvent(Golfevent.GolfMsg.GolfEventContents pContents) {
        super(pContents);
        // The record is read without a null check, so pContents is expected to carry a score
        // record.
        Golfevent.GolfMsg.ScoreRecord record = pContents.getScore();
        mHoleNumber = record.hole;
        mChips = record.chips;
        mPutts = record.putts;
        mStrokes = record.strokes;
        // The record's calorie, distance and duration fields are stored as given, with no unit
        // conversion, and Round copies them straight into its totals.
        mCaloriesKcal = record.caloriesAllKcals;
        mDistanceMeters = record.distanceMetres;
        mDurationSeconds = record.durationSeconds;
        mIsOk = true;
    }

    public boolean isOk() {
        return mIsOk;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SCORE { ");
        sb.append("CHIPS=");
        sb.append(mChips);
        sb.append(" ");
        sb.append("PUTTS=");
        sb.append(mPutts);
        sb.append(" ");
        sb.append("HOLE=");
        sb.append(mHoleNumber);
        sb.append(" ");
        sb.append("STROKES=");
        sb.append(mStrokes);
        sb.append(" ");
        sb.append("TIME=");
        // The time comes from the base event rather than from the score record.
        sb.append(getDate());
        sb.append(" ");
        sb.append("DURATION=");
        sb.append(mDurationSeconds);
        sb.append(" ");
        sb.append("DISTANCE=");
        sb.append(mDistanceMeters);
        sb.append(" ");
        sb.append("CALORIES=");
        sb.append(mCaloriesKcal);
        sb.append(" }");
        return sb.toString();
    }

    /**
     * @param pHoleNumber the hole number to set
     */
    public void setHoleNumber(int pHoleNumber) {
        mHoleNumber = pHoleNumber;
    }

    /**
     * @return the hole number
     */
    public int getHoleNumber() {
        return mHoleNumber;
    }

    /**
     * @return the chips
     */
    public int getChips() {
        return mChips;
    }

    /**
     * @param pChips the chips to set
     */
    public void setChips(int pChips) {
        mChips = pChips;
    }

    /**
     * @return the putts
     */
    public int getPutts() {
        return mPutts;
    }

    /**
     * @param pPutts the putts to set
     */
    public void setPutts(int pPutts) {
        mPutts = pPutts;
    }

    /**
     * @return the strokes
     */
    public int getStrokes() {
        return mStrokes;
    }

    /**
     * @param pStrokes the strokes to set
     */
    public void setStrokes(int pStrokes) {
        mStrokes = pStrokes;
    }

    public int getDistanceMeters() {
        return mDistanceMeters;
    }

    public int getDurationSeconds() {
        return mDurationSeconds;
    }

    public int getCaloriesKcal() {
        return mCaloriesKcal;
    }

}
