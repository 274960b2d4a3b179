/*
 * Serializable Gson model that classifies a goal by source, metric, activity and period. Period
 * maps JSON names such as "weekly" to its constants and also carries a second, shorter name
 * ("week") returned by getNameForWebProgress. For ALL, both names are "all".
 */
package com.obsatro.ws.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoalFullType implements Serializable {

	public static final String ACTIVITIES_ALL = "all";
	/**
	 * MySportsGoalsResponse compares a goal's source to this value to tell web goals apart from
	 * the others.
	 */
	public final static String SOURCE_WEB = "web";
	private static final long serialVersionUID = 1279018597011766188L;
	@SerializedName("source")
	String mSource;
	@SerializedName("metric")
	String mMetric;
	@SerializedName("activity")
	String mActivity;
	@SerializedName("period")
	Period mPeriod;
	
	
	public enum Period {
		@SerializedName("weekly")
		WEEKLY ("week"),
		@SerializedName("monthly")
		MONTHLY ("month"),
		@SerializedName("yearly")
		YEARLY ("year"),
		@SerializedName("daily")
		DAILY ("day"),
		@SerializedName(ACTIVITIES_ALL)
		ALL (ACTIVITIES_ALL);
		
		/**
		 * Differs from the JSON name for every constant except ALL; for example, MONTHLY reads
		 * from "monthly" but gives "month" here.
		 */
		private String mNameForWebProgress;
		
		Period(String nameForWeb) {
			mNameForWebProgress = nameForWeb;
		}

		public String getNameForWebProgress() {
			return mNameForWebProgress;
		}
	}

	public String getSource() {
		return mSource;
	}

	public String getMetric() {
		return mMetric;
	}

	public String getActivity() {
		return mActivity;
	}

	public Period getPeriod() {
		return mPeriod;
	}


}
