/*
 * Holds running totals for one time bucket of Google Fit data: steps, distance, energy and active
 * seconds. Every total starts at zero, the add methods accumulate into it, and the setters replace
 * it. GoogleFitData fills buckets through the add methods and reads them back when building its
 * tracking arrays.
 */
package com.obsatro.react.modules.googlefit;

class GoogleFitDataBucket {

    private int mStepCount;
    private double mDistance;
    private double mEnergyBurned;
    private int mDuration;

    protected int getStepCount() {
        return mStepCount;
    }

    protected void setStepCount(int stepCount) {
        mStepCount = stepCount;
    }

    protected double getDistance() {
        return mDistance;
    }

    protected void setDistance(double distance) {
        mDistance = distance;
    }

    protected double getEnergyBurned() {
        return mEnergyBurned;
    }

    protected void setEnergyBurned(double energyBurned) {
        mEnergyBurned = energyBurned;
    }

    protected void addStepCount(int stepCount) {
        mStepCount += stepCount;
    }

    protected void addDistance(double distance) {
        mDistance += distance;
    }

    protected void addEnergyBurned(double energyBurned) {
        mEnergyBurned += energyBurned;
    }

    protected void addDuration(int durationSeconds) {mDuration += durationSeconds;}

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }
}
