/*
 * Resets energy if needed, starts charging, then sends a stop command carrying the duration.
 * Success means the reported time before the next CT is near the duration, with no amperage
 * scheduled for that CT.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.remote.WallboxRemoteService
import io.reactivex.Observable

class ChargeForDuration(private val duration: Int,
                        amperage: Int,
                        setEnergy: Int,
                        ip: String,
                        remoteService: WallboxRemoteService
) : StartChargingTask(amperage, setEnergy, ip, remoteService) {
    private val DURATION_MARGIN = 6

    override fun sendCommand(): Observable<Unit> = resetEnergyIfNecessary()
        .flatMap { startCharging() }
        .flatMap { remoteService.sendStopCommand(ip, duration) }

    override fun confirmSuccess(reportTwo: WallboxReport.ReportTwo): Boolean {
        // The time must be within the margin on either side, e.g. duration 3600 accepts 3596
        // (difference 4) but rejects 3606 (difference 6).
        val durationCorrect = Math.abs(reportTwo.timeBeforeNextCT - duration) < DURATION_MARGIN
        val nextCTAmperageCorrect = reportTwo.nextCTAmperage == 0

        return durationCorrect && nextCTAmperageCorrect
    }
}
