/*
 * Exports charging sessions as a CSV file in the app's private "history" directory and returns a
 * FileProvider content URI for it, so the file can be handed to other apps. exportHistory first
 * resolves the file path, then writes a localized header row and one row per session, and only
 * then builds the URI. The file name comes from a string resource, so every export goes to the
 * same path and replaces the previous one.
 */
package com.torvatec.wallbox.io

import android.content.Context
import android.net.Uri
import android.support.v4.content.FileProvider
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.ChargingSession
import com.torvatec.wallbox.utils.formatCost
import com.torvatec.wallbox.utils.formatDurationRoundUp
import com.torvatec.wallbox.utils.formatWithPattern
import com.opencsv.CSVWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

class ChargingHistoryExporter {

    @Throws(IOException::class)
    fun exportHistory(context: Context, chargingSessions: List<ChargingSession>,
                      costPerKwh: Float, wallboxName: String): Uri {
        val file = createHistoryFile(context)
        writeHistoryCsv(context, file, chargingSessions, costPerKwh, wallboxName)
        // The URI is built only after writeHistoryCsv has written and closed the file.
        return FileProvider.getUriForFile(context, "com.torvatec.wallbox.fileprovider", file)
    }

    private fun createHistoryFile(context: Context): File {
        val filesDir = context.filesDir
        val historyDir = File(filesDir, "history")
        // mkdir creates only this one level, which is enough because filesDir already exists; its
        // result is ignored.
        if (!historyDir.exists()) historyDir.mkdir()

        var historyFileName = context.getString(R.string.charging_history)
        // A resource value like "Charging history" becomes the file name Charging_history.csv.
        historyFileName = historyFileName.replace(" ", "_")
        return File(historyDir, historyFileName + ".csv")
    }

    @Throws(IOException::class)
    private fun writeHistoryCsv(context: Context, csvFile: File, chargingSessions: List<ChargingSession>,
                                costPerKwh: Float, wallboxName: String) {

        val noValue = context.getString(R.string.no_value)
        // FileWriter without append truncates any earlier export at this path.
        val csvWriter = CSVWriter(FileWriter(csvFile))

        // The order of these headers must match the column order of rowValues below.
        val headerValues = listOf(R.string.export_header_device_name, R.string.export_header_start_date,
                R.string.export_header_start_time, R.string.export_header_end_date,
                R.string.export_header_end_time, R.string.export_header_duration,
                R.string.export_header_energy, R.string.export_header_estimated_cost)

        csvWriter.writeNext(headerValues.map { context.getString(it) }.toTypedArray())

        for (session in chargingSessions) {
            // Dates and times are only exported when the sync confidence is above 1
            val isSynced = session.syncConfidence != null && session.syncConfidence!! > 1

            val startDate = if (isSynced) session.getShortStartDate() ?: noValue else noValue
            val startTime = if (isSynced) session.getFormattedStartTime(context) ?: noValue else noValue
            val endDate = if (isSynced) session.getShortEndDate() ?: noValue else noValue
            val endTime = if (isSynced) session.getFormattedEndTime(context) ?: noValue else noValue

            val rowValues: Array<String> = arrayOf(wallboxName, startDate, startTime, endDate, endTime,
                    formatDurationRoundUp(session.duration), session.energyConsumed.formatWithPattern(),
                    formatCost(context, session.energyConsumed * costPerKwh))

            csvWriter.writeNext(rowValues)
        }

        // Closing the writer flushes the buffered rows to disk.
        csvWriter.close()
    }

}
