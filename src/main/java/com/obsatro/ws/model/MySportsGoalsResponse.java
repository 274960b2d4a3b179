/*
 * Wraps the goal list from a goals response and chooses goals from it. fromString registers the
 * same Date adapter as MySportsGoalResponse. Each selector goes through getActiveGoals and returns
 * the first match in list order, or null. Goals are grouped as body goals (weight, muscle or fat),
 * web goals (source "web") or unknown-type goals. getActiveTrackingGoalForDate excludes all three
 * groups. getActiveWebGoalForDate keeps only web goals, and getActiveBodyGoal ignores dates.
 */
package com.obsatro.ws.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.obsatro.util.JsonDateWithTimeZoneSerializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class MySportsGoalsResponse implements Serializable {

    @SerializedName("goals")
	ArrayList<MySportsGoalResponse> mGoals;
	
	private static final long serialVersionUID = 605402254620863830L;

	public static MySportsGoalsResponse fromString(String goalsResponse) {
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeAdapter(Date.class, new JsonDateWithTimeZoneSerializer());
		return builder.create().fromJson(goalsResponse, MySportsGoalsResponse.class);
	}

	public ArrayList<MySportsGoalResponse> getGoals() {
		return mGoals;
	}
	
	
	/**
	 * Returns null for a missing or empty list, but returns an empty list when every goal is
	 * inactive.
	 */
	public ArrayList<MySportsGoalResponse> getActiveGoals() {
		if (mGoals == null || mGoals.size() ==0) {
			return null;
		}
		ArrayList<MySportsGoalResponse> activeGoal = new ArrayList<MySportsGoalResponse>();
		for (MySportsGoalResponse goal : mGoals) {
			if(goal.isActive()) {
				activeGoal.add(goal);
			}
		}
		return activeGoal;
	}

    public MySportsGoalResponse getActiveTrackingGoalForDate(Date todayDate) {
        // Required because getActiveGoals returns null for an empty list, and the loop below
        // cannot iterate null.
        if (mGoals == null || mGoals.size() == 0) {
            return null;
        }
       
        for (MySportsGoalResponse goal : getActiveGoals()) {
            // A goal must have a target for the date and be none of unknown, body or web;
            // getTargetForDate runs first for every active goal.
            if (goal.getTargetForDate(todayDate) != null && 
            		!isUnknownGoal(goal.getType())
            		&& !isBodyGoal(goal.getType())
            		&& !isWebGoal(goal.getFullType())) {
                return goal;
            }
        }

        return null;
    }
    
    /**
     * Picks the first active goal whose type is weight, muscle or fat, whatever its targets or
     * dates.
     */
    public MySportsGoalResponse getActiveBodyGoal() {
    	if (mGoals == null || mGoals.size() == 0) {
    		return null;
    	}
        MySportsGoalResponse out = null;
        for (MySportsGoalResponse goal : getActiveGoals()) {
        	if (isBodyGoal(goal.getType())) {
        		out = goal;
        		break;
        	}
        }
    	return out;
    }
    
    /**
     * Matches only goals whose source is "web" and that have a target covering the date.
     */
    public MySportsGoalResponse getActiveWebGoalForDate(Date todayDate) {
        if (mGoals == null || mGoals.size() == 0) {
            return null;
        }
        for (MySportsGoalResponse goal : getActiveGoals()) {
            if (goal.getTargetForDate(todayDate) != null && 
            		isWebGoal(goal.getFullType())) {
                return goal;
            }
        }
        return null;
    }
    
	private boolean isBodyGoal(MySportsGoalResponse.MySportsGoalMetricType goalType) {
	    if (goalType == MySportsGoalResponse.MySportsGoalMetricType.BODY_WEIGHT
	    		|| goalType == MySportsGoalResponse.MySportsGoalMetricType.BODY_MUSCLE
	    		|| goalType == MySportsGoalResponse.MySportsGoalMetricType.BODY_FAT) {
	    	return true;
	    }
		return false;
	}
	private boolean isWebGoal(GoalFullType fullType) {
		// Comparing a null full type or source yields false, so such goals never count as web
		// goals.
		if (fullType != null && fullType.getSource() != null && fullType.getSource().equals(GoalFullType.SOURCE_WEB)) {
			return true;
		}
		return false;
	}
	private boolean isUnknownGoal(MySportsGoalResponse.MySportsGoalMetricType goalType) {
		if (goalType == MySportsGoalResponse.MySportsGoalMetricType.UNKNOWN) {
			return true;
		}
		return false;
	}

	public void setGoals(ArrayList<MySportsGoalResponse> goals) {
		mGoals = goals;
		
	}

	
}
