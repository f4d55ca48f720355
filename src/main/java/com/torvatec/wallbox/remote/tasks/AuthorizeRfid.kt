/*
 * Sends an RFID authorisation command for the given tag, then confirms it once a report shows
 * authReq as 0, waiting 4 seconds instead of the base 12.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.remote.WallboxRemoteService
import io.reactivex.Observable

class AuthorizeRfid(private val rfidTag: String,
                    ip: String,
                    remoteService: WallboxRemoteService) : ChargingTask(ip, remoteService) {
    private val commandSuccessTimeout = 4

    override fun getCommandSuccessTimeout(): Int = commandSuccessTimeout

    override fun sendCommand(): Observable<Unit> = remoteService.sendAuthRfidCommand(ip, rfidTag)

    override fun confirmSuccess(reportTwo: WallboxReport.ReportTwo) = reportTwo.authReq == 0
}
