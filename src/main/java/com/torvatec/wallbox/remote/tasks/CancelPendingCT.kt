package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.remote.WallboxRemoteService
import io.reactivex.Observable

/**
 * Sends a cancel command for the pending CT and confirms it once a report shows both
 * timeBeforeNextCT and nextCTAmperage as zero.
 */
class CancelPendingCT(ip: String, remoteService: WallboxRemoteService) : ChargingTask(ip, remoteService) {

    override fun sendCommand(): Observable<Unit> = remoteService.sendCancelPendingCT(ip)

    override fun confirmSuccess(reportTwo: WallboxReport.ReportTwo): Boolean {
        return reportTwo.timeBeforeNextCT == 0 && reportTwo.nextCTAmperage == 0
    }
}
