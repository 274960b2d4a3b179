/*
 * Checks two sets of rules without a watch: how SyncProgress weights its parts into one
 * percentage, and how EphemerisDataHelper reads dates from an ephemeris header and from the
 * watch's date bytes and decides whether a watch ephemeris is still fresh.
 */
package com.obsatro.daemonlibrary.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obsatro.ble.ephemeris.EphemerisDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

/**
 * The rules a sync's progress and its QuickGPS decision rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {

    @Test
    public void progressIsWeightedOnlyRisesAndEndsWithTheCleanup() {
        SyncProgress progress = new SyncProgress();
        progress.setInitialProgress(100);
        progress.setActivityProgress(50);
        // Half the activity with the initial step full gives 35, and setting the activity back to
        // 0 still gives 35, because the overall figure keeps its higher value.
        assertEquals(35, progress.calculateOverallProgress());
        progress.setActivityProgress(0);
        assertEquals(35, progress.calculateOverallProgress());

        progress.setActivityProgress(100);
        // setQuickGPSProgress returns whether it took the value: 100 is taken, and the lower 60
        // after it is not.
        assertTrue(progress.setQuickGPSProgress(100));
        assertFalse(progress.setQuickGPSProgress(60));
        progress.setManifestProgress(100);
        progress.setCleanupProgress(50);
        // With every part full except cleanup at 50, the result is 98. Cleanup weighs 5 points,
        // since 99 loses 0.05, so 50 leaves 97.5, which rounds to 98.
        assertEquals(98, progress.calculateOverallProgress());
        // 99.95 rounds to 100, but only the finished cleanup gives 100.
        progress.setCleanupProgress(99);
        assertEquals(98, progress.calculateOverallProgress());
        progress.setCleanupProgress(100);
        assertEquals(100, progress.calculateOverallProgress());
    }

    @Test
    public void ephemerisHeadersAndWatchDatesAreReadWithinTheirRanges() {
        // 3 days from 7 March 2016, 3600 s into the day, in UTC whatever the phone's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"));
        byte[] header = new byte[20];
        header[2] = 3;
        // Bytes 6 and 7 are the year with the high byte first, so 0x07E0 is 2016; bytes 12 and 13,
        // 0x0E10, are 3600 seconds.
        header[6] = 0x07;
        header[7] = (byte) 0xE0;
        header[8] = 3;
        header[9] = 7;
        header[12] = 0x0E;
        header[13] = 0x10;
        assertEquals(Date.from(Instant.parse("2016-03-07T01:00:00Z")), EphemerisDataHelper.getStartDate(header));
        // A header one byte short of 20 gives null.
        assertNull(EphemerisDataHelper.getStartDate(new byte[19]));
        header[10] = (byte) 0x80;
        assertNull(EphemerisDataHelper.getStartDate(header));

        // The watch's date starts two bytes earlier; years before 2014 are not a date.
        byte[] watch = new byte[12];
        watch[2] = 0x07;
        // 0x07DD is 2013, below 2014, so no date comes back; the 0x07DE set below is 2014.
        watch[3] = (byte) 0xDD;
        watch[4] = 12;
        watch[5] = 31;
        assertNull(EphemerisDataHelper.getWatchStartDate(watch));
        watch[3] = (byte) 0xDE;
        assertEquals(Date.from(Instant.parse("2014-12-31T00:00:00Z")), EphemerisDataHelper.getWatchStartDate(watch));

        // An ephemeris sent to the watch counts as fresh for two hours.
        long now = System.currentTimeMillis();
        assertTrue(EphemerisDataHelper.isWatchEphemerisDateValid(new Date(now - 119 * 60 * 1000)));
        assertFalse(EphemerisDataHelper.isWatchEphemerisDateValid(new Date(now - 121 * 60 * 1000)));
    }
}
