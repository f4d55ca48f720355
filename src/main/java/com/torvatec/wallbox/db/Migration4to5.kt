/*
 * Adds sync_confidence, startDate and endDate to charging_sessions as nullable columns, so every
 * existing session row gets NULL in each.
 */
package com.torvatec.wallbox.db

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration

class Migration4to5 : Migration(4, 5) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE charging_sessions ADD COLUMN sync_confidence INTEGER")

        database.execSQL("ALTER TABLE charging_sessions ADD COLUMN startDate INTEGER")
        database.execSQL("ALTER TABLE charging_sessions ADD COLUMN endDate INTEGER")
    }
}
