/*
 * One time-bounded target of a goal as parsed from JSON, holding the start and end both in
 * user-local and UTC form, offsets, and a value stored as a string. getStartTime and getEndTime
 * prefer the user-local date and derive one from UTC plus offset only when the local date is
 * absent. MySportsGoalResponse.getTargetForDate uses these derived bounds to pick the target that
 * covers a day. The typed value getters parse the string on each call.
 */
package com.obsatro.ws.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class GoalTarget implements Serializable {

	private static final long serialVersionUID = 23358184172791118L;
	@SerializedName("start_datetime_user")
	Date mStartTimeUser;
	@SerializedName("start_datetime_utc")
	Date mStartTimeUtc;
	@SerializedName("end_datetime_user")
	Date mEndTimeUser;
	@SerializedName("end_datetime_utc")
	Date mEndTimeUtc;
	/**
	 * Added directly to Date.getTime(), so the offset is counted in milliseconds; it stays 0 when
	 * absent from the JSON.
	 */
	@SerializedName("start_time_offset")
	int mStartTimeOffset;
	@SerializedName("end_time_offset")
	int mEndTimeOffset;
	@SerializedName("value")
	String mValue;
	@SerializedName("reference_measurement_value")
	Double mReferenceMeasurementValue;
	
	public Date getStartTimeUtc() {
		return mStartTimeUtc;
	}
	public Date getStartTime() {
		// Returns the user-local start when present, and null when both the local and UTC starts
		// are missing.
		Date startTime = mStartTimeUser;
		if (mStartTimeUser == null && mStartTimeUtc != null) {
			// With a UTC time of 1000000 ms and an offset of 3600000, the derived start is 4600000
			// ms.
			startTime = new Date(mStartTimeUtc.getTime()+mStartTimeOffset);
		}
		return startTime;
	}
	public Date getStartTimeUser() {
		return mStartTimeUser;
	}
	public int getStartTimeOffset() {
		return mStartTimeOffset;
	}
	public Date getEndTimeUtc() {
		return mEndTimeUtc;
	}
	public Date getEndTime() {
		Date endTime = mEndTimeUser;
		if (mEndTimeUser == null && mEndTimeUtc != null) {
			// Mirrors getStartTime: a UTC end of 2000000 ms with an offset of -3600000 gives
			// -1600000 ms.
			endTime = new Date(mEndTimeUtc.getTime()+mEndTimeOffset);
		}
		return endTime;
	}
	public Date getEndTimeUser() {
		return mEndTimeUser;
	}
	public int getEndTimeOffset() {
		return mEndTimeOffset;
	}
	public String getValue() {
		return mValue;
	}
	public Long getLongValue() {
		// Parsing throws NumberFormatException for a non-integer string such as "12.5", which
		// getDoubleValue accepts.
		return Long.valueOf(mValue);
	}
	public Double getDoubleValue() {
		return Double.valueOf(mValue);
	}
	public Float getFloatValue() {
		return Float.valueOf(mValue);
	}
	public Double getReferenceMeasurementValue() {
		return mReferenceMeasurementValue;
	}
	
	
	
}
