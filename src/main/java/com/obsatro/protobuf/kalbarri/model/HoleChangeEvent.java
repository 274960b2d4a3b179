/*
 * Event marking a move to a hole, built from the contents' HoleChangeRecord: the hole number, an
 * optional location and whether the change was manual. The location is transient. writeObject and
 * readObject append it after the default fields through the base-class helpers, so a null or
 * zero-coordinate location comes back as null.
 */
package com.obsatro.protobuf.kalbarri.model;

import android.location.Location;

import com.obsatro.fitspecs.protobuf.golf.nano.Golfevent;
import com.obsatro.protobuf.kalbarri.model.util.LatLongParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class HoleChangeEvent extends BaseGolfEvent {
    private static final long serialVersionUID = 7099905222602386892L;

    private boolean mIsOk = false;
    private transient Location mHoleLocation;
    private int mHoleNumber;

    private boolean mManual;

    public HoleChangeEvent(Golfevent.GolfMsg.GolfEventContents contents)  {
        super(contents);

        Golfevent.GolfMsg.HoleChangeRecord record = contents.getHoleChange();

        // A record without latlong leaves mHoleLocation null, which toString prints as
        // "null/null".
        if (record.latlong != null) {
            mHoleLocation = LatLongParser.parse(record.latlong);
        }

        mHoleNumber = record.hole;
        mManual = record.autoOrManual == 1;

        // Nothing in the constructor clears this, so an event that finishes construction always
        // reports ok.
        mIsOk = true;
    }

    public boolean isOk() {
        return mIsOk;
    }

    @Override
    public String toString() {
        return "HOLE CHANGE { LAT/LONG=" + (mHoleLocation != null ? mHoleLocation.getLatitude() + "/" + mHoleLocation.getLongitude() : "null/null")
                + " TIME=" + getDate() + " HOLE=" + mHoleNumber + " MANUAL=" + mManual + " }";
    }

    private void writeObject(final ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();

        // Written after the default fields; readObject reads it back at the same point.
        serializeLocation(out, mHoleLocation);
    }

    private void readObject(final ObjectInputStream in) throws ClassNotFoundException, IOException {
        in.defaultReadObject();

        mHoleLocation = deserializeLocation(in);
    }


    public int getHoleNumber() {
        return mHoleNumber;
    }

    public Location getHoleLocation() {
        return mHoleLocation;
    }
}
