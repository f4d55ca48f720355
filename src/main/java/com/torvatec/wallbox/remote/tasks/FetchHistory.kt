/*
 * Fetches the charging-history reports with ids 101 to 130 from one wallbox, one request at a
 * time, and emits them as a single list. execute requests the current id, addReportToList stores
 * the reply and advances the counter, and repeatFetch either calls execute again or emits the
 * collected list. The counter and list are instance state and are never reset.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.remote.WallboxRemoteService

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class FetchHistory(private val ip: String, remoteService: WallboxRemoteService)
    : RemoteTask<List<WallboxReport.ReportChargingHistory>>(remoteService) {

    private val TIMEOUT = 2L
    private val MIN_REPORT_ID = 101
    private val MAX_REPORT_ID = 130

    private var currentReportId = MIN_REPORT_ID
    private val fetchedReports = mutableListOf<WallboxReport.ReportChargingHistory>()

    // Reads one report per call and chains the next until MAX_REPORT_ID is passed
    override fun execute(): Observable<List<WallboxReport.ReportChargingHistory>> =
        fetchNext().flatMap { repeatFetch() }

    /**
     * Each request fails after TIMEOUT seconds without a reply and is resubscribed once before the
     * error passes on.
     */
    private fun fetchNext() = remoteService
            .getReportChargingHistory(ip, currentReportId)
            .map { addReportToList(it) }
            .timeout(TIMEOUT, TimeUnit.SECONDS)
            .retry(1)

    private fun addReportToList(report: WallboxReport.ReportChargingHistory) {
        fetchedReports.add(report)
        currentReportId++
    }

    /**
     * For example, after report 130 is stored the counter is 131, which is outside 101..130, so
     * the list is emitted.
     */
    private fun repeatFetch() = when (currentReportId) {
            in MIN_REPORT_ID..MAX_REPORT_ID -> execute()
            else -> Observable.just(fetchedReports)
        }

}
