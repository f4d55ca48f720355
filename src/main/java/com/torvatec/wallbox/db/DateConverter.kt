/*
 * Room type converters that store a Date as epoch milliseconds and rebuild it; null passes through
 * as null in both directions.
 */
package com.torvatec.wallbox.db

import android.arch.persistence.room.TypeConverter

import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value != null) Date(value) else null
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
