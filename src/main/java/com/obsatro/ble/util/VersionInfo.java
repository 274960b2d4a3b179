package com.obsatro.ble.util;

/**
 * This class takes care of parsing a version string, stored as a String in programming
 * language. The string is in format XX.YY.ZZ in string format and in an integer array,
 * each part is an entry in the array: [XX, YY, ZZ]. If a part has a value that is a
 * character that cannot be mapped to a number, it will result in a 0 for that part.
 * 
 */
public class VersionInfo implements Comparable<VersionInfo>
{
    private static final String TAG = "VersionInfo";

    /**
     * The major part of the version string, format XX.YY.ZZ, position in array: 0.
     */
    public final int major;

    /**
     * The minor part of the version string, format XX.YY.ZZ, position in array: 1.
     */
    public final int minor;

    /**
     * The patch part of the version string, format XX.YY.ZZ, position in array: 2.
     */
    public final int patch;

    /**
     * The version string.
     */
    private String mVersionString;

    /**
     * Constructs the VersionInfo from a version string.
     * 
     * @param versionString in format XX.YY.ZZ.
     */
    public VersionInfo(String versionString)
    {
        int versionNumbers[];

        // Save the original string
        mVersionString = versionString;

        // Split the version string on the dot character and construct an integer array
        // that represents the version string
        String[] numbers = versionString.split("\\.");
        versionNumbers = new int[numbers.length];
        for (int i = 0; i < numbers.length; i++)
        {
            try
            {
                versionNumbers[i] = Integer.parseInt(numbers[i]);
            }
            catch (NumberFormatException exception)
            {
                // A part that is not a number results in a 0 for that part.
                versionNumbers[i] = 0;
            }
        }

        if (versionNumbers.length < 1)
        {
            // No parts at all: default to 0.0.0.
            major = 0;
            minor = 0;
            patch = 0;
        }
        else
        {
            if (versionNumbers.length == 1)
            {
                major = versionNumbers[0];
                minor = 0;
                patch = 0;
            }
            else if (versionNumbers.length == 2)
            {
                major = versionNumbers[0];
                minor = versionNumbers[1];
                patch = 0;
            }
            else
            {
                major = versionNumbers[0];
                minor = versionNumbers[1];
                patch = versionNumbers[2];
            }
        }
    }

    /**
     * Constructs the VersionInfo object from the major, minor and patch parts of the version string.
     * Note: the version string is constructed as follows: String.valueOf(major) +
     * "." + String.valueOf(minor) + "." + String.valueOf(patch)
     * 
     * @param major
     * @param minor
     * @param patch
     */
    public VersionInfo(int major, int minor, int patch)
    {
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        mVersionString = String.valueOf(major) + "." + String.valueOf(minor) + "."
            + String.valueOf(patch);
    }

    /**
     * Compare the VersionInfo with the provided obj
     * 
     * @return a negative value if this < obj<br>
     * 0 if this == obj<br>
     * a positive value if this > obj
     */
    @Override
    public int compareTo(VersionInfo obj)
    {
        if (this.major != obj.major)
        {
            return this.major - obj.major;
        }
        else if (this.minor != obj.minor)
        {
            return this.minor - obj.minor;
        }
        else if (this.patch != obj.patch)
        {
            return this.patch - obj.patch;
        }

        // Looks like both versions are same
        return 0;
    }

    /**
     * Acquire a nicely printable string of the VersionInfo.
     */
    @Override
    public String toString()
    {
        return mVersionString;
    }
}
