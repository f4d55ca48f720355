/*
 * Declares the Room queries for device rows and their charging sessions. Reads come back as Rx
 * Single or Maybe, or as LiveData that re-emits when the tables change; count and all writes run
 * on the calling thread. Every per-device query is keyed by serial, the device primary key.
 */
package com.torvatec.wallbox.db

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.torvatec.wallbox.model.ChargingSession
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.model.WallboxState

import io.reactivex.Maybe
import io.reactivex.Single

import java.util.Date

@Dao
interface WallboxDao {
    @Query("SELECT * FROM device")
    fun getAll(): Single<List<Wallbox>>

    @Query("SELECT * FROM device")
    fun getAllLive(): LiveData<List<Wallbox>>

    @get:Query("SELECT serial FROM device")
    val allSerials: Single<List<String>>

    /**
     * Picks the serial with the newest last_accessed; on an empty table the Maybe completes
     * without a value.
     */
    @get:Query("SELECT serial FROM device ORDER BY last_accessed DESC LIMIT 1")
    val lastAccessedSerial: Maybe<String>

    /**
     * Blocks the calling thread, unlike the Rx and LiveData reads.
     */
    @Query("SELECT COUNT(*) FROM device")
    fun count(): Int

    /**
     * Completes empty when no device has this serial.
     */
    @Query("SELECT * FROM device WHERE serial = :serial")
    fun getBySerial(serial: String): Maybe<Wallbox>

    /**
     * Emits null while no row matches, then the row once it exists.
     */
    @Query("SELECT * FROM device WHERE serial = :serial")
    fun getLiveBySerial(serial: String): LiveData<Wallbox>

    @Query("SELECT name FROM device WHERE serial = :serial")
    fun getNameBySerial(serial: String): Maybe<String>

    @Query("SELECT image_file_name FROM device WHERE serial = :serial")
    fun getImageFileNameBySerial(serial: String): Maybe<String>

    @Query("DELETE FROM device WHERE serial = :serial")
    fun deleteBySerial(serial: String)

    /**
     * On a serial that already exists the old row is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallbox: Wallbox)

    /**
     * Matches on serial; if no row has it, nothing is written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(wallbox: Wallbox)

    /**
     * This and the following single-field updates change zero rows, without error, when the serial
     * is unknown.
     */
    @Query("UPDATE device SET name = :newName  WHERE serial = :serial")
    fun updateName(serial: String, newName: String)

    @Query("UPDATE device SET ip = :newIp  WHERE serial = :serial")
    fun updateIp(serial: String, newIp: String)

    @Query("UPDATE device SET image_file_name = :imageFileName  WHERE serial = :serial")
    fun updateImageFileName(serial: String, imageFileName: String)

    @Query("UPDATE device SET cost = :cost  WHERE serial = :serial")
    fun updateCostPerKwh(serial: String, cost: Float)

    @Query("UPDATE device SET rfid_tag = :rfidTag, rfid_card_color = :rfidCardColor  WHERE serial = :serial")
    fun updateRfidCard(serial: String, rfidTag: String?, rfidCardColor: Int)

    /**
     * The Date is stored through the registered converter list.
     */
    @Query("UPDATE device SET last_accessed = :date WHERE serial = :serial")
    fun updateLastAccessed(serial: String, date: Date)

    /**
     * Writes every report-derived field in one statement, leaving name, ip, image, cost and RFID
     * tag untouched; state is stored as its int through WallboxStateConverter.
     */
    @Query("UPDATE device SET state = :state, max_amperage = :maxAmperage, amperage = :amperage, plugged_in = :isPluggedIn, set_energy = :setEnergy, " +
            "next_ct_amp = :nextCTAmperage, next_ct_time = :timeBeforeNextCT, rfid_on = :isRfidOn, rfid_auth_req = :isRfidAuthReq, " +
            "total_wh = :totalWh, current_power_consumption = :powerUseWh WHERE serial = :serial")
    fun updateFromReports(serial: String, state: WallboxState, maxAmperage: Int, amperage: Int, isPluggedIn: Boolean, setEnergy: Int, nextCTAmperage: Int,
                          timeBeforeNextCT: Int, isRfidOn: Boolean, isRfidAuthReq: Boolean, totalWh: Long, powerUseWh: Int)

    @Query("UPDATE device SET state = :newState  WHERE serial = :serial")
    fun updateState(serial: String, newState: WallboxState)

    // Charging Session Related

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChargingSessions(vararg session: ChargingSession)

    /**
     * Ascending with a limit keeps the lowest report ids: with ids 1 to 45 it returns 1 to 30.
     */
    @Query("SELECT * FROM charging_sessions WHERE wallboxSerial = :serial ORDER BY reportId ASC LIMIT 30")
    fun getLiveChargingSessions(serial: String): LiveData<List<ChargingSession>>

    /**
     * Room makes the Single fail when no session matches.
     */
    @Query("SELECT * FROM charging_sessions WHERE wallboxSerial = :serial AND reportId = :reportId LIMIT 1")
    fun getChargingSession(serial: String, reportId: Int): Single<ChargingSession>

    /**
     * Removes every session of that device, leaving the device row.
     */
    @Query("DELETE FROM charging_sessions WHERE wallboxSerial = :serial")
    fun deleteChargingSessions(serial: String)
}
