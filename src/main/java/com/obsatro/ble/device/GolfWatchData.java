/*
 * Keeps process-wide static counters for scorecard sync progress: the initial list size, the count
 * received from the watch, and the count sent to the server. They persist across callers until
 * clear resets all three to zero.
 */
package com.obsatro.ble.device;

public class GolfWatchData
{
    private static int sScorecardListInitialCount = 0;
    private static int sCurrentScorecardCountFromWatch = 0;
    private static int sCurrentScorecardCountToServer = 0;

    public static void setScorecardListInitialCount(int scorecardListInitialCount)
    {
        sScorecardListInitialCount = scorecardListInitialCount;
    }

    public static int getScorecardListInitialCount()
    {
        return sScorecardListInitialCount;
    }

    public static void incrementCurrentScorecardCountFromWatch()
    {
        // There is no upper bound, so the count grows until clear is called.
        sCurrentScorecardCountFromWatch++;
    }

    public static int getCurrentScorecardCountFromWatch()
    {
        return sCurrentScorecardCountFromWatch;
    }

    public static void incrementCurrentScorecardCountToServer()
    {
        sCurrentScorecardCountToServer++;
    }

    public static int getCurrentScorecardCountToServer()
    {
        return sCurrentScorecardCountToServer;
    }

    /**
     * Call this before a new scorecard sync; otherwise the counts carry over from the previous
     * sync.
     */
    public static void clear()
    {
        sScorecardListInitialCount = 0;
        sCurrentScorecardCountFromWatch = 0;
        sCurrentScorecardCountToServer = 0;
    }
}
