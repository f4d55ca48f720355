/*
 * Adds setEnergy and cost to device; SQLite needs the defaults to add NOT NULL columns to existing
 * rows.
 */
package com.torvatec.wallbox.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

class Migration1to2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE device ADD COLUMN setEnergy INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE device ADD COLUMN cost REAL NOT NULL DEFAULT 0")
    }
}
