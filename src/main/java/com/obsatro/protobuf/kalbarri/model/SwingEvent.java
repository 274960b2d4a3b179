/*
 * Builds one golf swing record from a decoded protobuf event and answers distance and side-of-line
 * questions about it. The constructor copies the swing record's fields and turns its two optional
 * coordinate pairs into Locations through LatLongParser. The following swing's location and
 * centre-line point are not in the record; a caller must set them through setNextSwingLocation and
 * setNextCenterLineLocation before the distance, bearing and position getters give real values,
 * and until then those getters return their fallback values. Custom writeObject and readObject
 * carry the four Locations through Java serialization in a fixed order.
 */
package com.obsatro.protobuf.kalbarri.model;

import android.location.Location;

import com.obsatro.fitspecs.protobuf.golf.nano.Golfevent;
import com.obsatro.protobuf.kalbarri.model.util.LatLongParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SwingEvent extends BaseGolfEvent {
    /**
     * Stored objects only deserialize while this value stays the same.
     */
    private static final long serialVersionUID = 6351850167101738445L;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SwingPosition {}

    /**
     * Returned by getSwingPositionFromCenterLine when any of the three Locations it needs is null.
     */
    public static final int SWING_POSITION_UNDETERMINED = 100;
    public static final int SWING_POSITION_LEFT = -1;
    public static final int SWING_POSITION_MIDDLE = 0;
    public static final int SWING_POSITION_RIGHT = 1;

    // Locations are not serializable; they are written manually in writeObject/readObject
    private transient Location mSwingLocation;
    private transient Location mCenterLineLocation;
    private int mShot;
    private int mSwingNumber;
    private int mClub;
    private int mHoleNumber;
    private boolean mIsOk = false;
    private transient Location mNextSwingLocation;
    private transient Location mNextCenterLineLocation;

    /**
     * Each Location stays null when its protobuf field is absent, so the getters that depend on it
     * fall back to -1 or UNDETERMINED.
     */
    public SwingEvent(Golfevent.GolfMsg.GolfEventContents golfEventContents) {
        super(golfEventContents);

        Golfevent.GolfMsg.SwingRecord swingRecord = golfEventContents.getSwing();

        if (swingRecord.latlong != null) {
            mSwingLocation = LatLongParser.parse(swingRecord.latlong);
        }

        if (swingRecord.centreLinePoint != null) {
            mCenterLineLocation = LatLongParser.parse(swingRecord.centreLinePoint);
        }

        mShot = swingRecord.shottype;
        mSwingNumber = swingRecord.swingNumber;
        mClub = swingRecord.club;
        mHoleNumber = swingRecord.hole;

        // Set only here, after every field has been copied.
        mIsOk = true;
    }

    public boolean isOk() {
        return mIsOk;
    }

    public void setHoleNumber(int holeNumber) {
        mHoleNumber = holeNumber;
    }

    public int getHoleNumber() {
        return mHoleNumber;
    }

    public Location getCentreLineLocation() {
        return mCenterLineLocation;
    }

    public Location getLocation() {
        return mSwingLocation;
    }

    public int getShot() {
        return mShot;
    }

    public int getClub() {
        return mClub;
    }

    public void setNextSwingLocation(Location nextSwingLocation) {
        mNextSwingLocation = nextSwingLocation;
    }

    public void setNextCenterLineLocation(Location nextCenterLineLocation) {
        mNextCenterLineLocation = nextCenterLineLocation;
    }

    /**
     * Metres from this swing to the next one, through Location.distanceTo; -1 until both Locations
     * exist.
     */
    public float getSwingDistance() {
        if (mSwingLocation != null && mNextSwingLocation != null) {
            return mSwingLocation.distanceTo(mNextSwingLocation);
        }
        return -1F;
    }

    /**
     * Measures from the next swing to the next centre-line point, not from this swing; -1 if
     * either is missing.
     */
    public float getSwingDistanceToCenterLine() {
        if (mNextSwingLocation != null && mNextCenterLineLocation != null) {
            return mNextSwingLocation.distanceTo(mNextCenterLineLocation);
        }
        return -1F;
    }

    /**
     * Bearing in degrees, seen from the next centre-line point towards the next swing.
     */
    public float getSwingBearingFromCenterLine() {
        if (mNextSwingLocation != null && mNextCenterLineLocation != null) {
            return mNextCenterLineLocation.bearingTo(mNextSwingLocation);
        }
        return -1;
    }

    /**
     * Treats longitude as x and latitude as y, takes the line from this swing (x2, y2) to the next
     * centre-line point (x1, y1), and reports which side of it the next swing (x, y) lies on.
     */
    public int getSwingPositionFromCenterLine() {
        if (mSwingLocation != null && mNextSwingLocation != null && mNextCenterLineLocation != null) {
            double x, x1, x2;
            double y, y1, y2;

            x2 = mSwingLocation.getLongitude();
            y2 = mSwingLocation.getLatitude();

            x1 = mNextCenterLineLocation.getLongitude();
            y1 = mNextCenterLineLocation.getLatitude();

            x = mNextSwingLocation.getLongitude();
            y = mNextSwingLocation.getLatitude();

            // The line runs along one latitude, so only the next swing's latitude relative to y1,
            // together with the line's east or west direction, picks the side. Each sub-case
            // returns.
            if (y2 == y1) {
                if (y == y1) {
                    return SWING_POSITION_MIDDLE;
                } else if (x2 > x1) {
                    if (y > y1) {
                        return SWING_POSITION_LEFT;
                    } else if (y < y1) {
                        return SWING_POSITION_RIGHT;
                    }
                } else if (x2 < x1) {
                    if (y > y1) {
                        return SWING_POSITION_RIGHT;
                    } else if (y < y1) {
                        return SWING_POSITION_LEFT;
                    }
                } else {
                    return SWING_POSITION_MIDDLE;
                }
            }

            // The line runs along one longitude. Every sub-case returns, so the division below
            // never runs with x1 == x2.
            if (x2 == x1) {
                if (x == x1) {
                    return SWING_POSITION_MIDDLE;
                } else if (y2 > y1) {
                    if (x > x1) {
                        return SWING_POSITION_LEFT;
                    } else if (x < x1) {
                        return SWING_POSITION_RIGHT;
                    }
                } else if (y2 < y1) {
                    if (x > x1) {
                        return SWING_POSITION_RIGHT;
                    } else if (x < x1) {
                        return SWING_POSITION_LEFT;
                    }
                } else {
                    return SWING_POSITION_MIDDLE;
                }
            }

            // The line's latitude at the next swing's longitude. Example: (x2, y2) = (0, 0), (x1,
            // y1) = (2, 2) and x = 1 give yk2 = 0 + 2 * 1 / 2 = 1. A next swing at y = 2 is above
            // the line, and because x2 < x1 the method returns LEFT.
            double yk2 = y2 + (y1 - y2) * (x - x2) / (x1 - x2);

            if (y > yk2) {
                // Since x2 != x1 here, one of the two direction tests always matches, and the side
                // above the line flips with the line's direction.
                if (x2 > x1) {
                    return SWING_POSITION_RIGHT;
                } else if (x2 < x1) {
                    return SWING_POSITION_LEFT;
                }
            } else if (y < yk2) {
                if (x2 > x1) {
                    return SWING_POSITION_LEFT;
                } else if (x2 < x1) {
                    return SWING_POSITION_RIGHT;
                }
            } else {
                return SWING_POSITION_MIDDLE;
            }
        }
        return SWING_POSITION_UNDETERMINED;
    }

    public int getSwingNumber() {
        return mSwingNumber;
    }

    /**
     * The four Locations must be written in the same order readObject reads them, after the
     * default fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        serializeLocation(out, mSwingLocation);
        serializeLocation(out, mCenterLineLocation);
        serializeLocation(out, mNextSwingLocation);
        serializeLocation(out, mNextCenterLineLocation);
    }

    /**
     * The order must match writeObject exactly, or the Locations are restored into the wrong
     * fields.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        in.defaultReadObject();
        mSwingLocation = deserializeLocation(in);
        mCenterLineLocation = deserializeLocation(in);
        mNextSwingLocation = deserializeLocation(in);
        mNextCenterLineLocation = deserializeLocation(in);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SWING { ");
        // A missing Location prints as "null/null", so the slash-separated layout keeps the same
        // number of parts.
        builder.append("LAT/LONG/CLAT/CLONG=").append(mSwingLocation != null ? mSwingLocation.getLatitude() + "/" + mSwingLocation.getLongitude() : "null/null").append("/").append(mCenterLineLocation != null ? mCenterLineLocation.getLatitude() + "/" + mCenterLineLocation.getLongitude() : "null/null")
                .append(" TIME=").append(getDate())
                .append(" CLUB=").append(mClub)
                .append(" SWING#=").append(mSwingNumber)
                .append(" SHOT=").append(mShot)
                .append(" HOLE=").append(mHoleNumber);
        builder.append(" }");

        return builder.toString();
    }

}
