/*
 * Abstract serializable base for golf events that keeps the fields every event shares: unix time
 * in seconds, watch offset, round id and sequence number. These are copied out of the protobuf
 * contents or set through setters. The contents object itself is transient, so after Java
 * deserialization only the copied int fields remain. Subclasses call serializeLocation and
 * deserializeLocation from their own writeObject/readObject, because Location is stored as a
 * transient field and must be written as two doubles.
 */
package com.obsatro.protobuf.kalbarri.model;

import android.location.Location;

import com.obsatro.fitspecs.protobuf.golf.nano.Golfevent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public abstract class BaseGolfEvent implements Serializable {
    private static final long serialVersionUID = -1847747324040060843L;

    public static final int AUTO = 1;
    public static final int MANUAL = 2;
    /**
     * Non-final static, so reassigning it changes the offset given to every event built afterwards
     * by the no-argument constructor.
     */
    public static int DEFAULT_WATCH_OFFSET_SECONDS = 0x7fffff;

    protected transient Golfevent.GolfMsg.GolfEventContents mContents;

    private int mUnixTime;
    private int mWatchOffsetSeconds;
    private int mRoundId;
    private int mSequenceNumber;

    public BaseGolfEvent(Golfevent.GolfMsg.GolfEventContents contents) {
        mContents = contents;
        mUnixTime = contents.unixtime;
        mWatchOffsetSeconds = contents.watchOffsetSeconds;
        mRoundId = contents.roundId;
        mSequenceNumber = contents.sequenceNum;
    }

    /**
     * Events built here have time, round and sequence at 0 until the setters are called.
     */
    public BaseGolfEvent() {
        mWatchOffsetSeconds = DEFAULT_WATCH_OFFSET_SECONDS;
    }

    public int getWatchOffsetSeconds() {
        return mWatchOffsetSeconds;
    }

    public void setWatchOffsetSeconds(final int watchOffsetSeconds) {
        mWatchOffsetSeconds = watchOffsetSeconds;
    }

    public int getRoundId() {
        return mRoundId;
    }

    public void setRoundId(final int roundId) {
        mRoundId = roundId;
    }

    public int getSequenceNumber() {
        return mSequenceNumber;
    }

    public void setSequenceNumber(final int sequenceNumber) {
        mSequenceNumber = sequenceNumber;
    }

    protected Date getDate() {
        Date date = new Date();
        // Widens to long before multiplying by 1000 so seconds past roughly 2.1 million cannot
        // overflow int; 1,500,000,000 s becomes 1,500,000,000,000 ms.
        date.setTime((long)mUnixTime * 1000);
        return date;
    }

    public int getUnixTime() {
        return mUnixTime;
    }

    public void setUnixTime(final int unixTime) {
        mUnixTime = unixTime;
    }

    public void setUnixTime(Date date) {
        // Drops the milliseconds, so 1,500,000,000,999 ms stores 1,500,000,000.
        mUnixTime = (int)(date.getTime() / 1000);
    }

    /**
     * A null location is written as 0/0 so the stream always holds exactly two doubles, which
     * deserializeLocation must read in the same latitude-then-longitude order.
     */
    protected void serializeLocation(final ObjectOutputStream out, Location location) throws IOException {
        if (location != null) {
            out.writeDouble(location.getLatitude());
            out.writeDouble(location.getLongitude());
        } else {
            out.writeDouble(0.0D);
            out.writeDouble(0.0D);
        }
    }

    protected Location deserializeLocation(final ObjectInputStream in) throws IOException {
        double latitude = in.readDouble();
        double longitude = in.readDouble();

        // A zero in either coordinate yields null, so a null written as 0/0 comes back as null,
        // and so does any location lying on latitude 0 or longitude 0.
        if (latitude != 0D && longitude != 0D) {
            Location location = new Location("");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            return location;
        }

        return null;
    }
}
