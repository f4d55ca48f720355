/*
 * Creates a version 1 wallbox.db by hand with raw SQLite, holding one device row. It then opens
 * the file through DatabaseModule so Room runs its migrations. The test checks that the version
 * reaches 5, that the old columns land in the new Wallbox fields, and that the image name and
 * state get their derived values.
 */
package com.torvatec.wallbox.db

import android.database.sqlite.SQLiteDatabase
import com.torvatec.wallbox.di.DatabaseModule
import com.torvatec.wallbox.model.WallboxState
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WallboxDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    @Test
    fun migratesAVersionOneDeviceToVersionFive() {
        // mkdirs is needed because the databases directory may not exist yet. The test relies on
        // this being the file DatabaseModule opens; otherwise Room would start an empty database
        // and the lookup would find nothing.
        val file = app.getDatabasePath("wallbox.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE device (serial TEXT NOT NULL PRIMARY KEY, firmware TEXT NOT NULL, " +
                    "name TEXT NOT NULL, rate INTEGER NOT NULL, ip TEXT NOT NULL, maxcurrent INTEGER NOT NULL, " +
                    "currentpowerconsumption INTEGER NOT NULL)")
            db.execSQL("INSERT INTO device VALUES (?, ?, ?, ?, ?, ?, ?)",
                    arrayOf<Any>("20000001", "3.10.2", "Garage", 10, "127.0.0.2", 16, 4200))
            // Version 1 is what makes Room pick the migration path. `use` closes this handle
            // before Room opens the file.
            db.version = 1
        }

        val database = DatabaseModule().providesDatabase(app)
        // Room refuses queries on the main thread, hence the io scheduler and the blocking wait.
        val wallbox = DatabaseModule().providesDao(database).getBySerial("20000001")
                .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(5, database.openHelper.readableDatabase.version)
        assertEquals("Garage", wallbox.name)
        // The values trace the column mapping: rate 10 becomes amperage, maxcurrent 16 becomes
        // maxAmperage, and currentpowerconsumption 4200 becomes powerUseWh.
        assertEquals(10, wallbox.amperage)
        assertEquals(16, wallbox.maxAmperage)
        assertEquals(4200, wallbox.powerUseWh)
        // The image name is built from the serial plus "-image". State falls back to NOT_CONNECTED
        // because the old table had no state column.
        assertEquals("20000001-image", wallbox.imageFileName)
        assertEquals(WallboxState.NOT_CONNECTED, wallbox.state)
    }
}
