/*
 * Binds the device and charging session entities into a Room database at version 5, with
 * converters for dates, calendars and states. Each companion migration moves the schema up one
 * version, from 1 to 5.
 */
package com.torvatec.wallbox.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters

import com.torvatec.wallbox.model.ChargingSession
import com.torvatec.wallbox.model.Wallbox

import kotlin.jvm.JvmField

@Database(entities = [Wallbox::class, ChargingSession::class],
        version = 5, exportSchema = false)
@TypeConverters(DateConverter::class, CalendarConverter::class, WallboxStateConverter::class)
abstract class WallboxDatabase : RoomDatabase() {
    abstract fun wallboxDao(): WallboxDao

    companion object {

        /**
         * JvmField exposes these as plain static fields for Java callers.
         */
        @JvmField
        val MIGRATION_1_2 = Migration1to2()

        @JvmField
        val MIGRATION_2_3 = Migration2to3()

        @JvmField
        val MIGRATION_3_4 = Migration3to4()

        @JvmField
        val MIGRATION_4_5 = Migration4to5()
    }
}
