/*
 * Schedules charging to start at deferTime. It resets energy if needed, then sends a start command
 * with the amperage and a delay in seconds. Success requires the reported time before the next CT
 * to be close to that delay and the next CT amperage to match.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.TimeOfDay
import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.remote.WallboxRemoteService
import com.torvatec.wallbox.utils.getCurrentTimeOfDay
import io.reactivex.Observable

class DeferChargeUntilFull(private val deferTime: TimeOfDay,
                           amperage: Int,
                           setEnergy: Int,
                           ip: String,
                           remoteService: WallboxRemoteService
) : StartChargingTask(amperage, setEnergy, ip, remoteService) {
    private val DELAY_MARGIN = 6
    /**
     * Computed on first access, in sendCommand, and reused by confirmSuccess, so both use the same
     * delay.
     */
    private val delay: Int by lazy { deferTime.secondsDelayFrom(getCurrentTimeOfDay()) }

    override fun sendCommand(): Observable<Unit> = resetEnergyIfNecessary()
        .flatMap { remoteService.sendStartCommand(ip, amperage, delay) }

    override fun confirmSuccess(reportTwo: WallboxReport.ReportTwo): Boolean {
        // Accepts a difference below 6 in either direction, e.g. delay 600 accepts 595 but rejects
        // 606.
        val delayCorrect = Math.abs(reportTwo.timeBeforeNextCT - delay) < DELAY_MARGIN
        val nextCTAmperageCorrect = reportTwo.nextCTAmperage == amperage

        return delayCorrect && nextCTAmperageCorrect
    }
}
