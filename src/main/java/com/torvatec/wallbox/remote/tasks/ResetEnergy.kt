/*
 * Supplies ChargingTask with the reset-energy command for one wallbox and with its success test: a
 * report two whose setEnergy is zero.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.remote.WallboxRemoteService

import io.reactivex.Observable

class ResetEnergy(ip: String, remoteService: WallboxRemoteService)
    : ChargingTask(ip, remoteService) {

    override fun sendCommand(): Observable<Unit> = remoteService.sendResetEnergyCommand(ip)

    override fun confirmSuccess(reportTwo: WallboxReport.ReportTwo) = reportTwo.setEnergy == 0

}
