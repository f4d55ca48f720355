package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.remote.WallboxRemoteService
import io.reactivex.Observable

/**
 * Resets energy if needed and starts charging with no stop or energy limit. confirmSuccess accepts
 * every report, so the confirmation side can fail only by timing out.
 */
class ChargeUntilFull(amperage: Int,
                      setEnergy: Int,
                      ip: String,
                      remoteService: WallboxRemoteService
) : StartChargingTask(amperage, setEnergy, ip, remoteService) {
    override fun sendCommand(): Observable<Unit> = resetEnergyIfNecessary()
        .flatMap { startCharging() }

    override fun confirmSuccess(reportTwo: WallboxReport.ReportTwo) = true
}
