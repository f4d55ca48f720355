/*
 * Holds one charger as a Room row. The constructor fields come from the device's reports, while
 * the body fields hold user settings and counters that the report constructor leaves at their
 * defaults. The secondary constructor merges the two report parts. Getters derive the session type
 * and the RFID link state from the stored values, and clone keeps the body fields that copy drops.
 */
package com.torvatec.wallbox.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey
import com.torvatec.wallbox.utils.formatPowerConsumption
import com.torvatec.wallbox.utils.millisToAmps
import java.util.Date

@Entity(tableName = Wallbox.TABLE_NAME)
data class Wallbox(
    @PrimaryKey var serial: String,
    var firmware: String,
    var ip: String,
    var product: String,
    @ColumnInfo(name = "max_amperage") var maxAmperage: Int,
    var amperage: Int,
    @ColumnInfo(name = "set_energy") var setEnergy: Int,
    @ColumnInfo(name = "rfid_on") var isRfidOn: Boolean,
    var state: WallboxState,
    @ColumnInfo(name = "plugged_in") var isPluggedIn: Boolean,
    /** Indicates the next amperage set for deferred/scheduled charging */
    @ColumnInfo(name = "next_ct_amp") var nextCTAmperage: Int,
    /** Indicates the time remaining that the charging will be deferred */
    @ColumnInfo(name = "next_ct_time") var timeBeforeNextCT: Int,
    @ColumnInfo(name = "rfid_auth_req") var isRfidAuthReq: Boolean // Indicates whether RFID authorization is required
) {
    // Custom Values Zone
    @ColumnInfo(name = "cost")
    var costPerKwh: Float = 0F
    var name: String = "My Wallbox"
    @ColumnInfo(name = "current_power_consumption")
    var powerUseWh: Int = 0 // Indicates the power consumed during the current charging session
    @ColumnInfo(name = "rfid_card_color")
    var rfidCardColor: Int = 0
    @ColumnInfo(name = "rfid_tag")
    var rfidTag: String? = null
    @ColumnInfo(name = "total_wh")
    var totalWh: Long = 0
    @ColumnInfo(name = "image_file_name")
    var imageFileName: String = ""
    @ColumnInfo(name = "last_accessed")
    var lastAccessed: Date = Date()


    /**
     * Builds the entity from the two report parts: the amperage fields go through millisToAmps,
     * authON and authReq map to true only when equal to 1, and only plug values 5 or 7 count as
     * plugged in.
     */
    @Ignore
    constructor(reportOne: WallboxReport.ReportOne, reportTwo: WallboxReport.ReportTwo) : this(
        serial = reportOne.serial,
        firmware = reportOne.firmware,
        ip = reportOne.ip,
        product = reportOne.product,
        maxAmperage = millisToAmps(reportTwo.maxAmperage),
        amperage = millisToAmps(reportTwo.currentAmperage),
        setEnergy = reportTwo.setEnergy,
        isRfidOn = reportTwo.authON == 1,
        state = reportTwo.state,
        isPluggedIn = reportTwo.plug == 5 || reportTwo.plug == 7,
        nextCTAmperage = millisToAmps(reportTwo.nextCTAmperage),
        timeBeforeNextCT = reportTwo.timeBeforeNextCT,
        isRfidAuthReq = reportTwo.authReq == 1
    ) {
        // Clamps the reported current to the maximum, so a report of 40 against a maximum of 32
        // stores 32; rows built by the primary constructor are not clamped.
        if (amperage > maxAmperage) {
            amperage = maxAmperage
        }
    }

    /**
     * Recomputed from powerUseWh on every read.
     */
    val powerUseKwh get() = formatPowerConsumption(powerUseWh)

    val logDescription: String
        get() {
            return "IP: $ip, Firmware: $firmware"
        }

    /**
     * Decides from the state and the deferral fields: CHARGING with timeBeforeNextCT 0 and
     * setEnergy 0 gives UNTIL_FULL, while CHARGING with timeBeforeNextCT 120 and nextCTAmperage 0
     * gives TIMED.
     */
    val chargingSessionType: ChargingSessionType
        get() {
            if (state == WallboxState.NOT_CONNECTED) {
                return ChargingSessionType.NOT_CONNECTED
            }
            if (state == WallboxState.CHARGING) {
                return when (timeBeforeNextCT) {
                    0 -> if (setEnergy != 0)
                        ChargingSessionType.BY_ENERGY
                    else
                        ChargingSessionType.UNTIL_FULL
                    else -> if (nextCTAmperage == 0)
                        ChargingSessionType.TIMED
                    else
                        ChargingSessionType.NON_SUPPORTED
                }
            }
            // Any state other than CHARGING or NOT_CONNECTED reaches here. A deferral needs both a
            // remaining time and a next amperage, so time 120 with amperage 16 is DEFERRED, and
            // anything else is IDLE.
            if (timeBeforeNextCT == 0 || nextCTAmperage == 0) {
                return ChargingSessionType.IDLE
            }

            return ChargingSessionType.DEFERRED
        }


    /**
     * RFID off gives OFF whether or not a tag is stored; RFID on with a tag gives LINKED, and RFID
     * on without a tag gives NOT_LINKED.
     */
    val rfidLinkState: RfidLinkState
        get() {
            return if (!isRfidOn || (rfidTag != null))
                if (isRfidOn && (rfidTag != null)) RfidLinkState.LINKED else RfidLinkState.OFF
            else RfidLinkState.NOT_LINKED

        }

    companion object {
        const val TABLE_NAME = "device"
    }

    /**
     * copy() only carries the constructor properties, so the body fields are copied by hand.
     */
    fun clone(): Wallbox {
        val clone = this.copy()
        clone.name = this.name
        clone.rfidTag = this.rfidTag
        clone.rfidCardColor = this.rfidCardColor
        clone.powerUseWh = this.powerUseWh
        clone.totalWh = this.totalWh
        clone.costPerKwh = this.costPerKwh
        clone.lastAccessed = this.lastAccessed
        clone.imageFileName = this.imageFileName
        return clone
    }

    val isCharging: Boolean get() = this.state == WallboxState.CHARGING
    val isSearching: Boolean get() = this.state == WallboxState.NOT_CONNECTED
    /**
     * True only when the derived session type is DEFERRED, which the CHARGING and NOT_CONNECTED
     * states never produce.
     */
    fun hasDeferCharge(): Boolean = this.chargingSessionType == ChargingSessionType.DEFERRED
    /**
     * Asks for authorization only when RFID is on, a tag is stored and the device requires it;
     * shouldLinkRfid covers the NOT_LINKED case.
     */
    fun shouldAuthRfid(): Boolean = isRfidOn && rfidTag != null && isRfidAuthReq
    fun shouldLinkRfid(): Boolean = isRfidOn && rfidTag == null
}
