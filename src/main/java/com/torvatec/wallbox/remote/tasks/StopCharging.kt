/*
 * Stops charging on one wallbox. sendCommand sends the stop command only after the inherited
 * preliminary check, narrowed to charging boxes, emits. confirmSuccess accepts NOT_READY or
 * AUTHORIZATION_REJECTED as the state that ends charging.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.model.WallboxState
import com.torvatec.wallbox.remote.WallboxRemoteService
import com.torvatec.wallbox.remote.exceptions.NotChargingException

import io.reactivex.Observable

class StopCharging(ip: String, remoteService: WallboxRemoteService) : ChargingTask(ip, remoteService) {

    override fun sendCommand(): Observable<Unit> = preliminaryCheck()
            .flatMap { remoteService.sendStopCommand(ip) }

    override fun confirmSuccess(reportTwo: WallboxReport.ReportTwo): Boolean =
            reportTwo.state == WallboxState.NOT_READY || reportTwo.state == WallboxState.AUTHORIZATION_REJECTED

    override fun preliminaryCheck() = super.preliminaryCheck()
            .filter { isCharging(it) }

    /**
     * Any state other than CHARGING, including STARTING, is handed to orException together with
     * NotChargingException.
     */
    private fun isCharging(reportTwo: WallboxReport.ReportTwo): Boolean =
            orException(reportTwo.state == WallboxState.CHARGING, NotChargingException())

}
