/*
 * A single goal parsed from JSON: its metric type, id, active flag, full type and list of
 * time-bounded targets. fromString registers JsonDateWithTimeZoneSerializer so the Date fields
 * inside each GoalTarget are parsed through it. getTargetForDate picks the target covering a given
 * day. It first tries targets with both bounds and then falls back to open-ended ones.
 * MySportsGoalsResponse builds its goal selection on getType, getFullType and getTargetForDate.
 */
package com.obsatro.ws.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.obsatro.util.DateHelper;
import com.obsatro.util.JsonDateWithTimeZoneSerializer;
import com.obsatro.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class MySportsGoalResponse implements Serializable {
	
	private static final long serialVersionUID = 6893045292335738152L;
	private final static DateTimeFormatter DATE_FORMAT = ISODateTimeFormat.date();
	/**
	 * Tag used when logging targets whose dates cannot form an interval.
	 */
	public static final String TAG = "MySportsGoalResponse";
	@SerializedName("type")
	MySportsGoalMetricType mType;
	@SerializedName("id")
	int mId;
	@SerializedName("active")
	boolean mActive;
    @SerializedName("full_type")
    GoalFullType mFullType;
    @SerializedName("targets")
	ArrayList<GoalTarget> mTargets;


    /**
     * UNKNOWN has no JSON name; getType substitutes it whenever the field is null.
     */
    public static enum MySportsGoalMetricType {
        @SerializedName("steps_sum") STEPS,
        @SerializedName("active_time_sum") ACTIVE_TIME,
        @SerializedName("distance_sum") DISTANCE,
        @SerializedName("energy_sum") ENERGY,
        @SerializedName("sleep") SLEEP,
        @SerializedName("fat_percentage") BODY_FAT,
        @SerializedName("muscle_percentage") BODY_MUSCLE,
        @SerializedName("weight") BODY_WEIGHT,
        @SerializedName("activities_sum") ACTIVITIES,
        @SerializedName("active_time_sum") ACTIVITIES_TIME,
        @SerializedName("distance_sum")ACTIVITIES_DISTANCE,
        UNKNOWN}


    public MySportsGoalMetricType getType() {
        // Gson leaves an unrecognized enum string as null, so a "type" of "swimming_sum" reads as
        // UNKNOWN here.
        return (mType == null) ? MySportsGoalMetricType.UNKNOWN : mType;
    }

    public void setType(MySportsGoalMetricType type) {
        mType = type;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public ArrayList<GoalTarget> getTargets() {
        return mTargets;
    }

    public void setTargets(ArrayList<GoalTarget> targets) {
        mTargets = targets;
    }

    public GoalFullType getFullType() {
		return mFullType;
	}
	

    public static MySportsGoalResponse fromString(String response) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new JsonDateWithTimeZoneSerializer());
        return builder.create().fromJson(response, MySportsGoalResponse.class);
    }

    public GoalTarget getTargetForDate(Date noowDate) {
        // A missing or empty target list yields null.
        if (mTargets == null || mTargets.size() == 0) {
            return null;
        }
        for (GoalTarget target : mTargets) {
        	// Targets lacking either bound are skipped here and only considered in the open-ended
        	// pass below.
        	if (target != null && target.getStartTime() != null && target.getEndTime() != null) {
	        	try {
					// Joda intervals include the start and exclude the end, so bounds of 1000 and
					// 2000 ms contain 1000 and 1999 but not 2000.
					Interval interval = new Interval(target.getStartTime().getTime(), target.getEndTime().getTime());
					// The date is compared after passing through DateHelper.truncateToDate, not as
					// given.
					if (interval.contains(DateHelper.truncateToDate(noowDate).getTime())) {
						return target;
					}
				} catch (IllegalArgumentException e) {
					Logger.error(TAG, "Wrong goal dates " + e.getMessage());
					
				}
        	}
        }
        // Fall back to an open-ended target that started on or before the date
        for (GoalTarget target : mTargets) {
        	// Needs a start not after the truncated date and no end; the first such target in list
        	// order wins.
        	if (target != null && target.getStartTime() != null && target.getEndTime() == null && !target.getStartTime().after(DateHelper.truncateToDate(noowDate))) {
        		return target;
        	}
        }
        // Null when no bounded target contains the date and no open-ended target has started by
        // then.
        return null;
    }

}
