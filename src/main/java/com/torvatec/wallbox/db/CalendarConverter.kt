/*
 * Lets Room store a Calendar as epoch milliseconds and read it back, passing null through in both
 * directions.
 */
package com.torvatec.wallbox.db

import android.arch.persistence.room.TypeConverter

import java.util.Calendar

class CalendarConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Calendar? {
        return if (value != null) {
            // The rebuilt Calendar uses the default time zone and locale.
            Calendar.getInstance().apply {
                timeInMillis = value
            }
        } else {
            null
        }
    }

    @TypeConverter
    fun calendarToTimestamp(date: Calendar?): Long? {
        return date?.timeInMillis
    }
}
