/*
 * Checks that the energy target is in range, starts charging, then sends the target as the set
 * energy. Success requires the reported setEnergy to equal the target exactly. The superclass
 * receives a set energy of 0.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.remote.WallboxRemoteService
import com.torvatec.wallbox.remote.exceptions.SetEnergyOutOfRange
import io.reactivex.Observable

class ChargeUntilEnergy(private val energyTarget: Int,
                        private val currentEnergy: Int,
                        amperage: Int,
                        ip: String,
                        remoteService: WallboxRemoteService
) : StartChargingTask(amperage, 0, ip, remoteService) {
    private val MAX_ENERGY = 999999999

    /**
     * energyInRange throws rather than filtering, so a bad target fails the stream before charging
     * starts.
     */
    override fun sendCommand(): Observable<Unit> = Observable.just(Unit)
        .filter { energyInRange() }
        .flatMap { startCharging() }
        .flatMap { remoteService.sendSetEnergyCommand(ip, energyTarget) }

    override fun confirmSuccess(reportTwo: WallboxReport.ReportTwo) = reportTwo.setEnergy == energyTarget

    /**
     * The target must exceed currentEnergy and be at most MAX_ENERGY - 1, e.g. currentEnergy 5000
     * rejects 5000 but accepts 5001.
     */
    private fun energyInRange() = orException(
        currentEnergy + 1 <= energyTarget && MAX_ENERGY - 1 >= energyTarget,
        SetEnergyOutOfRange()
    )
}
