/*
 * A time of day checked to 0–23 hours and 0–59 minutes, ordered by seconds since midnight.
 */
package com.torvatec.wallbox.model

/**
 * Class to represent the time of day when charging should be deferred.
 */
class TimeOfDay(val hours: Int, val minutes: Int) : Comparable<TimeOfDay> {

    init {
        if (hours < 0 || hours > 23) {
            throw IllegalArgumentException("Hours value should be between 0 and 23, but was $hours")
        }
        if (minutes < 0 || minutes > 59) {
            throw IllegalArgumentException("Minutes value should be between 0 and 59, but was $minutes")
        }
    }

    val seconds = hours * 60 * 60 + minutes * 60
    private val SECONDS_IN_DAY = 24 * 60 * 60

    /**
     * An earlier target wraps to the next day: from 22:00 (79200) to 06:00 (21600) gives 21600 +
     * 86400 − 79200 = 28800 seconds; equal times give 0.
     */
    fun secondsDelayFrom(start: TimeOfDay): Int =
            if (compareTo(start) < 0)
                seconds + SECONDS_IN_DAY - start.seconds
            else
                seconds - start.seconds

    override fun compareTo(other: TimeOfDay): Int = seconds - other.seconds
}
