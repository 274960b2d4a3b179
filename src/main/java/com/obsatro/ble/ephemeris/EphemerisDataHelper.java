package com.obsatro.ble.ephemeris;

import com.google.common.primitives.UnsignedBytes;
import com.obsatro.util.Logger;
import com.obsatro.util.StringHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Turns header bytes from an ephemeris file or from the watch into Date values, and checks how
 * fresh an ephemeris uploaded to the watch still is.
 */
public class EphemerisDataHelper {

    private static final String TAG = "EphemerisDataHelper";

    private static final int EPHEMERIS_HEADER_BYTES_SIZE = 20;
    private static final int WATCH_DATE_HEADER_BYTES_SIZE = 12;
    private static final int WATCH_EPHEMERIS_VALID_FOR_HOURS = 2;

    /**
     * This method will convert the first 20 bytes of ephemeris file containing header information
     * to the Date object.
     *
     * @param dataPackage
     *            Array of bytes containing ephemeris package data (exactly 20 bytes long - the
     *            first 20 bytes of ephemeris file)
     * @param minExpectedDays
     *            The expected number of days of the ephemeris content. If it differs from the
     *            number of days read from the ephemeris header, this method will log this
     *            information as unexpected.
     * @return Date object containing the date and time of the provided ephemeris or null if any
     *         error is encountered
     */
    public static Date getStartDate( final byte[] dataPackage, final int minExpectedDays ) {
        // Only an exact 20-byte header is accepted. A null or different-length array is logged and
        // gives null.
        if ( dataPackage != null && dataPackage.length == EPHEMERIS_HEADER_BYTES_SIZE ) {

            // Bytes are widened to unsigned ints so the shifts below do not sign-extend. For
            // example, 0xE0 becomes 224, not -32.
            final int[] header = new int[ dataPackage.length ];
            for ( int i = 0; i < dataPackage.length; i++ ) {
                header[i] = UnsignedBytes.toInt( dataPackage[i] );
            }

            // we need bits 0-3 from byte 2 to build ephemeris duration
            final int ephemerisDays = header[2] & 0x0F;
            // A mismatch is only logged. The date is still parsed and returned.
            if ( ephemerisDays != minExpectedDays ) {
                Logger.info(
                        TAG,
                        StringHelper.join( "Expected ", Integer.toString( minExpectedDays ),
                                " days of ephemeris but got ", Integer.toString( ephemerisDays ) ) );
            }

            // The year is big-endian in bytes 6 and 7. For example, 0x07, 0xDF gives 2015.
            final int year = ( header[6] << 8 ) + header[7];
            final int month = header[8];
            final int day = header[9];
            // The seconds are a big-endian 32-bit value in bytes 10 to 13. If byte 10 is 0x80 or
            // higher the int is negative, and validDateValues rejects it.
            final int seconds = ( header[10] << 24 ) + (header[11] << 16) + (header[12] << 8) + header[13];
            if ( validDateValues( year, month, day, seconds ) ) {
                Logger.info( TAG, StringHelper.join( "Valid datetime ", "Year :" , Integer.toString(year),
                        ", Month :", Integer.toString(month), ", Day :", Integer.toString(day),
                        ", Seconds :", Integer.toString(seconds) ) );

                // Calendar months are zero-based, hence month - 1. The fields are read in
                // UTC. Adding the seconds carries over into the next day when the
                // value reaches 86400.
                final Calendar calendar = new GregorianCalendar( TimeZone.getTimeZone( "UTC" ) );
                calendar.clear();
                calendar.set( year, month -1 , day );
                calendar.add( Calendar.SECOND, seconds );
                return calendar.getTime();
            } else {
                Logger.info( TAG, StringHelper.join( "Invalid datetime ", "Year :" , Integer.toString(year),
                        ", Month :", Integer.toString(month), ", Day :", Integer.toString(day),
                        ", Seconds :", Integer.toString(seconds) ) );
            }

        } else {
            Logger.error( TAG, "Invalid ephemeris data header" );
        }

        return null;
    }

