/*
 * Turns the JSON reports a wallbox sends into typed objects, with Jackson choosing the subclass
 * from the report's "ID" property. IDs "1", "2" and "3" each map to their own report type, and
 * every ID from "101" to "130" maps to the single charging-history type. The ip is not part of the
 * JSON, so whoever parses a report must assign it before anything reads it. Of the shown
 * subclasses, only ReportOne implements Parcelable, and charging-history reports are converted
 * into ChargingSession values.
 */
package com.torvatec.wallbox.model

import android.os.Parcel
import android.os.Parcelable
import com.torvatec.wallbox.utils.formatPowerConsumption
import com.torvatec.wallbox.utils.parseToCalendar
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonSubTypes.Type
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeInfo.As
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id
import com.torvatec.wallbox.model.WallboxReport.ReportChargingHistory
import com.torvatec.wallbox.model.WallboxReport.ReportOne
import com.torvatec.wallbox.model.WallboxReport.ReportThree
import com.torvatec.wallbox.model.WallboxReport.ReportTwo
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Because visible is true, the "ID" value stays in the property stream after it picks the subtype,
 * so ReportChargingHistory's id field still receives it; an ID not listed below has no subtype
 * mapping here.
 */
@JsonTypeInfo(use = Id.NAME, include = As.PROPERTY, property = "ID", visible = true)
@JsonSubTypes(
    Type(name = "1", value = ReportOne::class),
    Type(name = "2", value = ReportTwo::class),
    Type(name = "3", value = ReportThree::class),
    Type(name = "101", value = ReportChargingHistory::class),
    Type(name = "102", value = ReportChargingHistory::class),
    Type(name = "103", value = ReportChargingHistory::class),
    Type(name = "104", value = ReportChargingHistory::class),
    Type(name = "105", value = ReportChargingHistory::class),
    Type(name = "106", value = ReportChargingHistory::class),
    Type(name = "107", value = ReportChargingHistory::class),
    Type(name = "108", value = ReportChargingHistory::class),
    Type(name = "109", value = ReportChargingHistory::class),
    Type(name = "110", value = ReportChargingHistory::class),
    Type(name = "111", value = ReportChargingHistory::class),
    Type(name = "112", value = ReportChargingHistory::class),
    Type(name = "113", value = ReportChargingHistory::class),
    Type(name = "114", value = ReportChargingHistory::class),
    Type(name = "115", value = ReportChargingHistory::class),
    Type(name = "116", value = ReportChargingHistory::class),
    Type(name = "117", value = ReportChargingHistory::class),
    Type(name = "118", value = ReportChargingHistory::class),
    Type(name = "119", value = ReportChargingHistory::class),
    Type(name = "120", value = ReportChargingHistory::class),
    Type(name = "121", value = ReportChargingHistory::class),
    Type(name = "122", value = ReportChargingHistory::class),
    Type(name = "123", value = ReportChargingHistory::class),
    Type(name = "124", value = ReportChargingHistory::class),
    Type(name = "125", value = ReportChargingHistory::class),
    Type(name = "126", value = ReportChargingHistory::class),
    Type(name = "127", value = ReportChargingHistory::class),
    Type(name = "128", value = ReportChargingHistory::class),
    Type(name = "129", value = ReportChargingHistory::class),
    Type(name = "130", value = ReportChargingHistory::class)
)
sealed class WallboxReport {

    // Jackson neither reads nor writes this field; because it is lateinit, reading it before
    // assignment throws UninitializedPropertyAccessException, and ReportOne.writeToParcel reads
    // it.
    @JsonIgnore
    lateinit var ip: String

    // Extra keys in a report are skipped instead of failing deserialization; the other subclasses
    // use the same rule.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ReportOne(
        @JsonProperty("Serial") val serial: String,
        @JsonProperty("Firmware") val firmware: String,
        @JsonProperty("Product") val product: String
    ) : WallboxReport(), Parcelable {

        // The ip is written after the constructor fields, so it is read last
        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
            // Assigned in the constructor body because ip is not a constructor parameter, and this
            // read must come after the three field reads.
            ip = parcel.readString()
        }


        /**
         * Zero declares that the parcel contents hold no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must match the reads in the private constructor exactly: serial,
         * firmware, product, then ip; reordering either side shifts every value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(serial)
            parcel.writeString(firmware)
            parcel.writeString(product)
            parcel.writeString(ip)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReportOne> = object : Parcelable.Creator<ReportOne> {
                override fun createFromParcel(parcel: Parcel): ReportOne {
                    return ReportOne(parcel)
                }

                override fun newArray(size: Int): Array<ReportOne?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Unlike ReportOne, this type does not implement Parcelable and cannot be written to a Parcel.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ReportTwo(
        @JsonProperty("Serial") val serial: String,
        @JsonProperty("State") val state: WallboxState,
        @JsonProperty("Plug") val plug: Int,
        @JsonProperty("Curr HW") val maxAmperage: Int,
        @JsonProperty("Curr user") val currentAmperage: Int,
        @JsonProperty("AuthON") val authON: Int,
        @JsonProperty("Authreq") val authReq: Int,
        @JsonProperty("Setenergy") val setEnergy: Int,
        @JsonProperty("Curr timer") val nextCTAmperage: Int,
        @JsonProperty("Tmo CT") val timeBeforeNextCT: Int,

        ) : WallboxReport()

    // The total is a Long while the present value is an Int, so only the total can exceed the Int
    // range without failing to parse.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ReportThree(
        @JsonProperty("Serial") val serial: String,
        @JsonProperty("E pres") val currentPowerConsumption: Int,
        @JsonProperty("E total") val totalPowerConsumption: Long
    ) : WallboxReport()

    // The id field holds the same value that selected this type, anywhere from 101 to 130.
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ReportChargingHistory(
        @JsonProperty("Serial") val serial: String,
        @JsonProperty("ID") val id: Int,
        @JsonProperty("Session ID") val sessionID: Int,
        @JsonProperty("E pres") val powerConsumption: Int,
        @JsonProperty("started[s]") val sessionStart: Int,
        @JsonProperty("ended[s]") val sessionEnd: Int
    ) : WallboxReport() {
        /**
         * These body properties are set by Jackson after construction when the "started" and
         * "ended" keys are present, and stay null otherwise.
         */
        var started: String? = null
        var ended: String? = null
        @JsonProperty("timeQ")
        var timeSyncLevel: Int? = null

        /**
         * Duration is the difference of the two second counts, for example 3600 minus 1200 gives
         * 2400; the dates come from the optional text fields.
         */
        fun toChargingSession(): ChargingSession {

            // A fresh formatter is built on each call because SimpleDateFormat is not thread-safe
            // and must not be shared across threads.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)
            // The safe call leaves the calendar null when the text is missing, and the same
            // applies to ended on the next line.
            val startedAsCalendar = started?.parseToCalendar(simpleDateFormat)
            val endedAsCalendar = ended?.parseToCalendar(simpleDateFormat)

            // The arguments are positional, so their order must match the ChargingSession
            // constructor.
            return ChargingSession(
                formatPowerConsumption(powerConsumption),
                sessionEnd - sessionStart,
                timeSyncLevel,
                startedAsCalendar,
                endedAsCalendar,
                id,
                serial
            )
        }
    }

    // This object is not listed among the JSON subtypes, so Jackson never produces it from an ID.
    object NotValidReport : WallboxReport()

}
