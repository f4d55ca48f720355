/*
 * Adds RFID columns to device; existing rows get rfid_on and rfid_card_color 0, and rfid_tag,
 * which has no default, stays NULL.
 */
package com.torvatec.wallbox.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

class Migration2to3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE device ADD COLUMN rfid_on INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE device ADD COLUMN rfid_tag TEXT")
        database.execSQL("ALTER TABLE device ADD COLUMN rfid_card_color INTEGER NOT NULL DEFAULT 0")
    }
}
