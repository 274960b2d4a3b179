/*
 * Serializable snapshot of a GolfCourse protobuf message: id, name, par, hole count, per-hole par
 * and per-hole centre locations parsed with LatLongParser. A null message leaves every field at
 * its default and isOk false, so callers check isOk before using the getters, whose arrays are
 * otherwise null. The centre locations are transient and this class adds no custom serialized
 * form, so that array is null after Java deserialization.
 */
package com.obsatro.protobuf.kalbarri.model;

import android.location.Location;

import com.obsatro.fitspecs.protobuf.golf.nano.Golfevent;
import com.obsatro.protobuf.kalbarri.model.util.LatLongParser;

import java.io.Serializable;

public class Course implements Serializable {
    private static final long serialVersionUID = 2288994016685966863L;

    private int mId;
    private String mName;
    private int mPar;
    private int mNumberOfHoles;
    private int[] mHolesParList;
    private transient Location[] mHolesCenterList;
    private boolean mIsOk = false;

    public Course(Golfevent.GolfMsg.GolfCourse course) {
        if (course == null) {
            // Store "not ok"
            return;
        }

        mId = course.id;
        mName = course.name;
        mPar = course.par;
        mNumberOfHoles = course.numHoles;
        mHolesParList = course.holePar;

        // Sized from the coordinate list rather than numHoles, so the two counts can differ.
        mHolesCenterList = new Location[course.holeCentreCoords.length];
        for (int i = 0; i < mHolesCenterList.length; i++) {
            mHolesCenterList[i] = LatLongParser.parse(course.holeCentreCoords[i]);
        }

        // Set last, so isOk is true only once every coordinate has been parsed.
        mIsOk = true;
    }

    public boolean isOk() {
        return mIsOk;
    }

    @Override
    public String toString() {
        return "COURSE { ID=" + mId + " NAME=" + mName + " PAR=" + mPar + " }";
    }

    public int getCourseId() {
        return mId;
    }

    public String getCourseName() {
        return mName;
    }

    public int getPar() {
        return mPar;
    }

    public int getNumberOfHoles() {
        return mNumberOfHoles;
    }

    public int[] getHolesParList() {
        return mHolesParList;
    }

    public Location[] getHolesCenterLocations() {
        return mHolesCenterList;
    }

    /**
     * Takes a 1-based hole number: with 18 pars, hole 18 reads index 17 and hole 19 returns -1.
     */
    public int getHolePar(int holeNumber) {
        if (holeNumber <= mHolesParList.length) {
            return mHolesParList[holeNumber-1];
        } else {
            return -1;
        }
    }

    /**
     * Same 1-based lookup as getHolePar, returning null instead of -1 past the end.
     */
    public Location getHoleLocation(int holeNumber) {
        if (holeNumber <= mHolesCenterList.length) {
            return mHolesCenterList[holeNumber-1];
        } else {
            return null;
        }
    }
}
