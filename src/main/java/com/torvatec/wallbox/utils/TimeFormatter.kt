package com.torvatec.wallbox.utils

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.torvatec.wallbox.model.TimeOfDay
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.time4j.ClockUnit
import net.time4j.Duration
import net.time4j.PlainTime
import net.time4j.PrettyTime
import net.time4j.format.TextWidth
import net.time4j.format.expert.ChronoFormatter
import net.time4j.format.expert.PatternType

/**
 * Formatting functions for durations, times and dates
 */

/**
 * Formats a provided duration into this format: 13h 12m
 */
fun formatDuration(seconds: Int): String {
    // Set duration in seconds, cleared out seconds and seconds in duration output
    val duration = Duration.of(seconds.toLong(), ClockUnit.SECONDS)
            .with(Duration.STD_CLOCK_PERIOD)
            .with(ClockUnit.MINUTES.truncated())

    // Locale is read on every call, so unit labels follow the current default locale.
    val prettyTime = PrettyTime.of(Locale.getDefault())
    // Format output in NARROW format, then strip the commas between the units
    val formattedDuration = prettyTime.print(duration, TextWidth.NARROW)
    // This removes every comma in the output, not only those between units.
    return formattedDuration.replace(",", "")
}

/**
 * Applies formatDuration with one minute added to account for rounding down
 */
fun formatDurationRoundUp(seconds: Int): String = formatDuration(seconds + 60)

/**
 * A new formatter is built per call with the current default locale. For 19:05 the 24-hour pattern
 * gives "19:05" and the 12-hour one "7:05 PM"; hours have no leading zero.
 */
private fun getTimeFormatter(is24Hour: Boolean): ChronoFormatter<PlainTime> {
    return if (is24Hour) ChronoFormatter
            .ofTimePattern("H:mm", PatternType.CLDR_24, Locale.getDefault())
    else
        ChronoFormatter.ofTimePattern("h:mm a",
                PatternType.SIMPLE_DATE_FORMAT, Locale.getDefault())
}

/**
 * Formats @param hours 24-hour time with @param minutes in either 24 hour or 12 hour format
 * based on @param is24Hour
 */
fun formatTime(is24Hour: Boolean, hours: Int, minutes: Int): String {
    // Hours are always on the 24-hour scale (0–23), even when printing 12-hour time.
    val chronoFormat = getTimeFormatter(is24Hour)
    return chronoFormat.format(PlainTime.of(hours, minutes))
}

/**
 * Formats the hours and minutes in this format:
 *
 * 7:00 AM (12 hour)
 * 19:00 (24 hour)
 */
fun Calendar.formatTime(context: Context): String {
    // Follows the device's 12/24-hour setting, not the locale's default.
    val is24Hour = DateFormat.is24HourFormat(context)
    // These are the HOUR_OF_DAY and MINUTE extension properties below.
    return formatTime(is24Hour, hours, minutes)
}

/**
 * Formats two ints for time of day into formattedh (in desired format) using @param is24Hour
 */
fun TimeOfDay.format(is24Hour: Boolean): String = formatTime(is24Hour, hours, minutes)

/**
 * Returns TimeOfDay (Data object containing hours and minutes) that match the current time
 */
fun getCurrentTimeOfDay(): TimeOfDay {
    // Uses the default time zone, so this is local wall-clock time.
    val calendar = Calendar.getInstance()
    return TimeOfDay(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
}

/**
 * Parses a date string using the provided @param sdf
 *
 * @return Calendar that is set with the parsed time, null if error occurs.
 */
fun String.parseToCalendar(sdf: SimpleDateFormat): Calendar? {
    return try {
        // SimpleDateFormat.parse(String) may stop before the end of the text, so trailing
        // characters do not cause a failure.
        val time = sdf.parse(this)
        Calendar.getInstance().apply { setTime(time) }
    } catch (e: ParseException) {
        // Only ParseException is mapped to null; other exceptions propagate.
        null
    }
}

/**
 * Returns the hour (24 hour scale) stored in the object
 */
val Calendar.hours: Int
    get() = this[Calendar.HOUR_OF_DAY]

/**
 * Returns the minute stored in the object
 */
val Calendar.minutes: Int
    get() = this[Calendar.MINUTE]

/**
 * Returns a string for the date in this format: Oct 23
 */
fun Calendar.formatAbbreviatedDate(context: Context): String {
    // Date only, no year, abbreviated month; the field order follows the locale.
    val dateFlags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or
            DateUtils.FORMAT_ABBREV_MONTH
    return DateUtils.formatDateTime(context, timeInMillis, dateFlags)
}

/**
 * Numeric SHORT style of the default locale; it is printed in the default time zone, not the
 * Calendar's own zone.
 */
fun Calendar.formatShortDate(): String {
    return java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(time)
}
