/*
 * Reads a protobuf start-round record into a course and an optional location. When Round replays
 * its events, it uses this course to create one Hole per course hole, and it takes the date and
 * location as the round's start. The location is transient, so writeObject and readObject carry it
 * by hand through base-class helpers, after the default fields.
 */
package com.obsatro.protobuf.kalbarri.model;

import android.location.Location;

import com.obsatro.fitspecs.protobuf.golf.nano.Golfevent;
import com.obsatro.protobuf.kalbarri.model.util.LatLongParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class StartRoundEvent extends BaseGolfEvent {

	private static final long serialVersionUID = -5217005101442611992L;
	private Course mCourse;
	private boolean mIsOk = false;

	private transient Location mLocation;

	/**
	 * Constructor
	 * 
	 * @param pContents
	 *            The {@link Golfevent.GolfMsg.GolfEventContents} holding the start round record.
	 */
	public StartRoundEvent(Golfevent.GolfMsg.GolfEventContents pContents) {
		super(pContents);

		Golfevent.GolfMsg.StartRound record = pContents.getStartRound();
		// With no lat/long in the record, mLocation stays null, and toString then prints nothing
		// after LAT/LONG.
		if (record.latlong != null) {
			mLocation = LatLongParser.parse(record.latlong);
		}
		if (record.course != null) {
			Course course = new Course(record.course);
			// A course that fails its own isOk check is dropped, so getCourse can return null even
			// though isOk reports true.
			if (course.isOk()) {
				mCourse = course;
			}
		}
		// This is set whatever happened above, so a missing course or location does not make the
		// event fail isOk.
		mIsOk = true;
	}

	/**
	 * Returns if the contents of the protobuf are ok
	 * 
	 * @return true if they are ok
	 */
	public boolean isOk() {
		return mIsOk;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" START ROUND {");
		sb.append(" LAT/LONG=");
		if (mLocation != null) {
			sb.append(mLocation.getLatitude());
			sb.append("/");
			sb.append(mLocation.getLongitude());
		}
		sb.append(" TIME/OFFSET=");
		sb.append(getDate());
		sb.append("/");
		sb.append(getWatchOffsetSeconds());
		if (mCourse != null) {
			sb.append(" ");
			sb.append(mCourse);
		}
		return sb.toString();
	}

	/**
	 * @return the course
	 */
	public Course getCourse() {
		return mCourse;
	}

	public int getPar() {
		// Returns 0 when no course was parsed, for example when the record's course failed its
		// isOk check.
		return mCourse == null ? 0 : mCourse.getPar();
	}

	public int getNumberOfHoles() {
		return mCourse == null ? 0 : mCourse.getNumberOfHoles();
	}
	
	/**
	 * @return the location
	 */
	public Location getLocation() {
		return mLocation;
	}

	/**
	 * The location is written after the default fields, and readObject must read it back in the
	 * same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		// Write/save additional fields
		serializeLocation(out, mLocation);
	}

	private void readObject(ObjectInputStream in) throws ClassNotFoundException,
			IOException {
		in.defaultReadObject();

		// Read/initialize additional fields
		mLocation = deserializeLocation(in);
	}
}