    /**
     * Reads the watch's date time
     *
     * @param dateValues
     *            Device information containing watches date time
     *
     * @return Date object containing the date time read from the watch or null if it is invalid
     */
    public static Date getWatchStartDate( final byte[] dateValues ) {
        // At least 12 bytes are required. Bytes past the twelfth are ignored. This layout starts
        // two bytes earlier than the ephemeris header.
        if ( dateValues != null && dateValues.length >= WATCH_DATE_HEADER_BYTES_SIZE ) {
            final int[] header = new int[ WATCH_DATE_HEADER_BYTES_SIZE ];
            for ( int i = 0; i < WATCH_DATE_HEADER_BYTES_SIZE; i++ ) {
                header[i] = UnsignedBytes.toInt( dateValues[i] );
            }
            final int year = ( header[2] << 8 ) + header[3];
            int month = header[4];
            final int day = header[5];
            final int seconds = ( header[6] << 24 ) + ( header[7] << 16 ) + ( header[8] << 8 )
                    + header[9];

            if ( validDateValues( year, month, day, seconds ) ) {
                Logger.info( TAG, StringHelper.join( "Valid datetime ", "Year :", Integer.toString( year ),
                        ", Month :", Integer.toString( month ), ", Day :", Integer.toString( day ),
                        ", Seconds :", Integer.toString( seconds ) ) );

                // The pre-decrement turns the 1-based month into Calendar's zero-based month. The
                // fields are read in UTC, like the ephemeris header they are compared with.
                final Calendar calendar = new GregorianCalendar( TimeZone.getTimeZone( "UTC" ) );
                calendar.clear();
                calendar.set( year, --month, day );
                calendar.add( Calendar.SECOND, seconds );
                return calendar.getTime();
            } else {
                Logger.error(
                        TAG,
                        StringHelper.join( "Invalid watch datetime ", "Year :", Integer.toString( year ),
                                ", Month :", Integer.toString( month ), ", Day :", Integer.toString( day ),
                                ", Seconds :", Integer.toString( seconds ) ) );
            }
        } else {
            Logger.error( TAG, "Invalid watch device information data header" );
        }

        return null;
    }

    /**
     * Convenience method which calls
     * {@link EphemerisDataHelper#getStartDate(byte[], int)} with 3 as the expected days.
     *
     * @param dataPackage
     *            Array of bytes containing ephemeris package data (exactly 20 bytes long - the
     *            first 20 bytes of ephemeris file)
     * @return Date object containing the date and time of the provided ephemeris or null if any
     *         error is encountered
     */
    public static Date getStartDate( final byte[] dataPackage ) {
        // Three days is the ephemeris length this overload expects.
        return getStartDate( dataPackage, 3 );
    }

    /**
     * Checks if the ephemeris is valid (if it was uploaded on the watch no more than 2 hours ago).
     *
     * @param ephemerisUploadDate
     *            Ephemeris upload date
     * @return True if valid, false otherwise
     */
    public static boolean isWatchEphemerisDateValid( final Date ephemerisUploadDate ) {
        // The ephemeris stays valid while upload time plus 2 hours is at or after now. A result
        // exactly at now still counts as valid.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime( ephemerisUploadDate );
        calendar.add( Calendar.HOUR_OF_DAY, WATCH_EPHEMERIS_VALID_FOR_HOURS );
        final long ephemerisTime = calendar.getTimeInMillis();
        final long currentTime = System.currentTimeMillis();
        return ephemerisTime >= currentTime;
    }

    /**
     * Checks if the provided values can build up a valid date
     *
     * @param year
     *            Year value
     * @param month
     *            Month value
     * @param day
     *            Day value
     * @param seconds
     *            Seconds value
     * @return True if the values can be used to build up a valid date, false otherwise
     */
    private static boolean validDateValues( final int year, final int month, final int day,
            final int seconds ) {
        // Accepted ranges are year 2014 to 2999, month 1 to 12, day 1 to 31, and seconds 0 to
        // 86400 inclusive. Day is not checked against the month length, and the lenient
        // GregorianCalendar rolls, for example, February 31 into March.
        return year >= 2014 && year < 3000 &&
               month > 0 && month < 13 &&
               day > 0 && day < 32 &&
               seconds <= 24*60*60 && seconds >=0;
    }

}
