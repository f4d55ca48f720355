/*
 * Room entity for one recorded charging session, stored in the charging_sessions table and linked
 * to its Wallbox row by serial, so deleting that wallbox also deletes its sessions. The helper
 * methods format the nullable start and end Calendars for display and return null when the date is
 * absent.
 */
package com.torvatec.wallbox.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.PrimaryKey
import android.content.Context
import com.torvatec.wallbox.utils.formatAbbreviatedDate
import com.torvatec.wallbox.utils.formatShortDate
import com.torvatec.wallbox.utils.formatTime
import java.util.Calendar

@Entity(tableName = ChargingSession.TABLE_NAME,
        foreignKeys = arrayOf(ForeignKey(entity = Wallbox::class, parentColumns = arrayOf("serial"),
                childColumns = arrayOf("wallboxSerial"), onDelete = ForeignKey.CASCADE)))
data class ChargingSession(val energyConsumed: Float,
                           val duration: Int,
                           @ColumnInfo(name = "sync_confidence")
                           val syncConfidence: Int?,
                           val startDate: Calendar?,
                           val endDate: Calendar?,
                           val reportId: Int,
                           val wallboxSerial: String) {

    // Left at 0 so Room generates the key on insert; because it is declared outside the
    // constructor, it takes no part in the data class's equals, hashCode or copy.
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    // The context is passed to the date helpers; the short-date helpers need none.
    fun getFormattedStartDate(context: Context): String? =
            startDate?.formatAbbreviatedDate(context)

    fun getFormattedStartTime(context: Context): String? =
            startDate?.formatTime(context)

    fun getShortStartDate(): String? = startDate?.formatShortDate()
    fun getShortEndDate(): String? = endDate?.formatShortDate()

    fun getFormattedEndTime(context: Context): String? =
            endDate?.formatTime(context)

    companion object {
        const val TABLE_NAME = "charging_sessions"
    }
}
