package com.torvatec.wallbox.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

import java.util.Date

class Migration3to4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The device table is rebuilt in the following steps:
        // 1. Create device_new with the renamed and added columns
        // 2. Copy the old rows into the new table
        // 3. Delete old table
        // 4. Rename device_new to device
        val deviceNewTable = "device_new"

        // The last_accessed default is fixed to the time this migration runs, so every copied row
        // gets that same timestamp.
        database.execSQL("""CREATE TABLE $deviceNewTable
            |(serial TEXT NOT NULL PRIMARY KEY,
            |firmware TEXT NOT NULL,
            |name TEXT NOT NULL,
            |amperage INTEGER NOT NULL,
            |total_wh INTEGER NOT NULL DEFAULT 0,
            |ip TEXT NOT NULL,
            |product TEXT NOT NULL DEFAULT '',
            |last_accessed INTEGER NOT NULL DEFAULT ${Date().time},
            |max_amperage INTEGER NOT NULL,
            |current_power_consumption INTEGER NOT NULL,
            |set_energy INTEGER NOT NULL,
            |cost REAL NOT NULL,
            |rfid_on INTEGER NOT NULL,
            |rfid_tag TEXT,
            |rfid_card_color INTEGER NOT NULL,
            |state INTEGER NOT NULL DEFAULT 6,
            |plugged_in INTEGER NOT NULL DEFAULT 0,
            |next_ct_amp INTEGER NOT NULL DEFAULT 0,
            |next_ct_time INTEGER NOT NULL DEFAULT 0,
            |rfid_auth_req INTEGER NOT NULL DEFAULT 0,
            |image_file_name TEXT NOT NULL)""".trimMargin())

        // Old names map to new ones: rate to amperage, maxcurrent to max_amperage,
        // currentpowerconsumption to current_power_consumption, setEnergy to set_energy. Columns
        // not listed take their defaults, and image names are derived, e.g. serial "A1" gives
        // "A1-image".
        database.execSQL("""INSERT INTO $deviceNewTable (serial, firmware, name, amperage,
            |ip, max_amperage, current_power_consumption, set_energy,
            |cost, rfid_on, rfid_tag, rfid_card_color, image_file_name)
            |SELECT serial, firmware, name, rate, ip, maxcurrent,
            |currentpowerconsumption, setEnergy, cost, rfid_on, rfid_tag, rfid_card_color,
            |serial || '-image'
            |FROM device""".trimMargin())

        // The old table is dropped only after the copy, and the rename comes last so the final
        // table is named device.
        database.execSQL("DROP TABLE device")
        database.execSQL("ALTER TABLE $deviceNewTable RENAME TO device")

        val chargeSessionsTable = "charging_sessions"

        // primary key needs to be the ID
        // -- duration needs to be a Long
        // -- foreign key reference will be this serial number of the device it belongs to
        database.execSQL("""CREATE TABLE $chargeSessionsTable
            |(id INTEGER NOT NULL PRIMARY KEY,
            |energyConsumed REAL NOT NULL,
            |duration INTEGER NOT NULL,
            |reportId INTEGER NOT NULL,
            |wallboxSerial TEXT NOT NULL,
            |FOREIGN KEY (wallboxSerial)
            |REFERENCES device(serial)
            |ON DELETE CASCADE)""".trimMargin())
    }
}
