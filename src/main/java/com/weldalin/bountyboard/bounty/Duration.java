/*
 * Holds a time as hours, minutes and seconds, and converts between that form, a total number of
 * seconds and a zero-padded "hh:mm:ss" string. toDuration splits a total into its parts, and
 * toClock(int) formats a total by way of toDuration.
 */
package com.weldalin.bountyboard.bounty;

/**
 * Contains hours, minutes, and seconds as time.
 */
public class Duration
{
    public final int seconds;
    public final int minutes;
    public final int hours;

    public Duration(int hours)
    {
        this(hours, 0, 0);
    }

    public Duration(int hours, int minutes)
    {
        this(hours, minutes, 0);
    }

    public Duration(int hours, int minutes, int seconds)
    {
        // Hours and minutes are clamped at 0, but seconds are clamped at -1, so any negative total
        // collapses to seconds = -1 with zero hours and minutes.
        this.seconds = Math.max(seconds, -1);
        this.minutes = Math.max(minutes, 0);
        this.hours = Math.max(hours, 0);
    }

    public String toClock()
    {
        // Values of 9 or less get a leading zero. For example, 1 h 5 m 30 s gives "01:05:30".
        // Hours above 99 are printed in full.
        String seconds = this.seconds <= 9 ? "0" + this.seconds : String.valueOf(this.seconds);
        String minutes = this.minutes <= 9 ? "0" + this.minutes : String.valueOf(this.minutes);
        String hours = this.hours <= 9 ? "0" + this.hours : String.valueOf(this.hours);

        return hours + ":" + minutes + ":" + seconds;
    }

    public static String toClock(int durationInSeconds)
    {
        return toDuration(durationInSeconds).toClock();
    }

    public int toSeconds()
    {
        // For example, 1 h 5 m 30 s gives 3600 + 300 + 30 = 3930.
        return (this.hours * 3600) + (this.minutes * 60) + (this.seconds);
    }

    public static int getSeconds(int hours, int minutes, int seconds)
    {
        return (hours * 3600) + (minutes * 60) + seconds;
    }

    public static Duration toDuration(int totalSeconds)
    {
        // A total of zero or less skips the split. 0 becomes 0:0:0, and any negative value keeps
        // only the clamped seconds.
        if(totalSeconds <= 0)
            return new Duration(0, 0, totalSeconds);

        // 3930 splits into 3930/3600 = 1 hour, (3930%3600)/60 = 330/60 = 5 minutes and 3930%60 =
        // 30 seconds.
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;

        return new Duration(hours, minutes, seconds);
    }
}
