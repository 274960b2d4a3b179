/*
 * A user profile that Gson maps to and from JSON, using the snake_case keys given by the
 * SerializedName annotations. The preferences and body metrics are inner classes held as fields of
 * a User, so they are written as nested JSON objects. toString and fromString each build their own
 * Gson with the same "yyyy-MM-dd" date pattern, so text written by one can be read by the other.
 * The unit-name and range constants are public; the setters in this class do not check values
 * against them.
 */
package com.obsatro.ws.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class User {
    public static final String DISTANCE_UNIT_KM = "km";
    public static final String DISTANCE_UNIT_MILE = "mi";
    public static final String WEIGHT_UNIT_KG = "kg";
    public static final String WEIGHT_UNIT_POUND = "lbs";
    public static final String FIRST_DAY_OF_WEEK_SUNDAY = "sunday";
    /**
     * The kilogram and pound bounds cover the same span: 10 kg is about 22 lbs and 250 kg is about
     * 551 lbs, at 2.2046 lbs per kg.
     */
    public static final int MIN_WEIGHT_KG = 10;
    public static final int MAX_WEIGHT_KG = 250;
    public static final int MIN_WEIGHT_LBL = 22;
    public static final int MAX_WEIGHT_LBL = 551;
    /**
     * The height bounds pair the same way: 55 cm is about 21.7 in, rounded to 22, and 250 cm is
     * about 98.4 in, rounded to 98.
     */
    public static final int MIN_HEIGHT_CM = 55;
    public static final int MAX_HEIGHT_CM = 250;
    public static final int MIN_HEIGHT_INCHES = 22;
    public static final int MAX_HEIGHT_INCHES = 98;

    /**
     * mGender is a plain String, so this enum does not restrict what setGender stores; getCode
     * gives the one-letter form of each constant.
     */
    public enum Gender {
        MALE("M"),
        FEMALE("F");

        private String code;

        Gender(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    @SerializedName("email")
    private String mEmail;
    @SerializedName("first_name")
    private String mFirstName;
    @SerializedName("last_name")
    private String mLastName;
    @SerializedName("country_code")
    private String mCountryCode;
    /**
     * Because toString and fromString use the "yyyy-MM-dd" pattern, any time of day on this Date
     * is not kept in the JSON.
     */
    @SerializedName("birthdate")
    private Date mBirthDate;
    @SerializedName("newsletter")
    private boolean mNewsletter;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("locale")
    private String mLocale;
    @SerializedName("user_metrics")
    private UserMetrics mUserMetrics;
    @SerializedName("user_prefs")
    private UserPreferences mUserPreferences;

    /**
     * Only the email is set here; every other reference field stays null and mNewsletter stays
     * false until a setter runs.
     */
    public User(String email) {
        setEmail(email);
    }

    public User(String email, String firstName, String lastName, String countryCode, Date birthDate,
        boolean newsletter, String gender, String locale) {
        setEmail(email);
        setFirstName(firstName);
        setLastName(lastName);
        setCountryCode(countryCode);
        setBirthDate(birthDate);
        setNewsletter(newsletter);
        setGender(gender);
        setLocale(locale);
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public Date getBirthDate() {
        return mBirthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.mBirthDate = birthDate;
    }

    public boolean isNewsletter() {
        return mNewsletter;
    }

    public void setNewsletter(boolean newsletter) {
        this.mNewsletter = newsletter;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public String getLocale() {
        return mLocale;
    }

    public void setLocale(String mLocale) {
        this.mLocale = mLocale;
    }

    public UserMetrics geUserMetrics() {
        return mUserMetrics;
    }

    public void setUserMetrics(UserMetrics userMetrics) {
        this.mUserMetrics = userMetrics;
    }

    /**
     * Replaces any existing metrics object rather than updating it. The weight argument comes
     * first, but height must be given in metres and weight in kilograms, because no conversion is
     * done.
     */
    public void setUserMetrics(double weight, double height) {
        mUserMetrics = new UserMetrics();
        mUserMetrics.setHeightInMeters(height);
        mUserMetrics.setWeightKg(weight);
    }

    public UserPreferences getUserPreferences() {
        return mUserPreferences;
    }

    public void setUserPreferences(UserPreferences mUserPreferences) {
        this.mUserPreferences = mUserPreferences;
    }

    /**
     * Builds a new preferences object and discards the old one, so any energy unit set earlier is
     * lost and energy ends up null.
     */
    public void setUserMeasurementMetric() {
        mUserPreferences = new UserPreferences();
        Defaults defaults = new Defaults();
        defaults.setDistance(DISTANCE_UNIT_KM);
        mUserPreferences.setUserDefaults(defaults);
        mUserPreferences.setWeight(WEIGHT_UNIT_KG);
    }

    /**
     * Same as the metric variant, but it stores "mi" for distance and "lbs" for weight.
     */
    public void setUserMeasurementImperial() {
        mUserPreferences = new UserPreferences();
        Defaults defaults = new Defaults();
        defaults.setDistance(DISTANCE_UNIT_MILE);
        mUserPreferences.setUserDefaults(defaults);
        mUserPreferences.setWeight(WEIGHT_UNIT_POUND);
    }

    /**
     * Gson omits null fields by default, so fields that were never set do not appear in the output
     * at all.
     */
    @Override
    public String toString() {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

        return gson.toJson(this);
    }

    /**
     * Reads JSON written by toString. Gson throws a JsonSyntaxException if the text is malformed.
     */
    public static User fromString(String userString) {
        Gson userGson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        return userGson.fromJson(userString, User.class);
    }

    /**
     * This is a non-static inner class, so each instance is bound to an enclosing User; the
     * setUserMeasurement methods create it from that User.
     */
    public class Defaults {
        @SerializedName("distance")
        private String mDistance;
        @SerializedName("energy")
        private String mEnergy;

        public String getDistance() {
            return mDistance;
        }

        public void setDistance(String distance) {
            this.mDistance = distance;
        }

        public String getEnergy() {
            return mEnergy;
        }

        public void setEnergy(String energy) {
            this.mEnergy = energy;
        }
    }

    public class UserPreferences {
        @SerializedName("defaults")
        private Defaults mUserDefaults;
        @SerializedName("weight")
        private String mWeight;

        public Defaults getUserDefaults() {
            return mUserDefaults;
        }

        public void setUserDefaults(Defaults userDefaults) {
            this.mUserDefaults = userDefaults;
        }

        public String getWeight() {
            return mWeight;
        }

        public void setWeight(String weight) {
            this.mWeight = weight;
        }
    }

    /**
     * Holds body measurements with fixed units, metres and kilograms, and these units match the
     * JSON keys.
     */
    public class UserMetrics {
        @SerializedName("height_metres")
        private double mHeightInMeters;
        @SerializedName("weight_kg")
        private double mWeightKg;

        public double getHeightInMeters() {
            return mHeightInMeters;
        }

        public void setHeightInMeters(double heightInMeters) {
            this.mHeightInMeters = heightInMeters;
        }

        public double getWeightKg() {
            return mWeightKg;
        }

        public void setWeightKg(double weightKg) {
            this.mWeightKg = weightKg;
        }
    }
}
